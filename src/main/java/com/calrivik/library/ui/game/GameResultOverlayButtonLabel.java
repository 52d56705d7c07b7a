/*
 * Draws one overlay button's label as a Text of the stored string, using the composer taken from
 * invoke's second argument.
 */
package com.calrivik.library.ui.game;

import androidx.compose.runtime.Composer;

import com.calrivik.library.ui.MaterialComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Label of one of the result overlay's buttons: 0 for the primary button, 1 for the secondary one.
 * Both draw the captured label as plain text.
 */
public final class GameResultOverlayButtonLabel implements Function3 {
    public final String label;
    public final byte classId;

    public GameResultOverlayButtonLabel(String label, byte classId) {
        this.label = label;
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object rowScope, Object composerArg, Object changedArg) {
        // The row scope and changed arguments are not read, so the label's output does not depend
        // on which button holds it.
        Composer composer = (Composer) composerArg;
        // Every argument but the text takes its default.
        MaterialComponentsKt.Text(this.label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 8190);
        return Unit.INSTANCE;
    }
}
