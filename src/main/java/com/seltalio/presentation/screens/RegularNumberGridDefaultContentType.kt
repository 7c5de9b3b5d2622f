package com.seltalio.presentation.screens

// Default content type: none for every item
internal object RegularNumberGridDefaultContentType : (Any?) -> Nothing? {
    /**
     * Returning null for every item puts all items under one shared content type.
     */
    override fun invoke(it: Any?): Nothing? = null
}
