package com.seltalio.presentation.screens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Key function that always returns null, so list items get no explicit key.
 */
public final class LanguageItemsNullKey extends Lambda<Void> implements Function1<Object, Void> {
    public static final LanguageItemsNullKey INSTANCE = new LanguageItemsNullKey();

    public LanguageItemsNullKey() {
        super(1);
    }

    @Override
    public final Void invoke(Object it) {
        return null;
    }
}
