/*
 * Turns an item-keyed function into an index-keyed one through items[index].
 */
package com.seltalio.presentation.screens

internal class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
