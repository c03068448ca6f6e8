/*
 * Bundles several unrelated helpers into one object: each constructor sets kind, puts the role's
 * working object in target and uses count as a position, size, nesting depth or state. JSON
 * reading starts at readValue, which dispatches on the lexer's next token to readPrimitive,
 * readArray or an inline object loop, and hands deeper objects to a DeepRecursiveFunction that
 * runs parseObject. The varint readers, push and pop, and append with ensureCapacity and toString
 * each work on their own buffer in target. The remaining overrides forward count to a bottom
 * sheet, consent form, CAS callback or bridge event, or delete a session's files. Every method
 * casts target to the type it expects, so calling one on an object built for another role throws
 * ClassCastException.
 */
package app.util

import K.t_2

import Y3.u_2

import Y4.O_2
import Y4.b0_2
import Y4.c0_2
import Y4.x_2

import android.view.View

import com.velvovik.internal.consent.ConsentForm
import com.velvovik.plugin.unity.CASBridgeImpression
import com.velvovik.plugin.unity.CASCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Shared holder whose behaviour depends on [kind]; [target] and [count] are read differently per kind.
 */
public class TaggedWorker : t_2, b0_2, com.velvovik.plugin.unity.PluginListener, com.velvovik.sdk.ImpressionListener
{
    @JvmField
    public val kind: Int

    @JvmField
    public var target: Any? = null

    @JvmField
    public var count: Int = 0

    public constructor(count: Int, kind: Int, target: Any?)
    {
        this.kind = kind
        this.target = target
        this.count = count
    }

    // Builds a JSON reader of kind 3 around the lexer, with count starting at zero as the object
    // nesting depth that readValue tracks.
    public constructor(configuration: JsonConfiguration, lexer: A0.j_2)
    {
        this.kind = 3
        this.target = lexer
    }

    // For kinds not listed in the when block, target stays null and count stays 0 until set
    // elsewhere.
    public constructor(kind: Int)
    {
        this.kind = kind
        when (kind)
        {
            5 -> this.target = h0.l_2(8)
            9 -> this.count = 0
            10 -> this.target = u_2(8)
            11 -> this.target = arrayOfNulls<Any>(256)
        }
    }

    public constructor(items: ArrayList<*>)
    {
        this.kind = 4
        this.target = items
    }

    public constructor(count: Int, items: Array<H.g_2>)
    {
        this.kind = 1
        this.count = count
        this.target = items
    }

    // Reads one object through the deep-recursion scope, so each nested value comes from
    // callRecursive, which keeps the nesting on the heap rather than the thread stack. The
    // LinkedHashMap keeps keys in source order, and a repeated key keeps only its last value.
    public suspend fun DeepRecursiveScope<Unit, JsonElement>.parseObject(): JsonObject
    {
        val lexer = this@TaggedWorker.target as A0.j_2
        var lastToken = lexer.h(6)
        if (lexer.y() == 4.toByte())
        {
            A0.j_2.s(lexer, "Unexpected leading comma", 0, 6)
        }
        val map = LinkedHashMap<String, JsonElement>()
        while (lexer.c())
        {
            val key = lexer.k()
            lexer.h(5)
            map[key] = callRecursive(Unit)
            lastToken = lexer.g()
            // Token 4 after a value starts another key; any token other than 4 or 7 is reported as
            // an error before leaving the loop.
            if (lastToken == 4.toByte()) continue
            if (lastToken != 7.toByte())
            {
                A0.j_2.s(lexer, "Expected end of the object or comma", 0, 6)
            }
            break
        }
        if (lastToken == 6.toByte())
        {
            lexer.h(7)
        }
        else if (lastToken == 4.toByte())
        {
            A0.j_2.s(lexer, "Unexpected trailing comma", 0, 6)
        }
        return JsonObject(map)
    }

    // Deletes the session's files; only allowed once the session is in a terminal state (4, 5 or 6).
    public override fun a(): Any?
    {
        val session = target as c0_2
        val sessionId = count
        val sessionEntry = session.b(sessionId)
        val packState = sessionEntry.c
        if (packState.d != 5 &&
            packState.d != 6 &&
            packState.d != 4
        ) {
            throw O_2(
                String.format(
                    "Could not safely delete session %d because it is not in a terminal state.",
                    sessionId,
                ),
                sessionId,
            )
        }
        // The first file is removed in every terminal state. It is resolved from the entry's b and
        // the pack state's b and a fields.
        if (session.a.d(
                sessionEntry.b,
                packState.b,
                packState.a,
            ).exists()
        ) {
            x_2.h(
                session.a.d(
                    sessionEntry.b,
                    packState.b,
                    packState.a,
                ),
            )
        }
        // The second file is removed only in states 5 and 6. In state 4 it is left in place.
        if ((packState.d == 5 || packState.d == 6) &&
            session.a.k(
                sessionEntry.b,
                packState.b,
                packState.a,
            ).exists()
        ) {
            x_2.h(
                session.a.k(
                    sessionEntry.b,
                    packState.b,
                    packState.a,
                ),
            )
        }
        return null
    }


