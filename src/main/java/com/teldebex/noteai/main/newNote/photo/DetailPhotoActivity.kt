/*
 * Shows a full-screen pager of photos, passed as strings under the "photos" extra, opened at the
 * index passed as "position". onCreate builds the binding, hands the list to the pager adapter,
 * jumps to the starting page without animation and writes a current/total counter. Page changes,
 * adapter events, the back button and the action button are handled by callback objects built with
 * this activity. onResume draws the layout behind the system bars, with a transparent status bar,
 * when dark mode is on and the darkthemes preference is neither 1 nor -1.
 */
package com.teldebex.noteai.main.newNote.photo

import utils.ViewUtils
import databinding.ActivityDetailPhotoBinding
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.facebook.internal.i_2
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseActivity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import photoviewer.PhotoActivityCallback
import photoviewer.PhotoClickCallback
import photoviewer.PhotoPageChangeCallback
import photoviewer.PhotoPagerAdapter

class DetailPhotoActivity : BaseActivity() {
    companion object { const val PHOTO_REQUEST = 0 }
    lateinit var binding: ActivityDetailPhotoBinding
    /**
     * This is nullable because the intent lookup below gives null when the extra is absent.
     */
    var photos: ArrayList<String>? = arrayListOf()
    /**
     * Zero-based index of the photo first shown.
     */
    var position: Int = 0
    var pagerAdapter: PhotoPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NoteAnalytics.sendEventScreenTracking(screenName)

        if (BaseActivity.canColorNavigationBar()) {
            window.navigationBarColor = getColor(R.color.colorSeparation)
        }
        // Inflate the layout by hand; a missing view ends in an exception
        val view = layoutInflater.inflate(2131492942, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val firstButton = ViewBindings.findChildViewById<ImageButton>(view, 2131296424) ?: throw missingView(2131296424)
        val secondButton = ViewBindings.findChildViewById<ImageButton>(view, 2131296460) ?: throw missingView(2131296460)
        val pageText = ViewBindings.findChildViewById<TextView>(view, 2131297268) ?: throw missingView(2131297268)
        val topLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131297368) ?: throw missingView(2131297368)
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131297389) ?: throw missingView(2131297389)
        // Unlike the tone screen, every looked-up view is kept in the binding, including the top
        // layout.
        binding = ActivityDetailPhotoBinding(view as ConstraintLayout, firstButton, secondButton, pageText, topLayout, pager)
        setContentView(binding.root)
        // This replaces the initial empty list, and may leave null in its place.
        photos = intent.getStringArrayListExtra("photos")
        photos?.forEach {

        }
        // Without the extra, the pager opens on the first photo.
        position = intent.getIntExtra("position", 0)

        // Khởi tạo Adapter và ViewPager
        pagerAdapter = PhotoPagerAdapter()
        // Giving the adapter an empty list first means it never keeps its own list, even when no
        // photos arrived.
        pagerAdapter?.photos = ArrayList()
        photos?.let {
            pagerAdapter?.photos = it
        }
        binding.pager.adapter = pagerAdapter
        // Passing false jumps straight to the page instead of scrolling through the earlier ones.
        binding.pager.setCurrentItem(position, false)

        // Lay chi so anh khi thay doi anh
        binding.pager.registerOnPageChangeCallback(PhotoPageChangeCallback(this))
        pagerAdapter?.activityCallback = PhotoActivityCallback(this)

        // Hiển thị số trang ban đầu
        binding.pageCount.text = "${position + 1}/${photos?.size ?: 0}"

        // Handle back pressed
        ViewUtils.setOnClick(binding.btnBack, PhotoClickCallback(this, 1))


        // Handle action
        binding.btnAction.setOnClickListener(i_2(this, 6))
    }

    override fun onResume() {
        super.onResume()
        // Both flags together let content extend under the status bar, which is made fully
        // transparent.
        if (AppPreference.darkthemes != 1 && AppPreference.darkthemes != -1 && isDarkMode(this)) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window.statusBarColor = Color.TRANSPARENT
        }
    }
}
