/*
 * Saves and restores app data through one zip stream. targets maps each zip entry name to its file
 * on the device for shared preferences, DataStore files and databases. Both operations add the
 * caller's files under files/. Backup writes only entries whose file exists, and restore writes
 * only entries whose name is in the same map, so both sides must be called with matching lists.
 */
package com.calrivik.library.util

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * Writes the named shared preferences, DataStore files, databases and other files into one zip,
 * and puts them back from it.
 */
object BackupHelper {
    /**
     * Each database adds two entries, the file and its -wal. For example, db gives databases/db
     * and databases/db-wal.
     */
    private fun targets(context: Context, sharedPreferences: List<String>, dataStores: List<String>, databases: List<String>): Map<String, File> =
        sharedPreferences.associate { "shared_prefs/$it.xml" to File(context.dataDir, "shared_prefs/$it.xml") } +
            dataStores.associate { "datastore/$it" to context.preferencesDataStoreFile(it) } +
            databases.flatMap { listOf(it, "$it-wal") }.associate { "databases/$it" to context.getDatabasePath(it) }

    fun performFullBackup(context: Context, sharedPreferences: List<String>, dataStores: List<String>, databases: List<String>, files: List<File>, output: OutputStream) {
        // Files sharing a name share one key, and the later file in the list replaces the earlier
        // one.
        val entries = targets(context, sharedPreferences, dataStores, databases) + files.associateBy { "files/${it.name}" }
        val zip = ZipOutputStream(output)
        for ((name, file) in entries) {
            if (!file.isFile) continue
            zip.putNextEntry(ZipEntry(name))
            file.inputStream().use { it.copyTo(zip) }
            zip.closeEntry()
        }
        // finish completes the archive but leaves output open for the caller to close.
        zip.finish()
    }

    /** [files] maps a backed-up file's name to where it is restored. */
    fun performFullRestore(context: Context, sharedPreferences: List<String>, dataStores: List<String>, databases: List<String>, files: Map<String, File>, input: InputStream) {
        val entries = targets(context, sharedPreferences, dataStores, databases) + files.mapKeys { "files/${it.key}" }
        // A restored database must not meet an old write-ahead log.
        databases.forEach { name -> listOf("-wal", "-shm", "-journal").forEach { File(context.getDatabasePath(name).path + it).delete() } }
        val zip = ZipInputStream(input)
        while (true) {
            val entry = zip.nextEntry ?: break
            val file = entries[entry.name] ?: continue
            file.parentFile?.mkdirs()
            file.outputStream().use { zip.copyTo(it) }
        }
    }
}
