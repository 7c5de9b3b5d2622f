/*
 * No-op callable whose private modifier keeps it visible only within this file.
 */
package com.seltalio.presentation.screens

private object EmptyAction12 : () -> Unit { override fun invoke() {} }
