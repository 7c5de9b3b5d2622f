/*
 * Shows the Starline game types for one time slot as a list of tappable cards, and opens the bet
 * screen for the chosen type. The slot is read once from the current back-stack entry's "timeSlot"
 * argument. It is shown in the top bar and passed on, URI-encoded, in the bet route together with
 * the card's id. The four cards come from a fixed table of enum value, label, image and the type's
 * multiplier. The back arrow pops the back stack.
 */
package com.seltalio.presentation.screens.starline

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.data.model.StarlineGameType
import com.seltalio.presentation.navigation.Screen
import com.seltalio.presentation.screens.ColoredBackTopBar
import com.seltalio.presentation.screens.StarlineGameTypeItem
import com.seltalio.presentation.ui.theme.CasinoColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StarlineGameTypeSelectionScreen(navController: NavController) {
    // remember reads the argument only on first composition. With no entry or no argument, the
    // slot is an empty string: the title reads "Starline " and an empty slot goes into the route.
    val timeSlot = remember { navController.currentBackStackEntry?.arguments?.getString("timeSlot") ?: "" }
    // This is rebuilt on every recomposition, because stringResource can only be read inside
    // composition. Each item gets the enum name, the localized label, a rate text and the image; a
    // multiplier of 9, for example, would read "Rate 1:9".
    val gameTypes = listOf(
        Triple(StarlineGameType.SINGLE_DIGIT, R.string.single_digit, R.drawable.single_digit),
        Triple(StarlineGameType.SINGLE_PANA, R.string.single_pana, R.drawable.single_pana),
        Triple(StarlineGameType.DOUBLE_PANA, R.string.double_pana, R.drawable.double_pana),
        Triple(StarlineGameType.TRIPLE_PANA, R.string.triple_pana, R.drawable.triple_pana)
    ).map { (type, nameRes, imageRes) ->
        StarlineGameTypeItem(type.name, stringResource(nameRes), "Rate 1:${type.multiplier}", imageRes)
    }

    Scaffold(
        topBar = {
            ColoredBackTopBar({ Text("Starline $timeSlot") }, { navController.popBackStack() }, Color.Black)
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Keying by id keeps each card tied to its game type. Lazy list keys must be unique,
            // and the four distinct enum names give that.
            items(gameTypes, key = { it.id }) { item ->
                Card(
                    modifier = Modifier.fillMaxWidth().clickable {
                        // The slot is encoded because it becomes part of a route string, where
                        // spaces or slashes would break route matching. The route receives the
                        // encoded slot and the item's id.
                        navController.navigate(Screen.StarlineBet.createRoute(Uri.encode(timeSlot), item.id))
                    },
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // imageRes may be null; then no image is drawn and the text column starts
                        // at the row's edge.
                        item.imageRes?.let {
                            // A null contentDescription makes accessibility services treat the
                            // icon as decorative.
                            Image(painterResource(it), contentDescription = null, modifier = Modifier.size(56.dp))
                        }
                        Column {
                            Text(item.name, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color.Black)
                            // This second line shows the item's description, which here is the
                            // rate text built above.
                            Text(item.description, fontSize = 14.sp, color = CasinoColors.bettingGreen)
                        }
                    }
                }
            }
        }
    }
}
