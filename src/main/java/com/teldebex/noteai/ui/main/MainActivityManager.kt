/*
 * Coordinates actions on the main screen for one BaseFragment. It shows a one-time upgrade dialog,
 * sends the pending shortcut action stored in NoteManager.openShortCutAction to the matching
 * screen or note, runs a sort picker that saves AppPreference.isSortByTimeModified, and opens the
 * passcode screen. State is shared through NoteManager flags and the DataBaseManager.noteItems
 * list. Note lookups search that list, so it must already hold the notes. Callers pass callbacks
 * to mark the chosen note id, reload data or show the special offer.
 */
package com.teldebex.noteai.ui.main

import android.app.ActivityOptions
import android.content.Intent
import android.util.Log
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseFragment
import com.teldebex.noteai.databinding.PopUpSortBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.model.note.NoteListItem
import com.teldebex.noteai.ui.conversation.ConversationActivity
import com.teldebex.noteai.ui.search.SearchActivity
import com.teldebex.noteai.ui.settings.security.PassCodeActivity
import com.teldebex.noteai.ui.splash.IntentShortCut
import com.teldebex.noteai.ui.template.TemplateActivity
import com.teldebex.noteai.ui.voice.RecordAudioActivity
import com.teldebex.noteai.utils.singleClick
import com.teldebex.noteai.utils.popup.DialogIapOneSubInterface
import com.teldebex.noteai.utils.popup.DialogUpgradeUnlimited

/**
 * Every method reaches the activity through fragment.requireActivity(), so calls must happen while
 * the fragment is attached; otherwise requireActivity throws.
 */
class MainActivityManager(private val fragment: BaseFragment) {
    /**
     * A single dialog instance is created with the manager and reused, and its listener is
     * reassigned each time it is shown.
     */
    val dialog: DialogUpgradeUnlimited = DialogUpgradeUnlimited()

