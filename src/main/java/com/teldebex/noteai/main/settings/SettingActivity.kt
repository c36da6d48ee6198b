/*
 * The settings screen inflates its layout, assembles a SettingBinding from required child views,
 * fetches two activity-scoped view models, applies the stored night mode and hands every click and
 * back press to small action objects that receive this activity and an integer selecting the
 * action. Each resume clears the shared NoteManager.finishSettingActivity flag, redraws the
 * premium card and sync icon from NoteManager, and posts a delayed action. Billing callbacks
 * inherited from BasePremium record the matching product's price and refresh the premium and sync
 * views. finishWithResult sets that shared flag back to true and closes the screen with RESULT_OK.
 */
package com.teldebex.noteai.main.settings

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import billing.BillingViewModel
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BasePremium
import com.teldebex.noteai.main.user.infor.UserInforActivity
import com.teldebex.noteai.main.user.login.LoginActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.Config
import com.teldebex.noteai.manager.GoogleSign
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import databinding.SettingBinding
import de.hdodenhof.circleimageview.CircleImageView
import dialog.LoadingDialog
import extensions.setSafeClickListener
import extensions.setTextColorRes
import newpass.NewPassViewModel
import observer.LoginObserver
import product.ProductDetail
import settingsactions.DelayedRunnable
import settingsactions.SettingActionListener
import settingsactions.SettingCallback
import settingsactions.SettingClickListener

/**
 * The helper classes in settingsactions get this instance and call back into its public members,
 * such as openUserOrLogin and updateIapVisibility.
 */
