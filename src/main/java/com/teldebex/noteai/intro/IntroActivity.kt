/*
 * Sets up the intro screen. It inflates the layout, checks that every needed view exists, wraps
 * the kept views in IntroBinding and shows them. A remote config flag then picks one of two
 * intros: the new intro view, or a swipeable ViewPager2 with a dots indicator and a page-change
 * callback that gets the slide list. The continue button is wired in both cases. Each onResume
 * picks the status bar styling again from the stored theme preference and the system mode.
 */
package com.teldebex.noteai.intro

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import binding.IntroBinding

import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import pager.PageChangeListener

import windowing.WindowUtils

import newway.good.note.ai.notepad.notebook.checklist.gpt.R

import slides.IntroPagerAdapter
import slides.IntroSlides

import actions.IntroClickListener

import views.setClickListener

class IntroActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other member reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: IntroBinding
    /**
     * Stays null on the new-intro path; the pager path fills it once and hands that same instance
     * to the ViewPager2.
     */
    private var pagerAdapter: IntroPagerAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getColor(R.color.main_adapter)
        NoteAnalytics.sendEventScreenTracking(this.screenName)

        // Bind the layout's views, failing on the first one that is missing
        val rootView = layoutInflater.inflate(R.layout.intro_activity, null, false)
        // The bg, imvLeft and imvRight lookups only assert that these views exist; their results
        // are not kept in the binding.
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.bg) ?: missingView(rootView, R.id.bg)
        val btnContinue = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.btnContinue)
            ?: missingView(rootView, R.id.btnContinue)
        val dotsIndicator = ViewBindings.findChildViewById<DotsIndicator>(rootView, R.id.dotsIndicator)
            ?: missingView(rootView, R.id.dotsIndicator)
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.imvLeft) ?: missingView(rootView, R.id.imvLeft)
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.imvRight) ?: missingView(rootView, R.id.imvRight)
        val lbViewNewIntro = ViewBindings.findChildViewById<TextView>(rootView, R.id.lbViewNewIntro)
            ?: missingView(rootView, R.id.lbViewNewIntro)
        // The subtitle and title ids come from library R classes rather than the app's own R, so
        // the layout must carry views under those ids.
        val subtitle = ViewBindings.findChildViewById<TextView>(rootView, com.zendesk.sdk.R.id.subtitle)
            ?: missingView(rootView, com.zendesk.sdk.R.id.subtitle)
        val title = ViewBindings.findChildViewById<TextView>(rootView, com.facebook.R.id.title)
            ?: missingView(rootView, com.facebook.R.id.title)
        val viewNewIntro = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.view_new_intro)
            ?: missingView(rootView, R.id.view_new_intro)
        val viewOldIntro = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.viewOldIntro)
            ?: missingView(rootView, R.id.viewOldIntro)
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(rootView, R.id.viewPager)
            ?: missingView(rootView, R.id.viewPager)
        // The inflated root must be a LinearLayout; any other root type makes this cast throw
        // ClassCastException.
        val root = rootView as LinearLayout
        viewBinding = IntroBinding(root, btnContinue, dotsIndicator, lbViewNewIntro, subtitle, title,
            viewNewIntro, viewOldIntro, viewPager)
        setContentView(root)

        // A flag value of 1 shows the new intro; any other value, such as 0, takes the pager path.
        if (NoteRemoteConfig.new_intro.toInt() == 1){
            viewBinding.viewNewIntro.visibility = View.VISIBLE
            viewBinding.lbViewNewIntro.visibility = View.VISIBLE
        } else {
            viewBinding.viewPager.visibility = View.VISIBLE
            viewBinding.viewOldIntro.visibility = View.VISIBLE
            // The slide list goes only to the page-change callback; the adapter is built without
            // it.
            val slides = IntroSlides.slides()
            if (this.pagerAdapter == null) {
                val pagerAdapter = IntroPagerAdapter()
                this.pagerAdapter = pagerAdapter
            }
            viewBinding.viewPager.isUserInputEnabled = true
            viewBinding.viewPager.adapter = this.pagerAdapter
            // The adapter is set before the indicator is attached, so the indicator can read the
            // page count from it.
            viewBinding.dotsIndicator.setViewPager2(viewBinding.viewPager)
            viewBinding.viewPager.registerOnPageChangeCallback(PageChangeListener(this, slides))
        }
        // Wired after both branches, so the continue button works whichever intro is shown.
        viewBinding.btnContinue.setClickListener(IntroClickListener(this, 2))
    }

    override fun onResume() {
        super.onResume()
        // As passed to AppCompatDelegate, 1 is MODE_NIGHT_NO and 2 is MODE_NIGHT_YES; any other
        // value follows the system.
        // Assigning systemUiVisibility replaces every earlier flag with the light-status-bar one.
        if (AppPreference.darkthemes == 1 || (AppPreference.darkthemes != 2 && !isSystemDarkMode(this))){
            // Example: a stored value of 2 fails both tests and lands in the else branch even when
            // the system is in light mode.
            this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            WindowUtils.setWindowFlags(this.window, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE, 0)
        }
    }

    /**
     * Typed Nothing so that each elvis in onCreate yields a non-null view; getResourceName itself
     * throws if the id has no resource name.
     */
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
