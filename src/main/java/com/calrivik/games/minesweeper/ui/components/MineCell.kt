/*
 * Draws one board cell. cellLook maps the game state at an index to a background and a label, and
 * MineCell paints them in a padded box that passes taps and long presses to the callbacks through
 * a pointer handler.
 */
package com.calrivik.games.minesweeper.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calrivik.games.minesweeper.data.MinesweeperGameState
import com.calrivik.library.ui.Text

/** What a cell shows: its background and its label. */
private fun cellLook(state: MinesweeperGameState, index: Int): Pair<Color, String> = when {
    // This case is checked first, so after a loss every mine shows, flagged ones included.
    index in state.mines && (state.lost || index in state.revealed) -> Color(0xFFD32F2F) to "*"
    // A revealed cell with two mines around it reads 2, and a zero stays blank.
    index in state.revealed -> Color(0xFFE0E0E0) to state.adjacentMines(index).let { if (it == 0) "" else "$it" }
    index in state.flagged -> Color(0xFFFFB300) to "F"
    else -> Color(0xFF607D8B) to ""
}

@Composable
fun MineCell(
    state: MinesweeperGameState,
    index: Int,
    onTap: () -> Unit,
    onLongPress: () -> Unit,
    modifier: Modifier,
) {
    val (background, label) = cellLook(state, index)
    Box(
        modifier
            .padding(1.dp)
            .background(background)
            .testTag("cell$index")
            .pointerInput(index, MineCellPointerHandler(LocalHapticFeedback.current, onLongPress, onTap)),
        contentAlignment = Alignment.Center,
    ) {
        Text(label, color = Color.Black, fontSize = 12.sp)
    }
}
