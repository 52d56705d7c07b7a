/*
 * Tests AppBackupAgent under Robolectric. The first test wins a game so that a stats database and
 * achievements exist, backs them up, deletes both stores, and restores them from the captured
 * archive. The second test checks that a state timestamp newer than the data produces no backup
 * entities and copies the old state into the new one unchanged.
 */
package com.calrivik.games.minesweeper

import android.os.ParcelFileDescriptor
import android.os.ParcelFileDescriptor.MODE_CREATE
import android.os.ParcelFileDescriptor.MODE_READ_WRITE
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import com.calrivik.games.minesweeper.AppDriver.texts
import com.calrivik.games.minesweeper.platform.AppBackupAgent
import com.calrivik.games.minesweeper.platform.StatsRepository
import kotlinx.coroutines.runBlocking
import okio.buffer
import okio.source
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.BackupAgentController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.BackupDataEntity
import org.robolectric.shadows.BackupDataInputBuilder
import org.robolectric.shadows.BackupDataOutputFactory
import org.robolectric.shadows.ShadowBackupDataOutput
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    /**
     * A single agent instance is created for each test instance, and both onBackup and onRestore
     * run on it.
     */
    private val agent = BackupAgentController.of(AppBackupAgent()).create().get()

    /**
     * The file is created if missing and opened read-write, since the agent both reads and writes
     * state through these descriptors.
     */
    private fun state(file: File) = ParcelFileDescriptor.open(file, MODE_READ_WRITE or MODE_CREATE)

    @Test
    fun aBackupOfAPlayedGameRestoresItsStatsAndAchievements() {
        val activity = AppDriver.launch().get()
        AppDriver.newGame("8x8")
        AppDriver.win(activity.viewModel)
        // The test waits for the achievement text because stats and achievements are written in
        // the background and must exist before the backup is taken.
        AppDriver.waitUntil { texts().contains("Achievement unlocked: First Win") }
        val app = activity.application
        val output = BackupDataOutputFactory.newInstance()
        // A null old state means there is no earlier backup to compare against, so the agent
        // writes data.
        agent.onBackup(null, output, state(File(app.cacheDir, "state")))
        // single throws unless exactly one entity has the key full_backup.
        val archive = Shadow.extract<ShadowBackupDataOutput>(output).entities.single { it.key() == "full_backup" }.data()

        val dataStoreFile = app.preferencesDataStoreFile("datastore_default")
        // Both stores are deleted so that only the restore can bring the values back.
        app.deleteDatabase("minesweeper_stats")
        dataStoreFile.delete()
        // The extra "other" entity checks that restore passes over keys it does not handle.
        val input = BackupDataInputBuilder.newBuilder()
            .addEntity(BackupDataEntity.create("other", "skipped"))
            .addEntity(BackupDataEntity.create("full_backup", archive))
            .build()
        agent.onRestore(input, 1, state(File(app.cacheDir, "restored")))

        StatsRepository(app).use { assertEquals(1, it.gamesWon()) }
        // The preferences file is read directly with the serializer, which checks the bytes
        // actually restored to disk.
        val preferences = runBlocking { PreferencesSerializer.readFrom(dataStoreFile.source().buffer()) }
        assertEquals(3L, preferences[longPreferencesKey("achievements_unlocked")])
    }

    @Test
    fun aStateNoOlderThanTheDataSendsNothingAndIsCarriedForward() {
        val cache = RuntimeEnvironment.getApplication().cacheDir
        // A timestamp one minute in the future makes the old state newer than any data, so nothing
        // should be sent.
        val old = File(cache, "old").also { AppBackupAgent.writeState(state(it), System.currentTimeMillis() + 60_000) }
        val output = BackupDataOutputFactory.newInstance()
        agent.onBackup(state(old), output, state(File(cache, "new")))
        assertTrue(Shadow.extract<ShadowBackupDataOutput>(output).entities.isEmpty())
        // The new state must match the old one byte for byte.
        assertArrayEquals(old.readBytes(), File(cache, "new").readBytes())
    }
}
