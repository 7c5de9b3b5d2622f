/*
 * Inclusive popUpTo setting used by the second splash options; setting inclusive to true removes
 * the target destination along with everything above it.
 */
package com.seltalio.presentation.screens

import androidx.navigation.PopUpToBuilder

internal object SplashPopUpToInclusiveSecond : (PopUpToBuilder) -> Unit {
                        override fun invoke(popUpToBuilder: PopUpToBuilder) {
                            popUpToBuilder.inclusive = true
                        }
                    }
