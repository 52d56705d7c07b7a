/*
 * Replays one Scaffold call when Compose restarts the scope it was recorded in. The constructor
 * stores every argument and the call's changed mask, and invoke hands them back together with the
 * composer it receives. The restart's own changedArg is only cast to Integer, so a null or
 * non-Integer value throws, and its bits are never read. The flags sent to Scaffold come from the
 * stored mask alone.
 */
package com.calrivik.library.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for MaterialComponentsKt.Scaffold. It keeps the bar, snackbar, FAB and content slots
 * plus the FAB position and colors from the original call.
 */
public final class ScaffoldRestartLambda implements Function2 {
    public final Modifier modifier;
    public final ComposableLambdaImpl topBar;
    public final ComposableLambdaImpl bottomBar;
    public final ComposableLambdaImpl snackbarHost;
    public final ComposableLambdaImpl floatingActionButton;
    public final int floatingActionButtonPosition;
    public final long containerColor;
    public final long contentColor;
    public final ComposableLambdaImpl content;
    /**
     * Changed mask of the recorded call. A stored 6 becomes 7 once the forced bit is OR-ed in, and
     * a stored 7 stays 7 because that bit is already set.
     */
    public final int changed;

    public ScaffoldRestartLambda(Modifier modifier, ComposableLambdaImpl topBar, ComposableLambdaImpl bottomBar, ComposableLambdaImpl snackbarHost, ComposableLambdaImpl floatingActionButton, int floatingActionButtonPosition, long containerColor, long contentColor, ComposableLambdaImpl content, int changed) {
        this.modifier = modifier;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.snackbarHost = snackbarHost;
        this.floatingActionButton = floatingActionButton;
        this.floatingActionButtonPosition = floatingActionButtonPosition;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 1 forces the scaffold body to run on restart. The other stored bits pass through
        // updateChangedFlags as the caller gave them.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Arguments go back in the recorded order, with the restart's composer in place of the
        // original one.
        MaterialComponentsKt.Scaffold(this.modifier, this.topBar, this.bottomBar, this.snackbarHost, this.floatingActionButton, this.floatingActionButtonPosition, this.containerColor, this.contentColor, this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
