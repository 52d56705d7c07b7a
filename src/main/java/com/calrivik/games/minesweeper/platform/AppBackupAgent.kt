/*
 * Packs selected app data into a zip in the cache directory and hands it to Android's key-value
 * backup as one entity keyed "full_backup". The upload is skipped when the zip's modification time
 * is not newer than the timestamp kept in the previous state. Restore reverses this: each matching
 * entity is written to a zip in the cache, unpacked through BackupHelper, then deleted. The
 * companion keeps every state descriptor as one 8-byte big-endian long, the ByteBuffer default
 * order.
 */
package com.calrivik.games.minesweeper.platform

import android.app.backup.BackupAgent
import android.app.backup.BackupDataInput
import android.app.backup.BackupDataOutput
import android.os.ParcelFileDescriptor
import com.calrivik.library.util.BackupHelper
import java.io.File
import java.nio.ByteBuffer

class AppBackupAgent : BackupAgent() {
    override fun onBackup(oldState: ParcelFileDescriptor?, data: BackupDataOutput?, newState: ParcelFileDescriptor?) {
        val backupFile = File(cacheDir, "backup.zip")
        java.io.FileOutputStream(backupFile).use { 
            BackupHelper.performFullBackup(this, emptyList(), listOf("datastore_default"), listOf("minesweeper_stats"), emptyList(), it) 
        }
        
        val lastModified = backupFile.lastModified()
        // With no old state, as on the first backup, the stored time counts as 0, so any real file
        // time is newer and the entity is written.
        val lastBackupTime = oldState?.let { readState(it) } ?: 0L
        
        if (lastModified > lastBackupTime) {
            val fileData = backupFile.readBytes()
            // The size declared in the header must match the byte count written next, so both use
            // fileData.size.
            data?.writeEntityHeader("full_backup", fileData.size)
            data?.writeEntityData(fileData, fileData.size)
            newState?.let { writeState(it, lastModified) }
        } else {
            // Nothing changed since the last backup: carry the previous state forward.
            newState?.let { writeState(it, lastBackupTime) }
        }
        // The zip is deleted after either branch, so no copy of the packed data stays in the
        // cache.
        backupFile.delete()
    }

    override fun onRestore(data: BackupDataInput?, appVersionCode: Int, newState: ParcelFileDescriptor?) {
        // A null data stream makes the condition false, so the loop simply does nothing.
        while (data?.readNextHeader() == true) {
            if (data.key == "full_backup") {
                val b = ByteArray(data.dataSize)
                data.readEntityData(b, 0, data.dataSize)
                val restoreFile = File(cacheDir, "restore.zip")
                restoreFile.writeBytes(b)
                
                restoreFile.inputStream().use {
                    BackupHelper.performFullRestore(this, emptyList(), listOf("datastore_default"), listOf("minesweeper_stats"), mapOf(), it)
                }
                
                restoreFile.delete()
                // The restore time becomes the new state, so a later backup compares against it.
                newState?.let { writeState(it, System.currentTimeMillis()) }
            } else {
                // Entities with other keys are skipped so the stream moves on to the next header.
                data.skipEntityData()
            }
        }
    }

    companion object {
        // The state file holds the timestamp of the last backup as a single long.
        private fun readState(descriptor: ParcelFileDescriptor): Long {
            java.io.FileInputStream(descriptor.fileDescriptor).use { input ->
                val b = input.readBytes()
                // A state shorter than 8 bytes, such as an empty file, reads as 0, the same as
                // never backed up.
                if (b.size < 8) return 0L
                return ByteBuffer.wrap(b).getLong()
            }
        }

        @JvmStatic
        fun writeState(descriptor: ParcelFileDescriptor, time: Long) {
            java.io.FileOutputStream(descriptor.fileDescriptor).use { output ->
                output.write(ByteBuffer.allocate(8).putLong(time).array())
            }
        }
    }
}
