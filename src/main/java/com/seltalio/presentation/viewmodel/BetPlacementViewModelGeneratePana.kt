package com.seltalio.presentation.viewmodel

import android.util.Log

import com.seltalio.data.model.GeneratePanaResponse

import kotlinx.coroutines.flow.update

/**
 * Generate pana combinations
 */
private suspend fun BetPlacementViewModel.generatePanaWithCallback(gameType: String, input: String, callback: (Result<GeneratePanaResponse>) -> Unit) {
        Log.d("BetPlacementViewModel", "Generating pana: $gameType - $input")
        
        val result = bettingRepository.generatePana(gameType, input)
    
        // The callback receives the raw result before the UI state is updated, so anything it
        // reads from _uiState still shows the previous pana values.
        callback(result)
    
        result.onSuccess { response ->
        Log.d("BetPlacementViewModel", "Generated ${response.count} combinations")
        // Loading is cleared here, but this function never sets isGeneratingPana to true and never
        // clears an earlier panaError.
        _uiState.update { 
            it.copy(isGeneratingPana = false, generatedPanas = response) 
        }
        }.onFailure { error ->
        Log.e("BetPlacementViewModel", "Pana generation failed", error)
        _uiState.update { 
            it.copy(isGeneratingPana = false, panaError = error.message) 
        }
        }
}
