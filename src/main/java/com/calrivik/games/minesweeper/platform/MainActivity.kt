/*
 * Creates the screen's view model with the stats database and an achievements manager built from
 * the achievements.json asset, then shows the Compose app under MaterialTheme.
 */
package com.calrivik.games.minesweeper.platform

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.calrivik.games.minesweeper.ui.MinesweeperApp

class MainActivity : ComponentActivity() {
    val viewModel: MinesweeperViewModel by viewModels {
        viewModelFactory {
            // Runs only when no view model is stored for this activity yet, so a recreated
            // activity reuses the existing one and does not read the asset again.
            initializer {
                val stats = StatsRepository(application)
                val achievementsText = assets.open("achievements.json").bufferedReader().use { it.readText() }
                MinesweeperViewModel(stats, MinesweeperAchievementsManager(application, achievementsText, stats))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MaterialTheme { MinesweeperApp(viewModel) } }
    }
}
