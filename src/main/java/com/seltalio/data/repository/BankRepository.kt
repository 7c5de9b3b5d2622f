/*
 * Turns signed-in bank and payment-method operations into Result values for callers. Each method
 * first asks TokenManager for a token and returns a failure before any network call when none is
 * stored. It then calls the matching BankApi endpoint and unwraps the response envelope. A call
 * succeeds only when the success flag is set and, except for delete, the data is non-null;
 * otherwise the server's message or a fixed fallback text becomes the failure. No state is kept
 * between calls, so the methods can run in any order.
 */
package com.seltalio.data.repository

import android.util.Log
import com.seltalio.data.local.TokenManager
import com.seltalio.data.remote.api.AddBankDetailRequest
import com.seltalio.data.remote.api.BankApi
import com.seltalio.data.remote.api.BankDetail
import com.seltalio.data.remote.api.PaymentMethods
import com.seltalio.data.remote.api.UpdateBankDetailRequest
import com.seltalio.data.remote.api.UpdateBankDetailsResponse
import com.seltalio.data.remote.api.UpdatePaymentMethodsRequest
import com.seltalio.data.remote.api.UpdatePaymentMethodsResponse
import com.seltalio.data.remote.api.UpdateUserBankDetailsRequest
import com.seltalio.data.remote.api.UserBankDetails
import com.seltalio.presentation.components.getUserFriendlyErrorMessage
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

/**
 * Wraps each bank and payment-method call in Result. No public method throws for failed calls;
 * HTTP and other exceptions come back as Result.failure with a message from
 * getUserFriendlyErrorMessage. A coroutine CancellationException is an Exception, so it is caught
 * here too, except in getUserBankDetails, which passes it on.
 */
