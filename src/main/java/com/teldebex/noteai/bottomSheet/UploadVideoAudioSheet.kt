package com.teldebex.noteai.bottomSheet

import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.UploadVideoAudioSheetBinding
import com.teldebex.noteai.manager.MediaQuery
import com.teldebex.noteai.model.media.VideoModel
import com.teldebex.noteai.ui.uploadAudio.ClickInterface
import com.teldebex.noteai.ui.uploadAudio.ItemMediaAdapter
import com.teldebex.noteai.utils.GridSpacingItemDecoration

class UploadVideoAudioSheet : BottomSheetDialogFragment() {

    /**
     * Assigned only in onCreateView, so any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: UploadVideoAudioSheetBinding

    private var adapter: ItemMediaAdapter? = null
    /**
     * With a null listener the picked item is dropped, but the sheet still dismisses.
     */
    var listener: UploadVideoAudioSheetInterface? = null
    /**
     * Must be set before the sheet is shown, because onCreateView reads it to pick the title and
     * the picker.
     */
    var isAudio = false

    /**
     * Registered in a property initializer so it exists before the fragment is created, which
     * registerForActivityResult requires.
     */
    private val pickVideoLauncher: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri?.let {
            val item = getMediaModelFromUri(it, isAudio = false)
            listener?.clickItem(item, false)
            dismiss()
        }
    }

    private val pickAudioLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let {
            val item = getMediaModelFromUri(it, isAudio = true)
            listener?.clickItem(item, true)
            dismiss()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the dialog attaches the returned root view itself.
        binding = UploadVideoAudioSheetBinding.inflate(inflater, container, false)
        // setUpView ends by launching the system picker, so each view creation opens the picker
        // again.
        setUpView()
        return binding.root
    }

    fun setUpView() {
        binding.title.text = if (isAudio) "Audio" else "Video"
        queryMedia()
        // A tap anywhere on the root view closes the sheet.
        binding.root.setOnClickListener {
            dismiss()
        }
    }

    /**
     * True only when the sheet is not added, has no dialog and is not visible, and the manager is
     * alive and has not saved state. Committing a show after state is saved throws
     * IllegalStateException.
     */
    fun allowShow(fragmentManager: FragmentManager): Boolean {
        return !this.isAdded && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved && this.getDialog() == null && !this.isVisible
    }

    /**
     * dismissAllowingStateLoss still works after state is saved; the call does nothing when the
     * sheet was never added.
     */
    fun hide() {
        if (this.isAdded) {
            this.dismissAllowingStateLoss()
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager)) {
            show(fragmentManager, "UploadFileSheet")
        }
    }

    /**
     * Replaces the plain title from setUpView with the localized string resource.
     */
    fun queryMedia() {
        if (isAudio) {
            binding.title.text = getString(R.string.audio)
        } else {
            binding.title.text = getString(R.string.video)
        }
        openSystemPicker()
    }

    /**
     * The first visibility comes from the cached MediaQuery.videos value. The observer then keeps
     * the list and the empty view in step for as long as this fragment is alive. The first empty
     * state uses INVISIBLE, which keeps the list's layout space; the observer uses GONE.
     */
    private fun loadVideo() {
        setUpAdapter()
        if (MediaQuery.videos.value?.isNotEmpty() == true) {
            Log.e("TAG", "videos not empty")
            binding.listMedia.visibility = View.VISIBLE
            binding.viewEmpty.visibility = View.GONE
        } else {
            Log.e("TAG", "videos empty")
            binding.listMedia.visibility = View.INVISIBLE
            binding.viewEmpty.visibility = View.VISIBLE
        }

        MediaQuery.observeVideo(requireActivity()).observe(this) { videos ->
            videos?.let {
                activity?.runOnUiThread {
                    if (it.isNotEmpty()) {
                        Log.e("TAG", "videos observer not empty")
                        binding.listMedia.visibility = View.VISIBLE
                        binding.viewEmpty.visibility = View.GONE
                        adapter?.setVideo(it)
                    } else {
                        Log.e("TAG", "videos observer empty")
                        binding.listMedia.visibility = View.GONE
                        binding.viewEmpty.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Same steps as loadVideo, but it observes the audio list from MediaQuery.observeAudio.
     */
    private fun loadAudio() {
        setUpAdapter()
        if (MediaQuery.videos.value?.isNotEmpty() == true) {
            binding.listMedia.visibility = View.VISIBLE
            binding.viewEmpty.visibility = View.GONE
        } else {
            binding.listMedia.visibility = View.INVISIBLE
            binding.viewEmpty.visibility = View.VISIBLE
        }

        MediaQuery.observeAudio(requireActivity()).observe(this) { videos ->
            videos?.let {
                activity?.runOnUiThread {
                    if (it.isNotEmpty()) {
                        binding.listMedia.visibility = View.VISIBLE
                        binding.viewEmpty.visibility = View.GONE
                        adapter?.setVideo(it)
                    } else {
                        binding.listMedia.visibility = View.GONE
                        binding.viewEmpty.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh adapter on each call and routes its item clicks to this sheet's listener.
     */
    fun setUpAdapter() {
        if (adapter != null) {
            adapter = null
        }
        adapter = ItemMediaAdapter()
        adapter?.listener = object : ClickInterface {
            override fun onClickItem(position: Int, isAudio: Boolean) {
                // The position indexes the current MediaQuery.videos value; when that value is
                // null, no callback fires.
                val item = MediaQuery.videos.value?.get(position)
                Log.e("TAG", "path=${item?.path}--type=${item?.mimeType}")
                item?.let {
                    this@UploadVideoAudioSheet.listener?.clickItem(it, isAudio)
                }
            }
        }

        // Three-column grid.
        binding.listMedia.layoutManager = GridLayoutManager(context, 3)
        binding.listMedia.adapter = adapter
        binding.listMedia.addItemDecoration(GridSpacingItemDecoration(3, 5, true, 0))
    }

    private fun openSystemPicker() {
        if (isAudio) {
            pickAudioLauncher.launch("audio/*")
        } else {
            // VideoOnly limits the photo picker to video items.
            pickVideoLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
        }
    }

    /**
     * path holds the URI string, not a file path. Title, mimeType and duration keep their defaults
     * when the query returns null or an empty cursor.
     */
    private fun getMediaModelFromUri(uri: Uri, isAudio: Boolean): VideoModel {
        val path = uri.toString()
        val model = VideoModel(path = path)

        try {
            requireContext().contentResolver.query(
                uri,
                arrayOf(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DURATION // For video/audio
                ),
                null, null, null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws when the provider lacks a column, so DURATION,
                    // which many providers lack, is read only when present. The catch block sets
                    // the title to "Unknown", replacing any title already read.
                    model.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)) ?: ""
                    model.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)) ?: ""
                    val durationIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION)
                    if (durationIndex >= 0) {
                        // MediaStore reports DURATION in milliseconds.
                        model.duration = cursor.getInt(durationIndex)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a missing read permission, still yields a model with the path
            // set, so both picker callbacks always receive an item.
            e.printStackTrace()
            model.title = "Unknown"
        }
        return model
    }
}
