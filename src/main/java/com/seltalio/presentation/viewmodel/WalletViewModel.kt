/*
 * Holds the wallet screen's state and sends its actions to WalletRepository, BankRepository and
 * NoticeApi. Each load... method starts a coroutine in viewModelScope and publishes what it gets
 * into a private MutableStateFlow, shown read-only through a public StateFlow. The suspend methods
 * (add money, withdraw, update bank details, UPI merchants, limits) hand their Result straight
 * back to the caller and store nothing, apart from the follow-up refresh that withdrawal and bank
 * updates start. Failures from several methods land in the one shared error flow, so the latest
 * failure overwrites any earlier message.
 */
package com.seltalio.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltalio.data.model.AddMoneyRequest
import com.seltalio.data.model.AddMoneyResponse
import com.seltalio.data.model.BankDetailsRequest
import com.seltalio.data.model.BankDetailsResponse
import com.seltalio.data.model.FinancialLimits
import com.seltalio.data.model.InformationNotice
import com.seltalio.data.model.PaymentMethods
import com.seltalio.data.model.PaymentMethodsRequest
import com.seltalio.data.model.Transaction
import com.seltalio.data.model.UpiMerchant
import com.seltalio.data.model.WithdrawalAvailabilityData
import com.seltalio.data.model.WithdrawalRequest
import com.seltalio.data.model.WithdrawalResponse
import com.seltalio.data.remote.api.NoticeApi
import com.seltalio.data.remote.api.UserBankDetails
import com.seltalio.data.repository.BankRepository
import com.seltalio.data.repository.WalletRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

private const val TAG = "WalletViewModel"

