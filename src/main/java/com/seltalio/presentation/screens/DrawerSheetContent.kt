/*
 * Fills the navigation drawer sheet from the current market UI state and wires the drawer's close
 * action to a coroutine.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.seltalio.presentation.components.DrawerContent
import com.seltalio.presentation.viewmodel.MarketUiState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ColumnScope.DrawerSheetContent(
    navController: NavController?,
    scope: CoroutineScope,
    drawerState: DrawerState,
    uiState: State<MarketUiState>,
    onMenuItemClick: (String) -> Unit
) {
    // When userName is null, "User" is shown instead.
    val userName = uiState.value.userName
    // Closing is done inside scope.launch because drawerState.close() suspends while the drawer
    // animates. The language is always passed as "EN".
    DrawerContent(
        navController = navController,
        onCloseDrawer = { scope.launch { drawerState.close() } },
        userName = userName ?: "User",
        walletBalance = uiState.value.walletBalance,
        selectedLanguage = "EN",
        profilePictureUrl = uiState.value.profilePictureUrl,
        onMenuItemClick = onMenuItemClick
    )
}
