package model

/** One choice of a GroupRadioDialog: the label shown and the value it stands for. */
data class RadioItem(val name: String, val value: Int)
