package Y3

/** Stand-in for the other media library's byte holder: [a_5] holds the bytes. */
class u_2(size: Int) {
    @JvmField
    val a_5 = ByteArray(size)
}
