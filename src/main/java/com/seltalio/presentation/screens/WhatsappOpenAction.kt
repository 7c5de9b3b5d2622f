/*
 * Opens a wa.me link for the WhatsApp number in the current UI state by starting an ACTION_VIEW
 * intent.
 */
package com.seltalio.presentation.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import com.seltalio.presentation.viewmodel.MarketUiState

internal class WhatsappOpenAction(
    private val context: Context,
    private val uiState: State<MarketUiState>
) : () -> Unit {
    override fun invoke() {
        // The state is read when the action runs, so a number loaded after this object was built
        // is still used.
        val whatsappUrl = "https://wa.me/${uiState.value.whatsappNumber}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(whatsappUrl))
        context.startActivity(intent)
    }
}
