/*
 * Update reply; the message is optional, but the updated UserBankDetails data is required.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class UpdateBankDetailsResponse(
    val message: String? = null,
    val data: UserBankDetails
)
