/*
 * Single activity whose content is the Compose navigation graph inside a Material 3 light theme
 * built from CasinoColors. Only primary, onPrimary, secondary and error are overridden; every
 * other colour role keeps its lightColorScheme default. The Hilt-generated base class injects the
 * activity, which lets composables below it obtain Hilt view models.
 */
package com.seltalio.presentation

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.lightColorScheme
import com.seltalio.presentation.navigation.AppNavigation
import com.seltalio.presentation.ui.theme.CasinoColors
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme(
                colorScheme = lightColorScheme(
                    primary = CasinoColors.primary,
                    onPrimary = CasinoColors.onPrimary,
                    secondary = CasinoColors.accent,
                    error = CasinoColors.error
                )
            ) {
                Surface { AppNavigation() }
            }
        }
    }
}
