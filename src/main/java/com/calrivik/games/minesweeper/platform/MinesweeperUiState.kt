/*
 * Immutable snapshot of the game screen: the chosen configuration, the current game (which may be
 * null), and the tap mode. Defaults are a medium board, medium difficulty and digging.
 */
package com.calrivik.games.minesweeper.platform

import com.calrivik.games.minesweeper.data.BoardSize
import com.calrivik.games.minesweeper.data.Difficulty
import com.calrivik.games.minesweeper.data.GameConfig
import com.calrivik.games.minesweeper.data.MinesweeperGameState
import com.calrivik.games.minesweeper.data.TapMode

data class MinesweeperUiState(
    val config: GameConfig = GameConfig(BoardSize.MEDIUM, Difficulty.MEDIUM),
    val game: MinesweeperGameState? = null,
    val tapMode: TapMode = TapMode.DIG,
)
