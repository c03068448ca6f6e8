/*
 * Holds the MRAID rects in pairs, one in pixels and one in dips. A caller fills the pixel rect
 * first, and convertToDips then writes its dip partner using the display density.
 */
package com.velvovik.adapters.exchange.rendering.views.webview.mraid

import android.graphics.Rect

/**
 * The rects that MRAID reports, in pixels and in dips at the display's [density].
 */
class ScreenMetrics(private val density: Float) {
    @JvmField val screenRect = Rect()
    @JvmField val screenRectDips = Rect()
    @JvmField val rootViewRect = Rect()
    @JvmField val rootViewRectDips = Rect()
    @JvmField val currentAdRect = Rect()
    @JvmField val currentAdRectDips = Rect()
    @JvmField val defaultAdRect = Rect()
    @JvmField val defaultAdRectDips = Rect()

    @JvmField
    var currentMaxSizeRect = Rect()

    fun convertToDips(pixels: Rect, dips: Rect) {
        dips.set(toDips(pixels.left), toDips(pixels.top), toDips(pixels.right), toDips(pixels.bottom))
    }

    /**
     * Divides by density and rounds to the nearest whole number. At density 2.0, 101 pixels gives
     * 50.5, which rounds to 51.
     */
    private fun toDips(pixels: Int): Int = Math.round(pixels / density)
}
