package com.velvovik.internal.mediation

/**
 * A unit that takes part in bidding: its price and whether its bid won.
 */
class BiddingUnit {
    @JvmField
    var price = 0.0

    @JvmField
    var bidWon = false

    fun setPrice(price: Double) {
        this.price = price
    }

    fun onBidSuccess() {
        bidWon = true
    }
}
