/*
 * Stores one row per finished game in SQLite and answers three queries: the best winning time for
 * a config, the number of games played and the number won. Configs are stored by their enum names,
 * so renaming a BoardSize or Difficulty constant leaves older rows unmatched.
 */
package com.calrivik.games.minesweeper.platform

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.calrivik.games.minesweeper.data.GameConfig

/** Every finished game, kept in the SQLite database "minesweeper_stats". */
class StatsRepository(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // Runs only when the database file is first created.
        db.execSQL(
            "CREATE TABLE games (id INTEGER PRIMARY KEY AUTOINCREMENT, board_size TEXT NOT NULL, " +
                "difficulty TEXT NOT NULL, won INTEGER NOT NULL, duration_ms INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun recordGame(config: GameConfig, won: Boolean, durationMillis: Long) {
        writableDatabase.insert("games", null, ContentValues().apply {
            put("board_size", config.size.name)
            put("difficulty", config.difficulty.name)
            // SQLite has no boolean column type, so won is kept as 1 or 0.
            put("won", if (won) 1 else 0)
            put("duration_ms", durationMillis)
        })
    }

    /** The shortest won game for the config, or null before the first win. */
    fun bestTime(config: GameConfig): Long? = readableDatabase.rawQuery(
        "SELECT MIN(duration_ms) FROM games WHERE won = 1 AND board_size = ? AND difficulty = ?",
        arrayOf(config.size.name, config.difficulty.name)
    ).use { if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null }

    fun gamesPlayed(): Int = count("SELECT COUNT(*) FROM games")

    fun gamesWon(): Int = count("SELECT COUNT(*) FROM games WHERE won = 1")

    /**
     * COUNT(*) always yields exactly one row, even on an empty table, so moveToFirst succeeds
     * here.
     */
    private fun count(sql: String): Int = readableDatabase.rawQuery(sql, null).use { it.moveToFirst(); it.getInt(0) }

    companion object {
        const val DATABASE_NAME = "minesweeper_stats"
    }
}
