/*
 * Obtains this device's Firebase Cloud Messaging token, caches it in private SharedPreferences and
 * reports it to the backend along with a device type and name. registerPushToken chains
 * getFCMToken and then updatePushToken, and every suspending method returns a Result instead of
 * throwing. The cached token and a "sent" flag live in the same preferences file. The flag is set
 * to true only after the backend reports success, and it is reset only through clearTokenSentFlag.
 */
package com.seltalio.data.repository

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.seltalio.data.remote.api.PushNotificationApi
import com.seltalio.data.remote.api.UpdatePushTokenRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await

@Singleton
class PushNotificationRepository @Inject constructor(
    private val pushNotificationApi: PushNotificationApi,
    @ApplicationContext private val context: Context
) {
    companion object {
        private const val TAG = "PushNotificationRepo"
        private const val PREFS_NAME = "matka_prefs"
        private const val KEY_FCM_TOKEN = "fcm_token"
        private const val KEY_TOKEN_SENT = "fcm_token_sent"
    }

    /**
     * Opened once per singleton instance and shared by the token cache and the sent flag, so every
     * method below reads and writes the same file.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Get FCM token from Firebase
     */
    suspend fun getFCMToken(): Result<String> {
        return try {
            // await suspends until the Firebase task completes, and a failed task throws, which
            // lands in the catch below.
            val token = FirebaseMessaging.getInstance().token.await()
            // Save token to SharedPreferences
            prefs.edit().putString(KEY_FCM_TOKEN, token).apply()
            Log.d(TAG, "FCM Token retrieved")
            Result.success(token)
        } catch (e: Exception) {
            Log.e(TAG, "Error getting FCM token", e)
            // Classifies the failure by substring match on the message. A null message falls
            // through to the else arm and is interpolated as "null". Only the message text
            // survives, not the original exception.
            val errorMsg = when {
                e.message?.contains("FIS_AUTH_ERROR") == true -> 
                    "Firebase not configured. Please add google-services.json file from Firebase Console."
                e.message?.contains("SERVICE_NOT_AVAILABLE") == true -> 
                    "Firebase service unavailable. Please check your internet connection."
                else -> "Failed to get push token: ${e.message}"
            }
            Result.failure(Exception(errorMsg))
        }
    }

    /**
     * Get cached FCM token from SharedPreferences
     */
    fun getCachedFCMToken(): String? {
        // Returns null until getFCMToken has succeeded at least once on this install.
        return prefs.getString(KEY_FCM_TOKEN, null)
    }

    /**
     * Update push token on backend
     */
    suspend fun updatePushToken(token: String): Result<String> {
        return try {
            val deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
            val request = UpdatePushTokenRequest(
                pushToken = token,
                deviceType = "android",
                deviceName = deviceName
            )

            val response = pushNotificationApi.updatePushToken(request)

            // A reply with success false becomes a failure carrying the server's message, and the
            // sent flag keeps its previous value.
            if (response.success) {
                // Mark token as sent to backend
                prefs.edit().putBoolean(KEY_TOKEN_SENT, true).apply()
                Log.d(TAG, "Push token updated successfully: ${response.message}")
                Result.success(response.message)
            } else {
                Log.e(TAG, "Failed to update push token: ${response.message}")
                Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error updating push token", e)
            Result.failure(e)
        }
    }

    /**
     * Register FCM token with backend
     */
    suspend fun registerPushToken(): Result<String> {
        return try {
            // Get FCM token first
            val tokenResult = getFCMToken()
            if (tokenResult.isFailure) {
                // The failure already carries the user-facing message built in getFCMToken, so it
                // is passed through unchanged.
                return Result.failure(tokenResult.exceptionOrNull() ?: Exception("Failed to get FCM token"))
            }

            // After the isFailure check the value is present, so this fallback only satisfies the
            // nullable type.
            val token = tokenResult.getOrNull() ?: return Result.failure(Exception("Token is null"))

            // Send token to backend
            updatePushToken(token)
        } catch (e: Exception) {
            Log.e(TAG, "Error registering push token", e)
            Result.failure(e)
        }
    }

    /**
     * Check if token has been sent to backend
     */
    fun isTokenSent(): Boolean {
        // Defaults to false when the flag has never been written.
        return prefs.getBoolean(KEY_TOKEN_SENT, false)
    }

    /**
     * Clear token sent flag
     */
    fun clearTokenSentFlag() {
        prefs.edit().putBoolean(KEY_TOKEN_SENT, false).apply()
    }
}
