/*
 * Holds three pieces of composable content behind one function object, chosen by classId. Two of
 * them are segment rows for board size and difficulty, which read and write a shared MutableState.
 * The third is a back-stack decorator that gives each navigation entry its own lifecycle owner.
 * invoke forwards the receiver, Composer and changed flags to the stored content lambda.
 */
@file:Suppress("UNCHECKED_CAST")

package com.calrivik.games.minesweeper.ui.dialogs

import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.rememberLifecycleOwner
import androidx.navigation3.runtime.NavEntry

import com.calrivik.games.minesweeper.data.BoardSize
import com.calrivik.games.minesweeper.data.Difficulty
import com.calrivik.library.ui.SegmentedButton

class GameConfigDialogContent(
    val state: MutableState<Any?>,
    val classId: Byte,
) : (Any, Any?, Any?) -> Unit {
    /**
     * classId selects what is drawn: 0 draws board-size segments, 1 shows a NavEntry, and any
     * other value draws difficulty segments. The casts throw if receiver or state.value has the
     * wrong type for the chosen branch.
     */
    override operator fun invoke(receiver: Any, composer: Any?, changed: Any?) {
        (content as ComposableLambda).invoke(receiver, composer as Composer, changed as Int)
    }

    /**
     * classId is fixed at construction, so each instance always draws the same branch.
     */
    val content: @Composable (Any) -> Unit = { receiver ->
        when (classId) {
            0.toByte() -> {
                val scope = receiver as SingleChoiceSegmentedButtonRowScope
                BoardSize.entries.forEachIndexed { index, size ->
                    val shape = SegmentedButtonDefaults.itemShape(index, BoardSize.entries.size)
                    // state must hold a BoardSize here; otherwise no segment shows as selected
                    // until one is clicked.
                    val selected = state.value == size
                    SegmentedButton(
                        scope,
                        selected,
                        { state.value = size },
                        shape,
                        null,
                        true,
                        null,
                        {
                            // The labels are written out rather than derived from rows and
                            // columns, so they must change along with BoardSize. The exhaustive
                            // when forces a label for any new constant.
                            Text(when(size) {
                                BoardSize.SMALL -> "8x8"
                                BoardSize.MEDIUM -> "16x16"
                                BoardSize.LARGE -> "16x30"
                            })
                        }
                    )
                }
            }
            1.toByte() -> {
                val entry = receiver as NavEntry<*>
                // For this branch state holds the back stack, which must be a List.
                val backStack = state.value as List<*>
                // With back stack [game, achievements], both entries match and stay RESUMED. After
                // going back to [game], an achievements entry that is still composed drops to
                // CREATED.
                val isVisible: (Any?) -> Boolean = { it == entry.contentKey }
                // An entry whose contentKey is in the back stack is RESUMED, and any other entry
                // is kept at CREATED.
                val currentState = if (backStack.any(isVisible)) Lifecycle.State.RESUMED
                else Lifecycle.State.CREATED
                val lifecycleOwner = rememberLifecycleOwner(currentState)

                // The entry's content reads this owner rather than the surrounding one, so its
                // lifecycle follows back stack membership.
                CompositionLocalProvider(
                    LocalLifecycleOwner provides lifecycleOwner
                ) {
                    entry.Content()
                }
            }
            else -> {
                val scope = receiver as SingleChoiceSegmentedButtonRowScope
                Difficulty.entries.forEachIndexed { index, diff ->
                    val shape = SegmentedButtonDefaults.itemShape(index, Difficulty.entries.size)
                    // No segment is selected unless state holds a Difficulty.
                    val selected = state.value == diff
                    SegmentedButton(
                        scope,
                        selected,
                        { state.value = diff },
                        shape,
                        null,
                        true,
                        null,
                        { Text(diff.name.lowercase().replaceFirstChar { it.uppercase() }) }
                    )
                }
            }
        }
    }
}
