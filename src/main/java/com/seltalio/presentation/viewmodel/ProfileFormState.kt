package com.seltalio.presentation.viewmodel

/**
 * Country is prefilled with "India"; the other fields start blank.
 */
data class ProfileFormState(
    val name: String = "",
    val email: String = "",
    val pin: String = "",
    val dateOfBirth: String = "",
    val gender: String = "",
    val street: String = "",
    val city: String = "",
    val state: String = "",
    val pincode: String = "",
    val country: String = "India",
    val nameError: String? = null,
    val emailError: String? = null,
    val pinError: String? = null,
    val dateOfBirthError: String? = null
)
