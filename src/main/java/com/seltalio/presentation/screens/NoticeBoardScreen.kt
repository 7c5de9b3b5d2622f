/*
 * Lists information notices from WalletViewModel, loaded once with the "all" argument when the
 * screen composes. Each InformationNotice is mapped to a Notice, whose start date becomes epoch
 * millis and whose priority decides highlighting, and is shown as a card. With no notices, a
 * centered message is shown instead.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.data.model.InformationNotice
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.viewmodel.WalletViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoticeBoardScreen(
    navController: NavController,
    viewModel: WalletViewModel = hiltViewModel()
) {
    val informationNotices by viewModel.informationNotices.collectAsStateWithLifecycle()
    // Mapped again on every recomposition, because the mapped list is not remembered.
    val notices = informationNotices.map { it.toNotice() }

    LaunchedEffect(Unit) {
        viewModel.loadInformationNotices("all")
    }

    Scaffold(
        topBar = { InfoTopBar(stringResource(R.string.notice_board), navController) }
    ) { paddingValues ->
        if (notices.isEmpty()) {
            // There is no separate loading state, so this message also shows until the first
            // notices arrive.
            Box(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                Text("No notices available", color = Color.Gray, fontSize = 16.sp)
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Keyed by notice id, so two notices with the same id would make LazyColumn throw.
                items(notices, key = { it.id }) { notice ->
                    InformationNoticeCard(notice = notice, onClick = InformationNoticeCardEmptyAction)
                }
            }
        }
    }
}

/**
 * isImportant holds only when priority is exactly "high"; a value such as "High" or "urgent" stays
 * unhighlighted.
 */
private fun InformationNotice.toNotice(): Notice = Notice(
    id = id,
    title = title,
    message = message,
    date = runCatching {
        // take(19) keeps the text up to whole seconds and drops any fractional part or zone
        // suffix. No time zone is set, so the text is read in the device's default zone. A parse
        // failure, or a null from parse, gives 0.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(startDate.take(19))?.time
    }.getOrNull() ?: 0L,
    priority = priority,
    isImportant = priority == "high"
)

@Composable
private fun InformationNoticeCard(notice: Notice, onClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable { onClick() },
        colors = CardDefaults.cardColors(
            containerColor = if (notice.isImportant) CasinoColors.accentLightTeal else Color.White
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(notice.title, fontWeight = FontWeight.Bold, fontSize = 16.sp, color = Color.Black)
            Text(notice.message, fontSize = 14.sp, color = Color.DarkGray)
            // A date of 0 could not be parsed, so no date line is shown; otherwise the date is
            // shown at medium length in the device locale.
            if (notice.date > 0) {
                Text(
                    DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(notice.date)),
                    fontSize = 12.sp,
                    color = Color.Gray
                )
            }
        }
    }
}
