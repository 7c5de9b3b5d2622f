/*
 * Builds the dropdown's lazy list rows: one tappable Text for each filtered number, with a divider
 * below it. It renders rows the same way as NumberGridContent, but its click handler is an inline
 * lambda. That lambda sets searchQuery to the row's number and then hides the dropdown. The caller
 * owns both MutableStates and redraws from them.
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

// LazyListScope content listing the filtered numbers of the dropdown
internal class NumberGridDropdownContent(
    private val filteredNumbers: List<String>,
    private val searchQuery: MutableState<String>,
    private val showDropdown: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // The row count follows filteredNumbers.size, so an empty list shows no rows. Each index
        // given to the item lambda stays within the list's bounds.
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
                    .clickable(onClick = {
                        searchQuery.value = number
                        showDropdown.value = false
                    })
                    .padding(16.dp),
                color = Color.Black,
                fontSize = 16.sp
            )
            Divider()
        }
    }
}
