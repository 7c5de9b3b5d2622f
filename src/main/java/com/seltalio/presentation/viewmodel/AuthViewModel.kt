/*
 * Holds sign-in state for Compose screens and forwards each account action to AuthRepository,
 * reporting the outcome through a (Boolean, String) callback. Each network action runs in
 * viewModelScope, sets isLoading for its duration and clears it in a finally block, so the flag
 * resets on success, failure or a thrown exception. A successful login or registration stores the
 * returned user in currentUser and starts a separate coroutine that registers a push token; the
 * same registration also starts at construction when the repository reports an existing session.
 * Login and registration failure texts pass through keyword matchers that turn them into fixed
 * user-facing messages, falling back to the raw text.
 */
package com.seltalio.presentation.viewmodel

import android.content.Context
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltalio.data.model.User
import com.seltalio.data.repository.AuthRepository
import com.seltalio.data.repository.PushNotificationRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The application context is used only by saveLanguage, to write the language into
 * SharedPreferences.
 */
@HiltViewModel
class AuthViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val authRepository: AuthRepository,
    private val pushNotificationRepository: PushNotificationRepository
) : ViewModel() {
    
    companion object {
        private const val TAG = "AuthViewModel"
    }

    /**
     * Compose reads this to show progress; it is written only inside this class, by the five
     * callback-based actions.
     */
    var isLoading by mutableStateOf(false)
        private set

    /**
     * Set only after a successful login or registration and cleared only by a successful logout;
     * checkLoginStatus does not fill it, so it stays null after a restart even when isLoggedIn()
     * is true.
     */
    var currentUser by mutableStateOf<User?>(null)
        private set

    init {
        // Check login status when ViewModel is created
        checkLoginStatus()
    }

    /**
     * Called from init, so it runs at construction; its only effect is starting push token
     * registration.
     */
    private fun checkLoginStatus() {
        if (isLoggedIn()) {
            Log.d(TAG, "User already logged in, registering push token...")
            // Auto-register push token when user is already logged in
            registerPushTokenInBackground()
        }
    }

    /**
     * Failure reaches onResult by three routes: a failed Result, a successful Result whose
     * response flag is not true, or a thrown exception; each message goes through parseLoginError.
     */
    fun login(username: String, password: String, onResult: (Boolean, String) -> Unit) {
        viewModelScope.launch {
            isLoading = true
            try {
                val result = authRepository.login(username, password)
                if (result.isSuccess) {
                    val authResponse = result.getOrNull()
                    if (authResponse?.success == true) {
                        // Login prefers member over data, while register checks them in the
                        // opposite order.
                        currentUser = authResponse.member ?: authResponse.data
                        // Register push token after successful login
                        registerPushTokenInBackground()
                        // registerPushTokenInBackground only launches a coroutine, so this
                        // callback usually runs before the token request finishes.
                        onResult(true, authResponse.message)
                    } else {
                        // A successful Result holding a null response also ends here, with "Login
                        // failed" as the text.
                        val errorMessage = authResponse?.message ?: "Login failed"
                        val userFriendlyMessage = parseLoginError(errorMessage)
                        onResult(false, userFriendlyMessage)
                    }
                } else {
                    val errorMessage = result.exceptionOrNull()?.message ?: "Login failed"
                    val userFriendlyMessage = parseLoginError(errorMessage)
                    onResult(false, userFriendlyMessage)
                }
            } catch (e: Exception) {

                val errorMessage = e.message ?: "Login failed"
                val userFriendlyMessage = parseLoginError(errorMessage)
                onResult(false, userFriendlyMessage)
            } finally {
                // Runs after every path, including the catch, so the UI never stays stuck in the
                // loading state.
                isLoading = false
            }
        }
    }

    fun register(
        username: String,
        phone: String,
        email: String,
        password: String,
        onResult: (Boolean, String) -> Unit
    ) {
        viewModelScope.launch {
            isLoading = true
            try {
                val result = authRepository.register(username, phone, email, password)
                if (result.isSuccess) {
                    val authResponse = result.getOrNull()
                    if (authResponse?.success == true) {
                        // Registration takes data first and falls back to member.
                        currentUser = authResponse.data ?: authResponse.member
                        // Register push token after successful registration
                        registerPushTokenInBackground()
                        onResult(true, authResponse.message)
                    } else {
                        val errorMessage = authResponse?.message ?: "Registration failed"
                        val userFriendlyMessage = parseRegistrationError(errorMessage)
                        onResult(false, userFriendlyMessage)
                    }
                } else {
                    val errorMessage = result.exceptionOrNull()?.message ?: "Registration failed"
                    val userFriendlyMessage = parseRegistrationError(errorMessage)
                    onResult(false, userFriendlyMessage)
                }
            } catch (e: Exception) {

                val errorMessage = e.message ?: "Registration failed"
                val userFriendlyMessage = parseRegistrationError(errorMessage)
                onResult(false, userFriendlyMessage)
            } finally {
                isLoading = false
            }
        }
    }

    /**
     * Unlike login and registration, failure texts here are passed to onResult unchanged, with no
     * keyword mapping.
     */
    fun forgotPassword(memberMobile: String, onResult: (Boolean, String) -> Unit) {
        viewModelScope.launch {
            isLoading = true
            try {
                val result = authRepository.forgotPassword(memberMobile)
                if (result.isSuccess) {
                    // A null success value still counts as success and uses the default message.
                    val message = result.getOrNull() ?: "Password reset instructions sent"
                    onResult(true, message)
                } else {
                    val errorMessage = result.exceptionOrNull()?.message ?: "Failed to send reset instructions"
                    onResult(false, errorMessage)
                }
            } catch (e: Exception) {
                val errorMessage = e.message ?: "Failed to send reset instructions"
                onResult(false, errorMessage)
            } finally {
                isLoading = false
            }
        }
    }

    /**
     * All three fields go to the repository as given; nothing here compares newPassword with
     * confirmPassword.
     */
    fun changePassword(
        currentPassword: String,
        newPassword: String,
        confirmPassword: String,
        onResult: (Boolean, String) -> Unit
    ) {
        viewModelScope.launch {
            isLoading = true
            try {
                val result = authRepository.changePassword(currentPassword, newPassword, confirmPassword)
                if (result.isSuccess) {
                    val message = result.getOrNull() ?: "Password changed successfully"
                    onResult(true, message)
                } else {
                    val errorMessage = result.exceptionOrNull()?.message ?: "Failed to change password"
                    onResult(false, errorMessage)
                }
            } catch (e: Exception) {
                val errorMessage = e.message ?: "Failed to change password"
                onResult(false, errorMessage)
            } finally {
                isLoading = false
            }
        }
    }

    /**
     * currentUser is cleared only when the repository reports success; on a failed Result or
     * exception the user stays set.
     */
    fun logout(onResult: (Boolean, String) -> Unit) {
        viewModelScope.launch {
            isLoading = true
            try {
                val result = authRepository.logout()
                if (result.isSuccess) {
                    currentUser = null
                    val message = result.getOrNull() ?: "Logged out successfully"
                    onResult(true, message)
                } else {
                    val errorMessage = result.exceptionOrNull()?.message ?: "Logout failed"
                    onResult(false, errorMessage)
                }
            } catch (e: Exception) {
                val errorMessage = e.message ?: "Logout failed"
                onResult(false, errorMessage)
            } finally {
                isLoading = false
            }
        }
    }

    /**
     * Not a suspend function, so the init path can call it directly.
     */
    fun isLoggedIn(): Boolean {
        return authRepository.isLoggedIn()
    }

    /**
     * Suspend function: callers must already be inside a coroutine.
     */
    suspend fun isFirstTime(): Boolean {
        return authRepository.isFirstTime()
    }

    suspend fun setFirstTimeDone() {
        authRepository.setFirstTimeDone()
    }

    /**
     * Writes the code to two places: first the repository, then the "app_language" key in the
     * "language_prefs" file. If the repository call throws, the SharedPreferences write is
     * skipped. Errors are only logged, and there is no callback.
     */
    fun saveLanguage(languageCode: String) {
        viewModelScope.launch {
            try {
                authRepository.saveLanguage(languageCode)
                // Also save to shared preferences
                val sharedPrefs = context.getSharedPreferences("language_prefs", Context.MODE_PRIVATE)
                // apply() commits the change asynchronously and returns without reporting write
                // errors.
                sharedPrefs.edit().putString("app_language", languageCode).apply()
                Log.d(TAG, "Language saved: $languageCode")
            } catch (e: Exception) {
                Log.e(TAG, "Error saving language", e)
            }
        }
    }

    /**
     * Reads from the repository only, not from the SharedPreferences copy that saveLanguage also
     * writes.
     */
    suspend fun getLanguage(): String {
        return authRepository.getLanguage()
    }
    
    /**
     * Automatically register push token in the background
     */
    private fun registerPushTokenInBackground() {
        // Runs in its own coroutine, so login and register do not wait for it and the token result
        // never reaches their onResult; failures are only logged.
        viewModelScope.launch {
            try {
                Log.d(TAG, "Auto-registering push token...")
                val result = pushNotificationRepository.registerPushToken()
                if (result.isSuccess) {
                    Log.d(TAG, "Push token registered successfully: ${result.getOrNull()}")
                } else {
                    Log.w(TAG, "Failed to register push token: ${result.exceptionOrNull()?.message}")
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error auto-registering push token", e)
            }
        }
    }
    
    /**
     * Matches case-insensitively, and the first matching branch wins. For example, "User Not
     * Found" lowers to "user not found" and maps to "Account not found. Please register first.",
     * while text matching no branch is returned with its original casing.
     */
    private fun parseLoginError(errorMessage: String): String {
        val lowerError = errorMessage.lowercase()
        return when {
            // "404" is a plain substring check, so any message containing those digits lands in
            // this branch.
            lowerError.contains("user not found") || 
            lowerError.contains("user does not exist") ||
            lowerError.contains("no user found") ||
            lowerError.contains("account not found") ||
            lowerError.contains("member not found") ||
            lowerError.contains("404") -> "Account not found. Please register first."
            
            // "authentication failed" and "invalid credentials" are also reported as a wrong
            // password.
            lowerError.contains("invalid password") ||
            lowerError.contains("incorrect password") ||
            lowerError.contains("wrong password") ||
            lowerError.contains("password is incorrect") ||
            lowerError.contains("password mismatch") ||
            lowerError.contains("authentication failed") ||
            lowerError.contains("invalid credentials") -> "Incorrect password. Please try again."
            
            lowerError.contains("invalid username") ||
            lowerError.contains("invalid phone") ||
            lowerError.contains("invalid mobile") -> "Invalid phone number. Please check and try again."
            
            lowerError.contains("account disabled") ||
            lowerError.contains("account suspended") ||
            lowerError.contains("account blocked") -> "Your account has been disabled. Please contact support."
            
            // Checked before the server branch, so "network error 500" maps to the network
            // message.
            lowerError.contains("network") ||
            lowerError.contains("connection") ||
            lowerError.contains("timeout") -> "Network error. Please check your connection and try again."
            
            // Same substring rule as "404": any text containing "500" maps here unless an earlier
            // branch matched.
            lowerError.contains("500") ||
            lowerError.contains("server error") ||
            lowerError.contains("internal error") -> "Server error. Please try again later."
            
            else -> errorMessage
        }
    }
    
    /**
     * Same first-match, case-insensitive scheme as parseLoginError, but with registration
     * categories. For example, "Phone already exists" contains "already exists" and maps to
     * "Account already exists. Please login instead."
     */
    private fun parseRegistrationError(errorMessage: String): String {
        val lowerError = errorMessage.lowercase()
        return when {
            // "already exists" alone covers the more specific phone, mobile, email and user
            // variants listed after it.
            lowerError.contains("already exists") ||
            lowerError.contains("already registered") ||
            lowerError.contains("user already exists") ||
            lowerError.contains("phone already exists") ||
            lowerError.contains("mobile already exists") ||
            lowerError.contains("email already exists") ||
            lowerError.contains("duplicate") ||
            lowerError.contains("409") -> "Account already exists. Please login instead."
            
            // Checked before the username branch, so a text containing both "invalid phone" and
            // "invalid username" gets the phone message.
            lowerError.contains("invalid phone") ||
            lowerError.contains("invalid mobile") -> "Invalid phone number. Please enter a valid number."
            
            lowerError.contains("invalid email") -> "Invalid email address. Please enter a valid email."
            
            lowerError.contains("password too short") ||
            lowerError.contains("weak password") -> "Password is too weak. Please use a stronger password."
            
            lowerError.contains("invalid username") -> "Invalid username. Please choose a different username."
            
            lowerError.contains("network") ||
            lowerError.contains("connection") ||
            lowerError.contains("timeout") -> "Network error. Please check your connection and try again."
            
            // As in parseLoginError, network keywords are tested first, so this branch is reached
            // only when none of them appear.
            lowerError.contains("500") ||
            lowerError.contains("server error") ||
            lowerError.contains("internal error") -> "Server error. Please try again later."
            
            else -> errorMessage
        }
    }
}
