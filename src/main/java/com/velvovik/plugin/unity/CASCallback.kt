package com.velvovik.plugin.unity

/**
 * The host's callback: the game's Unity side implements it and hears every plugin event.
 */
interface CASCallback {
    fun onCASAction(action: Int, type: Int, error: Int, message: String?, impression: CASBridgeImpression?)
}
