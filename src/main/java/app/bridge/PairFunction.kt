/*
 * Captures owner and resolve and passes both, with the argument, to jk1.a. The mode only picks the
 * argument's cast, ur for 0 and qg3 otherwise, and that cast selects the jk1.a overload.
 */
package app.bridge

import kotlin.jvm.internal.z_2

import yads.bn1
import yads.jk1
import yads.qg3
import yads.ur

class PairFunction(@JvmField val owner: z_2?, @JvmField val resolve: bn1?, @JvmField val mode: Int) : k7.l_2<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        return when (this.mode) {
            0 -> {
                val it = obj as ur?
                jk1.a(this.owner, this.resolve, it)
            }
            else -> {
                val value = obj as qg3?
                jk1.a(this.owner, this.resolve, value)
            }
        }
    }
}
