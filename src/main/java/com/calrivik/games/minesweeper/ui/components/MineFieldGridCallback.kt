/*
 * Binds an Int argument to a target so that the pair can stand where a no-argument function is
 * expected. MineFieldGrid makes one per cell with classId 0 for tap and 1 for long press.
 */
package com.calrivik.games.minesweeper.ui.components

import androidx.compose.ui.text.TextLayoutResult

class MineFieldGridCallback(
    val target: Any,
    val argument: Int,
    val classId: Byte,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // classId picks the behaviour: 0 and 1 both call target with argument, and any other value
        // returns the line holding character offset argument.
        when (classId) {
            0.toByte() -> {
                // Throws ClassCastException if target is not a one-argument function.
                val f = target as Function1<Int, Unit>
                f(argument)
                return Unit
            }
            1.toByte() -> {
                val f = target as Function1<Int, Unit>
                f(argument)
                return Unit
            }
            else -> {
                val layoutResult = target as TextLayoutResult
                return layoutResult.multiParagraph.getLineForOffset(argument)
            }
        }
    }
}
