/*
 * Shows a full-screen, swipeable pager of the photos passed in the "photos" extra, starting at the
 * "position" extra. The title tracks the visible page, and tapping a photo toggles the header
 * through the adapter's listener. An overflow popup offers delete and share. Delete asks for
 * confirmation, removes the stored file and returns the index to the caller as a result. Share
 * looks for a local copy in filesDir/DirectoryPhoto and sends it as a FileProvider content URI.
 */
package com.teldebex.noteai.ui.newNote.photo

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.core.content.FileProvider
import androidx.viewpager2.widget.ViewPager2

import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.databinding.DetailPhotoActivityBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.ui.photo.PhotoDownload
import com.teldebex.noteai.utils.UIApplicationUtils
import com.teldebex.noteai.utils.convertDpToInt
import com.teldebex.noteai.utils.lastComponent
import com.teldebex.noteai.utils.singleClick

import java.io.File

class DetailPhotoActivity : BaseActivity() {
    private lateinit var binding: DetailPhotoActivityBinding
    /**
     * Replaced by the intent extra in getExtra, so it becomes null when the caller sent no
     * "photos" list.
     */
    var photos: java.util.ArrayList<String>? = java.util.ArrayList()
    /**
     * Index of the page on screen; kept in step with swipes so delete and share act on the visible
     * photo.
     */
    var pos: Int = 0
    var adapter: DetailPhotoAdapter? = null
    /**
     * getExtra must run before setUpView, because the adapter and title read photos and pos.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        blockOrientation()
        enableEdgeToEdge()
        window.navigationBarColor = getColor(R.color.bg_photo_viewer)
        binding = DetailPhotoActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getExtra()
        setUpView()
    }

    override fun onResume() {
        super.onResume()
        // The status bar is only made transparent when the saved theme setting is neither 1 nor -1
        // and the system is in dark mode.
        if (AppPreference.darkthemes != 1) {
            if (AppPreference.darkthemes != -1) {
                if (isDarkMode(this@DetailPhotoActivity)) {
                    UIApplicationUtils.transparentStatusBar(this@DetailPhotoActivity, true)
                }
            }
        }
    }

    /**
     * Hands the index back to the opening screen under the "delete" extra with RESULT_OK, then
     * closes; this screen does not change its own list.
     */
    fun delete(position: Int) {
        val result = Intent()
        result.putExtra("delete", position)
        setResult(RESULT_OK, result)
        finishWithTransition()
    }

    private fun getExtra() {
        photos = intent.getStringArrayListExtra("photos")
        photos?.forEach {
            Log.e("Detail", "photo=" + it)
        }
        // Defaults to 0 when the extra is absent.
        pos = intent.getIntExtra("position", 0)
    }

    fun setUpView() {
        setUpAdapter()
        // The title is 1-based: pos 2 of 5 photos reads "3/5"; a null list shows a count of 0.
        binding.title.text = "${pos + 1}/${photos?.size ?: 0}"
        binding.btnBack.singleClick {
            finishWithTransition()
        }
        binding.btnMore.setOnClickListener {
            showPopup(it, this)
        }
    }

    private fun setUpAdapter() {
        adapter = DetailPhotoAdapter(this)
        // A null list leaves the adapter with its own empty list, so the pager shows no pages.
        photos?.let { adapter?.photos = it }
        binding.viewPager.adapter = adapter
        // Jumps to the starting photo without a smooth-scroll animation.
        binding.viewPager.setCurrentItem(pos, false)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.title.text = "${position + 1}/${photos?.size ?: 0}"
                pos = position
            }
        })
        adapter?.listener = object : PhotoItemInterface {
            override fun onClickPhoto(isClicked: Boolean) {
                // The adapter passes true on odd taps and false on even taps, so each tap flips
                // the header between hidden and shown.
                if (isClicked) {
                    binding.viewHeader.visibility = View.GONE
                } else {
                    binding.viewHeader.visibility = View.VISIBLE
                }
            }

        }
    }

    fun hideSystemUi() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        supportActionBar?.hide()
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    fun showSystemUi() {
        window.decorView.systemUiVisibility = 0
        window.statusBarColor = this.getColor(R.color.bg_photo_viewer)
        window.navigationBarColor = this.getColor(R.color.bg_photo_viewer)
        supportActionBar?.show()
    }

    /**
     * Reuses the note action menu layout: the copy row and its divider are hidden and the delete
     * label is replaced with photo wording.
     */
    private fun showPopup(v: View, context: Context) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.menu_action_newnote, null)
        val popWindow = PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // The background drawable, together with outside-touchable and focusable, lets a tap
        // outside the popup or the back key dismiss it.
        popWindow.setBackgroundDrawable(BitmapDrawable())
        popWindow.isOutsideTouchable = true
        popWindow.isFocusable = true

        view.findViewById<View>(R.id.btnCopyMenuNote).visibility = View.GONE
        view.findViewById<View>(R.id.lineMenuNote).visibility = View.GONE
        view.findViewById<TextView>(R.id.deleteMenuNote).text = getString(R.string.delete_photo)

        view.findViewById<View>(R.id.btnDeleteMenuNote).singleClick {
            deletePhoto()
            popWindow.dismiss()
        }

        view.findViewById<View>(R.id.btnSendMenuNote).singleClick {
            sendPhoto(this)
            popWindow.dismiss()
        }
        // Shifted left by 170dp, converted to pixels, and up by a fixed 120 pixels relative to the
        // anchor button.
        popWindow.showAsDropDown(
            v, -convertDpToInt(170f, context),
            -120
        )
    }

    private fun deletePhoto() {
        // delete photo
        showPopUpMaterial(getString(R.string.delete_this_photo),
            getString(R.string.this_photo_will_be_lost_and_cannot_be_undone_are_you_sure_you_want_to_delete),
            getString(R.string.delete_lowercase), getString(R.string.cancel_lowercase),
            callback = {
                photos?.get(pos)?.let { PhotoDownload(this).deletePhoto(this, it.lastComponent()) }
                delete(pos)
            })
    }

    private fun sendPhoto(context: Context, mimeType: String = "image/*") {
        // This is the same folder the adapter loads local copies from; a remote photo that was
        // never saved there has no file, and sharing then does nothing.
        val imagesFolder = File(context.filesDir, "DirectoryPhoto")
        val imageFileName: String = photos?.get(pos).toString().lastComponent()
        val file = File(imagesFolder, imageFileName)
        if (file.exists()) {
            val uri = getSharingUri(file)
            Log.e("TAG", "uri="+uri)
            shareMore(uri)
        }


    }

    private fun shareMore(bmpUri: Uri?) {
        try {
            // Sends the image as a stream along with a fixed text line; the read and write grant
            // flags cover the app that receives this intent.
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, bmpUri)
                putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=newway.good.note.ai.notepad.notebook.checklist.gpt")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                data = bmpUri
                type = "image/*"
            }
            // The chooser intent is what gets started, so the grant loop below gives URI access to
            // each activity the package manager resolves for it.
            val shareIntent8 = Intent.createChooser(shareIntent, null)
            val resInfoList = packageManager.queryIntentActivities(
                shareIntent8,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                grantUriPermission(
                    packageName,
                    bmpUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
            shareIntent8.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            startActivity(shareIntent8)
        } catch (e: Exception) {
            Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()

        }


    }

    private fun getSharingUri(file: File): Uri {
        // FileProvider throws IllegalArgumentException when the file lies outside the paths set up
        // for this authority.
        return FileProvider.getUriForFile(this, "newway.good.note.ai.notepad.notebook.checklist.gpt.provider", file)
    }
}
