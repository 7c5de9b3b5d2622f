/*
 * Shows a fixed table of payout rates, one card per game, under the shared info top bar.
 * GameRatesScreen builds the GameRate list from string resources and literal ratio strings.
 * GameRateRow draws each entry as a card with the name and bet limits on the left and the ratio on
 * the right. Nothing is loaded or stored; the rates change only by editing the list.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.presentation.ui.theme.CasinoColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameRatesScreen(navController: NavController) {
    // Rebuilt on every recomposition, so the names follow the current locale; the ratio strings
    // are shown verbatim, so "1:95" appears exactly as written.
    val gameRates = listOf(
        GameRate(1, stringResource(R.string.single_digit), "1:9.5"),
        GameRate(2, stringResource(R.string.jodi_digit), "1:95"),
        GameRate(3, stringResource(R.string.single_pana), "1:150"),
        GameRate(4, stringResource(R.string.double_pana), "1:300"),
        GameRate(5, stringResource(R.string.triple_pana), "1:1000"),
        GameRate(6, stringResource(R.string.half_sangam), "1:1000"),
        GameRate(7, stringResource(R.string.full_sangam), "1:10000")
    )

    Scaffold(
        topBar = { InfoTopBar(stringResource(R.string.game_rates), navController) }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Keys come from the ids 1 to 7; LazyColumn throws on a duplicate key, so a new entry
            // needs an unused id.
            items(gameRates, key = { it.id }) { gameRate ->
                GameRateRow(gameRate)
            }
        }
    }
}

@Composable
private fun GameRateRow(gameRate: GameRate) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(gameRate.name, fontWeight = FontWeight.Bold, fontSize = 16.sp, color = Color.Black)
                // Interpolates the rate's minBet and maxBet as they are, with no number
                // formatting.
                Text("Min bet: ${gameRate.minBet}  Max bet: ${gameRate.maxBet}", fontSize = 12.sp, color = Color.Gray)
            }
            // SpaceBetween pushes the ratio to the row's far end, and it is drawn in the theme's
            // primary colour.
            Text(gameRate.rate, fontWeight = FontWeight.Bold, fontSize = 16.sp, color = CasinoColors.primary)
        }
    }
}
