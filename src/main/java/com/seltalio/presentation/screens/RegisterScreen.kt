/*
 * Collects account details on a registration form, checks them locally and hands valid input to
 * AuthViewModel.register. The five field values are held in remembered state. Tapping Register
 * runs the checks in a coroutine, which either shows one snackbar for the first rule that fails or
 * calls register with cleaned values and a RegisterResultHandler built from the scope, the
 * dashboard callback, the view model and the snackbar host. The button is disabled and shows a
 * spinner while viewModel.isLoading is true.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.seltalio.R
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.viewmodel.AuthViewModel
import kotlinx.coroutines.launch

@Composable
fun RegisterScreen(
    onNavigateToLogin: () -> Unit,
    onNavigateToDashboard: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel()
) {
    // Plain remember, so the typed values last only as long as this composition.
    val username = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    val onRegister: () -> Unit = {
        val cleanPhone = phone.value.filter { it.isDigit() }
        scope.launch {
            // Rules are checked in order, and only the first failing one shows a snackbar. Email
            // is optional: it is left out of the blank check and never validated here. The phone
            // check counts digits only, so "98765 43210" passes with ten digits, while "+91 98765
            // 43210" gives twelve and fails. When all checks pass, register receives the trimmed
            // username, the digits-only phone, the trimmed email and the raw password.
            when {
                username.value.isBlank() || phone.value.isBlank() || password.value.isBlank() || confirmPassword.value.isBlank() ->
                    ShowFillFieldsSnackbar(snackbarHostState)()
                // The username is trimmed before its length is counted, so "  ab " trims to two
                // characters and is rejected.
                username.value.trim().length < 3 -> ShowUsernameLengthSnackbar(snackbarHostState)()
                cleanPhone.length != 10 -> ShowPhoneNumberSnackbar(snackbarHostState)()
                // The password is measured and compared untrimmed, so spaces count toward the six
                // characters and must also match in the confirmation.
                password.value.length < 6 -> ShowPasswordLengthSnackbar(snackbarHostState)()
                password.value != confirmPassword.value -> ShowPasswordMismatchSnackbar(snackbarHostState)()
                else -> viewModel.register(
                    username.value.trim(), cleanPhone, email.value.trim(), password.value,
                    RegisterResultHandler(scope, onNavigateToDashboard, viewModel, snackbarHostState)
                )
            }
        }
    }

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(stringResource(R.string.app_name), fontSize = 28.sp, fontWeight = FontWeight.ExtraBold, color = CasinoColors.primary)
            RegisterField("Username", username.value, UsernameChangeHandler(username))
            // The phone field keeps whatever is typed, including spaces and symbols; cleaning
            // happens only on submit.
            RegisterField(stringResource(R.string.phone_number), phone.value, { phone.value = it }, KeyboardType.Phone)
            RegisterField(stringResource(R.string.email), email.value, { email.value = it }, KeyboardType.Email)
            RegisterField(stringResource(R.string.password), password.value, { password.value = it }, KeyboardType.Password)
            RegisterField(stringResource(R.string.confirm_password), confirmPassword.value, { confirmPassword.value = it }, KeyboardType.Password)
            Button(
                onClick = onRegister,
                enabled = !viewModel.isLoading,
                colors = ButtonDefaults.buttonColors(containerColor = CasinoColors.primary),
                modifier = Modifier.fillMaxWidth()
            ) {
                // While loading, the label is replaced by a spinner, and the disabled button
                // blocks a second submit.
                if (viewModel.isLoading) CircularProgressIndicator(Modifier.size(20.dp))
                else Text(stringResource(R.string.register))
            }
            TextButton(onClick = onNavigateToLogin) { Text(stringResource(R.string.already_have_account)) }
        }
    }
}

@Composable
private fun RegisterField(label: String, value: String, onValueChange: (String) -> Unit, keyboardType: KeyboardType = KeyboardType.Text) {
    // A Password keyboard type also turns on masked input; every other type shows its text as
    // typed.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (keyboardType == KeyboardType.Password) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = Modifier.fillMaxWidth()
    )
}
