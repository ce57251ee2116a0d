package app.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one bound row. [setupView] runs once after creation, [applyRtlGravity] in right-to-left locales.
 */
open class BaseViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    open fun setupView() {
    }

    open fun applyRtlGravity() {
    }
}
