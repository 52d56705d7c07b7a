/*
 * Holds one game as an immutable value. Each move returns a new copy, and won, finished and the
 * duration are derived from the mine, revealed and flagged sets and the two timestamps.
 */
package com.calrivik.games.minesweeper.data

import kotlin.random.Random

/**
 * One game: mines are laid on the first dig, away from the dug cell. Cells are indexed row by row.
 */
data class MinesweeperGameState(
    val config: GameConfig,
    val mines: Set<Int> = emptySet(),
    val revealed: Set<Int> = emptySet(),
    val flagged: Set<Int> = emptySet(),
    val lost: Boolean = false,
    val startMillis: Long = 0,
    val endMillis: Long = 0,
) {
    /**
     * Mines stay empty until the first dig, so a fresh game is never won. A flagged safe cell
     * blocks the win until it is unflagged and dug.
     */
    val won: Boolean get() = mines.isNotEmpty() && !lost && revealed.size == config.cellCount - mines.size
    val finished: Boolean get() = won || lost
    val durationMillis: Long get() = endMillis - startMillis

    fun neighbours(index: Int): List<Int> {
        val columns = config.size.columns
        val row = index / columns
        val column = index % columns
        // On an 8x8 board, index 9 gives 0, 1, 2, 8, 10, 16, 17, 18, and index 0 gives only 1, 8,
        // 9.
        return (-1..1).flatMap { dr -> (-1..1).map { dc -> row + dr to column + dc } }
            .filter { (r, c) -> (r != row || c != column) && r in 0 until config.size.rows && c in 0 until columns }
            .map { (r, c) -> r * columns + c }
    }

    fun adjacentMines(index: Int): Int = neighbours(index).count { it in mines }

    fun toggleFlag(index: Int): MinesweeperGameState =
        if (finished || index in revealed) this
        else copy(flagged = if (index in flagged) flagged - index else flagged + index)

    fun dig(index: Int, random: Random = Random.Default, now: Long = System.currentTimeMillis()): MinesweeperGameState {
        if (finished || index in revealed || index in flagged) return this
        val game = if (mines.isEmpty()) {
            // The dug cell is left out of the candidates, so the first dig never hits a mine.
            // startMillis is set here and only here.
            val candidates = (0 until config.cellCount).filter { it != index }
            copy(mines = candidates.shuffled(random).take(config.mineCount).toSet(), startMillis = now)
        } else this
        if (index in game.mines) return game.copy(lost = true, endMillis = now)
        // A zero opens its neighbours, and so on outwards.
        val opened = game.revealed.toMutableSet()
        val pending = ArrayDeque(listOf(index))
        while (pending.isNotEmpty()) {
            val cell = pending.removeFirst()
            // add returns false for a cell that is already open, which stops the walk from
            // looping. Flagged cells are neither opened nor expanded.
            if (cell in game.flagged || !opened.add(cell)) continue
            // Only a zero cell expands, and a zero cell has no mined neighbours, so the walk never
            // opens a mine.
            if (game.adjacentMines(cell) == 0) pending.addAll(game.neighbours(cell))
        }
        val next = game.copy(revealed = opened)
        return if (next.won) next.copy(endMillis = now) else next
    }
}
