/*
 * Replays one GameResultOverlay call when Compose restarts its scope. It hands back the stored
 * title, success flag, callbacks, modifier, labels and content with the restart's composer. The
 * constructor accepts a changed mask but stores none of it. invoke ignores its own changedArg
 * after an Integer cast, so every replay gets the same flags.
 */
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
    public final String title;
    public final boolean success;
    /**
     * May be null; the replayed overlay then shows no primary button.
     */
    public final Function0 onPrimaryClick;
    public final Modifier modifier;
    public final Function0 onSecondaryClick;
    public final String primaryLabel;
    public final String secondaryLabel;
    /**
     * Must stay a ComposableLambdaImpl, since GameResultOverlay casts its content to that type.
     */
    public final ComposableLambdaImpl content;

    public GameResultOverlayRestartLambda(String title, boolean success, Function0 onPrimaryClick, Modifier modifier, Function0 onSecondaryClick, String primaryLabel, String secondaryLabel, ComposableLambdaImpl content, int changed) {
        this.title = title;
        this.success = success;
        this.onPrimaryClick = onPrimaryClick;
        this.modifier = modifier;
        this.onSecondaryClick = onSecondaryClick;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags passed on are a fixed value, the same whatever changedArg the restart
        // receives.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(12582913);
        // Arguments go back in the order of the Kotlin signature, with the modifier fourth.
        GameResultOverlayKt.GameResultOverlay(this.title, this.success, this.onPrimaryClick, this.modifier, this.onSecondaryClick, this.primaryLabel, this.secondaryLabel, this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
