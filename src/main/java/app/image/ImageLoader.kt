package app.image

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation

/**
 * Loads pictures into image views with Glide. The placeholder shows while loading, on failure and for a null url.
 */
object ImageLoader {

    @JvmStatic
    fun load(context: Context, imageView: ImageView, url: String?, transform: Transformation<Bitmap>, placeholder: Int) {
        Glide.with(context)
            .load(url)
            .transform(transform)
            .placeholder(placeholder)
            .error(placeholder)
            .into(imageView)
    }
}
