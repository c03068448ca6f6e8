package H

/** Stand-in for a library's item, which TaggedWorker only holds. */
class g_2
