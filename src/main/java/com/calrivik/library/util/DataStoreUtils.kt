/*
 * Reads and updates long values kept in one preferences DataStore file. getInstance hands out a
 * single shared object per application context, and that object owns the DataStore, so every
 * caller goes through the same store.
 */
package com.calrivik.library.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Long values in the app's preferences DataStore, the file "datastore_default". */
class DataStoreUtils private constructor(val context: Context) {
    private val dataStore: DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile(FILE_NAME) }

    /**
     * A key that was never written yields defaultValue, for example 0 in a fresh file.
     */
    fun longFlow(key: String, defaultValue: Long = 0): Flow<Long> =
        dataStore.data.map { it[longPreferencesKey(key)] ?: defaultValue }

    /**
     * The read and the write run in one edit transaction. With no stored value, update("k") { it +
     * 1 } stores 1.
     */
    suspend fun update(key: String, defaultValue: Long = 0, transform: (Long) -> Long) {
        dataStore.edit { it[longPreferencesKey(key)] = transform(it[longPreferencesKey(key)] ?: defaultValue) }
    }

    companion object {
        const val FILE_NAME = "datastore_default"

        @Volatile
        private var instance: DataStoreUtils? = null

        /** One DataStore per file: the instance belongs to the application it was made for. */
        fun getInstance(context: Context): DataStoreUtils = synchronized(this) {
            // A different application context replaces the cached instance with a new one.
            instance?.takeIf { it.context == context.applicationContext }
                ?: DataStoreUtils(context.applicationContext).also { instance = it }
        }
    }
}
