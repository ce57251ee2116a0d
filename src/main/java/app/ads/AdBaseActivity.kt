package app.ads

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding

/**
 * An ad activity laid out by a binding: onCreate inflates [binding] and shows its root, then runs
 * [initComponents] and [initViews]. It has no banner container unless a subclass gives one.
 */
abstract class AdBaseActivity<B : ViewDataBinding> : AdActivity() {
    lateinit var binding: B

    abstract fun inflateBinding(): B

    /** Injection and other set-up that needs no views. */
    open fun initComponents() {}

    /** View set-up; [binding] is ready here. */
    open fun initViews() {}

    override fun getAdContainer(): RelativeLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        initComponents()
        initViews()
    }
}
