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
    public final Modifier f$0;
    public final ComposableLambdaImpl f$1;
    public final ComposableLambdaImpl f$2;
    public final ComposableLambdaImpl f$3;
    public final ComposableLambdaImpl f$4;
    public final int f$5;
    public final long f$6;
    public final long f$7;
    public final ComposableLambdaImpl f$8;
    public final int f$9;

    public ScaffoldRestartLambda(Modifier modifier, ComposableLambdaImpl topBar, ComposableLambdaImpl bottomBar, ComposableLambdaImpl snackbarHost, ComposableLambdaImpl floatingActionButton, int floatingActionButtonPosition, long containerColor, long contentColor, ComposableLambdaImpl content, int changed) {
        this.f$0 = modifier;
        this.f$1 = topBar;
        this.f$2 = bottomBar;
        this.f$3 = snackbarHost;
        this.f$4 = floatingActionButton;
        this.f$5 = floatingActionButtonPosition;
        this.f$6 = containerColor;
        this.f$7 = contentColor;
        this.f$8 = content;
        this.f$9 = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 1 forces the scaffold body to run on restart. The other stored bits pass through
        // updateChangedFlags as the caller gave them.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$9 | 1);
        MaterialComponentsKt.Scaffold(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
