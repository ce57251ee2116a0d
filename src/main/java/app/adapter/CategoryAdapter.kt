/*
 * Binds category models into item_category rows. A category without its own color gets a palette
 * color chosen from its id. The model and the adapter's listener then go to the row's data
 * binding.
 */
package app.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.R
import com.app.data.model.NMCategoryModel
import databinding.ItemCategoryBinding
import java.util.ArrayList

class CategoryAdapter(context: Context, list: ArrayList<*>?) :
    BaseListAdapter(context, list) {

    private val genreColors = context.resources.getIntArray(R.array.array_genres_colors)
    private val colorCount = genreColors.size

    override fun getLayoutId(position: Int): Int = R.layout.item_category

    override fun onCreateItemHolder(
        parent: ViewGroup,
        viewType: Int,
        binding: ViewDataBinding
    ): BaseViewHolder = CategoryViewHolder(binding)

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        val model = listModels!![position] as NMCategoryModel
        
        // Categories without a color get one from the palette, picked by id
        if (model.genreColor == 0) {
            // For example, id 7 with a five-color palette picks index 2. The color is written onto
            // the model, so later binds of the same model skip this branch.
            model.genreColor = genreColors[(model.id % colorCount).toInt()]
        }

        (holder.binding as ItemCategoryBinding).model = model
        (holder.binding as ItemCategoryBinding).listener = listener
    }
}
