/*
 * Wraps the remote profile, wallet and push-token calls and pairs each with the local cache held
 * by TokenManager. The two plain reads, getProfile and getWalletBalance, catch failures and fall
 * back to cached values or fixed defaults instead of reporting an error. The other calls return a
 * Result. A successful profile update or detailed fetch overwrites the cached UserProfile. A
 * confirmed push-token registration stores the token locally, and removal clears the local copy
 * whether or not the server call succeeds.
 */
package com.seltalio.data.repository

import com.seltalio.data.local.TokenManager
import com.seltalio.data.model.UserProfile
import com.seltalio.data.remote.api.Address
import com.seltalio.data.remote.api.DetailedProfile
import com.seltalio.data.remote.api.ProfileApi
import com.seltalio.data.remote.api.RemovePushTokenRequest
import com.seltalio.data.remote.api.UpdateProfileRequest
import com.seltalio.data.remote.api.UpdatePushTokenRequest
import com.seltalio.presentation.components.getUserFriendlyErrorMessage
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

@Singleton
class ProfileRepository @Inject constructor(
    private val profileApi: ProfileApi,
    private val tokenManager: TokenManager
) {
    /**
     * Returns the server profile when the response is successful and carries data. Unlike
     * updateProfile and getDetailedProfile, it does not write that profile back to the cache.
     */
    suspend fun getProfile(): UserProfile {
        try {
            val response = profileApi.getProfile()
            if (response.success && response.data != null) {
                return response.data
            }
        } catch (e: Exception) {
            // Fall through to cached data or default
        }
        // This is reached after a failed response or a thrown call. A cached profile wins if
        // present; otherwise callers get a placeholder with an empty id, the name "Guest User" and
        // a 0.0 balance.
        return tokenManager.getUserProfile() ?: UserProfile(
            id = "",
            name = "Guest User",
            mobile = "",
            email = null,
            walletBalance = 0.0
        )
    }
    
    /**
     * A successful response is returned as is. Every other outcome ends in the cached balance, or
     * 0.0 when nothing is cached.
     */
    suspend fun getWalletBalance(): Double {
        try {
            val response = profileApi.getWalletBalance()
            if (response.success && response.data != null) {
                return response.data
            }
            // A response that arrives but is unsuccessful or has no data falls back to the cached
            // balance, as a thrown call does.
            return tokenManager.getWalletBalance() ?: 0.0
        } catch (e: Exception) {
            // Fall through to cached data or default
        }
        return tokenManager.getWalletBalance() ?: 0.0
    }
    
    /**
     * The optional arguments default to null and go into the request unchanged. The Result holds
     * the full DetailedProfile, while only five of its fields reach the cache.
     */
    suspend fun updateProfile(
        memberName: String,
        memberEmail: String,
        pin: String? = null,
        dateOfBirth: String? = null,
        gender: String? = null,
        address: Address? = null
    ): Result<DetailedProfile> {
        return try {
            val request = UpdateProfileRequest(
                memberName = memberName,
                memberEmail = memberEmail,
                pin = pin,
                dateOfBirth = dateOfBirth,
                gender = gender,
                address = address
            )
            val response = profileApi.updateProfile(request)
            if (response.success && response.data != null) {
                // Keeps only id, name, mobile, email and walletBalance. getDetailedProfile repeats
                // this same mapping, so a change to UserProfile must update both places.
                val userProfile = UserProfile(
                    id = response.data.id,
                    name = response.data.name,
                    mobile = response.data.mobile,
                    email = response.data.email,
                    walletBalance = response.data.walletBalance
                )
                tokenManager.saveUserProfile(userProfile)
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "Profile update failed"))
            }
        } catch (e: HttpException) {
            val errorMessage = "HTTP ${e.code()}"
            Result.failure(Exception(getUserFriendlyErrorMessage(errorMessage)))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }
    
    /**
     * Get detailed profile information and cache it as the user profile.
     * Fails if no authentication token is stored.
     */
    suspend fun getDetailedProfile(): Result<DetailedProfile> {
        return try {
            // Check if user has authentication token
            val token = tokenManager.getToken()
            // The token is only checked for null, and the network is not contacted when it is
            // missing. This return exits the whole method from inside the try.
            if (token == null) {
                return Result.failure(Exception("User not authenticated. Please login first."))
            }
            
            // Make API call
            val response = profileApi.getDetailedProfile()
            if (response.success && response.data != null) {
                // Update cached user profile
                val userProfile = UserProfile(
                    id = response.data.id,
                    name = response.data.name,
                    mobile = response.data.mobile,
                    email = response.data.email,
                    walletBalance = response.data.walletBalance
                )
                tokenManager.saveUserProfile(userProfile)
                Result.success(response.data)
            } else {
                Result.failure(Exception("Failed to fetch profile details: No data returned"))
            }
        } catch (e: Exception) {
            // The original exception is kept as the cause. Unlike the update methods, its message
            // is not passed through getUserFriendlyErrorMessage.
            Result.failure(Exception("Error loading profile: ${e.message}", e))
        }
    }
    
    suspend fun updatePushToken(
        pushToken: String,
        deviceType: String = "android",
        deviceName: String? = null
    ): Result<String> {
        return try {
            val request = UpdatePushTokenRequest(
                pushToken = pushToken,
                deviceType = deviceType,
                deviceName = deviceName
            )
            val response = profileApi.updatePushToken(request)
            if (response.success && response.data != null) {
                // The token is saved locally only after the server accepts it, so the cached value
                // tracks the last confirmed registration.
                tokenManager.savePushToken(pushToken)
                Result.success(response.data.message)
            } else {
                Result.failure(Exception(response.message ?: "Failed to update push token"))
            }
        } catch (e: HttpException) {
            val errorMessage = "HTTP ${e.code()}"
            Result.failure(Exception(getUserFriendlyErrorMessage(errorMessage)))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }
    
    suspend fun removePushToken(pushToken: String): Result<String> {
        return try {
            val request = RemovePushTokenRequest(pushToken = pushToken)
            val response = profileApi.removePushToken(request)
            // The local token is cleared as soon as the call returns, before the response is
            // checked, and the catch clears it too. Every branch reports success, so callers
            // cannot tell from the Result that the server failed.
            tokenManager.clearPushToken()
            if (response.success && response.data != null) {
                Result.success(response.data.message)
            } else {
                Result.success("Push token removed successfully")
            }
        } catch (e: Exception) {
            // Clear locally even if server call fails
            tokenManager.clearPushToken()
            Result.success("Push token removed successfully")
        }
    }
    
    /**
     * Reads the local copy only, with no network call.
     */
    suspend fun getPushToken(): String? {
        return tokenManager.getPushToken()
    }
}
