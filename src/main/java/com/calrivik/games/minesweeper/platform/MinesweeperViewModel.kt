/*
 * Holds the current game, tap mode and config as a StateFlow for the UI, and turns taps into digs
 * or flag toggles. When a move ends a game, it records the game and reports achievement progress
 * on the IO dispatcher; bestTime is refilled after each recorded game.
 */
package com.calrivik.games.minesweeper.platform

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calrivik.games.minesweeper.data.GameConfig
import com.calrivik.games.minesweeper.data.MinesweeperGameState
import com.calrivik.games.minesweeper.data.TapMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.random.Random

class MinesweeperViewModel(
    val stats: StatsRepository,
    val achievements: MinesweeperAchievementsManager,
    private val random: Random = Random.Default,
) : ViewModel() {
    private val _uiState = MutableStateFlow(MinesweeperUiState())
    val uiState: StateFlow<MinesweeperUiState> = _uiState.asStateFlow()

    /** The best time for the last finished game's config, once the game is recorded. */
    private val _bestTime = MutableStateFlow<Long?>(null)
    val bestTime: StateFlow<Long?> = _bestTime.asStateFlow()

    fun newGame(config: GameConfig) = _uiState.update { it.copy(config = config, game = MinesweeperGameState(config)) }

    fun toggleTapMode() = _uiState.update { it.copy(tapMode = other(it.tapMode)) }

    fun onCellTap(index: Int) = play(index, _uiState.value.tapMode)

    /**
     * A long press uses the opposite mode, so in FLAG mode it digs.
     */
    fun onCellLongPress(index: Int) = play(index, other(_uiState.value.tapMode))

    private fun other(mode: TapMode) = if (mode == TapMode.DIG) TapMode.FLAG else TapMode.DIG

    private fun play(index: Int, mode: TapMode) {
        // Taps while no game is set do nothing.
        val game = _uiState.value.game ?: return
        val next = if (mode == TapMode.DIG) game.dig(index, random) else game.toggleFlag(index)
        _uiState.update { it.copy(game = next) }
        // Records only on the move that ends the game. A finished game returns itself from dig and
        // toggleFlag, so later taps never record it again.
        if (next.finished && !game.finished) record(next)
    }

    /** Keeps the finished game, then reports what it unlocks and advances. */
    private fun record(game: MinesweeperGameState) {
        // Cleared first so the overlay shows a dash until the new query returns.
        _bestTime.value = null
        viewModelScope.launch(Dispatchers.IO) {
            // The insert comes before the queries, so the best time and both counts include this
            // game.
            stats.recordGame(game.config, game.won, game.durationMillis)
            _bestTime.value = stats.bestTime(game.config)
            if (game.won) achievements.onAchievementUnlocked("first_win")
            achievements.onProgressUpdated("games_played", stats.gamesPlayed())
            achievements.onProgressUpdated("games_won", stats.gamesWon())
        }
    }

    override fun onCleared() = stats.close()
}
