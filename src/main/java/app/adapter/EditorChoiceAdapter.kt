/*
 * Binds video models into item_editor_choice rows, passing each row the model, the adapter's
 * listener and one urlHost string fixed at construction.
 */
package app.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.R
import com.app.data.model.NMVideoModel
import databinding.ItemEditorChoiceBinding
import java.util.ArrayList

/**
 * urlHost is shared by every row and cannot change afterwards; a different host needs a new
 * adapter.
 */
class EditorChoiceAdapter(context: Context, list: ArrayList<NMVideoModel>?, private val urlHost: String) :
    BaseListAdapter(context, list) {

    override fun getLayoutId(position: Int): Int = R.layout.item_editor_choice

    override fun onCreateItemHolder(
        parent: ViewGroup,
        viewType: Int,
        binding: ViewDataBinding
    ): BaseViewHolder = EditorChoiceViewHolder(binding)

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        // The cast expects every list entry to be an NMVideoModel, as the constructor's list type
        // requires.
        val model = listModels!![position] as NMVideoModel
        (holder.binding as ItemEditorChoiceBinding).model = model
        (holder.binding as ItemEditorChoiceBinding).urlHost = urlHost
        (holder.binding as ItemEditorChoiceBinding).listener = listener
    }
}
