package com.velvovik.internal.integration

/** One line of the integration page. */
class IntegrationItem(@JvmField val title: String)
