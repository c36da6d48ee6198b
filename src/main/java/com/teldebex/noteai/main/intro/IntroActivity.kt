/*
 * Runs a three-step onboarding that moves forward only when the continue button is pressed, then
 * opens MainActivity. onCreate builds an IntroBinding from the inflated layout, sets the first
 * page's texts and hides both indicators. It also attaches an IntroPagerAdapter to a ViewPager2
 * with swiping turned off. currentPage is the single counter behind the steps: each press
 * increments it, and the when block picks the page, texts, indicator and button label. The pager
 * and the counter stay in step only because nothing else moves the pager.
 */
package com.teldebex.noteai.main.intro

import android.content.Intent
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
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.main.MainActivity
import com.teldebex.noteai.manager.NoteAnalytics
import introadapter.IntroPagerAdapter
import utils.setSafeClickListener

class IntroActivity : BaseActivity() {
    private lateinit var binding: IntroBinding
    private var pagerAdapter: IntroPagerAdapter? = null
    /**
     * Starts at 0 for the first page and changes only through the continue button; nothing here
     * writes it to the saved-state Bundle, so a recreated activity starts again at 0.
     */
    private var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NoteAnalytics.sendEventScreenTracking(
            screenName
        )
        if (needsNavigationBarColor()) {
            window.navigationBarColor = getColor(R.color.light_background)
        }
        val rootView = layoutInflater.inflate(2131492970, null, false)
        // Fails the same way a view binding does when a required view is absent
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val btnContinue = ViewBindings.findChildViewById<AppCompatButton>(rootView, 2131296434)
            ?: throw missingView(2131296434)
        val indicatorLeft = ViewBindings.findChildViewById<ImageView>(rootView, 2131296773)
            ?: throw missingView(2131296773)
        val indicatorRight = ViewBindings.findChildViewById<ImageView>(rootView, 2131296775)
            ?: throw missingView(2131296775)
        val descriptionText = ViewBindings.findChildViewById<TextView>(rootView, 2131296827)
            ?: throw missingView(2131296827)
        val titleText = ViewBindings.findChildViewById<TextView>(rootView, 2131296831)
            ?: throw missingView(2131296831)
        val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131297423)
            ?: throw missingView(2131297423)
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(rootView, 2131297389)
            ?: throw missingView(2131297389)
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131297404)
            ?: throw missingView(2131297404)
        binding = IntroBinding(
            rootView as LinearLayout, btnContinue, indicatorLeft, indicatorRight, descriptionText, titleText,
            constraintLayout, viewPager, linearLayout
        )
        setContentView(binding.root)
        // Page 0 shows neither indicator, page 1 shows only the left one and page 2 only the right
        // one.
        binding.indicatorLeft.visibility = View.GONE
        binding.indicatorRight.visibility = View.GONE

        // Set default text
        binding.titleText.text = getString(R.string.turn_your_photos_into_a_lasting_memory)
        binding.descriptionText.text =
            getString(R.string.easily_save_and_organize_your_memories_into_digital_albums)


        // The adapter is created only while the field is still null, so an existing instance is
        // reused rather than replaced.
        if (pagerAdapter == null) {
            pagerAdapter = IntroPagerAdapter()
        }
        // Swiping is off so the visible page can change only through the setCurrentItem calls
        // below, which keeps it equal to currentPage.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapter

        binding.btnContinue.setSafeClickListener {
            // The counter goes up before the branch, so presses 1, 2 and 3 give currentPage 1, 2
            // and 3, and the third press reaches the else branch.
            currentPage += 1
            when (currentPage) {
                1 -> {
                    binding.indicatorLeft.visibility = View.VISIBLE
                    binding.indicatorRight.visibility = View.GONE
                    binding.viewPager.setCurrentItem(1, true)
                    binding.titleText.text =
                        getString(R.string.store_important_notes_and_tasks_in_one_place)
                    binding.descriptionText.text = getString(R.string.make_things_easier_with_nodin_we_always_updating_for_you)
                    // The fade-in starts 50 ms after the text change: it sets both texts to alpha
                    // 0 and animates them to 1 over 300 ms, and only page 1 gets this.
                    binding.titleText.postDelayed({
                        binding.titleText.alpha = 0f
                        binding.titleText.animate().alpha(1f).setDuration(300).start()
                        binding.descriptionText.alpha = 0f
                        binding.descriptionText.animate().alpha(1f).setDuration(300).start()
                    }, 50)
                }
                2 -> {
                    binding.indicatorLeft.visibility = View.GONE
                    binding.indicatorRight.visibility = View.VISIBLE
                    binding.viewPager.setCurrentItem(2, true)
                    // Page 2 reuses the title and description strings already set for page 0, and
                    // the button label changes to get_started to mark the last step.
                    binding.titleText.text =
                        getString(R.string.turn_your_photos_into_a_lasting_memory)
                    binding.descriptionText.text =
                        getString(R.string.easily_save_and_organize_your_memories_into_digital_albums)
                    binding.btnContinue.text = getString(R.string.get_started)
                }
                else -> {
                    binding.indicatorLeft.visibility = View.GONE
                    binding.indicatorRight.visibility = View.GONE
                    // MainActivity is started before finish(), so the intro leaves the back stack
                    // and pressing back from MainActivity does not return here.
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
        }
        runWhenReady{
        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }
}
