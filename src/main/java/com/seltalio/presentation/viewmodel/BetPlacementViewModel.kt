package com.seltalio.presentation.viewmodel

/**
 * Log tag shared by the placement and validation code; the extension files pass the same text
 * literally.
 */
private const val TAG = "BetPlacementViewModel"
