/*
 * Opens a web chat link built from a WhatsAppItem's number with ACTION_VIEW.
 */
package com.seltalio.presentation.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

class OpenWhatsAppAction(private val item: ContactItem, private val context: Context) : Function0<Unit> {
    override fun invoke() {
        // Plus signs are removed from the number, so "+12" becomes "12"; the item must be a
        // WhatsAppItem or the cast throws.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/${(item as ContactItem.WhatsAppItem).whatsapp.number.replace("+", "")}")))
    }
}
