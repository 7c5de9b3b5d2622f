/*
 * Covers the profile screen, password change, the notification list and the Firebase messaging
 * service. The profile and notification tests read the backend user's record to confirm that each
 * UI action reached the backend. The password test logs out and back in to prove that the change
 * holds. The two service tests create MyFirebaseMessagingService with Robolectric and call its
 * callbacks directly. One inspects what was posted through the shadow NotificationManager, and the
 * other waits for the new token to appear on the user.
 */
package com.seltalio

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.google.firebase.messaging.RemoteMessage
import com.seltalio.service.MyFirebaseMessagingService
import com.seltalio.stub.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

/** Jobs 15, 16, 18 and 28: profile view and edit, change password, notifications, push messages. */
@RunWith(RobolectricTestRunner::class)
class ProfileAndNotificationsTest : AppTestBase() {

    @Test
    fun profileShowsTheBackEndsDataAndAnEditIsValidatedThenSaved() {
        loginAsDemo()
        openMenu("Profile")
        waitForText("Demo User")
        waitForText("demo@seltalio.test")
        waitForText(StubBackend.DEMO_MOBILE)

        click("Edit Profile")
        // An address with no at sign must be refused before any request is sent.
        rule.onNodeWithTag("profile_email").performTextReplacement("asha.at.example")
        click("Save")
        waitForText("Invalid email format")
        assertEquals("demo@seltalio.test", backend.user(StubBackend.DEMO_MOBILE)!!.email)
        // The format error came from the form itself, because no update request reached the
        // backend.
        assertFalse(backend.requests.any { it == "POST updateProfile" })

        rule.onNodeWithTag("profile_email").performTextReplacement("asha@example.com")
        click("Save")
        waitForText("Profile updated successfully")
        assertEquals("asha@example.com", backend.user(StubBackend.DEMO_MOBILE)!!.email)
        // the form closes and the card shows the saved profile
        assertGone("Invalid email format")
        waitForText("asha@example.com")
    }

    @Test
    fun changedPasswordLogsInAndTheOldOneNoLonger() {
        loginAsDemo()
        openMenu("Change Password")
        type("Current Password", StubBackend.DEMO_PASSWORD)
        type("New Password", "fresh5678")
        type("Confirm Password", "fresh5678")
        click("Submit")
        waitForText("Password changed successfully")
        assertEquals("fresh5678", backend.user(StubBackend.DEMO_MOBILE)!!.password)

        // Leaves the password screen for home, where the drawer's Logout entry is reachable.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        openMenu("Logout")
        type("Phone Number", StubBackend.DEMO_MOBILE)
        type("Password", StubBackend.DEMO_PASSWORD)
        click("Login")
        waitForText("Incorrect password. Please try again.")
        // The second text field on the login screen is the password; replacing it keeps the phone
        // number already typed.
        rule.onAllNodes(hasSetTextAction())[1].performTextReplacement("fresh5678")
        click("Login")
        waitForText("Kalyan Morning")
    }

    @Test
    fun notificationsAreListedReadAndDeletedInTheBackEnd() {
        val bonusId = backend.addNotification(StubBackend.DEMO_MOBILE, "Bonus credited", "Rs 50 bonus added to your wallet")
        backend.addNotification(StubBackend.DEMO_MOBILE, "Result declared", "Kalyan Morning result is out")
        // A live reference to the user's list, so later reads see the reads and deletes the app
        // makes through the backend.
        val notes = backend.user(StubBackend.DEMO_MOBILE)!!.notifications
        loginAsDemo()
        rule.onNodeWithContentDescription("Notifications").performClick()
        // The welcome note is one the backend already holds, listed beside the two added here.
        waitForText("Welcome to Seltalio")
        waitForText("Bonus credited")
        waitForText("Result declared")

        // newest first: the first "Mark as read" belongs to "Result declared"
        click("Mark as read")
        rule.waitUntil(10_000) { notes.single { it.title == "Result declared" }.isRead }
        assertFalse(notes.single { it.id == bonusId }.isRead)

        click("Mark all read")
        // Mark all read flags every note, so no per-card button remains afterwards.
        rule.waitUntil(10_000) { notes.all { it.isRead } }
        assertGone("Mark as read")

        // the second card's delete button: "Bonus credited"
        rule.onAllNodesWithContentDescription("Delete")[1].performClick()
        assertGone("Bonus credited")
        // The delete removed the note from the backend, not only from the screen.
        assertTrue(notes.none { it.id == bonusId })
        waitForText("Result declared")
    }

    @Test
    fun aDeliveredMessagePostsANotificationWithItsTitle() {
        // No login is needed here; the test only waits for the first screen so that the activity
        // is up.
        waitForText("Choose Your Language")
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val manager = Shadows.shadowOf(rule.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Pairs the title and text of every notification posted so far, in posting order.
        fun posted() = manager.allNotifications.map {
            it.extras.getString(Notification.EXTRA_TITLE) to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        }
        // a notification message, as FCM delivers it
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "m-1")
            // The gcm.n.e flag together with the gcm.notification keys is how FCM marks a
            // notification message carrying a title and body.
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "Result declared")
            putString("gcm.notification.body", "Kalyan Morning: 128-1")
        }))
        // The message argument prints every posted pair, so a failure shows what was posted
        // instead.
        assertTrue(posted().toString(), ("Result declared" to "Kalyan Morning: 128-1") in posted())
        // a data message
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            // Without the notification keys, the title and body arrive only as data, and the
            // service must still post them.
            putString("google.message_id", "m-2")
            putString("title", "You won")
            putString("body", "Rs 900 added to your wallet")
        }))
        assertTrue(posted().toString(), ("You won" to "Rs 900 added to your wallet") in posted())
    }

    @Test
    fun aNewTokenReachesTheBackEndWithTheUsersAuth() {
        loginAsDemo()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // Called after login so the token goes out with the user's session; the wait ends once the
        // backend has stored it on that user.
        service.onNewToken("fcm-token-42")
        val user = backend.user(StubBackend.DEMO_MOBILE)!!
        rule.waitUntil(10_000) { user.pushTokens.any { it.token == "fcm-token-42" } }
    }
}
