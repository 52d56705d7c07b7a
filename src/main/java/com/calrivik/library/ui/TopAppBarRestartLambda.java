package com.calrivik.library.ui;

import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for MaterialComponentsKt.TopAppBar. It holds the captured title, navigation icon,
 * actions, height, colors and scroll behaviour.
 */
public final class TopAppBarRestartLambda implements Function2 {
    public final ComposableLambdaImpl f$0;
    public final Modifier f$1;
    public final Function2 f$2;
    public final ComposableLambdaImpl f$3;
    public final float f$4;
    public final TopAppBarColors f$5;
    public final TopAppBarScrollBehavior f$6;

    public TopAppBarRestartLambda(ComposableLambdaImpl title, Modifier modifier, Function2 navigationIcon, ComposableLambdaImpl actions, float height, TopAppBarColors colors, TopAppBarScrollBehavior scrollBehavior, int changed) {
        this.f$0 = title;
        this.f$1 = modifier;
        this.f$2 = navigationIcon;
        this.f$3 = actions;
        this.f$4 = height;
        this.f$5 = colors;
        this.f$6 = scrollBehavior;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the forced bit is passed on, so each captured argument is checked again rather than
        // assumed unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        MaterialComponentsKt.TopAppBar(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
