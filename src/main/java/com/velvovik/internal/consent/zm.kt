package com.velvovik.internal.consent

/**
 * The consent form's state, which the sheet actions set.
 */
class zm {
    @JvmField
    var state = 0

    fun a(state: Int) {
        this.state = state
    }
}
