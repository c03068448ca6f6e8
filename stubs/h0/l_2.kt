package h0

/** Stand-in for a media library's byte holder: [a_5] holds the bytes. */
class l_2(size: Int) {
    @JvmField
    val a_5 = ByteArray(size)
}
