package com.velvovik.sdk.base

/** A node of a singly linked list of callbacks. */
class LinkedNode {
    @JvmField
    var next: LinkedNode? = null
}
