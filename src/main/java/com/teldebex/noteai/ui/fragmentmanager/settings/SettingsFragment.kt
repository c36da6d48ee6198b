/*
 * Drives the settings screen: it shows the account state (name, email and avatar), the sync quota
 * or an unlimited label, an upgrade banner and the Qonversion user id, and it wires each row to
 * another screen, analytics, sharing or feedback. onCreateView inflates the binding and gets two
 * view models. onViewCreated then runs setUpView, which applies night mode, registers the click
 * listeners and starts the login observer. onResume refreshes the banner, the profile and the id
 * on every return to the screen, reading shared state from NoteManager and the AppPreference
 * token, where an empty token means signed out.
 */
package com.teldebex.noteai.ui.fragmentmanager.settings

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.example.cca.manager.qonversion_iap.NWQonversion
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseFragment
import com.teldebex.noteai.databinding.SettingsFragmentBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.NoteRating
import com.teldebex.noteai.ui.settings.darkmode.DarkModeActivity
import com.teldebex.noteai.ui.settings.feedback.FeedbackFragment
import com.teldebex.noteai.ui.settings.feedback.FeedbackFragmentInterface
import com.teldebex.noteai.ui.settings.language.LagSettingActivity
import com.teldebex.noteai.ui.settings.security.SecurityActivity
import com.teldebex.noteai.ui.summary.SummaryViewModel
import com.teldebex.noteai.ui.user.infor.UserInforActivity
import com.teldebex.noteai.ui.user.login.LoginActivity
import com.teldebex.noteai.ui.user.signup.SignUpViewModel
import com.teldebex.noteai.utils.ChromeUtil
import com.teldebex.noteai.utils.popup.DialogCloudSync
import com.teldebex.noteai.utils.popup.DialogIapOneSubInterface
import com.teldebex.noteai.utils.showToast
import com.teldebex.noteai.utils.singleClick

class SettingsFragment : BaseFragment() {
    /**
     * Set in onCreateView. The public refresh methods test isInitialized first, so calling them
     * earlier does nothing.
     */
    private lateinit var binding: SettingsFragmentBinding
    /**
     * Used only to re-fetch the profile through getInfor when the cached avatar is missing.
     */
    private lateinit var viewModel: SignUpViewModel
    /**
     * Used only through getListNoteId, which fills the sync counter.
     */
    private lateinit var viewModelSummary: SummaryViewModel
    /**
     * A single dialog instance is reused for every login-triggered cloud sync prompt, and its
     * listener is replaced each time it is shown.
     */
    val dialog = DialogCloudSync()
    private var firstResume = true
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingsFragmentBinding.inflate(layoutInflater, container, false)
        // Both view models are scoped to this fragment, so they survive configuration changes but
        // are cleared when the fragment is destroyed.
        viewModel = ViewModelProvider(this).get(SignUpViewModel::class.java)
        viewModelSummary = ViewModelProvider(this).get(SummaryViewModel::class.java)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    /**
     * Runs on every return from login, purchase or profile screens, so the views follow the
     * current global account and purchase state.
     */
    override fun onResume() {
        super.onResume()
        checkIAP()
        getUserInfor()
        getLbIdQon()
    }

    /**
     * The banner is visible only while NoteManager.checkIap() reports no purchase.
     */
    fun checkIAP() {
        if(!::binding.isInitialized) return
        val isIAped = NoteManager.checkIap()
        if (isIAped == false) {
            binding.viewIAP.visibility = View.VISIBLE
        } else {
            binding.viewIAP.visibility = View.GONE
        }
    }

