/*
 * Halves an integer with truncating division, so 7 gives 3 and -7 gives -3.
 */
package com.seltalio.presentation.screens

object Halver : Function1<Int, Int> {
    override fun invoke(value: Int): Int {
        return value / 2
    }
}
