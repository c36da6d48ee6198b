/*
 * Shows an editable copy of the text passed in the "content" extra and returns the trimmed edit as
 * the activity result. onCreate checks that four required child views exist, builds
 * EditSummaryBinding from them, sets hardware acceleration by API level, fills the EditText and
 * attaches click listeners tagged 0 to 3. Pressing back goes through finishWithResult, which sends
 * the text back with RESULT_OK and echoes the incoming isResult flag. onResume picks status bar
 * flags from the saved theme and the system dark mode.
 */
package com.teldebex.noteai.main.summary

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.AppPreference
import editbinding.EditSummaryBinding
import summaryui.ActivityClickListener

class EditSummaryActivity : BaseActivity() {
    /**
     * Assigned in onCreate; reading it earlier, for example through finishWithResult, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: EditSummaryBinding

    var isResult = false
    /**
     * Both are filled from the launching intent in onCreate, and isResult is passed back unchanged
     * in the result.
     */
    var content = ""

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492950, null, false)

        // Loi khi layout thieu view bat buoc
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A missing required view throws NullPointerException naming its resource, so a layout
        // mismatch fails at creation.
        val backButton = ViewBindings.findChildViewById<ImageButton>(view, 2131296424)
            ?: throw missingView(2131296424)
        val contentEditText = ViewBindings.findChildViewById<EditText>(view, 2131296656)
            ?: throw missingView(2131296656)
        val divider = ViewBindings.findChildViewById<View>(view, 2131297343)
            ?: throw missingView(2131297343)
        val saveLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131297368)
            ?: throw missingView(2131297368)
        binding = EditSummaryBinding(view as ConstraintLayout, backButton, contentEditText, divider, saveLayout)
        setContentView(binding.root)

        // On API 23, 26 and 27 only the EditText gets a hardware layer, and any exception is
        // swallowed so the screen still opens. On every other level the whole window is flagged as
        // hardware accelerated.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            try {
                binding.contentEditText.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            } catch (e: Exception) {
                e.localizedMessage
            }
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }

        // A missing extra yields an empty string and false, so setText never receives null.
        content = intent.getStringExtra("content") ?: ""
        isResult = intent.getBooleanExtra("isResult", false)

        binding.contentEditText.setText(content)

        binding.apply {
            // The integer tells ActivityClickListener which view was tapped: 0 back, 1 save, 2
            // root, 3 divider.
            backButton.setOnClickListener(ActivityClickListener(this@EditSummaryActivity, 0))
            saveLayout.setOnClickListener(ActivityClickListener(this@EditSummaryActivity, 1))
            root.setOnClickListener(ActivityClickListener(this@EditSummaryActivity, 2))
            divider.setOnClickListener(ActivityClickListener(this@EditSummaryActivity, 3))
        }
    }

    override fun onResume() {
        super.onResume()
        if (!(AppPreference.darkthemes == 1 || AppPreference.darkthemes == -1) && isSystemDarkMode(
                this
            )
        ) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = 0
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    fun finishWithResult() {
        hideKeyboard()
        val returnIntent = Intent()
        returnIntent.putExtra("isResult", isResult)
        // The text is trimmed, so " note " comes back as "note". setResult runs before finish so
        // that the result is delivered.
        returnIntent.putExtra("content", binding.contentEditText.text.toString().trim())
        setResult(RESULT_OK, returnIntent)
        finish()
    }

}
