/*
 * Runs a five-step onboarding in a ViewPager2 with swiping turned off, filled by IntroAdapter.
 * Each Continue tap moves the pager forward, and this activity swaps the title, subtitle and side
 * images and logs an onboarding view event. The step counter positionPage is read by the click
 * handler and then incremented, so page1 through page4 run in order on successive taps. The last
 * step hides all controls. After two seconds endPage marks the intro as seen and replaces the task
 * with MainActivity or the getNewIAP() screen, depending on NoteManager.checkIap().
 */
package com.teldebex.noteai.ui.intro

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.IntroActivityBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.teldebex.noteai.ui.main.MainActivity
import com.teldebex.noteai.utils.singleClick

class IntroActivity : BaseActivity() {
    private lateinit var binding: IntroActivityBinding
    var adapter: IntroAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        blockOrientation()
        enableEdgeToEdge()
        setTransparentNavigationBar()
        binding = IntroActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
        // Back leaves without calling endPage, so AppPreference.isIntro is not set here;
        // NoteRemoteConfig.open_app is cleared first.
        onBackPress {
            NoteRemoteConfig.open_app = false
            finishWithTransition()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.adapter = null
    }

    fun setupView() {
        // page0 only sets the text for item 0, because the pager already starts there and no
        // changePage call is needed.
        page0()
        setIntroViewPager()
        continute()
    }

    override fun onResume() {
        super.onResume()
        configStatusBar()
    }

    /**
     * Index of the step the next Continue tap leaves; it starts at 0 because page0 is applied in
     * setupView before any tap.
     */
    var positionPage = 0
    fun continute() {
        binding.btnContinue.singleClick {
            Log.e("TAG", "page=$positionPage")
            // The value is read before the increment below, so the first tap (0) shows page 1 and
            // the fourth (3) runs page4; 4 or more goes straight to endPage.
            when (positionPage) {
                0 -> page1()
                1 -> page2()
                2 -> page3()
                3 -> page4()
                else -> {
                    endPage()
                }
            }
            positionPage++
        }
    }

    private fun setIntroViewPager() {
        if (adapter == null) {
            adapter = IntroAdapter()
        }
        // With swiping off, the pager moves only through changePage, which keeps the visible item
        // in step with positionPage and the labels.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = adapter
    }

    fun changePage(positionPage: Int) {
        binding.viewPager.setCurrentItem(positionPage, true)
    }

    fun page1() {
        Log.e("intro", "page=1")
        changePage(1)
        NoteAnalytics.onboardingView("intro_ai_feature")
        binding.imvLeft.visibility = View.GONE
        binding.imvRight.visibility = View.GONE
        binding.lbTitle.text = getString(R.string.ai_features)
        binding.lbSubtitle.text = getString(R.string.ai_will_support_you_in_every_task_for_example_generate_text_translate_change_tone_summarize_make_shoter)
    }

    fun page2() {
        Log.e("intro", "page=2")
        changePage(2)
        NoteAnalytics.onboardingView("intro_quiz_flashcards")
        binding.imvLeft.visibility = View.GONE
        binding.imvRight.visibility = View.GONE
        binding.lbTitle.text = getString(R.string.intro_quiz_title)
        binding.lbSubtitle.text = getString(R.string.intro_quiz_subtitle)
    }

    fun page3() {
        Log.e("intro", "page=3")
        changePage(3)
        NoteAnalytics.onboardingView("intro_reviews")
        binding.imvLeft.visibility = View.VISIBLE
        binding.imvRight.visibility = View.VISIBLE
        binding.lbTitle.text = getString(R.string.user_reviews)
        binding.lbSubtitle.text =
            getString(R.string.helpful_user_reviews_of_the_app_check_it_out)
    }

    fun page4() {
        changePage(4)
        binding.imvLeft.visibility = View.GONE
        binding.imvRight.visibility = View.GONE
        // Hiding the Continue button means no further tap reaches the click handler; the delayed
        // call below ends the intro instead.
        binding.lbTitle.visibility = View.GONE
        binding.lbSubtitle.visibility = View.GONE
        binding.btnContinue.visibility = View.GONE
        Handler(Looper.getMainLooper()).postDelayed({
            // Skips endPage if the activity closed during the two-second wait, so no new screen is
            // started from a finished activity.
            if (!isFinishing && !isDestroyed) {
                endPage()
            }
        }, 2000)
    }

    fun endPage() {
        // Set before either branch so the intro is recorded as seen on both paths.
        AppPreference.isIntro = true
        if (NoteManager.checkIap()) {
            // Zero enter and exit animations; finishAffinity then closes this activity and those
            // below it in the task, so back from the next screen does not return here.
            startActivity(Intent(this, MainActivity::class.java), ActivityOptions.makeCustomAnimation(
               this@IntroActivity,0, 0).toBundle())
            finishAffinity()
        } else {
            NoteAnalytics.paywallView("paywall_splash")
            val intentIAp = Intent(this, getNewIAP())
            intentIAp.putExtra("actionFinish", "gotoMain")
            intentIAp.putExtra("sourceType", "splash")
            startActivity(intentIAp, ActivityOptions.makeCustomAnimation(
                this@IntroActivity,0, 0).toBundle())
            finishAffinity()
        }

    }

    fun page0() {
        Log.e("intro", "page=0")
        NoteAnalytics.onboardingView("intro_voice")
        binding.imvLeft.visibility = View.GONE
        binding.imvRight.visibility = View.GONE
        binding.lbTitle.text = getString(R.string.voice_transcription)
        binding.lbSubtitle.text = getString(R.string.audio_and_video_recordings_will_be_seamlessly_transformed_into_text)
    }
}
