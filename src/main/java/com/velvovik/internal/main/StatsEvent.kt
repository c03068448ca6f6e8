/*
 * Builds one stats event as a flat JSON object and sends it to the ad service when run. The
 * constructor writes the event id and unit first, and each setter appends its fields after them,
 * in the order it is called.
 */
package com.velvovik.internal.main

import adservice.AdService
import com.velvovik.internal.JsonWriter
import com.velvovik.internal.content.AdImpression
import com.velvovik.sdk.AdFormat

/**
 * One stats event: its fields are written into [json], and running it sends them to the ad
 * service.
 */
class StatsEvent(id: Int, unitId: String) : Runnable {
    @JvmField
    val json = JsonWriter()

    init {
        json.name("event")
        json.intValue(id)
        json.name("unit")
        json.stringValue(unitId)
    }

    fun setFormat(format: AdFormat) {
        json.name("format")
        json.stringValue(format.name)
    }

    /**
     * Writes the format, then the ad's source name. The placement key is written only when
     * placement is non-null, so a null leaves it out of the JSON.
     */
    fun setImpression(impression: AdImpression, placement: String?) {
        setFormat(impression.adUnit.format)
        json.name("source")
        json.stringValue(impression.ad.getSourceName())
        if (placement != null) {
            json.name("placement")
            json.stringValue(placement)
        }
    }

    override fun run() {
        AdService.sendStats(json.toString())
    }
}
