/*
 * Navigation options applied after a language is saved. They pop the back stack up to the Language
 * route, and PopUpToInclusive makes that route itself be removed. It holds no state, so one shared
 * INSTANCE is reused.
 */
package com.seltalio.presentation.screens;

import androidx.navigation.NavOptionsBuilder;

import com.seltalio.presentation.navigation.Screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LanguageNavOptions extends Lambda<Unit> implements Function1<NavOptionsBuilder, Unit> {
    public static final LanguageNavOptions INSTANCE = new LanguageNavOptions();

    LanguageNavOptions() {
        super(1);
    }

    @Override
    public final Unit invoke(NavOptionsBuilder builder) {
        // Without the inclusive setting, Language would stay under the new destination and Back
        // would return to it.
        builder.popUpTo(Screen.Language.INSTANCE.getRoute(), PopUpToInclusive.INSTANCE);
        return Unit.INSTANCE;
    }
}
