package com.seltalio.presentation.screens

import androidx.navigation.NavController

/**
 * Goes to the "chatbot" route and adds it to the back stack.
 */
private class ChatbotNavAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("chatbot")
    }
}
