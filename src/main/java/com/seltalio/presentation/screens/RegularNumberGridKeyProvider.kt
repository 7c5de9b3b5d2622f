package com.seltalio.presentation.screens

// Maps an item index to the key of the item at that index
internal class RegularNumberGridKeyProvider<T>(private val key: (T) -> Any, private val items: List<T>) : (Int) -> Any {
    /**
     * The index must lie within items, and keys should be distinct across items for a lazy list.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
