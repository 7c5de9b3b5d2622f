/*
 * Wraps AuthApi calls in Result and keeps the session stored in TokenManager in step with the
 * server. Each network method turns an HttpException into an Exception carrying the server's error
 * text and passes other exceptions through unchanged. The remaining methods read or write stored
 * flags and fall back to defaults when nothing is stored.
 */
package com.seltalio.data.repository

import com.seltalio.data.local.TokenManager
import com.seltalio.data.model.AuthResponse
import com.seltalio.data.model.ChangePasswordRequest
import com.seltalio.data.model.ForgotPasswordRequest
import com.seltalio.data.model.LoginRequest
import com.seltalio.data.model.RegisterRequest
import com.seltalio.data.remote.api.AuthApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException

/**
 * Login and registration store the token and the user through TokenManager; logout clears them.
 */
@Singleton
class AuthRepository @Inject constructor(
    private val authApi: AuthApi,
    private val tokenManager: TokenManager
) {
    suspend fun login(username: String, password: String): Result<AuthResponse> {
        return try {
            val response = authApi.login(LoginRequest(username = username, password = password))
            // Session data is saved only when the server reports success, but the response is
            // returned either way, so callers must check response.success.
            if (response.success) saveSession(response)
            Result.success(response)
        } catch (e: HttpException) {
            Result.failure(Exception(httpErrorMessage(e)))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun register(username: String, phone: String, email: String, password: String): Result<AuthResponse> {
        return try {
            val response = authApi.register(
                RegisterRequest(username = username, mobile = phone, email = email, password = password)
            )
            if (response.success) saveSession(response)
            Result.success(response)
        } catch (e: HttpException) {
            Result.failure(Exception(httpErrorMessage(e)))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun forgotPassword(memberMobile: String): Result<String> {
        return try {
            val response = authApi.forgotPassword(ForgotPasswordRequest(memberMobile = memberMobile))
            if (response.success) {
                // Success text prefers the payload's message, then the envelope's message, then a
                // fixed default.
                Result.success(response.data?.message ?: response.message ?: "Password reset instructions sent")
            } else {
                Result.failure(Exception(response.message ?: "Failed to send reset instructions"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(httpErrorMessage(e)))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun changePassword(currentPassword: String, newPassword: String, confirmPassword: String): Result<String> {
        return try {
            val response = authApi.changePassword(
                ChangePasswordRequest(
                    currentPassword = currentPassword,
                    newPassword = newPassword,
                    confirmPassword = confirmPassword
                )
            )
            if (response.success) {
                // The order is reversed from forgotPassword: here the envelope's message wins over
                // the payload's.
                Result.success(response.message ?: response.data?.message ?: "Password changed successfully")
            } else {
                Result.failure(Exception(response.message ?: "Failed to change password"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(httpErrorMessage(e)))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The local session is cleared even when the server call fails, so logout always succeeds.
     */
    suspend fun logout(): Result<String> {
        // Any failure of the server call, including an HTTP error, just leaves message null.
        val message = try {
            authApi.logout().message
        } catch (e: Exception) {
            null
        }
        tokenManager.clearToken()
        tokenManager.clearUserInfo()
        return Result.success(message ?: "Logged out successfully")
    }

    /**
     * Not suspend: reads the stored token once, blocking.
     */
    fun isLoggedIn(): Boolean {
        // runBlocking waits on the calling thread for the suspend read; only a null token counts
        // as logged out, so an empty stored token still returns true.
        return runBlocking { tokenManager.getToken() } != null
    }

    suspend fun isFirstTime(): Boolean {
        // When no flag is stored, the user counts as a first-time user.
        return tokenManager.isFirstTime() ?: true
    }

    suspend fun setFirstTimeDone() {
        tokenManager.setFirstTimeDone()
    }

    suspend fun saveLanguage(languageCode: String) {
        tokenManager.saveLanguage(languageCode)
    }

    suspend fun getLanguage(): String {
        // Falls back to the code "en" when no language has been saved.
        return tokenManager.getLanguage() ?: "en"
    }

    private suspend fun saveSession(response: AuthResponse) {
        // When the response has no token, nothing is written, and any previously stored token
        // stays in place.
        response.token?.let { tokenManager.saveToken(it) }
        // User data comes from member first, then from data; if both are null, the method returns
        // having saved only the token.
        val user = response.member ?: response.data ?: return
        tokenManager.saveUserInfo(user.id, user.name, user.mobile, user.email)
        tokenManager.saveWalletBalance(user.walletBalance)
    }

    /**
     * The server's "message" from the error body when there is one, else "HTTP <code>".
     */
    private fun httpErrorMessage(e: HttpException): String {
        return try {
            // A missing response or error body becomes an empty string, which fails to parse and
            // ends in the catch.
            val body = e.response()?.errorBody()?.string().orEmpty()
            // For example, the error body {"message":"Invalid password"} yields Invalid password,
            // while a non-JSON body on a 401 yields HTTP 401.
            Json.parseToJsonElement(body).jsonObject["message"]?.jsonPrimitive?.content
        } catch (x: Exception) {
            null
        } ?: "HTTP ${e.code()}"
    }
}
