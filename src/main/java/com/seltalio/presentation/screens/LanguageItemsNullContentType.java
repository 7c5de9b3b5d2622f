package com.seltalio.presentation.screens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Content type function that always returns null, so all list items share one content type.
 */
public final class LanguageItemsNullContentType extends Lambda<Void> implements Function1<Object, Void> {
    /**
     * One shared instance, so every use passes the same function object.
     */
    public static final LanguageItemsNullContentType INSTANCE = new LanguageItemsNullContentType();

    public LanguageItemsNullContentType() {
        super(1);
    }

    @Override
    public final Void invoke(Object it) {
        // Every item reports the same null type, so all items share one reuse pool.
        return null;
    }
}
