/*
 * Reserves a gap after every child row and paints one shared drawable into it. getItemOffsets and
 * onDraw size the gap from the same clamped intrinsic dimension, so the painted area matches the
 * reserved space. The drawable's bounds are reset before each draw because a single instance is
 * reused for every child.
 */
package viewutils

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [drawable] between rows: below each item for [RecyclerView.VERTICAL], after each item for
 * [RecyclerView.HORIZONTAL], using the drawable's intrinsic height or width as the gap.
 */
class DrawableDivider(private val orientation: Int, private val drawable: Drawable) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == RecyclerView.VERTICAL) {
            // A drawable with no intrinsic height reports -1; clamping it to 0 reserves no gap
            // instead of a negative offset.
            outRect.set(0, 0, 0, drawable.intrinsicHeight.coerceAtLeast(0))
        } else {
            outRect.set(0, 0, drawable.intrinsicWidth.coerceAtLeast(0), 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only attached children are visited, so dividers are painted for on-screen rows alone.
        // onDraw paints beneath the items.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == RecyclerView.VERTICAL) {
                val top = child.bottom
                // For example, a child whose bottom is 200 with an intrinsic height of 2 gets
                // bounds from 200 to 202, which is exactly the gap getItemOffsets reserved.
                drawable.setBounds(child.left, top, child.right, top + drawable.intrinsicHeight.coerceAtLeast(0))
            } else {
                val left = child.right
                drawable.setBounds(left, child.top, left + drawable.intrinsicWidth.coerceAtLeast(0), child.bottom)
            }
            drawable.draw(canvas)
        }
    }
}
