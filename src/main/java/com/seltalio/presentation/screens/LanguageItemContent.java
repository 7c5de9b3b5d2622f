/*
 * Renders one cell of a lazy grid of languages. It reads the item at the given index as a Language
 * and marks it selected when it is the same object held by the shared state. It then hands
 * LanguageOption a remembered LanguageOptionAction that writes that language back into the state.
 * Change flags from the caller decide whether the whole body can be skipped.
 */
package com.seltalio.presentation.screens;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import com.seltalio.utils.WindowSize;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class LanguageItemContent<T> extends Lambda<Unit> implements Function4<LazyGridItemScope, Integer, Composer, Integer, Unit> {
    final MutableState<Language> selectedLanguage;
    final List<? extends T> items;
    final WindowSize windowSize;

    public LanguageItemContent(List<? extends T> list, WindowSize windowSize, MutableState<Language> mutableState) {
        super(4);
        this.items = list;
        this.windowSize = windowSize;
        this.selectedLanguage = mutableState;
    }

    @Override
    public Unit invoke(LazyGridItemScope itemScope, Integer index, Composer composer, Integer changed) {
        invoke(itemScope, index.intValue(), composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyGridItemScope itemScope, int index, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C461@19441L22:LazyGridDsl.kt#7791vq");
        int dirty = changed;
        // When the caller's low flag bits are zero, the composer is asked whether itemScope
        // changed and 4 or 2 is recorded. The index is checked the same way in the next bits, with
        // 32 or 16.
        if ((changed & 14) == 0) {
            dirty |= composer.changed(itemScope) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when the masked flags show nothing changed and the composer
        // permits skipping. Otherwise the cell is rebuilt.
        if ((dirty & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(699646206, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:461)");
        }
        // The cast requires every item to be a Language, or it throws ClassCastException. An index
        // outside the list throws from get.
        Language language = (Language) this.items.get(index);
        int itemChanged = dirty & 14;
        ComposerKt.sourceInformationMarkerStart(composer, 821896974, "C*158@6656L31,154@6429L284:LanguageSelectionScreen.kt#vd1pwj");
        // This is reference comparison, so a distinct but equal Language object would not count as
        // selected.
        boolean selected = this.selectedLanguage.getValue() == language;
        final WindowSize windowSize = this.windowSize;
        composer.startReplaceableGroup(821897201);
        ComposerKt.sourceInformation(composer, "CC(remember):LanguageSelectionScreen.kt#9igjgp");
        // itemChanged keeps only bits inside 14, so itemChanged & 112 is 0. Then 0 ^ 48 = 48 > 32,
        // and the outcome rests on composer.changed(language).
        boolean invalid = (((itemChanged & 112) ^ 48) > 32 && composer.changed(language)) || (itemChanged & 48) == 32;
        Object lambda = composer.rememberedValue();
        // A new action is built on first composition or when the language differs from the
        // remembered one. Otherwise the same instance is reused, so LanguageOption receives a
        // stable callback.
        if (invalid || lambda == Composer.Companion.getEmpty()) {
            lambda = new LanguageOptionAction(language, this.selectedLanguage);
            composer.updateRememberedValue(lambda);
        }
        composer.endReplaceableGroup();
        LanguageSelectionScreenKt.LanguageOption(language, selected, windowSize, (Function0) lambda, composer, itemChanged >> 3 & 14);
        ComposerKt.sourceInformationMarkerEnd(composer);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
