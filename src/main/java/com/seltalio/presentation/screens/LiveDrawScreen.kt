/*
 * Shows the live result of one market, with its name and any error, centred on the screen. The
 * screen loads the whole market list through MarketViewModel. It then picks this market and its
 * live result out of the collected state by id.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.seltalio.R
import com.seltalio.presentation.viewmodel.MarketViewModel

@Composable
fun LiveDrawScreen(
    // Inside a NavHost destination the view model store owner is its NavBackStackEntry.
    marketId: String = (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.arguments?.getString("marketId") ?: "",
    viewModel: MarketViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // loadMarkets also fetches every market's live result.
    LaunchedEffect(marketId) { viewModel.loadMarkets() }

    // No match, such as an empty or unknown id, leaves market null, and the raw id is shown
    // instead of the name.
    val market = uiState.markets.firstOrNull { it.id == marketId }
    // Without a result for this id, the NO_RESULT text is shown.
    val result = uiState.liveResults[marketId]

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.live_result), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // While loading, the spinner is added above the name and pushes the other lines down
        // instead of replacing them.
        if (uiState.isLoading) CircularProgressIndicator(modifier = Modifier.padding(16.dp))
        Text(market?.marketName ?: marketId, fontSize = 18.sp)
        Text(result?.displayResult ?: NO_RESULT, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        uiState.error?.let { Text(it) }
    }
}
