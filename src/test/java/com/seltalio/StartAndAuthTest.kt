/*
 * Covers the app's start: splash, language choice, register, login and the maintenance dialog.
 * Each test begins from a fresh launch. One test closes the activity and launches MainActivity
 * again to check that a stored login goes straight to the markets.
 */
package com.seltalio

import com.seltalio.stub.StubBackend
import androidx.compose.ui.test.hasSetTextAction
import androidx.test.core.app.ActivityScenario
import com.seltalio.presentation.MainActivity
import androidx.compose.ui.test.performTextClearance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 1-4 and 27: start, language, register, login, maintenance. */
@RunWith(RobolectricTestRunner::class)
class StartAndAuthTest : AppTestBase() {

    @Test
    fun firstRunGoesFromSplashThroughLanguageAndRegisterToMarkets() {
        waitForText("Choose Your Language")
        registerThroughFirstRun(mobile = "9123456780")
        waitForText("Kalyan Morning")
        // The new user must end up stored on the backend under this mobile number.
        assertNotNull(backend.user("9123456780"))
    }

    @Test
    fun registeredUserLogsInAndWrongOrBlankInputIsRefused() {
        click("English")
        click("Continue")
        click("Already have an account? Login")
        // Tapping Login with both fields empty is refused before any request is made.
        click("Login")
        waitForText("Please enter phone number and password")
        type("Phone Number", StubBackend.DEMO_MOBILE)
        type("Password", "wrong-password")
        click("Login")
        waitForText("Incorrect password. Please try again.")
        // The second text field is the password; clearing it lets type enter the right one.
        rule.onAllNodes(hasSetTextAction())[1].performTextClearance()
        type("Password", StubBackend.DEMO_PASSWORD)
        click("Login")
        waitForText("Kalyan Morning")
        // Reaching the markets means the market list was fetched after login.
        assertEquals(true, backend.requests.any { it == "GET markets" })
    }

    @Test
    fun aLoggedInUserStartingTheAppAgainGoesFromTheSplashToMarkets() {
        loginAsDemo()
        // Closing the first activity and launching a new one starts the app again with the login
        // kept.
        rule.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Kalyan Morning")
        }
    }

    @Test
    fun maintenanceSwitchedOnInTheBackEndShowsTheDialog() {
        waitForText("Choose Your Language")
        backend.setMaintenance(true, "Scheduled upgrade", "Back soon", "18:00")
        // the app checks the maintenance status once a minute
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        waitForText("Scheduled upgrade")
        waitForText("Back soon")
    }
}
