/*
 * Wraps NotificationApi calls in Result values and mirrors the server's notifications in two
 * StateFlows, which collectors see through read-only views. A fetch replaces the cached list.
 * Mark-read and delete calls edit that list locally only after the server reports success, and
 * each write path then refreshes the unread count so the two flows agree. Exceptions from the API
 * are caught, and an unsuccessful response becomes a fixed failure message.
 */
package com.seltalio.data.repository

import com.seltalio.data.model.Notification
import com.seltalio.data.model.NotificationsResponse
import com.seltalio.data.remote.api.NotificationApi
import com.seltalio.presentation.components.getUserFriendlyErrorMessage
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.HttpException

/**
 * As a Singleton, every injection point shares the same cached list and unread count.
 */
@Singleton
class NotificationRepository @Inject constructor(
    private val notificationApi: NotificationApi
) {
    /**
     * Holds the items from the latest successful fetch, later edited by mark and delete calls; it
     * stays empty until getNotifications succeeds.
     */
    private val _notifications = MutableStateFlow<List<Notification>>(emptyList())
    val notifications: Flow<List<Notification>> = _notifications.asStateFlow()

    /**
     * Derived from _notifications by updateUnreadCount, except in markAllAsRead, which sets it
     * directly; it reflects only the currently cached items.
     */
    private val _unreadCount = MutableStateFlow(0)
    val unreadCount: Flow<Int> = _unreadCount.asStateFlow()

    suspend fun getNotifications(
        page: Int = 1,
        limit: Int = 20
    ): Result<NotificationsResponse> {
        return try {
            // Each successful call replaces the cache with just the requested page, so fetching
            // page 2 after page 1 leaves only page 2's items cached.
            val response = notificationApi.getNotifications(page, limit)
            if (response.success && response.data != null) {
                _notifications.value = response.data.notifications
                // The recount runs after the assignment so it counts the new page; for example, 20
                // items with 3 unread sets the count to 3.
                updateUnreadCount()
                Result.success(response.data)
            } else {
                Result.failure(Exception("Failed to fetch notifications"))
            }
        } catch (e: HttpException) {
            // HttpException is caught before the general Exception branch so its status code, as
            // text like "HTTP 404", is passed on instead of its message.
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }

    suspend fun markAsRead(notificationId: String): Result<String> {
        return try {
            val response = notificationApi.markAsRead(notificationId)
            // If the id is not in the cached page, the mapped list is unchanged and the recount
            // yields the same value.
            if (response.success) {
                // Update local state
                _notifications.value = _notifications.value.map { notification ->
                    if (notification.id == notificationId) {
                        notification.copy(isRead = true)
                    } else {
                        notification
                    }
                }
                updateUnreadCount()
                Result.success("Notification marked as read")
            } else {
                Result.failure(Exception("Failed to mark notification as read"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }

    suspend fun markAllAsRead(): Result<String> {
        return try {
            val response = notificationApi.markAllAsRead()
            if (response.success) {
                // Update local state
                _notifications.value = _notifications.value.map { notification ->
                    notification.copy(isRead = true)
                }
                // Every cached item is now read, so zero equals what updateUnreadCount would
                // compute without another pass over the list.
                _unreadCount.value = 0
                Result.success("All notifications marked as read")
            } else {
                Result.failure(Exception("Failed to mark all notifications as read"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }

    suspend fun deleteNotification(notificationId: String): Result<String> {
        return try {
            val response = notificationApi.deleteNotification(notificationId)
            if (response.success) {
                // Remove from local state
                _notifications.value = _notifications.value.filter { it.id != notificationId }
                updateUnreadCount()
                Result.success("Notification deleted")
            } else {
                Result.failure(Exception("Failed to delete notification"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }

    suspend fun getNotification(notificationId: String): Result<Notification> {
        return try {
            // Reads straight from the server and leaves both flows untouched, even if the returned
            // item's read state differs from the cached copy.
            val response = notificationApi.getNotification(notificationId)
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception("Failed to fetch notification"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }

    private fun updateUnreadCount() {
        // Counts items whose isRead is false, so an empty list yields 0.
        val unreadCount = _notifications.value.count { !it.isRead }
        _unreadCount.value = unreadCount
    }
}
