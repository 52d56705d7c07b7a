package com.calrivik.games.minesweeper

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.calrivik.games.minesweeper.platform.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Drives the app as a user does: through the semantics of every window on the screen. */
object AppDriver {
    fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Waits for background work (the database, DataStore) to show on the screen. */
    fun waitUntil(condition: () -> Boolean) {
        repeat(100) {
            idle(50)
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out; the screen shows ${texts()}")
    }

    fun composeRoots(): List<ViewRootForTest> {
        val global = WindowManagerGlobal.getInstance()
        fun find(view: View): List<ViewRootForTest> =
            (if (view is ViewRootForTest) listOf(view) else emptyList()) +
                ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { find(group.getChildAt(it)) } } ?: emptyList())
        return global.viewRootNames.flatMap { find(global.getRootView(it)) }
    }

    fun nodes(): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return composeRoots().flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString()

    fun texts(): List<String> = nodes().mapNotNull { it.text() }.filter { it.isNotBlank() }

    fun node(text: String): SemanticsNode = nodes().first { it.text() == text }

    fun click(text: String) {
        node(text).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
