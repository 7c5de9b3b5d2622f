/*
 * File-private no-op callable; calling invoke does nothing.
 */
package com.seltalio.presentation.screens

private object EmptyAction11 : () -> Unit { override fun invoke() {} }
