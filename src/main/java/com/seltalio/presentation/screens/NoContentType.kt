/*
 * Content-type function that returns null for every item, which is the same as giving no content
 * type.
 */
package com.seltalio.presentation.screens

internal object NoContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
