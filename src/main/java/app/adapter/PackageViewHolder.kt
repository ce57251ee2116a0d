/*
 * Row holder for item_package whose RTL override aligns the title to the end.
 */
package app.adapter

import android.view.Gravity
import androidx.databinding.ViewDataBinding
import databinding.ItemPackageBinding

class PackageViewHolder(dataBinding: ViewDataBinding) :
    BaseViewHolder(dataBinding) {

    override fun applyRtlGravity() {
        (binding as ItemPackageBinding).tvTitle.gravity = Gravity.END
    }
}
