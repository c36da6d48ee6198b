/*
 * Shows one audio note's player and its speaker-by-speaker transcript, and lets the user search,
 * edit, translate and request a transcript. The view model and two managers are set up in
 * onCreateView and onViewCreated; both managers share the same view binding. setUpView copies the
 * audio extras from the activity intent into the view model and waits for the database before
 * building the adapter and the player wave. Player time callbacks highlight and scroll to the
 * transcript row being played. A transcript request passes a login check, a
 * notification-permission step on newer Android, a duration check and a plan check before
 * uploadAudio runs.
 */
package com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript

import android.Manifest
import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.onesignal.OneSignal
import com.teldebex.noteai.R
import com.teldebex.noteai.base.BaseFragment
import com.teldebex.noteai.databinding.TranscriptFragmentBinding
import com.teldebex.noteai.dialog.DialogEditAudioItemInterface
import com.teldebex.noteai.dialog.DialogNotification
import com.teldebex.noteai.dialog.DialogUpgradeAudio
import com.teldebex.noteai.dialog.EditAudioItemDialog
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.NoteRemoteConfig
import com.teldebex.noteai.manager.database.DataBaseManager
import com.teldebex.noteai.manager.database.model.AudioSpeakerItem
import com.teldebex.noteai.ui.newNote.newnote.TypeNote
import com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.transmanager.AudioPlayerInterface
import com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.transmanager.AudioPlayerManager
import com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.transmanager.TranscriptListener
import com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.transmanager.TranscriptManager
import com.teldebex.noteai.ui.user.login.LoginActivity
import com.teldebex.noteai.utils.WrapContentLinearLayoutManager
import com.teldebex.noteai.utils.singleClick

class TranscriptFragment : BaseFragment() {

    private lateinit var binding: TranscriptFragmentBinding
    lateinit var viewModel: TranscriptViewModel
    lateinit var adapter: TranscriptAdapter

