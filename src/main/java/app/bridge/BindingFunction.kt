/*
 * Packs up to five captured values and a mode number into one function object whose
 * single-argument invoke passes them, plus the argument, to a static method picked by the mode.
 * The constructors only fill the fields. The mode is fixed at that point, so every later invoke on
 * the instance takes the same branch. Each branch casts the fields back to the types its target
 * expects, and passes them in its own order. So the field name, not the position in a constructor,
 * decides where a value ends up.
 */
package app.bridge

import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView

import java.util.ArrayList

import kotlin.jvm.internal.z_2

import org.json.JSONObject

import yads.ao2
import yads.as2
import yads.bn1
import yads.c62
import yads.dp1
import yads.e41
import yads.ek1
import yads.fs2
import yads.g82
import yads.gw1
import yads.hd3
import yads.hh1
import yads.ii1
import yads.j36
import yads.jk1
import yads.kw5
import yads.m62
import yads.nh1
import yads.oh2
import yads.p41
import yads.ri2
import yads.tt
import yads.u52
import yads.v41
import yads.vq0
import yads.yi1
import yads.zh1
import yads.zo1

class BindingFunction : k7.l_2<Any?, Any?> {
    @JvmField val mode: Int
    /**
     * The slots are untyped so one class can serve every mode. A value stored with the wrong type
     * for its mode is only caught when invoke casts it, as a ClassCastException.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?

    constructor(first: Any?, second: View?, third: tt?, fourth: Any?, fifth: Any?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * A null argument passes through the nullable casts unchanged. Modes 8 and 11 cast it to a
     * non-null Int, so a null there throws a NullPointerException before the target is called.
     */
    override fun invoke(obj: Any?): Any? {
        return when (this.mode) {
            // The fields go out as first, second, fourth, fifth, third, then the argument;
            // changing that order would hand c62.a values of the wrong types.
            0 -> {
                val fifth = this.fifth as u52?
                val third = this.third as tt?
                c62.a(this.first as c62?, this.second as m62?, this.fourth as fs2?, fifth, third, obj)
            }
            1 -> {
                val fourth = this.fourth as Drawable?
                val fifth = this.fifth as List<*>?
                e41.a(this.first as e41?, this.second as View?, this.third as tt?, fourth, fifth, obj)
            }
            // Modes 2 and 3 both call g82.a but cast fifth and third to different types, and those
            // casts pick the overload. Mode 2 also requires the argument to be a List or null, and
            // passes it last.
            2 -> {
                val fourth = this.fourth as fs2?
                val list = obj as List<*>?
                g82.a(this.first as g82?, this.second as zo1?, this.fifth as gw1?, this.third as DisplayMetrics?, fourth, list)
            }
            3 -> {
                val fourth = this.fourth as fs2?
                val third = this.third as vq0?
                g82.a(this.first as g82?, this.second as zo1?, this.fifth as dp1?, fourth, third, obj)
            }
            4 -> {
                val fifth = this.fifth as as2?
                val third = this.third as as2?
                hh1.a(this.first as hh1?, this.second as nh1?, this.fourth as fs2?, fifth, third, obj)
            }
            5 -> {
                val fifth = this.fifth as ao2?
                val uri = obj as Uri?
                ii1.a(this.first as ii1?, this.second as yi1?, this.third as tt?, this.fourth as zh1?, fifth, uri)
            }
            // Mode 6 casts first to yi1 and second to ii1, the reverse of mode 5.
            6 -> {
                val fourth = this.fourth as fs2?
                val value = obj as hd3?
                ii1.a(this.first as yi1?, this.second as ii1?, this.third as tt?, this.fifth as zh1?, fourth, value)
            }
            7 -> {
                val fifth = this.fifth as j36?
                val third = this.third as tt?
                j36.a(this.first as z_2?, this.second as vq0?, this.fourth as String?, fifth, third, obj)
            }
            8 -> {
                val intValue = obj as Int
                jk1.a(this.first as jk1?, this.second as bn1?, this.third as tt?, this.fourth as ek1?, this.fifth as ek1?, intValue)
            }
            // Passes fourth before second, in the same order as the dedicated mode 9 constructor
            // takes its parameters.
            9 -> {
                val fifth = this.fifth as jk1?
                val third = this.third as tt?
                jk1.a(this.first as ek1?, this.fourth as fs2?, this.second as bn1?, fifth, third, obj)
            }
            // Here second holds another function of the same interface, which is handed to jk1.a
            // as a value rather than invoked.
            10 -> {
                val fifth = this.fifth as jk1?
                val third = this.third as tt?
                jk1.a(this.first as List<*>?, this.second as k7.l_2<*, *>?, this.fourth as fs2?, fifth, third, obj)
            }
            // Mode 11 sends fifth ahead of third and fourth, and ends with the argument unboxed to
            // Int.
            11 -> {
                val intValue = obj as Int
                val first = this.first as jk1?
                val second = this.second as ArrayList<*>?
                val third = this.third as vq0?
                val fourth = this.fourth as fs2?
                jk1.a(first, second, this.fifth as bn1?, third, fourth, intValue)
            }
            12 -> {
                val fourth = this.fourth as fs2?
                val third = this.third as as2?
                jk1.a(this.first as jk1?, this.second as bn1?, this.fifth as as2?, fourth, third, obj)
            }
            // The argument must be a JSONObject or null; three slots go to kw5.a as as2 values
            // after the TextView in first.
            13 -> {
                val fourth = this.fourth as fs2?
                val json = obj as JSONObject?
                kw5.a(this.first as TextView?, this.second as as2?, this.fifth as as2?, this.third as as2?, fourth, json)
            }
            else -> {
                // Any mode without its own branch ends here. An unexpected mode number still calls
                // v41.a and fails only if the slots do not cast to its types.
                val fourth = this.fourth as fs2?
                val value = obj as ri2?
                v41.a(this.first as v41?, this.second as View?, this.fifth as vq0?, this.third as p41?, fourth, value)
            }
        }
    }

    /**
     * The fifth parameter lands in third, and the third and fourth parameters land in fourth and
     * fifth, so swapping arguments at a call site silently fills the wrong slot.
     */
    constructor(first: Any?, second: Any?, fourth: Any?, fifth: Any?, third: Any?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
        this.third = third
    }

    /**
     * Takes fifth as its third parameter and requires fourth to be an fs2.
     */
    constructor(first: Any?, second: Any?, fifth: Any?, third: Any?, fourth: fs2?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.fifth = fifth
        this.third = third
        this.fourth = fourth
    }

    /**
     * Fixes mode 9 and takes its values in the order that mode 9 passes them to jk1.a.
     */
    constructor(first: ek1?, fourth: fs2?, second: bn1?, fifth: jk1?, third: tt?) {
        this.mode = 9
        this.first = first
        this.fourth = fourth
        this.second = second
        this.fifth = fifth
        this.third = third
    }

    /**
     * Types first as oh2 and second as TextView at the call site, but the mode given here still
     * decides how invoke casts them.
     */
    constructor(first: oh2?, second: TextView?, fifth: Any?, fourth: fs2?, third: Any?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.fifth = fifth
        this.fourth = fourth
        this.third = third
    }

    /**
     * Fixes mode 6, whose branch passes first, second, third, fifth, fourth and then the argument,
     * the same order as these parameters.
     */
    constructor(first: yi1?, second: ii1?, third: tt?, fifth: zh1?, fourth: fs2?) {
        this.mode = 6
        this.first = first
        this.second = second
        this.third = third
        this.fifth = fifth
        this.fourth = fourth
    }
}
