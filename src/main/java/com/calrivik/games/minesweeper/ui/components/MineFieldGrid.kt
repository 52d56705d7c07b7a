/*
 * Lays the board out as a Column of Rows and composes each cell through a MineCellRestartLambda,
 * binding the cell's index into its tap and long-press callbacks.
 */
@file:Suppress("UNCHECKED_CAST")

package com.calrivik.games.minesweeper.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.calrivik.games.minesweeper.data.MinesweeperGameState

/** The board, row by row; each cell calls back with its index. */
@Composable
fun MineFieldGrid(
    state: MinesweeperGameState,
    onCellTap: (Int) -> Unit,
    onCellLongPress: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val columns = state.config.size.columns
    Column(modifier) {
        for (row in 0 until state.config.size.rows) {
            // Inside a Row, weight(1f) splits the width evenly and aspectRatio(1f) keeps each cell
            // square, so a 30-column board has smaller cells than an 8-column one.
            Row(Modifier.fillMaxWidth()) {
                for (column in 0 until columns) {
                    // Cells are numbered row by row: on 8 columns, row 2 column 3 is 19.
                    val index = row * columns + column
                    MineCellRestartLambda(
                        state,
                        index,
                        MineFieldGridCallback(onCellTap, index, 0) as () -> Unit,
                        MineFieldGridCallback(onCellLongPress, index, 1) as () -> Unit,
                        Modifier.weight(1f).aspectRatio(1f),
                        0,
                    ).invoke(currentComposer, 0)
                }
            }
        }
    }
}
