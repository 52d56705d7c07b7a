package com.calrivik.library.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for MaterialComponentsKt.Button. It keeps the click handler, styling and content of the
 * original call so the button can recompose by itself.
 */
public final class ButtonRestartLambda implements Function2 {
    public final Function0 f$0;
    public final Modifier f$1;
    public final boolean f$2;
    public final Shape f$3;
    public final ButtonColors f$4;
    public final ButtonElevation f$5;
    public final PaddingValues f$7;
    public final ComposableLambdaImpl f$8;
    public final int f$9;

    public ButtonRestartLambda(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors buttonColors, ButtonElevation buttonElevation, PaddingValues paddingValues, ComposableLambdaImpl content, int changed) {
        this.f$0 = onClick;
        this.f$1 = modifier;
        this.f$2 = enabled;
        this.f$3 = shape;
        this.f$4 = buttonColors;
        this.f$5 = buttonElevation;
        this.f$7 = paddingValues;
        this.f$8 = content;
        this.f$9 = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 1 forces execution when the scope restarts. The caller's remaining flag bits pass
        // through updateChangedFlags as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$9 | 1);
        MaterialComponentsKt.Button(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$7, this.f$8, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
