/*
 * Immutable snapshot of the maintenance screen, replaced wholesale through copy by
 * MaintenanceViewModel.
 */
package com.seltalio.presentation.viewmodel

import com.seltalio.data.model.MaintenanceData

data class MaintenanceUiState(
    val isLoading: Boolean = false,
    val isMaintenanceActive: Boolean = false,
    val maintenanceData: MaintenanceData? = null,
    val error: String? = null
)
