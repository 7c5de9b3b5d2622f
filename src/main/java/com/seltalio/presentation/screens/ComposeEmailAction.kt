/*
 * Opens a mail app addressed to a contact item's email address when invoked.
 */
package com.seltalio.presentation.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

class ComposeEmailAction(private val context: Context, private val item: ContactItem) : Function0<Unit> {
    override fun invoke() {
        // The item must be an EmailItem, or the cast throws ClassCastException.
        context.startActivity(Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:${(item as ContactItem.EmailItem).email.email}") })
    }
}
