/*
 * Finishes the activity behind the given context when invoked, and does nothing when the context
 * is not an Activity.
 */
package com.seltalio.presentation.screens

import android.app.Activity
import android.content.Context

internal class ActivityFinishAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        (context as? Activity)?.finish()
    }
}
