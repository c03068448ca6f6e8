package com.velvovik.mediation.core

/** Base of a network's loaders. */
abstract class MediationLoader
