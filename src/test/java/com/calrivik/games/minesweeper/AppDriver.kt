/*
 * Drives the app under Robolectric the way a user would, by reading the semantics trees of every
 * Compose root in every window, so dialogs are found as well as the activity. Every action (click,
 * press, newGame) ends with idle, which advances the main looper's clock and forces a layout so
 * that the semantics reflect the new state. Text lookups match the whole joined text exactly and
 * take the first node in window order. waitUntil polls for work that finishes off the main thread.
 */
package com.calrivik.games.minesweeper

import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.calrivik.games.minesweeper.platform.MainActivity
import com.calrivik.games.minesweeper.platform.MinesweeperViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Drives the app as a user does: through the semantics of every window on the screen. */
object AppDriver {
    /** Starts MainActivity with animations off, so that a spinning indicator lets the looper go idle. */
    fun launch(): ActivityController<MainActivity> {
        // The global setting is written before the activity is built, so the activity's first
        // composition already sees a scale of zero.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
    }

    /** Runs the main looper for a few frames, then lays out what was composed, as a drawn frame would. */
    fun idle(millis: Long = 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        // Without this layout pass, node bounds, which press relies on, could lag behind what was
        // just composed.
        composeRoots().forEach { it.measureAndLayoutForTest() }
    }

    /** Waits for background work (the database, DataStore) to show on the screen. */
    fun waitUntil(condition: () -> Boolean) {
        // Up to 100 rounds of roughly 50 ms each gives about five seconds of real time and virtual
        // time before the driver gives up.
        repeat(100) {
            idle()
            // On success it idles once more, so anything composed in reaction to the change also
            // settles.
            if (condition()) return idle()
            Thread.sleep(50)
        }
        throw AssertionError("timed out; the screen shows ${texts()}")
    }

    fun composeRoots(): List<ViewRootForTest> {
        val global = WindowManagerGlobal.getInstance()
        // Walks depth-first in child order, collecting every ViewRootForTest nested anywhere under
        // a window's root view.
        fun find(view: View): List<ViewRootForTest> =
            (if (view is ViewRootForTest) listOf(view) else emptyList()) +
                ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { find(group.getChildAt(it)) } } ?: emptyList())
        // viewRootNames covers every window, so the roots of dialogs and popups are searched along
        // with the activity's.
        return global.viewRootNames.flatMap { find(global.getRootView(it)) }
    }

    /**
     * Lists a node before its children, so earlier windows and higher nodes win ties in
     * first-match lookups.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    fun nodes(): List<SemanticsNode> = composeRoots().flatMap { all(it.semanticsOwner.rootSemanticsNode) }

    /**
     * Joins multiple text entries with ", " and returns null for nodes that have no Text property.
     */
    fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString()

    fun texts(): List<String> = nodes().mapNotNull { it.text() }.filter { it.isNotBlank() }

    /**
     * Needs an exact match and throws NoSuchElementException when none exists. When several nodes
     * match, the first in window and tree order is used.
     */
    fun node(text: String): SemanticsNode = nodes().first { it.text() == text }

    fun click(text: String) {
        // Invokes the node's OnClick action directly rather than sending touches. It throws if the
        // node has no OnClick or the action is null.
        node(text).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Touches a board cell with real pointer events, held for [holdMillis]. */
    fun press(index: Int, holdMillis: Long) {
        // Searches each root for the node tagged "cell" plus the index, and keeps the root so the
        // touch goes to that root's view. It throws if no root has the tag.
        val (root, cell) = composeRoots().firstNotNullOf { root ->
            all(root.semanticsOwner.rootSemanticsNode).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "cell$index" }?.let { root to it }
        }
        // boundsInRoot is relative to the root view, which is the frame dispatchTouchEvent on that
        // view expects.
        val center = cell.boundsInRoot.center
        // Both events share this down time, so they form one gesture.
        val down = SystemClock.uptimeMillis()
        (root as View).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, center.x, center.y, 0))
        // Compose times a long press on a background thread: let the looper's clock and real time pass together.
        repeat((holdMillis / 50).toInt()) {
            // For example, holdMillis 800 gives 16 rounds, about 800 ms on both clocks. Any value
            // below 50 gives no rounds, so the press is a plain tap.
            idle()
            Thread.sleep(50)
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, center.x, center.y, 0))
        idle()
    }

    /**
     * Choices are button labels clicked between opening the dialog and starting. With no choices,
     * the dialog's current selections are accepted.
     */
    fun newGame(vararg choices: String) {
        click("New game")
        choices.forEach(::click)
        click("Start Game")
    }

    /** Digs every safe cell through the cells' own callback. */
    fun win(viewModel: MinesweeperViewModel) {
        // The first tap comes before the state is read because the tests elsewhere show that the
        // first dig is what lays the mines. The !! fails if no game is running.
        viewModel.onCellTap(0)
        val game = viewModel.uiState.value.game!!
        (0 until game.config.cellCount).filter { it !in game.mines }.forEach(viewModel::onCellTap)
        // One idle after all the taps, so the result is composed before the caller checks it.
        idle()
    }
}
