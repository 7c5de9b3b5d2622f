/*
 * Immutable state for a slider menu; its defaults are no profile, a zero balance, English and
 * notifications enabled until real values arrive.
 */
package com.seltalio.presentation.viewmodel

import com.seltalio.data.model.UserProfile

data class SliderMenuUiState(
    val userProfile: UserProfile? = null,
    val balance: Double = 0.0,
    val currentLanguage: String = "en",
    val notificationsEnabled: Boolean = true,
    val showLanguageModal: Boolean = false,
    val profilePictureUrl: String? = null,
    val error: String? = null
)
