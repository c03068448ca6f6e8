package com.velvovik.internal.services

import com.velvovik.internal.main.StatsEvent
import com.velvovik.internal.main.StatsService

/**
 * Makes the stats events of one ad unit.
 */
class StatsCollector(@JvmField val unitId: String) {
    fun createEvent(id: Int): StatsEvent? = StatsService.newEvent(id, unitId)
}
