package com.seltalio.data.repository

/**
 * Log tag for this file.
 */
private const val TAG = "BettingRepository"
