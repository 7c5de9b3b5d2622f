package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.data.model.StarlineGameType
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.viewmodel.StarlineBetViewModel

/**
 * Builds a list of Starline bets for one time slot and places them together.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StarlineBetScreen(
    navController: NavController,
    viewModel: StarlineBetViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Arguments are read once and remembered. currentBackStackEntry changes when another screen is
    // pushed, so a later read could return that screen's arguments.
    val arguments = remember { navController.currentBackStackEntry?.arguments }
    // A missing argument becomes an empty string rather than null.
    val timeSlot = arguments?.getString("timeSlot") ?: ""
    val gameType = arguments?.getString("gameType") ?: ""

    // Keyed on timeSlot, so the view model is told again only when the slot changes, not on every
    // recomposition.
    LaunchedEffect(timeSlot) {
        viewModel.setTimeSlot(timeSlot)
    }

    Scaffold(
        topBar = {
            ColoredBackTopBar(
                {
                    Column {
                        Text("Starline ${uiState.timeSlot}")
                        // The gameType argument is matched against enum names, and an unknown
                        // value is shown as given.
                        Text(
                            StarlineGameType.entries.find { it.name == gameType }?.displayName ?: gameType,
                            fontSize = 12.sp
                        )
                    }
                },
                { navController.popBackStack() },
                Color.Black
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The value comes from state, so a rejected keystroke is never applied and the field
            // keeps its old text. An empty string passes all(), so the field can be cleared.
            OutlinedTextField(
                value = uiState.panaNumber,
                // Digits only, at most 3, so game detection never sees other characters.
                onValueChange = { if (it.length <= 3 && it.all(Char::isDigit)) viewModel.updatePanaNumber(it) },
                label = { Text("Digit or Pana") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            uiState.detectedGameType?.let {
                Text("Game: ${it.displayName}", color = CasinoColors.bettingGreen, fontWeight = FontWeight.SemiBold)
            }
            // Only digits are accepted, so there is no sign or decimal point. An empty string
            // passes, which lets the field be cleared.
            OutlinedTextField(
                value = uiState.betAmount,
                onValueChange = { if (it.all(Char::isDigit)) viewModel.updateBetAmount(it) },
                label = { Text(stringResource(R.string.bet_amount)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            // This is hidden when the potential win is zero or less.
            if (uiState.potentialWinning > 0) {
                Text("Potential win: ₹${uiState.potentialWinning}", color = CasinoColors.bettingGreen)
            }
            uiState.errorMessage?.let { Text(it, color = CasinoColors.error) }
            if (uiState.betPlacedSuccessfully) {
                Text(
                    "${uiState.betsPlaced} bets placed, total ₹${uiState.totalAmountPlaced}",
                    color = CasinoColors.bettingGreen,
                    fontWeight = FontWeight.Bold
                )
            }
            Button(
                onClick = { viewModel.addBet() },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = CasinoColors.primary)
            ) {
                Text("Add Bet")
            }
            uiState.bets.forEach { bet ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A bet shows its digit if set, otherwise its pana, otherwise an empty
                        // label. The game name is derived again from that string and is left blank
                        // when nothing matches.
                        val number = bet.digit ?: bet.pana ?: ""
                        Text(
                            "${StarlineGameType.fromNumber(number)?.displayName ?: ""} $number",
                            color = Color.Black,
                            fontWeight = FontWeight.SemiBold
                        )
                        Text("₹${bet.amount}", color = Color.Black)
                        // The bet itself is passed in to identify which entry to remove.
                        IconButton(onClick = { viewModel.removeBet(bet) }) {
                            Icon(Icons.Default.Delete, contentDescription = "Remove $number", tint = CasinoColors.error)
                        }
                    }
                }
            }
            Text("Total: ₹${uiState.totalAmount}", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // The button is disabled while a placement is in progress, so a second tap cannot send
            // the list again.
            Button(
                onClick = { viewModel.placeBets() },
                enabled = !uiState.isPlacingBet,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = CasinoColors.bettingGreen)
            ) {
                // The spinner replaces the label inside the button rather than sitting beside it.
                if (uiState.isPlacingBet) {
                    CircularProgressIndicator(color = Color.White, strokeWidth = 2.dp)
                } else {
                    Text(stringResource(R.string.place_bet))
                }
            }
        }
    }
}
