/*
 * Emits the overlay's column as one layout node and fills it with the title, the caller's content
 * and the buttons. invoke first asks the composer whether to run at all. If so, it opens a
 * reusable node and writes the measure policy, locals, key hash and modifier to it. It then emits
 * the children and closes the node with endNode. Conditional parts sit in replace groups with
 * fixed keys, so the slot layout stays stable when success or onPrimaryClick changes between
 * recompositions. GameResultOverlay builds a new instance each time the Surface content runs and
 * invokes it straight away.
 */
package com.calrivik.library.ui.game;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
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
    /**
     * Chooses only the title colour; the rest of the layout is the same either way.
     */
    public final boolean success;
    public final String title;
    /**
     * Must be a ComposableLambdaImpl; GameResultOverlay casts its content to this type before
     * building the body.
     */
    public final ComposableLambdaImpl content;
    /**
     * May be null. In that case no primary button is emitted, only an empty group.
     */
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
        // The unboxing throws if changedArg is null or not an Integer.
        int changed = (Integer) changedArg;
        // When the low two bits equal 2, the caller reports no argument changed. shouldExecute
        // combines that with the forced bit to decide whether to run the body. If it says no, the
        // whole group is skipped.
        boolean parametersChanged = (changed & 3) != 2;
        // Worked example: changed 0 gives parametersChanged true and flags 0, so the body runs.
        // changed 2 gives false and 0, which lets the composer skip when it is skipping.
        int flags = changed & 1;
        if (composer.shouldExecute(parametersChanged, flags)) {
            // The column has 24 dp of padding all round, and its children are spaced 12 dp apart
            // and centred horizontally.
            Modifier modifier = GameResultOverlayKt.padding(Modifier.Companion, 24.0F);
            // Built on every run before the node starts, from the fixed 12 dp spacing and
            // horizontal centring.
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(GameResultOverlayKt.spacedBy(12.0F),
                    Alignment.Companion.getCenterHorizontally(),
                    composer, 48);
            // The composer's long key hash is folded into an int for the node.
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap map = composer.getCurrentCompositionLocalMap();
            // Resolves any composed elements in the padding modifier against this composer before
            // the modifier is set on the node.
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            // A node is created only while inserting for the first time. On later recompositions
            // the existing node is reused and its properties are rewritten below.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            // Measure policy, composition locals, key hash and modifier are all set on the node
            // before any child is emitted.
            GameResultOverlayKt.setNode(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
            GameResultOverlayKt.setNode(composer, map, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            GameResultOverlayKt.setNode(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            GameResultOverlayKt.reconcileNode(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            GameResultOverlayKt.setNode(composer, materializedModifier, ComposeUiNode.Companion.getSetModifier());
            // Read inside the running body, so a theme change recomposes the title with the new
            // style.
            TextStyle headlineSmall = MaterialTheme.INSTANCE.getTypography(composer, 0).getHeadlineSmall();
            // Title uses the primary color on success, the error color otherwise
            long titleColor;
            // Each colour branch sits in its own replace group with a distinct key. Flipping
            // success then swaps the group instead of mixing the slot data of the two branches.
            if (this.success) {
                composer.startReplaceGroup(817966426);
                titleColor = GameResultOverlayKt.primaryColor(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(817968312);
                titleColor = GameResultOverlayKt.errorColor(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
                composer.endReplaceGroup();
            }
            // The title is emitted first, so it sits at the top of the column.
            MaterialComponentsKt.Text(this.title, null, titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, headlineSmall, composer,
                    0, 0, 4090);
            // Runs after the title and before the buttons, so whatever it emits lies between them
            // in the column.
            this.content.invoke(ColumnScopeInstance.INSTANCE, composer, 6);
            // The primary button appears only when onPrimaryClick is non-null. The empty group in
            // the else branch keeps the group sequence matched across both cases.
            if (this.onPrimaryClick != null) {
                composer.startReplaceGroup(-412693288);
                // The button fills the column width. Its label lambda is remembered under a fixed
                // key, so the same lambda object is kept across recompositions while its text
                // follows primaryLabel.
                MaterialComponentsKt.Button(this.onPrimaryClick, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), true, null, null, null, null,
                        ComposableLambdaKt.rememberComposableLambda(1240672573, true,
                        new GameResultOverlayButtonLabel(this.primaryLabel, (byte) 0), composer, 54), composer,
                        100663344);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-412578929);
                composer.endReplaceGroup();
            }
            // The secondary button also fills the width, so both buttons line up under the
            // content.
            Modifier element = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            // The secondary text button is always emitted at full width, with secondaryLabel as
            // its label.
            ComposableLambda secondaryContent = ComposableLambdaKt.rememberComposableLambda(2037996269,
                    true, new GameResultOverlayButtonLabel(this.secondaryLabel, (byte) 1), composer, 54);
            MaterialComponentsKt.TextButton(this.onSecondaryClick, element, false, null, null, null, secondaryContent, composer, 1572912, 60);
            // Closes the column node opened by startReusableNode, so the group and node stacks
            // stay balanced.
            composer.endNode();
        } else {
            // Nothing changed and nothing is forced, so the previously emitted column is kept as
            // is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
