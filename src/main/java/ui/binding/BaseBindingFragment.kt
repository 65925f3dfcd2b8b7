/*
 * Screens extend this class with a binding's inflate function. onCreateView runs it each time the
 * view is created and stores the result, so a recreated view replaces the binding of the previous
 * one.
 */
package ui.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Inflates its layout through [inflate] and keeps the binding of the current view. [binding] and
 * [viewBinding] are the same object.
 */
open class BaseBindingFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : Fragment() {

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
        private set

    val viewBinding: VB
        get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container only supplies layout params; the fragment manager attaches the view.
        binding = inflate(inflater, container, false)
        return binding.root
    }
}
