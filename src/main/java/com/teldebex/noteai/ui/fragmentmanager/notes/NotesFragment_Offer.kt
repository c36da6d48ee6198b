/*
 * Extension functions on NotesFragment drive a time-limited gift offer through three things: a
 * discount dialog, a countdown banner in binding.viewGift, and a special-offer bottom sheet.
 * showSpecialOfferSheet first checks the gift permission, the purchase flag and the remote config
 * flag. It then either goes straight to setUpGift, when specialOfferShowAGain is set, or shows a
 * new SpecialOfferSheet whose back and purchase callbacks call setUpGift. setUpGift replaces the
 * fragment's shared countdownHelper, cancelling any earlier countdown first so two timers never
 * update the banner. Tick and finish callbacks touch views on the UI thread, and only while the
 * fragment is still added.
 */
package com.teldebex.noteai.ui.fragmentmanager.notes

import android.annotation.SuppressLint
import android.view.View
import com.teldebex.noteai.R
import com.teldebex.noteai.bottomSheet.SpecialOfferInterface
import com.teldebex.noteai.bottomSheet.SpecialOfferSheet
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.teldebex.noteai.utils.CountdownHelper
import com.teldebex.noteai.utils.getLastSyncTime
import com.teldebex.noteai.utils.popup.DialogGiftDiscountInterface

/**
 * Installs a listener on the fragment's shared dialog and then shows it; choosing another plan
 * routes to goToIAP with the "GiftForYou" tag, while the buy click does nothing here.
 */
fun NotesFragment.showDialogDisCount(){
    dialog.listener = object : DialogGiftDiscountInterface {
        override fun onClickedOtherPlan() {
            goToIAP("GiftForYou")
        }

        override fun onClickedBuyIap() {
        }
    }
    try {
        // The checks stop a show while detached, while the activity is finishing, or a second time
        // when the dialog is already added; a state-loss IllegalStateException is caught and only
        // printed.
        if (isAdded && !requireActivity().isFinishing && !dialog.isAdded())
            dialog.showDialog(requireActivity().supportFragmentManager)
    } catch (e: IllegalStateException) {
        // Handle the case where the fragment is no longer attached or in an invalid state
        e.printStackTrace()
    }
}

@SuppressLint("SetTextI18n")
fun NotesFragment.setUpGift() {
    val isITLogin = NoteManager.checkAllowShowGift()
    // With gifts disallowed or the offer already bought, the banner is hidden and any running
    // countdown is stopped.
    if (!isITLogin || AppPreference.special_offer_purchased) {
        countdownHelper?.cancelCountdown()
        binding.viewGift.root.visibility = View.GONE
        return
    }
    if (NoteRemoteConfig.yearly_discount_offer == "1") {
        // When no gift time is stored (its string is "" or "null"), the last sync time is saved,
        // so later calls reuse the same deadline instead of starting a new one.
        if (AppPreference.dateTimeGift.toString() == "" || AppPreference.dateTimeGift.toString() == "null") {
            AppPreference.dateTimeGift = getLastSyncTime()
        }
        countdownHelper?.cancelCountdown()
        // The target is special_offer_start_at once the offer has been notified, otherwise the
        // stored dateTimeGift.
        countdownHelper = CountdownHelper(targetDateTime = if (AppPreference.special_offer_notified) AppPreference.special_offer_start_at else AppPreference.dateTimeGift.toString(),
            onTick = { timeLeft ->
                if (isAdded && activity != null) {
                    activity?.runOnUiThread {
                        // Each tick rechecks purchases: an in-app purchase without a notified
                        // offer ends the countdown and hides the banner.
                        if (NoteManager.checkIap() && !AppPreference.special_offer_notified) {
                            countdownHelper?.cancelCountdown()
                            binding.viewGift.root.visibility = View.GONE
                            return@runOnUiThread
                        }
                        if (binding.viewGift.root.visibility == View.GONE)
                            binding.viewGift.root.visibility = View.VISIBLE

                        binding.viewGift.lbTimeLeft.text = "${getString(R.string.time_left_gift)} $timeLeft"
                    }
                }
            },
            onTime = { _, _, _, _ -> },
            onFinishCountDown = {
                if (isAdded && activity != null) {
                    activity?.runOnUiThread {
                        binding.viewGift.root.visibility = View.GONE
                        // The zeroed label has four fields for a notified offer and three
                        // otherwise.
                        binding.viewGift.lbTimeLeft.text = getString(R.string.time_left_gift) + if (AppPreference.special_offer_notified) "00:00:00:00" else "00:00:00"
                    }
                }
            }
        )
        countdownHelper?.startCountdown()
    }
}

@SuppressLint("SetTextI18n")
fun NotesFragment.showSpecialOfferSheet() {
    val isITLogin=NoteManager.checkAllowShowGift()
    if (!isITLogin || AppPreference.special_offer_purchased || (NoteRemoteConfig.yearly_discount_offer != "1")) return

    // When specialOfferShowAGain is set, the sheet is skipped and only the banner countdown runs.
    if (AppPreference.specialOfferShowAGain) {
        setUpGift()
        return
    }



    if (isAdded && activity != null) {
        // Every call builds a fresh sheet and drops the previous reference.
        if (specialOfferSheet != null)
            specialOfferSheet = null
        specialOfferSheet = SpecialOfferSheet()

        specialOfferSheet?.listener = object : SpecialOfferInterface {
            override fun onDonotShowAgain() {

            }
            override fun onBack() {
                if (isAdded && activity != null) {
                    setUpGift()
                }
            }

            override fun onBuyIAPDone() {
                if (isAdded && activity != null){
                    // After a purchase the Pro button stays visible only while checkIap is false;
                    // setUpGift then reruns its checks so the banner can hide.
                    if (!NoteManager.checkIap())
                        binding.btnPro.visibility = View.VISIBLE
                    else
                        binding.btnPro.visibility = View.GONE
                    setUpGift()
                }


            }

            override fun onBuyIAPFail() {
            }
        }

        specialOfferSheet?.showDialog(requireActivity().supportFragmentManager)
    }
}
