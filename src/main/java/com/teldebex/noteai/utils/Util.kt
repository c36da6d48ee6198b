/*
 * Android view, sizing, file and device helpers as top-level functions and extensions. The
 * animated setters chain fadOutAnimation, a content swap and fadInAnimation through end-action
 * callbacks. The view is therefore hidden before the change and fully opaque after it. The click
 * and scroll listeners keep their state inside the listener object or a captured local, so every
 * call installs state of its own.
 */
package com.teldebex.noteai.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.webkit.WebViewCompat
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.UUID
import kotlin.random.Random
import kotlin.text.Charsets.UTF_8

/**
 * Fade the view to invisible/visible.
 * Using [Fade] animation.
 */
fun View.fadeVisibility(visibility: Int, duration: Long = 500) {
    val transition: Transition = Fade()
    transition.duration = duration
    transition.addTarget(this)
    // The parent must be a ViewGroup, or the cast throws; the fade covers only this view.
    TransitionManager.beginDelayedTransition(parent as ViewGroup, transition)
    setVisibility(visibility)
}

@ColorInt
fun Context.getColorCompat(@ColorRes color: Int) = ContextCompat.getColor(this, color)

fun TextView.setTextColorRes(@ColorRes color: Int) =
    setTextColor(context.getColorCompat(color))

fun ImageView.setImageAnimation(
    @DrawableRes image: Int,
    duration: Long = 300,
    completion: (() -> Unit)? = null
) = fadOutAnimation(duration) {
    setImageResource(image)
    fadInAnimation(duration) { completion?.invoke() }
}

fun TextView.setTextAnimation(
    text: String,
    duration: Long = 300,
    completion: (() -> Unit)? = null
) = fadOutAnimation(duration) {
    setText(text)
    fadInAnimation(duration) { completion?.invoke() }
}

fun View.fadOutAnimation(
    duration: Long = 300,
    visibility: Int = View.INVISIBLE,
    completion: (() -> Unit)? = null
) {
    // Visibility is changed only in the end action, after alpha has reached 0.
    animate().alpha(0f).setDuration(duration).withEndAction {
        this.visibility = visibility
        completion?.invoke()
    }
}

fun View.fadInAnimation(duration: Long = 300, completion: (() -> Unit)? = null) {
    // Alpha is reset first so the view starts from transparent rather than from its previous
    // alpha.
    this.alpha = 0f
    this.visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).withEndAction {
        completion?.invoke()
    }
}

fun View.singleClick(debounceTime: Long = 500L, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // A click is ignored while less than debounceTime has passed since the last accepted
            // one. With 500 ms, clicks at 1000, 1300 and 1600 run, are skipped and run.
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action()

            // Recorded after the action returns, so time spent in the action counts toward the
            // window.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun Activity.screenSize(): DisplayMetrics {
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics
}

fun RecyclerView.addOnScrollHiddenView(
    hiddenView: View,
    translationX: Float = 0.0f,
    translationY: Float = 0.0f,
    duration: Long = 200
) {
    var isViewShown = true
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            // Downward scrolling hides the view and upward scrolling shows it again. The flag
            // limits this to one visibility change per direction switch.
            if (dy > 0 && isViewShown) {
                isViewShown = false
                hiddenView.visibility = View.INVISIBLE
            } else if (dy < 0 && !isViewShown) {
                isViewShown = true
                hiddenView.visibility = View.VISIBLE
            }
        }
    })
}

fun dpToPx(dp: Int, context: Context): Float {
    val displayMetrics = context.resources.displayMetrics
    return (dp * displayMetrics.density)
}

fun convertDpToInt(dpValue: Float, context: Context):Int {
    val density = context.resources.displayMetrics.density
    return (dpValue * density).toInt()
}

fun dp2px(context: Context, dp: Float): Float {
    val scale: Float = context.resources.displayMetrics.density
    // The added 0.5 rounds when the caller truncates. At density 2.0, 10 dp gives 20.5 here, 20.0
    // from dpToPx and 20 from convertDpToInt.
    return dp * scale + 0.5f
}

fun getFileFromUri(context: Context, uri: Uri): File? {
    try {
        val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
        // Every call writes to the same cache file, overwriting the previous copy. If
        // openInputStream returns null, the copy is skipped and an empty file is returned.
        val tempFile = File(context.cacheDir, "temp_file")
        inputStream.use { input ->
            FileOutputStream(tempFile).use { outputStream ->
                input?.copyTo(outputStream)
            }
        }

        return tempFile
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

@ColorInt
fun getThemeColor(context: Context, @AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    val theme = context.theme
    theme.resolveAttribute(attr, typedValue, true)
    // When resolveRefs is true, references are followed to the final value. If the attribute
    // cannot be resolved, data keeps its default.
    return typedValue.data
}

fun getDeviceUUID(context: Context): String {
    val androidID = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID)
   // A name-based UUID, so the same ANDROID_ID always gives the same string. A null ID throws
   // here.
   return UUID.nameUUIDFromBytes(androidID!!.toByteArray(UTF_8)).toString()
}

fun hideKeyboard(activity: FragmentActivity) {
    ContextCompat.getSystemService(activity, InputMethodManager::class.java)?.apply {
        hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
    }
}

fun showToast(text: String, activity: FragmentActivity) {
    Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
}

fun Fragment.safeWithActivity(action: Activity.() -> Unit) {
    activity?.let { activity ->
        if (isAdded && activity.isFinishing.not() && activity.isDestroyed.not()) {
            activity.action()
        }
    }
}

fun isWebViewAvailable(context: Context): Boolean {
    return try {
        WebViewCompat.getCurrentWebViewPackage(context)
        // Constructing a WebView throws when no usable WebView provider exists, and every
        // Throwable maps to false.
        WebView(context)
        true
    } catch (e: Throwable) {
        return false
    }
}

fun generateFakeWaveform(durationMs: Long, samplesPerSecond: Int = 5): IntArray {
    // Integer division drops partial seconds, so 2500 ms at 5 per second gives 10 samples.
    // Anything under 1000 ms gives an empty array; values fall in 200 to 999.
    val totalSamples = (durationMs / 1000 * samplesPerSecond).toInt()
    val random = Random(System.currentTimeMillis())
    return IntArray(totalSamples) { random.nextInt(200, 1000) }
}
