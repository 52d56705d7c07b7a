/*
 * Shows a dialog for choosing the board size and difficulty of a new game, keeping both choices as
 * local Compose state seeded from the passed config. Each segmented row writes its pick into that
 * state, and nothing reaches the caller until Start Game builds a fresh GameConfig from the two
 * selections and passes it to onConfirm. Cancel and a dismiss request both call onDismiss and drop
 * the selections.
 */
package com.calrivik.games.minesweeper.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calrivik.games.minesweeper.data.BoardSize
import com.calrivik.games.minesweeper.data.Difficulty
import com.calrivik.games.minesweeper.data.GameConfig
import com.calrivik.library.ui.AlertDialog

@Composable
fun GameConfigDialog(
    config: GameConfig,
    onConfirm: (GameConfig) -> Unit,
    onDismiss: () -> Unit
) {
    // Selections start from the given config
    var selectedSize by remember { mutableStateOf(config.size) }
    // remember has no keys, so if a different config arrives while the dialog stays composed, both
    // selections keep their earlier values.
    var selectedDifficulty by remember { mutableStateOf(config.difficulty) }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("New Game Configuration") },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text("Board Size", style = MaterialTheme.typography.labelLarge)
                SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
                    // The index and the entry count let itemShape round only the outer ends of the
                    // row; with three sizes, index 0 gets the left corners and index 2 the right.
                    BoardSize.entries.forEachIndexed { index, size ->
                        SegmentedButton(
                            selected = selectedSize == size,
                            onClick = { selectedSize = size },
                            shape = SegmentedButtonDefaults.itemShape(
                                index = index,
                                count = BoardSize.entries.size
                            ),
                            label = {
                                Text(when(size) {
                                    // These labels are written by hand rather than derived from
                                    // the enum, and the when has no else branch, so a new
                                    // BoardSize entry needs a label here or the build fails.
                                    BoardSize.SMALL -> "8x8"
                                    BoardSize.MEDIUM -> "16x16"
                                    BoardSize.LARGE -> "16x30"
                                })
                            }
                        )
                    }
                }

                Text("Difficulty", style = MaterialTheme.typography.labelLarge)
                SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
                    // Labels come from the enum constant names, lowercased and then capitalized,
                    // so a constant named HARD would show as Hard, and renaming a constant changes
                    // its label.
                    Difficulty.entries.forEachIndexed { index, diff ->
                        SegmentedButton(
                            selected = selectedDifficulty == diff,
                            onClick = { selectedDifficulty = diff },
                            shape = SegmentedButtonDefaults.itemShape(
                                index = index,
                                count = Difficulty.entries.size
                            ),
                            label = { Text(diff.name.lowercase().replaceFirstChar { it.uppercase() }) }
                        )
                    }
                }
            }
        },
        confirmButton = {
            Button(onClick = { onConfirm(GameConfig(selectedSize, selectedDifficulty)) }) {
                Text("Start Game")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        }
    )
}
