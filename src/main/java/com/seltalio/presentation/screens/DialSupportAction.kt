/*
 * Opens the dialer prefilled with a support item's number, without placing the call.
 */
package com.seltalio.presentation.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

class DialSupportAction(private val item: ContactItem, private val context: Context) : Function0<Unit> {
    override fun invoke() {
        // The cast fails unless the item is a SupportItem.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${(item as ContactItem.SupportItem).support.number}")))
    }
}
