/*
 * Contact screen state: a loading flag, the loaded settings, or an error message.
 */
package com.seltalio.presentation.viewmodel

import com.seltalio.data.model.ContactSettings

data class ContactUiState(
    val isLoading: Boolean = false,
    val contactSettings: ContactSettings? = null,
    val error: String? = null
)
