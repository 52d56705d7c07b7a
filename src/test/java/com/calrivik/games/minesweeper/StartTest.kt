/*
 * Checks that launching alone leaves the view model at its default state and shows the idle game
 * screen's labels.
 */
package com.calrivik.games.minesweeper

import com.calrivik.games.minesweeper.AppDriver.texts
import com.calrivik.games.minesweeper.platform.MinesweeperUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startShowsTheGameScreenWithItsDefaults() {
        val activity = AppDriver.launch().get()
        // Equality with a freshly constructed MinesweeperUiState shows that launch changes no
        // state.
        assertEquals(MinesweeperUiState(), activity.viewModel.uiState.value)
        assertTrue(texts().containsAll(listOf("Minesweeper", "New game", "Dig", "Achievements", "Press New game to start")))
    }
}
