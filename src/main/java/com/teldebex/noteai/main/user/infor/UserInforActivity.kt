/*
 * Runs the profile screen: it shows the signed-in user's name, email and avatar from
 * NoteManager.userInfor and lets the user change the name and the avatar. btnPhoto opens
 * ImagePicker, and onActivityResult stores the picked URI in imageUri and enables Save. A text
 * watcher enables Save whenever the name field is non-empty. On Save, the emptiness of the trimmed
 * name and the presence of imageUri decide whether NewPassViewModel updates the avatar, the name,
 * or the avatar and then the name. Each success writes the change into NoteManager.userInfor and
 * saves the whole object as JSON in prefs. When the screen closes through confirmExit, it reports
 * whether any update succeeded through an "isEdit" extra.
 */
package com.teldebex.noteai.main.user.infor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.core.net.toFile
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import databinding.UserInforBinding
import utils.setOnSingleClickListener
import utils.setViewColor
import viewmodel.NewPassViewModel

class UserInforActivity : BaseActivity() {
    private lateinit var binding: UserInforBinding
    private lateinit var viewModel: NewPassViewModel

    /**
     * Null until an image is picked. Once set, Save takes one of the avatar-upload branches.
     */
    private var imageUri: Uri? = null
    /**
     * Set to true by any successful save and never reset. confirmExit passes it back to the
     * caller.
     */
    private var isEdited = false

