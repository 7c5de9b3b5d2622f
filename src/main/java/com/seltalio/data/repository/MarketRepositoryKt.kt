@file:JvmName("MarketRepositoryKt")

package com.seltalio.data.repository

/**
 * Shared log tag for this package. It is internal, so other modules cannot use it.
 */
internal const val TAG = "MarketRepository"