class SettingActivity : BasePremium() {
    lateinit var binding: SettingBinding
    lateinit var settingsViewModel: NewPassViewModel
    lateinit var billingViewModel: BillingViewModel
    val screenName = "SETTINGS"
    val loadingDialog = LoadingDialog()
    /**
     * Stays null until onProductsLoaded sees a product whose id equals Config.oneTimeSub.
     */
    var selectedProduct: ProductDetail? = null
    /**
     * Placeholder label shown until onProductsLoaded replaces it with the store price.
     */
    var lifetimePrice: String = "Just -.— lifetime"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NoteAnalytics.sendEventScreenTracking(screenName)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            window.navigationBarColor = getColor(R.color.elevated_bg_color)
        }
        // Inflated with no parent and not attached, so setContentView later supplies the real
        // parent.
        val view = layoutInflater.inflate(2131493104, null, false)

        // Finds a required child view, failing with its resource name when it is missing
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The arguments are positional, so their order must match the SettingBinding constructor;
        // any missing id throws before the screen is shown.
        binding = SettingBinding(
            view as ConstraintLayout,
            findRequired<LinearLayout>(2131296393),
            findRequired<ImageButton>(2131296424),
            findRequired<LinearLayout>(2131296438),
            findRequired<LinearLayout>(2131296446),
            findRequired<LinearLayout>(2131296451),
            findRequired<LinearLayout>(2131296457),
            findRequired<ImageButton>(2131296463),
            findRequired<LinearLayout>(2131296476),
            findRequired<LinearLayout>(2131296480),
            findRequired<LinearLayout>(2131296490),
            findRequired<CircleImageView>(2131296499),
            findRequired<LinearLayout>(2131296503),
            findRequired<TextView>(2131296661),
            findRequired<CircleImageView>(2131296750),
            findRequired<CircleImageView>(2131296759),
            findRequired<LinearLayout>(2131296798),
            findRequired<TextView>(2131296828),
            findRequired<TextView>(2131296956),
            findRequired<TextView>(2131297331),
            findRequired<ConstraintLayout>(2131297368),
            findRequired<CardView>(2131297370),
            findRequired<CardView>(2131297375),
            findRequired<LinearLayout>(2131297406)
        )
        // ViewModelProvider(this) scopes both view models to this activity, so they outlive
        // configuration changes such as rotation.
        settingsViewModel = ViewModelProvider(this).get(NewPassViewModel::class.java)
        billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]

        setContentView(binding.root)
        val mode = AppPreference.darkthemes

        // The night mode is process-wide, and changing it can recreate running activities, this
        // one included.
        AppCompatDelegate.setDefaultNightMode(mode)

        binding.lbVersion.text = getString(R.string.version) + " 6.0.9"

        // The observer is tied to this activity's lifecycle, so it only receives updates while the
        // screen is at least started.
        NoteManager.isLogin().observe(this, LoginObserver(SettingCallback(this, 3), 1))


        GoogleSign.conFigGoogleSignIn2(this)

        binding.btnBack.setSafeClickListener(SettingActionListener(this, 2))
        binding.cardPremium.setOnClickListener(SettingClickListener(this, 0))
        binding.btnDarkMode.setSafeClickListener(SettingActionListener(this, 3))
        binding.btnFeedBack.setSafeClickListener(SettingActionListener(this, 4))
        binding.btnShare.setSafeClickListener(SettingActionListener(this, 5))
        binding.btnPolicy.setSafeClickListener(SettingActionListener(this, 6))
        binding.btnTerms.setSafeClickListener(SettingActionListener(this, 7))
        binding.btnRate.setSafeClickListener(SettingActionListener(this, 8))
        binding.viewLogin.setSafeClickListener(SettingActionListener(this, 9))
        binding.btnEdit.setOnClickListener(SettingClickListener(this, 1))
        binding.btnLock.setSafeClickListener(SettingActionListener(this, 0))
        binding.language.setSafeClickListener(SettingActionListener(this, 1))

        // The callback intercepts system back presses for as long as this activity is alive.
        onBackPressedDispatcher.addCallback(onBackPressed = SettingCallback(this, 2))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Set false on every resume and true only in finishWithResult, so other code can tell
        // whether this screen closed itself through that path.
        NoteManager.finishSettingActivity = false

        refreshPremium()


        // The premium card is hidden once NoteManager.checkIap reports true and shown otherwise;
        // updateIapVisibility repeats this rule.
        if (NoteManager.checkIap()) {
            binding.cardPremium.visibility = View.GONE
        } else {
            binding.cardPremium.visibility = View.VISIBLE
        }


        if (NoteManager.checkSyncNote()) {
            binding.imgSync.setImageResource(R.drawable.ic_checked)
        } else {
            binding.imgSync.setImageResource(R.drawable.ic_un_check)
        }

        // Runs the delayed action on the main thread after 500 ms, once per resume.
        Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(this, 0), 500)

        // The theme value is read here but not used
        AppPreference.darkthemes
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // With a security code set, the screen content is hidden while the window is unfocused
        if (AppPreference.securityCode.toString() != "") {
            // Focus regained clears FLAG_SECURE; focus lost sets it, which keeps the content out
            // of screenshots and the recent-apps preview.
            if (hasFocus) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java code call this as a plain static method on SettingActivity.
         */
        @JvmStatic
        fun finishWithResult(activity: SettingActivity) {
            NoteManager.finishSettingActivity = true
            val resultIntent = Intent()
            // The extra is the string "false", not a boolean, so a receiver must read it with
            // getStringExtra.
            resultIntent.putExtra("isEdit", "false")
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }

        const val NO_RESULT_CODE = 0
    }

    fun openUserOrLogin() {
        // A non-empty stored token opens the user-info screen for a result with request code 777;
        // otherwise the login screen opens with no result expected.
        if (AppPreference.token != "") {
            val goToMyComments = Intent(this, UserInforActivity::class.java)
            val startUserPress = 777
            startActivityForResult(goToMyComments, startUserPress)
        } else {
            val goToComments = Intent(this, LoginActivity::class.java)
            startActivity(goToComments)
        }
    }

    fun updateIapVisibility() {
        if (NoteManager.checkIap()) {
            binding.cardPremium.visibility = View.GONE

        } else {

            binding.cardPremium.visibility = View.VISIBLE
        }
    }

    /**
     * Closes the loading dialog before refreshing, then redraws the premium card and sync label
     * from the current NoteManager state.
     */
    override fun onPurchaseFinished() {
        loadingDialog.dismiss()
        updateIapVisibility()
        updateSyncStatus()
    }

    /**
     * Every product is checked, so if several share Config.oneTimeSub the last one wins; with no
     * match both fields keep their previous values.
     */
    override fun onProductsLoaded(products: ArrayList<ProductDetail>) {
        for (i in products) {
            if (i.productId == Config.oneTimeSub) {
                selectedProduct = i
                lifetimePrice = i.price
            }
        }
    }

    /**
     * Hides the avatar and resets the sync label's text and color, whatever the sync setting is.
     */
    fun updateSyncStatus() {
        binding.imgAvatar.visibility = View.GONE
        binding.lbSync.text = getString(R.string.sync)
        setTextColorRes(binding.lbSync, R.color.sub_detail_llock)
    }
}
