/*
 * Hosts a single note editor that is prefilled from the launching intent and hands the edited text
 * back as an activity result. onCreate inflates the binding, applies the hardware rendering setup
 * and then reads the extras. Both the back button and the system back press go through back(),
 * which echoes the incoming isResult flag and returns the trimmed text with RESULT_OK. Taps on the
 * header, root and bottom areas only hide the keyboard.
 */
package com.teldebex.noteai.ui.summary

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.EditSummaryActivityBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.utils.UIApplicationUtils

class EditSummaryActivity : BaseActivity() {

    private lateinit var binding: EditSummaryActivityBinding

    /**
     * Read from the intent and returned unchanged in back(), so the caller gets back the same flag
     * it sent.
     */
    var isResult = false
    var content = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditSummaryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run after the binding is inflated, since the branch for the listed older API levels
        // touches binding.editTextNote.
        setHardWareAndroid8() //hardware

        setUpView()
    }

    override fun onBackPressed() {
        back()
    }

    fun setUpView() {
        // A missing "content" extra comes back as null, and falls back to empty
        // text, so the editor is never left with a null value.
        content = intent.getStringExtra("content") ?: ""
        isResult = intent.getBooleanExtra("isResult", false)

        binding.editTextNote.setText(content)

        binding.btnBack.setOnClickListener {
            back()
        }
        binding.viewHeader.setOnClickListener {
            hideKeyboard()
        }
        binding.root.setOnClickListener {
            hideKeyboard()
        }
        binding.viewBottom.setOnClickListener {
            hideKeyboard()
        }
    }

    /**
     * Shared exit path for the back button and the system back press, so leaving this way always
     * delivers a result before the transition finish.
     */
    fun back() {
        hideKeyboard()
        var data = Intent()
        data.putExtra("isResult",isResult)
        // Leading and trailing whitespace is dropped, so an editor holding "  draft \n" returns
        // "draft"; a blank editor returns an empty string.
        data.putExtra("content",binding.editTextNote.text.toString().trim())
        // RESULT_OK is set on every exit through back(), even when the text was not changed.
        setResult(Activity.RESULT_OK, data)
        finishWithTransition()
    }

    override fun onResume() {
        super.onResume()
        // StatusBar
        if (AppPreference.darkthemes != 1 && AppPreference.darkthemes != -1
                    && isDarkMode(this))
            // True is passed only when darkthemes is neither 1 nor -1 and isDarkMode reports dark;
            // every other case passes false.
            UIApplicationUtils.transparentStatusBar(this,true)
        else
            UIApplicationUtils.transparentStatusBar(this,false)
    }

    /*
        API 23, 26 and 27 get a hardware layer on the note editor;
        all other versions enable hardware acceleration for the window.
     */
    fun setHardWareAndroid8() {
        if (Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O ||
            Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.M) {
            try {
                binding.editTextNote.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                Log.e("android", "<8")
            } catch (e: Exception) {
                // A failure to set the layer type is swallowed, leaving the editor on its default
                // layer.
                e.localizedMessage
            }
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }
    }

}
