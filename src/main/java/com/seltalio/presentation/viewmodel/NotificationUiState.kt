package com.seltalio.presentation.viewmodel

import com.seltalio.data.model.Notification

// UI State
data class NotificationUiState(
    val isLoading: Boolean = false,
    val notifications: List<Notification> = emptyList(),
    val unreadCount: Int = 0,
    val error: String? = null
)
