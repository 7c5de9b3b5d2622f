/*
 * Side navigation drawer with a header showing name and balance, a language picker, a
 * notifications switch, a fixed menu of routes and a logout entry. State comes from the uiState
 * flow of SliderMenuViewModel, and the caller's values fill in only until a profile is loaded.
 * Menu taps close the drawer before navigating. The language dialog and the switch call straight
 * back into the view model, whose state change redraws the drawer.
 */
package com.seltalio.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.presentation.navigation.Screen
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.viewmodel.SliderMenuViewModel
import com.seltalio.utils.LocaleManager

/**
 * Pairs of string resource and route, drawn in this order; each route must be a registered
 * navigation destination, because NavController.navigate throws on an unknown route.
 */
private val drawerMenu = listOf(
    R.string.profile to Screen.Profile.route,
    R.string.wallet_balance to Screen.Wallet.route,
    R.string.add_money to Screen.AddMoney.route,
    R.string.withdraw to Screen.Withdraw.route,
    R.string.bank_details to Screen.BankDetails.route,
    R.string.bids to Screen.BidHistory.route,
    R.string.winnings to Screen.Winnings.route,
    R.string.passbook to Screen.Passbook.route,
    R.string.results to Screen.Results.route,
    R.string.notice_board to Screen.NoticeBoard.route,
    R.string.game_rates to Screen.GameRates.route,
    R.string.how_to_play to Screen.HowToPlay.route,
    R.string.chatbot to Screen.Chatbot.route,
    R.string.contact_us to Screen.ContactUs.route,
    R.string.telegram to Screen.Telegram.route,
    R.string.refer_a_friend to Screen.Share.route,
    R.string.change_password to Screen.ChangePassword.route,
    R.string.settings to Screen.Settings.route
)

/**
 * Language codes offered in the dialog, each shown by its name from LocaleManager.
 */
private val drawerLanguages = listOf("en", "hi", "mr", "ta", "te", "kn")

/**
 * Side menu. Until the view model's profile arrives, the name, balance and language given by the
 * caller are shown. Menu items go through onMenuItemClick; logout clears the whole back stack when a
 * navController is given.
 */
@Composable
fun DrawerContent(
    navController: NavController?,
    onCloseDrawer: () -> Unit,
    userName: String,
    walletBalance: Double,
    selectedLanguage: String,
    profilePictureUrl: String?,
    onMenuItemClick: (String) -> Unit = { navController?.navigate(it) },
    viewModel: SliderMenuViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val profile = uiState.userProfile
    // Whether a profile exists picks the source; for example, with no profile yet and
    // selectedLanguage "hi", "hi" is shown even if the view model holds another code.
    val language = if (profile != null) uiState.currentLanguage else selectedLanguage

    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).testTag("drawer")) {
        Column(Modifier.fillMaxWidth().background(CasinoColors.primary).padding(16.dp)) {
            // No image loader is in the build, so the picture URL only labels the avatar icon.
            Icon(Icons.Default.AccountCircle, profilePictureUrl, tint = Color.White, modifier = Modifier.size(56.dp))
            // The name falls back to the caller's userName while the profile is missing or when
            // its name is null.
            Text(profile?.name ?: userName, color = Color.White, fontWeight = FontWeight.Bold)
            // The mobile row appears only once a profile with a mobile number has loaded.
            profile?.mobile?.let { Text(it, color = Color.White) }
            // The balance uses the same test as the language: the caller's walletBalance until a
            // profile arrives, then the view model's balance, printed with default Double
            // formatting such as 250.0.
            Text(
                "${stringResource(R.string.wallet_balance)}: ₹${if (profile != null) uiState.balance else walletBalance}",
                color = Color.White
            )
        }
        // The code is lowercased before the lookup, so "HI" and "hi" give the same name.
        NavigationDrawerItem(
            label = { Text("${stringResource(R.string.select_language)}: ${LocaleManager.getLanguageFromCode(language.lowercase())}") },
            selected = false,
            onClick = viewModel::toggleLanguageModal
        )
        Row(Modifier.fillMaxWidth().padding(horizontal = 28.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.notifications), modifier = Modifier.weight(1f))
            // The switch shows the value in uiState, so it moves only after the view model updates
            // that state.
            Switch(checked = uiState.notificationsEnabled, onCheckedChange = viewModel::toggleNotifications)
        }
        HorizontalDivider()
        // Each item closes the drawer and then routes; onMenuItemClick defaults to
        // navController.navigate and does nothing when navController is null.
        drawerMenu.forEach { (label, route) ->
            NavigationDrawerItem(
                label = { Text(stringResource(label)) },
                selected = false,
                onClick = {
                    onCloseDrawer()
                    onMenuItemClick(route)
                }
            )
        }
        HorizontalDivider()
        NavigationDrawerItem(
            label = { Text(stringResource(R.string.logout)) },
            selected = false,
            onClick = {
                onCloseDrawer()
                // leaving the screen ends the view model's scope, so go to login once logout is done
                viewModel.logout {
                    // popUpTo(0) with inclusive pops every destination, so pressing back on login
                    // cannot return into the app; without a navController, the caller decides how
                    // to reach login.
                    if (navController != null) {
                        navController.navigate(Screen.Login.route) { popUpTo(0) { inclusive = true } }
                    } else {
                        onMenuItemClick(Screen.Login.route)
                    }
                }
            }
        )
    }

    // The dialog shows while showLanguageModal is true, and dismissing it or pressing cancel
    // toggles that flag off.
    if (uiState.showLanguageModal) {
        AlertDialog(
            onDismissRequest = viewModel::toggleLanguageModal,
            title = { Text(stringResource(R.string.select_language)) },
            text = {
                Column {
                    // Choosing a language sets it and then toggles the modal, which closes it
                    // because it is open.
                    drawerLanguages.forEach { code ->
                        TextButton(onClick = {
                            viewModel.setLanguage(code)
                            viewModel.toggleLanguageModal()
                        }) { Text(LocaleManager.getLanguageFromCode(code)) }
                    }
                }
            },
            confirmButton = { TextButton(onClick = viewModel::toggleLanguageModal) { Text(stringResource(R.string.cancel)) } }
        )
    }
}
