/*
 * Describes whether a withdrawal can be made, decoded by kotlinx.serialization from snake_case
 * JSON keys mapped through SerialName.
 */
package com.seltalio.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only is_available is required; missing time or limit keys decode as null.
 */
@Serializable
data class WithdrawalAvailabilityData(
    @SerialName("is_available")
    val isAvailable: Boolean,
    @SerialName("withdrawal_open_time")
    val withdrawalOpenTime: String? = null,
    @SerialName("withdrawal_close_time")
    val withdrawalCloseTime: String? = null,
    @SerialName("current_time")
    val currentTime: String? = null,
    @SerialName("min_withdrawal")
    val minWithdrawal: Int? = null,
    @SerialName("max_withdrawal")
    val maxWithdrawal: Int? = null
)
