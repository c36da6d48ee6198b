// Stand-in for CardStackView (com.yuyakaido.android:card-stack-view), which the registry here does not serve.
// Swipe directions, durations, stack placement and the swipe animation setting.
package com.yuyakaido.android.cardstackview

import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator

enum class Direction {
    Left, Right, Top, Bottom;

    companion object {
        @JvmField val HORIZONTAL: List<Direction> = listOf(Left, Right)
        @JvmField val FREEDOM: List<Direction> = listOf(Left, Right, Top, Bottom)
    }
}

enum class Duration(val duration: Int) { Normal(200) }

/** Where the cards behind the top one peek out. */
enum class StackFrom { None, Bottom }

enum class SwipeableMethod { AutomaticAndManual }

class SwipeAnimationSetting private constructor(val direction: Direction, val duration: Int, val interpolator: Interpolator) {
    class Builder {
        private var direction = Direction.Right
        private var duration = Duration.Normal.duration
        private var interpolator: Interpolator = AccelerateInterpolator()

        fun setDirection(direction: Direction): Builder = apply { this.direction = direction }
        fun setDuration(duration: Int): Builder = apply { this.duration = duration }
        fun setInterpolator(interpolator: Interpolator): Builder = apply { this.interpolator = interpolator }
        fun build() = SwipeAnimationSetting(direction, duration, interpolator)
    }
}
