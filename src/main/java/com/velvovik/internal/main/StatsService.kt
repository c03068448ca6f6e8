package com.velvovik.internal.main

/**
 * Makes the stats events, which send themselves when submitted.
 */
object StatsService {
    @JvmStatic
    fun newEvent(id: Int, unitId: String): StatsEvent? = StatsEvent(id, unitId)
}
