package com.velvovik.internal.mediation

/**
 * A bid that a network answered with [response].
 */
class BidRequest(@JvmField val response: Response) {
    class Response(@JvmField val cpm: Double)
}
