package com.seltalio.data.remote.api

import com.seltalio.data.model.AddMoneyRequest
import com.seltalio.data.model.AddMoneyResponse
import com.seltalio.data.model.ApiResponse
import com.seltalio.data.model.BankDetailsRequest
import com.seltalio.data.model.BankDetailsResponse
import com.seltalio.data.model.FinancialLimitsResponse
import com.seltalio.data.model.PaymentMethods
import com.seltalio.data.model.PaymentMethodsRequest
import com.seltalio.data.model.PaymentVerificationRequest
import com.seltalio.data.model.Transaction
import com.seltalio.data.model.TransactionHistoryResponse
import com.seltalio.data.model.UpiMerchantsResponse
import com.seltalio.data.model.WalletBalance
import com.seltalio.data.model.WithdrawalAvailabilityResponse
import com.seltalio.data.model.WithdrawalRequest
import com.seltalio.data.model.WithdrawalResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API interface for wallet-related operations
 */
interface WalletApi {
    
    /**
     * Get wallet balance
     * @return Wallet balance information
     */
    @GET("wallet/balance")
    suspend fun getWalletBalance(): ApiResponse<WalletBalance>
    
    /**
     * Get transaction history
     * @param page Page number for pagination
     * @param limit Number of items per page
     * @param type Filter by transaction type (optional)
     * @return Transaction history response
     */
    @GET("transectionHistory")
    suspend fun getTransactions(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 10000,
        @Query("type") type: String? = null
    ): ApiResponse<TransactionHistoryResponse>
    
    /**
     * Get transaction by ID
     * @param transactionId Transaction ID
     * @return Transaction details
     */
    @GET("wallet/transactions/{id}")
    suspend fun getTransaction(
        @Path("id") transactionId: String
    ): ApiResponse<Transaction>
    
    /**
     * Add money to wallet
     * @param request Add money request
     * @return Add money response
     */
    @POST("addMoney")
    suspend fun addMoney(@Body request: AddMoneyRequest): ApiResponse<AddMoneyResponse>
    
    /**
     * Get payment methods
     * @return Payment methods
     */
    @GET("getPaymentMethods")
    suspend fun getPaymentMethods(): ApiResponse<PaymentMethods>
    
    /**
     * Update payment methods
     * @param request Payment methods update request
     * @return Updated payment methods
     */
    @PUT("updatePaymentMethods")
    suspend fun updatePaymentMethods(@Body request: PaymentMethodsRequest): ApiResponse<PaymentMethods>
    
    /**
     * Verify payment
     * @param request Payment verification request
     * @return Verification response
     */
    @POST("wallet/verifyPayment")
    suspend fun verifyPayment(
        @Body request: PaymentVerificationRequest
    ): ApiResponse<String>
    
    /**
     * Get available UPI merchants
     * @return Available UPI merchants
     */
    @GET("upi-merchants")
    suspend fun getUpiMerchants(): UpiMerchantsResponse
    
    /**
     * Get withdrawal availability status
     * @return Withdrawal availability information
     */
    @GET("withdrawalAvailability")
    suspend fun getWithdrawalAvailability(): WithdrawalAvailabilityResponse
    
    /**
     * Get financial limits
     * @return Financial limits information
     */
    @GET("financialLimits")
    suspend fun getFinancialLimits(): FinancialLimitsResponse
    
    /**
     * Create withdrawal request
     * @param request Withdrawal request details
     * @return Withdrawal response
     */
    @POST("withdrawalrequest")
    suspend fun withdraw(@Body request: WithdrawalRequest): ApiResponse<WithdrawalResponse>
    
    /**
     * Update bank details
     * @param request Bank details update request
     * @return Updated bank details
     */
    @PUT("updateBankDetails")
    suspend fun updateBankDetails(
        @Body request: BankDetailsRequest
    ): ApiResponse<BankDetailsResponse>
}
