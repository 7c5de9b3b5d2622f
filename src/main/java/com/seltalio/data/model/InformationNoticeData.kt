package com.seltalio.data.model

import kotlinx.serialization.Serializable

// Data containing the list of notices
@Serializable
data class InformationNoticeData(
    val notices: List<InformationNotice>,
    val count: Int,
    val filters: NoticeFilters
)
