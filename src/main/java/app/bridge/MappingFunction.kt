/*
 * Pairs one captured target with a mode, so that invoke passes the target and the argument to a
 * static method chosen by the mode. Modes 0 to 20 each cast both to the types one method expects.
 * Any other mode ignores the target and renders the argument as a type projection string, so the
 * target may hold anything there.
 */
package app.bridge

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.TextView

import com.monetization.ads.mediation.base.MediatedAdRequestError

import r7.r_2
import r7.s_2

import yads.b05
import yads.bn1
import yads.jk1
import yads.k45
import yads.kv1
import yads.kw5
import yads.l24
import yads.l44
import yads.lf
import yads.m24
import yads.ms2
import yads.my1
import yads.o80
import yads.or5
import yads.ph1
import yads.pj4
import yads.pp
import yads.q31
import yads.q74
import yads.rg2
import yads.rn6
import yads.rx2
import yads.sd4
import yads.sy0
import yads.tq
import yads.ts3
import yads.uh1
import yads.vb5
import yads.vq0
import yads.wc5
import yads.x44
import yads.yb5
import yads.yf2
import yads.zl4

class MappingFunction(@JvmField val target: Any?, @JvmField val mode: Int) : k7.l_2<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        // Modes 0, 1, 8, 12, 13 and 15 unbox the argument to a primitive, so a null argument
        // throws a NullPointerException. The other numbered modes pass null through.
        return when (this.mode) {
            0 -> {
                val booleanValue = obj as Boolean
                jk1.a(this.target as bn1?, booleanValue)
            }
            1 -> {
                val intValue = obj as Int
                kw5.a(this.target as TextView?, intValue)
            }
            2 -> l44.a(this.target as l44?, obj as MediatedAdRequestError?)
            3 -> lf.a(this.target as lf?, obj as Throwable?)
            4 -> m24.a(this.target as m24?, obj as l24?)
            5 -> my1.a(this.target as vq0?, obj as ms2?)
            6 -> o80.a(this.target as rn6?, obj as Throwable?)
            7 -> or5.a(this.target as String?, obj as k45?)
            8 -> {
                val longValue = obj as Long
                ph1.a(this.target as uh1?, longValue)
            }
            9 -> pj4.a(this.target as Context?, obj as b05?)
            10 -> pp.a(this.target as pp?, obj as Throwable?)
            11 -> q31.a(this.target as wc5?, obj as Bitmap?)
            12 -> {
                val booleanValue = obj as Boolean
                rg2.a(this.target as kv1?, booleanValue)
            }
            13 -> {
                val intValue = obj as Int
                rx2.a(this.target as rx2?, intValue)
            }
            // Mode 14 hands the target over uncast, leaving its type to sy0.a.
            14 -> sy0.a(this.target, obj as List<*>?)
            15 -> {
                val booleanValue = obj as Boolean
                tq.a(this.target as ViewGroup?, booleanValue)
            }
            16 -> ts3.a(this.target as ts3?, obj as String?)
            17 -> vb5.a(this.target as k7.l_2<*, *>?, obj as yb5?)
            18 -> x44.a(this.target as x44?, obj as q74?)
            19 -> yf2.a(this.target as yf2?, obj as String?)
            20 -> zl4.a(this.target as zl4?, obj as sd4?)
            else -> {
                // Renders a type projection: "*" without variance, otherwise the type with its variance prefix.
                val projection = obj as r_2
                // A null variance is the star case, and the type is not read then.
                val variance: s_2? = projection.a
                var text: String
                if (variance == null) {
                    text = "*"
                } else {
                    val type = projection.b
                    // Falls back to toString when the type is null or its a(true) returns null. A
                    // null type then renders as the text null.
                    text = type?.a(true) ?: type.toString()
                    // The lookup table turns the variance's ordinal into a case number. Case 1
                    // leaves the text bare, 2 turns T into in T, 3 turns it into out T, and any
                    // other number throws X6.e_2.
                    when (kotlin.jvm.internal.E_2.`$SwitchMap$r7$s_2`[variance.ordinal]) {
                        1 -> {}
                        2 -> text = "in $text"
                        3 -> text = "out $text"
                        else -> throw X6.e_2()
                    }
                }
                // Every path through this branch yields a String.
                text
            }
        }
    }
}
