/*
 * Holds the notification screen state. The list and unread count change only inside the two init
 * collectors. Loading and error change around each repository call. Construction starts both
 * collectors, then loads the first page. Load, mark, mark-all and delete never edit the list
 * directly: they only record a failure's message, or clear the error at load start and on success.
 */
package com.seltalio.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltalio.data.repository.NotificationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The list and unread count follow the repository's shared cache; this view model adds loading
 * and error state.
 */
@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val notificationRepository: NotificationRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(NotificationUiState())
    val uiState: StateFlow<NotificationUiState> = _uiState.asStateFlow()

    init {
        // Both collectors live as long as viewModelScope. They write through update, so a
        // concurrent write to another field of the state is not lost.
        viewModelScope.launch {
            notificationRepository.notifications.collect { list ->
                _uiState.update { it.copy(notifications = list) }
            }
        }
        viewModelScope.launch {
            notificationRepository.unreadCount.collect { count ->
                _uiState.update { it.copy(unreadCount = count) }
            }
        }
        loadNotifications()
    }

    fun loadNotifications(page: Int = 1) {
        viewModelScope.launch {
            // A new load clears the old error, so a stale message is not shown during a fresh
            // attempt.
            _uiState.update { it.copy(isLoading = true, error = null) }
            val result = notificationRepository.getNotifications(page)
            // exceptionOrNull is null on success, which clears the error. Refresh always reloads
            // page 1.
            _uiState.update { it.copy(isLoading = false, error = result.exceptionOrNull()?.message) }
        }
    }

    fun refreshNotifications() {
        loadNotifications()
    }

    fun markAsRead(notificationId: String) {
        viewModelScope.launch {
            val result = notificationRepository.markAsRead(notificationId)
            // Only a failure changes state here. Success leaves any change to the list and count
            // to arrive through the collectors.
            result.onFailure { e -> _uiState.update { it.copy(error = e.message) } }
        }
    }

    fun markAllAsRead() {
        viewModelScope.launch {
            val result = notificationRepository.markAllAsRead()
            result.onFailure { e -> _uiState.update { it.copy(error = e.message) } }
        }
    }

    fun deleteNotification(notificationId: String) {
        viewModelScope.launch {
            val result = notificationRepository.deleteNotification(notificationId)
            result.onFailure { e -> _uiState.update { it.copy(error = e.message) } }
        }
    }

    /**
     * Called after the error has been shown, so the same message is not shown again.
     */
    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }
}
