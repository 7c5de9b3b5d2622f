/*
 * Checks the Results screen, the live draw dialog and the date-range chart for a market, all
 * against results declared on the backend object. waitForRow looks for one merged node holding the
 * market's name, its open and close times and the result text, and dumps the screen on failure.
 * pick drives the Material 3 date picker in its text input mode. It then waits, through
 * chartRequests, for a new chart request to finish before the test reads the weeks.
 */
package com.seltalio

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.seltalio.stub.StubBackend
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 25: results of every market, live draw, the chart by dates. */
@RunWith(RobolectricTestRunner::class)
class ResultsTest : AppTestBase() {

    private fun openResults() {
        loginAsDemo()
        openMenu("Results")
    }

    /** Waits for the Results row of [marketId]: its name, its times and [result] on one card. */
    private fun waitForRow(marketId: String, result: String) {
        val m = backend.market(marketId)
        // Three hasText matchers on one node mean the row must be a single merged card holding all
        // three texts.
        val row = hasText(m.name) and hasText("${m.openTime} - ${m.closeTime}") and hasText(result)
        try {
            rule.waitUntil(15_000) { rule.onAllNodes(row).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            // Replaces the timeout with a message that lists everything on screen.
            throw AssertionError("no row ${m.name} $result; the screen shows:\n" + screenText(), e)
        }
    }

    private fun assertNone(text: String) =
        assertTrue(screenText(), rule.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isEmpty())

    /**
     * Counted again on each access, so comparing two reads tells whether a chart request was made
     * between them.
     */
    private val chartRequests get() = backend.requests.count { it == "GET markets/${StubBackend.MARKET_OPEN_1}/chart" }

    /** Chooses [date] in the chart's From or To picker (typed in the picker's input mode) and waits for the reload. */
    private fun pick(button: String, date: LocalDate) {
        val before = chartRequests
        rule.onNode(hasText("$button: ", substring = true) and hasClickAction()).performClick()
        // the picker's input-mode toggle, found by place (beside the headline date, "Nov 12, 2026"): its label is
        // material3's string, which resolves here to the en-XC pseudo-locale's invisible characters
        val toggle = hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and
            hasAnySibling(hasText(", 20", substring = true))
        rule.waitUntil(5_000) { rule.onAllNodes(toggle).fetchSemanticsNodes().size == 1 }
        rule.onNode(toggle).performClick()
        // Input mode takes the date as digits only, month then day then year, with no separators.
        rule.onNode(hasSetTextAction()).performTextReplacement(date.format(DateTimeFormatter.ofPattern("MMddyyyy")))
        click("OK")
        waitForText("$button: $date")
        val loading = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)
        // Both conditions must hold: a new chart request went out and no indeterminate progress
        // bar remains, so the chart shown is the reloaded one.
        rule.waitUntil(15_000) { chartRequests > before && rule.onAllNodes(loading).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun resultsListEachMarketsDeclaredResultAndRefreshShowsANewOne() {
        backend.declareResult(StubBackend.MARKET_OPEN_1, "128")
        openResults()
        // With only the open pana declared, the row shows the open half, and the close part comes
        // after the refresh below.
        waitForRow(StubBackend.MARKET_OPEN_1, "128-1")
        waitForRow(StubBackend.MARKET_CLOSED, "137-17-458")
        waitForRow(StubBackend.MARKET_RUNNING, "236-1")
        // A market with nothing declared shows the masked placeholder.
        waitForRow(StubBackend.MARKET_OPEN_2, "***-**-***")

        // Passing null for the open pana keeps the one declared above and adds the close pana,
        // giving the full row checked next.
        backend.declareResult(StubBackend.MARKET_OPEN_1, null, "460")
        rule.onNodeWithContentDescription("Refresh").performClick()
        waitForRow(StubBackend.MARKET_OPEN_1, "128-10-460")
    }

    @Test
    fun liveDrawOfAResultsRowShowsTheMarketsResultFromTheBackEnd() {
        openResults()
        waitForRow(StubBackend.MARKET_OPEN_1, "***-**-***")
        // Declared after the row shows, so the dialog has to fetch the result itself rather than
        // reuse the list.
        backend.declareResult(StubBackend.MARKET_OPEN_1, "128")
        rule.onNode(hasContentDescription("Live Result") and hasAnyAncestor(hasText("Kalyan Morning"))).performClick()
        waitForText("128-1")
        waitForText("Live Result")
        waitForText("Kalyan Morning")
    }

    @Test
    fun chartShowsTheWeeksOfTheChosenDatesAndARangeWithNoneIsEmpty() {
        openResults()
        click("Kalyan Morning")
        waitForText("Week 1: ", substring = true)

        // two whole weeks: Monday three weeks back to the Sunday after the next Monday
        val from = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(3)
        // From plus 13 days runs Monday to the Sunday of the following week, exactly two weeks.
        val to = from.plusDays(13)
        pick("From", from)
        pick("To", to)
        waitForText("Week 1: $from - ${from.plusDays(6)}")
        waitForText("Week 2: ${from.plusDays(7)} - $to")
        // The range ends on a week's last day, so no third week begins.
        assertNone("Week 3: ")
        // Results are keyed by the market id and the date, joined with a bar.
        val day = backend.results["${StubBackend.MARKET_OPEN_1}|$to"]!!
        val o = day.openPana!!; val c = day.closePana!!
        waitForText("Sun $to")
        // The row joins the open pana, both ank digits and the close pana, with the digits taken
        // from StubBackend.ank.
        waitForText("$o-${StubBackend.ank(o)}${StubBackend.ank(c)}-$c")

        // a range before any declared result
        pick("From", LocalDate.now().minusDays(100))
        pick("To", LocalDate.now().minusDays(90))
        waitForText("No chart data available")
        assertNone("Week 1: ")
    }
}
