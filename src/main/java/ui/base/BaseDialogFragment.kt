/*
 * Subclasses pass a binding's inflate function, and onCreateView runs it for each new content
 * view. The result is kept in binding, which anyone can read but only onCreateView sets.
 */
package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import ui.viewmodel.HomeViewModel

/**
 * A dialog whose content view is inflated through [inflate]. [viewModel] is the activity's
 * HomeViewModel, shared with the fragments it shows.
 */
open class BaseDialogFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : DialogFragment() {

    lateinit var binding: VB
        private set

    /**
     * The lazy lookup runs on first read and needs the fragment to be attached to its activity by
     * then.
     */
    val viewModel by activityViewModels<HomeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reading binding before this line has run throws UninitializedPropertyAccessException.
        binding = inflate(inflater, container, false)
        return binding.root
    }
}
