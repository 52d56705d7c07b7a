/*
 * Replays one TopAppBar call when Compose restarts its scope. It passes back the stored title,
 * navigation icon, actions, height, colours and scroll behaviour together with the restart's
 * composer. The constructor accepts a changed mask but keeps no field for it, so every replay gets
 * flags derived from the constant 1.
 */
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
    public final ComposableLambdaImpl title;
    public final Modifier modifier;
    /**
     * Typed as a plain Function2, unlike the other slots, so whatever two-argument function the
     * caller supplied is replayed.
     */
    public final Function2 navigationIcon;
    public final ComposableLambdaImpl actions;
    /**
     * Height is kept as a float and passed to TopAppBar without conversion.
     */
    public final float height;
    public final TopAppBarColors colors;
    public final TopAppBarScrollBehavior scrollBehavior;

    public TopAppBarRestartLambda(ComposableLambdaImpl title, Modifier modifier, Function2 navigationIcon, ComposableLambdaImpl actions, float height, TopAppBarColors colors, TopAppBarScrollBehavior scrollBehavior, int changed) {
        this.title = title;
        this.modifier = modifier;
        this.navigationIcon = navigationIcon;
        this.actions = actions;
        this.height = height;
        this.colors = colors;
        this.scrollBehavior = scrollBehavior;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the forced bit is passed on, so each captured argument is checked again rather than
        // assumed unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        MaterialComponentsKt.TopAppBar(this.title, this.modifier, this.navigationIcon, this.actions, this.height, this.colors, this.scrollBehavior, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
