/*
 * Holds maintenance status for the UI, fetching it once on creation and again every minute for as
 * long as viewModelScope lives. Each check launches its own coroutine, which raises isLoading and
 * then collects the repository's flow. Every emitted Result is folded into the shared
 * MaintenanceUiState.
 */
package com.seltalio.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltalio.data.repository.MaintenanceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MaintenanceViewModel @Inject constructor(
    private val maintenanceRepository: MaintenanceRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(MaintenanceUiState())
    val uiState: StateFlow<MaintenanceUiState> = _uiState.asStateFlow()

    init {
        checkMaintenanceStatus()
        startPeriodicCheck() // Start periodic checking every minute
    }

    /**
     * Returns at once because it only launches a coroutine. A failure clears isLoading and sets
     * error, but isMaintenanceActive and maintenanceData keep their last successful values; a
     * later success clears error again.
     */
    fun checkMaintenanceStatus() {
        viewModelScope.launch {
            _uiState.update { 
                it.copy(isLoading = true) 
            }
            
            maintenanceRepository.getMaintenanceStatus().collect { result ->
                result
                    .onSuccess { maintenanceData ->
                        _uiState.update { 
                            it.copy(
                                isLoading = false,
                                isMaintenanceActive = maintenanceData.isActive,
                                maintenanceData = maintenanceData,
                                error = null
                            )
                        }
                    }
                    .onFailure { exception ->
                        _uiState.update { 
                            it.copy(
                                isLoading = false,
                                error = exception.message
                            )
                        }
                    }
            }
        }
    }
    
    // Simple periodic checking every 1 minute
    private fun startPeriodicCheck() {
        viewModelScope.launch {
            // The loop has no exit of its own and ends only when viewModelScope is cancelled as
            // the ViewModel is cleared, which also cancels the pending delay.
            while (true) {
                // 60000 ms is 60 s; because checkMaintenanceStatus returns without waiting, checks
                // are spaced by this delay alone and not by how long a check takes.
                delay(60000) // Wait 1 minute
                checkMaintenanceStatus()
            }
        }
    }
    
}
