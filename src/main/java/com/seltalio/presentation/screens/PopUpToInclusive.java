/*
 * Marks a popUpTo call as inclusive, so the target destination is removed along with everything
 * above it. It is stateless and used through one shared INSTANCE.
 */
package com.seltalio.presentation.screens;

import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PopUpToInclusive extends Lambda<Unit> implements Function1<PopUpToBuilder, Unit> {
    public static final PopUpToInclusive INSTANCE = new PopUpToInclusive();

    PopUpToInclusive() {
        super(1);
    }

    @Override
    public final Unit invoke(PopUpToBuilder builder) {
        builder.setInclusive(true);
        return Unit.INSTANCE;
    }
}
