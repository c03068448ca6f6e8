/*
 * Tests TaggedWorker, which acts on what it is built with: a JSON reader, two varint readers, a
 * bounded stack, a growing char buffer, a list cursor, an atomic counter, a view action and a
 * session delete. Robolectric lets Android View and BottomSheetBehavior run on the JVM, and the
 * TemporaryFolder rule gives each test fresh folders.
 */
package app.util

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.velvovik.internal.consent.ConsentForm
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Tests for [TaggedWorker]'s per-kind uses: JSON tree reading, varints, stack, text buffer, views and session delete. */
@RunWith(RobolectricTestRunner::class)
class TaggedWorkerTest {
    @get:Rule
    val temp = TemporaryFolder()

    /**
     * Builds a reader over the text with Json's default configuration. parse reads one value from
     * that reader.
     */
    private fun reader(text: String) = TaggedWorker(Json.configuration, A0.j_2(text))

    private fun parse(text: String): JsonElement = reader(text).readValue()

    /**
     * Wraps inner in depth objects, each under key "a": nest(2, "1") gives {"a":{"a":1}}.
     */
    private fun nest(depth: Int, inner: String) = "{\"a\":".repeat(depth) + inner + "}".repeat(depth)

    @Test
    fun readValueBuildsTheTree() {
        // Covers every value kind and an escaped quote. The quoted "null" must stay a string and
        // not become JsonNull.
        val tree = parse(""" { "s" : "x\"y", "n" : -1.5, "b" : true, "z" : null, "q" : "null", "l" : [1, "t", {}], "e" : {}, "ea" : [] } """)
        val expected = JsonObject(mapOf(
            "s" to JsonPrimitive("x\"y"),
            "n" to JsonPrimitive(-1.5),
            "b" to JsonPrimitive(true),
            "z" to JsonNull,
            "q" to JsonPrimitive("null"),
            "l" to JsonArray(listOf(JsonPrimitive(1), JsonPrimitive("t"), JsonObject(emptyMap()))),
            "e" to JsonObject(emptyMap()),
            "ea" to JsonArray(emptyList()),
        ))
        assertEquals(expected, tree)
        assertTrue((tree.jsonObject["q"] as JsonPrimitive).isString)
        assertEquals(JsonArray(emptyList()), parse("[]"))
    }

    @Test
    fun deepNestingSwitchesToDeepRecursionAndKeepsTheResult() {
        // Going by the test's name, 100000 levels puts the reader on its deep-recursion path.
        // Walking down every "a" must reach the same inner tree that Json parses directly, and
        // afterwards the worker's count must be zero.
        val worker = reader(nest(100_000, """{"x":{},"leaf":[1,"s",{"k":null}]}"""))
        var node = worker.readValue()
        repeat(100_000) { node = node.jsonObject.getValue("a") }
        assertEquals(Json.parseToJsonElement("""{"x":{},"leaf":[1,"s",{"k":null}]}"""), node)
        assertEquals(0, worker.count)
    }

    @Test
    fun malformedJsonFailsWithTheLexerMessage() {
        // Each broken input must throw a SerializationException carrying the lexer's message with
        // an offset. The nest(199, ...) cases repeat the same faults deep inside the tree.
        val cases = listOf(
            "{,\"a\":1}" to "Unexpected leading comma",
            "[,1]" to "Unexpected leading comma",
            "{\"a\":1,}" to "Unexpected trailing comma",
            "[1,]" to "Unexpected trailing comma",
            "{\"a\":1 \"b\":2}" to "Expected end of the object or comma",
            "[1 2]" to "Expected end of the array or comma",
            nest(199, "{,\"b\":1}") to "Unexpected leading comma",
            nest(199, "{\"b\":1,}") to "Unexpected trailing comma",
            nest(199, "{\"b\":1 \"c\":2}") to "Expected end of the object or comma",
        )
        for ((text, message) in cases) {
            val error = assertThrows(text, SerializationException::class.java) { parse(text) }
            // \Q and \E make the expected text match literally, while the offset may be any
            // digits.
            assertTrue("$text: ${error.message}", error.message!!.matches(Regex("Unexpected JSON token at offset \\d+: \\Q$message\\E")))
        }
    }

    @Test
    fun readVarintFromInputDecodesLengthPrefixedValues() {
        // One stream is read several times in a row. Each value is checked, the worker's count is
        // checked between reads, and the final read expects Long.MIN_VALUE.
        val worker = TaggedWorker(5)
        val input = A0.l_2(byteArrayOf(0x41, 0x23, 0x20, 0x01, 0x02, 0x81.toByte(), 0x05, 0x01, 0x02, 0x03, 0x04, 0x05, 0x00))
        assertEquals(0x123L, worker.readVarintFromInput(input))
        assertEquals(2, worker.count)
        assertEquals(0x0102L, worker.readVarintFromInput(input))
        assertEquals(1L, worker.readVarintFromInput(input))
        assertEquals(6, worker.count)
        assertEquals(0x10102030405L, worker.readVarintFromInput(input))
        assertEquals(Long.MIN_VALUE, worker.readVarintFromInput(input))
        assertEquals(12, worker.count)
    }

