/*
 * Third copy of the splash navigation options, paired with the third inclusive builder so the
 * splash entry is dropped from the back stack.
 */
package com.seltalio.presentation.screens

import androidx.navigation.NavOptionsBuilder
import com.seltalio.presentation.navigation.Screen

private object SplashNavOptionsThird : (NavOptionsBuilder) -> Unit {
                override fun invoke(navOptions: NavOptionsBuilder) {
                    navOptions.popUpTo(Screen.Splash.route, SplashPopUpToInclusiveThird)
                }
            }
