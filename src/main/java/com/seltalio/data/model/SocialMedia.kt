/*
 * Optional social links or handles, one per network; any missing network decodes as null.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SocialMedia(
    val telegram: String? = null,
    val whatsapp: String? = null,
    val instagram: String? = null,
    val facebook: String? = null,
    val youtube: String? = null
)
