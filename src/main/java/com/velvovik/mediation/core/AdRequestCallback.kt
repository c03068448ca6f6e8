package com.velvovik.mediation.core

/** Marks the side that hears about an ad request. */
interface AdRequestCallback
