/*
 * Plays the app through AppDriver and checks the view model's state. One test shows that Start
 * Game applies the dialog's choices while Cancel discards them. The other shows how taps and 800
 * ms long presses dig or flag a cell depending on the mode button.
 */
package com.calrivik.games.minesweeper

import com.calrivik.games.minesweeper.AppDriver.click
import com.calrivik.games.minesweeper.AppDriver.newGame
import com.calrivik.games.minesweeper.AppDriver.press
import com.calrivik.games.minesweeper.AppDriver.texts
import com.calrivik.games.minesweeper.data.BoardSize
import com.calrivik.games.minesweeper.data.Difficulty
import com.calrivik.games.minesweeper.data.GameConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameTest {
    @Test
    fun startGameBeginsTheChosenConfigAndCancelChangesNothing() {
        val viewModel = AppDriver.launch().get().viewModel
        newGame("8x8", "Easy")
        // The labels "8x8" and "Easy" are expected to map to SMALL and EASY.
        val chosen = GameConfig(BoardSize.SMALL, Difficulty.EASY)
        assertEquals(chosen, viewModel.uiState.value.game!!.config)
        click("New game")
        // Cancel must drop the 16x30 choice, leave the stored config as chosen, and close the
        // dialog.
        click("16x30")
        click("Cancel")
        assertEquals(chosen, viewModel.uiState.value.config)
        assertFalse(texts().contains("Start Game"))
    }

    @Test
    fun tapsAndLongPressesDigAndFlagInEitherMode() {
        val viewModel = AppDriver.launch().get().viewModel
        newGame()
        fun game() = viewModel.uiState.value.game!!
        // Picks the lowest cell below 256 that is not revealed, flagged, or a mine. first throws
        // if there is no such cell.
        fun hidden() = (0 until 256).first { it !in game().revealed && it !in game().flagged && it !in game().mines }
        // A zero-length press is a tap, and in the default mode it digs the first cell.
        press(0, 0)
        assertTrue(0 in game().revealed)
        // In dig mode, an 800 ms hold counts as a long press and flags the cell.
        val flaggedByLongPress = hidden().also { press(it, 800) }
        assertTrue(flaggedByLongPress in game().flagged)
        // Clicking the mode button switches it, and its label then reads "Flag".
        click("Dig")
        assertTrue(texts().contains("Flag"))
        // In flag mode the two gestures swap: a tap flags and a long press digs.
        val flaggedByTap = hidden().also { press(it, 0) }
        assertTrue(flaggedByTap in game().flagged)
        val dugByLongPress = hidden().also { press(it, 800) }
        assertTrue(dugByLongPress in game().revealed)
    }
}
