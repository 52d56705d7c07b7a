/*
 * Builds the library's RestartLambda objects directly from their constructor arguments and calls
 * each one with the current composer inside a single Column set as the activity's content. It then
 * checks that their texts appear in the semantics tree and that clicking the config dialog's
 * segment buttons writes the chosen value into the bound state. The file-level Suppress allows use
 * of ComposableLambdaImpl, which is not public API, and of the library members the RestartLambda
 * classes expose. The composable slots are plain Text lambdas, so each drawn composable can be
 * found by its text.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.calrivik.games.minesweeper

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.calrivik.games.minesweeper.AppDriver.click
import com.calrivik.games.minesweeper.AppDriver.texts
import com.calrivik.games.minesweeper.data.BoardSize
import com.calrivik.games.minesweeper.data.Difficulty
import com.calrivik.games.minesweeper.ui.dialogs.GameConfigDialogContent
import com.calrivik.library.ui.ButtonRestartLambda
import com.calrivik.library.ui.CircularProgressIndicatorRestartLambda
import com.calrivik.library.ui.ScaffoldRestartLambda
import com.calrivik.library.ui.SegmentedButtonRestartLambda
import com.calrivik.library.ui.TextRestartLambda
import com.calrivik.library.ui.TopAppBarRestartLambda
import com.calrivik.library.ui.game.GameResultOverlayRestartLambda
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    @Test
    fun restartLambdasAndSegmentRowsDrawTheirComposables() {
        val activity = AppDriver.launch().get()
        val title: @Composable () -> Unit = { Text("Title") }
        val row: @Composable RowScope.() -> Unit = { Text("Row") }
        val page: @Composable (PaddingValues) -> Unit = { Text("Page") }
        val column: @Composable ColumnScope.() -> Unit = { Text("Column") }
        // The cast throws ClassCastException if a lambda is not a ComposableLambdaImpl.
        fun slot(lambda: Any) = lambda as ComposableLambdaImpl
        // The state is typed Any? so that the config content can store either enum. The test reads
        // the values back after the clicks.
        val size = mutableStateOf<Any?>(BoardSize.SMALL)
        val difficulty = mutableStateOf<Any?>(Difficulty.EASY)
        activity.setContent {
            Column {
                // One composer is captured and passed to every direct invocation in the column.
                val composer = currentComposer
                TextRestartLambda("Text", Modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, TextStyle.Default, 0, 4092)(composer, 0)
                ButtonRestartLambda({}, Modifier, true, null, null, null, null, slot(row), 0)(composer, 0)
                // The color is passed as its packed value converted to a Long.
                CircularProgressIndicatorRestartLambda(Modifier, Color.Red.value.toLong(), 4f, 0L, 0)(composer, 0)
                // The fixed height keeps the Scaffold from filling the column and pushing later
                // items out of the layout.
                ScaffoldRestartLambda(Modifier.height(120.dp), slot(title), slot(title), slot(title), slot(title), 0, 0L, Color.Black.value.toLong(), slot(page), 0)(composer, 0)
                TopAppBarRestartLambda(slot(title), Modifier, slot(title), slot(row), 64f, null, null, 0)(composer, 0)
                GameResultOverlayRestartLambda("Overlay", true, {}, Modifier, {}, "Again", "Close", slot(column), 0)(composer, 0)
                // SegmentedButton needs the row's scope as its receiver. itemShape(0, 1) gives the
                // shape of the only button in a one-button row.
                SingleChoiceSegmentedButtonRow {
                    SegmentedButtonRestartLambda(this, true, {}, SegmentedButtonDefaults.itemShape(0, 1), Modifier, true, null, slot(title), 0)(currentComposer, 0)
                }
                // The test expects the content bound to size to offer 16x30 and the content bound
                // to difficulty to offer Hard.
                SingleChoiceSegmentedButtonRow { GameConfigDialogContent(size, 0)(this, currentComposer, 0) }
                SingleChoiceSegmentedButtonRow { GameConfigDialogContent(difficulty, 2)(this, currentComposer, 0) }
            }
        }
        // Idling composes and lays out the content before its texts are read.
        AppDriver.idle()
        assertTrue(texts().containsAll(listOf("Text", "Row", "Title", "Page", "Overlay", "Column", "Again", "Close", "16x30", "Hard")))
        // Clicks through the semantics must write LARGE and HARD into the two states.
        click("16x30")
        click("Hard")
        assertEquals(BoardSize.LARGE, size.value)
        assertEquals(Difficulty.HARD, difficulty.value)
    }
}
