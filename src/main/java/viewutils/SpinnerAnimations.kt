package viewutils

import android.animation.ArgbEvaluator
import android.animation.TimeInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

/** The evaluator and interpolators SpinnerDrawable animates with. */
object SpinnerAnimations {

    private val argbEvaluator = ArgbEvaluator()

    /** Blends two ARGB colours. */
    @JvmStatic
    fun colorEvaluator(): ArgbEvaluator = argbEvaluator

    /** The fade runs at a constant rate. */
    @JvmStatic
    fun fadeInterpolator(): TimeInterpolator = LinearInterpolator()

    /** The sweep slows down as it nears its end angle. */
    @JvmStatic
    fun sweepInterpolator(): Interpolator = DecelerateInterpolator()

    /** The rotation runs at a constant rate. */
    @JvmStatic
    fun rotationInterpolator(): Interpolator = LinearInterpolator()
}
