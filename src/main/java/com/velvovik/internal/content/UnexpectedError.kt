package com.velvovik.internal.content

import adtypes.AdError

/**
 * An error that an exception caused, kept with it as [cause].
 */
class UnexpectedError(
    message: String,
    @JvmField val cause: Throwable
) : AdError(0, message)
