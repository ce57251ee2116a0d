package app.adapter

import android.view.Gravity
import androidx.databinding.ViewDataBinding
import base.BaseViewHolder
import databinding.ItemCategoryBinding

class CategoryViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding) {
    
    /**
     * Only the title is realigned; other views keep their layout gravity.
     */
    override fun alignToEnd() {
        (binding as ItemCategoryBinding).title.gravity = Gravity.END
    }
}
