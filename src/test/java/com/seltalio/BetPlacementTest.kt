/*
 * Drives bet placement through the real UI. Each test logs in as the demo user, opens a market,
 * picks a game and places bets. It then checks both the screen and the back end's recorded
 * balance, bets and request bodies. The balance asserts count down from the demo user's 5000. The
 * tests cover one form each: single digit including the insufficient-balance refusal, jodi, full
 * sangam, a bulk list with one invalid number, motor pana generation, and cancelling a preset bet.
 */
package com.seltalio

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import com.seltalio.stub.StubBackend
import com.seltalio.stub.StubBackend.Companion.DEMO_MOBILE
import com.seltalio.stub.StubBackend.Companion.MARKET_OPEN_1
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 8 (issue 5): placing bets from markets -> open market -> game type -> bet screen. */
@RunWith(RobolectricTestRunner::class)
class BetPlacementTest : AppTestBase() {

    /** Taps the market on the home screen, then the game's card (scrolling the game list to it). */
    private fun openGame(game: String, market: String = "Kalyan Morning") {
        click(market)
        // "Single Digit" appearing shows that the market's game list has loaded.
        waitForText("Single Digit")
        // Games below the fold are not composed yet, so the list is scrolled to the game before it
        // can be clicked.
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(game))
        click(game)
        waitForText("Bet Amount")
    }

    /**
     * This replaces the field's text instead of appending to it, for a field that already holds a
     * value; it uses the first editable node with that label.
     */
    private fun replace(label: String, value: String) =
        rule.onAllNodes(hasText(label) and hasSetTextAction())[0].performTextReplacement(value)

    /**
     * The !! makes the test fail at once if the demo user is missing.
     */
    private fun demoBets() = backend.user(DEMO_MOBILE)!!.bets

    @Test
    fun singleDigitBetTakesItsAmountAndShowsInTheHistoryButNotBeyondTheBalance() {
        loginAsDemo()
        openGame("Single Digit")
        type("Bet Number", "5")
        // 6000 is above the 5000 balance, so the bet must be refused and the balance left
        // unchanged.
        type("Bet Amount", "6000")
        click("Place Bet")
        waitForText("Not enough balance. Please add money to continue.")
        assertEquals(5000.0, backend.balanceOf(DEMO_MOBILE), 0.0)
        // Waits for the refused attempt's refreshes to finish, so a late one cannot overwrite the
        // screen after the next bet.
        settle()

        // 5000 - 100 = 4900; both the wallet line and the back end must show this.
        replace("Bet Amount", "100")
        click("Place Bet")
        waitForText("Bet Placed Successfully")
        waitForText("Wallet Balance: ₹4900.0")
        // The two spaces match the history row's text exactly.
        waitForText("5  ₹100")
        waitForText("Open · Pending")
        assertEquals(4900.0, backend.balanceOf(DEMO_MOBILE), 0.0)
        assertEquals(listOf("Single Digit" to "5"), demoBets().map { it.gameType to it.betNumber })
    }

    @Test
    fun jodiBetIsSentForTheCloseSession() {
        loginAsDemo()
        openGame("Jodi Digit")
        type("Bet Number", "47")
        type("Bet Amount", "50")
        click("Place Bet")
        waitForText("Bet Placed Successfully")
        waitForText("Close · Pending")
        // Only the bet number and amount were entered, yet the request body must carry session
        // "Close".
        assertEquals("Close", backend.lastBodies["betting/place"]!!["session"])
        assertEquals(listOf(Triple("Jodi Digit", "47", "Close")), demoBets().map { Triple(it.gameType, it.betNumber, it.session) })
    }

    @Test
    fun sangamBetReachesTheBackEndWithBothPanas() {
        loginAsDemo()
        openGame("Full Sangam")
        type("Open Pana", "123")
        type("Close Pana", "456")
        type("Bet Amount", "20")
        click("Place Sangam Bet")
        waitForText("Bet Placed Successfully")
        // Sangam bets go to their own endpoint with both panas. The stored bet number joins them
        // as "123-456", and 5000 - 20 = 4980.
        val body = backend.lastBodies["betting/sangam"]!!
        assertEquals("123" to "456", body["openPana"] to body["closePana"])
        assertEquals(listOf("Full Sangam" to "123-456"), demoBets().map { it.gameType to it.betNumber })
        assertEquals(4980.0, backend.balanceOf(DEMO_MOBILE), 0.0)
    }

    @Test
    fun listOfBetsWithOneInvalidNumberReportsPlacedAndFailed() {
        loginAsDemo()
        openGame("Single Digit Bulk")
        type("Bet Amount", "10")
        type("Bet Number", "3")
        click("Add")
        type("Bet Number", "12")
        click("Add")
        click("Place All Bets")
        // 12 is not a single digit, so only bet 3 is stored and only 10 is deducted: 5000 - 10 =
        // 4990.
        waitForText("1 bets placed. 1 failed: Invalid bet number. Please check your selection.")
        assertEquals(listOf("3"), demoBets().map { it.betNumber })
        assertEquals(4990.0, backend.balanceOf(DEMO_MOBILE), 0.0)
    }

    @Test
    fun motorGameGeneratesItsPanasFromTheDigitsAndPlacesThem() {
        loginAsDemo()
        openGame("SP Motor")
        // Four distinct digits give C(4,3) = 4 three-digit panas, each with its digits in
        // ascending order, as the next wait lists.
        type("Enter Digits", "1234")
        click("Generate")
        waitForText("4 combinations")
        waitForText("123, 124, 134, 234")
        type("Bet Amount", "10")
        click("Place All Bets")
        waitForText("Bet Placed Successfully")
        // Each generated pana is stored as its own bet under the same game type.
        assertEquals(listOf("123", "124", "134", "234"), demoBets().map { it.betNumber })
        assertEquals(setOf("SP Motor"), demoBets().map { it.gameType }.toSet())
    }

    @Test
    fun cancelledBetLeavesTheList() {
        // The bet is seeded before login so that it already appears in the history when the game
        // screen opens.
        backend.addBet(DEMO_MOBILE, MARKET_OPEN_1, "Single Digit", "8", 50.0)
        loginAsDemo()
        openGame("Single Digit")
        waitForText("8  ₹50")
        click("Cancel")
        click("Yes")
        // After the confirmation the row must leave the screen, and the back end must hold no bet
        // for the demo user.
        assertGone("8  ₹50")
        assertEquals(emptyList<Any>(), demoBets())
        assertEquals(5000.0, backend.balanceOf(DEMO_MOBILE), 0.0)
    }
}
