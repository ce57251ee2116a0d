package db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.app.data.model.NMGroupModel
import com.app.data.model.PackageModel
import com.app.data.repository.database.model.LocalM3uModel
import com.app.data.repository.database.model.LocalPackageModel
import repository.Repository

/**
 * The local database (file app_db): bundles (API packages and M3U lists) and the M3U items of
 * each bundle. Calls are synchronous; the use cases run them off the main thread.
 */
class DbRepository(context: Context) : SQLiteOpenHelper(context, "app_db", null, 1), Repository {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE bundles (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, uri TEXT, api_key TEXT, sha1 TEXT, version_code INTEGER, is_m3u INTEGER)")
        db.execSQL("CREATE TABLE m3u_items (id INTEGER PRIMARY KEY AUTOINCREMENT, bundle_id INTEGER, name TEXT, uri TEXT, logo TEXT, group_title TEXT, duration INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** The new bundle id, -1 on failure. */
    fun insertBundle(bundle: LocalPackageModel): Long = writableDatabase.insert("bundles", null, ContentValues().apply {
        put("name", bundle.name)
        put("uri", bundle.uri)
        put("api_key", bundle.apiKey)
        put("sha1", bundle.sha1)
        put("version_code", bundle.versionCode)
        put("is_m3u", bundle.isM3u)
    })

    /** The new item id, -1 on failure. */
    fun insertM3u(item: LocalM3uModel): Long = writableDatabase.insert("m3u_items", null, ContentValues().apply {
        put("bundle_id", item.bundleId)
        put("name", item.name)
        put("uri", item.uri)
        put("logo", item.logo)
        put("group_title", item.groupTitle)
        put("duration", item.duration)
    })

    fun insertItem(item: LocalM3uModel): Long = insertM3u(item)

    /** The stored bundle with this uri, or null. */
    fun findByUri(uri: String?): PackageModel? =
        readableDatabase.query("bundles", null, "uri = ?", arrayOf(uri.orEmpty()), null, null, null).use {
            if (it.moveToFirst()) toPackage(it) else null
        }

    /** Deletes the bundle record; its items are removed by removeFromBundle. */
    fun deleteBundle(bundleId: Long): Int = writableDatabase.delete("bundles", "id = ?", arrayOf(bundleId.toString()))

    /** Deletes the items of a bundle; returns how many there were. */
    fun removeFromBundle(bundleId: Long): Int = writableDatabase.delete("m3u_items", "bundle_id = ?", arrayOf(bundleId.toString()))

    /** Deletes every stored item (the bundles stay). */
    fun deleteAll(): Int = writableDatabase.delete("m3u_items", null, null)

    fun getBundleCount(): Int = DatabaseUtils.queryNumEntries(readableDatabase, "bundles").toInt()

    fun countItems(): Int = DatabaseUtils.queryNumEntries(readableDatabase, "m3u_items").toInt()

    /** The group-titles of a bundle's items, in their first-seen order. */
    fun loadGroups(bundleId: Long): ArrayList<NMGroupModel> = readableDatabase.rawQuery(
        "SELECT group_title FROM m3u_items WHERE bundle_id = ? GROUP BY group_title ORDER BY MIN(id)",
        arrayOf(bundleId.toString())
    ).use {
        val groups = ArrayList<NMGroupModel>()
        while (it.moveToNext()) groups.add(NMGroupModel(it.getString(0)))
        groups
    }

    /** Every stored bundle, oldest first. */
    fun getPackages(): ArrayList<PackageModel> =
        readableDatabase.query("bundles", null, null, null, null, null, "id").use {
            val packages = ArrayList<PackageModel>()
            while (it.moveToNext()) packages.add(toPackage(it))
            packages
        }

    private fun toPackage(c: Cursor) = PackageModel().apply {
        id = c.getLong(c.getColumnIndexOrThrow("id"))
        name = c.getString(c.getColumnIndexOrThrow("name"))
        uri = c.getString(c.getColumnIndexOrThrow("uri"))
        apiKey = c.getString(c.getColumnIndexOrThrow("api_key"))
        sha1 = c.getString(c.getColumnIndexOrThrow("sha1"))
        versionCode = c.getInt(c.getColumnIndexOrThrow("version_code"))
        isM3u = c.getInt(c.getColumnIndexOrThrow("is_m3u"))
    }
}
