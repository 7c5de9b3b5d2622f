/*
 * Retrofit suspend call that posts a push-token update request body and returns its response.
 */
package com.seltalio.data.remote.api

import retrofit2.http.Body
import retrofit2.http.POST

interface PushNotificationApi {
    @POST("updatePushToken")
    suspend fun updatePushToken(@Body request: UpdatePushTokenRequest): UpdatePushTokenResponse
}
