/*
 * Keeps every argument of one Button call in final fields and replays them on each invoke, passing
 * the stored flags with bit 1 set. The same button can then be drawn again from whatever Composer
 * it is handed.
 */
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
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final Shape shape;
    public final ButtonColors buttonColors;
    public final ButtonElevation buttonElevation;
    public final PaddingValues paddingValues;
    public final ComposableLambdaImpl content;
    /**
     * For example, a stored changed of 0b110 is sent as 0b111 before updateChangedFlags.
     */
    public final int changed;

    public ButtonRestartLambda(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors buttonColors, ButtonElevation buttonElevation, PaddingValues paddingValues, ComposableLambdaImpl content, int changed) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.buttonColors = buttonColors;
        this.buttonElevation = buttonElevation;
        this.paddingValues = paddingValues;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Throws ClassCastException if composerArg is not a Composer. The line after throws if
        // changedArg is null or not an Integer, and its value is otherwise unused.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 1 forces execution when the scope restarts. The caller's remaining flag bits pass
        // through updateChangedFlags as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Arguments follow the Kotlin wrapper's order, where a null shape, colors, elevation or
        // padding falls back to ButtonDefaults.
        MaterialComponentsKt.Button(this.onClick, this.modifier, this.enabled, this.shape, this.buttonColors, this.buttonElevation, this.paddingValues, this.content, composer, updateChangedFlags);
        // Function2 must return an object, so Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
