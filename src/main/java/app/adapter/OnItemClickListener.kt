package app.adapter

/**
 * Told which model a list row shows when the row is tapped.
 */
fun interface OnItemClickListener<T> {
    fun onItemClick(item: T)
}
