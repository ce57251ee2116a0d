/*
 * Maps adapter positions to data-bound rows for subclass adapters. Each item's view type is the
 * layout id its subclass returns, and that id is inflated when a holder is created. A header view,
 * if given, takes position 0 with view type -1. Every position passed to getLayoutId and
 * onBindItem is shifted down by one, so it indexes listModels directly.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util.NetworkChecker

/**
 * Adapter over [listModels] whose rows are data-bound layouts: the layout id of a position is its view type.
 * An optional header view takes position 0 (view type -1); item positions handed to the hooks exclude it.
 */
abstract class BaseListAdapter(
    val context: Context,
    var listModels: ArrayList<*>?,
    private val header: View? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)
    var listener: OnItemClickListener<*>? = null
    var extraData: Any? = null

    abstract fun getLayoutId(position: Int): Int

    abstract fun onCreateItemHolder(parent: ViewGroup, viewType: Int, binding: ViewDataBinding): BaseViewHolder

    abstract fun onBindItem(holder: BaseViewHolder, position: Int)

    fun setOnItemClickListener(listener: OnItemClickListener<*>?) {
        this.listener = listener
    }

    fun hasHeader(): Boolean = header != null

    fun hasFooter(): Boolean = false

    /**
     * Example: 10 models with a header give 11 rows; a null list gives 0 rows, or 1 row with a
     * header.
     */
    override fun getItemCount(): Int = (listModels?.size ?: 0) + if (hasHeader()) 1 else 0

    override fun getItemViewType(position: Int): Int {
        if (hasHeader() && position == 0) return -1
        // With a header, position 3 asks for the layout of item 2.
        return getLayoutId(if (hasHeader()) position - 1 else position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the header gets -1, since layout resource ids are positive.
        if (viewType == -1) return object : RecyclerView.ViewHolder(header!!) {}
        // The row is inflated without attaching it, because RecyclerView adds rows to itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        val holder = onCreateItemHolder(parent, viewType, binding)
        holder.setupView()
        if (NetworkChecker.isRtlLocale()) holder.applyRtlGravity()
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header holder is not a BaseViewHolder, so it is never bound.
        if (holder is BaseViewHolder) {
            onBindItem(holder, if (hasHeader()) position - 1 else position)
        }
    }
}
