/*
 * Opens a TelegramItem's group link with ACTION_VIEW, letting the system choose the app that
 * handles it.
 */
package com.seltalio.presentation.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

class OpenTelegramLinkAction(private val item: ContactItem, private val context: Context) : Function0<Unit> {
    override fun invoke() {
        // The cast fails unless the item is a TelegramItem.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((item as ContactItem.TelegramItem).group.link)))
    }
}
