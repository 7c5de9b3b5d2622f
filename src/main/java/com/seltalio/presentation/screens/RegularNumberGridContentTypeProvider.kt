package com.seltalio.presentation.screens

// Maps an item index to the content type of the item at that index
internal class RegularNumberGridContentTypeProvider<T>(private val contentType: (T) -> Any?, private val items: List<T>) : (Int) -> Any? {
    /**
     * The index must lie within items; equal results mark items as reusable for each other.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
