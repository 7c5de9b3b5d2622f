/*
 * Exposes bank and payment details to the UI as one immutable BankUiState held in a StateFlow that
 * the screen observes. Each public action launches a coroutine in viewModelScope, sets a busy flag
 * and clears any error, then calls BankRepository and folds the returned result into a copied
 * state. Bank details load once when the ViewModel is created and can be reloaded on demand.
 * Success and error messages stay in the state until the UI calls the matching clear method.
 */
package com.seltalio.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltalio.data.repository.BankRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BankViewModel @Inject constructor(
    private val bankRepository: BankRepository
) : ViewModel() {

    /**
     * Only this class writes the state; each change replaces the whole value with a copy rather
     * than mutating fields.
     */
    private val _uiState = MutableStateFlow(BankUiState())
    val uiState: StateFlow<BankUiState> = _uiState.asStateFlow()

    init {
        // Starts the first fetch on construction, so the screen needs no separate trigger;
        // loadBankDetails stays public for retries.
        loadBankDetails()
    }

    fun loadBankDetails() {
        viewModelScope.launch {
            // Existing userBankDetails are kept while reloading, so the screen can still show old
            // data under the loading flag.
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
            
            bankRepository.getUserBankDetails()
                .fold(
                    onSuccess = { bankDetails ->
                        _uiState.value = _uiState.value.copy(
                            userBankDetails = bankDetails,
                            isLoading = false
                        )
                    },
                    onFailure = { exception ->
                        val errorMessage = exception.message ?: ""
                        Log.d("BankViewModel", "Load bank details error: $errorMessage")
                        
                        // Check for common "No Bank Details" scenarios
                        val isNoBankDetailsError = errorMessage == "NO_BANK_DETAILS_FOUND" ||
                                errorMessage.contains("not found", ignoreCase = true) ||
                                errorMessage.contains("no bank", ignoreCase = true) ||
                                errorMessage.contains("404", ignoreCase = true) ||
                                errorMessage.contains("no data", ignoreCase = true) ||
                                errorMessage.contains("doesn't exist", ignoreCase = true) ||
                                errorMessage.contains("does not exist", ignoreCase = true) ||
                                errorMessage.contains("not available", ignoreCase = true)
                        
                        if (isNoBankDetailsError) {
                            // No bank details exist yet - show empty state, NOT error
                            Log.d("BankViewModel", "No bank details found - showing empty state")
                            // A matched message means the user simply has no details yet, so
                            // earlier details are dropped and no error is shown; for example "HTTP
                            // 404 Not Found" matches through "404" and "not found".
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                errorMessage = null,
                                userBankDetails = null
                            )
                        } else {
                            // Any other error - show error message
                            Log.e("BankViewModel", "Actual error occurred: $errorMessage")
                            // An empty or null exception message matches none of the checks above,
                            // so it ends here and falls back to the generic text.
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                errorMessage = errorMessage.ifEmpty { "Failed to load bank details" }
                            )
                        }
                    }
                )
        }
    }

    fun updateBankDetails(
        accountHolderName: String,
        bankName: String,
        accountNumber: String,
        ifscCode: String,
        upiId: String? = null
    ) {
        viewModelScope.launch {
            // The same isUpdating flag is set by updatePaymentMethods, and successMessage from an
            // earlier save is not cleared here.
            _uiState.value = _uiState.value.copy(isUpdating = true, errorMessage = null)

            // Arguments are passed by name, so their order here need not match the order of this
            // method's parameters.
            bankRepository.updateUserBankDetails(
                accountHolderName = accountHolderName,
                accountNumber = accountNumber,
                bankName = bankName,
                ifscCode = ifscCode,
                upiId = upiId
            ).fold(
                onSuccess = { bankDetails ->
                    _uiState.value = _uiState.value.copy(
                        userBankDetails = bankDetails,
                        isUpdating = false,
                        successMessage = "Bank details updated successfully"
                    )
                },
                onFailure = { exception ->
                    _uiState.value = _uiState.value.copy(
                        isUpdating = false,
                        errorMessage = exception.message ?: "Failed to update bank details"
                    )
                }
            )
        }
    }

    fun updatePaymentMethods(
        phonepe: String? = null,
        gpay: String? = null,
        paytm: String? = null
    ) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isUpdating = true, errorMessage = null)

            // On success only the flag and message change; userBankDetails is left as it was.
            bankRepository.updatePaymentMethods(phonepe, gpay, paytm)
                .fold(
                    onSuccess = { paymentMethods ->
                        _uiState.value = _uiState.value.copy(
                            isUpdating = false,
                            successMessage = "Payment methods updated successfully"
                        )
                    },
                    onFailure = { exception ->
                        _uiState.value = _uiState.value.copy(
                            isUpdating = false,
                            errorMessage = exception.message ?: "Failed to update payment methods"
                        )
                    }
                )
        }
    }

    fun clearSuccessMessage() {
        // The UI calls this after showing the message; until then, every collector of uiState
        // keeps receiving it.
        _uiState.value = _uiState.value.copy(successMessage = null)
    }

    fun clearError() {
        // Clears only the error text; loading and updating flags are left untouched.
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }


}
