/*
 * Loads contact settings from the market repository into a state flow for a contact screen,
 * starting as soon as the view model is created. Each load marks the state as loading, then stores
 * either the settings or the exception's message, and logs how many entries each contact channel
 * has.
 */
package com.seltalio.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltalio.data.repository.MarketRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private const val TAG = "ContactViewModel"

@HiltViewModel
class ContactViewModel @Inject constructor(
    private val marketRepository: MarketRepository
) : ViewModel() {
    
    private val _uiState = MutableStateFlow(ContactUiState())
    val uiState: StateFlow<ContactUiState> = _uiState.asStateFlow()
    
    init {
        loadContactSettings()
    }
    
    fun loadContactSettings() {
        viewModelScope.launch {
            Log.d(TAG, "Loading contact settings...")
            // update applies the change against the latest state, and clearing the error first
            // keeps a stale message from showing during a retry.
            _uiState.update { it.copy(isLoading = true, error = null) }
            
            try {
                val contactSettings = marketRepository.getContactSettings()
                Log.d(TAG, "Contact settings loaded: ${contactSettings.telegramGroups.size} Telegram groups," +
                        " ${contactSettings.whatsappNumbers.size} WhatsApp numbers," +
                        " ${contactSettings.supportNumbers.size} support numbers," +
                        " ${contactSettings.emailAddresses.size} email addresses")
                
                _uiState.update { 
                    it.copy(
                        isLoading = false,
                        contactSettings = contactSettings
                    )
                }
            } catch (e: Exception) {
                // On failure contactSettings is left as it was, so settings from an earlier load
                // can still show beside the error.
                Log.e(TAG, "Error loading contact settings", e)
                _uiState.update { 
                    it.copy(
                        isLoading = false,
                        error = e.message ?: "Failed to load contact settings"
                    )
                }
            }
        }
    }
    
    /**
     * Only adds a log line; the state handling is that of loadContactSettings.
     */
    fun refresh() {
        Log.d(TAG, "Refreshing contact settings...")
        loadContactSettings()
    }
}