@HiltViewModel
class WalletViewModel @Inject constructor(
    private val walletRepository: WalletRepository,
    private val bankRepository: BankRepository,
    private val noticeApi: NoticeApi
) : ViewModel() {

    /**
     * The balance comes only from the repository's walletBalanceFlow; no method here writes it. It
     * reads 0.0 until that flow emits. Upstream collection stops 5000 ms after the last collector
     * leaves, so a brief screen rotation does not restart it.
     */
    val walletBalance: StateFlow<Double> = walletRepository.walletBalanceFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0.0)

    /**
     * Written only by loadWalletData, and only on success, so a failed reload keeps the previous
     * list.
     */
    private val _transactions = MutableStateFlow<List<Transaction>>(emptyList())
    val transactions: StateFlow<List<Transaction>> = _transactions.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Shared by every loader and updater here. null means no error is being shown; loadWalletData
     * is the only method that resets it to null.
     */
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    // Information Notices
    private val _informationNotices = MutableStateFlow<List<InformationNotice>>(emptyList())
    val informationNotices: StateFlow<List<InformationNotice>> = _informationNotices.asStateFlow()

    // Bank Details
    private val _bankDetails = MutableStateFlow<UserBankDetails?>(null)
    val bankDetails: StateFlow<UserBankDetails?> = _bankDetails.asStateFlow()

    // Withdrawal Availability
    private val _withdrawalAvailability = MutableStateFlow<WithdrawalAvailabilityData?>(null)
    val withdrawalAvailability: StateFlow<WithdrawalAvailabilityData?> = _withdrawalAvailability.asStateFlow()

    // Saved Payment Methods
    private val _paymentMethods = MutableStateFlow<PaymentMethods?>(null)
    val paymentMethods: StateFlow<PaymentMethods?> = _paymentMethods.asStateFlow()

    /**
     * The balance and transaction fetches run one after another in a single coroutine. isLoading
     * stays true across both, and the finally block clears it even when an exception escapes.
     */
    fun loadWalletData() {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null

            try {
                Log.d(TAG, "Loading wallet data...")

                // Load wallet balance
                walletRepository.getWalletBalance().onSuccess { wallet ->
                    Log.d(TAG, "Wallet balance loaded: ₹${wallet.balance}")
                }.onFailure { exception ->
                    Log.e(TAG, "Error loading wallet balance", exception)
                    // The balance itself is not stored here; only a failure changes state, by
                    // setting the error.
                    _error.value = exception.message
                }

                // Load transactions
                walletRepository.getTransactions().onSuccess { transactions ->
                    Log.d(TAG, "Loaded ${transactions.size} transactions")
                    _transactions.value = transactions
                }.onFailure { exception ->
                    Log.e(TAG, "Error loading transactions", exception)
                    // Keeps the first failure's message: if the balance fetch already failed, a
                    // transaction failure is only logged.
                    if (_error.value == null) {
                        _error.value = exception.message
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error loading wallet data", e)
                // Catches exceptions thrown outside the Result, and uses a fixed message when the
                // exception has none.
                _error.value = e.message ?: "Failed to load wallet data"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Refetches the balance without touching isLoading or error. Failures are only logged, so a
     * background refresh never puts an error message on screen.
     */
    fun refreshBalance() {
        viewModelScope.launch {
            try {
                Log.d(TAG, "Refreshing wallet balance...")
                walletRepository.getWalletBalance().onSuccess { wallet ->
                    Log.d(TAG, "Wallet balance refreshed: ₹${wallet.balance}")
                }.onFailure { exception ->
                    Log.e(TAG, "Error refreshing wallet balance", exception)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error refreshing wallet balance", e)
            }
        }
    }

    /**
     * Runs in the caller's coroutine and returns the repository Result unchanged, turning any
     * thrown exception into Result.failure. Unlike submitWithdrawal, it starts no balance refresh.
     */
    suspend fun addMoney(request: AddMoneyRequest): Result<AddMoneyResponse> {
        return try {
            Log.d(TAG, "Adding money: ₹${request.amount} via ${request.paymentMethod}")
            Log.d(TAG, "Transaction ID: ${request.transactionId}")

            val result = walletRepository.addMoney(request)

            result.onSuccess { response ->
                Log.d(TAG, "Money added successfully: ₹${response.amount}")
                Log.d(TAG, "New balance: ₹${response.newBalance}")
                Log.d(TAG, "Transaction ID: ${response.transactionId}")
            }.onFailure { exception ->
                Log.e(TAG, "Error adding money", exception)
            }

            result
        } catch (e: Exception) {
            Log.e(TAG, "Exception during add money", e)
            Result.failure(e)
        }
    }

    /**
     * Returns the repository Result as is. On success it also starts refreshBalance, which runs in
     * its own viewModelScope coroutine, so this method returns before that refresh finishes.
     */
    suspend fun submitWithdrawal(request: WithdrawalRequest): Result<WithdrawalResponse> {
        return try {
            Log.d(TAG, "Submitting withdrawal request: ₹${request.amount} via ${request.withdrawalMethod}")

            val result = walletRepository.withdraw(request)

            result.onSuccess { response ->
                Log.d(TAG, "Withdrawal request submitted successfully: ${response.transactionId ?: "No transaction ID"}")
                Log.d(TAG, "Response status: ${response.status}, message: ${response.message}")
                // Refresh balance to reflect new withdrawal
                refreshBalance()
            }.onFailure { exception ->
                Log.e(TAG, "Error submitting withdrawal request", exception)
            }

            result
        } catch (e: Exception) {
            Log.e(TAG, "Exception during withdrawal", e)
            Result.failure(e)
        }
    }

    fun loadWithdrawalAvailability() {
        viewModelScope.launch {
            try {
                Log.d(TAG, "Loading withdrawal availability...")

                // There are two failure levels: a failed Result sets the error, while a reply
                // whose success flag is false is only logged and keeps the previous availability.
                walletRepository.getWithdrawalAvailability().onSuccess { response ->
                    if (response.success) {
                        _withdrawalAvailability.value = response.data
                        Log.d(TAG, "Withdrawal availability loaded: isAvailable=${response.data.isAvailable}, " +
                                "openTime=${response.data.withdrawalOpenTime}, closeTime=${response.data.withdrawalCloseTime}, " +
                                "min=${response.data.minWithdrawal}, max=${response.data.maxWithdrawal}")
                    } else {
                        Log.w(TAG, "Failed to load withdrawal availability")
                    }
                }.onFailure { exception ->
                    Log.e(TAG, "Error loading withdrawal availability", exception)
                    _error.value = exception.message
                }
            } catch (e: Exception) {
                Log.e(TAG, "Exception loading withdrawal availability", e)
                _error.value = e.message ?: "Failed to load withdrawal availability"
            }
        }
    }

    /**
     * The type string goes to NoticeApi unchanged; any failure gives an empty list rather than an
     * error message.
     */
    fun loadInformationNotices(type: String) {
        viewModelScope.launch {
            try {
                Log.d(TAG, "Loading information notices for type: $type")

                val response = noticeApi.getInformationNotices(type)

                if (response.success) {
                    _informationNotices.value = response.data.notices
                    // Logs the server's count field, which can differ from the number of notices
                    // actually stored.
                    Log.d(TAG, "Loaded ${response.data.count} information notices")
                } else {
                    Log.w(TAG, "Failed to load information notices")
                    _informationNotices.value = emptyList()
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error loading information notices", e)
                _informationNotices.value = emptyList()
            }
        }
    }

    /**
     * On failure nothing changes: the previous payment methods stay and no error is shown.
     */
    fun loadPaymentMethods() {
        viewModelScope.launch {
            try {
                Log.d(TAG, "Loading saved payment methods...")

                val result = walletRepository.getPaymentMethods()

                result.onSuccess { paymentMethods ->
                    Log.d(TAG, "Payment methods loaded: GPay=${paymentMethods.gpay}, Paytm=${paymentMethods.paytm}, PhonePe=${paymentMethods.phonepe}")
                    _paymentMethods.value = paymentMethods
                }.onFailure { exception ->
                    Log.e(TAG, "Error loading payment methods", exception)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Exception loading payment methods", e)
            }
        }
    }

    /**
     * Matching ignores case, so "GPay" becomes "gpay" and builds a request with only the gpay
     * field set. The list returned by the server then replaces the whole payment methods value.
     */
    fun updatePaymentMethod(paymentType: String, upiId: String) {
        viewModelScope.launch {
            try {
                Log.d(TAG, "Updating payment method: $paymentType with UPI ID: $upiId")

                val request = when (paymentType.lowercase()) {
                    "phonepe" -> PaymentMethodsRequest(phonepe = upiId)
                    "gpay" -> PaymentMethodsRequest(gpay = upiId)
                    "paytm" -> PaymentMethodsRequest(paytm = upiId)
                    else -> {
                        Log.e(TAG, "Invalid payment type: $paymentType")
                        // An unknown type ends the coroutine before any network call, and sets no
                        // error.
                        return@launch
                    }
                }

                val result = walletRepository.updatePaymentMethods(request)

                result.onSuccess { paymentMethods ->
                    Log.d(TAG, "Payment method updated successfully: $paymentMethods")
                    _paymentMethods.value = paymentMethods
                }.onFailure { exception ->
                    Log.e(TAG, "Error updating payment method", exception)
                    _error.value = exception.message
                }
            } catch (e: Exception) {
                Log.e(TAG, "Exception updating payment method", e)
                _error.value = e.message ?: "Failed to update payment method"
            }
        }
    }

    /**
     * Reads through BankRepository, while updateBankDetails writes through WalletRepository.
     */
    fun loadBankDetails() {
        viewModelScope.launch {
            try {
                Log.d(TAG, "Loading bank details...")

                val result = bankRepository.getUserBankDetails()

                result.onSuccess { bankDetails ->
                    Log.d(TAG, "Bank details loaded successfully")
                    _bankDetails.value = bankDetails
                }.onFailure { exception ->
                    Log.e(TAG, "Error loading bank details", exception)
                    _error.value = exception.message
                }
            } catch (e: Exception) {
                Log.e(TAG, "Exception loading bank details", e)
                _error.value = e.message ?: "Failed to load bank details"
            }
        }
    }

    /**
     * On success it calls loadBankDetails, which starts its own coroutine, so bankDetails is
     * updated some time after this method has already returned the Result.
     */
    suspend fun updateBankDetails(request: BankDetailsRequest): Result<BankDetailsResponse> {
        return try {
            Log.d(TAG, "Updating bank details...")

            val result = walletRepository.updateBankDetails(request)

            result.onSuccess { response ->
                Log.d(TAG, "Bank details updated successfully")
                // Reload bank details after update
                loadBankDetails()
            }.onFailure { exception ->
                Log.e(TAG, "Error updating bank details", exception)
            }

            result
        } catch (e: Exception) {
            Log.e(TAG, "Exception updating bank details", e)
            Result.failure(e)
        }
    }

    /**
     * Get list of available UPI merchants
     */
    suspend fun getUpiMerchants(): Result<List<UpiMerchant>> {
        // The merchant list is not kept in any state flow; each call fetches again, and only the
        // caller sees the Result.
        return try {
            Log.d(TAG, "Fetching UPI merchants...")

            val result = walletRepository.getUpiMerchants()

            result.onSuccess { merchants ->
                Log.d(TAG, "Loaded ${merchants.size} UPI merchants")
            }.onFailure { exception ->
                Log.e(TAG, "Error fetching UPI merchants", exception)
            }

            result
        } catch (e: Exception) {
            Log.e(TAG, "Exception fetching UPI merchants", e)
            Result.failure(e)
        }
    }

    /**
     * Get financial limits (min/max deposit and withdrawal)
     */
    suspend fun getFinancialLimits(): Result<FinancialLimits> {
        // As with UPI merchants, the limits are returned to the caller and never cached; the
        // success branch only logs the min and max for deposits and withdrawals.
        return try {
            Log.d(TAG, "Fetching financial limits...")

            val result = walletRepository.getFinancialLimits()

            result.onSuccess { limits ->
                Log.d(TAG, "Deposit: ₹${limits.deposit.min} - ₹${limits.deposit.max}")
                Log.d(TAG, "Withdrawal: ₹${limits.withdrawal.min} - ₹${limits.withdrawal.max}")
            }.onFailure { exception ->
                Log.e(TAG, "Error fetching financial limits", exception)
            }

            result
        } catch (e: Exception) {
            Log.e(TAG, "Exception fetching financial limits", e)
            Result.failure(e)
        }
    }
}
