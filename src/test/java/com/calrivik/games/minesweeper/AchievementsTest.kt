/*
 * Drives the minesweeper app under Robolectric to check achievements both as the player sees them
 * and through the manager directly. The first test wins a game through AppDriver, then follows the
 * snackbar and the list screen. The second feeds a three-entry asset to
 * MinesweeperAchievementsManager and reads back the statuses and the unlocked mask. The third
 * checks which lifecycle state a navigation entry gets as the back stack changes.
 */
package com.calrivik.games.minesweeper

import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation3.runtime.NavEntry
import com.calrivik.games.minesweeper.AppDriver.click
import com.calrivik.games.minesweeper.AppDriver.idle
import com.calrivik.games.minesweeper.AppDriver.texts
import com.calrivik.games.minesweeper.AppDriver.waitUntil
import com.calrivik.games.minesweeper.platform.MinesweeperAchievementsManager
import com.calrivik.games.minesweeper.platform.StatsRepository
import com.calrivik.games.minesweeper.ui.dialogs.GameConfigDialogContent
import com.calrivik.library.util.DataStoreUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AchievementsTest {
    @Test
    fun aWinUnlocksInTheSnackbarAndTheListAndBackReturnsToTheGame() {
        val activity = AppDriver.launch().get()
        AppDriver.newGame("8x8")
        AppDriver.win(activity.viewModel)
        waitUntil { texts().contains("Achievement unlocked: First Win") }
        click("Achievements")
        waitUntil { texts().contains("Veteran") }
        // Both unlocked rows and a 1 / 10 progress row must be on screen.
        assertTrue(texts().containsAll(listOf("Welcome", "0 / 1 - Unlocked", "First Win", "1 / 1 - Unlocked", "1 / 10")))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(texts().contains("New game"))
        // Back leaves the list, so its rows disappear and the game screen's New game shows again.
        assertFalse(texts().contains("Veteran"))
    }

    @Test
    fun unlocksAndProgressSetTheirBitAndUnknownIdsAreIgnored() {
        val app = RuntimeEnvironment.getApplication()
        val manager = MinesweeperAchievementsManager(
            app,
            """[{"id":"a","name":"A","description":"","goal":1},{"id":"b","name":"B","description":"","goal":3},
               {"id":"c","name":"C","description":"","goal":2}]""",
            StatsRepository(app),
        )
        // The manager's unlocked bits, read straight from the shared DataStore instance.
        val unlocked = DataStoreUtils.getInstance(app).longFlow("achievements_unlocked")
        // Waits for the manager's updates to finish, then reads the statuses afresh.
        fun settled() = runBlocking {
            // Joining the child jobs of the manager's scope makes the checks wait for its
            // DataStore writes.
            manager.scope.coroutineContext.job.children.toList().joinAll()
            manager.getAchievementStatuses().first().map { it.unlocked to it.progress }
        }
        manager.onAchievementUnlocked("unknown")
        manager.onProgressUpdated("unknown", 9)
        manager.onProgressUpdated("b", 2)
        manager.onProgressUpdated("c", 2)
        // Unknown ids change nothing. b at 2 of 3 stays locked, while c at 2 of 2 unlocks.
        assertEquals(listOf(true to 0, false to 2, true to 2), settled())
        // 5 is binary 101: the bits of the first and third asset entries, a and c.
        assertEquals(5L, runBlocking { unlocked.first() })
        assertEquals("c", manager.newAchievement.value?.id)
        manager.onAchievementUnlocked("b")
        assertEquals(listOf(true to 0, true to 3, true to 2), settled())
        // 7 is binary 111 once b's bit is added, and unlocking b also raises its progress to its
        // goal of 3.
        assertEquals(7L, runBlocking { unlocked.first() })
        assertEquals("b", manager.newAchievement.value?.id)
    }

    @Test
    fun anEntryIsResumedWhileOnTheBackStackAndCreatedOtherwise() {
        val activity = AppDriver.launch().get()
        val backStack = mutableStateOf<Any?>(listOf("game"))
        var owner: LifecycleOwner? = null
        val entry = NavEntry("achievements") { owner = LocalLifecycleOwner.current }
        activity.setContent { GameConfigDialogContent(backStack, 1)(entry, currentComposer, 0) }
        idle()
        // While the entry is not on the back stack, its lifecycle stops at CREATED.
        assertEquals(Lifecycle.State.CREATED, owner!!.lifecycle.currentState)
        backStack.value = listOf("game", "achievements")
        idle()
        assertEquals(Lifecycle.State.RESUMED, owner!!.lifecycle.currentState)
    }
}
