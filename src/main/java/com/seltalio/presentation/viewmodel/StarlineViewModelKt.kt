package com.seltalio.presentation.viewmodel

/**
 * Private to this file, so it does not clash with the constant of the same name in
 * StarlineViewModel.kt.
 */
private const val TAG = "StarlineViewModel"
