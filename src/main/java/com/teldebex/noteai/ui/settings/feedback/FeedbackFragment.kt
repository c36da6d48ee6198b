/*
 * Collects an e-mail address, a message and gallery photos in a full-screen dialog and sends them
 * through FeedbackViewModel. Picked photos go into the photo list of the single SMFeedbackModel,
 * and the photo adapter shows that list directly. Send checks the fields in order, fills the
 * model, then runs uploadMultiAttachments and sendFeedback. Only a true result from both tells the
 * listener and closes the dialog.
 */
package com.teldebex.noteai.ui.settings.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.dhaval2404.imagepicker.ImagePicker
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.FeedbackFragmentBinding
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.utils.isAnEmailAddress
import com.teldebex.noteai.utils.screenSize
import com.teldebex.noteai.utils.showToast
import com.teldebex.noteai.utils.singleClick

/**
 * Feedback form: the sender's e-mail, the message and optional photos. Send hands them to
 * FeedbackViewModel, then tells the listener and closes.
 */
class FeedbackFragment : DialogFragment() {

    /**
     * Null outside the view's lifetime; setUpView and send return early when it is null.
     */
    private var binding: FeedbackFragmentBinding? = null
    /**
     * Set by the caller after creating the dialog and not kept in saved state, so after a
     * recreation nobody is told about a sent feedback.
     */
    private var listener: FeedbackFragmentInterface? = null
    private lateinit var viewModel: FeedbackViewModel
    /**
     * One model per fragment instance; its photos list is the same ArrayList the adapter holds, so
     * a photo added here shows after a notify.
     */
    private val model = SMFeedbackModel()
    private val adapter = FeedbackPhotoAdapter(model.photos) { pickPhoto() }

    fun setListener(listener: FeedbackFragmentInterface) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FeedbackFragmentBinding.inflate(inflater, container, false)
        // Scoped to this dialog fragment, so it lives as long as the fragment does.
        viewModel = ViewModelProvider(this).get(FeedbackViewModel::class.java)
        setUpView()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setUpView() {
        val binding = binding ?: return
        binding.listPhotos.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.listPhotos.adapter = adapter
        binding.btnClose.singleClick { dismiss() }
        binding.btnSend.singleClick { send() }
    }

    private fun send() {
        val binding = binding ?: return
        val email = binding.lbEmail.text.toString().trim()
        val content = binding.lbContent.text.toString().trim()
        // Checks stop at the first failure, in this order: empty address, malformed address, empty
        // message; an empty e-mail with an empty message reports only the e-mail.
        when {
            email.isEmpty() -> showToast(getString(R.string.your_email_address_required), requireActivity())
            !email.isAnEmailAddress -> showToast(getString(R.string.your_email_is_not_a_valid_email), requireActivity())
            content.isEmpty() -> showToast(getString(R.string.ext_kt_content_is_not_empty), requireActivity())
            else -> {
                // The mail's subject is the app name string from resources.
                model.projectId = getString(R.string.my_application_name)
                model.email = email
                model.content = content
                NoteAnalytics.sendFeedback(content)
                // Stored before sending because sendFeedback writes this address into the message
                // body.
                viewModel.createIdentify(model.email)
                val dataDevice = requireActivity().screenSize()
                // Pixel size written as width/height, for example 1080/2400; it becomes the last
                // line of the message.
                val device = "${dataDevice.widthPixels}/${dataDevice.heightPixels}"
                model.uploadMultiAttachments {
                    if (it) {
                        // When no app takes the intent, the result is false and the dialog stays
                        // open with its input; nothing is reported.
                        viewModel.sendFeedback(model, requireActivity(), device) { isDone ->
                            if (isDone) {
                                listener?.sentFeedbackSuccessfully()
                                dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun pickPhoto() {
        // The picked image comes back through onActivityResult below.
        ImagePicker.with(this)
            .galleryOnly()
            .compress(1024)
            .start()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick adds a file; a cancelled pick does nothing, and a library error
        // shows the library's own message.
        if (requestCode == ImagePicker.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ImagePicker.getFile(data)?.let { file ->
                model.photos.add(file)
                adapter.notifyDataSetChanged()
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            showToast(ImagePicker.getError(data), requireActivity())
        }
    }
}
