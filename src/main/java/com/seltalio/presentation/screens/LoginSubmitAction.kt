/*
 * Checks the login form's phone and password and, if both pass, sends the digits-only phone to the
 * view model's login, which leads either home or to a snackbar. Snackbars are shown in coroutines
 * from the given scope, since showing one suspends. The class is itself a no-argument function, so
 * it can serve as a click callback.
 */
package com.seltalio.presentation.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.seltalio.presentation.navigation.Screen
import com.seltalio.presentation.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoginSubmitAction(
    private val scope: CoroutineScope,
    private val phone: MutableState<String>,
    private val password: MutableState<String>,
    private val snackbarHostState: SnackbarHostState,
    private val isLoading: MutableState<Boolean>,
    private val viewModel: AuthViewModel,
    private val onNavigateToHome: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Whitespace-only input also counts as blank and stops the submit before any phone
        // cleaning.
        if (phone.value.isBlank() || password.value.isBlank()) {
            scope.launch { showBlankFieldsError(snackbarHostState) }
            return
        }
        // Strips every non-digit, so "(555) 123-4567" becomes "5551234567", ten digits, which
        // passes the length check.
        val cleanPhone = phone.value.replace(Regex("[^0-9]"), "")
        if (cleanPhone.length != 10) {
            scope.launch { showInvalidPhoneError(snackbarHostState) }
            return
        }
        // The finally block below lowers this flag whether login returns or throws.
        isLoading.value = true
        scope.launch {
            try {
                viewModel.login(cleanPhone, password.value) { success, message ->
                    if (success) {
                        onNavigateToHome()
                    } else {
                        scope.launch {
                            snackbarHostState.showSnackbar(message)
                        }
                    }
                }
            } catch (e: Exception) {
                scope.launch {
                    snackbarHostState.showSnackbar("Login failed. Please try again.")
                }
            } finally {
                isLoading.value = false
            }
        }
    }
}

private suspend fun showBlankFieldsError(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("Please enter phone number and password")
}

private suspend fun showInvalidPhoneError(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("Please enter a valid 10-digit phone number")
}