    /**
     * Read from the intent extra "position" (default 0), handed back through
     * DataBaseManager.statusNote in onBack and passed to every uploadAudio call.
     */
    var positionNote = 0
    /**
     * -1 means no row is highlighted; finish() puts it back to -1 so the next timer tick can
     * highlight again.
     */
    var posHighLight = -1
    /**
     * -1 means no search is active; filterSearch takes a snapshot of the list only while it is -1,
     * then sets it to 0; closeQuery sets it back to -1.
     */
    var positionDownAudio = -1
    /**
     * Full transcript list captured at the first search keystroke, used as the source for every
     * later filter and restored by closeQuery.
     */
    var queryAudio = arrayListOf<AudioSpeakerItem>()
    var editAudioItemDialog: EditAudioItemDialog? = null
    var upgradeAudio: DialogUpgradeAudio? = null
    var dialogRequestNotification: DialogNotification? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Created before onViewCreated reads it; checkViewModelInit lets outside callers test this
        // before touching it.
        viewModel =
            ViewModelProvider(this)[TranscriptViewModel::class.java]
        binding = TranscriptFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keep the player above the system bars, except while the keyboard is shown
        ViewCompat.setOnApplyWindowInsetsListener(binding.viewPlayAudio) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                0,
                0,
                0,
                if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) 0 else insets.bottom
            )
            windowInsets
        }
        // Both managers must exist before setUpView, which assigns listeners on them.
        viewModel.audioPlayerManager = AudioPlayerManager(requireContext(), binding)
        viewModel.transcriptManager = TranscriptManager(requireContext(), binding, viewModel)
        requireActivity().intent?.let {
            positionNote = it.getIntExtra("position", 0)
        }
        setUpView()
    }

    fun onBack() {
        // Publishes the note type and its list position before the screen closes.
        DataBaseManager.statusNote.value = Pair(NoteManager.typeNoteAudio, positionNote)
        Log.e("transcript", "onBack=${DataBaseManager.statusNote.value}")
        finishWithTransition()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released in onDestroy, so it outlives the view and keeps playing until the
        // fragment itself is destroyed.
        viewModel.audioPlayerManager.destroyPlayer()
    }

    fun setUpView() {
        // Missing extras fall back to an empty path, the current date and time as title, and 0 for
        // duration and id.
        viewModel.audioPath = requireActivity().intent.getStringExtra("audio") ?: ""
        viewModel.audioTitle =
            requireActivity().intent.getStringExtra("audioTitle") ?: getCurrentTimeAndDate()
        viewModel.audioDuration = requireActivity().intent.getIntExtra("audioDuration", 0)
        viewModel.audioId = requireActivity().intent.getIntExtra("audioId", 0)

        // setUpAudio, and through it setUpAdapter, runs only once the database is ready.
        setUpRealmDB()

        binding.audioPlayer.btnAudio.setOnClickListener {
            // A local copy plays at once; otherwise the button stays disabled while the file
            // downloads, so repeat taps cannot start a second download.
            if (viewModel.checkAudioExit(requireContext())) {
                viewModel.audioPlayerManager.playAudio(false)
            } else {
                binding.audioPlayer.btnAudio.isEnabled = false
                viewModel.audioPlayerManager.downloadAudioFromServer(viewModel.audioPath) {
                    if(isAdded && activity != null) {
                        // Playback starts on the UI thread 500 ms after the download callback, and
                        // only if the fragment is still attached when the callback arrives.
                        requireActivity().runOnUiThread {
                            val handle = Handler(Looper.getMainLooper())
                            handle.postDelayed({
                                binding.audioPlayer.btnReplay.isClickable = true
                                viewModel.audioPlayerManager.playAudio(false)
                                binding.audioPlayer.btnAudio.isEnabled = true
                            }, 500)
                        }
                    }
                }
            }
        }

        binding.audioPlayer.btnReplay.setOnClickListener {
            viewModel.audioPlayerManager.replay()
        }

        binding.audioPlayer.btnForward.setOnClickListener {
            viewModel.audioPlayerManager.forward()
        }
        binding.btnTrans.singleClick {
            checkUserLogin()
        }

        // When a transcript is ready, the placeholder and upload views are hidden and the list
        // shows the view model's speaker items.
        viewModel.transcriptManager.listener = object : TranscriptListener {
            override fun onFinish() {
                binding.viewNotTranscript.visibility = View.INVISIBLE
                binding.viewUploadTrans.visibility = View.INVISIBLE
                binding.listTrans.visibility = View.VISIBLE
                adapter.setData(viewModel.transSpeaker)
                setVisibleBtnSearch()
            }
        }

        viewModel.audioPlayerManager.listener = object : AudioPlayerInterface {
            // Finds the first row whose start..end range holds s, so on a shared edge the earlier
            // row wins: rows 0..4.5 and 4.5..9 with s = 4.5 give row 0.
            override fun timer(s: Float) {
                if (activity == null || !isAdded || activity?.isFinishing == true || activity?.isDestroyed == true) return
                val pos = adapter.transSpeaker.indexOfFirst {
                    s in it.start..it.end
                }
                // Acts only when the matching row changes, so the list scrolls once per row rather
                // than on every tick.
                if (pos != -1 && posHighLight != pos) {
                    if(isAdded && activity != null) {
                        activity?.runOnUiThread {
                            // Checked again because the list may change between posting this block
                            // and running it; inside this check posScroll always equals pos.
                            if (pos in 0 until adapter.transSpeaker.size) {
                                posHighLight = pos
                                adapter.setHighLightSpeaker(posHighLight)
                                val posScroll = if (pos < adapter.transSpeaker.size) {
                                    pos
                                } else {
                                    adapter.transSpeaker.size
                                }
                                Log.e("TAG", "posScroll=$posScroll--size=${adapter.transSpeaker.size}")
                                binding.listTrans.smoothScrollToPosition(posScroll)
                            }
                        }
                    }
                }
            }

            // Playback finished: every row loses its highlight.
            override fun finish() {
                posHighLight = -1
                adapter.positionHighLightSpeaker = posHighLight
                adapter.setUnHighLight()
            }
        }
    }

    fun setUpRealmDB() {
        DataBaseManager.checkRealmInit {
            setUpAudio()
        }
    }

    fun setUpAudio() {
        // check fragment status
        if(isAdded.not()) return

        // Once the view model's audio setup calls back, a logged-in user's audio is uploaded with
        // the push subscription id, or with an empty id if OneSignal is not initialized.
        viewModel.setUpAudio(binding) {
            if (userLogin()) {
                if (OneSignal.isInitialized) {
                    viewModel.transcriptManager.uploadAudio(OneSignal.User.pushSubscription.id, positionNote)
                } else {
                    viewModel.transcriptManager.uploadAudio("", positionNote)
                }
            }
        }

        setUpAdapter()

        setVisibleBtnSearch()

        // Player config and wave drawing run 500 ms later and are skipped if the fragment has been
        // detached by then.
        val handle = Handler(Looper.getMainLooper())
        handle.postDelayed({
            // check fragment status
            if(isAdded.not() || context == null) return@postDelayed
            viewModel.checkAudioExit(requireContext())
            viewModel.audioPlayerManager.configPlaying(viewModel.audioPath)
            // The scroll step is computed and scrolling started only after the wave is built from
            // the path and duration.
            viewModel.audioPlayerManager.setWave(viewModel.audioPath, viewModel.audioDuration) {
                viewModel.audioPlayerManager.getScrollStep()
                viewModel.audioPlayerManager.scrollAudio()
            }
        }, 500)
    }

    fun setUpAdapter() {
        adapter = TranscriptAdapter()
        // The list scrolls vertically, top to bottom.
        binding.listTrans.layoutManager =
            WrapContentLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.listTrans.adapter = adapter
        adapter.setData(viewModel.transSpeaker)

        adapter.listener = object : TranscriptAdapterInterface {
            override fun btnRoot(transSpeakers: AudioSpeakerItem, position: Int) {
                if (viewModel.checkAudioExit(requireContext())) {
                    // Math.rint rounds half to even: a start of 2.5 seeks to 2 and 3.5 seeks to 4.
                    viewModel.audioPlayerManager.playAudioAtTime(
                        Math.rint(transSpeakers.start.toDouble()).toFloat().toInt()
                    )
                } else {
                    viewModel.audioPlayerManager.downloadAudioFromServer(viewModel.audioPath) {
                        activity?.runOnUiThread {
                            val handle = Handler(Looper.getMainLooper())
                            // After a download the seek waits 1500 ms and is dropped if the
                            // fragment has been detached by then.
                            handle.postDelayed({
                                if (isAdded.not()) return@postDelayed
                                binding.audioPlayer.btnReplay.isClickable = true
                                viewModel.audioPlayerManager.playAudioAtTime(
                                    Math.rint(transSpeakers.start.toDouble()).toFloat().toInt()
                                )
                            }, 1500)
                        }
                    }
                }
            }

            override fun btnEdit(transSpeakers: AudioSpeakerItem, position: Int) {
                editAudioItemDialog(transSpeakers, position)
            }

        }
    }

    private fun editAudioItemDialog(transSpeakers: AudioSpeakerItem, position: Int) {
        // A new dialog is built each time, filled with the row's speaker and text.
        editAudioItemDialog = null
        editAudioItemDialog = EditAudioItemDialog()
        editAudioItemDialog?.title = transSpeakers.speaker
        editAudioItemDialog?.subtitle = transSpeakers.text
        // Shown only while the host activity is alive; the save listener is attached right after
        // showing.
        if(isAdded && activity != null && requireActivity().isFinishing.not() && requireActivity().isDestroyed.not()) {
            editAudioItemDialog?.showDialog(requireActivity().supportFragmentManager)
            editAudioItemDialog?.listener = object : DialogEditAudioItemInterface {
                override fun onClickSave(title: String, subTitle: String) {
                    // update new speaker in UI and realm DB
                    if (position in 0 until adapter.transSpeaker.size) {
                        adapter.transSpeaker[position].speaker = title
                        adapter.transSpeaker[position].text = subTitle
                        adapter.transSpeaker[position].isHighLight = false
                        adapter.reloadAudioItem(position)
                        DataBaseManager.updateTransSpeakerItem(
                            NoteManager.noteID,
                            adapter.transSpeaker[position].id,
                            title, subTitle
                        )
                        NoteManager.typeNoteAudio = TypeNote.UPDATE
                    }
                    // The dialog is dismissed on save even when the position was out of range and
                    // nothing was stored.
                    editAudioItemDialog?.dismiss()
                }

            }
        }
    }

    /**
     * Only ever makes the host activity's search button visible, and only once the transcript has
     * rows; it never hides it.
     */
    fun setVisibleBtnSearch() {
        val parentActivity = activity
        if (parentActivity != null && viewModel.transSpeaker.isNotEmpty()) {
            val btnSearchAudio = parentActivity.findViewById<ImageButton>(R.id.btnSearchAudio)
            btnSearchAudio?.visibility = View.VISIBLE
        }
    }

    fun filterSearch(query: String) {
        if (positionDownAudio == -1) {
            queryAudio.clear()
            queryAudio.addAll(adapter.transSpeaker)
        }
        positionDownAudio = 0


        // Case-insensitive substring match over the snapshot, not over the adapter's current list.
        val transQuery = queryAudio.filter {
            it.text.contains(query, ignoreCase = true)
        }
        // The down arrow lights only for two or more matches and a non-blank query; with 0 or 1
        // match both arrows dim. Example: 5 rows and 2 contain "hi" gives down at alpha 1.
        if (transQuery.isNotEmpty() && transQuery.size > 1 && query.trim() != "") {
            requireActivity().findViewById<ImageButton>(R.id.btnDownAudio).alpha = 1f
        } else {
            requireActivity().findViewById<ImageButton>(R.id.btnUpAudio).alpha = 0.3f
            requireActivity().findViewById<ImageButton>(R.id.btnDownAudio).alpha = 0.3f
        }
        Log.e(
            "TAG",
            "query=${queryAudio.size}--positionDownAudio=$positionDownAudio--transQuery=${transQuery.size}"
        )
        adapter.queryTrans(transQuery as ArrayList<AudioSpeakerItem>, query)
    }

    /**
     * Dims both arrows, clears the keyword and shows the full snapshot again; the -1 makes the
     * next search take a new snapshot.
     */
    fun closeQuery() {
        requireActivity().findViewById<ImageButton>(R.id.btnUpAudio).alpha = 0.3f
        requireActivity().findViewById<ImageButton>(R.id.btnDownAudio).alpha = 0.3f
        positionDownAudio = -1
        adapter.keyword = ""
        adapter.setData(queryAudio)
    }

    fun clickDownAudio() {
        // Steps forward but never past the last row. Example: 3 rows, index 1 becomes 2, which
        // then dims down and lights up.
        if (positionDownAudio < adapter.transSpeaker.size - 1) {
            positionDownAudio++
        }
        if (positionDownAudio in 0 until adapter.transSpeaker.size) {
            binding.listTrans.smoothScrollToPosition(positionDownAudio)
        }

        if (positionDownAudio == adapter.transSpeaker.size - 1) {
            requireActivity().findViewById<ImageButton>(R.id.btnUpAudio).alpha = 1f
            requireActivity().findViewById<ImageButton>(R.id.btnDownAudio).alpha = 0.3f
        }
    }

    fun clickUpAudio() {
        // Steps back but never below 0; reaching 0 dims up and lights down.
        if (positionDownAudio > 0) {
            positionDownAudio -= 1
        }
        if (positionDownAudio in 0 until adapter.transSpeaker.size) {
            binding.listTrans.smoothScrollToPosition(positionDownAudio)
        }
        if (positionDownAudio == 0) {
            requireActivity().findViewById<ImageButton>(R.id.btnUpAudio).alpha = 0.3f
            requireActivity().findViewById<ImageButton>(R.id.btnDownAudio).alpha = 1f
        }
    }

    fun translate(trans: ArrayList<AudioSpeakerItem>) {
        // Each item's translate text is saved under the current note id before the list is
        // redrawn, and the note is marked UPDATE.
        trans.forEach { item ->
            DataBaseManager.updateTransSpeakerTranslate(
                NoteManager.noteID,
                item.id,
                item.translate
            )
        }
        NoteManager.typeNoteAudio = TypeNote.UPDATE
        adapter.setData(trans)
    }

    fun checkViewModelInit(): Boolean {
        return ::viewModel.isInitialized
    }

    private fun clickTrans(oneSignalId: String) {
        // Whole minutes, cut down: 754000 gives 754 s and then 12 min.
        val timeDuration: Int = ((viewModel.audioDuration / 1000) / 60)
        Log.e("TAG", "timeDuration=${timeDuration}--duration=${viewModel.audioDuration}")
        // Under 10000 (10 s) only a toast is shown. Otherwise, if free audio is available, the
        // plan's limit applies; if not, the purchase screen opens.
        if (viewModel.audioDuration < 10000) {
            showToast(getString(R.string.file_is_too_short_10s))
        } else if (checkUserAvaiableFreeAudio()) {
            if (NoteManager.checkIap()) {
                // The limit is the remote config value divided by 60, plus one: a value of 600
                // allows up to 11 minutes, so 12 opens the upgrade dialog.
                if (timeDuration <= (NoteRemoteConfig.user_pro_max_duration.toInt() / 60) + 1) {
                    viewModel.transcriptManager.uploadAudio(oneSignalId, positionNote)
                } else {
                    showDialogUpgrade()
                }
            } else {
                if (timeDuration <= (NoteRemoteConfig.user_free_max_duration.toInt() / 60) + 1) {
                    viewModel.transcriptManager.uploadAudio(oneSignalId, positionNote)
                } else {
                    showDialogUpgrade()
                }
            }
        } else {
            goToIAP("Transcript")
        }

    }

    private fun showDialogUpgrade() {
        // A new upgrade dialog is built and shown on each call.
        upgradeAudio = null
        upgradeAudio = DialogUpgradeAudio()
        upgradeAudio?.showDialog(requireActivity().supportFragmentManager)
    }

    fun checkUserLogin() {
        // Logged-out users go to login with no animation; logged-in users on Android 13+ go
        // through the notification permission first, older versions upload with the push id right
        // away.
        if (userLogin()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestNotification()
            } else {
                // user event push id
                binding.subtitleUpload.text = getString(R.string.push_notifi)
                clickTrans(OneSignal.User.pushSubscription.id)
            }
        } else {
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            val options = ActivityOptions.makeCustomAnimation(requireActivity(), 0, 0)
            startActivity(intent, options.toBundle())
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun requestNotification() {
        // Granted: upload with the push id. Rationale needed: show the explanation dialog.
        // Otherwise: upload with no push id and ask the user to keep the app open.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // user event push id
            binding.subtitleUpload.text = getString(R.string.push_notifi)
            clickTrans(OneSignal.User.pushSubscription.id)
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            showDialogNoti()
        } else {
            binding.subtitleUpload.text = getString(R.string.please_keep_app_open_while_you_wait)
            clickTrans("")
        }
    }

    fun showDialogNoti() {
        dialogRequestNotification = null
        dialogRequestNotification = DialogNotification()
        dialogRequestNotification?.showDialog(requireActivity().supportFragmentManager)
        dialogRequestNotification?.listener = object : DialogEditAudioItemInterface {
            override fun onClickSave(title: String, subTitle: String) {
                // Only the title "enter" starts the system permission request; any other choice
                // uploads without a push id.
                if (title == "enter") {
                    requestPermissionNotificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    binding.subtitleUpload.text = getString(R.string.please_keep_app_open_while_you_wait)
                    clickTrans("")
                }
            }
        }
    }

    /**
     * Called by the base fragment after the permission request; it always uploads with the push
     * id.
     */
    override fun permissionNotificationDone() {
        binding.subtitleUpload.text = getString(R.string.push_notifi)
        clickTrans(OneSignal.User.pushSubscription.id)
    }
}
