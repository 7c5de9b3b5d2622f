/*
 * Holds one game type's id, display name, description and an optional image resource number, which
 * may be null.
 */
package com.seltalio.presentation.screens

data class GameTypeItem(
    val id: String,
    val name: String,
    val description: String,
    val imageRes: Int?
)