    // Pops from the top of an Object array, with count as the number of filled slots. The vacated
    // slot is cleared so the array no longer holds the item, and an empty stack returns null.
    public fun pop(): Any?
    {
        if (this.count > 0)
        {
            val index = this.count - 1
            val items = this.target as Array<Any?>
            val item: Any? = items[index]
            items[index] = null
            this.count = index
            return item
        }
        return null
    }

    // Grows the char buffer to at least size + additional, and to double size when that is larger.
    // Example: size 10, additional 3, buffer length 12 gives required 13; since 12 <= 13 the
    // buffer is copied to length 20. Because the test is <=, a buffer exactly as long as required
    // also grows.
    public fun ensureCapacity(size: Int, additional: Int): Unit
    {
        val required = additional + size
        val chars = this.target as CharArray
        if (chars.size <= required)
        {
            val doubled = size * 2
            this.target = chars.copyOf(if (required < doubled) doubled else required)
        }
    }

    // Only this method takes the instance lock; the other reads and writes of count do not.
    @Synchronized
    public fun increment(): Unit
    {
        this.count++
    }

    // Treats count as a cursor into the ArrayList in target, so this is true while unread items
    // remain.
    public fun hasMore(): Boolean
    {
        return this.count < (this.target as ArrayList<*>).size
    }

    public override fun g(view: View): Boolean
    {
        // Kind 0 drives a BottomSheetBehavior to the state held in count. Every other kind passes
        // count to the consent form. Both paths report the event as handled.
        if (this.kind == 0)
        {
            (this.target as BottomSheetBehavior<*>).setState(this.count)
            return true
        }
        (this.target as ConsentForm).changeState(this.count)
        return true
    }

    public fun reportFailure(error: adtypes.AdError): Unit
    {
        // getErrorMessage() is called only when message is set. Otherwise the message is passed as null.
        com.velvovik.plugin.unity.UnityBridge.sendEvent(this, 5, if (error.message != null) error.getErrorMessage() else null, error.code)
    }

    // Works with the tag 5/8 branch: after such a report, a count of 1 is stored as 5, and later
    // tag 1 or 2 reports still pass 1 to the callback.
    public override fun handleWork(tag: Int, obj: Any?, code: Int): Unit
    {
        if (tag == 1 || tag == 2)
        {
            // State 5 is reported as 1 here without being changed.
            val state = if (this.count == 5) 1 else this.count
            (this.target as CASCallback).onCASAction(tag, state, code, obj as String?, null)
        }
        else if (tag == 3 || tag == 4)
        {
            (this.target as CASCallback).onCASAction(tag, this.count, code, null, obj as CASBridgeImpression?)
        }
        else if (tag == 5 || tag == 8)
        {
            (this.target as CASCallback).onCASAction(tag, this.count, code, obj as String?, null)
            // Example: count 1 and tag 5 gives a report with state 1, then count becomes 5. A
            // later tag 3 report passes 5, and a tag 1 report passes 1.
            if (this.count == 1) this.count = 5
        }
        else
        {
            (this.target as CASCallback).onCASAction(tag, this.count, code, obj as String?, null)
        }
    }

    // Token codes 1 and 0 read string and non-string primitives, 6 reads an object and 8 an array.
    // Any other token goes to the lexer's error call.
    public fun readValue(): JsonElement
    {
        val lexer = this.target as A0.j_2
        val c = lexer.y()
        if (c == 1.toByte()) return readPrimitive(true)
        if (c == 0.toByte()) return readPrimitive(false)
        if (c == 6.toByte())
        {
            val result: JsonElement
            // Example: the first 199 nested objects each recurse through this method; the 200th
            // object and everything inside it go to parseObject on the heap.
            if (++this.count == 200)
            {
                // At a nesting depth of 200 the rest is read through DeepRecursiveFunction instead of plain recursion.
                result = DeepRecursiveFunction<Unit, JsonElement> {
                    val source = this@TaggedWorker.target as A0.j_2
                    when (val token = source.y())
                    {
                        1.toByte() -> readPrimitive(true)
                        0.toByte() -> readPrimitive(false)
                        6.toByte() -> parseObject()
                        8.toByte() -> readArray()
                        else ->
                        {
                            A0.j_2.s(source, "Cannot begin reading element, unexpected token: $token", 0, 6)
                        }
                    }
                }.invoke(Unit)
            }
            else
            {
                var lastToken = lexer.h(6)
                if (lexer.y() == 4.toByte())
                {
                    A0.j_2.s(lexer, "Unexpected leading comma", 0, 6)
                }
                val map = LinkedHashMap<String, JsonElement>()
                while (lexer.c())
                {
                    val key = lexer.k()
                    lexer.h(5)
                    map[key] = readValue()
                    lastToken = lexer.g()
                    if (lastToken == 4.toByte()) continue
                    if (lastToken != 7.toByte())
                    {
                        A0.j_2.s(lexer, "Expected end of the object or comma", 0, 6)
                    }
                    break
                }
                if (lastToken == 6.toByte())
                {
                    lexer.h(7)
                }
                else if (lastToken == 4.toByte())
                {
                    A0.j_2.s(lexer, "Unexpected trailing comma", 0, 6)
                }
                result = JsonObject(map)
            }
            // Runs after either branch, so count returns to the depth it had before this object.
            this.count--
            return result
        }
        if (c == 8.toByte())
        {
            return readArray()
        }
        A0.j_2.s(lexer, "Cannot begin reading element, unexpected token: $c", 0, 6)
    }

