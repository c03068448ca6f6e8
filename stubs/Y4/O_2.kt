package Y4

/** Stand-in for Play Core's asset-pack exception, about session [sessionId]. */
class O_2(message: String, @JvmField val sessionId: Int) : RuntimeException(message)
