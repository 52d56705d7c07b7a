/*
 * Draws the app's two screens, the game and the achievements list, on a NavDisplay whose back
 * stack is a list of route strings. Each entry is wrapped by GameConfigDialogContent in its
 * back-stack branch, which reads the same state to set the entry's lifecycle. The game screen
 * collects the view model's flows and shows the board, a result overlay and a config dialog. It
 * also turns newly unlocked achievements into snackbars.
 */
@file:Suppress("UNCHECKED_CAST")

package com.calrivik.games.minesweeper.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import com.calrivik.games.minesweeper.data.TapMode
import com.calrivik.games.minesweeper.platform.MinesweeperAchievementsManager
import com.calrivik.games.minesweeper.platform.MinesweeperViewModel
import com.calrivik.games.minesweeper.ui.components.MineFieldGrid
import com.calrivik.games.minesweeper.ui.dialogs.GameConfigDialog
import com.calrivik.games.minesweeper.ui.dialogs.GameConfigDialogContent
import com.calrivik.library.ui.CircularProgressIndicator
import com.calrivik.library.ui.Scaffold
import com.calrivik.library.ui.Text
import com.calrivik.library.ui.TextButton
import com.calrivik.library.ui.TopAppBar
import com.calrivik.library.ui.game.GameResultOverlay
import com.calrivik.library.ui.game.formatDuration
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull

/**
 * These are route names; any route other than ACHIEVEMENTS shows the game screen.
 */
const val GAME = "game"
const val ACHIEVEMENTS = "achievements"

/** The screens on a back stack of route names; each entry is RESUMED while it is on the stack. */
@Composable
fun MinesweeperApp(viewModel: MinesweeperViewModel) {
    // Typed Any? because GameConfigDialogContent takes a MutableState<Any?> and reads it as a
    // List. It is kept with remember only, so a recreated activity starts again at [GAME].
    val backStack = remember { mutableStateOf<Any?>(listOf(GAME)) }
    val routes = backStack.value as List<String>
    NavDisplay(
        backStack = routes,
        onBack = { backStack.value = routes.dropLast(1) },
        entryDecorators = listOf(
            rememberSaveableStateHolderNavEntryDecorator(),
            NavEntryDecorator(decorate = GameConfigDialogContent(backStack, 1) as @Composable (NavEntry<String>) -> Unit),
        ),
        entryProvider = { route ->
            NavEntry(route) {
                // Pushing ACHIEVEMENTS appends to the routes read at this composition, so [game]
                // becomes [game, achievements].
                if (route == ACHIEVEMENTS) AchievementsScreen(viewModel.achievements)
                else GameScreen(viewModel) { backStack.value = routes + ACHIEVEMENTS }
            }
        },
    )
}

@Composable
fun GameScreen(viewModel: MinesweeperViewModel, onAchievements: () -> Unit) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val bestTime by viewModel.bestTime.collectAsStateWithLifecycle()
    // Saveable, so an open config dialog stays open across recreation.
    var configuring by rememberSaveable { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    LaunchedEffect(Unit) {
        // drop(1) discards the first value this collector receives and filterNotNull drops nulls,
        // so only later unlocks raise a snackbar. The effect restarts whenever the screen
        // re-enters composition, and the first value is skipped again.
        viewModel.achievements.newAchievement.drop(1).filterNotNull().collect {
            // showSnackbar suspends until the snackbar is dismissed or times out, so several
            // unlocks show one after another.
            snackbarHostState.showSnackbar("Achievement unlocked: ${it.name}")
        }
    }
    Scaffold(
        Modifier.fillMaxSize(),
        {
            // Arguments follow the wrapper's order: title, modifier, an empty navigation icon,
            // actions and the expanded height. The null colors and null scroll behaviour fall back
            // to defaults.
            TopAppBar(
                { Text("Minesweeper", maxLines = 1, overflow = TextOverflow.Ellipsis) },
                Modifier,
                {},
                {
                    TextButton({ configuring = true }) { Text("New game") }
                    // The label shows the current mode, which is the one a plain tap uses.
                    TextButton(viewModel::toggleTapMode) { Text(if (state.tapMode == TapMode.DIG) "Dig" else "Flag") }
                    TextButton(onAchievements) { Text("Achievements") }
                },
                TopAppBarDefaults.TopAppBarExpandedHeight,
                null,
                null,
            )
        },
        {},
        { SnackbarHost(snackbarHostState) },
        {},
        FabPosition.End,
        MaterialTheme.colorScheme.background,
        MaterialTheme.colorScheme.onBackground,
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize(), contentAlignment = Alignment.Center) {
            val game = state.game
            if (game == null) {
                Text("Press New game to start")
            } else {
                MineFieldGrid(game, viewModel::onCellTap, viewModel::onCellLongPress)
                // Keyed on the game value, so closing hides the overlay only for this finished
                // state. A finished game never changes, so the overlay stays hidden until a new
                // game replaces it.
                var closed by remember(game) { mutableStateOf(false) }
                if (game.finished && !closed) {
                    GameResultOverlay(
                        if (game.won) "You won!" else "Game over",
                        game.won,
                        { viewModel.newGame(game.config) },
                        Modifier.padding(32.dp),
                        { closed = true },
                        "Play again",
                        "Close",
                    ) {
                        Text("Time: ${formatDuration(game.durationMillis)}")
                        // bestTime is null until record has stored the game, and also before any
                        // win for this config; both cases show a dash.
                        Text("Best time: ${bestTime?.let(::formatDuration) ?: "-"}")
                    }
                }
            }
        }
    }
    if (configuring) {
        GameConfigDialog(
            state.config,
            onConfirm = { viewModel.newGame(it); configuring = false },
            onDismiss = { configuring = false },
        )
    }
}

/** Each achievement with its progress, and a spinner until the first list arrives. */
@Composable
fun AchievementsScreen(achievements: MinesweeperAchievementsManager) {
    // remember keeps the same flow across recompositions instead of asking for a new one each
    // time.
    val statuses by remember { achievements.getAchievementStatuses() }.collectAsStateWithLifecycle(null)
    Box(Modifier.fillMaxSize().padding(16.dp)) {
        val list = statuses
        if (list == null) {
            CircularProgressIndicator(Modifier.align(Alignment.Center), MaterialTheme.colorScheme.primary, 4.dp, Color.Transparent)
        } else {
            Column {
                Text("Achievements", style = MaterialTheme.typography.headlineSmall)
                list.forEach {
                    Text(it.name, modifier = Modifier.padding(top = 12.dp), style = MaterialTheme.typography.titleMedium)
                    Text(it.description)
                    Text("${it.progress} / ${it.goal}" + if (it.unlocked) " - Unlocked" else "")
                }
            }
        }
    }
}
