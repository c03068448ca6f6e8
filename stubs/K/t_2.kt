package K

import android.view.View

/** Stand-in for a library's view action: handles [view] and says whether it did. */
interface t_2 {
    fun g(view: View): Boolean
}
