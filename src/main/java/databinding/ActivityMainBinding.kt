/*
 * Inflates the main layout and finds its drawer, ad container and four drawer menu entries once,
 * when the binding is built; the layout's root view has to be a DrawerLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import com.soldelio.movie.movil.R

/** Binding of layout activity_main. */
class ActivityMainBinding private constructor(root: View) : ViewDataBinding(root) {
    /**
     * The cast throws ClassCastException if activity_main's root is any other view type.
     */
    val drawerLayout: DrawerLayout = root as DrawerLayout
    val adContainer: RelativeLayout = root.findViewById(R.id.ad_container)
    val menuHome: TextView = root.findViewById(R.id.menu_home)
    val menuRecent: TextView = root.findViewById(R.id.menu_recent)
    val menuPackages: TextView = root.findViewById(R.id.menu_packages)
    val menuAddPackage: TextView = root.findViewById(R.id.menu_add_package)

    companion object {
        // Inflated with no parent, so the root's layout attributes are not applied here.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false))
    }
}
