/*
 * Checks the notice board, contact, share and chatbot screens reached after the demo login.
 * Notices and the WhatsApp contact come from the backend object. The share and WhatsApp taps are
 * checked through the intent that Robolectric records as started next.
 */
package com.seltalio

import android.content.Intent
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.seltalio.stub.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

/** Jobs 19, 21, 22 and 23: notice board, contact us, share, FAQ chatbot. */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest : AppTestBase() {

    @Test
    fun noticeBoardListsTheBackEndsNotices() {
        backend.addNotice("Diwali bonus", "Get 10% extra on deposits this week.", "promotion")
        loginAsDemo()
        openMenu("Notice Board")
        // The added notice is listed alongside one the backend already holds, "Withdrawal
        // timings".
        waitForText("Diwali bonus")
        waitForText("Get 10% extra on deposits this week.")
        waitForText("Withdrawal timings")
    }

    @Test
    fun contactUsShowsTheWhatsAppNumberAndATapOpensWhatsApp() {
        backend.contact["whatsappNumbers"] = listOf(mapOf("id" to "wa2", "name" to "Payments desk", "number" to "+919800011122", "isActive" to true))
        loginAsDemo()
        openMenu("Contact Us")
        waitForText("Payments desk")
        click("+919800011122")
        // Robolectric's shadow keeps the intents the activity started; this reads the one the tap
        // produced.
        val intent = Shadows.shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The wa.me link carries the number without its leading plus.
        assertEquals("https://wa.me/919800011122", intent.dataString)
    }

    @Test
    fun chatbotAnswersTheMinimumDepositQuestionAndDefaultsOnUnknownText() {
        loginAsDemo()
        click("Chatbot")
        click("What is the minimum deposit?")
        waitForText("The minimum deposit is ₹100.")
        // Free text that matches no preset question is echoed, then answered with the default
        // reply.
        type("Type your message…", "Where is the moon tonight?")
        rule.onNodeWithContentDescription("Send").performClick()
        waitForText("Where is the moon tonight?")
        waitForText("Sorry, I did not understand that. Please pick a common question or contact support.")
    }

    @Test
    fun shareStartsASendIntent() {
        loginAsDemo()
        openMenu("Refer a Friend")
        click("Share")
        val intent = Shadows.shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("text/plain", intent.type)
        // The shared text must contain the app's package id.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=com.seltalio"))
    }
}
