/*
 * Unit tests for MinesweeperGameState on an 8x8 board with no Android involved. They cover mine
 * laying on the first dig, adjacent counts, flood opening, winning and its duration, and the moves
 * a flag or a finished game ignores.
 */
package com.calrivik.games.minesweeper.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.random.Random

class MinesweeperGameStateTest {
    private val small = GameConfig(BoardSize.SMALL, Difficulty.EASY)

    /**
     * Builds a state with the given mines so the tests are deterministic and no random laying
     * takes place.
     */
    private fun board(vararg mines: Int) = MinesweeperGameState(small, mines = mines.toSet())

    @Test
    fun theFirstDigIsNeverAMineAndLaysTheDifficultysMines() {
        // Thirty seeds check that the first dig at 27 is never a mine and that small EASY lays
        // exactly 6 mines.
        repeat(30) { seed ->
            val game = MinesweeperGameState(small).dig(27, Random(seed))
            assertFalse(27 in game.mines || game.lost)
            assertEquals(6, game.mines.size)
        }
        assertEquals(96, GameConfig(BoardSize.LARGE, Difficulty.HARD).mineCount)
    }

    @Test
    fun numbersCountAdjacentMinesAndZerosOpenUntilTheBoardIsWon() {
        // On an 8-wide board, cell 9 borders 0, 1, 2, 8, 10, 16, 17 and 18, so mines at 0 and 2
        // give it a count of 2. A numbered cell opens only itself.
        val numbered = board(0, 2).dig(9)
        assertEquals(setOf(9), numbered.revealed)
        assertEquals(2, numbered.adjacentMines(9))
        // The flood from 63 opens every safe cell except the flagged 62: 64 cells minus the mine
        // minus 62 gives 62 revealed.
        val flooded = board(0).toggleFlag(62).dig(63, now = 4000)
        assertEquals(62, flooded.revealed.size)
        assertFalse(flooded.won)
        // Unflagging and digging 62 reveals the last safe cell, which wins the game. The duration
        // is expected to be 7000, the time of the winning dig.
        val won = flooded.toggleFlag(62).dig(62, now = 7000)
        assertTrue(won.won && won.finished)
        assertEquals(7000, won.durationMillis)
    }

    @Test
    fun flaggedCellsAreNotDugAndAMineLosesAndEndsTheGame() {
        val flagged = board(0).toggleFlag(0)
        // Digging a flagged cell returns an equal state.
        assertEquals(flagged, flagged.dig(0))
        val lost = flagged.toggleFlag(0).dig(0)
        assertTrue(lost.lost && lost.finished && !lost.won)
        // Once the game is lost, both dig and toggleFlag return the state unchanged.
        assertEquals(lost, lost.dig(5))
        assertEquals(lost, lost.toggleFlag(5))
        val opened = board(0).dig(9)
        // Flagging a revealed cell changes nothing.
        assertEquals(opened, opened.toggleFlag(9))
    }
}