@Singleton
class BankRepository @Inject constructor(
    private val bankApi: BankApi,
    private val tokenManager: TokenManager
) {
    
    /**
     * Fetches the single bank and payment record for the current user. "No record yet" is reported
     * as a failure whose message is exactly NO_BANK_DETAILS_FOUND, so callers can tell it apart
     * from real errors by comparing the message text.
     */
    suspend fun getUserBankDetails(): Result<UserBankDetails> {
        return try {
            val token = tokenManager.getToken()
            if (token == null) {
                return Result.failure(Exception("User not authenticated. Please login first."))
            }
            
            val response = bankApi.getUserBankDetails()
            if (response.success && response.data != null) {
                // Check if data is empty
                val data = response.data
                // A successful envelope whose payload reports itself empty is treated the same as
                // a 404. It becomes the NO_BANK_DETAILS_FOUND failure rather than a success with
                // blank fields.
                if (data.isEmpty()) {
                    Log.d("BankRepository", "Bank details data is empty")
                    // Return a special failure that indicates no bank details
                    Result.failure(Exception("NO_BANK_DETAILS_FOUND"))
                } else {
                    Result.success(data)
                }
            } else {
                // Both a false success flag and a missing payload land here. The server's message
                // wins, and the fixed text is used only when that message is null.
                Result.failure(Exception(response.message ?: "Failed to fetch bank details"))
            }
        } catch (e: HttpException) {
            // Only a 404 maps to the sentinel. It skips getUserFriendlyErrorMessage so the
            // sentinel text reaches the caller unchanged.
            if (e.code() == 404) {
                // 404 means no bank details found, return special error
                Log.d("BankRepository", "No bank details found (404)")
                Result.failure(Exception("NO_BANK_DETAILS_FOUND"))
            } else {
                // Other status codes are turned into a short string first. For example, a 503
                // becomes "HTTP 503", which getUserFriendlyErrorMessage then converts into the
                // displayed text.
                Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }
    
    /**
     * Sends the full account fields plus an optional UPI id. upiId defaults to null, so callers
     * that omit it still send the request with that field null.
     */
    suspend fun updateUserBankDetails(
        accountHolderName: String,
        accountNumber: String,
        bankName: String,
        ifscCode: String,
        upiId: String? = null
    ): Result<UserBankDetails> {
        return try {
            val token = tokenManager.getToken()
            if (token == null) {
                return Result.failure(Exception("User not authenticated. Please login first."))
            }
            
            val request = UpdateUserBankDetailsRequest(
                accountHolderName = accountHolderName,
                accountNumber = accountNumber,
                bankName = bankName,
                ifscCode = ifscCode,
                upiId = upiId
            )
            
            val response = bankApi.updateUserBankDetails(request)
            if (response.success && response.data != null) {
                // The update response nests its payload one level deeper than the fetch response.
                // The returned UserBankDetails is therefore taken from data.data, not from data.
                Result.success(response.data.data)
            } else {
                Result.failure(Exception(response.message ?: "Failed to update bank details"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }
    
    /**
     * All three payment handles are optional and default to null. A call with no arguments still
     * sends a request in which every field is null.
     */
    suspend fun updatePaymentMethods(
        phonepe: String? = null,
        gpay: String? = null,
        paytm: String? = null
    ): Result<PaymentMethods> {
        return try {
            val token = tokenManager.getToken()
            if (token == null) {
                return Result.failure(Exception("User not authenticated. Please login first."))
            }
            
            val request = UpdatePaymentMethodsRequest(
                phonepe = phonepe,
                gpay = gpay,
                paytm = paytm
            )
            
            val response = bankApi.updatePaymentMethods(request)
            if (response.success && response.data != null) {
                // As in updateUserBankDetails, the payload is unwrapped from the nested data.data.
                Result.success(response.data.data)
            } else {
                Result.failure(Exception(response.message ?: "Failed to update payment methods"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }
    
    /**
     * Returns the list of bank entries. A successful response with an empty list comes back as a
     * success with zero items, unlike getUserBankDetails, which turns empty data into a failure.
     */
    suspend fun getBankDetails(): Result<List<BankDetail>> {
        return try {
            val token = tokenManager.getToken()
            if (token == null) {
                return Result.failure(Exception("User not authenticated. Please login first."))
            }
            
            val response = bankApi.getBankDetails()
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "Failed to fetch bank details"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }
    
    /**
     * Every field, including accountType, is required here. The created entry returned by the
     * server is passed back as the success value.
     */
    suspend fun addBankDetails(
        accountHolderName: String,
        bankName: String,
        accountNumber: String,
        ifscCode: String,
        accountType: String
    ): Result<BankDetail> {
        return try {
            val token = tokenManager.getToken()
            if (token == null) {
                return Result.failure(Exception("User not authenticated. Please login first."))
            }
            
            val request = AddBankDetailRequest(
                accountHolderName = accountHolderName,
                bankName = bankName,
                accountNumber = accountNumber,
                ifscCode = ifscCode,
                accountType = accountType
            )
            
            val response = bankApi.addBankDetails(request)
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "Failed to add bank details"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }
    
    /**
     * Only bankId is required, and it goes in the request path rather than the body. The other
     * fields are nullable and copied into the request as given, null included.
     */
    suspend fun updateBankDetails(
        bankId: String,
        accountHolderName: String? = null,
        bankName: String? = null,
        accountNumber: String? = null,
        ifscCode: String? = null,
        accountType: String? = null
    ): Result<BankDetail> {
        return try {
            val token = tokenManager.getToken()
            if (token == null) {
                return Result.failure(Exception("User not authenticated. Please login first."))
            }
            
            val request = UpdateBankDetailRequest(
                accountHolderName = accountHolderName,
                bankName = bankName,
                accountNumber = accountNumber,
                ifscCode = ifscCode,
                accountType = accountType
            )
            
            val response = bankApi.updateBankDetails(bankId, request)
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "Failed to update bank details"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }
    
    /**
     * Success depends only on the response's success flag. The response data is not read, so the
     * value on success is the constant true.
     */
    suspend fun deleteBankDetails(bankId: String): Result<Boolean> {
        return try {
            val token = tokenManager.getToken()
            if (token == null) {
                return Result.failure(Exception("User not authenticated. Please login first."))
            }
            
            val response = bankApi.deleteBankDetails(bankId)
            if (response.success) {
                Result.success(true)
            } else {
                Result.failure(Exception(response.message ?: "Failed to delete bank details"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }
    
    /**
     * Marks the entry with this id as primary and returns the entry the server sends back. A
     * success flag with no data still counts as a failure.
     */
    suspend fun setPrimaryAccount(bankId: String): Result<BankDetail> {
        return try {
            val token = tokenManager.getToken()
            if (token == null) {
                return Result.failure(Exception("User not authenticated. Please login first."))
            }
            
            val response = bankApi.setPrimaryAccount(bankId)
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "Failed to set primary account"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }
}
