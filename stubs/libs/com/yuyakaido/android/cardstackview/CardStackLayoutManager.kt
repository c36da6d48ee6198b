// Stand-in for CardStackView (com.yuyakaido.android:card-stack-view), which the registry here does not serve.
// Lays the items out as a stack and swipes the top card (finger drag or swipe()), telling the CardStackListener.
package com.yuyakaido.android.cardstackview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The top card is in front and up to visibleCount - 1 cards sit behind it, offset (translationInterval dp) and scaled
 * (scaleInterval) toward StackFrom. A finger drag (the RecyclerView's scrolling) moves the top card; released past
 * swipeThreshold in an allowed direction it flies out, otherwise it returns. swipe() flies it out as SwipeAnimationSetting says.
 */
class CardStackLayoutManager(private val context: Context, private val listener: CardStackListener) : RecyclerView.LayoutManager() {

    private var stackFrom = StackFrom.None
    private var visibleCount = 3
    private var translationInterval = 8f
    private var scaleInterval = 0.95f
    private var swipeThreshold = 0.3f
    private var maxDegree = 20f
    private var directions: List<Direction> = Direction.HORIZONTAL
    private var canScrollHorizontal = true
    private var canScrollVertical = true
    private var overlayInterpolator: Interpolator = LinearInterpolator()
    private var swipeAnimationSetting = SwipeAnimationSetting.Builder().build()

    /** Position of the card in front; equals the item count once every card is swiped. */
    var topPosition = 0
        private set

    private var dragX = 0f
    private var dragY = 0f
    private var animator: ValueAnimator? = null
    private var announceTop = true
    private var recyclerView: RecyclerView? = null

    fun setStackFrom(stackFrom: StackFrom) { this.stackFrom = stackFrom; requestLayout() }
    fun setVisibleCount(visibleCount: Int) { require(visibleCount >= 1); this.visibleCount = visibleCount; requestLayout() }
    fun setTranslationInterval(translationInterval: Float) { require(translationInterval >= 0f); this.translationInterval = translationInterval; requestLayout() }
    fun setScaleInterval(scaleInterval: Float) { require(scaleInterval >= 0f); this.scaleInterval = scaleInterval; requestLayout() }
    fun setSwipeThreshold(swipeThreshold: Float) { require(swipeThreshold in 0f..1f); this.swipeThreshold = swipeThreshold }
    fun setMaxDegree(maxDegree: Float) { require(maxDegree in -360f..360f); this.maxDegree = maxDegree }
    fun setDirections(directions: List<Direction>) { this.directions = directions }
    fun setCanScrollHorizontal(canScrollHorizontal: Boolean) { this.canScrollHorizontal = canScrollHorizontal }
    fun setCanScrollVertical(canScrollVertical: Boolean) { this.canScrollVertical = canScrollVertical }
    fun setSwipeableMethod(swipeableMethod: SwipeableMethod) {}
    fun setOverlayInterpolator(overlayInterpolator: Interpolator) { this.overlayInterpolator = overlayInterpolator }
    fun setSwipeAnimationSetting(swipeAnimationSetting: SwipeAnimationSetting) { this.swipeAnimationSetting = swipeAnimationSetting }

    val topView: View? get() = findViewByPosition(topPosition)

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun isAutoMeasureEnabled() = true

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        animator?.cancel()
        recyclerView = null
    }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        topPosition = 0
        dragX = 0f
        dragY = 0f
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        topPosition = topPosition.coerceIn(0, state.itemCount)
        val last = min(topPosition + visibleCount, state.itemCount) - 1
        // Back to front, so the top card is added last and drawn over the others.
        for (position in last downTo topPosition) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            layoutDecoratedWithMargins(view, paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        }
        placeCards()
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        if (announceTop) {
            topView?.let { announceTop = false; listener.onCardAppeared(it, topPosition) }
        }
    }

    // The top card follows the drag; the cards behind move one step forward as the drag grows.
    private fun placeCards() {
        val progress = overlayInterpolator.getInterpolation(ratio())
        val density = context.resources.displayMetrics.density
        for (i in 0 until childCount) {
            val view = getChildAt(i) ?: continue
            val index = getPosition(view) - topPosition
            if (index == 0) {
                view.translationX = dragX
                view.translationY = dragY
                view.rotation = if (width == 0) 0f else (maxDegree * dragX / width).coerceIn(-abs(maxDegree), abs(maxDegree))
                view.scaleX = 1f
                view.scaleY = 1f
                continue
            }
            val step = if (index == visibleCount - 1) index.toFloat() else index - progress
            val scale = 1f - step * (1f - scaleInterval)
            val offset = step * translationInterval * density
            view.rotation = 0f
            view.scaleX = scale
            view.scaleY = scale
            view.translationX = 0f
            view.translationY = if (stackFrom == StackFrom.Bottom) offset else 0f
        }
    }

    private fun direction(): Direction =
        if (abs(dragX) >= abs(dragY)) (if (dragX < 0) Direction.Left else Direction.Right)
        else (if (dragY < 0) Direction.Top else Direction.Bottom)

    private fun ratio(): Float {
        val rx = if (width == 0) 0f else abs(dragX) / width
        val ry = if (height == 0) 0f else abs(dragY) / height
        return min(1f, max(rx, ry))
    }

    private fun dragged() {
        placeCards()
        if (dragX != 0f || dragY != 0f) listener.onCardDragging(direction(), ratio())
    }

    // ---- manual swipe: the RecyclerView's scrolling drags the top card ----

    private fun canDrag() = animator == null && topPosition < itemCount

    override fun canScrollHorizontally() = canScrollHorizontal && canDrag()
    override fun canScrollVertically() = canScrollVertical && canDrag()

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (!canDrag()) return 0
        dragX -= dx
        dragged()
        return dx
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (!canDrag()) return 0
        dragY -= dy
        dragged()
        return dy
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            // A fling after the finger lifts is not a scroll here: stop it, which settles the card (IDLE).
            RecyclerView.SCROLL_STATE_SETTLING -> recyclerView?.stopScroll()
            RecyclerView.SCROLL_STATE_IDLE -> if (animator == null && (dragX != 0f || dragY != 0f)) release()
        }
    }

    private fun release() {
        val direction = direction()
        if (ratio() >= swipeThreshold && direction in directions) {
            swipeOut(direction, Duration.Normal.duration, DecelerateInterpolator())
        } else {
            animateTo(0f, 0f, Duration.Normal.duration, DecelerateInterpolator()) { listener.onCardCanceled() }
        }
    }

    // ---- automatic swipe ----

    internal fun swipeTopCard() {
        if (animator != null || topPosition >= itemCount) return
        val setting = swipeAnimationSetting
        swipeOut(setting.direction, setting.duration, setting.interpolator)
    }

    private fun offscreenX(direction: Direction) = when (direction) {
        Direction.Left -> -width * 1.5f
        Direction.Right -> width * 1.5f
        else -> dragX
    }

    private fun offscreenY(direction: Direction) = when (direction) {
        Direction.Top -> -height * 1.5f
        Direction.Bottom -> height * 1.5f
        else -> dragY
    }

    private fun swipeOut(direction: Direction, duration: Int, interpolator: Interpolator) {
        val view = topView ?: return
        val position = topPosition
        animateTo(offscreenX(direction), offscreenY(direction), duration, interpolator) {
            topPosition = position + 1
            dragX = 0f
            dragY = 0f
            announceTop = true
            listener.onCardDisappeared(view, position)
            listener.onCardSwiped(direction)
            requestLayout()
        }
    }

    private fun animateTo(x: Float, y: Float, duration: Int, interpolator: Interpolator, onEnd: () -> Unit) {
        val fromX = dragX
        val fromY = dragY
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration.toLong()
            this.interpolator = interpolator
            addUpdateListener {
                val f = it.animatedValue as Float
                dragX = fromX + (x - fromX) * f
                dragY = fromY + (y - fromY) * f
                dragged()
            }
            addListener(object : AnimatorListenerAdapter() {
                private var canceled = false
                override fun onAnimationCancel(animation: Animator) { canceled = true }
                override fun onAnimationEnd(animation: Animator) {
                    animator = null
                    if (!canceled) onEnd()
                }
            })
            start()
        }
    }
}
