package model

import android.graphics.drawable.Drawable

/**
 * An app as a list row: its package, label and icon, and a flag that means "on" for automation
 * rows and "selected" in the choosers.
 */
data class AppItem(
    val appId: String,
    val label: String,
    val icon: Drawable?,
    var isEnabled: Boolean
)
