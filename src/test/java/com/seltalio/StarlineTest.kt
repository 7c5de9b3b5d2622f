/*
 * Drives the Starline screens: the time-slot list, the game types of a slot and the bet screen's
 * cart of numbers. Slots are opened or closed, and failures injected, on the backend object before
 * login. Bets are typed through retype and added with addBet. Placing them is checked against the
 * backend balance and the last request body.
 */
package com.seltalio

import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextReplacement
import com.seltalio.stub.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 26 (issue 11): Starline time slots, game type, bets. */
@RunWith(RobolectricTestRunner::class)
class StarlineTest : AppTestBase() {

    private fun loginDemoAndOpenStarline() {
        loginAsDemo()
        click("Starline")
    }

    /** Replaces the text of the field labelled [label]. */
    private fun retype(label: String, value: String) {
        waitForText(label)
        // The label also appears as plain text, so only the first matching node that accepts text
        // input is edited.
        rule.onAllNodes(hasText(label)).filter(hasSetTextAction())[0].performTextReplacement(value)
    }

    private fun openBetScreen(slot: String) {
        loginDemoAndOpenStarline()
        click(slot)
        click("Single Digit")
        waitForText("Digit or Pana")
    }

    private fun addBet(number: String, amount: String) {
        retype("Digit or Pana", number)
        retype("Bet Amount", amount)
        click("Add Bet")
    }

    @Test
    fun openSlotsShowAndAClosedSlotDoesNotOpen() {
        backend.setSlotOpen("14:00", false)
        loginDemoAndOpenStarline()
        waitForText("01:00 PM")
        waitForText("Result: 128-1")
        click("02:00 PM")
        rule.waitForIdle()
        // Even after the tap and an idle wait, the closed slot's game types never appeared.
        assertFalse(screenText().contains("Single Pana"))
        click("03:00 PM")
        waitForText("Single Pana")
        waitForText("Starline 15:00")
    }

    @Test
    fun retryAfterAFailedLoadLoadsTheSlots() {
        loginAsDemo()
        // Only the first slots request fails, so Retry gets the list.
        backend.failPath("starline/time-slots", times = 1)
        click("Starline")
        waitForText("Server error. Please try again later.")
        click("Retry")
        waitForText("01:00 PM")
    }

    @Test
    fun digitAndPanaPlacedTogetherLowerTheWalletByTheirTotal() {
        openBetScreen("03:00 PM")
        addBet("5", "20")
        addBet("128", "50")
        waitForText("Single Pana 128")
        waitForText("Total: ₹70")
        click("Place Bet")
        waitForText("2 bets placed, total ₹70")
        // Placing the bets empties the cart, and its total drops to zero.
        waitForText("Total: ₹0")
        assertGone("Single Pana 128")
        // The opening 5000 minus 20 + 50 = 70 leaves 4930.
        assertEquals(4930.0, backend.balanceOf(StubBackend.DEMO_MOBILE), 0.0)
        // The slot is sent in 24-hour form, even though the list shows 03:00 PM.
        assertEquals("15:00", backend.lastBodies["starline/place-bet"]?.get("timeSlot"))
    }

    @Test
    fun amountsOutsideTheLimitsAndADuplicateNumberAreRefused() {
        openBetScreen("03:00 PM")
        // 9 is below the ₹10 minimum and 5001 above the ₹5000 maximum, so neither is added.
        addBet("5", "9")
        waitForText("Minimum bet amount is ₹10")
        addBet("5", "5001")
        waitForText("Maximum bet amount is ₹5000")
        addBet("5", "20")
        waitForText("Total: ₹20")
        addBet("5", "30")
        // A second bet on 5 is refused, and the total keeps only the first ₹20.
        waitForText("Bet already added for this number")
        waitForText("Total: ₹20")
    }
}
