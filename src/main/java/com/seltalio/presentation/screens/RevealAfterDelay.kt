package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Staggers the reveal of each item by 100 ms per index.
suspend fun revealAfterDelay(index: Int, visibleState: MutableState<Boolean>) {
    // Index 3 waits 300 ms; index 0 shows at once. The multiply is done in Long.
    delay(index.toLong() * 100)
    visibleState.value = true
}
