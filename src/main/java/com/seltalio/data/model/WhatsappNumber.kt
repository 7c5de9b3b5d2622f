/*
 * Describes a named phone number record with an active flag.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable data class WhatsappNumber(val id: String, val name: String, val number: String, val isActive: Boolean)
