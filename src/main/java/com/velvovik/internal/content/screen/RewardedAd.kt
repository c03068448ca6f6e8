package com.velvovik.internal.content.screen

/** Marks a screen ad as a rewarded ad for the event callbacks. */
interface RewardedAd
