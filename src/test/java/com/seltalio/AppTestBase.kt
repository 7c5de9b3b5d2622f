package com.seltalio

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import com.seltalio.presentation.MainActivity
import com.seltalio.stub.StubBackend
import org.junit.After
import org.junit.Rule
import org.robolectric.shadows.ShadowLooper
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone

/** Starts the stand-in back end, points the app at it, then launches MainActivity (the real app and Hilt graph). */
abstract class AppTestBase {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the zone is set
     * before StubBackend below computes its market times.
     */
    init {
        // The app and the stand-in read market times as "HH:mm" of the local day, and the stand-in sets them hours
        // around now: run at a local midday, so that none of them wraps past midnight.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - LocalTime.now(ZoneOffset.UTC).hour)))
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own back end and request
     * log. The base URL property must be set before the rule launches MainActivity.
     */
    val backend = StubBackend().also {
        it.start()
        System.setProperty("seltalio.baseUrl", it.baseUrl)
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** Stops the stand-in once the app has settled (see [settle]). */
    @After
    fun settleAndStopBackend() {
        // Settle before stopping, so that calls still in flight are answered instead of failing
        // against a closed server.
        settle()
        backend.stop()
    }

    /**
     * Waits until the app has made no call for a moment, so that the refreshes a job starts without awaiting them
     * (and the DataStore writes that follow them) have ended: before Robolectric removes the app's files, or before
     * a test's next step, whose own refresh an older one finishing late would overwrite.
     */
    fun settle() {
        // Starts at -1 so that the first poll can never match. Waiting needs two polls 300 ms
        // apart that see the same request count.
        var seen = -1
        rule.waitUntil(10_000) {
            // Lets coroutines posted to the main looper run, so that any calls they make are
            // counted.
            ShadowLooper.idleMainLooper()
            Thread.sleep(300)
            (backend.requests.size == seen).also { seen = backend.requests.size }
        }
    }

    fun waitForText(text: String, substring: Boolean = false, timeoutMs: Long = 15_000): SemanticsNodeInteraction {
        try {
            rule.waitUntil(timeoutMs) {
                rule.onAllNodesWithText(text, substring = substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
            }
        } catch (e: Throwable) {
            throw AssertionError("\"$text\" not shown; the screen shows:\n" + screenText() + "\nrequests: " + backend.requests, e)
        }
        return rule.onAllNodesWithText(text, substring = substring, useUnmergedTree = true)[0]
    }

    fun click(text: String) {
        waitForText(text)
        // The merged tree gives the clickable parent the label's text, and the filter skips
        // matches that take no click.
        val node = rule.onAllNodes(hasText(text)).filter(hasClickAction())[0]
        // performScrollTo fails outside a scrollable container, and such a node needs no scroll.
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    /** Types into the text field whose label is [label]. */
    fun type(label: String, value: String) {
        waitForText(label)
        val node = rule.onAllNodes(hasText(label)).filter(hasSetTextAction())[0]
        runCatching { node.performScrollTo() }
        node.performTextInput(value)
    }

    /**
     * Returns Unit and throws if the text is still shown at the timeout.
     */
    fun assertGone(text: String, timeoutMs: Long = 15_000) = rule.waitUntil(timeoutMs) {
        rule.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isEmpty()
    }

    /** Language, then log in as the stand-in's demo user: lands on the markets home. */
    fun loginAsDemo(password: String = StubBackend.DEMO_PASSWORD) {
        click("English")
        click("Continue")
        click("Already have an account? Login")
        type("Phone Number", StubBackend.DEMO_MOBILE)
        type("Password", password)
        click("Login")
        waitForText("Kalyan Morning")
    }

    /** Opens the side menu and taps [item] in it (the home screen has some of the same labels). */
    fun openMenu(item: String) {
        rule.onNodeWithContentDescription("Menu").performClick()
        waitForText(item)
        // The drawer tag keeps the match off home-screen items that carry the same label.
        rule.onNode(hasText(item) and hasClickAction() and hasAnyAncestor(hasTestTag("drawer"))).performClick()
    }

    /** Language, then register a new account: the first-run path to the markets home. */
    fun registerThroughFirstRun(name: String = "Asha", mobile: String = "9123456780", password: String = "secret12") {
        click("English")
        click("Continue")
        type("Username", name)
        type("Phone Number", mobile)
        type("Email", "$name@example.com".lowercase())
        type("Password", password)
        type("Confirm Password", password)
        click("Register")
    }

    /**
     * Int.MAX_VALUE prints the whole tree, not just its top levels.
     */
    fun screenText(): String = rule.onAllNodes(isRoot(), useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE)
}
