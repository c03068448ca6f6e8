package A0

import java.io.EOFException

/**
 * Stand-in for a media library's extractor input: the bytes of [data], peeked from a position
 * that each peek moves on.
 */
open class l_2(private val data: ByteArray) {
    private var peekPosition = 0

    /**
     * Copies the next [length] bytes into [target] at [offset]. At the end of the input it gives
     * false when [allowEndOfInput] and nothing is left, and throws EOFException otherwise.
     */
    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        if (peekPosition + length > data.size) {
            if (allowEndOfInput && peekPosition == data.size) return false
            throw EOFException()
        }
        System.arraycopy(data, peekPosition, target, offset, length)
        peekPosition += length
        return true
    }
}
