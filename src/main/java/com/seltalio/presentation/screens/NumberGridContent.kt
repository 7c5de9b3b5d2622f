/*
 * Fills a lazy list with one clickable row for each filtered number, with a divider under each
 * row. Tapping a row goes through NumberGridItemClick, which writes that number into searchQuery
 * and closes the dropdown. The caller shares both MutableStates with the list and reads them back.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class NumberGridContent(
    private val filteredNumbers: List<String>,
    private val searchQuery: MutableState<String>,
    private val showDropdown: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // A null key makes the list identify rows by position. The contentType lookup passes each
        // item to NumberGridContentType, which always returns null, so all rows share one content
        // type.
        lazyColumn.items(
            count = filteredNumbers.size,
            key = null,
            contentType = NumberGridContentTypeOf(NumberGridContentType, filteredNumbers)
        ) { index ->
            val number = filteredNumbers[index]
            Text(
                text = number,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = NumberGridItemClick(number, searchQuery, showDropdown))
                    .padding(16.dp),
                color = Color.Black,
                fontSize = 16.sp
            )
            Divider()
        }
    }
}
