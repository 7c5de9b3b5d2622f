/*
 * Runs a local FAQ chat. The answer to a question is chosen from the two string-resource tables
 * above, and both question and answer are appended to an in-memory message list. ask first looks
 * for an exact, case-insensitive match with an FAQ question's text. Failing that, it takes the
 * first keyword entry whose keyword appears in the text, and otherwise gives a default reply.
 * Questions come from tapping an FAQ chip or from the input row. The top bar can open the contact
 * screen through onNavigate or clear the chat, and MessageBubble aligns and colors each message by
 * sender.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seltalio.R
import com.seltalio.presentation.navigation.Screen
import com.seltalio.presentation.ui.theme.CasinoColors

/** Each common question and the answer it gets. */
private val faqAnswers = listOf(
    R.string.faq_min_deposit to R.string.response_min_deposit,
    R.string.faq_min_withdrawal to R.string.response_min_withdrawal,
    R.string.faq_max_withdrawal to R.string.response_max_withdrawal,
    R.string.faq_withdrawal_time to R.string.response_withdrawal_time,
    R.string.faq_withdrawal_count to R.string.response_withdrawal_count,
    R.string.faq_min_bid to R.string.response_min_bid,
    R.string.faq_market_rates to R.string.response_market_rates,
    R.string.faq_helpline to R.string.response_helpline,
    R.string.faq_support_24_7 to R.string.response_support_24_7,
    R.string.faq_trusted to R.string.response_trusted,
    R.string.faq_address to R.string.response_address
)

/** Keywords of typed text, checked in order, and the answer they get. */
private val keywordAnswers = listOf(
    listOf("deposit", "add money") to R.string.response_min_deposit,
    listOf("minimum withdraw", "min withdraw") to R.string.response_min_withdrawal,
    listOf("maximum withdraw", "max withdraw") to R.string.response_max_withdrawal,
    listOf("how long", "withdrawal time") to R.string.response_withdrawal_time,
    listOf("how many", "per day") to R.string.response_withdrawal_count,
    listOf("bid", "bet amount") to R.string.response_min_bid,
    listOf("rate") to R.string.response_market_rates,
    listOf("helpline", "phone", "call") to R.string.response_helpline,
    listOf("24/7", "support") to R.string.response_support_24_7,
    listOf("trust", "safe") to R.string.response_trusted,
    listOf("address", "location") to R.string.response_address,
    listOf("how to play", "play") to R.string.response_how_to_play,
    listOf("thank") to R.string.response_thank_you
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatbotScreen(onNavigate: (String) -> Unit) {
    // The context resolves string ids inside ask, which runs from click handlers where the
    // composable stringResource cannot be called.
    val context = LocalContext.current
    val welcome = stringResource(R.string.chatbot_welcome)
    // The welcome text only seeds the list when it is first remembered. The list survives
    // recomposition but not activity recreation, and Clear chat removes the welcome too, leaving
    // an empty chat.
    val messages = remember { mutableStateListOf(Message(welcome, isUser = false)) }
    var input by remember { mutableStateOf("") }

    fun ask(question: String) {
        val text = question.trim().lowercase()
        // The FAQ match compares the whole trimmed, lowercased text with each question resolved in
        // the current locale. A tapped chip sends its own question text, so it finds its entry,
        // while typed text must equal a question exactly to match here.
        val answer = faqAnswers.firstOrNull { context.getString(it.first).lowercase() == text }?.second
            ?: keywordAnswers.firstOrNull { (keys, _) -> keys.any { it in text } }?.second
            ?: R.string.response_default
        // Both messages are added in the same call, the user's text trimmed but not lowercased, so
        // each reply lands directly after its question.
        messages.add(Message(question.trim(), isUser = true))
        messages.add(Message(context.getString(answer), isUser = false))
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // The call icon passes Screen.ContactUs.route to onNavigate, leaving the navigation itself
        // to the caller. Clear chat empties the list.
        TopAppBar(
            title = { Text(stringResource(R.string.ai_support)) },
            actions = {
                IconButton(onClick = { onNavigate(Screen.ContactUs.route) }) {
                    Icon(Icons.Default.Call, contentDescription = stringResource(R.string.contact_us))
                }
                TextButton(onClick = { messages.clear() }) {
                    Text(stringResource(R.string.clear_chat), color = Color.White)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = CasinoColors.primary,
                titleContentColor = Color.White,
                actionIconContentColor = Color.White
            )
        )
        // Messages and FAQ chips share one scrolling column that fills the space between the top
        // bar and the input row. The chips always follow the last message, and nothing here
        // scrolls the column to new replies.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            messages.forEach { message -> MessageBubble(message) }
            Text(
                stringResource(R.string.common_questions),
                fontWeight = FontWeight.Bold,
                color = CasinoColors.primary,
                modifier = Modifier.padding(top = 8.dp)
            )
            // Chips are built from the same faqAnswers table, so adding a pair there adds both a
            // chip and its exact-match answer.
            faqAnswers.forEach { (question, _) ->
                val questionText = stringResource(question)
                Text(
                    questionText,
                    color = CasinoColors.primary,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(CasinoColors.accentLightTeal, RoundedCornerShape(16.dp))
                        .clickable { ask(questionText) }
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            OutlinedTextField(
                value = input,
                onValueChange = { input = it },
                placeholder = { Text(stringResource(R.string.type_your_message)) },
                modifier = Modifier.weight(1f)
            )
            // Blank input is ignored. Otherwise the raw text goes to ask, which trims it, and the
            // field is cleared.
            IconButton(onClick = {
                if (input.isNotBlank()) {
                    ask(input)
                    input = ""
                }
            }) {
                Icon(Icons.Default.Send, contentDescription = stringResource(R.string.send), tint = CasinoColors.primary)
            }
        }
    }
}

@Composable
private fun MessageBubble(message: Message) {
    // User messages sit on the right, with white text on the primary color. Bot messages sit on
    // the left, with black text on a fixed neutral background. Width is capped at 280dp so long
    // replies wrap.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = if (message.isUser) Alignment.CenterEnd else Alignment.CenterStart
    ) {
        Text(
            message.text,
            color = if (message.isUser) Color.White else Color.Black,
            fontSize = 14.sp,
            modifier = Modifier
                .widthIn(max = 280.dp)
                .background(
                    if (message.isUser) CasinoColors.primary else Color(0xFFEEEEEE),
                    RoundedCornerShape(12.dp)
                )
                .padding(12.dp)
        )
    }
}
