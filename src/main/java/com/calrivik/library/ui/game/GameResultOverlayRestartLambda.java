package com.calrivik.library.ui.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for GameResultOverlayKt.GameResultOverlay. It holds the title, success flag, both
 * callbacks, both labels and the content of the original call.
 */
public final class GameResultOverlayRestartLambda implements Function2 {
    public final String f$0;
    public final boolean f$1;
    public final Function0 f$2;
    public final Modifier f$3;
    public final Function0 f$4;
    public final String f$5;
    public final String f$6;
    public final ComposableLambdaImpl f$7;

    public GameResultOverlayRestartLambda(String title, boolean success, Function0 onPrimaryClick, Modifier modifier, Function0 onSecondaryClick, String primaryLabel, String secondaryLabel, ComposableLambdaImpl content, int changed) {
        this.f$0 = title;
        this.f$1 = success;
        this.f$2 = onPrimaryClick;
        this.f$3 = modifier;
        this.f$4 = onSecondaryClick;
        this.f$5 = primaryLabel;
        this.f$6 = secondaryLabel;
        this.f$7 = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags passed on are a fixed value, the same whatever changedArg the restart
        // receives.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(12582913);
        GameResultOverlayKt.GameResultOverlay(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
