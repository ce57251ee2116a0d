package app.adapter

import android.view.Gravity
import androidx.databinding.ViewDataBinding
import databinding.ItemEditorChoiceBinding

/**
 * One banner slide; in right-to-left layouts its title is aligned to the end.
 */
class EditorChoiceViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding) {

    override fun applyRtlGravity() {
        (binding as ItemEditorChoiceBinding).title.gravity = Gravity.END
    }
}
