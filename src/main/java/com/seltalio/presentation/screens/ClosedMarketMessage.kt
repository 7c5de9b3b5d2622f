/*
 * Shows the centred white message for a closed market, with the market's name put into a formatted
 * string resource.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.seltalio.R

@Composable
internal fun ClosedMarketMessage(closedMarketName: MutableState<String>) {
    // Reading closedMarketName.value here during composition makes the text recompose whenever the
    // name changes.
    Text(
        text = stringResource(R.string.market_closed_message, closedMarketName.value),
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    )
}
