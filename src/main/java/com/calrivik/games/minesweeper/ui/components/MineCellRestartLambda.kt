/*
 * Packs one MineCell call's arguments into an object that is invoked with a Composer and flags.
 * MineFieldGrid runs each cell through it directly with currentComposer, and the cell is drawn
 * through the stored composable lambda.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.calrivik.games.minesweeper.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.calrivik.games.minesweeper.data.MinesweeperGameState

class MineCellRestartLambda(
    val state: MinesweeperGameState,
    val index: Int,
    val onTap: () -> Unit,
    val onLongPress: () -> Unit,
    val modifier: Modifier,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored; the captured changedFlags are reused, with the lowest
     * bit set, on every recomposition.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        // Recomposes the cell with the flags it was first composed with
        (cell as ComposableLambda).invoke(composer, updateChangedFlags(changedFlags or 1))
    }

    /**
     * Built when the object is constructed and captures the constructor values, so every invoke
     * draws with the same arguments.
     */
    val cell: @Composable () -> Unit = { MineCell(state, index, onTap, onLongPress, modifier) }
}
