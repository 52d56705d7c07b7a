/*
 * Replays one Text call when Compose restarts the scope it was recorded in, so the text can be
 * redrawn without its caller. The constructor stores all thirteen values plus the changed mask and
 * the defaults mask. invoke reads nothing from its own changedArg beyond an Integer cast. It calls
 * Text with the stored values, the stored mask with its lowest bit set, a literal 0 and the stored
 * defaults mask.
 */
package com.calrivik.library.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for MaterialComponentsKt.Text. It holds every argument of the first call, so the text
 * can recompose by itself without rerunning its parent.
 */
public final class TextRestartLambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    /**
     * Colour, font size, letter spacing and line height are held as raw long values and handed
     * back unconverted.
     */
    public final long color;
    public final long fontSize;
    public final FontWeight fontWeight;
    public final long letterSpacing;
    public final TextAlign textAlign;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final TextStyle textStyle;
    public final int changed;
    /**
     * Defaults mask of the recorded call. A set bit tells Text to compute that parameter's default
     * instead of using the stored value.
     */
    public final int defaults;

    public TextRestartLambda(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, long letterSpacing, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle textStyle, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.letterSpacing = letterSpacing;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.textStyle = textStyle;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The lowest changed bit marks the call as forced, so the restarted body runs instead of
        // skipping. The defaults mask is passed on unchanged, so any argument left out keeps its
        // default.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The literal 0 between the computed flags and the defaults mask does not depend on
        // anything stored.
        MaterialComponentsKt.Text(this.text, this.modifier, this.color, this.fontSize, this.fontWeight, this.letterSpacing, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.textStyle, composer, updateChangedFlags, 0, this.defaults);
        return Unit.INSTANCE;
    }
}
