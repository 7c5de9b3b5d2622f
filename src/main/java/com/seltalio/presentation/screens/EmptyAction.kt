/*
 * Stateless no-op callable; invoking it has no effect and touches no state.
 */
package com.seltalio.presentation.screens

internal object EmptyAction : () -> Unit { override fun invoke() {} }
