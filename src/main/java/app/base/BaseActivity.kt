/*
 * Base activity that the app's screens extend. In onCreate it gets its dependency graph from the
 * application, sets up the window and measures the screen. Back actions go first to the top
 * fragment of the FragmentStack and the SearchHelper overlay, and otherwise end in a
 * press-twice-to-exit check. It also styles the system bars, passes connectivity broadcasts to one
 * listener, and shows toasts. Below the isApi30 check the bar style is applied before
 * super.onCreate; on API 30 and up it is applied in onAttachedToWindow.
 */
package app.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import app.R
import app.di.ActivityComponent
import app.di.AppComponent
import app.storage.PreferenceStore
import app.ui.BaseBindingFragment
import app.ui.FragmentStack
import com.soldelio.movie.movil.NMApplication
import factory.ViewModelFactory
import app.search.SearchHelper
import app.util.NetworkChecker
import app.util.ScreenSizeHelper
import app.device.DeviceCheck

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate from the application; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent
    /**
     * Width and height stay 0 unless ScreenSizeHelper returns exactly two values.
     */
    private var screenHeight: Int = 0
    var screenWidth: Int = 0
    /**
     * This count and lastBackPressTime are the only state handleBackForExit keeps between presses.
     */
    private var backPressCount: Int = 0
    private var lastBackPressTime: Long = 0
    private var background: Drawable? = null
    /**
     * When navigator is null, the fragment and searchable checks in the back handlers report
     * nothing handled.
     */
    var navigator: FragmentStack? = null
    lateinit var mainComponent: ActivityComponent
    var overlayHandler: SearchHelper? = null
    /**
     * This class never assigns sharedPrefStorage or viewModeFactory, so reading them before they
     * are set throws.
     */
    lateinit var sharedPrefStorage: PreferenceStore
    lateinit var viewModeFactory: ViewModelFactory

    /** The preference store under the name the ad code uses. */
    val mediator: PreferenceStore
        get() = sharedPrefStorage

    /** Sets up the ads; AdActivity builds its advertisement here. */
    open fun initAds() {}

    /** Shows the ads once they may be shown; AdActivity shows its banner here. */
    open fun showAd() {}

    /**
     * Called right before the activity finishes due to a confirmed back press.
     */
    open fun onExitPending() {}

    /** Called once the window's decor view has been switched to RTL layout direction. */
    open fun onLayoutDirectionSet() {}

    /**
     * Below the isApi30 check the bar style is set before super.onCreate; otherwise it waits for
     * onAttachedToWindow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (!DeviceCheck.isApi30())
            applyDefaultBarStyle()
        super.onCreate(savedInstanceState)
        window.setFormat(PixelFormat.RGBA_8888)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // setSoftInputMode replaces the whole mode, so on this branch the always-hidden state set
        // just above is not kept.
        if (DeviceCheck.isApi30()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // Throws ClassCastException if the application is not an NMApplication.
        appComponent = (applicationContext as NMApplication).appComponent
        mainComponent =
            appComponent.activityComponentBuilder().activity(this).build()
        // The activity component is built and injected before anything later in onCreate runs.
        mainComponent.injectBaseActivity(this)
        background = ContextCompat.getDrawable(
            this,
            if (isRtl()) R.drawable.background_rtl else R.drawable.background_ltr
        )
        // For example, a result of [1080, 2340] gives width 1080 and height 2340; null or any
        // other length leaves both at 0.
        val screenSize = ScreenSizeHelper.getScreenSize(this)
        if (screenSize != null) {
            if (screenSize.size == 2) {
                screenWidth = screenSize.get(0)
                screenHeight = screenSize.get(1)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the navigator write its fragments into the saved state; without a navigator nothing
        // extra is saved.
        navigator?.saveFragments(outState)
    }

    /**
     * The top fragment gets the first chance, then the overlay; super.onBackPressed runs only when
     * neither consumes the press.
     */
    override fun onBackPressed() {
        // A top entry that is not a BaseBindingFragment counts as not consumed.
        val activePage = navigator?.peek() as? BaseBindingFragment<*>
        val consumed = activePage?.dispatchBackPress() ?: false

        if (!consumed) {
            val escapeHandled = overlayHandler?.consumeBackPress() ?: false

            if (escapeHandled) return
        } else return
        super.onBackPressed()
    }

    /**
     * Double-press back to exit, with a 2-second window. First press shows a
     * toast; a second press within the window finishes the activity.
     */
    fun handleBackForExit() {
        // Example: a press at t=1000 shows the toast and sets the count to 1. A press at 2500
        // (delta 1500) exits. A press at 3500 (delta 2500) resets the count, records the new time,
        // toasts again and leaves the count at 1.
        if (backPressCount >= 1) {
            val delta = System.currentTimeMillis() - lastBackPressTime
            if (delta <= 2000) {
                // The hook runs before finish, so subclasses see the activity still alive.
                onExitPending()
                finish()
                return
            } else {
                backPressCount = 0
            }
        }
        lastBackPressTime = System.currentTimeMillis()
        showToast(R.string.press_back_to_exit)
        backPressCount++
    }

    /**
     * Apply RTL layout direction to the activity's root decor view when the
     * locale is RTL, then calls [onLayoutDirectionSet].
     */
    fun applyRtlLayout() {
        // Any exception is printed and swallowed; the hook is called only when the locale is RTL.
        try {
            if (isRtl()) {
                window.decorView
                window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                onLayoutDirectionSet()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button uses handleBackPress; when it returns false the item is reported
        // unhandled and super is not called.
        return if (item.itemId == android.R.id.home) {
            handleBackPress()
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private var networkReceiver: NetworkReceiver? = null
    private var networkListener: NetworkListener? = null

    /** Lets the current fragment or the navigator handle a back action; returns true if handled. */
    open fun handleBackPress(): Boolean {
        val activePage = navigator?.peek() as? BaseBindingFragment<*>
        if (activePage?.dispatchBackPress() == true) return true
        // If the fragment does not consume the press, the navigator's containsSearchable result
        // decides; a null navigator gives false.
        return navigator?.containsSearchable() ?: false
    }

    fun registerNetworkListener(networkListener: NetworkListener) {
        // Only the first call registers. Later calls return early and keep the first listener.
        if (networkReceiver != null)
            return
        networkReceiver = NetworkReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        this.registerReceiver(networkReceiver, intentFilter)
        this.networkListener = networkListener
    }

    fun isRtl(): Boolean {
        // The locale is checked again on each call; the result is not cached.
        return NetworkChecker.isRtlLocale()
    }

    /**
     * Being inner lets the receiver read this activity's current listener. It reports live
     * connectivity from NetworkChecker and ignores the intent's contents.
     */
    inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            networkListener?.onNetworkChanged(NetworkChecker.isConnected(this@BaseActivity))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters and clears the receiver so that a later registerNetworkListener call could
        // register again.
        networkReceiver?.let {
            unregisterReceiver(it)
            networkReceiver = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Unlike onBackPressed, the overlay is asked before the fragment here. Every back key
        // event returns true, so super.onKeyDown never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val escapeHandled = overlayHandler?.consumeBackPress() ?: false

            if (escapeHandled) return true

            if (handleBackPress()) return true

            handleBackForExit()

            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Both title setters do nothing when there is no support action bar.
     */
    fun setSubtitleText(title: String?) {
        supportActionBar?.subtitle = title
    }

    fun setTitleText(title: String) {
        supportActionBar?.title = title
    }

    /**
     * Lays the content out behind the system bars and switches the status bar
     * (and, below API 30, the navigation bar) icons between light and dark.
     */
    fun applySystemBarStyle(isLightStatusBar: Boolean, isLightNavBar: Boolean) {
        try {
            if (DeviceCheck.isApi30()) {
                // On this branch only the status-bar appearance is set; isLightNavBar is ignored.
                // The second argument is the mask, so passing 0 as the value clears the light
                // flag.
                WindowCompat.setDecorFitsSystemWindows(window, false)
                if (isLightStatusBar)
                    window.insetsController?.setSystemBarsAppearance(
                        APPEARANCE_LIGHT_STATUS_BARS,
                        APPEARANCE_LIGHT_STATUS_BARS
                    )
                else
                    window.insetsController?.setSystemBarsAppearance(
                        0,
                        APPEARANCE_LIGHT_STATUS_BARS
                    )
            } else {
                if (isLightStatusBar && DeviceCheck.isApi23()) {
                    // This assignment replaces every earlier systemUiVisibility flag with the
                    // layout flags. Light status icons are added only when isApi23 is true.
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                if (DeviceCheck.isApi26()) {
                    // Adjust navigation bar icon color according to background
                    if (isLightNavBar) {
                        // OR-ed in afterwards, so the layout flags set above are kept.
                        window.decorView.systemUiVisibility =
                            window.decorView.systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setUpOverlayBackground(
        color: Int = 0,
        barVisibility: Boolean,
        isLightStatusBar: Boolean = false,
        isLightNavBar: Boolean = false
    ) {
        try {
            // Nothing changes when barVisibility is false or the isApi21 check fails.
            if (DeviceCheck.isApi21()) {
                if (barVisibility) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    if (!DeviceCheck.isApi30()) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                    }
                    // The default color 0 is fully transparent ARGB; the navigation bar is made
                    // transparent on every call.
                    window.statusBarColor = color
                    window.navigationBarColor = Color.TRANSPARENT
                    applySystemBarStyle(isLightStatusBar, isLightNavBar)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Hook for subclasses that need their own bar style. Defaults to a transparent status bar. */
    open fun applyDefaultBarStyle() {
        // Defaults to a transparent status bar with dark icons, since isLightStatusBar defaults to
        // false.
        setUpOverlayBackground(0, true, isLightNavBar = false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On this branch the bar style set in onCreate's place is applied here, once the window is
        // attached.
        if (DeviceCheck.isApi30()) {
            applyDefaultBarStyle()
        }
    }

    @Suppress("DEPRECATION")
    fun showToast(resId: Int? = null, message: String = "", useLongDuration: Boolean = false) {
        // A resource id takes priority over message; with neither given, the toast text is empty.
        val text = resId?.let { getString(it) } ?: message
        val duration = if (useLongDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        val toast = Toast.makeText(this, text, duration)

        if (!DeviceCheck.isApi30()) {
            // Below the isApi30 check the default toast view is restyled; the !! throws if Toast
            // has no view.
            toast.view!!.setBackgroundColor(ContextCompat.getColor(this, R.color.toast_background))
            val textView = toast.view!!.findViewById<TextView>(android.R.id.message)
            val pad = resources.getDimensionPixelOffset(R.dimen.toast_padding)
            textView.setPadding(pad, pad, pad, pad)
            textView.setTextColor(ContextCompat.getColor(this, R.color.toast_text))
        }
        toast.show()
    }


    /**
     * Receives the connectivity state from NetworkReceiver on each broadcast it gets.
     */
    interface NetworkListener {
        fun onNetworkChanged(isConnected: Boolean)
    }

}
