/*
 * Answers the grid's span question for an index by looking up the list item at that index and
 * passing it, along with the grid's span scope, to the supplied span function. The boxed Integer
 * overload unboxes and delegates to the int one.
 */
package com.seltalio.presentation.screens;

import androidx.compose.foundation.lazy.grid.GridItemSpan;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LanguageItemsSpan<T> extends Lambda<GridItemSpan> implements Function2<LazyGridItemSpanScope, Integer, GridItemSpan> {
    final Function2<? super LazyGridItemSpanScope, ? super T, GridItemSpan> span;
    final List<? extends T> items;

    public LanguageItemsSpan(Function2<? super LazyGridItemSpanScope, ? super T, GridItemSpan> function2, List<? extends T> list) {
        super(2);
        this.span = function2;
        this.items = list;
    }

    @Override
    public GridItemSpan invoke(LazyGridItemSpanScope scope, Integer index) {
        return invoke(scope, index.intValue());
    }

    public final GridItemSpan invoke(LazyGridItemSpanScope scope, int index) {
        // The scope is forwarded untouched, so the span function can still read values such as
        // maxLineSpan from it. An out-of-range index throws from get.
        return this.span.invoke(scope, this.items.get(index));
    }
}
