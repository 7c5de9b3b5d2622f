/*
 * Describes a notice decoded from serialized data, with the "_id" key mapped to id and the
 * optional action, color and auto-hide fields filled with defaults when their keys are absent.
 */
package com.seltalio.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without defaults must be present to decode; a missing endDate decodes to null, a missing
 * dismissible to true and a missing autoHide to false, and dates stay unparsed strings.
 */
@Serializable
data class InformationNotice(
    @SerialName("_id")
    val id: String,
    val title: String,
    val message: String,
    val type: String,
    val priority: String,
    val isActive: Boolean,
    val displayLocation: String,
    val startDate: String,
    val endDate: String? = null,
    val targetType: String,
    val createdBy: String,
    val actionUrl: String? = null,
    val actionButtonText: String? = null,
    val backgroundColor: String? = null,
    val textColor: String? = null,
    val borderColor: String? = null,
    val dismissible: Boolean = true,
    val autoHide: Boolean = false,
    val autoHideDelay: Int = 5000,
    val createdAt: String,
    val updatedAt: String
)
