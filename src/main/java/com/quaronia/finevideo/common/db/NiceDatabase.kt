/*
 * Holds the app's single SQLite helper, created once from the application context, with one table
 * of cached file paths and their creation times. The nested DAO reads and writes that table. After
 * each insert or delete it re-reads every row into a state flow, so collectors of localFaces get
 * the whole oldest-first list again. The flow holds null until the first localFaces call or change
 * fills it.
 */
package com.quaronia.finevideo.common.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import unnamed.CachedFileItem

/**
 * 应用的本地数据库：缓存的人脸/素材图片
 */
class NiceDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    companion object {
        private const val DB_NAME = "nice.db"
        private const val DB_VERSION = 1

        /**
         * Volatile, so a thread that skips the lock still sees the instance another thread built.
         */
        @Volatile
        private var instance: NiceDatabase? = null

        @JvmStatic
        fun getInstance(): NiceDatabase =
            instance ?: synchronized(this) {
                // Checked again under the lock, so two threads racing here still build only one
                // helper.
                instance ?: NiceDatabase(Utils.getApp()).also { instance = it }
            }
    }

    private val cachedFileDao by lazy { CachedFileDao(this) }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE cached_file (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "file_path TEXT NOT NULL, create_time INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun cachedFileDao(): CachedFileDao = cachedFileDao

    /**
     * 缓存图片表的读写，按加入时间从旧到新排列
     */
    class CachedFileDao internal constructor(private val helper: SQLiteOpenHelper) {

        /**
         * Null means the table has not been read yet; filterNotNull keeps that state from reaching
         * collectors.
         */
        private val facesFlow = MutableStateFlow<List<CachedFileItem>?>(null)

        fun insert(item: CachedFileItem) {
            val values = ContentValues().apply {
                put("file_path", item.filePath)
                put("create_time", item.createTime)
            }
            helper.writableDatabase.insert("cached_file", null, values)
            // Runs a full query of the table on the calling thread before returning.
            changed()
        }

        fun delete(item: CachedFileItem) {
            helper.writableDatabase.delete("cached_file", "id = ?", arrayOf(item.id.toString()))
            changed()
        }

        fun delete(items: List<CachedFileItem>) {
            val db = helper.writableDatabase
            // Deletes row by row through one handle, then publishes the new list once rather than
            // per item.
            items.forEach { db.delete("cached_file", "id = ?", arrayOf(it.id.toString())) }
            changed()
        }

        fun getCount(): Int =
            helper.readableDatabase.rawQuery("SELECT COUNT(*) FROM cached_file", null).use {
                // An empty cursor gives 0 instead of failing.
                if (it.moveToFirst()) it.getInt(0) else 0
            }

        fun getAll(): List<CachedFileItem> =
            helper.readableDatabase.rawQuery(
                "SELECT id, file_path, create_time FROM cached_file ORDER BY create_time, id", null
            ).use {
                val list = ArrayList<CachedFileItem>()
                while (it.moveToNext()) {
                    list.add(CachedFileItem(it.getLong(0), it.getString(1), it.getLong(2)))
                }
                list
            }

        /** 当前的缓存列表，之后每次增删都会再发出一次 */
        fun localFaces(): Flow<List<CachedFileItem>> {
            // The first caller loads the list; later calls reuse what the last change stored.
            if (facesFlow.value == null) changed()
            return facesFlow.filterNotNull()
        }

        private fun changed() {
            facesFlow.value = getAll()
        }
    }
}
