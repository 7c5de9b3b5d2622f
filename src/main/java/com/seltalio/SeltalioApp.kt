/*
 * Application entry point on which Hilt generates and attaches the app-wide dependency container.
 */
package com.seltalio

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class SeltalioApp : Hilt_SeltalioApp()
