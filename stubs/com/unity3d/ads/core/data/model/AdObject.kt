package com.unity3d.ads.core.data.model

/** Stand-in for Unity Ads' ad object, which HandleOpenUrl only names. */
class AdObject
