/*
 * Supplies navigation options that pop the back stack up to the splash route, removing the splash
 * entry itself as well.
 */
package com.seltalio.presentation.screens

import androidx.navigation.NavOptionsBuilder
import com.seltalio.presentation.navigation.Screen

internal object SplashNavOptions : (NavOptionsBuilder) -> Unit {
            override fun invoke(navOptions: NavOptionsBuilder) {
                navOptions.popUpTo(Screen.Splash.route, SplashPopUpToInclusive)
            }
        }
