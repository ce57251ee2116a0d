/*
 * Draws an indeterminate progress arc that spins steadily while its length grows and shrinks,
 * blending to the next color as each shrink ends. Builder fills in defaults from resources and any
 * validated setters, then build passes everything to the constructor. The constructor sets up the
 * paint and four animators. start runs the rotation animator and the grow animator; the end of a
 * grow starts a shrink and the end of a shrink starts a grow, so the two alternate until stop
 * cancels them. Animator callbacks write rotation, sweepAngle, baseAngle, sweepForward and
 * alphaFraction and then invalidate, and draw combines these fields into one arc.
 */
package com.soldelio.movie.movil.libs.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.Interpolator
import androidx.core.content.res.ResourcesCompat
import com.soldelio.movie.movil.R
import viewutils.SpinnerAnimations
import viewutils.SpinnerChecks

class SpinnerDrawable internal constructor(colors:IntArray, strokeWidth:Float, sweepSpeed:Float, rotationSpeed:kotlin.Float, minSweepAngle:kotlin.Int, maxSweepAngle:kotlin.Int, capStyle:CapStyle, rotationInterpolator: Interpolator, sweepInterpolator: Interpolator):Drawable(), Animatable {

    // region Paint objects

    private val paint: Paint = Paint()
    /**
     * Set in onBoundsChange, inset by half the stroke so the thick stroke stays inside the bounds.
     */
    private val arcBounds = RectF()

    // endregion

    // region Animators

    private lateinit var rotationAnimator:ValueAnimator
    private val rotationInterpolator:Interpolator
    /**
     * Divides a 2000 ms base turn: a speed of 2 gives one full turn every 1000 ms.
     */
    private val rotationSpeed:Float

    private lateinit var sweepGrowAnimator:ValueAnimator
    private lateinit var sweepShrinkAnimator:ValueAnimator
    private val sweepInterpolator:Interpolator
    /**
     * Divides a 600 ms base for each grow and each shrink phase.
     */
    private val sweepSpeed:Float

    private lateinit var fadeAnimator:ValueAnimator

    // endregion

    // region State values

    private var rotation = 0f
    /**
     * Current arc length in degrees.
     */
    private var sweepAngle = 0f
    /**
     * 1 draws the full arc; lower values make draw show only the trailing part of the arc.
     */
    private var alphaFraction = 1.0f
    /**
     * Offset subtracted from rotation. It grows at each phase change so the arc does not jump when
     * the anchor side switches.
     */
    private var baseAngle = 0f
    /**
     * True only during the first grow after start, which then grows from 0 instead of from
     * minSweepAngle.
     */
    private var growing = false
    /**
     * True while growing: the arc's start stays fixed and its end extends. False while shrinking:
     * the arc's end stays fixed and its start catches up.
     */
    private var sweepForward = false
    private var running = false

    // endregion

    // region Configurable values

    private val colors: IntArray
    /**
     * Color of the current cycle and the starting point of the color blend.
     */
    private var currentColor:Int = 0
    private val maxSweepAngle:Int
    private val minSweepAngle:Int
    private val strokeWidth:Float
    private var colorIndex = 0

    // endregion

    init {
        this.colors = colors
        this.strokeWidth = strokeWidth
        this.sweepSpeed = sweepSpeed
        this.rotationSpeed = rotationSpeed
        this.minSweepAngle = minSweepAngle
        this.maxSweepAngle = maxSweepAngle
        this.rotationInterpolator = rotationInterpolator
        this.sweepInterpolator = sweepInterpolator
        // Needs a non-empty array; an empty one throws here.
        this.currentColor = colors[0]

        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.strokeCap =
            if (capStyle == CapStyle.ROUNDED) Paint.Cap.ROUND else Paint.Cap.BUTT
        paint.color = colors[0]

        initAnimators()
    }

