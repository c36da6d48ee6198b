/*
 * Shows the signed-in user's profile from NoteManager.userInfor and lets the user rename, pick a
 * new avatar or sign out. Saves go through SignUpViewModel upload calls, and a "1" result writes
 * the change back into the shared NoteManager.userInfor. The enabled state of btnEdit doubles as
 * the unsaved-changes flag: edits and a picked image enable it, while setInfor and successful
 * saves disable it, and back() reads it to decide whether to ask about discarding. Sign-out asks
 * for confirmation, waits 500 ms, makes sure Realm is ready, then clears local sync data and
 * session state before finishing.
 */
package com.teldebex.noteai.ui.user.infor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.UserInforActivityBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.GoogleSign
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.sync.NoteSync
import com.teldebex.noteai.ui.newNote.newnote.TypeNote
import com.teldebex.noteai.ui.user.signup.SignUpViewModel
import com.teldebex.noteai.utils.popup.DialogConfirmSignOut
import com.teldebex.noteai.utils.popup.DialogConfirmSignOutInterface
import com.teldebex.noteai.utils.setTextColorRes
import com.teldebex.noteai.utils.singleClick

class UserInforActivity : BaseActivity() {

    private lateinit var binding: UserInforActivityBinding
    /**
     * Set by the picker result; while non-null, btnEdit uploads the avatar together with the name
     * instead of the name only.
     */
    private var imageProfile: Uri? = null
    /**
     * Reported as the "isEdit" extra by onBack; it becomes true after any successful upload and is
     * never reset.
     */
    var isChanged = false
    private lateinit var viewModel: SignUpViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        blockOrientation()
        enableEdgeToEdge()
        setTransparentNavigationBar()


        binding = UserInforActivityBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[SignUpViewModel::class.java]
        setContentView(binding.root)
        setUpView()


