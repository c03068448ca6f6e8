/*
 * Holds eight captured values for one of two calls: mode 0 passes them to c62.a with a Boolean
 * argument, and any other mode passes them to jk1.a with the argument uncast. Each mode has its
 * own constructor, which both fixes the mode and types the values, so invoke's casts match what
 * was stored.
 */
package app.bridge

import android.text.method.KeyListener

import com.inmobi.media.Wp

import java.util.ArrayList

import kotlin.jvm.internal.z_2

import yads.ao2
import yads.bn1
import yads.c62
import yads.ek1
import yads.fs2
import yads.jk1
import yads.m62
import yads.n32
import yads.tt
import yads.w41
import yads.y52

class CaptureFunction : k7.l_2<Any?, Any?> {
    @JvmField val mode: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: fs2?
    @JvmField val sixth: Any?
    @JvmField val seventh: Any?
    @JvmField val eighth: Any?

    constructor(first: m62?, second: y52?, fifth: fs2?, third: c62?, fourth: tt?, sixth: w41?, seventh: n32?, eighth: ArrayList<*>?) {
        this.mode = 0
        this.first = first
        this.second = second
        this.fifth = fifth
        this.third = third
        this.fourth = fourth
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
    }

    override fun invoke(obj: Any?): Any? {
        return when (this.mode) {
            // The argument is unboxed to Boolean, so a null throws a NullPointerException. The
            // value in fifth is passed third, right after first and second.
            0 -> {
                val booleanValue = obj as Boolean
                c62.a(this.first as m62?, this.second as y52?, this.fifth, this.third as c62?, this.fourth as tt?, this.sixth as w41?, this.seventh as n32?, this.eighth as ArrayList<*>?, booleanValue)
            }
            else -> jk1.a(this.first as ek1?, this.second as z_2?, this.third as bn1?, this.fourth as KeyListener?, this.fifth, this.sixth as k7.l_2<*, *>?, this.seventh as Wp?, this.eighth as ao2?, obj)
        }
    }

    /**
     * Fixes mode 1. Its parameter order matches the argument order of the jk1.a call in invoke.
     */
    constructor(first: ek1?, second: z_2?, third: bn1?, fourth: KeyListener?, fifth: fs2?, sixth: k7.l_2<*, *>?, seventh: Wp?, eighth: ao2?) {
        this.mode = 1
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
    }
}
