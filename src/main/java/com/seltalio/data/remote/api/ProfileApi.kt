/*
 * Retrofit suspend calls for the user profile: reading and updating it, uploading a picture,
 * reading the wallet balance, and registering or removing a push token. Most responses are wrapped
 * in ApiResponse, while updateProfile and getDetailedProfile return their own response types.
 */
package com.seltalio.data.remote.api

import com.seltalio.data.model.ApiResponse
import com.seltalio.data.model.UserProfile
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ProfileApi {
    @GET("profile")
    suspend fun getProfile(): ApiResponse<UserProfile>

    @POST("updateProfile")
    suspend fun updateProfile(@Body request: UpdateProfileRequest): UpdateProfileResponse

    @GET("profileDetails")
    suspend fun getDetailedProfile(): DetailedProfileResponse

    @Multipart
    @POST("profile/picture")
    suspend fun uploadProfilePicture(
        @Part image: MultipartBody.Part
    ): ApiResponse<ProfilePictureResponse>

    @GET("wallet/balance")
    suspend fun getWalletBalance(): ApiResponse<Double>

    @POST("updatePushToken")
    suspend fun updatePushToken(@Body request: UpdatePushTokenRequest): ApiResponse<PushTokenResponse>

    // Retrofit's @DELETE does not allow a request body
    @HTTP(method = "DELETE", path = "removePushToken", hasBody = true)
    suspend fun removePushToken(@Body request: RemovePushTokenRequest): ApiResponse<PushTokenResponse>
}
