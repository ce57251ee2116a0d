package app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldelio.movie.movil.R

/**
 * A native-ad row (adConfig.itemLayoutId): the container the ad view goes into and the text shown while it loads.
 */
class NativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nativeAdContainer: ViewGroup = itemView.findViewById(R.id.native_ad_container)
    val loadingView: TextView = itemView.findViewById(R.id.loading_view)
}
