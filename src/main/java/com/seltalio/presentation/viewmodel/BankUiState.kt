/*
 * Bank-details screen state: the saved details, separate load and update flags, and error and
 * success messages.
 */
package com.seltalio.presentation.viewmodel

import com.seltalio.data.remote.api.UserBankDetails

data class BankUiState(
    val userBankDetails: UserBankDetails? = null,
    val isLoading: Boolean = false,
    val isUpdating: Boolean = false,
    val errorMessage: String? = null,
    val successMessage: String? = null
)