    @Test
    fun readVarintFromSourceDecodesLengthPrefixedValues() {
        // Same pattern over another kind of input, with the count checked after the first, second
        // and last reads.
        val worker = TaggedWorker(10)
        val input = k3.f_2(byteArrayOf(0x41, 0x23, 0x10, 0x01, 0x02, 0x03, 0x01, 0x7F, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x00))
        assertEquals(0x123L, worker.readVarintFromSource(input))
        assertEquals(2, worker.count)
        assertEquals(0x010203L, worker.readVarintFromSource(input))
        assertEquals(6, worker.count)
        assertEquals(0x7F010203040506L, worker.readVarintFromSource(input))
        assertEquals(Long.MIN_VALUE, worker.readVarintFromSource(input))
        assertEquals(14, worker.count)
    }

    @Test
    fun stackPushesAndPopsInReverseAndDropsPastCapacity() {
        // The stack holds 256 items, so of 257 pushes the last is dropped. pop returns the newest
        // item first and nulls its slot, and pop on an empty stack returns null.
        val stack = TaggedWorker(11)
        assertNull(stack.pop())
        val reports = List(257) { u.c_2() }
        reports.forEach(stack::push)
        assertEquals(256, stack.count)
        assertSame(reports[255], stack.pop())
        assertNull((stack.target as Array<*>)[255])
        assertSame(reports[254], stack.pop())
        assertEquals(254, stack.count)
    }

    @Test
    fun charBufferAppendsAndGrows() {
        // The buffer starts at 4 chars. Eight chars grow it to 8, and the ninth grows it to 16. An
        // empty append changes nothing.
        val buffer = TaggedWorker(0, 2, CharArray(4))
        buffer.append("abc")
        buffer.append("")
        buffer.append("defgh")
        assertEquals("abcdefgh", buffer.toString())
        assertEquals(8, (buffer.target as CharArray).size)
        buffer.append("i")
        assertEquals(16, (buffer.target as CharArray).size)
        assertEquals("abcdefghi", buffer.toString())
        val exact = TaggedWorker(0, 2, CharArray(12))
        exact.ensureCapacity(10, 2)
        assertEquals(20, (exact.target as CharArray).size)
    }

    @Test
    fun hasMoreComparesCountWithListSize() {
        // hasMore is true only while count is below the list size, so an empty list has nothing
        // from the start.
        val cursor = TaggedWorker(arrayListOf("a", "b"))
        assertTrue(cursor.hasMore())
        cursor.count = 2
        assertFalse(cursor.hasMore())
        assertFalse(TaggedWorker(arrayListOf<String>()).hasMore())
    }

    @Test
    fun incrementIsSafeAcrossThreads() {
        val counter = TaggedWorker(9)
        // Four threads each add 10000, so any lost update would leave the total below 40000.
        val threads = List(4) { Thread { repeat(10_000) { counter.increment() } } }
        threads.forEach(Thread::start)
        threads.forEach(Thread::join)
        assertEquals(40_000, counter.count)
    }

    @Test
    fun viewActionSetsSheetOrConsentState() {
        val view = View(RuntimeEnvironment.getApplication())
        val sheet = BottomSheetBehavior<View>()
        // Each worker is expected to return true for the view and to set its target's state to the
        // first argument: 3 for the sheet under kind 0, and 4 for the consent form under kind 7.
        assertTrue(TaggedWorker(3, 0, sheet).g(view))
        assertEquals(3, sheet.state)
        val consent = ConsentForm()
        assertTrue(TaggedWorker(4, 7, consent).g(view))
        assertEquals(4, consent.state)
    }

    @Test
    fun sessionDeleteRemovesFoldersByTerminalState() {
        // Each round gets a fresh folder, session 9 in the given state, and both of its folders
        // created, each holding a file.
        for (state in listOf(4, 5, 6, 3)) {
            val storage = Y4.x_2(temp.newFolder())
            val manager = Y4.c0_2(storage)
            manager.sessions[9] = Y4.c0_2.Session(9, "pack", Y4.c0_2.PackState(77L, 2, state))
            val files = storage.d("pack", 2, 77L).apply { mkdirs(); resolve("f").writeText("x") }
            val merge = storage.k("pack", 2, 77L).apply { mkdirs(); resolve("f").writeText("x") }
            val task = TaggedWorker(9, 0, manager)
            // State 3 must throw with the session's id and leave both folders in place.
            if (state == 3) {
                val error = assertThrows(Y4.O_2::class.java) { task.a() }
                assertEquals(9, error.sessionId)
                assertArrayEquals(arrayOf(true, true), arrayOf(files.exists(), merge.exists()))
            } else {
                assertNull(task.a())
                // States 4, 5 and 6 return null and remove the files folder. The merge folder
                // survives only in state 4.
                assertArrayEquals("state $state", arrayOf(false, state == 4), arrayOf(files.exists(), merge.exists()))
            }
        }
    }
}
