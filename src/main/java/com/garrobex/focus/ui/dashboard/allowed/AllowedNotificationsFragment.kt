/*
 * Two-page pager holding the allowed people and allowed apps screens of one focus, with a button
 * group kept in step with the page. Each page gets its own copy of this fragment's arguments, so
 * both read the same focus id. It opens on the page arg_frag_type names, without animation.
 */
package com.garrobex.focus.ui.dashboard.allowed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.databinding.FragmentAllowedBinding
import ui.binding.BaseBindingFragment

/** The allowed people (page 0) and allowed apps (page 1) of one focus; it opens on the page arg_frag_type names. */
class AllowedNotificationsFragment : BaseBindingFragment<FragmentAllowedBinding>(FragmentAllowedBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        binding.viewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment =
                (if (position == 0) AllowedPeopleFragment() else AllowedAppsFragment()).apply { this.arguments = Bundle(arguments) }
        }
        val type = arguments.getInt("arg_frag_type")
        binding.viewpager.setCurrentItem(type, false)
        binding.groupButton.setPosition(type, false)
        // The buttons and the pages follow each other.
        binding.groupButton.setOnPositionChangedListener { binding.viewpager.currentItem = it }
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Moves the buttons only when they disagree with the page, so a page chosen by a
                // button tap leaves the buttons as they are.
                if (binding.groupButton.position != position) binding.groupButton.setPosition(position, true)
            }
        })
    }
}
