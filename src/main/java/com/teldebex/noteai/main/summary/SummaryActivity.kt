/*
 * Shows the summary screen. onCreate logs a "SUMMARY" screen-tracking event and gets an
 * activity-scoped BillingViewModel. It then inflates the layout and checks that fifteen child
 * views exist, and passes thirteen of them with the root into PassCodeBinding before setting it as
 * content. No click listeners are attached here. onResume makes the same status bar choice as
 * EditSummaryActivity, based on AppPreference.darkthemes and isSystemDarkMode.
 */
package com.teldebex.noteai.main.summary

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import screenbinding.PassCodeBinding
import summaryui.BillingViewModel

class SummaryActivity : BaseActivity() {

    private val canvasCoordinatesList = mutableListOf<Pair<Float, Float>>()

    /**
     * Sent on every onCreate, so a recreated activity logs the screen again.
     */
    private val screenName = "SUMMARY"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NoteAnalytics.sendEventScreenTracking(screenName)

        // Scoped to this activity, so the same BillingViewModel instance is returned across
        // configuration changes.
        val billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)

        // Inflated without a parent; setContentView attaches the root later.
        val view = layoutInflater.inflate(2131493109, null, false)

        // Loi khi layout thieu view bat buoc
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup below throws NullPointerException naming the resource when the view is
        // absent.
        val scrollView = ViewBindings.findChildViewById<ScrollView>(view, 2131296263)
            ?: throw missingView(2131296263)
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131296355)
            ?: throw missingView(2131296355)
        val backButton = ViewBindings.findChildViewById<ImageButton>(view, 2131296424)
            ?: throw missingView(2131296424)
        val firstIconButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131296435)
            ?: throw missingView(2131296435)
        val imageButton = ViewBindings.findChildViewById<ImageButton>(view, 2131296469)
            ?: throw missingView(2131296469)
        val secondIconButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131296475)
            ?: throw missingView(2131296475)
        val actionButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131296498)
            ?: throw missingView(2131296498)
        // The result is discarded; this lookup only enforces that the TextView exists.
        ViewBindings.findChildViewById<TextView>(view, 2131296650)
            ?: throw missingView(2131296650)
        val contentText = ViewBindings.findChildViewById<TextView>(view, 2131296656)
            ?: throw missingView(2131296656)
        // The same presence check, for a ConstraintLayout that the binding does not receive.
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131297137)
            ?: throw missingView(2131297137)
        val dividerLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131297343)
            ?: throw missingView(2131297343)
        val firstCard = ViewBindings.findChildViewById<CardView>(view, 2131297364)
            ?: throw missingView(2131297364)
        val saveLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131297368)
            ?: throw missingView(2131297368)
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131297391)
            ?: throw missingView(2131297391)
        val secondCard = ViewBindings.findChildViewById<CardView>(view, 2131297394)
            ?: throw missingView(2131297394)

        // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
        // type. The binding is local to onCreate.
        val binding = PassCodeBinding(
            view as ConstraintLayout, scrollView, animationView, backButton, firstIconButton,
            imageButton, secondIconButton, actionButton, contentText, dividerLayout, firstCard,
            saveLayout, linearLayout, secondCard
        )
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // With darkthemes 0 and the system in dark mode, the window draws behind a transparent
        // status bar. With darkthemes 1 or -1, the light status bar flag is always set. Each
        // branch replaces all earlier systemUiVisibility flags.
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

    override fun onDestroy() {
        super.onDestroy()
    }

}
