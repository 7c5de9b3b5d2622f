package com.seltalio.presentation.viewmodel

import android.util.Log

import kotlinx.coroutines.flow.update

private suspend fun BetPlacementViewModel.generatePanaState(gameType: String, input: String) {
        Log.d("BetPlacementViewModel", "Generating pana: $gameType - $input")
        
        // The old error is cleared before the request, so a failure from a previous attempt does
        // not stay on screen while a new one runs.
        _uiState.update { 
            it.copy(isGeneratingPana = true, panaError = null) 
        }
    
        val result = bettingRepository.generatePana(gameType, input)
    
        result.onSuccess { response ->
        Log.d("BetPlacementViewModel", "Generated ${response.count} combinations")
        _uiState.update { 
            it.copy(
                isGeneratingPana = false,
                generatedPanas = response
            ) 
        }
        }.onFailure { error ->
        Log.e("BetPlacementViewModel", "Pana generation failed", error)
        // On failure generatedPanas is left as it was, so the last successful combinations stay
        // visible next to the error.
        _uiState.update { 
            it.copy(
                isGeneratingPana = false,
                panaError = error.message
            ) 
        }
        }
}
