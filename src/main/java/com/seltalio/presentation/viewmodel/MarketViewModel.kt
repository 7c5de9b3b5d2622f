package com.seltalio.presentation.viewmodel

/**
 * Log tag for MarketViewModel messages.
 */
private const val TAG = "MarketViewModel"
