/*
 * Slides a row's main view sideways with ViewDragHelper to uncover a second view behind it.
 * Touches pass through onInterceptTouchEvent and onTouchEvent to dragHelper, whose callback clamps
 * the drag to the hidden view's width. On release, the callback settles the main view fully open
 * or closed, and computeScroll runs the animation. mainOffset is shared by the callback, onLayout
 * and close. onLayout reapplies it after each layout pass, and updateState turns it into onOpened
 * and onClosed calls once the view comes to rest.
 */
package com.teldebex.noteai.ui.historyConversation.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import com.teldebex.noteai.R
import kotlin.math.abs

/**
 * A row whose main view (second child) slides aside to reveal the view behind it (first child),
 * such as a delete button. dragEdge says which side the hidden view sits on; in mode same_level
 * the hidden view slides in with the main view, otherwise it stays put under it.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * onSlide gets the fraction uncovered, from 0 to 1. onOpened and onClosed fire once per change
     * of state.
     */
    interface SwipeListener {
        fun onClosed(view: SwipeRevealLayout)
        fun onOpened(view: SwipeRevealLayout)
        fun onSlide(view: SwipeRevealLayout, slideOffset: Float)
    }

    private var mainView: View? = null
    private var secondaryView: View? = null
    private var swipeListener: SwipeListener? = null

    private var dragEdge = DRAG_EDGE_RIGHT
    private var mode = MODE_NORMAL
    // px per second; a release faster than this opens or closes whatever the distance
    private val flingVelocity = 300 * resources.displayMetrics.density
    // px moved sideways before the parent (the list) may no longer scroll
    private val minDistRequestDisallowParent = resources.displayMetrics.density.toInt()

    // where the main view rests when closed, and how far it is moved from there
    private var mainRestLeft = 0
    /**
     * How far the main view sits from mainRestLeft. It is negative while the right edge is open
     * and survives relayouts.
     */
    private var mainOffset = 0
    /**
     * The last state reported to the listener, so a repeated rest at the same position reports
     * nothing.
     */
    private var isOpened = false
    private var downX = 0f

    private val dragHelper: ViewDragHelper

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SwipeRevealLayout)
            // Without the attributes, the hidden view is on the right and stays put under the main
            // view.
            dragEdge = a.getInteger(R.styleable.SwipeRevealLayout_dragEdge, DRAG_EDGE_RIGHT)
            mode = a.getInteger(R.styleable.SwipeRevealLayout_mode, MODE_NORMAL)
            a.recycle()
        }
        dragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                // Dragging the hidden view drags the row too.
                if (child == secondaryView) {
                    // Hands the drag to the main view and returns false, so the hidden view itself
                    // never moves by dragging.
                    mainView?.let { dragHelper.captureChildView(it, pointerId) }
                    return false
                }
                return child == mainView
            }

            override fun getViewHorizontalDragRange(child: View): Int = revealWidth()

            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                // Example: with the right edge and a 120 px hidden view resting at 0, openOffset
                // is -120 and left is clamped to -120..0. With the left edge the range is 0..120.
                return left.coerceIn(mainRestLeft + openOffset().coerceAtMost(0), mainRestLeft + openOffset().coerceAtLeast(0))
            }

            // Returns the current top, so the row never moves vertically.
            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = child.top

            override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
                mainOffset = left - mainRestLeft
                if (mode == MODE_SAME_LEVEL) {
                    // Moves the hidden view by the same step so that it travels beside the main
                    // view.
                    secondaryView?.offsetLeftAndRight(dx)
                }
                // Skips the fraction while there is no hidden width, which avoids dividing by
                // zero.
                if (revealWidth() > 0) {
                    swipeListener?.onSlide(this@SwipeRevealLayout, abs(mainOffset).toFloat() / revealWidth())
                }
                invalidate()
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                // velocity toward the open side, positive when opening
                val openingVelocity = if (dragEdge == DRAG_EDGE_RIGHT) -xvel else xvel
                // A fast release decides by its direction alone. Otherwise the row opens past half
                // the width: with 120 px, releasing at an offset of -70 opens it, because 70 is
                // more than 60.
                val open = when {
                    openingVelocity > flingVelocity -> true
                    openingVelocity < -flingVelocity -> false
                    else -> abs(mainOffset) > revealWidth() / 2
                }
                dragHelper.settleCapturedViewAt(mainRestLeft + if (open) openOffset() else 0, releasedChild.top)
                // Starts the computeScroll loop that moves the view to the settle target.
                postInvalidateOnAnimation()
            }

            override fun onViewDragStateChanged(state: Int) {
                if (state == ViewDragHelper.STATE_IDLE) {
                    // State is checked only once movement stops, so a half-open drag reports
                    // neither opened nor closed.
                    updateState()
                }
            }
        })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child order matters: the first child is the hidden view and the second the main view;
        // with one child nothing can be revealed.
        if (childCount >= 2) {
            secondaryView = getChildAt(0)
            mainView = getChildAt(1)
        } else if (childCount == 1) {
            mainView = getChildAt(0)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val main = mainView ?: return
        // super.onLayout has just put the main view back at its rest place, so the saved offset is
        // applied again to keep an open row open.
        mainRestLeft = main.left
        main.offsetLeftAndRight(mainOffset)
        val secondary = secondaryView ?: return
        val w = secondary.measuredWidth
        // In same-level mode the hidden view starts just outside the main view on the drag side.
        // Otherwise it is pinned inside the padding on that side.
        val secondaryLeft = when {
            mode == MODE_SAME_LEVEL && dragEdge == DRAG_EDGE_RIGHT -> main.right
            mode == MODE_SAME_LEVEL -> main.left - w
            dragEdge == DRAG_EDGE_RIGHT -> width - paddingRight - w
            else -> paddingLeft
        }
        // Only the horizontal placement changes; top and bottom stay where the FrameLayout put
        // them.
        secondary.layout(secondaryLeft, secondary.top, secondaryLeft + w, secondary.bottom)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = ev.x
        } else if (ev.actionMasked == MotionEvent.ACTION_MOVE && abs(ev.x - downX) > minDistRequestDisallowParent) {
            // After about one dp of horizontal movement, the list can no longer take the gesture
            // for scrolling.
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Returns true so the rest of the gesture keeps coming here.
        return true
    }

    override fun computeScroll() {
        // Keeps posting frames until the settle animation ends.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation()
        }
    }

    fun setSwipeListener(listener: SwipeListener?) {
        swipeListener = listener
    }

    fun close(animation: Boolean) {
        val main = mainView ?: return
        // Before the first layout there is nothing to animate, so the row jumps closed.
        if (animation && isLaidOut) {
            dragHelper.smoothSlideViewTo(main, mainRestLeft, main.top)
            postInvalidateOnAnimation()
        } else {
            // Stops any running settle. The reset offset only takes effect at the requested
            // layout, and updateState reports the close right away.
            dragHelper.abort()
            mainOffset = 0
            requestLayout()
            updateState()
        }
    }

    private fun updateState() {
        if (mainOffset == 0 && isOpened) {
            isOpened = false
            swipeListener?.onClosed(this)
        } else if (mainOffset != 0 && mainOffset == openOffset() && !isOpened) {
            isOpened = true
            swipeListener?.onOpened(this)
        }
    }

    /**
     * Zero before layout or without a hidden view, which also leaves a drag range of zero.
     */
    private fun revealWidth(): Int = secondaryView?.width ?: 0

    // the main view's move when fully open: leftwards for the right edge
    private fun openOffset(): Int = if (dragEdge == DRAG_EDGE_RIGHT) -revealWidth() else revealWidth()

    companion object {
        // values of the dragEdge and mode attributes
        const val DRAG_EDGE_RIGHT = 2
        const val MODE_NORMAL = 0
        const val MODE_SAME_LEVEL = 1
    }
}
