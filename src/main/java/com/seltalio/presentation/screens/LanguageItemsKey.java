/*
 * Turns a grid index into an item key by fetching the list item at that position and applying the
 * supplied key function. The result comes from the item itself, not from the index.
 */
package com.seltalio.presentation.screens;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LanguageItemsKey<T> extends Lambda<Object> implements Function1<Integer, Object> {
    final Function1<? super T, ? extends Object> key;
    final List<? extends T> items;

    public LanguageItemsKey(Function1<? super T, ? extends Object> function1, List<? extends T> list) {
        super(1);
        this.key = function1;
        this.items = list;
    }

    @Override
    public Object invoke(Integer index) {
        return invoke(index.intValue());
    }

    public final Object invoke(int index) {
        // An index outside the list throws from get. The key function's result is returned as is.
        return this.key.invoke(this.items.get(index));
    }
}
