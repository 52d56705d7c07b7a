package com.calrivik.library.ui.game;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;

import com.calrivik.library.ui.MaterialComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Body of the game result overlay. It is a padded column, centred horizontally, holding a title,
 * the caller's content, an optional primary button and a secondary text button.
 */
public final class GameResultOverlayBody implements Function2 {
    public final boolean success;
    public final String title;
    public final ComposableLambdaImpl content;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final String primaryLabel;
    public final String secondaryLabel;

    public GameResultOverlayBody(boolean success, String title, ComposableLambdaImpl content, Function0 onPrimaryClick, Function0 onSecondaryClick, String primaryLabel, String secondaryLabel) {
        this.success = success;
        this.title = title;
        this.content = content;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        // When the low two bits equal 2, the caller reports no argument changed. shouldExecute
        // combines that with the forced bit to decide whether to run the body. If it says no, the
        // whole group is skipped.
        boolean parametersChanged = (intValue & 3) != 2;
        int flags = intValue & 1;
        Composer gapComposer = composer;
        if (gapComposer.shouldExecute(parametersChanged, flags)) {
            Object invocation = ComposerKt.getInvocation();
            // The column has 24 dp of padding all round, and its children are spaced 12 dp apart
            // and centred horizontally.
            Modifier modifier = GameResultOverlayKt.padding(Modifier.Companion, 24.0F);
            Alignment.Companion.getClass();
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(GameResultOverlayKt.spacedBy(12.0F),
                    Alignment.Companion.getCenterHorizontally(),
                    gapComposer, 48);
            int hashCode = Long.hashCode(gapComposer.getCompositeKeyHashCode());
            CompositionLocalMap map = gapComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(gapComposer, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            // A node is created only while inserting for the first time. On later recompositions
            // the existing node is reused and its properties are rewritten below.
            gapComposer.startReusableNode();
            if (gapComposer.getInserting()) {
                gapComposer.createNode(nodeConstructor);
            } else {
                gapComposer.useNode();
            }
            // Measure policy, composition locals, key hash and modifier are all set on the node
            // before any child is emitted.
            GameResultOverlayKt.setNode(gapComposer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
            GameResultOverlayKt.setNode(gapComposer, map, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            GameResultOverlayKt.setNode(gapComposer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            GameResultOverlayKt.reconcileNode(gapComposer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            GameResultOverlayKt.setNode(gapComposer, materializedModifier, ComposeUiNode.Companion.getSetModifier());
            TextStyle headlineSmall = MaterialTheme.INSTANCE.getTypography(gapComposer, 0).getHeadlineSmall();
            // Title uses the primary color on success, the error color otherwise
            long primary;
            // Each colour branch sits in its own replace group with a distinct key. Flipping
            // success then swaps the group instead of mixing the slot data of the two branches.
            if (this.success) {
                gapComposer.startReplaceGroup(817966426);
                primary = GameResultOverlayKt.primaryColor(MaterialTheme.INSTANCE.getColorScheme(gapComposer, 0));
                gapComposer.endReplaceGroup();
            } else {
                gapComposer.startReplaceGroup(817968312);
                primary = GameResultOverlayKt.errorColor(MaterialTheme.INSTANCE.getColorScheme(gapComposer, 0));
                gapComposer.endReplaceGroup();
            }
            MaterialComponentsKt.Text(this.title, null, primary, 0L, null, 0L, null, 0L, 0, false, 0, 0, headlineSmall, gapComposer,
                    0, 0, 4090);
            Integer integer = 6;
            this.content.invoke(ColumnScopeInstance.INSTANCE, gapComposer, integer);
            Function0 function = this.onPrimaryClick;
            // The primary button appears only when onPrimaryClick is non-null. The empty group in
            // the else branch keeps the group sequence matched across both cases.
            if (function != null) {
                gapComposer.startReplaceGroup(-412693288);
                MaterialComponentsKt.Button(function, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), true, null, null, null, null,
                        ComposableLambdaKt.rememberComposableLambda(1240672573, true,
                        new GameResultOverlayButtonLabel(this.primaryLabel, (byte) 0), gapComposer, 54), gapComposer,
                        100663344);
                gapComposer.endReplaceGroup();
            } else {
                gapComposer.startReplaceGroup(-412578929);
                gapComposer.endReplaceGroup();
            }
            Modifier element = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            // The secondary text button is always emitted at full width, with secondaryLabel as
            // its label.
            ComposableLambdaImpl secondaryContent = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(2037996269,
                    true, new GameResultOverlayButtonLabel(this.secondaryLabel, (byte) 1), gapComposer, 54);
            MaterialComponentsKt.TextButton(this.onSecondaryClick, element, false, null, null, null, secondaryContent, gapComposer, 1572912, 60);
            // Closes the column node opened by startReusableNode, so the group and node stacks
            // stay balanced.
            gapComposer.endNode();
        } else {
            // Nothing changed and nothing is forced, so the previously emitted column is kept as
            // is.
            gapComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
