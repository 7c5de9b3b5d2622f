/*
 * Serializable delete-bank result: a success flag plus a message text.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class DeleteBankResponse(val success: Boolean, val message: String)
