/*
 * Keeps the arguments of one CircularProgressIndicator call and replays them on each invoke, with
 * only bit 1 set as flags.
 */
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
    public final Modifier modifier;
    /**
     * Color is a Kotlin value class, so Java sees it as its packed long value; strokeWidth is a
     * Dp, which Java sees as a float.
     */
    public final long color;
    public final float strokeWidth;
    public final long trackColor;

    public CircularProgressIndicatorRestartLambda(Modifier modifier, long color, float strokeWidth, long trackColor, int changed) {
        this.modifier = modifier;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.trackColor = trackColor;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Throws if composerArg is not a Composer. The line after throws if changedArg is null or
        // not an Integer, and the flags passed in are otherwise unused.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the forced bit is passed on, so every argument is checked again.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        MaterialComponentsKt.CircularProgressIndicator(this.modifier, this.color, this.strokeWidth, this.trackColor, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
