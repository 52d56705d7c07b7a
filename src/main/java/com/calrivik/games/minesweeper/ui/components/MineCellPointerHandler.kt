/*
 * Turns pointer input on a mine cell into two callbacks: a long press first plays long-press
 * haptic feedback and then calls onLongPress, while a tap calls onTap.
 */
package com.calrivik.games.minesweeper.ui.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class MineCellPointerHandler(
    val haptics: HapticFeedback,
    val onLongPress: () -> Unit,
    val onTap: () -> Unit,
) : PointerInputEventHandler {
    override suspend operator fun PointerInputScope.invoke() {
        // Haptics fire before onLongPress, so the feedback is not held up by whatever work the
        // callback does.
        detectTapGestures(
            onLongPress = {
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                onLongPress()
            },
            onTap = { onTap() }
        )
    }
}
