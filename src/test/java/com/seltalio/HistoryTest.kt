/*
 * Drives the winnings and bid history screens through the UI against the backend object. Each test
 * first fills it with bets, declared results, delays or failures, then logs in and reaches the
 * screens from the home bottom bar through clickShown. The tests check paging with Load More, the
 * Won filter, the market filter, the totals, and the error and retry states. The third test slows
 * the winnings endpoint so that a filter change lands while a page request is still in flight.
 */
package com.seltalio

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import com.seltalio.stub.StubBackend
import com.seltalio.stub.StubBackend.Companion.DEMO_MOBILE
import com.seltalio.stub.StubBackend.Companion.MARKET_OPEN_1
import com.seltalio.stub.StubBackend.Companion.MARKET_OPEN_2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 9-10 (issue 6): winnings history and bid history, reached from the home screen's bottom bar. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest : AppTestBase() {

    /** Clicks the node with [text] that is on screen (the closed drawer keeps its menu labels off screen). */
    private fun clickShown(text: String) {
        // Waiting first keeps the lookup from running before the screen has composed the label.
        waitForText(text)
        val nodes = rule.onAllNodes(hasText(text) and hasClickAction())
        // Takes the first matching node that is displayed; if none is, first throws and the test
        // fails.
        nodes.fetchSemanticsNodes().indices.map { nodes[it] }.first { it.isDisplayed() }.performClick()
    }

    @Test
    fun earlierBetsShowInBidHistoryAndTheSecondPageAddsToTheFirst() {
        // The balance covers 501 bets of ₹10 each, ₹5010 in all.
        backend.setBalance(DEMO_MOBILE, 10_000.0)
        // 501 bets, newest first: "9", 499 x "5" (page 1 of the app's 500), then the oldest, on Milan Day (page 2)
        backend.addBet(DEMO_MOBILE, MARKET_OPEN_2, "Single Digit", "7", 10.0)
        repeat(499) { backend.addBet(DEMO_MOBILE, MARKET_OPEN_1, "Single Digit", "5", 10.0) }
        backend.addBet(DEMO_MOBILE, MARKET_OPEN_1, "Single Digit", "9", 10.0)
        backend.declareResult(MARKET_OPEN_2, "160") // open ank 7: the Milan Day bet wins 90
        loginAsDemo()
        clickShown("Bids")
        waitForText("Single Digit (Open) - 9")
        // Scrolls the lazy list to the Load More row at the end of the first page so that it can
        // be clicked.
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Load More"))
        click("Load More")
        waitForText("Milan Day")
        // Back at the top, the newest bet must still be there, so the second page was appended
        // rather than replacing the first.
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
        waitForText("Single Digit (Open) - 9")

        // Only the Milan Day bet has a result that makes it a winner, so Won drops all 500 Kalyan
        // Morning bets.
        clickShown("Won")
        assertGone("Single Digit (Open) - 9")
        waitForText("Single Digit (Open) - 7")
        waitForText("Win Amount: ₹90")
    }

    @Test
    fun winningBetsShowWithAmountsAndTotalsAndAMarketFilterNarrowsThem() {
        backend.addBet(DEMO_MOBILE, MARKET_OPEN_1, "Single Digit", "3", 100.0)
        backend.addBet(DEMO_MOBILE, MARKET_OPEN_1, "Single Digit", "4", 50.0)
        backend.addBet(DEMO_MOBILE, MARKET_OPEN_2, "Single Pana", "123", 10.0)
        backend.declareResult(MARKET_OPEN_1, "120") // ank 3: "3" wins 900, "4" loses
        backend.declareResult(MARKET_OPEN_2, "123") // the pana wins 1400
        loginAsDemo()
        clickShown("Winnings")
        waitForText("Win Amount: ₹900.00")
        waitForText("Win Amount: ₹1400.00")
        // Worked totals: winnings 900 + 1400 = 2300, stake on the two winners 100 + 10 = 110, net
        // 2300 - 110 = 2190; the losing ₹50 bet counts in none of them.
        waitForText("Total Winnings: ₹2300.00")
        waitForText("Winning Bets: 2")
        waitForText("Total Bet Amount: ₹110.00")
        waitForText("Net Profit: ₹2190.00")

        // Choosing Milan Day in the market dropdown leaves only the pana win, so the totals fall
        // to one bet and ₹1400.
        click("All Markets")
        click("Milan Day")
        assertGone("Win Amount: ₹900.00")
        waitForText("Total Winnings: ₹1400.00")
        waitForText("Winning Bets: 1")
        waitForText("Win Amount: ₹1400.00")
    }

    @Test
    fun aFilterChosenWhileTheNextPageLoadsIsNotUndoneByThatPage() {
        repeat(11) { backend.addBet(DEMO_MOBILE, MARKET_OPEN_1, "Single Digit", "3", 10.0) }
        // Keeps the pana bet's time after the eleven others so that it sorts as the newest.
        Thread.sleep(5)
        backend.addBet(DEMO_MOBILE, MARKET_OPEN_2, "Single Pana", "123", 10.0) // newest: on page 1 with 9 of the 11
        backend.declareResult(MARKET_OPEN_1, "120")
        backend.declareResult(MARKET_OPEN_2, "123")
        loginAsDemo()
        clickShown("Winnings")
        // The total covers all twelve winners, not just the loaded page: 11 × 90 + 1400 = 2390.
        waitForText("Total Winnings: ₹2390.00")
        // From here each winnings request takes three seconds, so the Load More request is still
        // pending when the filter is picked.
        backend.delays["winningHistory"] = 3_000
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Load More"))
        click("Load More")
        click("All Markets")
        click("Milan Day")
        waitForText("Total Winnings: ₹1400.00")
        // Three requests are expected: the first page, the delayed Load More page and the filtered
        // reload. The test waits for all three before checking that the late page added no Kalyan
        // Morning rows.
        rule.waitUntil(10_000) { backend.requests.count { it == "GET winningHistory" } == 3 }
        settle()
        waitForText("Milan Day")
        assertGone("Kalyan Morning", timeoutMs = 1_000)
    }

    @Test
    fun errorsFromTheBackEndShowTheErrorStates() {
        // Both history endpoints fail until clearFailures is called.
        backend.failPath("winningHistory")
        backend.failPath("betting/history")
        loginAsDemo()
        clickShown("Winnings")
        waitForText("Error loading winnings")
        waitForText("Server error. Please try again later.")
        // Returns to home so that the Bids tab can be opened next.
        rule.onNodeWithContentDescription("Back").performClick()

        clickShown("Bids")
        waitForText("Error")
        waitForText("Server error. Please try again later.")
        backend.clearFailures()
        // With the failures cleared and no bets added, the retried load succeeds with an empty
        // list.
        click("Retry")
        waitForText("No bets found")
    }
}
