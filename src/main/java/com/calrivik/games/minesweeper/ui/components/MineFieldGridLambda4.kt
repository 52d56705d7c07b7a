package com.calrivik.games.minesweeper.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.calrivik.games.minesweeper.data.MinesweeperGameState

class MineFieldGridLambda4(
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
        MineCell(state, index, onTap, onLongPress, modifier, composer, updateChangedFlags(changedFlags or 1))
    }
}
