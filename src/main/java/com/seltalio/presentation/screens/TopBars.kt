package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.presentation.ui.theme.CasinoColors

/** Plain top bar with a back arrow (none when onBack is null). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BackTopBar(title: String, onBack: (() -> Unit)?) {
    // A null onBack leaves the navigation slot empty; Wallet uses this as a top-level screen.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            if (onBack != null) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                }
            }
        }
    )
}

/** A top bar in white on [containerColor], with a back arrow and [actions] at its end. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColoredBackTopBar(
    title: @Composable () -> Unit,
    onBack: () -> Unit,
    containerColor: Color = CasinoColors.primary,
    actions: @Composable RowScope.() -> Unit = {}
) {
    // Title, navigation and action icons are all forced to white, so containerColor must be dark
    // enough for white to read.
    TopAppBar(
        title = title,
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The auto-mirrored arrow flips to point right in right-to-left layouts.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
            titleContentColor = Color.White,
            navigationIconContentColor = Color.White,
            actionIconContentColor = Color.White
        )
    )
}

/** Top bar of the information screens: the title on the primary colour and a back arrow. */
@Composable
internal fun InfoTopBar(title: String, navController: NavController) =
    ColoredBackTopBar({ Text(title) }, NavigateUpAction(navController))