    /**
     * Branches on resultCode only, so any result that arrives here is treated as coming from the
     * image picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                NoteAnalytics.userInforGetImageSuccess()
                try {
                    // Save is enabled as soon as RESULT_OK arrives, whatever the name field holds.
                    imageUri = data?.data
                    binding.ivAvatar.setImageURI(imageUri)
                    binding.btnEdit.apply {
                        isEnabled = true
                        setViewColor(this, R.color.high_light_text_color)
                    }
                } catch (e: Exception) {
                    NoteAnalytics.userInforGetImageError()
                }
            }
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NoteAnalytics.sendEventScreenTracking(screenName)
        if (isNightMode()) {
            window.navigationBarColor = getColor(R.color.navigation_bar_color)
        }

        binding = UserInforBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[NewPassViewModel::class.java]
        setContentView(binding.root)

        // Save starts dimmed and disabled. It is enabled by a picked image or by text in the name
        // field.
        with(binding.btnEdit) {
            setViewColor(this, R.color.medium_light_text_color)
            isEnabled = false
        }
        // The fields are filled from the cached user data. If that data is null, they are left
        // empty.
        binding.tvEmail.text = NoteManager.userInfor.data?.email
        binding.tvName.text = NoteManager.userInfor.data?.name
        binding.tvAccountEmail.text = NoteManager.userInfor.data?.email
        binding.edtName.setText(NoteManager.userInfor.data?.name)
        val image = NoteManager.userInfor.data?.avatar
        // With no avatar value, nothing is loaded. An empty value or the literal text "null" shows
        // the default avatar. Any other value is loaded as a URL with the default avatar as
        // placeholder.
        image?.let { url ->
            if (url != "null" && url != "") {
                Glide.with(this)
                    .load(url)
                    .placeholder(R.drawable.default_avatar)
                    .into(binding.ivAvatar)
            } else {
                Glide.with(this)
                    .load(R.drawable.default_avatar)
                    .into(binding.ivAvatar)
            }
        }

        binding.tvName.requestFocus()
        binding.btnBack.setOnSingleClickListener { confirmExit() }
        binding.btnPhoto.setOnSingleClickListener {
            // Picked image is cropped to a square of at most 1080 x 1080
            ImagePicker.with(this)
                .crop()
                .maxResultSize(1080, 1080)
                .cropSquare()
                .start()
        }
        binding.btnSignOut.setOnSingleClickListener {
            NoteAnalytics.userInforClickSignOut()
            // Clears the signed-in flag and closes the screen without setting a result.
            NoteManager.setSignIn(this, false)
            finish()
        }
        binding.btnEdit.setOnSingleClickListener {
            NoteAnalytics.userInforClickEdit()
            val name = binding.edtName.text.toString().trim()
            showLoadingScreen()
            binding.root.isClickable = false
            // The order of the checks matters. For example, with "Ann" stored and typed and an
            // image picked, the third branch matches and only the avatar is sent. With "Bob" typed
            // and an image picked, the fourth branch sends the avatar and then the name. With
            // "Bob" and no image, only the name is sent. The text watcher keeps Save disabled
            // while the field is empty, so the second branch is reached when the field holds only
            // spaces, for example "   " trimmed to "".
            if (name.isNotEmpty() && imageUri == null) {
                viewModel.updateUserInfor(
                    name = name,
                    success = {
                        NoteAnalytics.userInforEditSuccess()
                        isEdited = true
                        binding.tvName.text = name
                        NoteManager.userInfor.data?.name = name
                        prefs.userInforData = gson.toJson(NoteManager.userInfor)
                        showTopNotification(this, getString(R.string.update_success))
                        hideLoadingScreen()
                        binding.root.isClickable = true
                    },
                    error = {
                        NoteAnalytics.userInforEditError()
                        binding.edtName.text = null
                        if (isConnectionAvailable(this)) {
                            showTopNotification(this, getString(R.string.nick_name_exits_error))
                        } else {
                            showTopNotification(this)
                        }
                        hideLoadingScreen()
                        binding.root.isClickable = true
                    }
                )
            } else if (name.isEmpty() && imageUri != null) {
                viewModel.updateAvatar(
                    image = imageUri!!.toFile(),
                    success = {
                        NoteAnalytics.userInforEditSuccess()
                        isEdited = true
                        NoteManager.userInfor.data?.avatar = "https://media.example/mock/avatar_fake_13.jpg"
                        prefs.userInforData = gson.toJson(NoteManager.userInfor)
                        showTopNotification(this, getString(R.string.update_success))
                        hideLoadingScreen()
                        binding.root.isClickable = true
                    },
                    error = {
                        NoteAnalytics.userInforEditError()
                        if (isConnectionAvailable(this)) {
                            showTopNotification(this, getString(R.string.update_image))
                        } else {
                            showTopNotification(this)
                        }
                        hideLoadingScreen()
                        binding.root.isClickable = true
                    }
                )
            } else if (name == NoteManager.userInfor.data?.name && imageUri != null) {
                viewModel.updateAvatar(
                    image = imageUri!!.toFile(),
                    success = {
                        NoteAnalytics.userInforEditSuccess()
                        isEdited = true
                        NoteManager.userInfor.data?.avatar = "https://media.example/mock/avatar_fake_13.jpg"
                        prefs.userInforData = gson.toJson(NoteManager.userInfor)
                        showTopNotification(this, getString(R.string.update_success))
                        hideLoadingScreen()
                        binding.root.isClickable = true
                    },
                    error = {
                        NoteAnalytics.userInforEditError()
                        if (isConnectionAvailable(this)) {
                            showTopNotification(this, getString(R.string.update_image))
                        } else {
                            showTopNotification(this)
                        }
                        hideLoadingScreen()
                        binding.root.isClickable = true
                    }
                )
            } else if (name.isNotEmpty() && imageUri != null) {
                // The name is sent only after the avatar upload succeeds. If the name update then
                // fails, the avatar is already uploaded, but neither the cache nor isEdited
                // records it.
                viewModel.updateAvatar(
                    image = imageUri!!.toFile(),
                    success = {
                        NoteAnalytics.userInforEditSuccess()
                        viewModel.updateUserInfor(
                            name = name,
                            success = {
                                NoteAnalytics.userInforEditSuccess()
                                isEdited = true
                                binding.tvName.text = name
                                NoteManager.userInfor.data?.name = name
                                NoteManager.userInfor.data?.avatar = "https://media.example/mock/avatar_fake_13.jpg"
                                prefs.userInforData = gson.toJson(NoteManager.userInfor)
                                showTopNotification(this, getString(R.string.update_success))
                                hideLoadingScreen()
                                binding.root.isClickable = true
                            },
                            error = {
                                NoteAnalytics.userInforEditError()
                                binding.edtName.text = null
                                if (isConnectionAvailable(this)) {
                                    showTopNotification(this, getString(R.string.nick_name_exits_error))
                                } else {
                                    showTopNotification(this)
                                }
                                hideLoadingScreen()
                                binding.root.isClickable = true
                            }
                        )
                    },
                    error = {
                        NoteAnalytics.userInforEditError()
                        if (isConnectionAvailable(this)) {
                            showTopNotification(this, getString(R.string.update_image))
                        } else {
                            showTopNotification(this)
                        }
                        hideLoadingScreen()
                        binding.root.isClickable = true
                    }
                )
            } else {
                // Reached when no other branch matches, for example when the name is blank and no
                // image has been picked. The field is cleared, which disables Save.
                binding.edtName.text = null
                showTopNotification(this, getString(R.string.no_change_to_save))
                hideLoadingScreen()
                binding.root.isClickable = true
            }
        }

        // Save's state follows the name field on every change. Emptying the field disables Save
        // even after an image has been picked.
        binding.edtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.btnEdit.isEnabled = !s.isNullOrEmpty()
                if (binding.btnEdit.isEnabled) setViewColor(binding.btnEdit, R.color.high_light_text_color)
                else setViewColor(binding.btnEdit, R.color.medium_light_text_color)
            }
        })

        setOnBackPressed {
            NoteAnalytics.userInforClickBack()
            // The system back gesture is logged and then takes the same path as btnBack.
            confirmExit()
        }
    }

    fun confirmExit() {
        // An enabled Save button is treated as pending edits, which asks for a discard
        // confirmation. Discarding still reports isEdit when an earlier update succeeded.
        if (binding.btnEdit.isEnabled) {
            showConfirmDialog(
                title = getString(R.string.discard_your_changes),
                mess = getString(R.string.discard_mess),
                positiveBtnText = getString(R.string.yes),
                negativeBtnText = getString(R.string.no),
                positiveListener = {
                    NoteAnalytics.userInforDiscard()
                    if (isEdited) {
                        setResult(Activity.RESULT_OK, Intent().putExtra("isEdit", true))
                    }
                    finish()
                }
            )
        } else {
            // Without pending edits, the screen always returns RESULT_OK, with isEdit set to true
            // only if some earlier save succeeded.
            val resultIntent = Intent()
            resultIntent.putExtra("isEdit", isEdited)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears a loading overlay that may remain after returning from ImagePicker.
        hideLoadingScreen()
    }
}
