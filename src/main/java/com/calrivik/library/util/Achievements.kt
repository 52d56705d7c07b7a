/*
 * Holds the achievement types: the serializable asset entry, a status that adds unlock state and
 * progress, and a JSON reader that skips keys it does not know.
 */
package com.calrivik.library.util

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** One entry of the achievements asset. */
@Serializable
data class Achievement(val id: String, val name: String, val description: String, val goal: Int)

data class AchievementStatus(
    val id: String,
    val name: String,
    val description: String,
    val unlocked: Boolean,
    val progress: Int,
    val goal: Int,
)

val achievementsJson = Json { ignoreUnknownKeys = true }
