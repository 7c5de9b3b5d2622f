/*
 * Exercises the home market list, its drawer, the game-type screen and the market details screen
 * after the demo login. Market times and status are set on the backend object before or during a
 * test, and the UI must show which sessions are playable. A market opening later keeps its
 * open-session games enabled, while one past its open time leaves only close-session games. card
 * finds a tile by its text among clickable nodes, so it fails if two tiles share the name. Logout
 * is checked against both the backend's token map and the AuthViewModel state.
 */
package com.seltalio

import android.os.Vibrator
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import com.seltalio.presentation.viewmodel.AuthViewModel
import com.seltalio.stub.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Jobs 5-7: markets home, side drawer, game type selection, market details. */
@RunWith(RobolectricTestRunner::class)
class MarketsTest : AppTestBase() {

    /** A market card or game card: the clickable node that holds [name]. */
    private fun card(name: String): SemanticsNodeInteraction = rule.onNode(hasText(name) and hasClickAction())

    @Test
    fun marketsShowWithTheirStatusLiveResultAndTheBalance() {
        loginAsDemo()
        // The demo user's balance as the backend starts it.
        waitForText("₹5000.0")
        waitForText("Demo User")
        card("Kalyan Morning").assert(hasText("Open"))
        card("Rajdhani Night").assert(hasText("Closed"))
        waitForText("137-17-458")
        // The closed market's declared result appears on its own card.
        card("Rajdhani Night").assert(hasText("137-17-458"))

        backend.setMarketStatus(StubBackend.MARKET_OPEN_2, "Closed")
        rule.onNodeWithContentDescription("Refresh").performClick()
        // assert throws until the card recomposes, so runCatching turns each failed check into
        // another round of waitUntil.
        rule.waitUntil(15_000) { runCatching { card("Milan Day").assert(hasText("Closed")) }.isSuccess }
    }

    @Test
    fun anOpenMarketOpensItsGameTypesAndAClosedOneShowsTheClosedMarketDialog() {
        loginAsDemo()
        card("Rajdhani Night").performClick()
        waitForText("Rajdhani Night is closed for today. Please try again tomorrow.")
        // The closed-market tap also vibrates the device, and the shadow Vibrator records the
        // duration requested.
        assertEquals(200L, shadowOf(rule.activity.getSystemService(Vibrator::class.java)).milliseconds)
        click("OK")
        assertGone("Rajdhani Night is closed for today. Please try again tomorrow.")

        card("Kalyan Morning").performClick()
        assertGone("Rajdhani Night")
        waitForText("Kalyan Morning")
        // Kalyan Morning opens later today, so its open-session games are still playable.
        card("Single Digit").assertIsEnabled()
        card("Jodi Digit").assertIsEnabled()
    }

    @Test
    fun afterTheOpenTimeTheOpenSessionGamesAreDisabled() {
        // Opening at 00:00 and closing at 23:59 puts the test's clock past the open time but
        // before the close.
        backend.setMarketTimes(StubBackend.MARKET_OPEN_2, "00:00", "23:59")
        loginAsDemo()
        card("Milan Day").performScrollTo().performClick()
        // Waits until the game list has loaded with Jodi Digit disabled, so the checks below don't
        // run on an earlier composition.
        rule.waitUntil(15_000) { rule.onAllNodes(hasText("Jodi Digit") and hasClickAction() and isNotEnabled()).fetchSemanticsNodes().isNotEmpty() }
        listOf("Jodi Digit", "Red Jodi", "Half Sangam", "Full Sangam").forEach { card(it).performScrollTo().assertIsNotEnabled() }
        listOf("Single Digit", "Single Pana", "SP Motor").forEach { card(it).performScrollTo().assertIsEnabled() }
    }

    @Test
    fun marketDetailsShowTheMarketAndItsLiveResultAndAGameThereOpensItsBetScreen() {
        loginAsDemo()
        val market = backend.market(StubBackend.MARKET_RUNNING)
        // Every card has a details icon, so this one is picked out by the market's name in an
        // ancestor.
        rule.onNode(hasContentDescription("Market details") and hasAnyAncestor(hasText(market.name))).performScrollTo().performClick()
        waitForText("Live Result: 236-1")
        waitForText("Open Time: ${market.openTime}")
        // its open time has passed: only close-session games are playable
        card("Jodi Digit").assertIsNotEnabled()
        card("Single Digit").performClick()
        waitForText("Bet Amount")
        // The bet screen replaces the details screen but keeps the market's name in view.
        assertGone("Live Result: 236-1")
        waitForText(market.name)
    }

    @Test
    fun logoutFromTheDrawerReturnsToLogin() {
        loginAsDemo()
        rule.onNodeWithContentDescription("Menu").performClick()
        click("Logout")
        waitForText("Forgot Password?")
        rule.waitUntil(15_000) { "POST logout" in backend.requests }
        // The logged-out user's id is no longer a value of any token on the backend.
        assertFalse(backend.tokens.containsValue(backend.user(StubBackend.DEMO_MOBILE)!!.id))
        val auth = ViewModelProvider(rule.activity)[AuthViewModel::class.java]
        // Idling the main looper runs queued main-thread work, such as the logout's state update,
        // before each check.
        rule.waitUntil(15_000) { ShadowLooper.idleMainLooper(); !auth.isLoggedIn() }
    }
}
