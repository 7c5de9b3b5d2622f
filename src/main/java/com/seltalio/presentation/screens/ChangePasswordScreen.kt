/*
 * Lets the user change their password through AuthViewModel.changePassword. The three field values
 * and the result message live in remembered local state, not in the view model. Submitting sends
 * the values as typed, and the callback sets the message, its color and, on success, empties the
 * fields. The view model's isLoading both disables the button and replaces its label with a
 * spinner while a request runs.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.viewmodel.AuthViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangePasswordScreen(
    navController: NavController,
    viewModel: AuthViewModel = hiltViewModel()
) {
    // This state is held with remember, not rememberSaveable, so typed values and the last result
    // are lost when the activity is recreated, for example on rotation.
    var currentPassword by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    var resultMessage by remember { mutableStateOf<String?>(null) }
    var isSuccess by remember { mutableStateOf(false) }

    Scaffold(
        topBar = { BackTopBar(stringResource(R.string.change_password), PopBackStackAction(navController)) }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            PasswordField(stringResource(R.string.current_password), "current_password", currentPassword) { currentPassword = it }
            PasswordField(stringResource(R.string.new_password), "new_password", newPassword) { newPassword = it }
            PasswordField(stringResource(R.string.confirm_password), "confirm_password", confirmPassword) { confirmPassword = it }
            // Clearing resultMessage first makes an old message disappear as soon as a new attempt
            // starts. The screen does no checks of its own, so empty or mismatched fields are
            // still sent to changePassword.
            Button(
                onClick = {
                    resultMessage = null
                    viewModel.changePassword(currentPassword, newPassword, confirmPassword) { success, message ->
                        isSuccess = success
                        // The message and its color both come from this one callback, so the text
                        // and its success or error styling always agree.
                        resultMessage = message
                        // Fields are emptied only on success, so after a failure the user can
                        // correct one field without retyping the others.
                        if (success) {
                            currentPassword = ""
                            newPassword = ""
                            confirmPassword = ""
                        }
                    }
                },
                enabled = !viewModel.isLoading,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The 20dp spinner takes the label's place inside the button for as long as
                // isLoading stays true.
                if (viewModel.isLoading) CircularProgressIndicator(Modifier.size(20.dp))
                else Text(stringResource(R.string.submit))
            }
            // The message is drawn in the success or error color according to the flag from the
            // same callback.
            resultMessage?.let { Text(it, color = if (isSuccess) CasinoColors.success else CasinoColors.error) }
        }
    }
}

@Composable
private fun PasswordField(label: String, tag: String, value: String, onChange: (String) -> Unit) {
    // The field is masked and single-line. Its tag is set as a test tag, so UI tests can find each
    // field by current_password, new_password or confirm_password.
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(label) },
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        modifier = Modifier.fillMaxWidth().testTag(tag)
    )
}
