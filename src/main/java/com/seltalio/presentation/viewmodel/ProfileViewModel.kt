/*
 * Loads the member's detailed profile through ProfileRepository, copies it into an editable form,
 * validates edits and sends them back as an update. uiState carries loading and update flags, the
 * fetched profile and messages, while formState carries field text and per-field errors. Loading
 * starts on construction, updateFormField changes one field at a time, and updateProfile validates
 * synchronously before launching the request.
 */
package com.seltalio.presentation.viewmodel

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltalio.data.local.TokenManager
import com.seltalio.data.model.UserProfile
import com.seltalio.data.remote.api.Address
import com.seltalio.data.remote.api.DetailedProfile
import com.seltalio.data.repository.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    val tokenManager: TokenManager
) : ViewModel() {

    /**
     * Only this class writes the mutable flow; screens get a read-only view, so they can observe
     * state but never set it.
     */
    private val _uiState = MutableStateFlow(ProfileUiState())
    val uiState: StateFlow<ProfileUiState> = _uiState.asStateFlow()

    private val _formState = MutableStateFlow(ProfileFormState())
    val formState: StateFlow<ProfileFormState> = _formState.asStateFlow()

    init {
        loadProfile()
    }

    fun loadProfile() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            val result = profileRepository.getDetailedProfile()
            // On success the form is refilled from the server copy, replacing unsaved edits, while
            // pin is not set here. Missing optional values become empty strings, a missing country
            // becomes India, and dateOfBirth keeps its first ten characters, the YYYY-MM-DD part
            // of a longer date-time string. On failure the previous profile stays in uiState.
            result.onSuccess { profile ->
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    profile = profile
                )
                // Populate form fields
                _formState.value = _formState.value.copy(
                    name = profile.name,
                    email = profile.email,
                    dateOfBirth = profile.dateOfBirth?.substring(0, 10) ?: "",
                    gender = profile.gender ?: "",
                    street = profile.address?.street ?: "",
                    city = profile.address?.city ?: "",
                    state = profile.address?.state ?: "",
                    pincode = profile.address?.pincode ?: "",
                    country = profile.address?.country ?: "India"
                )
            }.onFailure { error ->
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = error.message
                )
            }
        }
    }

    /**
     * Keys are plain strings, and an unknown key returns the state unchanged. Editing name, email,
     * pin or dateOfBirth also clears that field's error, so its message disappears as the user
     * types; the other keys clear nothing.
     */
    fun updateFormField(field: String, value: String) {
        _formState.value = when (field) {
            "name" -> _formState.value.copy(name = value, nameError = null)
            "email" -> _formState.value.copy(email = value, emailError = null)
            "pin" -> _formState.value.copy(pin = value, pinError = null)
            "dateOfBirth" -> _formState.value.copy(dateOfBirth = value, dateOfBirthError = null)
            "gender" -> _formState.value.copy(gender = value)
            "street" -> _formState.value.copy(street = value)
            "city" -> _formState.value.copy(city = value)
            "state" -> _formState.value.copy(state = value)
            "pincode" -> _formState.value.copy(pincode = value)
            "country" -> _formState.value.copy(country = value)
            else -> _formState.value
        }
    }

    /**
     * Reads a snapshot of the form but writes each error into the live state, so one pass can set
     * several errors; it never clears an error, which is left to updateFormField.
     */
    private fun validateForm(): Boolean {
        var isValid = true
        val currentState = _formState.value

        // Name validation
        if (currentState.name.isBlank()) {
            _formState.value = _formState.value.copy(nameError = "Name is required")
            isValid = false
        }

        // Email validation
        if (currentState.email.isBlank()) {
            _formState.value = _formState.value.copy(emailError = "Email is required")
            isValid = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(currentState.email).matches()) {
            _formState.value = _formState.value.copy(emailError = "Invalid email format")
            isValid = false
        }

        // PIN validation (optional, but if provided must be 4 digits)
        if (currentState.pin.isNotBlank() && (currentState.pin.length != 4 || !currentState.pin.all { it.isDigit() })) {
            // An empty PIN passes; otherwise it must be exactly four characters, all digits, so
            // '123' and '12a4' both fail.
            _formState.value = _formState.value.copy(pinError = "PIN must be 4 digits")
            isValid = false
        }

        // Date of birth validation (optional)
        if (currentState.dateOfBirth.isNotBlank()) {
            try {
                // Only the shape is checked: splitting on '-' must give three parts, so
                // 'abcd-ef-gh' passes because the contents of the parts are not checked.
                val dateParts = currentState.dateOfBirth.split("-")
                if (dateParts.size != 3) {
                    _formState.value = _formState.value.copy(dateOfBirthError = "Invalid date format (YYYY-MM-DD)")
                    isValid = false
                }
            } catch (e: Exception) {
                _formState.value = _formState.value.copy(dateOfBirthError = "Invalid date format")
                isValid = false
            }
        }

        return isValid
    }

    fun updateProfile() {
        // Validation runs before any coroutine starts, so an invalid form sends nothing and leaves
        // uiState untouched.
        if (!validateForm()) return

        // The form is captured before launching, so edits made while the request is in flight are
        // not sent.
        val currentState = _formState.value

        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                isUpdating = true,
                isUpdateSuccess = false
            )

            // Create address object if any address field is provided
            val address = if (currentState.street.isNotBlank() || currentState.city.isNotBlank() ||
                currentState.state.isNotBlank() || currentState.pincode.isNotBlank()) {
                // An address is built only when street, city, state or pincode has text; country
                // alone does not count because it is prefilled. Blank parts become null.
                Address(
                    street = currentState.street.takeIf { it.isNotBlank() },
                    city = currentState.city.takeIf { it.isNotBlank() },
                    state = currentState.state.takeIf { it.isNotBlank() },
                    pincode = currentState.pincode.takeIf { it.isNotBlank() },
                    country = currentState.country.takeIf { it.isNotBlank() }
                )
            } else null

            val result = profileRepository.updateProfile(
                memberName = currentState.name,
                memberEmail = currentState.email,
                pin = currentState.pin.takeIf { it.isNotBlank() },
                dateOfBirth = currentState.dateOfBirth.takeIf { it.isNotBlank() },
                gender = currentState.gender.takeIf { it.isNotBlank() },
                address = address
            )

            // A success replaces the stored profile with the returned one and sets a fixed
            // message; a failure puts the error text in the same updateMessage field.
            result.onSuccess { profile ->
                _uiState.value = _uiState.value.copy(
                    isUpdating = false,
                    isUpdateSuccess = true,
                    updateMessage = "Profile updated successfully",
                    profile = profile
                )
            }.onFailure { error ->
                _uiState.value = _uiState.value.copy(
                    isUpdating = false,
                    isUpdateSuccess = false,
                    updateMessage = error.message
                )
            }
        }
    }

    /**
     * Resets both flags together so a result that was already shown does not appear again.
     */
    fun clearUpdateMessage() {
        _uiState.value = _uiState.value.copy(
            isUpdateSuccess = false,
            updateMessage = null
        )
    }

    /**
     * Derives the lighter UserProfile from the cached detailed profile, and returns null until a
     * load or update has succeeded.
     */
    fun getBasicProfile(): UserProfile? {
        val detailed = _uiState.value.profile
        return detailed?.let {
            UserProfile(
                id = it.id,
                name = it.name,
                mobile = it.mobile,
                email = it.email,
                walletBalance = it.walletBalance
            )
        }
    }
}