        // System back goes through back(), so pending edits trigger the discard prompt here too.
        onBackPress {
            Log.e("TAG", "back")
            back()
        }


    }
    override fun onResume() {
        super.onResume()
        configStatusBar()
    }


    fun setUpView(){
        // Runs before the TextWatcher is added below, so filling editName does not enable btnEdit.
        setInfor()
        binding.nameUser.requestFocus()
        binding.btnBack.singleClick { back() }
        binding.btnPhoto.singleClick {
            try {
                NoteAnalytics.changeAvatarButton()
                // The picked image comes back through onActivityResult, cropped and limited to
                // 500x500.
                ImagePicker.with(this)
                    .crop()
                    .compress(1024)
                    .maxResultSize(500, 500)
                    .start()
            }catch (e:Exception){
                e.localizedMessage
            }
        }
        binding.btnSignOut.singleClick {
            NoteAnalytics.logoutButton()

            // The block runs only after the user taps OK in the confirmation dialog.
            showDialogSingOut(this){
                binding.progressBar.visibility = View.VISIBLE
                // The callback only logs analytics; local teardown does not wait for it and starts
                // after the fixed delay instead.
                viewModel.signOut {
                    NoteAnalytics.logoutButtonSuccess()
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    // The delayed runnable can fire after the screen has closed, so teardown is
                    // skipped in that case.
                    if (!isFinishing && !isDestroyed) {
                        // Check Realm before signOut
                        checkRealm {
                            signOut()

                        }
                    }
                }, 500)

            }
        }
        binding.btnEdit.singleClick {
            // The check uses trimmed text, so "   " counts as empty, but the uploads send the
            // untrimmed text.
            if ((binding.editName.text.trim().toString()) !="") {
                binding.progressBar.visibility = View.VISIBLE
                if (imageProfile != null) {
                    var avatar = imageProfile?.path ?: ""
                    viewModel.uploadAvatar(avatar,binding.editName.text.toString()){
                        Log.e("TAG", "avatar=="+it, )
                        // "1" means success; any other string is shown to the user as the error
                        // message.
                        if (it == "1") {

                            binding.nameUser.setText(binding.editName.text.toString())
                            binding.btnEdit.setTextColorRes(R.color.text_hint)
                            // A disabled btnEdit means nothing is pending, so back() leaves
                            // without the discard prompt.
                            binding.btnEdit.isEnabled = false
                            binding.progressBar.visibility = View.INVISIBLE
                            isChanged = true
                            // Cleared so SettingsFragment reloads the profile, and with it the new
                            // avatar URL, from the server.
                            NoteManager.userInfor.data?.avatar = ""
                            NoteManager.userInfor.data?.name = binding.editName.text.toString()
                            showToast(getString(R.string.upload_success))
                            NoteAnalytics.changeAvatarSuccess()
                        }else{
                            binding.progressBar.visibility = View.INVISIBLE
                            showToast(it)
                        }

                    }
                }else{
                    // Name-only path, taken when no new image was picked; the stored avatar is
                    // left as it is.
                    viewModel.uploadName(binding.editName.text.toString()) {

                        if (it == "1") {
                            binding.nameUser.setText(binding.editName.text.toString())
                            binding.btnEdit.setTextColorRes(R.color.text_hint)
                            binding.btnEdit.isEnabled = false
                            binding.progressBar.visibility = View.INVISIBLE
                            isChanged = true
                            NoteManager.userInfor.data?.name = binding.editName.text.toString()
                            showToast(getString(R.string.upload_success))

                        } else {
                            binding.progressBar.visibility = View.INVISIBLE
                            showToast(it)
                        }
                    }
                }
            }else showToast(getString(R.string.this_name_is_empty))

        }

        binding.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any edit enables saving, even one that restores the original text.
            override fun afterTextChanged(s: Editable?) {
                binding.btnEdit.setTextColorRes(R.color.color_btn_done)
                binding.btnEdit.isEnabled = true
            }

        })


    }

    /**
     * Resets btnEdit to disabled and copies email and name into both the display and the edit
     * fields. If the avatar is null, the let block is skipped and profileImage keeps its layout
     * image; the strings "null" and "" load the default drawable.
     */
    fun setInfor() {

        binding.btnEdit.setTextColorRes(R.color.text_hint)
        binding.btnEdit.isEnabled = false
        binding.emailUser.setText(NoteManager.userInfor.data?.email)
        binding.nameUser.setText(NoteManager.userInfor.data?.name)
        binding.editEmail.setText(NoteManager.userInfor.data?.email)
        binding.editName.setText(NoteManager.userInfor.data?.name)
        NoteManager.userInfor.data?.avatar?.let {
            if (it != "null" && it != "") {
                Glide.with(this)
                    .load(it)
                    .placeholder(R.drawable.defaul_avatar)
                    .into(binding.profileImage)
            }else Glide.with(this)
                    .load(R.drawable.defaul_avatar)
                    .into(binding.profileImage)
        }

    }

    /**
     * requestCode is not checked, so every result is handled as a picker result. On RESULT_OK the
     * Uri is kept, previewed and makes saving possible. ImagePicker.RESULT_ERROR shows the
     * library's message, and any other code shows the cancelled toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            try {
                imageProfile = data?.data
                binding.profileImage.setImageURI(imageProfile)
                binding.btnEdit.isEnabled = true
                binding.btnEdit.setTextColorRes(R.color.color_btn_done)
            } catch (_: Exception) {
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, getString(R.string.ext_kt_task_cancelled), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * The dialog is shown only for a non-null activity that is not finishing; an
     * IllegalStateException from show is printed and no dialog appears.
     */
    fun showDialogSingOut(activity: BaseActivity?, callBack: () -> Unit){
            if (activity != null) {
                val dialog = DialogConfirmSignOut()
                dialog.listener = object : DialogConfirmSignOutInterface {
                    override fun onClickedOK() {
                        callBack()
                    }
                }
                try {
                    if (!activity.isFinishing)
                        dialog.show(activity.supportFragmentManager, "DialogConfirmSignOut")
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
        }
    }

    /**
     * "Yes" finishes without calling setResult, so isChanged is not reported from this path.
     */
    fun showAlertDiscard(){
        showPopUpMaterial(
            getString(R.string.discard_your_changes),
            getString(R.string.your_information_has_just_changed_do_you_want_to_discard_your_changes),
            getString(R.string.yes),
            getString(R.string.no)
        ) {

        finishWithTransition()
        }
    }

    /**
     * btnEdit enabled means unsaved edits or an unsaved picked image.
     */
    fun back(){
        if(binding.btnEdit.isEnabled){
            showAlertDiscard()
        }else{
            onBack()
        }
    }

/**
 * Returns RESULT_OK with isEdit so the caller can tell whether the profile changed.
 */
fun onBack() {
    val resultIntent = Intent()
    resultIntent.putExtra("isEdit", isChanged)
    setResult(RESULT_OK, resultIntent)
    finishWithTransition()
}

    fun signOut(){
        // Taken before any state is reset and handed to clearSyncDataOnLogout below.
        val dbToDelete = DataBaseManager.getLocalNoteSynced()
        DataBaseManager.deletePhotoDirectory(this)
        viewModel.logoutQon()
        AppPreference.token = ""
        // Reset to the string "null", not to an empty string.
        AppPreference.lastSyncTime = "null"
            // Sync is turned off before local data is cleared.
            NoteSync.allowSyncNote = false
            AppPreference.getAllNote = 1
            AppPreference.setUserIdentify = false
            DataBaseManager.clearSyncDataOnLogout(dbToDelete) {
                // Everything from here on runs only after the local sync data has been cleared.
                NoteManager.userInfor.data = null
                NoteManager.isLogin.value = false
                GoogleSign.signOutGoogle2()
                DataBaseManager.getArrayNote()
                // Posts a LOGOUT status to observers of statusNote after the note list reload is
                // called.
                DataBaseManager.statusNote.value = Pair(TypeNote.LOGOUT,0)
                viewModel.restore(){
                    // restore may call back after the activity is gone, so the UI is touched only
                    // while it is alive.
                    if (!isFinishing && !isDestroyed) {
                    binding.progressBar.visibility = View.INVISIBLE
                        finishWithTransition()
                }
            }
        }
    }

    // Runs the callback once Realm is ready, setting it up first when needed
    fun checkRealm(calBack: () -> Unit) {
        // If setUpRealm reports false, the callback is dropped, so sign-out stops here and the
        // progress bar stays visible.
        if (!DataBaseManager.isRealmInitialized()) {
            DataBaseManager.setUpRealm {
                if (it) {
                    calBack()
                }
            }
            // Without this return the callback would run at once, before setup finishes, and again
            // after it.
            return
        }
        calBack()
    }
}
