/*
 * Retrofit calls for the in-app inbox: paged listing, fetching one notification, marking one or
 * all as read, and deleting. The notification id fills the {id} path segment. The calls that
 * change state return ApiResponse<Unit>, so only success and message carry information.
 */
package com.seltalio.data.remote.api

import com.seltalio.data.model.ApiResponse
import com.seltalio.data.model.Notification
import com.seltalio.data.model.NotificationsResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationApi {
    @GET("notifications")
    suspend fun getNotifications(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ApiResponse<NotificationsResponse>

    @GET("notifications/{id}")
    suspend fun getNotification(@Path("id") notificationId: String): ApiResponse<Notification>

    @PUT("notifications/{id}/read")
    suspend fun markAsRead(@Path("id") notificationId: String): ApiResponse<Unit>

    @PUT("notifications/read-all")
    suspend fun markAllAsRead(): ApiResponse<Unit>

    @DELETE("notifications/{id}")
    suspend fun deleteNotification(@Path("id") notificationId: String): ApiResponse<Unit>
}
