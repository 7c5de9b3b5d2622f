/*
 * Profile screen state: loading, the fetched profile and its error, and a separate update's
 * progress, result and message.
 */
package com.seltalio.presentation.viewmodel

import com.seltalio.data.remote.api.DetailedProfile

data class ProfileUiState(
    val isLoading: Boolean = false,
    val profile: DetailedProfile? = null,
    val error: String? = null,
    val isUpdating: Boolean = false,
    val isUpdateSuccess: Boolean = false,
    val updateMessage: String? = null
)
