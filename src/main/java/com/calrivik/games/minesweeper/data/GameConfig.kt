/*
 * Holds a game's setup: board dimensions, and a difficulty that turns the cell count into a mine
 * count.
 */
package com.calrivik.games.minesweeper.data

/** Board dimensions, rows x columns. */
enum class BoardSize(val rows: Int, val columns: Int) {
    SMALL(8, 8),
    MEDIUM(16, 16),
    LARGE(16, 30),
}

/** The share of a board's cells that hold mines. */
enum class Difficulty(val minePercent: Int) {
    EASY(10),
    MEDIUM(15),
    HARD(20);

    /**
     * Integer division rounds down, so SMALL at EASY gives 640 / 100 = 6 mines.
     */
    fun mineCount(size: BoardSize): Int = size.rows * size.columns * minePercent / 100
}

data class GameConfig(val size: BoardSize, val difficulty: Difficulty) {
    val cellCount: Int get() = size.rows * size.columns
    val mineCount: Int get() = difficulty.mineCount(size)
}

/** What a tap does; a long press does the other. */
enum class TapMode { DIG, FLAG }
