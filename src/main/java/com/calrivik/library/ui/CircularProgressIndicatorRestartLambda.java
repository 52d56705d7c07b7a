package com.calrivik.library.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for MaterialComponentsKt.CircularProgressIndicator. It holds the modifier, colors and
 * stroke width.
 */
public final class CircularProgressIndicatorRestartLambda implements Function2 {
    public final Modifier f$0;
    public final long f$1;
    public final float f$2;
    public final long f$3;

    public CircularProgressIndicatorRestartLambda(Modifier modifier, long color, float strokeWidth, long trackColor, int changed) {
        this.f$0 = modifier;
        this.f$1 = color;
        this.f$2 = strokeWidth;
        this.f$3 = trackColor;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the forced bit is passed on, so every argument is checked again.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        MaterialComponentsKt.CircularProgressIndicator(this.f$0, this.f$1, this.f$2, this.f$3, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
