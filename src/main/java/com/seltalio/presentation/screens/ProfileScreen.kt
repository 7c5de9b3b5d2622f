/*
 * Shows the signed-in user's profile, lets them edit it in place, and offers links to password
 * change, settings and logout. ProfileViewModel supplies two flows: uiState carries the loaded
 * profile, loading, error and update flags, and formState holds the edit fields with their
 * per-field errors. Each text field reports a field key and the new value to updateFormField, and
 * Save calls updateProfile. A successful update flips isUpdateSuccess, which the effect below uses
 * to close the form. Whether the form or the logout dialog is open is local state of this
 * composable, not of the view model, and logout clears the view model's token manager before
 * handing control to onLogout.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.presentation.navigation.Screen
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.viewmodel.ProfileViewModel
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(
    onLogout: () -> Unit,
    onNavigate: (String) -> Unit,
    navController: NavController,
    viewModel: ProfileViewModel = hiltViewModel()
) {
    // Both flows are collected only while the lifecycle is at least STARTED, so updates pause
    // while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val form by viewModel.formState.collectAsStateWithLifecycle()
    // Plain remember: these flags live only in this composition and start false each time the
    // screen is entered.
    var isEditing by remember { mutableStateOf(false) }
    var showLogoutDialog by remember { mutableStateOf(false) }
    // The scope is tied to this composition, so the logout coroutine launched in it is cancelled
    // if the screen leaves before it finishes.
    val scope = rememberCoroutineScope()

    // A saved edit closes the form; the message stays shown under the profile.
    LaunchedEffect(uiState.isUpdateSuccess) {
        // The effect is keyed on the flag, so it reruns only when isUpdateSuccess changes; when
        // the flag turns false, nothing is reset here.
        if (uiState.isUpdateSuccess) isEditing = false
    }

    Scaffold(
        topBar = { BackTopBar(stringResource(R.string.profile), PopBackStackAction(navController)) }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            val profile = uiState.profile
            // The first matching branch wins. The spinner appears only while nothing is loaded
            // yet, so a reload with a profile already present keeps the card on screen. A missing
            // profile with no load running shows the error and a retry button.
            when {
                uiState.isLoading && profile == null -> Box(Modifier.fillMaxWidth(), Alignment.Center) {
                    CircularProgressIndicator()
                }
                profile == null -> {
                    // Falls back to the generic error string when the state carries no message.
                    Text(uiState.error ?: stringResource(R.string.error), color = CasinoColors.error)
                    Button(onClick = { viewModel.loadProfile() }) { Text(stringResource(R.string.retry)) }
                }
                else -> Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        Text(profile.name, fontWeight = FontWeight.Bold)
                        ProfileRow(stringResource(R.string.phone_number), profile.mobile)
                        ProfileRow(stringResource(R.string.email), profile.email)
                        // The balance is inserted as its toString after a rupee sign, with no
                        // number formatting, so a value of 1250.5 would show as ₹1250.5.
                        ProfileRow(stringResource(R.string.wallet_balance), "₹${profile.walletBalance}")
                        // take(10) keeps the first ten characters, the date part of an ISO-style
                        // timestamp: 1990-05-12T00:00:00Z becomes 1990-05-12, and shorter strings
                        // pass through whole.
                        profile.dateOfBirth?.let { ProfileRow("Date of Birth", it.take(10)) }
                        profile.gender?.let { ProfileRow("Gender", it) }
                        profile.address?.let { a ->
                            val text = listOfNotNull(a.street, a.city, a.state, a.pincode, a.country).joinToString(", ")
                            // Null parts are dropped before joining, so city Pune and state MH
                            // with the rest null give "Pune, MH". When all five parts are null,
                            // the join is empty and the row is skipped.
                            if (text.isNotBlank()) ProfileRow("Address", text)
                        }
                        profile.status?.let { ProfileRow("Status", it) }
                        profile.kycStatus?.let { ProfileRow("KYC", it) }
                        profile.accountCreated?.let { ProfileRow("Member since", it.take(10)) }
                    }
                }
            }

            // The color follows isUpdateSuccess, so this one slot shows either the success or the
            // failure text of the last update.
            uiState.updateMessage?.let {
                Text(it, color = if (uiState.isUpdateSuccess) CasinoColors.success else CasinoColors.error)
            }

            if (isEditing) {
                // Each field sends its key string with every keystroke to updateFormField. The key
                // must match what the view model expects, and it also forms the field's test tag,
                // e.g. profile_email.
                ProfileField(stringResource(R.string.full_name), "name", form.name, form.nameError, viewModel::updateFormField)
                ProfileField(stringResource(R.string.email), "email", form.email, form.emailError, viewModel::updateFormField)
                ProfileField("PIN", "pin", form.pin, form.pinError, viewModel::updateFormField)
                ProfileField("Date of Birth (YYYY-MM-DD)", "dateOfBirth", form.dateOfBirth, form.dateOfBirthError, viewModel::updateFormField)
                // Gender and the address parts pass no error, so they never show a validation
                // message here.
                ProfileField("Gender", "gender", form.gender, null, viewModel::updateFormField)
                ProfileField("Street", "street", form.street, null, viewModel::updateFormField)
                ProfileField("City", "city", form.city, null, viewModel::updateFormField)
                ProfileField("State", "state", form.state, null, viewModel::updateFormField)
                ProfileField("Pincode", "pincode", form.pincode, null, viewModel::updateFormField)
                ProfileField("Country", "country", form.country, null, viewModel::updateFormField)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Disabled while an update is in flight, so repeated taps do not start
                    // overlapping updates.
                    Button(onClick = { viewModel.updateProfile() }, enabled = !uiState.isUpdating) {
                        Text(stringResource(R.string.save))
                    }
                    // Cancel only hides the form; it calls nothing on the view model.
                    OutlinedButton(onClick = { isEditing = false }) { Text(stringResource(R.string.cancel)) }
                }
            } else if (profile != null) {
                // Clearing the old message first keeps an earlier save result from showing over a
                // fresh edit. This button appears only once a profile has loaded.
                Button(onClick = { viewModel.clearUpdateMessage(); isEditing = true }, modifier = Modifier.fillMaxWidth()) {
                    Text("Edit Profile")
                }
            }

            // These navigation buttons show in every state, including while loading or after an
            // error.
            OutlinedButton(onClick = { onNavigate(Screen.ChangePassword.route) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.change_password))
            }
            OutlinedButton(onClick = { onNavigate(Screen.Settings.route) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.settings))
            }
            Button(onClick = { showLogoutDialog = true }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.logout))
            }
        }
    }

    if (showLogoutDialog) {
        AlertDialog(
            onDismissRequest = { showLogoutDialog = false },
            title = { Text(stringResource(R.string.logout)) },
            text = { Text(stringResource(R.string.logout_confirmation)) },
            confirmButton = {
                TextButton(onClick = {
                    showLogoutDialog = false
                    scope.launch {
                        // The token is cleared first, then the stored user info, and onLogout runs
                        // only after both calls return. The dialog is already closed before this
                        // coroutine starts.
                        viewModel.tokenManager.clearToken()
                        viewModel.tokenManager.clearUserInfo()
                        onLogout()
                    }
                }) { Text(stringResource(R.string.yes)) }
            },
            dismissButton = { TextButton(onClick = { showLogoutDialog = false }) { Text(stringResource(R.string.no)) } }
        )
    }
}

@Composable
private fun ProfileRow(label: String, value: String) {
    // SpaceBetween pins the label to the start of the row and the value to the end.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value)
    }
}

@Composable
private fun ProfileField(label: String, field: String, value: String, error: String?, onChange: (String, String) -> Unit) {
    // Both isError and supportingText follow error: with null there is no error outline and no
    // supporting text.
    OutlinedTextField(
        value = value,
        onValueChange = { onChange(field, it) },
        label = { Text(label) },
        isError = error != null,
        supportingText = error?.let { { Text(it) } },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().testTag("profile_$field")
    )
}
