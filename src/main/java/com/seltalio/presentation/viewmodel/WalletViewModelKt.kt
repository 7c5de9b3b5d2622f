package com.seltalio.presentation.viewmodel

/**
 * Private to this file, so it cannot be seen from other files in the package.
 */
private const val TAG = "WalletViewModel"
