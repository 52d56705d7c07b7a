/*
 * Replays one SegmentedButton call inside the single-choice row scope it was made in, whenever
 * Compose restarts that call. invoke takes the composer from its first argument and checks that
 * the second is an Integer without using it. It then calls SegmentedButton again with the stored
 * values and with flags derived from the stored mask.
 */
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
    /**
     * Receiver of the recorded call, passed back as the first argument so the button is replayed
     * in the same row.
     */
    public final SingleChoiceSegmentedButtonRowScope scope;
    public final boolean selected;
    /**
     * The click callback is passed back as is, neither wrapped nor replaced.
     */
    public final Function0 onClick;
    public final Shape shape;
    public final Modifier modifier;
    public final boolean enabled;
    public final SegmentedButtonColors colors;
    public final ComposableLambdaImpl label;
    /**
     * Changed mask of the recorded call. A stored 0 reaches updateChangedFlags as 1, and a stored
     * 4 reaches it as 5.
     */
    public final int changed;

    public SegmentedButtonRestartLambda(SingleChoiceSegmentedButtonRowScope scope, boolean selected, Function0 onClick, Shape shape, Modifier modifier, boolean enabled, SegmentedButtonColors colors, ComposableLambdaImpl label, int changed) {
        this.scope = scope;
        this.selected = selected;
        this.onClick = onClick;
        this.shape = shape;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.label = label;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing in bit 1 forces the body to run. The other stored bits pass through
        // updateChangedFlags just as the caller supplied them.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MaterialComponentsKt.SegmentedButton(this.scope, this.selected, this.onClick, this.shape, this.modifier, this.enabled, this.colors, this.label, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
