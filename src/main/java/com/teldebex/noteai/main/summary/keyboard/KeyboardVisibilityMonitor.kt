package com.teldebex.noteai.main.summary.keyboard

import android.widget.FrameLayout
import android.widget.PopupWindow
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import keyboardobserver.KeyboardLayoutListener
import keyboardobserver.KeyboardObservableSettings
import keyboardobserver.KeyboardState
import keyboardobserver.ResumedKeyboardTask

/**
 * Monitor han dung de theo doi su thay doi cua hien thi ban phim
 */
class KeyboardVisibilityMonitor(
    lifecycleOwner: LifecycleOwner,
    val activity: AppCompatActivity,
    val onChangeCallback: (keyboardState: KeyboardState) -> Unit
) : PopupWindow(activity), LifecycleObserver {

    // Cac tinh chinh dung de theo doi
    val settings = KeyboardObservableSettings()

    // Phan layout hien hien thi
    val frameLayout: FrameLayout

    // Noi dung goc cua activity
    val activityContent: View

    /**
     * Counts every dispatch, including skipped ones, and is never reset.
     */
    var layoutCount = Companion.DEFAULT_VALUE

    var keyboardOpen = false

    var lastState: KeyboardState? = null

    // Obzeverble de ket noi
    val layoutListener = KeyboardLayoutListener(this)

    init {
        // Cau hinh lai layout
        frameLayout = FrameLayout(activity)
        frameLayout.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        contentView = frameLayout
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or  // Ban phim luon hien thi
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE // Thay doi linh hoat kich thu layout
        inputMethodMode = INPUT_METHOD_NEEDED // Kich hoat loai nhap tu ban phim
        // Zero width keeps the popup from covering anything. Full height with the resize mode lets
        // its layout shrink when the keyboard opens.
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        activityContent = activity.findViewById(android.R.id.content)
        // Registered so that close runs on ON_DESTROY.
        lifecycleOwner.lifecycle.addObserver(this)

        // Task kich hoat mo hinh nay
        val coroutineScope = lifecycleOwner.lifecycleScope
        coroutineScope.launchWhenResumed(ResumedKeyboardTask(this, null))
    }

    // Tinh trang thai ban phim tu chieu cao va bao cho callback khi can
    fun dispatchKeyboardHeight(keyboardHeight: Int) {
        // Lock on settings so layoutCount and lastState change together if calls come from more
        // than one thread.
        synchronized(settings) {
            // With limitEvents off, calls 1 and 2 are dropped and call 3 is the first reported.
            layoutCount++
            if (layoutCount <= 2 && !settings.limitEvents) {
                // Bo qua lan 1 va 2 phat su kien
                return
            }

            // Neu chieu cao lớn hon nghĩa là banphim dang mở
            var keyboardState: KeyboardState
            // Zero or negative height counts as closed and is reported as height 0.
            if (keyboardHeight > 0) {
                keyboardState = KeyboardState(true, keyboardHeight)
            } else {
                keyboardState = KeyboardState(false, 0)
            }
            // With checkDirection off, every call is reported, e.g. open at 300 then open at 320.
            lastState?.let {
                // Trang thai mo/dong trung voi lan truoc va co bat checkDirection thi bo qua
                if (it.isOpen == keyboardState.isOpen && settings.checkDirection) {
                    return
                }
            }
            // Updated only when the callback fires, so a skipped state never becomes the one
            // compared next.
            lastState = keyboardState
            onChangeCallback(keyboardState)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun close() {
        // The listener is removed before the popup is dismissed.
        frameLayout.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        dismiss()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
