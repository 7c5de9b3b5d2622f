/*
 * Marks the given merchant as the selected one in the shared state the screen observes.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

import com.seltalio.data.model.UpiMerchant

internal class SelectMerchantAction(
    private val merchant: UpiMerchant,
    private val selectedMerchant: MutableState<UpiMerchant?>,
) : () -> Unit {
    override fun invoke() {
        selectedMerchant.value = merchant
    }
}
