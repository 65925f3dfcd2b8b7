/*
 * Picker of installed apps for one focus, in the mode arg_frag_choose_app_type sets. The view
 * model's LiveData fills allApps, and the search text filters it locally, so typing never reloads.
 * Checks live on the AppItem objects themselves, so they survive filtering. Done arrives as the
 * shared submit event, and the view model's save event pops the screen.
 */
package com.garrobex.focus.ui.dashboard.choose

import android.widget.SearchView
import androidx.lifecycle.Observer
import app.dashboard.choose.ChooseAppsViewModel
import app.databinding.ChooseAppsBinding
import app.databinding.RowChooseAppOrPeopleBinding
import model.AppItem
import ui.adapter.ViewBindingAdapter
import ui.base.BaseFragment
import ui.data.setVisibleOrGone

/**
 * Type 0 (arg_frag_choose_app_type): installed apps not yet allowed for the focus, the checked ones
 * saved on the toolbar's Done. Type 1: apps not yet automated; a tap saves that one.
 */
class ChooseAppsFragment : BaseFragment<ChooseAppsViewModel, ChooseAppsBinding>(ChooseAppsBinding::inflate) {

    private val adapter by lazy {
        ViewBindingAdapter<AppItem, RowChooseAppOrPeopleBinding>(RowChooseAppOrPeopleBinding::inflate, { old, new -> old.appId == new.appId }) { binding, item, _ ->
            binding.photo.setImageDrawable(item.icon)
            binding.name.text = item.label
            binding.checkbox.setVisibleOrGone(type == 0)
            binding.checkbox.isChecked = item.isEnabled
            // The checkbox is set directly because the list is not resubmitted; the flag on the
            // item is what Done reads.
            binding.row.setOnClickListener {
                if (type == 0) {
                    item.isEnabled = !item.isEnabled
                    binding.checkbox.isChecked = item.isEnabled
                } else {
                    viewModel.saveChooseUsingApps(item.appId, focusId)
                }
            }
        }
    }

    // The apps as loaded and the search text that narrows the list to those whose label holds it.
    private var allApps = emptyList<AppItem>()
    private var query = ""

    /**
     * Case-insensitive substring match; an empty query keeps every app.
     */
    private fun showApps() = adapter.submitList(allApps.filter { it.label.contains(query, ignoreCase = true) })

    val focusId: Int
        get() = arguments?.getInt("arg_frag_focus_id") ?: 0

    val type: Int
        get() = arguments?.getInt("arg_frag_choose_app_type") ?: 0

    override fun onSetupObservers() {
        super.onSetupObservers()
        binding.rvChooseApps.adapter = adapter
        val apps = if (type == 0) viewModel.getInstalledApps(focusId) else viewModel.getInstallAppForAutomation()
        apps.observe(viewLifecycleOwner) { allApps = it; showApps() }
        binding.search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(p0: String?): Boolean = true

            override fun onQueryTextChange(p0: String?): Boolean {
                query = p0 ?: ""
                showApps()
                return true
            }
        })
        viewModel.getSaveEvent().observe(viewLifecycleOwner, Observer<Void?> { sharedViewModel.navigator.popBackStack() })
        sharedViewModel.submitEvent.observe(viewLifecycleOwner, Observer<Void?> {
            // Reads currentList, the filtered rows on screen, so a checked app hidden by the
            // search text is not saved.
            if (type == 0) viewModel.saveChooseApps(adapter.currentList.filter { it.isEnabled }, focusId)
        })
    }
}
