/*
 * Receives push tokens and messages for the app. A new token is handed to the push repository on a
 * background IO scope. Each incoming message becomes a high-priority system notification that
 * opens MainActivity when tapped. Building that notification lives in a top-level function taking
 * a Context, so it is not tied to the service instance.
 */
package com.seltalio.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.seltalio.R
import com.seltalio.data.repository.PushNotificationRepository
import com.seltalio.presentation.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The push service the manifest names: a new token goes to the back end, a message is shown.
 */
@AndroidEntryPoint(FirebaseMessagingService::class)
class MyFirebaseMessagingService : Hilt_MyFirebaseMessagingService() {

    @Inject
    lateinit var pushNotificationRepository: PushNotificationRepository

    /**
     * SupervisorJob means one failed token upload does not cancel the scope for later uploads.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "New FCM token")
        // The upload runs off the main thread, and onNewToken returns without waiting for it.
        serviceScope.launch { pushNotificationRepository.updatePushToken(token) }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        showPushNotification(this, remoteMessage)
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }
}

/**
 * Every push uses this one channel.
 */
private const val CHANNEL_ID = "seltalio_notifications"

/**
 * Title and body come from the message's notification part, else from its data ("title",
 * "body" or "message").
 */
internal fun showPushNotification(context: Context, remoteMessage: RemoteMessage) {
    // The title falls back to the app name and the body to an empty string. For example, a
    // data-only message with "title" = "Draw" and "message" = "Result out" shows those two
    // strings.
    val title = remoteMessage.notification?.title ?: remoteMessage.data["title"] ?: context.getString(R.string.app_name)
    val body = remoteMessage.notification?.body ?: remoteMessage.data["body"] ?: remoteMessage.data["message"] ?: ""
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Channels exist only from Android O. Re-creating an existing channel only updates its name,
    // so doing this for every message keeps one channel. On older versions the builder ignores the
    // channel id.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.notifications), NotificationManager.IMPORTANCE_HIGH)
        )
    }
    // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TOP reuses a
    // running MainActivity rather than stacking another.
    val intent = Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    // Request code 0 and an intent without extras make every notification share one PendingIntent.
    // FLAG_IMMUTABLE is required when targeting Android 12 and above.
    val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    val notification = NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(title)
        .setContentText(body)
        .setStyle(NotificationCompat.BigTextStyle().bigText(body))
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setAutoCancel(true)
        .setContentIntent(pendingIntent)
        .build()
    // The id is the current time in milliseconds cut to an Int, so each message posts a new
    // notification instead of replacing the last one. Two messages in the same millisecond share
    // an id, and the later one replaces the earlier.
    manager.notify(System.currentTimeMillis().toInt(), notification)
}