    /**
     * Swaps the sync counter for the unlimited label. There is no binding check here, so it must
     * run after onCreateView.
     */
    fun setUnlimitedTitle() {
        binding.viewTextSync.visibility = View.GONE
        binding.viewUnlimited.visibility = View.VISIBLE
    }
    /**
     * Draws the cached profile first, then the sync row chosen by token and purchase state. When
     * signed in with no usable avatar, it also fetches the profile again and redraws from the
     * result.
     */
    fun getUserInfor(){
        if(!::binding.isInitialized) return
        Log.e("TAG", "setting=hasToken=" + (AppPreference.token != ""))
        val userInfor = NoteManager.userInfor.data
        if (userInfor != null) {
            Log.e("TAG", "setting=avatar=" + userInfor.avatar)
            binding.name.visibility = View.VISIBLE
            binding.name.text = userInfor.name
            binding.email.text = userInfor.email
            // A null avatar stringifies to "null", so this test treats null, that text and an
            // empty string alike as having no avatar.
            if (userInfor.avatar.toString() != "null" && userInfor.avatar != "") {
                // Glide.with throws for a destroyed activity. If this guard fails, the image is
                // left as it was.
                if (isAdded && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                    // When offline, the placeholder is set directly instead of starting a network
                    // load.
                    if (isOnline(requireActivity())) {
                        Glide.with(requireActivity())
                            .load(userInfor.avatar.toString())
                            .placeholder(R.drawable.imv_avatar_setting)
                            .into(binding.imageView)
                    } else {
                        binding.imageView.setImageResource(R.drawable.imv_avatar_setting)
                    }
                }
            } else {
                binding.imageView.setImageResource(R.drawable.imv_avatar_setting)
            }
        } else {
            binding.name.visibility = View.GONE
            binding.imageView.setImageResource(R.drawable.imv_avatar_setting)
        }
        if (AppPreference.token != "") {
            if (NoteManager.checkIap()) {
                setUnlimitedTitle()
            } else {
                binding.viewUnlimited.visibility = View.GONE
                // The callback can arrive after the fragment is gone, hence the lifecycle check. A
                // result of "1" counts NoteManager.listNoteID and shows the warning icon; any
                // other result counts local notes with isSync set. For example, 3 synced notes
                // with limit_sync 10 gives "3/10 " followed by the note_sync text.
                viewModelSummary.getListNoteId {
                    if(isAdded && !requireActivity().isFinishing && !requireActivity().isDestroyed){
                        if (it == "1") {
                            binding.iconWarning.visibility =  View.VISIBLE
                            binding.lbSync.text = "${NoteManager.listNoteID.size}/${NoteRemoteConfig.limit_sync} " + getString(R.string.note_sync)
                        } else {
                            binding.lbSync.text =
                                "${DataBaseManager.getLocalNote().filter { it.isSync }.size}/${NoteRemoteConfig.limit_sync} " + getString(R.string.note_sync)
                        }
                    }
                }
                // Shown right away, so the previous label stays visible until the callback
                // rewrites it.
                binding.viewTextSync.visibility = View.VISIBLE
            }
            if(isAdded && !requireActivity().isDestroyed && !requireActivity().isFinishing){
                // A null profile also stringifies to "null", so a missing profile triggers the
                // fetch as well.
                if (NoteManager.userInfor.data?.avatar.toString() == "" || NoteManager.userInfor.data?.avatar.toString() == "null") {
                    viewModel.getInfor {
                        // On "1", the views are redrawn from the refreshed NoteManager.userInfor.
                        if (it == "1") {
                            binding.name.visibility = View.VISIBLE
                            binding.name.text = NoteManager.userInfor.data?.name
                            binding.email.text = NoteManager.userInfor.data?.email
                            NoteManager.userInfor.data?.avatar?.let {
                                if (it != "null" && it != "" && isAdded && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
                                    Glide.with(requireActivity())
                                        .load(it)
                                        .placeholder(R.drawable.imv_avatar_setting)
                                        .into(binding.imageView)
                                } else {
                                    binding.imageView.setImageResource(R.drawable.imv_avatar_setting)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // When signed out, the email field is reused as a sign-in prompt and the sync row asks
            // the user to sign in.
            if (isAdded && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                binding.email.text = getString(R.string.sign_in)
                binding.name.visibility = View.GONE
                binding.lbSync.text = getString(R.string.sign_in_to_sync_your_notes)
                binding.iconWarning.visibility =  View.VISIBLE
                binding.imageView.setImageResource(R.drawable.imv_avatar_setting)
            }
        }
    }

    /**
     * Runs once per view creation. Because it registers the observer with viewLifecycleOwner, it
     * must come after the view exists.
     */
    fun setUpView() {
        // Changing the default night mode can recreate the running activities.
        AppCompatDelegate.setDefaultNightMode(AppPreference.darkthemes)
        binding.versionName.text = getString(R.string.version) + " 11.0.0"
        showPopUpBuyIapCloud()
        binding.viewIAP.setOnClickListener {
            // The string is passed to goToIAP as the source label of the purchase entry point.
            goToIAP("click_upgrade_settings")
        }
        // Passing 0 for both animations to makeCustomAnimation opens the screen without a
        // transition. The same pattern is used for the other settings screens.
        binding.btnDarkMode.singleClick {
            val intent = Intent(requireActivity(), DarkModeActivity::class.java)
            startActivity(intent, ActivityOptions.makeCustomAnimation(requireActivity(), 0, 0).toBundle())
        }

        binding.btnFeedBack.singleClick {
            NoteAnalytics.settingsItemClick("contact")
            showFeedback()
        }
        binding.btnShare.singleClick {
            NoteAnalytics.settingsItemClick("share_app")
            shareApp()
        }
        binding.btnPolicy.singleClick {
            NoteAnalytics.settingsItemClick("policy")
            ChromeUtil.show(requireActivity(), "http://company.example/app/privacy.html")
        }
        binding.btnTerms.singleClick {
            ChromeUtil.show(requireActivity(), "http://company.example/app/terms-of-use.html")

        }
        binding.btnRate.singleClick {
            NoteAnalytics.settingsItemClick("rate")
            NoteRating.showDialogSetting(requireActivity()) {
            }
        }
        binding.viewLogin.singleClick {
            NoteAnalytics.settingsItemClick("login")
            login()
        }
        // This is a second entry point to the same login or profile routing as viewLogin.
        binding.btnNext.setOnClickListener {
            login()
        }
        binding.btnLock.singleClick {
            val intent = Intent(requireActivity(), SecurityActivity::class.java)
            startActivity(intent, ActivityOptions.makeCustomAnimation(requireActivity(), 0, 0).toBundle())
        }
        binding.language.singleClick {
            NoteAnalytics.settingsItemClick("language")
            val intent = Intent(requireActivity(), LagSettingActivity::class.java)
            startActivity(intent, ActivityOptions.makeCustomAnimation(requireActivity(), 0, 0).toBundle())
        }

        // Tapping the id copies its current text under the label "QonId".
        binding.lbIdUserQon.singleClick {
            copyText(binding.lbIdUserQon.text.toString(),"QonId")
        }
    }

    /**
     * With a token, this opens the profile screen for a result with request code 777. Without one,
     * it opens the login screen.
     */
    fun login() {
        if (AppPreference.token != "") {
            startActivityForResult(Intent(requireActivity(), UserInforActivity::class.java), 777)
        } else {
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            startActivity(intent, ActivityOptions.makeCustomAnimation(requireActivity(), 0, 0).toBundle())
        }
    }

    /**
     * A new feedback sheet is created on each tap. Its listener only shows a toast once sending
     * succeeds.
     */
    private fun showFeedback() {
        val fragment = FeedbackFragment()
        fragment.setListener(object : FeedbackFragmentInterface {
            override fun sentFeedbackSuccessfully() {
                showToast(getString(R.string.your_feedback_has_been_sent), requireActivity())
            }
        })
        fragment.show(requireActivity().supportFragmentManager, "FeedbackFragment")
    }

    /**
     * Sends a plain-text ACTION_SEND through a chooser. Any exception, such as no activity being
     * able to handle it, is logged instead of crashing.
     */
    private fun shareApp() {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.my_application_name))
            val shareMessage =
                (getString(R.string.let_me_recommend_you_this_application) + "https://play.google.com/store/apps/details?id=YOUR_APP_ID")
                    .trimIndent()
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            startActivity(Intent.createChooser(shareIntent, getString(R.string.choose_one)))
        } catch (e: Exception) {
            Log.e("TAG", "error = ${e.localizedMessage}")
        }
    }

    /**
     * A null activity shows nothing. If the user buys from the dialog, it closes and the banner
     * and sync row switch to the purchased state.
     */
    private fun showDialogCloudSync(activity: FragmentActivity?) {
        if (activity != null) {
            dialog.listener = object : DialogIapOneSubInterface {
                override fun onClickedBuyIap() {
                    dialog.dismissPopUp()
                    checkIAP()
                    setUnlimitedTitle()
                }

                override fun onClickedDismiss() {

                }
            }
            try {
                // Showing a dialog after state has been saved throws IllegalStateException, which
                // is caught below.
                if (!activity.isFinishing) {
                    dialog.showDialog(activity.supportFragmentManager)
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }
    private fun showPopUpBuyIapCloud() {
        // The observer is bound to this fragment's view lifecycle. The delayed block still
        // re-checks isAdded before using requireActivity().
        NoteManager.isLogin.observe(viewLifecycleOwner) { data ->
            if (data && AppPreference.token != "") {
                // After 1.5 seconds, the dialog is offered only to users who have not purchased.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!NoteManager.checkIap() && isAdded && activity != null) {
                        showDialogCloudSync(requireActivity())
                    }
                    // Resetting the flag makes the prompt fire once per login event. The observer
                    // ignores the false value this posts.
                    NoteManager.isLogin.value = false
                }, 1500)
            }
        }
    }
    /**
     * An empty id hides the label. A non-empty id is shown, and it is stored only if none is saved
     * yet, so the first id received is kept; for example, an empty saved value and an incoming
     * "abc" stores "abc".
     */
    fun getLbIdQon(){
        if(!::binding.isInitialized) return
        NWQonversion.shared.getUserQon { idQon ->
            if(idQon != ""){
                if(AppPreference.qonversion_id == "") AppPreference.qonversion_id = idQon
                binding.lbIdUserQon.visibility = View.VISIBLE
                binding.lbIdUserQon.text = idQon
            }else{
                binding.lbIdUserQon.visibility = View.GONE
            }
        }
    }

}
