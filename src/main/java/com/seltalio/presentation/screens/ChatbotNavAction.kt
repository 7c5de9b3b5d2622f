/*
 * Navigation callback that hands the fixed chatbot route to the supplied navigate function.
 */
package com.seltalio.presentation.screens

internal class ChatbotNavAction(
    private val navigate: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        navigate("chatbot")
    }
}
