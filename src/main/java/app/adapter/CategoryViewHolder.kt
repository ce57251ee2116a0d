/*
 * Category row holder whose right-to-left adjustment aligns the title text to the end edge.
 */
package app.adapter

import android.view.Gravity
import androidx.databinding.ViewDataBinding
import databinding.ItemCategoryBinding

class CategoryViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding) {
    
    override fun applyRtlGravity() {
        (binding as ItemCategoryBinding).title.gravity = Gravity.END
    }
}
