/*
 * Stand-in names for kotlinx-serialization-json's element types, which it hands on to: the
 * library itself does the work.
 */
package K7

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonUnquotedLiteral

typealias m_2 = JsonElement
typealias A_2 = JsonObject
typealias d_2 = JsonArray
typealias F = JsonPrimitive
typealias x_2 = JsonNull
typealias j_2 = JsonConfiguration

/**
 * The library's primitive for a literal: a string when [isString], else the unquoted text. The
 * inline type is not needed here.
 */
@OptIn(ExperimentalSerializationApi::class)
fun u_2(content: String, isString: Boolean, inlineType: SerialDescriptor?): JsonPrimitive =
    if (isString) JsonPrimitive(content) else JsonUnquotedLiteral(content)
