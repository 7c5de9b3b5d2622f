/*
 * Turns a grid index into a content-type value by fetching the list item at that index and passing
 * it to the supplied function. The grid can then ask by position while the function works only
 * with items.
 */
package com.seltalio.presentation.screens;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LanguageItemsContentType<T> extends Lambda<Object> implements Function1<Integer, Object> {
    final Function1<? super T, ? extends Object> contentType;
    final List<? extends T> items;

    public LanguageItemsContentType(Function1<? super T, ? extends Object> function1, List<? extends T> list) {
        super(1);
        this.contentType = function1;
        this.items = list;
    }

    @Override
    public Object invoke(Integer index) {
        return invoke(index.intValue());
    }

    public final Object invoke(int index) {
        // An index outside the list throws from get. Whatever contentType returns, null included,
        // is passed back unchanged.
        return this.contentType.invoke(this.items.get(index));
    }
}
