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

open class BaseFragmentVM<
        VM : ViewModel,
        VB : ViewBinding
        >(
    private val onBindView: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BaseBindingFragment<VB>(onBindView) {

    lateinit var viewModel: VM

    val sharedViewModel by activityViewModels<HomeViewModel>()

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment's direct superclass must be BaseFragmentVM with a concrete class as its
        // first type argument, or this cast fails. viewModel is unset until this runs.
        viewModel = ViewModelProvider(this, ViewModelFactory())
            .get(
                (javaClass.genericSuperclass as ParameterizedType)
                    .actualTypeArguments[0] as Class<VM>
            )

        // Hooks run in this order: observers, then listeners, views and pre-setup.
        onSetupObservers()
        onSetupListeners()
        onSetupViews()
        onPreSetup()
    }

    open fun onSetupObservers() {}

    open fun onSetupListeners() {}

    open fun onSetupViews() {}

    open fun onViewDestroyed() {}

    open fun onPreSetup() {}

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
