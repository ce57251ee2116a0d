package viewutils

/** Argument checks of the SpinnerDrawable builder; each throws IllegalArgumentException. */
class SpinnerChecks private constructor() {

    /** At least one colour is needed. */
    fun checkColors(colors: IntArray?) {
        if (colors == null || colors.isEmpty()) {
            throw IllegalArgumentException("You must provide at least 1 color")
        }
    }

    /** An angle lies within 0..360. */
    fun checkAngle(angle: Int) {
        if (angle < 0 || angle > 360) {
            throw IllegalArgumentException("Illegal angle $angle: must be >=0 and <= 360")
        }
    }

    /** A speed is above 0. */
    fun checkSpeed(speed: Float) {
        if (speed <= 0f) {
            throw IllegalArgumentException("Speed must be > 0")
        }
    }

    /** A value named [name] is 0 or more. */
    fun checkValue(value: Float, name: String) {
        if (value < 0f) {
            throw IllegalArgumentException("$name $value must be positive")
        }
    }

    companion object {
        @JvmField
        val instance = SpinnerChecks()
    }
}
