package com.seltalio.presentation.screens

/** Key lambda for lazy list items */
internal class NumberGridKeyOf(
    private val key: Function1<Any?, Any>,
    private val items: List<*>
) : Function1<Int, Any> {
    /**
     * Index must be within items; the result is whatever key returns for that element.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
