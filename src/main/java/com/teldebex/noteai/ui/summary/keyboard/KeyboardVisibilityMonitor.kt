/*
 * Reports soft-keyboard height and open/closed changes for an activity by using a zero-width,
 * full-height popup whose window the keyboard resizes. Once the activity is resumed, the popup is
 * shown over the content view, and a global layout listener measures how far the popup's visible
 * frame falls short of the root view, minus the navigation bar inset. notifyHeightChanged turns
 * that height into a KeyboardChange and hands it to the callback, skipping early or repeated
 * events as the settings say. close runs on ON_DESTROY, removing the listener and dismissing the
 * popup.
 */
package com.teldebex.noteai.ui.summary.keyboard

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope

class KeyboardVisibilityMonitor(owner: LifecycleOwner, @JvmField val activity: AppCompatActivity, @JvmField val onChangeCallback: (KeyboardChange) -> Unit) : PopupWindow(activity), LifecycleObserver {

    @JvmField val keyboardObservableSettings = KeyboardObservableSettings()
    /**
     * Counts every layout event; the first two are dropped unless notifyInitialLayouts is set.
     */
    @JvmField var callCount = 0
    /**
     * Last state handed to the callback; null until the first delivery.
     */
    @JvmField var lastState: KeyboardChange? = null
    @JvmField var pending = false

    // The popup is resized by the keyboard, so what it no longer covers above the navigation
    // bar is the keyboard.
    @JvmField val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        contentLayout?.getWindowVisibleDisplayFrame(rect)
        val navigationBar = ViewCompat.getRootWindowInsets(contentView)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        notifyHeightChanged(contentView.rootView.height - rect.bottom - navigationBar)
    }
    @JvmField val contentLayout: FrameLayout? = FrameLayout(activity).apply {
        layoutParams =
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
    }
    @JvmField val contentView: View = activity.findViewById(android.R.id.content)


    fun notifyHeightChanged(height: Int) {
        // The lock on the settings object keeps callCount and lastState consistent across
        // concurrent calls.
        synchronized(keyboardObservableSettings) {
            callCount ++

            if (callCount <= 2 && !keyboardObservableSettings.notifyInitialLayouts) {
                return // 初期化時の最初の2回のイベントを無視する
            }

            // Example: a root height of 2400, rect.bottom of 1500 and a navigation bar of 120 give
            // 780, so the keyboard counts as open; zero or negative heights become 0 and closed.
            val isOpen = height > 0
            val state = KeyboardChange(height = if (height > 0) height else 0, isOpened = isOpen)
            if (lastState?.isOpened == isOpen) {

                // With deferFirstMatchingState off, a state whose open flag matches the last one
                // is still delivered, for example as a new height. With it on, such a state is
                // swallowed because lastState is non-null here.
                val lastInCallbackState = if (keyboardObservableSettings.deferFirstMatchingState) lastState else null
                if (lastInCallbackState == null) {
                    lastState = state
                    onChangeCallback.invoke(state)
                }

            } else {
                lastState = state
                onChangeCallback.invoke(state)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun close() {
        val layout = contentLayout
        if (layout != null) {
            val viewTreeObserver = layout.viewTreeObserver
            viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
        dismiss()
    }

    companion object {
        const val NO_MODE = 0
    }

    init {
        setContentView(contentLayout)
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        // Zero width keeps the popup out of sight, while full height lets the keyboard resize it.
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        owner.lifecycle.addObserver(this)
        owner.lifecycleScope.launchWhenResumed {
            // Shown once the activity's window is attached; from then on the listener follows
            // the popup's layouts.
            contentView.post {
                // Skips a second show and any activity that is finishing or destroyed, since its
                // window can no longer host a popup.
                if (!isShowing && !activity.isFinishing && !activity.isDestroyed) {
                    showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0)
                    // The listener is attached only after showing, so it reacts to layouts of the
                    // shown popup.
                    contentLayout?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
                }
            }
        }
    }




}