    private fun initAnimators() {
        // Continuous rotation animation
        rotationAnimator = ValueAnimator.ofFloat(0f, 360f)
        rotationAnimator.interpolator = rotationInterpolator
        rotationAnimator.duration =
            (2000.toFloat() / rotationSpeed).toLong()
        // Uses animatedFraction, which is the interpolated position from 0 to 1, and scales it to
        // degrees.
        rotationAnimator.addUpdateListener({ valueAnimator ->
            var fraction = valueAnimator.animatedFraction
            setRotation(360f * fraction)
        })
        rotationAnimator.repeatCount = ValueAnimator.INFINITE
        rotationAnimator.repeatMode = ValueAnimator.RESTART

        // Animates the arc growing
        sweepGrowAnimator = ValueAnimator.ofFloat(
            minSweepAngle.toFloat(),
            maxSweepAngle.toFloat()
        )
        sweepGrowAnimator.interpolator = sweepInterpolator
        sweepGrowAnimator.duration =
            (600.toFloat() / sweepSpeed).toLong()
        // With min 20, max 300 and fraction 0.5, the first grow gives 0.5 × 300 = 150, while later
        // grows give 0.5 × 280 + 20 = 160.
        sweepGrowAnimator.addUpdateListener({ anim ->
            val fraction = anim.animatedFraction
            val animValue: Float
            if (growing) animValue =
                fraction * maxSweepAngle else animValue =
                fraction * (maxSweepAngle - minSweepAngle) + minSweepAngle
            setSweepAngle(animValue)
        })
        // A cancel fires onAnimationCancel before onAnimationEnd. The flag stops a cancelled grow
        // from starting the shrink after stop.
        sweepGrowAnimator.addListener(object : Animator.AnimatorListener {
            var cancelled = false
            override fun onAnimationStart(animation: Animator) {
                cancelled = false
                sweepForward = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (cancelled) return
                // The grow has ended, so the next phase is a shrink; completeSweepCycle shifts
                // baseAngle so the arc drawn is unchanged by the switch.
                growing = false
                completeSweepCycle()
                sweepShrinkAnimator.start()
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        sweepShrinkAnimator = ValueAnimator.ofFloat(
            maxSweepAngle.toFloat(),
            minSweepAngle.toFloat()
        )
        sweepShrinkAnimator.interpolator = sweepInterpolator
        sweepShrinkAnimator.duration =
            (600.toFloat() / sweepSpeed).toLong()
        sweepShrinkAnimator.addUpdateListener { anim ->
            val fraction = anim
                .animatedFraction
            val animVal: Float
            // With max 300, min 20 and fraction 0.25: 300 − 0.25 × 280 = 230.
            animVal = maxSweepAngle - fraction * (maxSweepAngle - minSweepAngle)
            setSweepAngle(animVal)
            val animDuration = anim.duration
            // Uses elapsed time rather than the interpolated fraction, so the color blend runs
            // linearly in time.
            val animDurFraction =
                anim.currentPlayTime / animDuration.toFloat()
            val numColors = colors.size
            // The blend covers the last 30% of the shrink: at 0.85 of the duration, colorFraction
            // is (0.85 − 0.7) / 0.3 = 0.5. A single color is never blended.
            if (numColors > 1 && animDurFraction > 0.7f) {
                val colorFraction = (animDurFraction - 0.7f) / 0.3f
                val nextColorIndex = (colorIndex + 1) % numColors
                val newColor = SpinnerAnimations.colorEvaluator()
                    .evaluate(
                        colorFraction,
                        currentColor,
                        colors[nextColorIndex]
                    ) as Int
                paint.color = newColor
            }
        }
        sweepShrinkAnimator.addListener(object : Animator.AnimatorListener {
            var cancelled = false
            override fun onAnimationStart(animation: Animator) {
                cancelled = false
            }

            // The shrink has ended: shift the angle, commit the next color (wrapping at the end of
            // the array) and start the next grow, which closes the loop.
            override fun onAnimationEnd(animation: Animator) {
                if (cancelled) return
                advanceBaseAngle()
                colorIndex = (colorIndex + 1) % colors.size
                currentColor = colors[colorIndex]
                paint.color = currentColor
                sweepGrowAnimator.start()
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // Fades alphaFraction from 1 to 0 over 200 ms.
        fadeAnimator = ValueAnimator.ofFloat(1f, 0f)
        fadeAnimator.interpolator = SpinnerAnimations.fadeInterpolator()
        fadeAnimator.duration = 200
        fadeAnimator.addUpdateListener { animation ->
            val fraction = animation.animatedFraction
            setAlphaFraction(1f - fraction)
        }
        fadeAnimator.addListener(object : Animator.AnimatorListener {
            private var cancelled = false
            override fun onAnimationStart(animation: Animator) {
                cancelled = false
            }

            // Restores full alpha even when cancelled, but calls stop only after a fade that
            // finished.
            override fun onAnimationEnd(animation: Animator) {
                setAlphaFraction(1f)
                if (!cancelled) stop()
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

    }

    /**
     * Also resets the paint color, undoing any blend that was in progress.
     */
    fun startGrowing() {
        growing = true
        paint.color = currentColor
    }

    /**
     * Called when a shrink ends. Before the switch, the arc starts at rotation − baseAngle + 360 −
     * min; with baseAngle raised by min and the arc anchored at its start, it starts at the same
     * angle, so nothing jumps.
     */
    fun advanceBaseAngle() {
        sweepForward = true
        baseAngle += minSweepAngle
    }

    fun setRotation(angle: Float) {
        rotation = angle
        invalidateSelf()
    }

    fun setSweepAngle(angle: Float) {
        sweepAngle = angle
        invalidateSelf()
    }

    fun setAlphaFraction(alpha: Float) {
        this.alphaFraction = alpha
        invalidateSelf()
    }

    /**
     * While growing, the start angle is rotation − baseAngle and the end extends. While shrinking,
     * the start is placed so that the arc ends at rotation − baseAngle + 360. Kotlin's % keeps the
     * sign, so the start can be negative, and drawArc accepts that.
     */
    override fun draw(canvas: Canvas) {
        if (!isRunning) return
        val currentRotationAngle = rotation - baseAngle
        val drawSweepAngle = sweepAngle
        val sweepStartAngle: Float
        sweepStartAngle = if (sweepForward) currentRotationAngle else currentRotationAngle + (360 - drawSweepAngle)
        var drawStartAngle = sweepStartAngle % 360f
        // Keeps the end of the arc in place and trims its start. With start 30, sweep 200 and
        // alpha 0.25, the arc runs from 180 for 50 degrees, ending at 230 as before.
        if (alphaFraction < 1.0f) {
            val fadeSweepAngle = drawSweepAngle * alphaFraction
            val fraction = drawSweepAngle - fadeSweepAngle
            val newFadeStartAngle =
                (drawStartAngle + fraction) % 360f
            canvas.drawArc(
                arcBounds, newFadeStartAngle, fadeSweepAngle, false,
                paint
            )
        } else {
            canvas.drawArc(
                arcBounds, drawStartAngle, drawSweepAngle, false,
                paint
            )
        }
    }

    /**
     * Changes only the paint and does not redraw.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Only the arc's pixels are drawn and the rest stays transparent.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * With stroke 8 and bounds from 0 to 100, the arc rectangle runs from 4.5 to 95.5.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        arcBounds.left = bounds.left + strokeWidth / 2f + .5f
        arcBounds.right = bounds.right - strokeWidth / 2f - .5f
        arcBounds.top =
            bounds.top + strokeWidth / 2f + .5f
        arcBounds.bottom = bounds.bottom - strokeWidth / 2f - .5f
    }

    /**
     * Called when a grow ends. The arc started at rotation − baseAngle with length max; after
     * adding 360 − max and anchoring at the end, it starts at the same angle. For max 300,
     * baseAngle rises by 60.
     */
    fun completeSweepCycle() {
        sweepForward = false
        baseAngle += 360 - maxSweepAngle
    }

    /**
     * Does nothing if already running. running is set first because draw renders nothing while it
     * is false.
     */
    override fun start() {
        if (isRunning) return
        running = true
        startGrowing()
        rotationAnimator.start()
        sweepGrowAnimator.start()
        invalidateSelf()
    }

    /**
     * Clears running first so the next draw is blank. cancelAnimators then trips each cancel flag,
     * so no end callback chains another phase.
     */
    override fun stop() {
        if (!isRunning) return
        running = false
        cancelAnimators()
        invalidateSelf()
    }

    override fun isRunning(): Boolean {
        return running
    }

    /**
     * Each cancel fires the matching listener's onAnimationCancel and then onAnimationEnd.
     */
    fun cancelAnimators() {
        rotationAnimator.cancel()
        sweepGrowAnimator.cancel()
        sweepShrinkAnimator.cancel()
        fadeAnimator.cancel()
    }


    /**
     * ROUNDED maps to Paint.Cap.ROUND; NORMAL maps to Paint.Cap.BUTT.
     */
    enum class CapStyle {
        NORMAL, ROUNDED;
    }


    /**
     * init loads defaults from resources, so each setter called later overrides a default. Every
     * setter except setColor passes its value to SpinnerChecks before storing it, and each returns
     * the builder for chaining.
     */
    class Builder(context:Context) {

        private lateinit var colors:IntArray
        private var strokeWidth = 0f
        private var sweepSpeed = 0f
        private var rotationSpeed = 0f

        private var minSweepAngle = 0
        private var maxSweepAngle = 0
        private lateinit var capStyle:CapStyle

        private var rotationInterpolator:Interpolator = SpinnerAnimations.rotationInterpolator()
        private var sweepInterpolator:Interpolator = SpinnerAnimations.sweepInterpolator()

        init {
            applyDefaults(context)
        }


        fun build(): SpinnerDrawable {
            return SpinnerDrawable(
                colors,
                strokeWidth,
                sweepSpeed,
                rotationSpeed,
                minSweepAngle,
                maxSweepAngle,
                capStyle,
                rotationInterpolator,
                sweepInterpolator
            )
        }

        /**
         * Not passed to SpinnerChecks; with one color, the shrink phase never blends.
         */
        fun setColor(color: Int): Builder {
            colors = intArrayOf(color)

            return this
        }

        fun setColors(colors:IntArray):Builder {
            SpinnerChecks.instance.checkColors(colors)
            this.colors = colors

            return this
        }

        /**
         * Replaces the stroke, speeds, colors, angles and cap style, but leaves the interpolators
         * as they are.
         */
        fun applyDefaults(context: Context) {
            strokeWidth = context.resources.getDimension(R.dimen.spinner_stroke_width)
            sweepSpeed = 1.0f
            rotationSpeed = 1.0f
            colors = intArrayOf(ResourcesCompat.getColor(
                context.getResources(), R.color.spinner_color,
                context.getTheme()
            ))
            minSweepAngle = context.getResources()
                .getInteger(R.integer.min_sweep_angle)
            maxSweepAngle =
                context.getResources().getInteger(R.integer.max_sweep_angle)
            capStyle = CapStyle.ROUNDED
        }


        fun setMaxSweepAngle(maxSweepAngle: Int): Builder {
            SpinnerChecks.instance.checkAngle(maxSweepAngle)
            this.maxSweepAngle = maxSweepAngle
            return this
        }

        fun setMinSweepAngle(minSweepAngle: Int): Builder {
            SpinnerChecks.instance.checkAngle(minSweepAngle)
            this.minSweepAngle = minSweepAngle
            return this
        }

        fun setRotationSpeed(rotationSpeed: Float): Builder {
            SpinnerChecks.instance.checkSpeed(rotationSpeed)
            this.rotationSpeed = rotationSpeed
            return this
        }

        fun setStrokeWidth(strokeWidth: Float): Builder {
            SpinnerChecks.instance.checkValue(strokeWidth, "StrokeWidth")
            this.strokeWidth = strokeWidth
            return this
        }

        fun setSweepSpeed(sweepSpeed: Float): Builder {
            SpinnerChecks.instance.checkSpeed(sweepSpeed)
            this.sweepSpeed = sweepSpeed
            return this
        }

    }

}
