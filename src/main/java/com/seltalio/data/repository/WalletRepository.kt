/*
 * Wraps the wallet and profile network calls in Result values, so callers get either data or an
 * exception with a readable message instead of a thrown error. Each suspend method calls one
 * WalletApi or ProfileApi endpoint and checks the response envelope's success flag, and usually
 * its data. HTTP errors are turned into messages built from the error body. The wallet balance is
 * read from the detailed profile and saved to TokenManager, which is then both the fallback when
 * that call throws and the source of the balance flows. addMoney, withdraw and verifyPayment call
 * getWalletBalance after a successful response, so the stored balance is refreshed.
 */
package com.seltalio.data.repository

import com.seltalio.data.local.TokenManager
import com.seltalio.data.model.AddMoneyRequest
import com.seltalio.data.model.AddMoneyResponse
import com.seltalio.data.model.BankDetailsRequest
import com.seltalio.data.model.BankDetailsResponse
import com.seltalio.data.model.FinancialLimits
import com.seltalio.data.model.PaymentMethods
import com.seltalio.data.model.PaymentMethodsRequest
import com.seltalio.data.model.PaymentVerificationRequest
import com.seltalio.data.model.Transaction
import com.seltalio.data.model.UpiMerchant
import com.seltalio.data.model.WalletBalance
import com.seltalio.data.model.WithdrawalAvailabilityResponse
import com.seltalio.data.model.WithdrawalRequest
import com.seltalio.data.model.WithdrawalResponse
import com.seltalio.data.remote.api.ProfileApi
import com.seltalio.data.remote.api.WalletApi
import com.seltalio.presentation.components.getUserFriendlyErrorMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WalletRepository @Inject constructor(
    private val walletApi: WalletApi,
    private val profileApi: ProfileApi,
    private val tokenManager: TokenManager
) {
    /**
     * Reads the balance from the detailed profile rather than from a wallet endpoint. A response
     * with success false or null data becomes a failure directly, without consulting the cached
     * balance; only a thrown exception reaches the cache fallback below.
     */
    suspend fun getWalletBalance(): Result<WalletBalance> {
        return try {
            // Wallet balance comes from the detailed profile
            val response = profileApi.getDetailedProfile()
            if (response.success && response.data != null) {
                val balance = response.data.walletBalance
                // Saved before the result is built, so a later call whose request throws can still
                // return this value from the catch branch.
                tokenManager.saveWalletBalance(balance)
                
                // Fall back to the current time when the profile has no last login
                val nowIso = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US)
                    .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(java.util.Date())
                Result.success(WalletBalance(
                    balance = balance,
                    lastUpdated = response.data.lastLoginAt ?: nowIso
                ))
            } else {
                Result.failure(Exception("Failed to fetch wallet balance"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Try to get cached balance
            val cachedBalance = tokenManager.getWalletBalance()
            if (cachedBalance != null) {
                // Here lastUpdated is epoch milliseconds written as decimal text, not the
                // yyyy-MM-dd'T'HH:mm:ss'Z' form used on the success path, so anything reading this
                // field can receive either format.
                Result.success(WalletBalance(
                    balance = cachedBalance,
                    lastUpdated = System.currentTimeMillis().toString()
                ))
            } else {
                Result.failure(e)
            }
        }
    }
    
    /**
     * Exposes TokenManager's nullable balance stream unchanged.
     */
    fun getWalletBalanceFlow(): Flow<Double?> {
        return tokenManager.walletBalanceFlow
    }

    /**
     * The JvmName renames the JVM getter, which would otherwise be getWalletBalanceFlow and clash
     * with the function above. Null balances map to 0.0, so collectors of this property cannot
     * tell a zero balance from a missing value.
     */
    @get:JvmName("walletBalanceFlowProperty")
    val walletBalanceFlow: Flow<Double> get() = getWalletBalanceFlow().map { it ?: 0.0 }
    
    /**
     * Only the success flag is checked; data is passed through as it is.
     */
    suspend fun getFinancialLimits(): Result<FinancialLimits> {
        return try {
            val response = walletApi.getFinancialLimits()
            if (response.success) {
                Result.success(response.data)
            } else {
                Result.failure(Exception("Failed to fetch financial limits"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * Sends a top-up request. When the envelope has success true and non-null data, the stored
     * balance is refreshed and the data is returned. Otherwise the server message, or a default
     * text, becomes the failure.
     */
    suspend fun addMoney(request: AddMoneyRequest): Result<AddMoneyResponse> {
        return try {
            android.util.Log.d("WalletRepository", "=== ADD MONEY API CALL ===")
            android.util.Log.d("WalletRepository", "Request Object: $request")
            android.util.Log.d("WalletRepository", "  amount: ${request.amount}")
            android.util.Log.d("WalletRepository", "  transactionId: ${request.transactionId}")
            android.util.Log.d("WalletRepository", "  upiRefId: ${request.upiRefId}")
            android.util.Log.d("WalletRepository", "  paymentMethod: ${request.paymentMethod}")
            
            val response = walletApi.addMoney(request)
            
            android.util.Log.d("WalletRepository", "API Response - Success: ${response.success}, Message: ${response.message}, Data: ${response.data}")
            
            // The Result of the refresh is ignored, so the add-money outcome does not depend on
            // whether fetching the balance worked.
            if (response.success && response.data != null) {
                // Fetch updated wallet balance
                getWalletBalance()
                Result.success(response.data)
            } else {
                val errorMsg = response.message ?: "Failed to add money"
                android.util.Log.e("WalletRepository", "API returned error: $errorMsg")
                Result.failure(Exception(errorMsg))
            }
        } catch (e: retrofit2.HttpException) {
            // Reading the error body can itself throw. The inner try keeps that failure from
            // escaping the handler and substitutes a placeholder text.
            val errorBody = try {
                e.response()?.errorBody()?.string() ?: "No error body"
            } catch (ex: Exception) {
                "Could not parse error body"
            }
            android.util.Log.e("WalletRepository", "HTTP ${e.code()} Error in addMoney")
            android.util.Log.e("WalletRepository", "Error Body: $errorBody")
            val friendlyMessage = getUserFriendlyErrorMessage("HTTP ${e.code()}: $errorBody")
            Result.failure(Exception(friendlyMessage))
        } catch (e: Exception) {
            android.util.Log.e("WalletRepository", "Exception in addMoney: ${e.message}", e)
            Result.failure(e)
        }
    }
    
    /**
     * Sends a withdrawal request and follows the same envelope checks and balance refresh as
     * addMoney. For HTTP errors, it tries to pass on only the server's message field rather than
     * the whole body.
     */
    suspend fun withdraw(request: WithdrawalRequest): Result<WithdrawalResponse> {
        return try {
            android.util.Log.d("WalletRepository", "=== WITHDRAWAL REQUEST API CALL ===")
            android.util.Log.d("WalletRepository", "Amount: ₹${request.amount}")
            android.util.Log.d("WalletRepository", "Method: ${request.withdrawalMethod}")
            
            val response = walletApi.withdraw(request)
            
            android.util.Log.d("WalletRepository", "Response - Success: ${response.success}, Message: ${response.message}")
            
            if (response.success && response.data != null) {
                // Fetch updated wallet balance
                getWalletBalance()
                Result.success(response.data)
            } else {
                val errorMsg = response.message ?: "Failed to withdraw"
                android.util.Log.e("WalletRepository", "API returned error: $errorMsg")
                Result.failure(Exception(errorMsg))
            }
        } catch (e: retrofit2.HttpException) {
            val errorBody = try {
                // The body is read once into this local and then reused for both logging and
                // parsing, because reading the response body consumes it.
                val jsonErrorBody = e.response()?.errorBody()?.string()
                android.util.Log.d("WalletRepository", "Error body JSON: $jsonErrorBody")
                
                // Extract just the message field from JSON
                if (jsonErrorBody != null && jsonErrorBody.contains("\"message\"")) {
                    val messageStart = jsonErrorBody.indexOf("\"message\":\"") + 11
                    val messageEnd = jsonErrorBody.indexOf("\"", messageStart)
                    // indexOf returns -1 when the exact pattern is missing, which makes
                    // messageStart 10, so the test > 10 detects that case. A body written with a
                    // space, as "message": "x", fails the search, and the whole body is used
                    // instead.
                    if (messageStart > 10 && messageEnd > messageStart) {
                        jsonErrorBody.substring(messageStart, messageEnd)
                    } else {
                        jsonErrorBody
                    }
                } else {
                    // When the body has no "message" key, the raw body text is passed on, or a
                    // placeholder if there is no body.
                    jsonErrorBody ?: "No error body"
                }
            } catch (ex: Exception) {
                "Could not parse error body"
            }
            android.util.Log.e("WalletRepository", "HTTP ${e.code()} Error in withdraw")
            android.util.Log.e("WalletRepository", "Error Message: $errorBody")
            val friendlyMessage = getUserFriendlyErrorMessage("HTTP ${e.code()}: $errorBody")
            Result.failure(Exception(friendlyMessage))
        } catch (e: Exception) {
            android.util.Log.e("WalletRepository", "Exception in withdraw: ${e.message}", e)
            Result.failure(e)
        }
    }
    
    /**
     * Success needs only the flag; when data is null, the call still succeeds with a default
     * confirmation text. The stored balance is refreshed before the result is returned.
     */
    suspend fun verifyPayment(request: PaymentVerificationRequest): Result<String> {
        return try {
            val response = walletApi.verifyPayment(request)
            if (response.success) {
                // Fetch updated wallet balance
                getWalletBalance()
                Result.success(response.data ?: "Payment verified successfully")
            } else {
                Result.failure(Exception(response.message ?: "Payment verification failed"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * limit defaults to 10000, so a single page request covers up to that many entries. Only the
     * transactions list is returned; totalPages and page are logged and then dropped.
     */
    suspend fun getTransactions(page: Int = 1, limit: Int = 10000, type: String? = null): Result<List<Transaction>> {
        return try {
            android.util.Log.d("WalletRepository", "=== GET TRANSACTION HISTORY API CALL ===")
            android.util.Log.d("WalletRepository", "Fetching all transactions with page=$page, limit=$limit, type=$type")
            val response = walletApi.getTransactions(page, limit, type)
            android.util.Log.d("WalletRepository", "Response - Success: ${response.success}, Message: ${response.message}")
            android.util.Log.d("WalletRepository", "Response data: ${response.data}")
            
            if (response.success && response.data != null) {
                val transactions = response.data.transactions
                android.util.Log.d("WalletRepository", "✅ Loaded ${transactions.size} transactions from API")
                android.util.Log.d("WalletRepository", "Total pages: ${response.data.totalPages}, Current page: ${response.data.page}")
                
                // Log first few transactions for debugging
                if (transactions.isNotEmpty()) {
                    android.util.Log.d("WalletRepository", "First 3 transactions:")
                    transactions.take(3).forEachIndexed { index, txn ->
                        android.util.Log.d("WalletRepository", "  [$index] ID=${txn.id}, Type=${txn.transactionType}, Amount=₹${txn.amount}, Status=${txn.status}, Desc=${txn.description}")
                    }
                } else {
                    android.util.Log.w("WalletRepository", "⚠️ Transactions list is empty!")
                }
                
                Result.success(transactions)
            } else {
                val errorMsg = response.message ?: "Failed to fetch transactions"
                android.util.Log.e("WalletRepository", "❌ API returned error: $errorMsg")
                android.util.Log.e("WalletRepository", "Response success=${response.success}, data=${response.data}")
                Result.failure(Exception(errorMsg))
            }
        } catch (e: kotlinx.serialization.SerializationException) {
            android.util.Log.e("WalletRepository", "❌ JSON Parsing Error in getTransactions")
            android.util.Log.e("WalletRepository", "Error: ${e.message}", e)
            android.util.Log.e("WalletRepository", "This usually means the API response format doesn't match the Transaction model")
            Result.failure(Exception("Failed to parse transaction data: ${e.message}"))
        } catch (e: retrofit2.HttpException) {
            val errorBody = try {
                e.response()?.errorBody()?.string() ?: "No error body"
            } catch (ex: Exception) {
                "Could not parse error body"
            }
            android.util.Log.e("WalletRepository", "❌ HTTP ${e.code()} Error in getTransactions")
            android.util.Log.e("WalletRepository", "Error Body: $errorBody")
            // Unlike addMoney and withdraw, this returns the raw "HTTP code: body" text without
            // passing it through getUserFriendlyErrorMessage.
            Result.failure(Exception("HTTP ${e.code()}: $errorBody"))
        } catch (e: Exception) {
            android.util.Log.e("WalletRepository", "❌ Exception in getTransactions: ${e.message}", e)
            android.util.Log.e("WalletRepository", "Exception type: ${e.javaClass.simpleName}")
            Result.failure(e)
        }
    }
    
    /**
     * Fetches one transaction by id. A false flag or null data becomes a failure that carries the
     * server message when there is one.
     */
    suspend fun getTransaction(transactionId: String): Result<Transaction> {
        return try {
            val response = walletApi.getTransaction(transactionId)
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "Failed to fetch transaction"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * Both a false flag and null data count as failure; the server message is preferred over the
     * default text.
     */
    suspend fun getPaymentMethods(): Result<PaymentMethods> {
        return try {
            val response = walletApi.getPaymentMethods()
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "Failed to fetch payment methods"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * Sends the new payment methods and returns the server's resulting PaymentMethods, under the
     * same flag and data checks as the read call.
     */
    suspend fun updatePaymentMethods(request: PaymentMethodsRequest): Result<PaymentMethods> {
        return try {
            val response = walletApi.updatePaymentMethods(request)
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "Failed to update payment methods"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * Only the bank name and the account number's last four digits are logged before sending.
     */
    suspend fun updateBankDetails(request: BankDetailsRequest): Result<BankDetailsResponse> {
        return try {
            android.util.Log.d("WalletRepository", "=== UPDATE BANK DETAILS API CALL ===")
            // takeLast(4) returns the whole string when the account number has fewer than four
            // characters.
            android.util.Log.d("WalletRepository", "Request: ${request.bankName}, account ending ${request.accountNumber.takeLast(4)}")
            
            val response = walletApi.updateBankDetails(request)
            
            android.util.Log.d("WalletRepository", "Response - Success: ${response.success}, Message: ${response.message}")
            
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                val errorMsg = response.message ?: "Failed to update bank details"
                android.util.Log.e("WalletRepository", "API returned error: $errorMsg")
                Result.failure(Exception(errorMsg))
            }
        } catch (e: retrofit2.HttpException) {
            val errorBody = try {
                e.response()?.errorBody()?.string() ?: "No error body"
            } catch (ex: Exception) {
                "Could not parse error body"
            }
            android.util.Log.e("WalletRepository", "HTTP ${e.code()} Error in updateBankDetails")
            android.util.Log.e("WalletRepository", "Error Body: $errorBody")
            val friendlyMessage = getUserFriendlyErrorMessage("HTTP ${e.code()}: $errorBody")
            Result.failure(Exception(friendlyMessage))
        } catch (e: Exception) {
            android.util.Log.e("WalletRepository", "Exception in updateBankDetails: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * The whole response envelope is returned, and its success flag is never checked, so callers
     * must inspect success themselves. data is read without a null check for the logging below.
     */
    suspend fun getWithdrawalAvailability(): Result<WithdrawalAvailabilityResponse> {
        return try {
            android.util.Log.d("WalletRepository", "=== GET WITHDRAWAL AVAILABILITY API CALL ===")
            val response = walletApi.getWithdrawalAvailability()
            
            android.util.Log.d("WalletRepository", "Response - Success: ${response.success}")
            android.util.Log.d("WalletRepository", "  isAvailable: ${response.data.isAvailable}")
            android.util.Log.d("WalletRepository", "  openTime: ${response.data.withdrawalOpenTime}")
            android.util.Log.d("WalletRepository", "  closeTime: ${response.data.withdrawalCloseTime}")
            android.util.Log.d("WalletRepository", "  currentTime: ${response.data.currentTime}")
            android.util.Log.d("WalletRepository", "  minWithdrawal: ${response.data.minWithdrawal}")
            android.util.Log.d("WalletRepository", "  maxWithdrawal: ${response.data.maxWithdrawal}")
            
            Result.success(response)
        } catch (e: retrofit2.HttpException) {
            val errorBody = try {
                e.response()?.errorBody()?.string() ?: "No error body"
            } catch (ex: Exception) {
                "Could not parse error body"
            }
            android.util.Log.e("WalletRepository", "HTTP ${e.code()} Error in getWithdrawalAvailability")
            android.util.Log.e("WalletRepository", "Error Body: $errorBody")
            val friendlyMessage = getUserFriendlyErrorMessage("HTTP ${e.code()}: $errorBody")
            Result.failure(Exception(friendlyMessage))
        } catch (e: Exception) {
            android.util.Log.e("WalletRepository", "Exception in getWithdrawalAvailability: ${e.message}", e)
            Result.failure(e)
        }
    }
    
    /**
     * An empty merchant list is treated as a failure, just like a false flag, so callers never
     * receive an empty success.
     */
    suspend fun getUpiMerchants(): Result<List<UpiMerchant>> {
        return try {
            android.util.Log.d("WalletRepository", "=== GET UPI MERCHANTS API CALL ===")
            val response = walletApi.getUpiMerchants()
            
            android.util.Log.d("WalletRepository", "Response - Success: ${response.success}")
            
            if (response.success && response.data.merchants.isNotEmpty()) {
                // Merchants without a displayOrder sort as 999, so they come after any order below
                // 999. sortedBy is stable, so ties keep the server's order. For example, orders
                // [2, null, 1] come out as [1, 2, null].
                val sortedMerchants = response.data.merchants.sortedBy { it.displayOrder ?: 999 }
                android.util.Log.d("WalletRepository", "Loaded ${sortedMerchants.size} UPI merchants")
                sortedMerchants.forEach { merchant ->
                    android.util.Log.d("WalletRepository", "  - ${merchant.merchantName}: ${merchant.upiId}")
                }
                Result.success(sortedMerchants)
            } else {
                android.util.Log.e("WalletRepository", "No merchants found")
                Result.failure(Exception("No UPI merchants available"))
            }
        } catch (e: retrofit2.HttpException) {
            val errorBody = try {
                e.response()?.errorBody()?.string() ?: "No error body"
            } catch (ex: Exception) {
                "Could not parse error body"
            }
            android.util.Log.e("WalletRepository", "HTTP ${e.code()} Error in getUpiMerchants")
            android.util.Log.e("WalletRepository", "Error Body: $errorBody")
            // HTTP failures here yield a fixed message; the error body is only logged and is not
            // passed to the caller.
            Result.failure(Exception("Failed to load UPI merchants"))
        } catch (e: Exception) {
            android.util.Log.e("WalletRepository", "Exception in getUpiMerchants: ${e.message}", e)
            Result.failure(e)
        }
    }
}
