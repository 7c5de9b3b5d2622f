/*
 * Text-change callback that uppercases the IFSC code before passing it to setIfscCode.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal class IfscCodeChange(private val ifscCode: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        setIfscCode(ifscCode, it.uppercase())
    }
}
