/*
 * Firebase messaging service that sends refreshed push tokens to the server and shows incoming
 * messages as notifications. A new token is passed to PushNotificationRepository on a background
 * coroutine. Each received message goes straight to showPushNotification on the thread that
 * delivered it.
 */
package com.seltalio.data.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.seltalio.data.repository.PushNotificationRepository
import com.seltalio.service.showPushNotification
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Same work as service.MyFirebaseMessagingService, which is the one the manifest names.
 */
@AndroidEntryPoint(FirebaseMessagingService::class)
class FCMService : Hilt_FCMService() {

    @Inject
    lateinit var pushNotificationRepository: PushNotificationRepository

    /**
     * SupervisorJob keeps one failed token upload from cancelling later ones, and the IO
     * dispatcher keeps the network call off the main thread.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        serviceScope.launch { pushNotificationRepository.updatePushToken(token) }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        showPushNotification(this, remoteMessage)
    }
}
