/*
 * Single activity that wires the nav controller, binding and view model it inherits from
 * BaseActivity. It turns the view model's navigation pairs and back events into nav calls, applies
 * the theme and starts a purchase for each selected product. Toolbar delete and done taps go out
 * as events the current screen observes. A destination listener shows each toolbar button only
 * where it acts.
 */
package com.garrobex.focus.ui

import android.os.Bundle
import androidx.navigation.ui.navigateUp
import app.focus.detail.ChooseFocusDialogFragment
import com.garrobex.focus.R
import ui.base.BaseActivity
import ui.data.setVisibleOrGone

/**
 * The app's one activity. It hosts the navigation graph (the dashboard first), carries out the
 * screens' requests posted to HomeViewModel and shows each toolbar button only where it acts.
 */
class FocusActivity : BaseActivity() {

    // Read by BaseActivity.onCreate, so it is set at construction.
    override val topLevelDestinationIds = setOf(R.id.focusFragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.navigation.observe(this) { navigateTo(it.first, it.second) }
        viewModel.navigator.backEvents.observe(this) { navController.popBackStack() }
        runRepeatOnLifecycle { viewModel.themeState().collect { applyThemeMode(it) } }
        runRepeatOnLifecycle { viewModel.selectedItems.collect { billManager.purchase(this, it) } }

        binding.menuAdd.setOnClickListener {
            ChooseFocusDialogFragment().show(supportFragmentManager, "ChooseFocusDialogFragment")
        }
        binding.menuDonate.setOnClickListener { navigateTo(R.id.donateFragment, null) }
        // Delete and Done carry no data; the fragment on screen observes the event and decides
        // what it means. For example, ChooseAppsFragment saves its checked rows on Done only in
        // type 0.
        binding.menuDelete.setOnClickListener { viewModel.deleteRequests.call() }
        binding.menuDone.setOnClickListener { viewModel.submitEvent.call() }

        // Runs on every destination change with that destination's arguments, so a button hidden
        // on one screen returns on the screens that use it. A missing arg_frag_avoid_remove counts
        // as removable.
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            val id = destination.id
            binding.menuAdd.setVisibleOrGone(id == R.id.focusFragment)
            binding.menuDonate.setVisibleOrGone(id == R.id.focusFragment)
            // Modes 0 and 1 come with the app and cannot be removed.
            binding.menuDelete.setVisibleOrGone(
                id == R.id.focusDetailFragment && arguments?.getBoolean("arg_frag_avoid_remove") != true
            )
            // Choosing an app for automation (type 1) saves on the tap itself.
            binding.menuDone.setVisibleOrGone(
                id == R.id.choosePeopleFragment ||
                    (id == R.id.chooseAppsFragment && arguments?.getInt("arg_frag_choose_app_type") != 1)
            )
        }
    }

    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
}
