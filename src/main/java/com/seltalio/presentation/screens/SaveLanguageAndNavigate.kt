/*
 * Saves the chosen language code through the view model and applies it as the locale when the
 * context is an Activity. It then navigates to Register on a first visit or to Login otherwise,
 * dropping the Language screen from the back stack.
 */
package com.seltalio.presentation.screens

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.seltalio.presentation.navigation.Screen
import com.seltalio.presentation.viewmodel.AuthViewModel
import com.seltalio.utils.LocaleManager

internal fun saveLanguageAndNavigate(vm: AuthViewModel, context: Context, isFirstTime: Boolean, nav: NavController, currentLanguage: MutableState<Language>) {
    vm.saveLanguage(currentLanguage.value.code)
    // For a non-Activity context the locale change is skipped, but the code is still saved and
    // navigation still happens.
    if (context is Activity) {
        LocaleManager.applyLocale(context, currentLanguage.value.code)
    }
    val destination = if (isFirstTime) {
        Screen.Register.route
    } else {
        Screen.Login.route
    }
    nav.navigate(destination, LanguageNavOptions.INSTANCE)
}
