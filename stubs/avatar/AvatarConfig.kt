// Stand-in for the settings of an avatar image generator library (not served by the registry): the shape the app
// draws its avatars in and the colour of an avatar whose text does not start with a letter.
package avatar

class AvatarConfig {
    companion object {
        const val CIRCLE = 1

        val style: Int = CIRCLE

        val placeholder: Int = 0xFF757575.toInt()
    }
}
