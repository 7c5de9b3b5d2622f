/*
 * Shows a static how-to-play guide: a fixed list of titled tutorials, each drawn as a white card
 * with its steps numbered from 1. The tutorial text is hard-coded English in this file, while the
 * screen title comes from string resources and so follows the locale. Nothing is loaded, stored or
 * changed at runtime.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.presentation.ui.theme.CasinoColors

/**
 * Built once at file level; changing the guide means editing these literals, and they are not
 * translated with the locale as the title is.
 */
private val tutorials = listOf(
    Tutorial(
        "Getting Started",
        listOf("Register with your phone number.", "Log in and add money to your wallet.")
    ),
    Tutorial(
        "Placing a Bet",
        listOf(
            "Pick an open market on the home screen.",
            "Choose a game type such as Single Digit or Jodi.",
            "Enter your numbers and amount, then tap Place Bet."
        )
    ),
    Tutorial(
        "Starline",
        listOf("Open Starline and pick an open time slot.", "Choose a game, add your bets and place them.")
    ),
    Tutorial(
        "Winnings and Withdrawals",
        listOf(
            "Winnings are added to your wallet after the result.",
            "Withdraw to your bank account or UPI id from the wallet."
        )
    )
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HowToPlayScreen(navController: NavController) {
    Scaffold(
        topBar = { InfoTopBar(stringResource(R.string.how_to_play), navController) }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Items have no key, so cards are tracked by their position in the list.
            items(tutorials) { tutorial ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                ) {
                    // Steps are stacked 6 dp apart under the title, which uses the theme's primary
                    // colour.
                    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        Text(tutorial.title, fontWeight = FontWeight.Bold, fontSize = 16.sp, color = CasinoColors.primary)
                        // Numbers come from each step's index, so the first step reads "1." and
                        // reordering the list renumbers the steps.
                        tutorial.steps.forEachIndexed { index, step ->
                            Text("${index + 1}. $step", fontSize = 14.sp, color = Color.DarkGray)
                        }
                    }
                }
            }
        }
    }
}
