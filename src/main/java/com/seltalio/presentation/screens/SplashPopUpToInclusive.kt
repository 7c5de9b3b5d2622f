/*
 * Marks a popUpTo call inclusive, so the target destination itself is popped too.
 */
package com.seltalio.presentation.screens

import androidx.navigation.PopUpToBuilder

internal object SplashPopUpToInclusive : (PopUpToBuilder) -> Unit {
        override fun invoke(popUpToBuilder: PopUpToBuilder) {
            popUpToBuilder.inclusive = true
        }
    }