    /**
     * Show dialog Upgrade Unlimited
     */
    fun showDialogUpgradeUnlimited() {
        // Because the flag is checked first and set right after, the dialog is shown at most once
        // while NoteManager.isShowedUpgradeUnlimited stays true. It is also skipped for a
        // finishing or destroyed activity.
        if (!NoteManager.isShowedUpgradeUnlimited && !fragment.requireActivity()
                .isFinishing && !fragment.requireActivity().isDestroyed
        ) {
            // The flag is set before show(), so it stays true even if show() throws below, and
            // later calls will not try again.
            NoteManager.isShowedUpgradeUnlimited = true
            dialog.listener = object : DialogIapOneSubInterface {
                override fun onClickedBuyIap() {
                    fragment.goToIAP("dialog_upgrade_unlimited")
                }

                override fun onClickedDismiss() {

                }
            }
            // DialogFragment.show can throw IllegalStateException, for example after the activity
            // has saved its state. The exception is only printed, so the caller keeps running
            // without a dialog.
            try {
                if (!fragment.requireActivity().isFinishing) {
                    dialog.show(
                        fragment.requireActivity().supportFragmentManager,
                        "DialogUpgradeUnlimited"
                    )
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Branches are tested in order and the first match wins. Most compare for equality, while
     * DETAIL_NOTE and SHARE_CONTENT use contains because a payload follows the key. An unmatched
     * value does nothing, and no branch clears openShortCutAction.
     */
    fun openShortCutAction(
        callBack: ((id: String) -> Unit), specialOffer: () -> Unit,
        reloadData: () -> Unit
    ) {
        if (NoteManager.openShortCutAction == IntentShortCut.CREATE_NOTE.value) {
            // The create-note, checklist and share branches all open the new-note flow, differing
            // only in the first and third arguments.
            fragment.actionToNewNote("111", 1, "", "", "", 0)
        } else if (NoteManager.openShortCutAction == IntentShortCut.AI_NOTE.value) {
            val intent = Intent(fragment.requireActivity(), TemplateActivity::class.java)
            // Resource ids 0 and 0 start the activity with no enter or exit animation.
            val options =
                ActivityOptions.makeCustomAnimation(fragment.requireActivity(), 0, 0)
            fragment.requireActivity().startActivity(intent, options.toBundle())
        } else if (NoteManager.openShortCutAction == IntentShortCut.VOICE_NOTE.value) {
            val intent =
                Intent(fragment.requireActivity(), RecordAudioActivity::class.java)
            val options =
                ActivityOptions.makeCustomAnimation(fragment.requireActivity(), 0, 0)
            fragment.requireActivity().startActivity(intent, options.toBundle())
        } else if (NoteManager.openShortCutAction == IntentShortCut.CHECKLIST.value) {
            fragment.actionToNewNote("222", 1, "", "", "", 0)
        } else if (NoteManager.openShortCutAction == IntentShortCut.SEARCH_NOTE.value) {
            val intent = Intent(fragment.requireActivity(), SearchActivity::class.java)
            val options =
                ActivityOptions.makeCustomAnimation(fragment.requireActivity(), 0, 0)
            fragment.requireActivity().startActivity(intent, options.toBundle())
        } else if (NoteManager.openShortCutAction == IntentShortCut.ASK_AI.value) {
            val intent =
                Intent(fragment.requireActivity(), ConversationActivity::class.java)
            val options =
                ActivityOptions.makeCustomAnimation(fragment.requireActivity(), 0, 0)
            fragment.requireActivity().startActivity(intent, options.toBundle())
        } else if (NoteManager.openShortCutAction == IntentShortCut.NOTIFICATION.value) {
            getNoteToPushNotifi(callBack, reloadData)
        } else if (NoteManager.openShortCutAction == IntentShortCut.SPECIAL_OFFER.value) {
            specialOffer()
        } else if (NoteManager.openShortCutAction.contains(IntentShortCut.DETAIL_NOTE.value)) {
            // The payload is recovered by stripping the key plus "=="; for example,
            // DETAIL_NOTE.value + "==abc" gives idNote "abc".
            val idNote = NoteManager.openShortCutAction.replace(
                IntentShortCut.DETAIL_NOTE.value + "==",
                ""
            )
            // Only NoteListItem entries with the same id count. If none exists, nothing opens, and
            // unlike the notification path no reload is tried.
            val indexNoteItem = DataBaseManager.noteItems.firstOrNull {
                it is NoteListItem && it.idNote == idNote
            }
            indexNoteItem?.let {
                // mIndex is the position in the whole noteItems list, including items that are not
                // notes.
                val mIndex = DataBaseManager.noteItems.indexOf(it)
                callBack(idNote)
                fragment.actionToNewNote(idNote, mIndex, "", "", "", 0)
            }

        } else if (NoteManager.openShortCutAction.contains(IntentShortCut.SHARE_CONTENT.value)) {
            // Everything except the key plus "++" becomes the text passed as the new note's
            // content.
            val content =
                NoteManager.openShortCutAction.replace(IntentShortCut.SHARE_CONTENT.value + "++", "")

            fragment.actionToNewNote("111", 1, content, "", "", 0)
        }
    }

    /**
     * The choice stays local until OK is pressed; callBack runs only when the user actually
     * changed the selection.
     */
    fun popUpSort(callBack: () -> Unit) {
        val binding = PopUpSortBinding.inflate(fragment.requireActivity().layoutInflater)
        // The builder and dialog are stored on the fragment so the fragment can reach the open
        // dialog too.
        fragment.builder = MaterialAlertDialogBuilder(
            fragment.requireActivity(),
            R.style.MaterialAlertDialog_rounded
        ).setTitle("").setMessage(null)
            .setView(binding.root).setPositiveButton("", null)
            .setNegativeButton("", null)

        fragment.alertDialog = fragment.builder?.show()
        binding.root.visibility = View.VISIBLE
        // Both flags start false regardless of the saved preference. For example, with Modified
        // saved, pressing OK without tapping keeps Modified, because isChanged is still false and
        // nothing is written.
        var isCheckModified = false
        var isChanged = false
        if (AppPreference.isSortByTimeModified) {
            checkedSort(binding)
        } else {
            unCheckedSort(binding)
        }
        binding.viewCheckModified.singleClick {
            checkedSort(binding)
            isCheckModified = true
            isChanged = true
        }
        binding.viewCheckAlphabet.singleClick {
            unCheckedSort(binding)
            isCheckModified = false
            isChanged = true
        }

        binding.btnCancel.singleClick {
            if (!fragment.requireActivity().isFinishing)
                fragment.alertDialog?.dismiss()
        }
        binding.btnOK.singleClick {
            // On a change, the preference is saved and logged, the note array is rebuilt with
            // getArrayNote, and callBack lets the caller refresh.
            if (isChanged) {
                AppPreference.isSortByTimeModified = isCheckModified

                if (!fragment.requireActivity().isFinishing)
                    fragment.alertDialog?.dismiss()
                if (AppPreference.isSortByTimeModified) {
                    NoteAnalytics.sortBy("Modified time")
                } else {
                    NoteAnalytics.sortBy("Created Time")
                }

                DataBaseManager.getArrayNote()
                callBack()
            }

            if (!fragment.requireActivity().isFinishing)
                fragment.alertDialog?.dismiss()

        }


    }

    /**
     * Marks the modified-time option and clears the alphabet option; unCheckedSort does the
     * reverse.
     */
    fun checkedSort(binding: PopUpSortBinding) {
        binding.checkModified.setBackgroundResource(if (AppPreference.darkthemes != 1) R.drawable.checked_notes_3 else R.drawable.checked_notes_3)
        binding.checkAlphabet.setBackgroundResource(if (AppPreference.darkthemes != 1) R.drawable.bg_checkbox_unselected else R.drawable.bg_checkbox_unselected)

    }

    fun unCheckedSort(binding: PopUpSortBinding) {
        binding.checkModified.setBackgroundResource(if (AppPreference.darkthemes != 1) R.drawable.bg_checkbox_unselected else R.drawable.bg_checkbox_unselected)
        binding.checkAlphabet.setBackgroundResource(if (AppPreference.darkthemes != 1) R.drawable.checked_notes_3 else R.drawable.checked_notes_3)
    }

    /**
     * Opens PassCodeActivity only when the security code's text is non-empty and isShowPassCode is
     * false. Setting the flag first stops repeated calls from stacking screens.
     */
    fun passCode() {
        if (AppPreference.securityCode.toString() != "") {
            if (!NoteManager.isShowPassCode) {
                NoteManager.isShowPassCode = true
                val intent = Intent(fragment.requireActivity(), PassCodeActivity::class.java)
                val options =
                    ActivityOptions.makeCustomAnimation(fragment.requireActivity(), 0, 0)
                fragment.requireActivity().startActivity(intent, options.toBundle())
            }
        }
    }

    fun getNoteToPushNotifi(
        callBack: ((id: String) -> Unit), reloadData: () -> Unit
    ) {
        // The audio id comes from the launching intent and is 0 when the "audio_id" extra is
        // absent.
        val idAudio = fragment.requireActivity().intent.getIntExtra("audio_id", 0)
        Log.e("TAG", "IntentShortCut=audio=" + idAudio)
        // The lookup runs inside the block given to checkRealmInit.
        DataBaseManager.checkRealmInit {
            val audio = DataBaseManager.getAudioFromAudioID(idAudio)
            audio?.let {
                val idNote = it.note_id
                val indexNoteItem = DataBaseManager.noteItems.firstOrNull {
                    it is NoteListItem && it.idNote == idNote
                }
                // If the audio's note is not in noteItems, reloadData runs and the list is
                // searched once more. That second search finds the note only if reloadData has
                // updated noteItems by the time it returns; otherwise nothing opens.
                if (indexNoteItem != null) {
                    Log.e("TAG", "has note ")
                    val mIndex = DataBaseManager.noteItems.indexOf(indexNoteItem)
                    callBack(it.note_id)

                    fragment.actionToNewNote(it.note_id, mIndex, "", "", "",0)
                } else {
                    Log.e("TAG", "no note ")
                    reloadData()
                    val indexNoteItem = DataBaseManager.noteItems.firstOrNull {
                        it is NoteListItem && it.idNote == idNote
                    }
                    indexNoteItem?.let { _ ->
                        val mIndex = DataBaseManager.noteItems.indexOf(indexNoteItem)
                        callBack(it.note_id)

                        fragment.actionToNewNote(it.note_id, mIndex, "", "", "",0)
                    }

                }

            }
        }

    }

}
