package com.velvovik.internal.content.screen

/** Marks a screen ad as an interstitial for the event callbacks. */
interface InterstitialAd
