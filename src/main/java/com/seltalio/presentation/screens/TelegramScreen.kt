package com.seltalio.presentation.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.viewmodel.ContactViewModel

/** One Telegram group card of the Telegram page. */
data class TelegramMediaCardData(val title: String, val link: String)

/** Reveals the row at [index] after its stagger delay. */
internal class TelegramScreenItemEffect(private val index: Int, private val visible: MutableState<Boolean>) {
    suspend operator fun invoke() = revealAfterDelay(index, visible)
}

internal const val ItemSlideOffset = 40

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TelegramScreen(
    navController: NavController,
    viewModel: ContactViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // No settings and no group list both give an empty list, which leads to the empty-state text
    // below.
    val cards = uiState.contactSettings?.telegramGroups.orEmpty().map { TelegramMediaCardData(it.name, it.link) }
    // Two cards per row; an odd last row is padded with null.
    val rows: List<Any> = cards.chunked(2).map { it + List(2 - it.size) { null } }

    Scaffold(
        topBar = { InfoTopBar(stringResource(R.string.telegram_support), navController) }
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues).background(Color.White)) {
            TelegramModernBackground(modifier = Modifier.matchParentSize())
            Column(modifier = Modifier.fillMaxSize()) {
                // This is built on each recomposition from the current rows, the column scope and
                // the context.
                val itemContent = TelegramScreenItemContent(rows, this, context)
                // Loading is checked first, so while loading the empty text and any error stay
                // hidden even with no rows.
                when {
                    uiState.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = CasinoColors.primary)
                    }
                    // The error text is shown only when there are no rows. Once any rows exist,
                    // uiState.error is not displayed.
                    rows.isEmpty() -> Text(
                        uiState.error ?: "No Telegram groups available",
                        modifier = Modifier.fillMaxWidth().padding(24.dp),
                        color = Color.Gray,
                        textAlign = TextAlign.Center
                    )
                    else -> LazyColumn(
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // There is one list item per row of two cards, so 5 groups give 3 items.
                        items(rows.size) { index ->
                            with(itemContent) { invoke(index) }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Null entries become weighted spacers, so a lone card in the last row keeps half the width
 * instead of stretching across it.
 */
@Composable
internal fun ItemRowContent(rowItems: List<TelegramMediaCardData?>, context: Context) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        rowItems.forEach { card ->
            if (card == null) {
                Spacer(modifier = Modifier.weight(1f))
            } else {
                // Tapping hands the link to whichever app handles ACTION_VIEW for that URI.
                Card(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(card.link))) },
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The title below names the card, so the image has no content description
                        // of its own.
                        Image(painterResource(R.drawable.telegram), contentDescription = null, modifier = Modifier.size(48.dp))
                        Text(card.title, fontWeight = FontWeight.Bold, fontSize = 14.sp, color = Color.Black, textAlign = TextAlign.Center)
                        Text(stringResource(R.string.telegram), fontSize = 12.sp, color = CasinoColors.primary)
                    }
                }
            }
        }
    }
}
