/*
 * Stand-in for kotlinx-serialization-json's literal constructor, which the library does not make
 * public; it hands on to the library's public primitives.
 */
package K7

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonUnquotedLiteral

/**
 * The library's primitive for a literal: a string when [isString], else the unquoted text. The
 * inline type is not needed here.
 */
@OptIn(ExperimentalSerializationApi::class)
fun u_2(content: String, isString: Boolean, inlineType: SerialDescriptor?): JsonPrimitive =
    if (isString) JsonPrimitive(content) else JsonUnquotedLiteral(content)
