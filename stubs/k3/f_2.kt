package k3

/** Stand-in for the other media library's extractor input; it peeks as A0.l_2 does. */
class f_2(data: ByteArray) : A0.l_2(data)
