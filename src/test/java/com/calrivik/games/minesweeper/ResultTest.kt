/*
 * Plays a winning game and a losing game through the app and checks the result overlay's texts,
 * title colors, and actions, along with the stats StatsRepository keeps. A second test checks
 * best-time selection on the repository directly, and formatDuration on one value.
 */
package com.calrivik.games.minesweeper

import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import com.calrivik.games.minesweeper.AppDriver.click
import com.calrivik.games.minesweeper.AppDriver.newGame
import com.calrivik.games.minesweeper.AppDriver.texts
import com.calrivik.games.minesweeper.AppDriver.waitUntil
import com.calrivik.games.minesweeper.data.BoardSize
import com.calrivik.games.minesweeper.data.Difficulty
import com.calrivik.games.minesweeper.data.GameConfig
import com.calrivik.games.minesweeper.platform.StatsRepository
import com.calrivik.library.ui.game.formatDuration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResultTest {
    /**
     * newGame("8x8") picks only the size, so "Play again" is expected to give MEDIUM as the
     * default difficulty.
     */
    private val small = GameConfig(BoardSize.SMALL, Difficulty.MEDIUM)

    private fun colorOf(text: String): Color {
        val layouts = mutableListOf<TextLayoutResult>()
        // The action fills the list with layout results. single requires exactly one, and the
        // style's color is the color the text was drawn with.
        AppDriver.node(text).config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        return layouts.single().layoutInput.style.color
    }

    @Test
    fun wonAndLostGamesShowTheirResultAndAreKept() {
        val activity = AppDriver.launch().get()
        val viewModel = activity.viewModel
        newGame("8x8")
        AppDriver.win(viewModel)
        // The test waits for the best time because it comes from stats written in the background.
        waitUntil { texts().contains("Best time: 0:00") }
        assertTrue(texts().containsAll(listOf("You won!", "Time: 0:00", "Play again", "Close")))
        assertEquals(lightColorScheme().primary, colorOf("You won!"))
        click("Play again")
        assertEquals(small, viewModel.uiState.value.game!!.config)
        assertFalse(viewModel.uiState.value.game!!.finished || texts().contains("You won!"))

        // Digging cell 0 first lays the mines, so a known mine can then be dug to lose.
        viewModel.onCellTap(0)
        viewModel.onCellTap(viewModel.uiState.value.game!!.mines.first())
        // The best time stays 0:00 because it comes from the earlier win, not from the loss.
        waitUntil { texts().containsAll(listOf("Game over", "Best time: 0:00")) }
        assertEquals(lightColorScheme().error, colorOf("Game over"))
        click("Close")
        assertFalse(texts().contains("Game over"))

        // use closes the repository after the checks. One win and one loss give 2 played and 1
        // won.
        StatsRepository(activity.application).use {
            assertEquals(2, it.gamesPlayed())
            assertEquals(1, it.gamesWon())
        }
    }

    @Test
    fun theBestTimeIsTheShortestWinOfItsConfig() {
        StatsRepository(RuntimeEnvironment.getApplication()).use {
            // Among the wins for small, 5000 beats 65_000. The 1000 ms loss and the 2000 ms win
            // under another config are not counted.
            it.recordGame(small, true, 5000)
            it.recordGame(small, true, 65_000)
            it.recordGame(small, false, 1000)
            it.recordGame(GameConfig(BoardSize.SMALL, Difficulty.EASY), true, 2000)
            assertEquals(5000L, it.bestTime(small))
            // A config with no recorded wins has a null best time.
            assertNull(it.bestTime(GameConfig(BoardSize.LARGE, Difficulty.MEDIUM)))
            // 65_000 ms is 65 seconds, which is 1 minute and 5 seconds.
            assertEquals("1:05", formatDuration(65_000))
        }
    }
}
