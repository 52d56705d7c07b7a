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
    public final String f$0;
    public final Modifier f$1;
    public final long f$2;
    public final long f$3;
    public final FontWeight f$5;
    public final long f$7;
    public final TextAlign f$9;
    public final long f$10;
    public final int f$11;
    public final boolean f$12;
    public final int f$13;
    public final int f$14;
    public final TextStyle f$16;
    public final int f$17;
    public final int f$19;

    public TextRestartLambda(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, long letterSpacing, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle textStyle, int changed, int defaults) {
        this.f$0 = text;
        this.f$1 = modifier;
        this.f$2 = color;
        this.f$3 = fontSize;
        this.f$5 = fontWeight;
        this.f$7 = letterSpacing;
        this.f$9 = textAlign;
        this.f$10 = lineHeight;
        this.f$11 = overflow;
        this.f$12 = softWrap;
        this.f$13 = maxLines;
        this.f$14 = minLines;
        this.f$16 = textStyle;
        this.f$17 = changed;
        this.f$19 = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The lowest changed bit marks the call as forced, so the restarted body runs instead of
        // skipping. The defaults mask is passed on unchanged, so any argument left out keeps its
        // default.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$17 | 1);
        MaterialComponentsKt.Text(this.f$0, this.f$1, this.f$2, this.f$3, this.f$5, this.f$7, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$16, composer, updateChangedFlags, 0, this.f$19);
        return Unit.INSTANCE;
    }
}
