package utils

/**
 * Text helpers of the voice dictation screen.
 */
object StringUtils {
    fun formatTitle(title: String): String = title.trim()

    fun hasText(text: String): Boolean = text.isNotBlank()
}
