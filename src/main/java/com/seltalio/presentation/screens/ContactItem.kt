/*
 * Wraps the four contact kinds in one closed type, so a single list can hold Telegram groups,
 * WhatsApp numbers, support numbers and email addresses together.
 */
package com.seltalio.presentation.screens

import com.seltalio.data.model.EmailAddress
import com.seltalio.data.model.SupportNumber
import com.seltalio.data.model.TelegramGroup
import com.seltalio.data.model.WhatsappNumber

/**
 * Because the class is sealed, a when over a ContactItem can cover all four subclasses without an
 * else branch.
 */
sealed class ContactItem {
    data class TelegramItem(val group: TelegramGroup) : ContactItem()
    data class WhatsAppItem(val whatsapp: WhatsappNumber) : ContactItem()
    data class SupportItem(val support: SupportNumber) : ContactItem()
    data class EmailItem(val email: EmailAddress) : ContactItem()
}
