/*
 * Tracks achievements decoded from JSON text, storing every unlocked flag as one bitmask long and
 * each achievement's progress as its own long in the DataStore. getAchievementStatuses joins these
 * flows into a status list, where the achievement at list index i is unlocked when bit i of the
 * mask is set. All writes run on an IO scope. Reaching an unlock through either method sets the
 * bit and publishes the achievement on newAchievement.
 */
package com.calrivik.games.minesweeper.platform

import android.app.Application
import com.calrivik.library.util.Achievement
import com.calrivik.library.util.AchievementStatus
import com.calrivik.library.util.DataStoreUtils
import com.calrivik.library.util.achievementsJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class MinesweeperAchievementsManager(application: Application, achievementsText: String, val statsRepository: StatsRepository) {
    private companion object

    val keyPrefix = ""

    val ds = DataStoreUtils.getInstance(application)
    val achievements: List<Achievement> = achievementsJson.decodeFromString(achievementsText)

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds the latest unlocked achievement and is null until the first unlock. Because it is a
     * StateFlow, assigning an equal value again emits nothing new.
     */
    val _newAchievement = MutableStateFlow<Achievement?>(null)
    val newAchievement = _newAchievement.asStateFlow()

    /**
     * The inner combine keeps the progress flows in list order, so progress[index] lines up with
     * achievements[index]. For a mask of 5 (binary 101), the achievements at indices 0 and 2
     * report as unlocked.
     */
    fun getAchievementStatuses(): Flow<List<AchievementStatus>> = combine(
        ds.longFlow("${keyPrefix}achievements_unlocked", 1).distinctUntilChanged(),
        combine(achievements.map { ds.longFlow("${keyPrefix}achievement_progress_${it.id}").distinctUntilChanged() }) { it.toList() }) { unlocked, progress ->
        achievements.mapIndexed { index, it ->
            AchievementStatus(
                it.id,
                it.name,
                it.description,
                (unlocked and (1L shl index)) != 0L,
                progress[index].toInt(),
                it.goal
            )
        }
    }

    fun onAchievementUnlocked(achievementId: String) {
        val achievement = achievements.find { it.id == achievementId } ?: return
        scope.launch {
            // OR-ing the bit makes repeated unlocks harmless, and progress is pinned to the goal
            // so the two stored values agree.
            ds.update("${keyPrefix}achievements_unlocked", defaultValue = 1) {it or (1 shl achievements.indexOf(achievement)).toLong()}
            ds.update("${keyPrefix}achievement_progress_${achievementId}") { achievement.goal.toLong() }
            _newAchievement.value = achievement
        }
    }

    fun onProgressUpdated(achievementId: String, progress: Int) {
        val achievement = achievements.find { it.id == achievementId } ?: return
        scope.launch {
            ds.update("${keyPrefix}achievement_progress_${achievementId}") { progress.toLong() }
            // Progress is stored first in every case, and any report at or above the goal unlocks
            // the achievement.
            if(progress >= achievement.goal) {
                ds.update("${keyPrefix}achievements_unlocked", defaultValue = 1) { it or (1 shl achievements.indexOf(achievement)).toLong() }
                _newAchievement.value = achievement
            }
        }
    }
}
