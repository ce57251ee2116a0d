/*
 * Logs a failed native ad load and hides the row holder's loading view, so the row stops showing
 * its loading state once no ad will arrive.
 */
package app.adapter

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.util.Logger

class BannerAdErrorListener(
    private val holder: NativeAdViewHolder
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        Logger.log("IPTV", "=====>native ads banner error=$adError")
        holder.loadingView.visibility = View.GONE
    }
}
