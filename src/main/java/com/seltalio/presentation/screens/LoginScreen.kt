/*
 * Lets the user log in with phone and password, and request a password reset from a dialog. The
 * field values and a local loading flag live in remembered MutableState holders. These are handed,
 * with the snackbar host, the coroutine scope and the view model, to LoginSubmitAction, which
 * becomes the login button's click handler. The forgot password dialog calls the view model
 * directly and reports its result through the same snackbar.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.seltalio.R
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.viewmodel.AuthViewModel
import kotlinx.coroutines.launch

@Composable
fun LoginScreen(
    onNavigateToHome: () -> Unit,
    onNavigateToRegister: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel()
) {
    // These are kept as MutableState objects rather than delegated values, so LoginSubmitAction
    // receives the holders themselves and not a snapshot of their text.
    val phone = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    var showForgotDialog by remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Rebuilt on each recomposition around the same remembered holders.
    val onLogin = LoginSubmitAction(scope, phone, password, snackbarHostState, isLoading, viewModel, onNavigateToHome)

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)
        ) {
            Text(stringResource(R.string.app_name), fontSize = 32.sp, fontWeight = FontWeight.ExtraBold, color = CasinoColors.primary)
            Text(stringResource(R.string.welcome), fontSize = 20.sp)
            OutlinedTextField(
                value = phone.value,
                onValueChange = { phone.value = it },
                label = { Text(stringResource(R.string.phone_number)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = password.value,
                onValueChange = { password.value = it },
                label = { Text(stringResource(R.string.password)) },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                modifier = Modifier.fillMaxWidth()
            )
            // This only opens the dialog; no request is made until its submit button is tapped.
            TextButton(onClick = { showForgotDialog = true }, modifier = Modifier.align(Alignment.End)) {
                Text(stringResource(R.string.forgot_password))
            }
            // The button is disabled and shows a spinner while either the local flag or the view
            // model's isLoading is true.
            Button(
                onClick = onLogin,
                enabled = !isLoading.value && !viewModel.isLoading,
                colors = ButtonDefaults.buttonColors(containerColor = CasinoColors.primary),
                modifier = Modifier.fillMaxWidth()
            ) {
                if (isLoading.value || viewModel.isLoading) CircularProgressIndicator(Modifier.size(20.dp))
                else Text(stringResource(R.string.login))
            }
            TextButton(onClick = onNavigateToRegister) { Text(stringResource(R.string.dont_have_account)) }
        }
    }

    // The dialog sits outside the Scaffold and is drawn on top while showForgotDialog is true.
    if (showForgotDialog) {
        // Remembered inside the if, so the entry is dropped when the dialog closes and it reopens
        // empty.
        var mobile by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { showForgotDialog = false },
            title = { Text(stringResource(R.string.forgot_password)) },
            text = {
                OutlinedTextField(
                    value = mobile,
                    onValueChange = { mobile = it },
                    label = { Text("Mobile Number") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.forgotPassword(mobile.filter { it.isDigit() }) { success, message ->
                        if (success) showForgotDialog = false
                        // Before sending, the number keeps only its digits, so "(555) 010-2000" is
                        // sent as "5550102000". A successful reply also closes the dialog. The
                        // message is shown on success and failure alike, and because showSnackbar
                        // suspends, it runs in the remembered scope.
                        scope.launch { snackbarHostState.showSnackbar(message) }
                    }
                }) { Text(stringResource(R.string.submit)) }
            },
            dismissButton = { TextButton(onClick = { showForgotDialog = false }) { Text(stringResource(R.string.cancel)) } }
        )
    }
}
