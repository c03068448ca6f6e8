package Y4

/**
 * Stand-in for Play Core's asset-pack session manager: the sessions by id, and the storage [a]
 * of their files.
 */
class c0_2(@JvmField val a: x_2) {
    @JvmField
    val sessions = HashMap<Int, Session>()

    fun b(sessionId: Int): Session = sessions[sessionId] ?: throw O_2("No session $sessionId", sessionId)

    /** A session [a] of the pack [b], in state [c]. */
    class Session(@JvmField val a: Int, @JvmField val b: String, @JvmField val c: PackState)

    /** A pack's version tag [a], version [b] and state [d] (4, 5 and 6 end a session). */
    class PackState(@JvmField val a: Long, @JvmField val b: Int, @JvmField val d: Int)
}
