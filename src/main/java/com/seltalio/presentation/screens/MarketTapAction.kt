/*
 * Handles a tap on a market. An open market passes its id to onMarketClick. A closed market
 * vibrates the device for 200 ms, stores the market's name and raises the closed-market dialog
 * through the two shared states.
 */
package com.seltalio.presentation.screens

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.runtime.MutableState
import com.seltalio.data.model.Market

internal class MarketTapAction(
    private val market: Market,
    private val context: Context,
    private val onMarketClick: (String) -> Unit,
    private val closedMarketName: MutableState<String>,
    private val showClosedMarketDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A null status counts as closed, so a market without a status never navigates.
        val status = market.marketStatus ?: "Closed"
        // The comparison ignores case, so "closed" and "CLOSED" also block the tap, while any
        // other value, such as "Open", navigates.
        if (status.equals("Closed", ignoreCase = true)) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // VibrationEffect exists only from API 26 onward, so older devices use the deprecated
            // overload that takes milliseconds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        200,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(200)
            }
            // Both states are set here so that the dialog shows the name of the market that was
            // tapped.
            closedMarketName.value = market.marketName
            showClosedMarketDialog.value = true
        } else {
            onMarketClick(market.id)
        }
    }
}
