package Y4

/** Stand-in for Play Core's asset-pack task: [a] does its work. */
interface b0_2 {
    fun a(): Any?
}
