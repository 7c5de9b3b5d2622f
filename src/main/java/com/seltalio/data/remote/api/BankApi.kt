/*
 * Declares Retrofit suspend endpoints for a user's bank data in two groups: calls on fixed paths
 * that read or update a single set of bank details and payment methods, and a bankDetails
 * collection whose records are addressed by id. The bankDetails path lists with GET and creates
 * with POST, and each id route puts the caller's bankId into the URL path.
 */
package com.seltalio.data.remote.api

import com.seltalio.data.model.ApiResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface BankApi {
    @GET("getBankDetails")
    suspend fun getUserBankDetails(): ApiResponse<UserBankDetails>
    
    @PUT("updateBankDetails")
    suspend fun updateUserBankDetails(@Body request: UpdateUserBankDetailsRequest): ApiResponse<UpdateBankDetailsResponse>
    
    @PUT("updatePaymentMethods")
    suspend fun updatePaymentMethods(@Body request: UpdatePaymentMethodsRequest): ApiResponse<UpdatePaymentMethodsResponse>
    
    @GET("bankDetails")
    suspend fun getBankDetails(): ApiResponse<List<BankDetail>>
    
    @POST("bankDetails")
    suspend fun addBankDetails(@Body request: AddBankDetailRequest): ApiResponse<BankDetail>
    
    @PUT("bankDetails/{id}")
    suspend fun updateBankDetails(
        @Path("id") bankId: String,
        @Body request: UpdateBankDetailRequest
    ): ApiResponse<BankDetail>
    
    /**
     * Marks the record with the given id as primary, sends no body and returns that record.
     */
    @PUT("bankDetails/{id}/setPrimary")
    suspend fun setPrimaryAccount(@Path("id") bankId: String): ApiResponse<BankDetail>
    
    @DELETE("bankDetails/{id}")
    suspend fun deleteBankDetails(@Path("id") bankId: String): ApiResponse<DeleteBankResponse>
}
