/*
 * Groups the serializable contact channels into one value.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding omit any field, giving empty lists or null.
 */
@Serializable
data class ContactSettings(
    val whatsappNumbers: List<WhatsappNumber> = emptyList(),
    val telegramGroups: List<TelegramGroup> = emptyList(),
    val supportNumbers: List<SupportNumber> = emptyList(),
    val emailAddresses: List<EmailAddress> = emptyList(),
    val socialMedia: SocialMedia? = null
)
