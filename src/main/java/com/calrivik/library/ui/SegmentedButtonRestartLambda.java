package com.calrivik.library.ui;

import androidx.compose.material3.SegmentedButtonColors;
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for MaterialComponentsKt.SegmentedButton. It captures the segmented-button scope along with
 * the other arguments, so a recompose repeats the original call exactly.
 */
public final class SegmentedButtonRestartLambda implements Function2 {
    public final SingleChoiceSegmentedButtonRowScope f$0;
    public final boolean f$1;
    public final Function0 f$2;
    public final Shape f$3;
    public final Modifier f$4;
    public final boolean f$5;
    public final SegmentedButtonColors f$6;
    public final ComposableLambdaImpl f$7;
    public final int f$8;

    public SegmentedButtonRestartLambda(SingleChoiceSegmentedButtonRowScope scope, boolean selected, Function0 onClick, Shape shape, Modifier modifier, boolean enabled, SegmentedButtonColors colors, ComposableLambdaImpl label, int changed) {
        this.f$0 = scope;
        this.f$1 = selected;
        this.f$2 = onClick;
        this.f$3 = shape;
        this.f$4 = modifier;
        this.f$5 = enabled;
        this.f$6 = colors;
        this.f$7 = label;
        this.f$8 = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing in bit 1 forces the body to run. The other stored bits pass through
        // updateChangedFlags just as the caller supplied them.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$8 | 1);
        MaterialComponentsKt.SegmentedButton(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
