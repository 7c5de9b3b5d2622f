/*
 * Pairs a Double min and max bound, serializable by kotlinx.serialization, without validating
 * their order.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LimitRange(val min: Double, val max: Double)
