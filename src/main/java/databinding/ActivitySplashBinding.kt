/*
 * Inflates the splash layout with no parent and finds its progress bar by id once, when the
 * binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import com.soldelio.movie.movil.R

/** Binding of layout activity_splash. */
class ActivitySplashBinding private constructor(root: View) : ViewDataBinding(root) {
    val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySplashBinding =
            ActivitySplashBinding(inflater.inflate(R.layout.activity_splash, null, false))
    }
}
