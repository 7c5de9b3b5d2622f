/*
 * Shows the support channels from the contact view model's settings as a list of tappable cards.
 * ContactUsScreen flattens the settings into ContactItem values and picks loading, error or list
 * content from the collected UI state. It then maps each item to a ContactRow whose click runs an
 * action object built from that item and the current Context. ContactRow only lays out a card and
 * forwards taps; it keeps no state. The retry button calls refresh on the view model, and any new
 * state comes back through the same uiState flow.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.Image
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.viewmodel.ContactViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactUsScreen(
    navController: NavController,
    viewModel: ContactViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED; every new state recomposes the
    // screen and rebuilds contactItems.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val settings = uiState.contactSettings
    // Items are ordered WhatsApp, Telegram, support numbers, then emails, each group in the
    // settings' own order. With no settings yet the list is empty, and with no error and no
    // loading the else branch then draws an empty list.
    val contactItems = if (settings == null) emptyList() else
        settings.whatsappNumbers.map { ContactItem.WhatsAppItem(it) } +
            settings.telegramGroups.map { ContactItem.TelegramItem(it) } +
            settings.supportNumbers.map { ContactItem.SupportItem(it) } +
            settings.emailAddresses.map { ContactItem.EmailItem(it) }

    Scaffold(
        topBar = { InfoTopBar(stringResource(R.string.contact_us), navController) }
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
            // Branch order matters: loading wins over everything, so a refresh with items already
            // on screen replaces them with the spinner.
            when {
                uiState.isLoading -> CircularProgressIndicator(color = CasinoColors.primary)
                // An error takes over the screen only when there is nothing to list; with an error
                // and items present, the items are listed and the error is not shown.
                uiState.error != null && contactItems.isEmpty() -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(uiState.error ?: "", color = Color.Gray)
                    Button(onClick = { viewModel.refresh() }) { Text(stringResource(R.string.retry)) }
                }
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Items have no key, so rows are tracked by position. Support rows join the
                    // number and available hours with two spaces and drop a null part, so number
                    // 12345 with hours 9-5 reads "12345  9-5" and with null hours just "12345". An
                    // email with an empty name falls back to the localized email label, and
                    // Telegram rows show a fixed label instead of a number.
                    items(contactItems) { item ->
                        when (item) {
                            is ContactItem.WhatsAppItem -> ContactRow(
                                R.drawable.whatsapp, null, item.whatsapp.name, item.whatsapp.number,
                                OpenWhatsAppAction(item, context)
                            )
                            is ContactItem.TelegramItem -> ContactRow(
                                R.drawable.telegram, null, item.group.name, stringResource(R.string.telegram),
                                OpenTelegramLinkAction(item, context)
                            )
                            is ContactItem.SupportItem -> ContactRow(
                                null, Icons.Default.Call, item.support.name,
                                listOfNotNull(item.support.number, item.support.availableHours).joinToString("  "),
                                DialSupportAction(item, context)
                            )
                            is ContactItem.EmailItem -> ContactRow(
                                null, Icons.Default.Email, item.email.name.ifEmpty { stringResource(R.string.email) },
                                item.email.email, ComposeEmailAction(context, item)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one contact card; the whole card is the click target, and the leading graphic, either a
 * drawable or a vector icon, is drawn at 40 dp.
 */
@Composable
private fun ContactRow(
    imageRes: Int?,
    icon: androidx.compose.ui.graphics.vector.ImageVector?,
    title: String,
    subtitle: String,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable { onClick() },
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // imageRes wins when both are given; with neither, the row starts directly with the
            // text column.
            if (imageRes != null) {
                Image(painterResource(imageRes), contentDescription = null, modifier = Modifier.size(40.dp))
            } else if (icon != null) {
                Icon(icon, contentDescription = null, tint = CasinoColors.primary, modifier = Modifier.size(40.dp))
            }
            Column {
                Text(title, fontWeight = FontWeight.Bold, fontSize = 16.sp, color = Color.Black)
                Text(subtitle, fontSize = 14.sp, color = Color.DarkGray)
            }
        }
    }
}
