package com.seltalio.data.repository

/**
 * Log tag for the Starline repository, kept at file level so it stays out of any class.
 */
private const val TAG = "StarlineRepository"
