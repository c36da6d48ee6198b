/*
 * Shows a non-cancelable progress dialog whose Lottie animation and caption switch between
 * loading, success and error states. Each show method checks allowShow and commits the fragment
 * through show. It then waits 200 ms on the main looper before touching the views, because they
 * are looked up only in onViewCreated, after the asynchronous show transaction runs. The success
 * and error variants also schedule their own dismissal, while the loading variants stay up until
 * hide is called.
 */
package com.teldebex.noteai.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.LoadingLayoutBinding

class LoadingDialog : DialogFragment() {
    /**
     * Filled in onViewCreated and null until then; it is read with safe calls, so a delayed update
     * that runs too early changes nothing.
     */
    private var viewLottie: LottieAnimationView? = null
    private var txtDescription: TextView? = null
    private var _binding: LoadingLayoutBinding? = null
    /**
     * Caption applied when the view is created and again by showLoadingSearchDevice, so it must be
     * set before showing to appear.
     */
    var title = "Connecting..."

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = LayoutInflater.from(context).inflate(R.layout.loading_layout, container)
        // Blocks back presses and outside taps from closing the dialog, so it closes only through
        // hide or the timed dismissals.
        dialog?.setCancelable(false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLottie = view.findViewById(R.id.viewLottie)
        txtDescription = view.findViewById(R.id.txtDescription)
        txtDescription?.text = title
    }

    fun showLoading(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager)) {
            show(fragmentManager, "")
            // The 200 ms wait lets the show transaction create the view first, and after it the
            // caption changes from title to Progressing...
            Handler(Looper.getMainLooper()).postDelayed({
                viewLottie?.setAnimation(R.raw.ani_loading)
                viewLottie?.playAnimation()
                txtDescription?.text = "Progressing..."
            }, 200)
        }
    }

    fun showLoadingSearchDevice(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager)) {
            show(fragmentManager, "")
            Handler(Looper.getMainLooper()).postDelayed({
                viewLottie?.setAnimation(R.raw.ani_loading)
                viewLottie?.playAnimation()
                txtDescription?.text = title
            }, 200)

        }
    }

    fun showSuccess(fragmentManager: FragmentManager, duration: Long = 2500) {
        if (allowShow(fragmentManager)) {
            show(fragmentManager, "")
            Handler(Looper.getMainLooper()).postDelayed({
                viewLottie?.setAnimation(R.raw.ani_done)
                viewLottie?.playAnimation()
                txtDescription?.text = ""
            }, 200)

            // Dismisses after duration ms, 2500 by default; launchWhenResumed holds the dismissal
            // until the fragment is resumed if it is in the background.
            Handler(Looper.getMainLooper()).postDelayed({
                lifecycleScope.launchWhenResumed {
                    dismissAllowingStateLoss()
                }
            }, duration)
        }
    }

    fun showError(fragmentManager: FragmentManager, duration: Long = 2500) {
        if (allowShow(fragmentManager)) {
            show(fragmentManager, "")
            Handler(Looper.getMainLooper()).postDelayed({
                viewLottie?.setAnimation(R.raw.ani_error)
                viewLottie?.playAnimation()
                txtDescription?.text = ""
            }, 200)

            Handler(Looper.getMainLooper()).postDelayed({
                lifecycleScope.launchWhenResumed {
                    dismissAllowingStateLoss()
                }
            }, duration)
        }
    }

    /**
     * Shows only when this instance is not yet added and has no dialog, and the manager is neither
     * destroyed nor past saving state, where show would throw on commit.
     */
    private fun allowShow(fragmentManager: FragmentManager): Boolean {
        return !this.isAdded && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved && this.dialog == null
    }

    fun hide() {
        if (this.isAdded) dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(): LoadingDialog {
            return LoadingDialog()
        }
    }
}
