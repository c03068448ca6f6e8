package A0

import kotlinx.serialization.SerializationException

/**
 * Stand-in for kotlinx-serialization-json's JSON lexer, which the library does not make public: a
 * small working lexer over [source]. Token codes: 0 literal, 1 string, 3 white space, 4 comma,
 * 5 colon, 6 '{', 7 '}', 8 '[', 9 ']', 10 end of input.
 */
class j_2(private val source: String) {
    /** The position of the next character to read. */
    @JvmField
    var b = 0

    private fun tokenAt(position: Int): Byte {
        if (position >= source.length) return 10
        return when (source[position]) {
            '"' -> 1
            ' ', '\t', '\n', '\r' -> 3
            ',' -> 4
            ':' -> 5
            '{' -> 6
            '}' -> 7
            '[' -> 8
            ']' -> 9
            else -> 0
        }
    }

    /** Peeks at the next token after white space. */
    fun y(): Byte {
        while (tokenAt(b) == 3.toByte()) b++
        return tokenAt(b)
    }

    /** Consumes the next token's first character and gives its code. */
    fun g(): Byte {
        val token = y()
        if (token != 10.toByte()) b++
        return token
    }

    /** Consumes the next token, which must be [expected]. */
    fun h(expected: Byte): Byte {
        val token = g()
        if (token != expected) s(this, "Expected token $expected, but had $token instead", b - 1, 4)
        return token
    }

    /** Whether a value can start at the next token. */
    fun c(): Boolean = when (y()) {
        0.toByte(), 1.toByte(), 6.toByte(), 8.toByte() -> true
        else -> false
    }

    /** Reads a quoted string, with its escapes undone. */
    fun k(): String {
        if (y() != 1.toByte()) s(this, "Expected quotation mark '\"'", 0, 6)
        val text = StringBuilder()
        b++
        while (b < source.length) {
            val char = source[b++]
            if (char == '"') return text.toString()
            if (char != '\\') {
                text.append(char)
                continue
            }
            if (b >= source.length) break
            when (val escaped = source[b++]) {
                'b' -> text.append('\b')
                'f' -> text.append('\u000C')
                'n' -> text.append('\n')
                'r' -> text.append('\r')
                't' -> text.append('\t')
                'u' -> {
                    if (b + 4 > source.length) break
                    text.append(source.substring(b, b + 4).toInt(16).toChar())
                    b += 4
                }
                else -> text.append(escaped)
            }
        }
        s(this, "Unexpected end of input in a string", 0, 6)
    }

    /** Reads an unquoted literal, up to the next other token or white space. */
    fun m(): String {
        y()
        val start = b
        while (tokenAt(b) == 0.toByte()) b++
        if (b == start) s(this, "Expected a literal", 0, 6)
        return source.substring(start, b)
    }

    companion object {
        /**
         * Throws the lexer's error at [position]; bit 2 of [flags] marks the position as left
         * out, which then is the lexer's own.
         */
        @JvmStatic
        fun s(lexer: j_2, message: String, position: Int, flags: Int): Nothing {
            val at = if (flags and 2 != 0) lexer.b else position
            throw SerializationException("Unexpected JSON token at offset $at: $message")
        }
    }
}
