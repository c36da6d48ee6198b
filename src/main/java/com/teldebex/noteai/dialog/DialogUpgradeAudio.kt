/*
 * Shows a full-screen notice when an audio file is too long to transcribe. Paying users see the
 * pro length limit; others see the free limit and an upgrade button that opens the purchase
 * screen. setUp fills the visible panel once the binding exists, and each button closes the dialog
 * through hide.
 */
package com.teldebex.noteai.dialog

import android.app.ActivityOptions
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.DialogUpgradeAudioBinding
import com.teldebex.noteai.iap.NewIapVer16Activity
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.teldebex.noteai.utils.singleClick

class DialogUpgradeAudio : DialogFragment() {

    private var binding: DialogUpgradeAudioBinding? = null
    var listener: DialogEditAudioItemInterface? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme returns the style set by setStyle in onCreate, which runs before this, so the
        // FullScreenDialog style reaches this Dialog.
        return object : Dialog(requireActivity(), theme) {
            // Back press is ignored; the dialog closes only through its buttons.
            override fun onBackPressed() {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogUpgradeAudioBinding.inflate(inflater, container, false)
        // The root gets an empty click handler, so a background tap does nothing here, while in
        // the edit dialogs a root tap dismisses.
        binding?.root?.singleClick { }

        // setUp must run after inflation, since before it every binding?. access would silently do
        // nothing.
        setUp()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showDialog(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager)) {
            show(fragmentManager, "DialogUpgradeSheet")
        }
    }


    private fun allowShow(fragmentManager: FragmentManager): Boolean {
        // Showing is refused if this instance is already added or already owns a Dialog, or if the
        // manager is destroyed or has saved its state, because committing show after state saving
        // throws IllegalStateException.
        return !isAdded && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved && dialog == null
    }

    fun hide() {
        if (isAdded) {
            // The state-loss variant lets hide work even after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    fun setUp() {
        // Integer division by 60 turns a config value of 900 into 15 and 3599 into 59, which is
        // then followed by the minutes string and a period.
        val minuteFree = NoteRemoteConfig.user_free_max_duration.toInt() / 60
        val strFree = "$minuteFree ${getString(R.string.minutes)}."
        val minute = NoteRemoteConfig.user_pro_max_duration.toInt() / 60
        val minuteVip = "$minute ${getString(R.string.minutes)}."
        // Only one panel is made visible: the over-time panel with the pro limit when checkIap is
        // true, otherwise the upgrade panel with the free limit.
        if (NoteManager.checkIap()) {
            binding?.viewOverTime?.root?.visibility = View.VISIBLE

            binding?.viewOverTime?.lbSub?.text =
                getString(R.string.currently_only_supports_up_to_60_minutes) + " $minuteVip\n${getString(R.string.select_another_file)}"
        } else {
            binding?.viewUpgradeAudio?.root?.visibility = View.VISIBLE
            binding?.viewUpgradeAudio?.lbSub?.text =
                getString(R.string.you_need_to_upgrade_pro_to_transcribe_files_longer_than_15_minutes) + " " + "$strFree"
        }

        // Listeners are attached to both panels whichever one the branch above made visible.
        binding?.viewUpgradeAudio?.btnUpgrade?.setOnClickListener {
            hide()
            goToIAP("DialogUpgradeAudio")
        }

        binding?.viewUpgradeAudio?.btnClose?.setOnClickListener {
            hide()
        }

        binding?.viewOverTime?.btnCancel?.setOnClickListener {
            hide()
        }

        binding?.viewOverTime?.btnEnter?.setOnClickListener {
            hide()
        }
    }

    fun goToIAP(source: String) {
        val intent = Intent(requireActivity(), NewIapVer16Activity::class.java)
        intent.putExtra("actionFinish", "finish")
        intent.putExtra("sourceType", source)
        // Passing 0 for both animation resources opens the purchase screen with no enter or exit
        // animation.
        startActivity(intent, ActivityOptions.makeCustomAnimation(requireActivity(), 0, 0).toBundle())

        // The paywall view is logged with the same source string sent in the sourceType extra.
        NoteAnalytics.paywallView(source)
    }
}
