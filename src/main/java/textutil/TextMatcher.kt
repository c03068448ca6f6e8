/*
 * Tells whether a character appears anywhere in a string.
 */
package textutil

object TextMatcher {
    @JvmStatic
    fun containsChar(text: String, char: Char): Boolean = text.indexOf(char) >= 0
}
