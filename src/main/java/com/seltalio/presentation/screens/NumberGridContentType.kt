package com.seltalio.presentation.screens

/**
 * Gives every item a null content type, so all rows share one type.
 */
internal object NumberGridContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}

/** Content type lambda for lazy list items, applied to the item at the given index */
internal class NumberGridContentTypeOf(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<*>
) : Function1<Int, Any?> {
    /**
     * Index must be within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
