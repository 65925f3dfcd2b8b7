package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.launch
import ui.binding.BaseBindingFragment
import ui.viewmodel.HomeViewModel
import ui.viewmodel.ViewModelFactory

open class BaseFragment<
        VM : ViewModel,
        VB : ViewBinding
        >(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BaseBindingFragment<VB>(inflate) {

    lateinit var viewModel: VM

    val sharedViewModel by activityViewModels<HomeViewModel>()

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment's direct superclass must be BaseFragment with a concrete class as its
        // first type argument, or this cast fails. viewModel is unset until this runs.
        viewModel = ViewModelProvider(this, ViewModelFactory())
            .get(
                (javaClass.genericSuperclass as ParameterizedType)
                    .actualTypeArguments[0] as Class<VM>
            )

        // Hooks run in this order: observers, then listeners, views, live data, flows, user actions
        // and pre-setup.
        onSetupObservers()
        onSetupListeners()
        onSetupViews()
        handleLiveData()
        handleFlow()
        handleUsersAction()
        onPreSetup()
    }

    override fun onResume() {
        super.onResume()
        onRefreshViews()
    }

    open fun onSetupObservers() {}

    open fun onSetupListeners() {}

    open fun onSetupViews() {}

    open fun onViewDestroyed() {}

    open fun onPreSetup() {}

    open fun handleLiveData() {}

    open fun handleFlow() {}

    open fun handleUsersAction() {}

    /** Runs on every resume, so state changed elsewhere (system settings) shows on return. */
    open fun onRefreshViews() {}

    fun hasPermission(permission: String): Boolean = ui.data.hasPermission(requireContext(), permission)

    fun runRepeatOnLifecycle(
        action: suspend () -> Unit
    ) {
        lifecycleScope.launch {
            // Tied to the view lifecycle, so collection stops when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                action()
            }
        }
    }
}
