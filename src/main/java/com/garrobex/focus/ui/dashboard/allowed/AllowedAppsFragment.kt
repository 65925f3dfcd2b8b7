/*
 * Lists the apps allowed for the focus in arg_frag_focus_id, from the view model's LiveData, and
 * hides the remove-all button and divider when there are none. Adding an app navigates through the
 * shared view model to the app chooser in type 0 with the same focus id.
 */
package com.garrobex.focus.ui.dashboard.allowed

import android.os.Bundle
import app.allowed.AllowedAppsViewModel
import app.databinding.FragmentAllowedAppsBinding
import app.databinding.RowAllowedBinding
import com.garrobex.focus.R
import ui.adapter.ViewBindingAdapter
import ui.base.BaseFragment
import model.AppItem
import ui.data.setVisibleOrGone

/** The apps allowed to notify during one focus. */
class AllowedAppsFragment : BaseFragment<AllowedAppsViewModel, FragmentAllowedAppsBinding>(FragmentAllowedAppsBinding::inflate) {

    private val adapter by lazy {
        // Rows are matched by appId, so the list updates in place when the allowed set changes.
        ViewBindingAdapter<AppItem, RowAllowedBinding>(RowAllowedBinding::inflate, { old, new -> old.appId == new.appId }) { binding, item, _ ->
            binding.icon.setImageDrawable(item.icon)
            binding.name.text = item.label
        }
    }

    /**
     * Falls back to focus 0 when the fragment has no arguments.
     */
    val focusId: Int
        get() = arguments?.getInt("arg_frag_focus_id") ?: 0

    override fun onSetupObservers() {
        super.onSetupObservers()
        binding.rvAllowedApps.adapter = adapter
        viewModel.getAllowedApp(focusId).observe(viewLifecycleOwner) {
            adapter.submitList(it)
            binding.removeAllAllow.setVisibleOrGone(it.isNotEmpty())
            binding.divider.setVisibleOrGone(it.isNotEmpty())
        }
    }

    override fun onSetupListeners() {
        super.onSetupListeners()
        binding.tvAddApp.setOnClickListener {
            val bundle = Bundle().apply {
                putInt("arg_frag_focus_id", focusId)
                putInt("arg_frag_choose_app_type", 0)
            }
            sharedViewModel.navigation.value = Pair(R.id.chooseAppsFragment, bundle)
        }
        binding.removeAllAllow.setOnClickListener { viewModel.deleteAllowAppsByFocus(focusId) }
    }
}
