package com.velvovik.internal.consent

/**
 * The consent form's state, which the sheet actions set.
 */
class ConsentForm {
    @JvmField
    var state = 0

    fun changeState(state: Int) {
        this.state = state
    }
}
