/*
 * Result of looking up an adapter's class: READY if found, MISSING otherwise.
 */
package com.velvovik.internal.mediation

enum class AdapterStatus {
    READY,
    MISSING
}
