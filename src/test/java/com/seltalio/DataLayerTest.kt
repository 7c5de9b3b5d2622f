package com.seltalio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.seltalio.presentation.viewmodel.AuthViewModel
import com.seltalio.presentation.viewmodel.NotificationViewModel
import com.seltalio.stub.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Issue 2: the rules the jobs rest on, through the view models of the real Hilt graph against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest : AppTestBase() {

    /** A view model of MainActivity's Hilt graph, once the start (splash) has handed over to the first-run screen. */
    private inline fun <reified T : ViewModel> viewModel(): T {
        // Waiting for the first-run screen means the splash is over. Keyed on the activity, the
        // provider gives the instance the activity's screens share.
        waitForText("Choose Your Language")
        return ViewModelProvider(rule.activity)[T::class.java]
    }

    /** Runs an AuthViewModel call and waits for its (success, message) callback. */
    private fun await(call: ((Boolean, String) -> Unit) -> Unit): Pair<Boolean, String> {
        var result: Pair<Boolean, String>? = null
        // The callback runs when the view model's coroutine does, so the result is only read after
        // waitFor.
        call { ok, message -> result = ok to message }
        waitFor { result != null }
        return result!!
    }

    /** Waits for [condition], letting the main looper run what view-model coroutines posted to it. */
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(15_000) { ShadowLooper.idleMainLooper(); condition() }

    @Test
    fun loginStoresTheTokenLaterCallsSendAndLogoutDropsItEvenWhenTheServerFails() {
        val auth = viewModel<AuthViewModel>()
        assertTrue(await { auth.login(StubBackend.DEMO_MOBILE, StubBackend.DEMO_PASSWORD, it) }.first)
        assertTrue(auth.isLoggedIn())
        val demoId = backend.user(StubBackend.DEMO_MOBILE)!!.id
        // single throws unless login left exactly one token for the demo user.
        val token = backend.tokens.entries.single { it.value == demoId }.key

        val notifications = viewModel<NotificationViewModel>()
        waitFor { notifications.uiState.value.notifications.any { it.title == "Welcome to Seltalio" } }
        assertEquals("Bearer $token", backend.authorizations.last { it.first == "GET notifications" }.second)

        // Logout must still succeed and clear the local token when the server answers 500.
        backend.failPath("logout", 500)
        assertTrue(await { auth.logout(it) }.first)
        assertFalse(auth.isLoggedIn())
        // Only requests made after logout count below.
        val seen = backend.authorizations.size
        notifications.refreshNotifications()
        waitFor { backend.authorizations.drop(seen).any { it.first == "GET notifications" } }
        // After logout the notifications call carries no Authorization header.
        assertNull(backend.authorizations.drop(seen).first { it.first == "GET notifications" }.second)
    }

    @Test
    fun authErrorsReachTheUserMappedFromTheServersMessage() {
        val auth = viewModel<AuthViewModel>()
        // An HTTP error is mapped from the message in its JSON body, not only from its status.
        backend.failPath("userLogin", 403, message = "Account blocked by admin")
        assertEquals(
            false to "Your account has been disabled. Please contact support.",
            await { auth.login(StubBackend.DEMO_MOBILE, StubBackend.DEMO_PASSWORD, it) }
        )
        // The demo user's mobile is already registered.
        assertEquals(
            false to "Account already exists. Please login instead.",
            await { auth.register("Someone", StubBackend.DEMO_MOBILE, "someone@example.com", "secret12", it) }
        )
        assertFalse(auth.isLoggedIn())
    }

    @Test
    fun aRepositoryMapsAnHttpErrorThroughGetUserFriendlyErrorMessage() {
        // Set before the view model is created, so its first load gets the 500.
        backend.failPath("notifications", 500)
        val notifications = viewModel<NotificationViewModel>()
        waitFor { notifications.uiState.value.error != null }
        assertEquals("Server error. Please try again later.", notifications.uiState.value.error)
    }
}
