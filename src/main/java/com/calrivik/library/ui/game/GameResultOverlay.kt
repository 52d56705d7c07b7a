/*
 * Draws the game result card and supplies the Kotlin helpers that its Java body calls.
 * GameResultOverlay wraps a Surface with large shapes and 6 dp of tonal and shadow elevation.
 * Inside it, a GameResultOverlayBody is built from the arguments and run at once with the current
 * composer. The helpers turn floats into dp, write node properties through Updater and pick
 * colours from a ColorScheme.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.calrivik.library.ui.game

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

/** Minutes and seconds, as 1:05. */
fun formatDuration(millis: Long): String = "%d:%02d".format(millis / 60_000, millis / 1000 % 60)

/**
 * A card with a title in the primary colour on success and the error colour otherwise, the
 * caller's content, a primary button when [onPrimaryClick] is given and a secondary text button.
 */
@Composable
fun GameResultOverlay(
    title: String,
    success: Boolean,
    onPrimaryClick: (() -> Unit)?,
    modifier: Modifier,
    onSecondaryClick: () -> Unit,
    primaryLabel: String,
    secondaryLabel: String,
    content: @Composable ColumnScope.() -> Any?,
) = Surface(modifier, shape = MaterialTheme.shapes.large, tonalElevation = 6.dp, shadowElevation = 6.dp) {
    // content must be a ComposableLambdaImpl or the cast throws. Passing 0 as changed gives (0 &
    // 3) != 2, so the body treats its arguments as changed and runs.
    GameResultOverlayBody(
        success, title, content as ComposableLambdaImpl, onPrimaryClick, onSecondaryClick, primaryLabel, secondaryLabel,
    ).invoke(currentComposer, 0)
}

// Forms of Compose calls that the overlay's Java body cannot name itself.

fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

/**
 * Vertical arrangement with the given number of dp between children; the body passes 12.
 */
fun spacedBy(space: Float): Arrangement.Vertical = Arrangement.spacedBy(space.dp)

/**
 * Both Updater helpers act on the node the composer is currently emitting, so they belong between
 * the body's node start and endNode.
 */
internal fun <T> setNode(composer: Composer, value: T, block: ComposeUiNode.(T) -> Unit) =
    Updater<ComposeUiNode>(composer).set(value, block)

internal fun reconcileNode(composer: Composer, block: ComposeUiNode.() -> Unit) =
    Updater<ComposeUiNode>(composer).reconcile(block)

fun primaryColor(colors: ColorScheme): Color = colors.primary

fun errorColor(colors: ColorScheme): Color = colors.error
