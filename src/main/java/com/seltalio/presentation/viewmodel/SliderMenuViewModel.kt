/*
 * Holds the side menu's state. On creation it loads the profile, wallet balance and the stored
 * language, notification and picture settings into one state object, published as a read-only
 * StateFlow. Each public method replaces that state with an updated copy. Language and
 * notification changes are saved through TokenManager first and only then shown. Logout runs the
 * repository call and the local clears in a coroutine, then calls the caller's callback.
 */
package com.seltalio.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltalio.data.local.TokenManager
import com.seltalio.data.repository.AuthRepository
import com.seltalio.data.repository.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SliderMenuViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val tokenManager: TokenManager
) : ViewModel() {

    /**
     * Only this class writes the state; observers get the read-only view below.
     */
    private val _uiState = MutableStateFlow(SliderMenuUiState())
    val uiState: StateFlow<SliderMenuUiState> = _uiState.asStateFlow()

    init {
        // Loading starts as soon as Hilt builds the ViewModel, so the first collected state may
        // still hold defaults.
        loadUserProfile()
    }

    private fun loadUserProfile() {
        viewModelScope.launch {
            // All five reads share one try. If any of them throws, every field keeps its previous
            // value and only error is set.
            try {
                val profile = profileRepository.getProfile()
                val balance = profileRepository.getWalletBalance().toDouble()
                // A missing stored language falls back to "en", and a null notification preference
                // is shown as enabled.
                val currentLanguage = tokenManager.getLanguage() ?: "en"
                val notificationsEnabled = tokenManager.getNotificationPreference()
                val profilePicture = tokenManager.getProfilePicture()

                _uiState.update {
                    it.copy(
                        userProfile = profile,
                        balance = balance,
                        currentLanguage = currentLanguage,
                        notificationsEnabled = notificationsEnabled ?: true,
                        profilePictureUrl = profilePicture
                    )
                }
            } catch (e: Exception) {
                // This stores the exception's message, which may itself be null.
                _uiState.update { it.copy(error = e.message) }
            }
        }
    }

    fun toggleLanguageModal() {
        // This flips the flag rather than setting it, so two calls close the modal again.
        _uiState.update { it.copy(showLanguageModal = !it.showLanguageModal) }
    }

    fun setLanguage(language: String) {
        viewModelScope.launch {
            // The save runs before the state update, so the UI shows the new language only after
            // the write returns.
            tokenManager.saveLanguage(language)
            _uiState.update { it.copy(currentLanguage = language) }
        }
    }

    fun toggleNotifications(enabled: Boolean) {
        viewModelScope.launch {
            tokenManager.saveNotificationPreference(enabled)
            _uiState.update { it.copy(notificationsEnabled = enabled) }
        }
    }

    fun logout(onLoggedOut: () -> Unit = {}) {
        viewModelScope.launch {
            try {
                // The repository clears the local token and user info even when the remote logout
                // fails, so the user is logged out either way.
                authRepository.logout()
                
                // Clear local storage
                tokenManager.clearToken()
                tokenManager.clearUserInfo()
            } catch (e: Exception) {
                // Failures during logout are ignored
            }
            // This runs after the try/catch, so the callback fires whether or not logout
            // succeeded. If authRepository.logout throws, both clears are skipped.
            onLoggedOut()
        }
    }
}
