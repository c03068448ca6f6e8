package androidx.core.view

/** Stand-in for a library's list holder: [c] is the first node, or null while empty. */
class B_2(kind: Int, flag: Boolean) {
    @JvmField
    var c: Any? = null
}
