/*
 * Shows the Starline time slots that StarlineViewModel loads, one card per slot, and opens the
 * game-type screen for a slot the user picks. StarlineTimeSlotSelectionScreen asks the view model
 * to load slots when it enters composition. It then reads the view model's ui state and shows
 * exactly one of four views: a spinner, an error with retry, an empty message or the slot list.
 * TimeSlotCard uses the slot's open flag and its result to decide whether the card responds to
 * taps. The screen's click handler checks the open flag again before it navigates, and
 * StarlineHeader supplies the top bar title.
 */
package com.seltalio.presentation.screens

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.seltalio.data.model.StarlineTimeSlot
import com.seltalio.presentation.navigation.Screen
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.viewmodel.StarlineViewModel

/**
 * Screen entry point, with the opt-in needed for Material 3's TopAppBar and TopAppBarDefaults,
 * which are marked experimental; its default view model comes from Hilt, scoped to the current
 * navigation entry.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StarlineTimeSlotSelectionScreen(
    navController: NavController,
    viewModel: StarlineViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so each
    // new state value recomposes the screen, but nothing is collected while it is in the
    // background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Load time slots when screen opens
    LaunchedEffect(Unit) {
        // The Unit key never changes, so recomposition alone does not reload; the load runs again
        // only when the screen re-enters composition, for example when the user comes back from
        // the game-type screen.
        viewModel.loadTimeSlots()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { StarlineHeader() },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(
                            Icons.Default.ArrowBack,
                            contentDescription = "Back",
                            tint = Color.White
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Black,
                    navigationIconContentColor = Color.White,
                    titleContentColor = Color.White
                )
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(Color.White)
        ) {
            // Branches are tested in order and the first true one wins, so loading hides any error
            // or data, and an error hides market data even if both are set.
            when {
                uiState.isLoading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = CasinoColors.primary)
                    }
                }

                // An error with no loading in progress replaces the whole list with the message
                // and a retry button.
                uiState.error != null -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Icon(
                                Icons.Default.Warning,
                                contentDescription = "Error",
                                modifier = Modifier.size(48.dp),
                                tint = Color.Red
                            )
                            Text(
                                text = uiState.error ?: "An error occurred",
                                color = Color.Gray,
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center
                            )
                            // Retry reloads the slots; loadTimeSlots clears the error itself.
                            Button(
                                onClick = { viewModel.loadTimeSlots() },
                                colors = ButtonDefaults.buttonColors(containerColor = CasinoColors.primary)
                            ) {
                                Text("Retry")
                            }
                        }
                    }
                }

                // Reached when nothing is loading and there is no error, yet market data is still
                // null.
                uiState.marketData == null -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "No Starline games available",
                            color = Color.Gray,
                            fontSize = 16.sp
                        )
                    }
                }

                else -> {
                    // uiState is a delegated property, so Kotlin cannot smart-cast marketData
                    // after the branch check; the elvis reads it again and leaves the Box lambda
                    // if it is null.
                    val marketData = uiState.marketData ?: return@Box

                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // An empty timeSlots list passes the null check above, so it renders as a
                        // blank list rather than the "No Starline games available" message.
                        items(marketData.timeSlots) { timeSlot ->
                            TimeSlotCard(
                                timeSlot = timeSlot,
                                onClick = {
                                    if (timeSlot.isOpen) {
                                        // The slot time is encoded, so a "/" or space in it
                                        // stays one path segment.
                                        navController.navigate(
                                            Screen.StarlineGameType.createRoute(Uri.encode(timeSlot.time))
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Card for one slot; a tap reaches onClick only when the slot is open and has no real result, and
 * the caller's own open check then decides whether to navigate.
 */
@Composable
fun TimeSlotCard(
    timeSlot: StarlineTimeSlot,
    onClick: () -> Unit
) {
    // A displayResult equal to the literal "null (null)" counts as no result, so an open slot
    // carrying that text stays tappable and shows "Open for betting".
    val hasResult = timeSlot.result?.displayResult != null && timeSlot.result?.displayResult != "null (null)"
    // For example, an open slot with displayResult "123" gives hasResult true and isClickable
    // false, so the card turns grey and flat and ignores taps.
    val isClickable = timeSlot.isOpen && !hasResult

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = isClickable) { onClick() },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isClickable) Color.White else Color.Gray.copy(alpha = 0.3f)
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = if (isClickable) 4.dp else 2.dp
        )
    ) {
        // The border follows isOpen, not isClickable, so an open slot that already has a result
        // keeps the green border even though its container is greyed.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 2.dp,
                    color = if (timeSlot.isOpen) CasinoColors.bettingGreen else Color.Gray,
                    shape = RoundedCornerShape(12.dp)
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Icon
                    Box(
                        modifier = Modifier
                            .size(60.dp)
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = if (timeSlot.isOpen) {
                                        // Open slots get the primary gradient behind the star, and
                                        // closed slots get a grey one.
                                        listOf(CasinoColors.primary, CasinoColors.primaryDark)
                                    } else {
                                        listOf(Color.Gray, Color.DarkGray)
                                    }
                                ),
                                shape = RoundedCornerShape(10.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            Icons.Default.Star,
                            contentDescription = "Time Slot",
                            modifier = Modifier.size(32.dp),
                            tint = Color.White
                        )
                    }

                    // Time and info
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The label is the text shown to the user, while navigation uses
                        // timeSlot.time, so the two fields may differ.
                        Text(
                            text = timeSlot.label,
                            color = if (timeSlot.isOpen) Color.Black else Color.Gray,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // Uses the same test as hasResult, so the result line appears exactly when
                        // the card is not clickable because of a result.
                        if (timeSlot.result?.displayResult != null && timeSlot.result?.displayResult != "null (null)") {
                            Text(
                                text = "Result: ${timeSlot.result?.displayResult}",
                                color = CasinoColors.bettingGreen,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        } else {
                            // Without a result, the subtitle reflects only the open flag.
                            Text(
                                text = if (timeSlot.isOpen) "Open for betting" else "Closed",
                                color = if (timeSlot.isOpen) CasinoColors.bettingGreen else Color.Gray,
                                fontSize = 14.sp
                            )
                        }
                    }
                }

                // Status badge
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = if (timeSlot.isOpen) Color.Green else Color.Gray
                ) {
                    // The badge reads only isOpen, so an open slot that already shows a result
                    // still says AVAILABLE, even though taps on it are ignored.
                    Text(
                        text = when {
                            timeSlot.isOpen -> "AVAILABLE"
                            else -> "CLOSED"
                        },
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
                    )
                }
            }
        }
    }
}

/**
 * Title row for the top bar; the text has no colour of its own, so it picks up the white title
 * content colour that TopAppBar provides.
 */
@Composable
private fun StarlineHeader() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The star is decorative next to the "Starline" text, so it has a null content description
        // and screen readers skip it.
        Icon(Icons.Default.Star, contentDescription = null, tint = CasinoColors.marketTimeOrange)
        Text(text = "Starline", fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}
