package com.velvovik.internal.main

/**
 * The ad service's configuration: the mediation unit of each format (by AdFormat.index) and the
 * request URL of the direct source.
 */
class AdsConfig(
    @JvmField val formatUnits: Array<String?>,
    @JvmField val requestURL: String?
)
