package model

import androidx.annotation.DrawableRes

/**
 * A focus mode as a dashboard row: status 1 when on; enabled when it may be tapped.
 */
data class FocusItem(
    val id: Int,
    val status: Int,
    @DrawableRes val icon: Int,
    val enabled: Boolean
)
