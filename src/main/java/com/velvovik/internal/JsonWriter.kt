package com.velvovik.internal

import kotlinx.serialization.json.JsonPrimitive

/**
 * Writes one flat JSON object, a name and then its value at a time.
 */
class JsonWriter {
    private val text = StringBuilder("{")

    fun name(name: String) {
        if (text.length > 1) text.append(',')
        text.append(JsonPrimitive(name)).append(':')
    }

    fun stringValue(value: String) {
        text.append(JsonPrimitive(value))
    }

    fun intValue(value: Int) {
        text.append(value)
    }

    override fun toString(): String = "$text}"
}
