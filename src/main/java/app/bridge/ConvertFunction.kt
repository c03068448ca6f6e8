/*
 * Picks one single-argument conversion by mode, with no other state held by the instance. Modes 0
 * to 22 pass the argument to a static method, and 23 to 25 act on it directly. Any other mode
 * keeps the argument only when it is a v7.v_2.
 */
package app.bridge

import b7.f_2

import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations

import org.json.JSONObject

import yads.ja6
import yads.k45
import yads.r96
import yads.v14
import yads.yq5
import yads.yt1
import yads.yw1
import yads.yx1
import yads.z51
import yads.z71
import yads.zd2
import yads.zg1
import yads.zl4
import yads.zq3
import yads.zq5
import yads.zu0

class ConvertFunction(@JvmField val mode: Int) : k7.l_2<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        return when (this.mode) {
            0 -> yq5.a(obj as k45?)
            1 -> yt1.a(obj)
            2 -> yw1.a(obj)
            3 -> yx1.a(obj)
            4 -> z51.a(obj)
            5 -> z71.a(obj)
            6 -> z71.b(obj)
            7 -> zd2.a(obj as String?)
            8 -> zg1.a(obj)
            9 -> zg1.e(obj)
            10 -> zg1.g(obj)
            11 -> zg1.b(obj)
            12 -> zg1.c(obj)
            13 -> zg1.d(obj)
            14 -> zg1.f(obj)
            15 -> zl4.b(obj as r96?)
            16 -> zl4.a(obj as r96?)
            17 -> zl4.a(obj as ja6?)
            18 -> zl4.a(obj as v14?)
            19 -> zq3.a(obj as K7.h?)
            20 -> zq5.b(obj as List<*>?)
            21 -> zu0.a(obj as String?)
            22 -> TimeoutConfigurations.a(obj as JSONObject?)
            // Requires a non-null s7.i; a null throws a NullPointerException.
            23 -> (obj as s7.i).iterator()
            24 -> obj
            // Returns a Boolean: true for a null argument, false for anything else.
            25 -> obj == null
            else -> {
                // A non-null argument that is not an f_2 throws ClassCastException. An f_2 that is
                // not a v7.v_2 yields null, as does null itself.
                val value = obj as f_2<*>?
                if (value is v7.v_2) value else null
            }
        }
    }
}