    // Array counterpart of the object loop. Each element goes back through readValue, so objects
    // inside arrays still count toward the depth limit.
    public fun readArray(): JsonArray
    {
        val lexer = this.target as A0.j_2
        var lastToken = lexer.g()
        if (lexer.y() == 4.toByte())
        {
            A0.j_2.s(lexer, "Unexpected leading comma", 0, 6)
        }
        val list = ArrayList<JsonElement>()
        while (lexer.c())
        {
            // The list keeps elements in source order, including duplicates.
            list.add(readValue())
            lastToken = lexer.g()
            if (lastToken == 4.toByte()) continue
            if (lastToken != 9.toByte())
            {
                A0.j_2.s(lexer, "Expected end of the array or comma", lexer.b, 4)
            }
        }
        if (lastToken == 8.toByte())
        {
            lexer.h(9)
        }
        else if (lastToken == 4.toByte())
        {
            A0.j_2.s(lexer, "Unexpected trailing comma", 0, 6)
        }
        return JsonArray(list)
    }

    // Peeks a variable-length integer; Long.MIN_VALUE means the leading byte was zero.
    public fun readVarintFromInput(input: A0.l_2): Long
    {
        val head = this.target as h0.l_2
        input.peekFully(head.a_5, 0, 1, false)
        val firstByte = head.a_5[0].toInt() and 0xFF
        if (firstByte == 0) return Long.MIN_VALUE

        var mask = 0x80
        var extraBytes = 0
        // The loop ends because firstByte is non-zero. A first byte of 0x01 needs seven extra
        // bytes, so the head buffer must hold at least eight bytes.
        while ((firstByte and mask) == 0)
        {
            mask = mask shr 1
            extraBytes++
        }
        var value = (firstByte and mask.inv()).toLong()

        input.peekFully(head.a_5, 1, extraBytes, false)
        for (i in 0 until extraBytes)
        {
            value = (value shl 8) + (head.a_5[1 + i].toInt() and 0xFF)
        }
        // count keeps a running total of the bytes taken by every varint read so far.
        this.count += extraBytes + 1
        return value
    }

    // Same as readVarintFromInput, for the other input type.
    public fun readVarintFromSource(input: k3.f_2): Long
    {
        val head = this.target as u_2
        input.peekFully(head.a_5, 0, 1, false)
        val firstByte = head.a_5[0].toInt() and 0xFF
        if (firstByte == 0) return Long.MIN_VALUE

        var mask = 0x80
        var extraBytes = 0
        while ((firstByte and mask) == 0)
        {
            mask = mask shr 1
            extraBytes++
        }

        var value = (firstByte and mask.inv()).toLong()
        input.peekFully(head.a_5, 1, extraBytes, false)
        for (i in 0 until extraBytes) value = (value shl 8) + (head.a_5[1 + i].toInt() and 0xFF)
        this.count += extraBytes + 1

        return value
    }


    // Only an unquoted token spelled null becomes JsonNull; a quoted "null" stays a string
    // primitive.
    public fun readPrimitive(isString: Boolean): JsonPrimitive
    {
        val token = if (!isString)
            (this.target as A0.j_2).m()
        else
            (this.target as A0.j_2).k()
        if (!isString && token == "null") return JsonNull
        return K7.u_2(token, isString, null)
    }

    // Appends to the array in target at index count. Once the array is full, further reports are
    // dropped without error.
    public fun push(report: u.c_2): Unit
    {
        if (this.count < (this.target as Array<Any?>).size)
        {
            (this.target as Array<Any?>)[this.count] = report
            this.count = this.count + 1
        }
    }

    // Empty text returns before any growth. Otherwise the buffer is grown, the characters are
    // copied in at count, and count advances by their length.
    public fun append(text: String): Unit
    {
        val len = text.length
        if (len == 0) return
        ensureCapacity(this.count, len)
        text.toCharArray(this.target as CharArray, this.count, 0, text.length)
        this.count += len
    }

    // For kind 2, returns only the first count characters of the buffer, ignoring any spare
    // capacity left by ensureCapacity.
    public override fun toString(): String = if (this.kind == 2) String(this.target as CharArray, 0, this.count) else super.toString()

    // Wraps the impression for the bridge and sends it as event 4 with code 0.
    public override fun onAdImpression(impression: com.velvovik.internal.content.AdImpression): Unit
    {
        com.velvovik.plugin.unity.UnityBridge.sendEvent(this, 4, CASBridgeImpression(impression), 0)
    }

}
