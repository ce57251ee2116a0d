package cache

import android.content.Context
import com.google.gson.Gson
import kotlin.reflect.KClass

/**
 * Lists kept per integer key (1 home, 3 genres, 7 favourites, 9 series). A registered key is
 * persisted as JSON of its array type in the file app_cache_lists and survives restarts; other
 * keys are not kept (getList gives null), since one key serves every page of a kind. clear(key)
 * drops the memory copy, so the next getList reads the stored list again.
 */
class CacheManager(context: Context) {
    private class Slot(val type: KClass<*>, val name: String, val limit: Int)

    private val prefs = context.getSharedPreferences("app_cache_lists", Context.MODE_PRIVATE)
    private val gson = Gson()
    private val slots = HashMap<Int, Slot>()
    private val lists = HashMap<Int, ArrayList<Any?>?>()

    /**
     * type is the element array type (NMVideoModel[]); name is the storage name (default
     * "list_<key>"); limit > 0 keeps only the first limit items when saving.
     */
    @Synchronized
    fun register(key: Int, type: KClass<*>, name: String? = null, limit: Int = 0) {
        slots[key] = Slot(type, name ?: "list_$key", limit)
        lists.remove(key)
    }

    /** Reads every registered list again from storage. */
    @Synchronized
    fun refresh() {
        lists.clear()
        slots.keys.forEach { lists[it] = load(it) }
    }

    /** The list of key, or null when none is stored. */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> getList(key: Int): ArrayList<T>? {
        if (!lists.containsKey(key)) lists[key] = load(key)
        return lists[key] as ArrayList<T>?
    }

    @Synchronized
    fun saveList(key: Int, list: ArrayList<*>?) {
        val slot = slots[key] ?: return
        val items = ArrayList<Any?>(list ?: emptyList<Any?>())
        if (slot.limit > 0) while (items.size > slot.limit) items.removeAt(items.size - 1)
        lists[key] = items
        prefs.edit().putString(slot.name, gson.toJson(items)).apply()
    }

    @Synchronized
    fun clear(key: Int) {
        lists.remove(key)
    }

    @Synchronized
    fun addItem(key: Int, item: Any?) {
        val items = getList<Any?>(key) ?: ArrayList()
        items.add(item)
        saveList(key, items)
    }

    /** Removes the items equal to item; false when none was there. */
    @Synchronized
    fun removeItem(key: Int, item: Any?): Boolean {
        val items = getList<Any?>(key) ?: return false
        if (!items.removeAll { it == item }) return false
        saveList(key, items)
        return true
    }

    private fun load(key: Int): ArrayList<Any?>? {
        val slot = slots[key] ?: return null
        val json = prefs.getString(slot.name, null) ?: return null
        return try {
            ArrayList((gson.fromJson(json, slot.type.java) as Array<*>).asList())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
