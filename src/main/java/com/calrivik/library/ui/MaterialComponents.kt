/*
 * Wraps material3 composables in top-level functions with fixed positional parameters. Optional
 * styling parameters are nullable, so callers, Java included, can pass null for colors, shapes,
 * elevation or padding and get the material defaults. Each slot lambda is wrapped in a fresh
 * lambda that calls it and drops its result before it reaches material3. The file opts in to the
 * experimental material3 API for the calls it makes.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.calrivik.library.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.SegmentedButton as Material3SegmentedButton
import androidx.compose.material3.SegmentedButtonColors
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

// Wrappers of material3 under the names and parameter lists the app's Java code calls them by. Slots
// return Any? so that Java can hand in a ComposableLambdaImpl.

@JvmName("Text")
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
) = androidx.compose.material3.Text(
    text, modifier, color = color, fontSize = fontSize, fontWeight = fontWeight,
    letterSpacing = letterSpacing, textAlign = textAlign, lineHeight = lineHeight, overflow = overflow,
    softWrap = softWrap, maxLines = maxLines, minLines = minLines, style = style,
)

/**
 * shape, colors, elevation and contentPadding have no defaults here but accept null. Null picks
 * ButtonDefaults.shape, buttonColors(), buttonElevation() and ContentPadding, and
 * ButtonRestartLambda passes its stored values straight in.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    shape: Shape?,
    colors: ButtonColors?,
    elevation: ButtonElevation?,
    contentPadding: PaddingValues?,
    content: @Composable RowScope.() -> Any?,
) = androidx.compose.material3.Button(
    onClick, modifier, enabled, shape ?: ButtonDefaults.shape, colors ?: ButtonDefaults.buttonColors(),
    elevation ?: ButtonDefaults.buttonElevation(), contentPadding = contentPadding ?: ButtonDefaults.ContentPadding,
    content = { content() },
)

/**
 * Unlike Button, every styling parameter here has a default, and the text-button defaults are
 * used: textShape, textButtonColors() and TextButtonContentPadding.
 */
@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    colors: ButtonColors? = null,
    contentPadding: PaddingValues? = null,
    content: @Composable RowScope.() -> Any?,
) = androidx.compose.material3.TextButton(
    onClick, modifier, enabled, shape ?: ButtonDefaults.textShape, colors ?: ButtonDefaults.textButtonColors(),
    contentPadding = contentPadding ?: ButtonDefaults.TextButtonContentPadding,
    content = { content() },
)

/**
 * material3's SegmentedButton is an extension on SingleChoiceSegmentedButtonRowScope. Taking the
 * scope as the first parameter lets code that holds the scope only as a value, such as
 * GameConfigDialogContent, call it. A null modifier becomes Modifier, and null colors become the
 * default colors.
 */
@Composable
fun SegmentedButton(
    scope: SingleChoiceSegmentedButtonRowScope,
    selected: Boolean,
    onClick: () -> Unit,
    shape: Shape,
    modifier: Modifier?,
    enabled: Boolean,
    colors: SegmentedButtonColors?,
    label: @Composable () -> Any?,
) = scope.Material3SegmentedButton(
    selected, onClick, shape, modifier ?: Modifier, enabled, colors ?: SegmentedButtonDefaults.colors(),
    label = { label() },
)

/**
 * Forwards directly with no null fallbacks; the optional slots default to null, which leaves those
 * parts out of the dialog.
 */
@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: @Composable (() -> Unit)? = null,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
) = androidx.compose.material3.AlertDialog(
    onDismissRequest, confirmButton, dismissButton = dismissButton, title = title, text = text,
)

/**
 * Null colors mean topAppBarColors(), and a null scrollBehavior leaves the bar unaffected by
 * scrolling. JvmName fixes the method name that Java code calls.
 */
@JvmName("TopAppBar")
@Composable
fun TopAppBar(
    title: @Composable () -> Any?,
    modifier: Modifier,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Any?,
    expandedHeight: Dp,
    colors: TopAppBarColors?,
    scrollBehavior: TopAppBarScrollBehavior?,
) = androidx.compose.material3.TopAppBar(
    { title() }, modifier, navigationIcon, { actions() }, expandedHeight,
    colors = colors ?: TopAppBarDefaults.topAppBarColors(), scrollBehavior = scrollBehavior,
)

/**
 * trackColor fills the ring behind the arc; AchievementsScreen passes Color.Transparent so that
 * only the arc shows.
 */
@JvmName("CircularProgressIndicator")
@Composable
fun CircularProgressIndicator(modifier: Modifier, color: Color, strokeWidth: Dp, trackColor: Color) =
    androidx.compose.material3.CircularProgressIndicator(modifier, color, strokeWidth, trackColor)

/**
 * Every slot is required, even the empty ones. content receives the inner padding, which
 * GameScreen applies to its body.
 */
@JvmName("Scaffold")
@Composable
fun Scaffold(
    modifier: Modifier,
    topBar: @Composable () -> Any?,
    bottomBar: @Composable () -> Any?,
    snackbarHost: @Composable () -> Any?,
    floatingActionButton: @Composable () -> Any?,
    floatingActionButtonPosition: FabPosition,
    containerColor: Color,
    contentColor: Color,
    content: @Composable (PaddingValues) -> Any?,
) = androidx.compose.material3.Scaffold(
    modifier, { topBar() }, { bottomBar() }, { snackbarHost() }, { floatingActionButton() },
    floatingActionButtonPosition, containerColor, contentColor, content = { content(it) },
)
