/*
 * Shows an embedded YouTube player for the note's link inside a WebView and wires the transcript
 * button. setYoutube loads the player and shows the transcript only for three specific origin ids,
 * but it wires the button for every note. The button passes the transcripts through the shared
 * YoutubeManager object before it launches TranscriptActivity. loadYoutube swaps a fresh WebView
 * into the container. If that fails, it hides the YouTube section.
 */
package com.teldebex.noteai.ui.newNote.newnote.newNoteManager

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.teldebex.noteai.base.BaseFragmentNote
import com.teldebex.noteai.databinding.NewNoteFragmentBinding
import com.teldebex.noteai.manager.YoutubeManager
import com.teldebex.noteai.ui.newNote.newnote.TranscriptActivity
import com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote.NewNoteFragmentViewModel
import com.teldebex.noteai.utils.getYoutubeID
import com.teldebex.noteai.utils.hideKeyboard
import com.teldebex.noteai.utils.isWebViewAvailable
import com.teldebex.noteai.utils.singleClick

class YoutubeHelper(
    private val viewModel: NewNoteFragmentViewModel,
    private val binding: NewNoteFragmentBinding,
    private val activity: FragmentActivity,
    private val baseFragment: BaseFragmentNote
) {

    fun setYoutube() {
        // Only these three origin ids trigger the player and transcript display here; any other
        // origin skips straight to wiring the button.
        if (viewModel.noteIdOrigin == "111" || viewModel.noteIdOrigin == "222" || viewModel.noteIdOrigin == "333"){
            // An empty link means there is no video, so the section stays in its current
            // visibility.
            if (viewModel.youtubeLink != ""){
                loadYoutube()
                binding.youtubeItem.root.visibility = View.VISIBLE
                Log.e("TAG", "youtube_transcript=${viewModel.youtubeOptimized}", )
                viewModel.displayTranscript(viewModel.youtubeOptimized,binding)
                viewModel.textHtml = viewModel.youtubeOptimized
                // Setting both flags makes the screen treat the injected transcript as an edit to
                // the note.
                viewModel.isEdit = true
                viewModel.isChanged = true
            }
        }
        // The same empty-link check guards the click, so the button does nothing when there is no
        // video.
        binding.youtubeItem.btnTranscript.singleClick {
            if (viewModel.youtubeLink != "") {
                hideKeyboard(activity)
                val it = Intent(activity,TranscriptActivity::class.java)
                // The Intent carries only the link, so both transcripts are handed over through
                // these YoutubeManager fields and must be set before launch.
                YoutubeManager.youtubeOptimized = viewModel.youtubeOptimized
                YoutubeManager.youtubeTranscript = viewModel.youtubeTranscript
                it.putExtra("youtubeLink",viewModel.youtubeLink)
                baseFragment.resultLauncherTranscript.launch(it)
            }
        }
    }
    fun loadYoutube() {
        // Building a WebView on a finishing or destroyed activity would attach views to a dead
        // window, so the method stops early.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        try {
            // Kiểm tra availability của WebView trước
            if (!isWebViewAvailable(activity)) {
                // When WebView is unavailable, the method returns silently and leaves the
                // section's visibility unchanged, unlike the catch branch.
                return
            }

            val webView = WebView(activity)
            // Clearing the container first keeps repeated calls from stacking several players.
            binding.youtubeItem.webViewContainer.removeAllViews()
            binding.youtubeItem.webViewContainer.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                // This allows the embed's autoplay=1 with mute=1 to start without a tap.
                mediaPlaybackRequiresUserGesture = false
            }
            // Sử dụng youtube-nocookie
            val html = """
                <!DOCTYPE html>
                <html>
                  <head>
                    <meta name="viewport" content="width=device-width, initial-scale=1"/>
                    <style>html,body,iframe{margin:0;padding:0;height:100%;width:100%;background:#000}</style>
                  </head>
                  <body>
                    <iframe
                      id="player"
                      width="100%" height="100%"
                      src="https://www.youtube-nocookie.com/embed/${viewModel.youtubeLink.getYoutubeID()}?enablejsapi=1&playsinline=1&autoplay=1&mute=1&origin=https://www.youtube-nocookie.com"
                      title="YouTube video player"
                      frameborder="0"
                      allow="accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture"
                      referrerpolicy="strict-origin-when-cross-origin"
                      allowfullscreen>
                    </iframe>
                    <script src="https://www.youtube.com/iframe_api"></script>
                    <script>
                      var player;
                      function onYouTubeIframeAPIReady() {
                        // player đã có enablejsapi=1 + origin đúng → API hợp lệ
                      }
                    </script>
                  </body>
                </html>
            """.trimIndent()

            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // INVISIBLE hides the loading overlay but keeps its layout space.
                    binding.youtubeItem.viewLoadYoutube.visibility = View.INVISIBLE
                }
            }

            // The base URL is the same host as the embed's origin parameter, so the page's origin
            // matches the origin the player is given.
            webView.loadDataWithBaseURL(
                "https://www.youtube-nocookie.com",
                html,
                "text/html",
                "utf-8",
                null
            )
        } catch (e: Throwable) {
            // Throwable also catches errors thrown while WebView itself is being created. Any
            // failure hides the whole section.
            e.printStackTrace()
            Log.e("YoutubeHelper", "Không thể khởi tạo WebView: ${e.message}")
            // Ẩn youtube view nếu không thể khởi tạo
            binding.youtubeItem.root.visibility = View.GONE
        }
    }
}
