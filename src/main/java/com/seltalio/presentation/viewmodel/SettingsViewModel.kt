/*
 * Hilt-injected ViewModel that holds only a public PushNotificationRepository for screens to
 * reach.
 */
package com.seltalio.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.seltalio.data.repository.PushNotificationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingsViewModel @Inject constructor(
   val pushNotificationRepository: PushNotificationRepository
) : ViewModel()
