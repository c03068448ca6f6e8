package u

/** Stand-in for a library's report, which the stack only holds. */
class c_2
