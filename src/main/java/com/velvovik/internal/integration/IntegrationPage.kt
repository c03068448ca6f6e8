package com.velvovik.internal.integration

/**
 * The integration page: the items it lists, in order.
 */
class IntegrationPage {
    @JvmField
    val items = ArrayList<IntegrationItem>()

    fun addItem(item: IntegrationItem) {
        items.add(item)
    }
}
