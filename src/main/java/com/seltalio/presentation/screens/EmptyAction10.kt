/*
 * No-op callable that is private to this file, so other files cannot reference it.
 */
package com.seltalio.presentation.screens

private object EmptyAction10 : () -> Unit { override fun invoke() {} }
