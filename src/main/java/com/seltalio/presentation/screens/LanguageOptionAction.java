/*
 * Click callback for one language option. Invoking it stores its captured language in the shared
 * selected-language state, so grid cells that read that state recompose with the new selection.
 */
package com.seltalio.presentation.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LanguageOptionAction extends Lambda<Unit> implements Function0<Unit> {
    final Language language;
    final MutableState<Language> selectedLanguage;

    LanguageOptionAction(Language language, MutableState<Language> mutableState) {
        super(0);
        this.language = language;
        this.selectedLanguage = mutableState;
    }

    @Override
    public final Unit invoke() {
        this.selectedLanguage.setValue(this.language);
        return Unit.INSTANCE;
    }
}
