/*
 * Declares Retrofit suspend endpoints for registering, logging in, logging out and resetting or
 * changing a password, each as a POST against a path relative to the client's base URL. Register
 * and login return AuthResponse directly, while the other three wrap their payload in the generic
 * ApiResponse envelope.
 */
package com.seltalio.data.remote.api

import com.seltalio.data.model.ApiResponse
import com.seltalio.data.model.AuthResponse
import com.seltalio.data.model.ChangePasswordRequest
import com.seltalio.data.model.ForgotPasswordRequest
import com.seltalio.data.model.LoginRequest
import com.seltalio.data.model.RegisterRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {
    @POST("userRegistration")
    suspend fun register(@Body request: RegisterRequest): AuthResponse
    
    @POST("userLogin")
    suspend fun login(@Body request: LoginRequest): AuthResponse
    
    /**
     * Takes no parameters, so the request carries no body.
     */
    @POST("logout")
    suspend fun logout(): ApiResponse<LogoutResponse>
    
    @POST("forgotPassword")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequest): ApiResponse<ForgotPasswordResponse>
    
    @POST("changePassword")
    suspend fun changePassword(@Body request: ChangePasswordRequest): ApiResponse<ChangePasswordResponse>
}
