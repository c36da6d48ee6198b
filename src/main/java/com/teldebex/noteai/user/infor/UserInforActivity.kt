/*
 * Shows the signed-in user's profile from NoteManager.userInfor, lets the user pick a new avatar
 * and edit the name, and reports back to the caller when leaving. onCreate inflates the layout,
 * checks that each required view exists, builds UserInforBinding by hand, then fills the fields
 * and attaches click listeners and a text watcher. The enabled state of btnEdit serves as the
 * shared pending-change flag. It starts disabled, and onActivityResult enables it after an image
 * result. confirmExit reads it to choose between a discard dialog and finishing with the isEdit
 * extra.
 */
package com.teldebex.noteai.user.infor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import databinding.UserInforBinding

import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager

import de.hdodenhof.circleimageview.CircleImageView

import newway.good.note.ai.notepad.notebook.checklist.gpt.R

import listener.ActivityClickListener
import listener.PhotoClickListener

import viewmodel.ForgotPassViewModel

import textwatcher.UserInforTextWatcher

import util.ViewUtils

import ui.WindowUtils

class UserInforActivity : BaseActivity() {
    /**
     * Set from the returned Intent in onActivityResult; it stays null until a result arrives with
     * RESULT_OK.
     */
    var imageUri: Uri? = null
    lateinit var binding: UserInforBinding
    lateinit var viewModel: ForgotPassViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NoteAnalytics.sendEventScreenTracking(screenName)
        window.navigationBarColor = getColor(R.color.main_adapter)
        val view = layoutInflater.inflate(R.layout.user_infor_activity, null, false)
        // Fails with the resource name of the first required view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The results of this lookup and those for btn_camera and viewHeader are discarded,
        // because the binding holds none of these views; the calls only make onCreate fail early
        // if the layout lacks them.
        ViewBindings.findChildViewById<CircleImageView>(view, R.id.bg_bottom_image) ?: missingView(R.id.bg_bottom_image)
        val btnBack = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnBack) ?: missingView(R.id.btnBack)
        ViewBindings.findChildViewById<ImageView>(view, R.id.btn_camera) ?: missingView(R.id.btn_camera)
        val btnEdit = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnEdit) ?: missingView(R.id.btnEdit)
        val btnPhoto = ViewBindings.findChildViewById<CardView>(view, R.id.btnPhoto) ?: missingView(R.id.btnPhoto)
        val btnSignOut = ViewBindings.findChildViewById<CardView>(view, R.id.btnSignOut) ?: missingView(R.id.btnSignOut)
        val editEmail = ViewBindings.findChildViewById<TextView>(view, R.id.editEmail) ?: missingView(R.id.editEmail)
        val editName = ViewBindings.findChildViewById<EditText>(view, R.id.editName) ?: missingView(R.id.editName)
        val emailUser = ViewBindings.findChildViewById<TextView>(view, R.id.emailUser) ?: missingView(R.id.emailUser)
        val nameUser = ViewBindings.findChildViewById<TextView>(view, R.id.nameUser) ?: missingView(R.id.nameUser)
        val profileImage = ViewBindings.findChildViewById<CircleImageView>(view, R.id.profile_image) ?: missingView(R.id.profile_image)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar) ?: missingView(R.id.progressBar)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.viewHeader) ?: missingView(R.id.viewHeader)
        // Arguments are positional and must follow the UserInforBinding constructor order; the
        // cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        binding = UserInforBinding(
            view as ConstraintLayout,
            btnBack,
            btnEdit,
            btnPhoto,
            btnSignOut,
            editEmail,
            editName,
            emailUser,
            nameUser,
            profileImage,
            progressBar)
        viewModel = ViewModelProvider(this)[ForgotPassViewModel::class.java]
        setContentView(binding.root)
        // The edit button starts disabled and tinted with the hint colour, so confirmExit treats
        // the screen as unchanged until something enables it.
        ViewUtils.setTint(binding.btnEdit, R.color.text_hint)
        binding.btnEdit.isEnabled = false
        // When userInfor.data is null, each of these four fields receives null text.
        binding.emailUser.text = NoteManager.userInfor.data?.email
        binding.nameUser.text = NoteManager.userInfor.data?.name
        binding.editEmail.text = NoteManager.userInfor.data?.email
        binding.editName.setText(NoteManager.userInfor.data?.name)
        // If data or avatar is null, the whole block is skipped and the profile image is left as
        // inflated; the literal string "null" and the empty string both load the default drawable
        // instead of a URL.
        NoteManager.userInfor.data?.avatar?.let {
            if(it != "null" && it != ""){
                Glide.with(this).load(it).placeholder(R.drawable.defaul_avatar).into(binding.profileImage)
            } else {
                Glide.with(this)
                    .load(R.drawable.defaul_avatar)
                    .into(binding.profileImage)
            }
        }
        binding.nameUser.requestFocus()
        // Each button gets a single-click listener; the integer given to ActivityClickListener
        // differs per button (0, 2 and 3 here, 4 for the discard dialog in confirmExit).
        ViewUtils.setOnSingleClickListener(binding.btnBack, ActivityClickListener(this,0))
        ViewUtils.setOnSingleClickListener(binding.btnPhoto, PhotoClickListener(this))
        ViewUtils.setOnSingleClickListener(binding.btnSignOut, ActivityClickListener(this,2))
        ViewUtils.setOnSingleClickListener(binding.btnEdit, ActivityClickListener(this,3))
        val textWatcher = UserInforTextWatcher(this, 1)
        binding.editName.addTextChangedListener(textWatcher)
    }

    /**
     * Back presses go through confirmExit rather than finishing directly, so a pending change can
     * prompt the dialog first.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    public override fun onResume() {
        super.onResume()
        // A darkthemes value of 1 or -1 forces a light status bar; any other value follows
        // isDarkMode, which uses a stable fullscreen layout in dark mode and a light status bar
        // otherwise.
        if (AppPreference.darkthemes == 1 || AppPreference.darkthemes == -1) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            if (isDarkMode(this)) {
                WindowUtils.setFlags(
                    this.window,
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
                    0)
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    /**
     * Starts false; confirmExit returns it to the caller as the isEdit extra.
     */
    var edited: Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked, so every result reaching this activity is handled as an
        // image pick whatever its requestCode; with null data, imageUri becomes null and the edit
        // button is still enabled.
        when (resultCode) {
            Activity.RESULT_OK -> {
                NoteAnalytics.userInforGetImageSuccess()
                try{
                    imageUri = data?.data
                    binding.profileImage.setImageURI(imageUri)
                    binding.btnEdit.isEnabled = true
                    ViewUtils.setTint(binding.btnEdit, R.color.main_color_login)
                }catch (e: Exception) {
                    NoteAnalytics.userInforGetImageError()
                }
            }
            // The picker's own error text is shown; any other non-OK code, including a user
            // cancel, shows a fixed message and changes nothing.
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun confirmExit() {
        // An enabled edit button means a pending change, so the user is asked before leaving;
        // otherwise the activity finishes at once.
        if (binding.btnEdit.isEnabled) {
            this.showConfirmDialog(
                "Your information has just changed. Do you want to discard your changes?",
                "Yes",
                "No",
                ActivityClickListener(this,4))
        } else {
            // RESULT_OK is returned even when edited is false, so the caller must read isEdit to
            // tell whether anything changed.
            val returnIntent = Intent()
            returnIntent.putExtra("isEdit", edited)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }
}
