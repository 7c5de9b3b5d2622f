package com.seltalio.data.model

import kotlinx.serialization.Serializable

// Information Notice DTOs for API responses
@Serializable
data class InformationNoticeResponse(
    val success: Boolean,
    val data: InformationNoticeData
)
