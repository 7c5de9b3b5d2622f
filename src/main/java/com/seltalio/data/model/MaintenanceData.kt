/*
 * Maintenance status where every field is optional, so an empty object decodes as maintenance off.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MaintenanceData(
    val isActive: Boolean = false,
    val title: String? = null,
    val message: String? = null,
    val estimatedEndTime: String? = null
)
