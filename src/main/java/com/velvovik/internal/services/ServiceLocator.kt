package com.velvovik.internal.services

/**
 * The services that all ads share.
 */
object ServiceLocator {
    @JvmField
    val fullscreenState = FullscreenState()

    @JvmField
    val sdkContext = ContextService()
}
