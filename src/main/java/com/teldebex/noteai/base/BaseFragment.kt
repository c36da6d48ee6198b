/*
 * A shared base for the app's fragments that subclasses extend for common screen behaviour. It
 * registers three activity-result launchers: a notification permission request, an image picker
 * and an image cropper. Their results reach subclasses only through the empty open hooks
 * permissionNotificationDone and profileImageResult. Around these sit helpers for paywall
 * navigation, theme and keyboard handling, dialogs and popups, clipboard copying, and cache
 * cleanup. Several helpers read or write AppPreference and NoteManager. The choice between AI Note
 * and GPT-4o is one shared flag, AppPreference.isGpt4o, that showPopupSwitchAI and setTitleNoteAI
 * both read and write.
 */
package com.teldebex.noteai.base

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.example.cca.manager.qonversion_iap.NWQonversion
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.onesignal.OneSignal
import com.teldebex.noteai.R
import com.teldebex.noteai.iap.NewIapVer16Activity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.model.note.NoteItemMain
import com.teldebex.noteai.ui.newNote.newnote.NewNoteActivity
import com.teldebex.noteai.ui.newNote.scanText.CropImageCustomContract
import com.teldebex.noteai.utils.UIApplicationUtils
import com.teldebex.noteai.utils.singleClick

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Open so that screens can inherit the launchers and helpers; the helpers call requireActivity or
 * requireContext, so they must only run while the fragment is attached.
 */
open class BaseFragment : Fragment() {

    /**
     * Defaults to the fully qualified name of the runtime subclass, not BaseFragment, because
     * this::class resolves on the actual instance; subclasses may override it.
     */
    open var SCREEN_NAME: String = this::class.java.name
    var builder: AlertDialog.Builder? = null
    /**
     * Holds the dialog from the latest showPopupSwitchAI call; each call replaces it and nothing
     * here clears it.
     */
    var dialogSwitchAI: Dialog? = null
    var alertDialog: AlertDialog? = null

    // ActivityResultLauncher
    val requestPermissionNotificationLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // The OneSignal push subscription id and OneSignal id are sent to NWQonversion as
                // key/value pairs only when the OneSignal SDK is already initialized; otherwise
                // the grant still proceeds to the hook.
                if (OneSignal.isInitialized) {
                    NWQonversion.shared.setCustomUserPropertyOnQonversion(Pair("os_subscription_id",OneSignal.User.pushSubscription.id))
                    NWQonversion.shared.setCustomUserPropertyOnQonversion(Pair("onesignal_id",OneSignal.User.onesignalId))
                }
                // The hook runs only on a grant; a denial shows the toast below and never reaches
                // subclasses.
                permissionNotificationDone()
            } else {
                Toast.makeText(requireContext(),getString(R.string.permission_denied),Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Empty default so that only subclasses that request the notification permission need to react
     * to a grant.
     */
    open fun permissionNotificationDone() {

    }

    /**
     * Registered in a property initializer so it exists before the fragment is created, which
     * AndroidX requires for registerForActivityResult.
     */
    val startForProfileImageResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        val resultCode = result.resultCode
        val data = result.data

        // Only RESULT_OK and ImagePicker.RESULT_ERROR are handled; any other code, such as a
        // cancel, ends silently.
        when (resultCode) {
            // The picker result carries no file path, so the hook receives an empty string as the
            // path.
            Activity.RESULT_OK -> {
                //image picker return uri
                data?.data?.let { profileImageResult(it, "") }
            }

            ImagePicker.RESULT_ERROR -> {
                // ImagePicker.getError builds the message from the returned intent.
                Toast.makeText(requireContext(), ImagePicker.getError(data), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    //launch action crop image
    val cropImage = registerForActivityResult(
        CropImageCustomContract(),
    ) { result ->
        if (result.isSuccessful) {
            // Use the returned uri.
            val uriContent = result.uriContent
            val uriFilePath = result.getUriFilePath(requireActivity()) // optional usage
            val originalUri = result.originalUri
            if (uriContent != null) {
                // The cropped uri goes to the same hook as the picker result, but with the file
                // path in string form instead of an empty string.
                profileImageResult(uriContent, uriFilePath.toString())
            }

        } else {
            // An error occurred.
            val exception= result.error
        }
    }

    /**
     * Empty default for subclasses to override; nothing in this class calls it.
     */
    open fun pickPhoto(uris: Uri) {

    }

    /**
     * Receives images from both the picker launcher and the crop launcher; subclasses tell the two
     * apart only by the path argument.
     */
    open fun profileImageResult(uri: Uri,path : String) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attach log and the detach log share the tag FragmentTrack and name the concrete
        // subclass, so the two can be paired per screen.
        Log.d("FragmentTrack", "Attached: ${this::class.java.simpleName}")
    }

    override fun onDetach() {
        super.onDetach()
        Log.e("FragmentTrack", "Detached: ${this::class.java.simpleName}")
    }

    fun isTablet(): Boolean {
        // True only when the isTablet string resolved for the current configuration equals "720";
        // any other value counts as a phone.
        return resources.getString(R.string.isTablet) == "720"
    }

    fun goToIAP(source: String) {
        // Animation resource ids of 0 open the paywall with no enter or exit animation; the extras
        // pass the finish action and where the paywall was opened from.
        startActivity(
            Intent(requireActivity(), NewIapVer16Activity::class.java).putExtra(
                "actionFinish", "finish"
            ).putExtra(
                "sourceType", source
            ),
            ActivityOptions.makeCustomAnimation(
                requireActivity(),
                0, 0
            ).toBundle()
        )
        // The paywall view is recorded after the launch call, once per goToIAP call.
        NoteAnalytics.paywallView(source)
    }

    /**
     * Opens the same paywall with the same extras as goToIAP but records no paywall analytics
     * event.
     */
    fun goToIAPGpt4(source: String) {
        startActivity(
            Intent(requireActivity(), NewIapVer16Activity::class.java)
                .putExtra("sourceType", source)
                .putExtra("actionFinish", "finish"), ActivityOptions.makeCustomAnimation(
                requireActivity(),
                0, 0
            ).toBundle()
        )
    }

    /**
     * Only the active network is checked, and only cellular, Wi-Fi or Ethernet transport counts as
     * online; no active network (null capabilities) or any other transport returns false.
     */
    fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                return true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                return true
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                return true
            }
        }
        return false
    }


    fun isDarkMode(context: Context): Boolean {
        val isDarkMode =
            context.resources.configuration.uiMode
        // Masking isolates the night bits; for example, a uiMode of 0x21 masked with 0x30 gives
        // 0x20, which equals UI_MODE_NIGHT_YES, so the result is true.
        return (isDarkMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    fun configStatusBar() {
        // Values 1 and -1 of darkthemes mean the app overrides the theme, so the status bar is
        // left alone; any other value follows system night mode, the same rule checkIsDarkMode
        // uses.
        if (AppPreference.darkthemes == 1 || AppPreference.darkthemes == -1) {
        } else {
            if (isDarkMode(requireActivity())) {
                UIApplicationUtils.transparentStatusBar(requireActivity(), true)
            }
        }
    }

    fun showSoftKeyboard(context: Context, editText: EditText) {
        try {
            // Focus and a caret at the end of the text are set first, because showSoftInput
            // targets the view that has focus.
            editText.requestFocus()
            editText.setSelection(editText.text.length)
            // with a handler executed after 300 ms
            editText.postDelayed({
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, 0)
            }, 300L)
        } catch (ne: NullPointerException) {
            ne.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideKeyboard() {
        val imm = ContextCompat.getSystemService(requireActivity(), InputMethodManager::class.java)
        // Uses the window token of whatever view currently has focus in the activity.
        imm?.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
    }

    fun showToast(text: String) {
        Toast.makeText(requireActivity(), text, Toast.LENGTH_LONG).show()
    }

    open fun getScreenHeight(): Int {
        // Reads from the system-wide Resources, not from the activity's window.
        return Resources.getSystem().displayMetrics.heightPixels
    }

    fun getHeightScreen(): Int {
        val displayMetrics = DisplayMetrics()
        // Fills the metrics from the activity's default display; both width and height are logged
        // but only the height is returned.
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        Log.e("width", width.toString())
        Log.e("height", height.toString())
        return height
    }

    fun tapTarGetView(
        view: View,
        title: String,
        des: String,
        radius: Int,
        onTargetClick: () -> Unit,
        onTargetDismissed: () -> Unit
    ) {
        // The styling is fixed here; the caller supplies only the target view, its texts and the
        // target radius.
        TapTargetView.showFor(
            requireActivity(),
            TapTarget.forView(view, title, des)
                .outerCircleColor(R.color.color_btn_done)
                .outerCircleAlpha(0.96f).targetCircleColor(R.color.blur_btn_AI).titleTextSize(27)
                .titleTypeface(Typeface.DEFAULT_BOLD).titleTextColor(R.color.title_note_item)
                .descriptionTextSize(20).descriptionTextColor(R.color.title_note_item)
                .descriptionTypeface(Typeface.DEFAULT_BOLD).textColor(R.color.white)
                .textTypeface(Typeface.SANS_SERIF).dimColor(R.color.white).drawShadow(true)
                .cancelable(true).tintTarget(false).transparentTarget(true)
                .targetRadius(radius), object : TapTargetView.Listener() {
                // The library's default handling runs first, then the caller's lambda.
                override fun onTargetClick(view: TapTargetView) {
                    super.onTargetClick(view)
                    onTargetClick.invoke()
                }

                override fun onTargetDismissed(view: TapTargetView, userInitiated: Boolean) {
                    super.onTargetDismissed(view, userInitiated)
                    onTargetDismissed.invoke()
                }

            })
    }

    fun checkIsDarkMode(): Boolean {
        // Returns false whenever darkthemes is 1 or -1, whatever the system mode is; otherwise it
        // returns the system night flag.
        return if (AppPreference.darkthemes == 1 || AppPreference.darkthemes == -1) {
            false
        } else {
            isDarkMode(requireActivity())
        }
    }


    //dialog
    fun showPopUpMaterial(
        title: String,
        message: String,
        textPositive: String,
        textNegative: String,
        callback: () -> Unit,
    ) {
        MaterialAlertDialogBuilder(requireActivity(), R.style.ThemeOverlay_App_MaterialAlertDialog).setTitle(title)
            .setMessage(message)
            .setPositiveButton(textPositive) { dialog, _ ->
                dialog.dismiss()
                // The callback runs only from the positive button; the negative button has a null
                // listener and just closes the dialog.
                callback.invoke()
            }
            .setNegativeButton(textNegative, null)
            .show()
    }

    fun showPopUpRenameSpeaker(
        title: String,
        message: String,
        textPositive: String,
        textNegative: String,
        callback: (Boolean) -> Unit,
    ) {
        MaterialAlertDialogBuilder(requireActivity(), R.style.ThemeOverlay_App_MaterialAlertDialog).setTitle(title)
            .setMessage(message)
            .setPositiveButton(textPositive) { dialog, _ ->
                dialog.dismiss()
                // The positive button reports true and the negative button reports false; closing
                // the dialog any other way calls neither.
                callback.invoke(true)
            }.setNegativeButton(textNegative) { dialog, _ ->
                dialog.dismiss()
                callback.invoke(false)
            }.show()
    }


    private val STORAGE_PERMISSIONS_LEGACY = arrayOf (
        Manifest.permission.READ_EXTERNAL_STORAGE
    )


    fun permissions(): Array<String> {
        // Only below API 30 (R) is READ_EXTERNAL_STORAGE returned; on R and later, including
        // TIRAMISU, the array is empty and callers request nothing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            arrayOf()
        } else {
            STORAGE_PERMISSIONS_LEGACY
        }
    }

    fun onBackPress(
        callback: () -> Unit,
    ) {
        // Tied to this fragment's lifecycle, so the callback is active only while the fragment is
        // started and is removed when it is destroyed; each call adds another callback.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            callback.invoke()
        }
    }

    fun showPopupSwitchAI(v: View?, source: String, isClickGpt4: (Boolean) -> Unit) {

        val switchAI =
            LayoutInflater.from(requireActivity()).inflate(R.layout.menu_switch_ai, null)
        // Kept in dialogSwitchAI so that other code can reach the open menu.
        val dialog = Dialog(requireActivity())
        dialogSwitchAI = dialog
        dialog.setContentView(switchAI)

        // A transparent window background lets the inflated layout's own shape show.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.setCanceledOnTouchOutside(true)

        // A dismissal without a menu choice, including a tap outside, reports false to the caller.
        var choiceReported = false
        dialog.setOnDismissListener {
            if (!choiceReported) {
                isClickGpt4.invoke(false)
            }
        }

        val btnAINoteMenu = switchAI.findViewById<View>(R.id.btnAINoteMenu)
        val btnGpt4oMenu = switchAI.findViewById<View>(R.id.btnGPT4oMenu)

        val iconAINoteMenu = switchAI.findViewById<ImageButton>(R.id.iconAiNoteMenu)
        val iconGPT4oMenu = switchAI.findViewById<ImageButton>(R.id.iconGPT4oMenu)
        val iconProSwitchAI = switchAI.findViewById<ImageButton>(R.id.iconProSwitchAI)

        Log.e("TAG", "popup-iap=" + NoteManager.checkIap())
        // Check IAP status
        if (NoteManager.checkIap()) {
            iconProSwitchAI.visibility = View.GONE
            if (AppPreference.isGpt4o) {
                iconGPT4oMenu.visibility = View.VISIBLE
            } else {
                iconAINoteMenu.visibility = View.VISIBLE
            }
        } else {
            iconProSwitchAI.visibility = View.VISIBLE
            iconGPT4oMenu.visibility = View.GONE
            if(!AppPreference.isGpt4o){
                iconAINoteMenu.visibility = View.VISIBLE
            }
        }

        btnAINoteMenu.singleClick {
            AppPreference.isGpt4o = false
            // The flag is set before dismiss so the dismiss listener does not report false a
            // second time.
            choiceReported = true
            dialog.dismiss()
            isClickGpt4.invoke(false)
        }

        // The caller is told true before the dialog closes; without a purchase the paywall opens
        // and the dialog stays open.
        btnGpt4oMenu.singleClick {
            if (NoteManager.checkIap()) {
                AppPreference.isGpt4o = true
                // Setting the flag before dismiss keeps the dismiss listener silent; in the branch
                // without a purchase, isGpt4o is left unchanged.
                choiceReported = true
                isClickGpt4.invoke(true)
                dialog.dismiss()
            } else {
                isClickGpt4.invoke(true)
                goToIAPGpt4(source)
            }
        }
        // Positioning is posted so it runs after v has been laid out and its screen position and
        // height are final; with a null v the dialog is never shown.
        v?.post {
            // Tính toán vị trí mới cho Dialog
            val location = IntArray(2)
            v.getLocationOnScreen(location)

            // Đặt vị trí cho Dialog ngay dưới View
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                val params = dialogWindow.attributes
                // TOP or START makes x and y offsets from the screen's top-left corner; for
                // example, a view at y 400 with height 120 puts the dialog at y 470, left-aligned
                // with the view.
                params.gravity = Gravity.TOP or Gravity.START
                params.x = location[0]
                params.y = location[1] + v.height - 50

                dialogWindow.attributes = params
            }

            // The post can run after the fragment has left its activity, so showing is skipped
            // once it is no longer added.
            if (isAdded) {
                // Hiển thị dialog
                dialog.show()
            }

        }
    }

    fun setTitleNoteAI(view: TextView) {
        if (NoteManager.checkIap()) {
            if (AppPreference.isGpt4o) {
                view.text = "GPT-4o"
            } else {
                view.text = "AI Note"
            }
        } else {
            // Without a purchase, the GPT-4o flag is also reset, so later reads of isGpt4o, as in
            // showPopupSwitchAI, see false.
            AppPreference.isGpt4o =false
            view.text = "AI Note"
        }
    }

    fun showDropDownBtnAI(v: View, xset: Int, yset: Int) {
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.pop_up_targetview_ai, null)
        val popupWindowHelperUser = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // A background drawable together with outside-touchable and focusable lets a tap outside
        // or the back key close the popup.
        popupWindowHelperUser.setBackgroundDrawable(BitmapDrawable())
        popupWindowHelperUser.isOutsideTouchable = true
        popupWindowHelperUser.isFocusable = true

        val targetView = view.findViewById<View>(R.id.dismissTarget)

        // The dismissTarget view inside the layout also closes the popup.
        targetView.singleClick {
            popupWindowHelperUser.dismiss()
        }

        val x = -20
        // Anchored below v, shifted 20 px left and moved vertically by yset.
        popupWindowHelperUser.showAsDropDown(v, x, yset)
    }

    fun copyText(text: String, label: String) {
        try {
            // This overload uses the activity, shows a toast on both success and failure, and
            // turns any exception into the error toast.
            val clipboardManager =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboardManager?.let {
                val clip = ClipData.newPlainText(label, text)
                it.setPrimaryClip(clip)
                showToast(getString(R.string.text_copied_to_clipboard))
            } ?: run {
                showToast(getString(R.string.ext_kt_clipboard_error))
            }
        } catch (ex: Exception) {
            showToast(getString(R.string.ext_kt_clipboard_error))
        }
    }

    fun checkUserAvaiableFreeAudio(): Boolean {
        // For example, with no purchase and audio_demo at 0 the result is false; a purchase alone
        // makes it true.
        return NoteManager.checkIap() || AppPreference.audio_demo > 0
    }

    fun getCurrentTimeAndDate(): String {
        val locale = Locale(AppPreference.languageCode)
        val calendar = Calendar.getInstance()
        // The output is fixed to English: month abbreviation, two-digit day, 12-hour hour and
        // minutes, then the uppercased AM/PM marker from the second formatter.
        val dateFormat = SimpleDateFormat("MMM dd, hh:mm", Locale.ENGLISH)
        val formattedDateTime = dateFormat.format(calendar.time)
        val timeFormat = SimpleDateFormat("a", Locale.ENGLISH)
        val formattedAmPm = timeFormat.format(calendar.time).uppercase()

        return "$formattedDateTime $formattedAmPm"
    }

    fun clearTemporaryFiles() {
        val cacheDir = requireActivity().cacheDir
        // Only the top level of the cache directory is scanned; a null listing, such as when the
        // directory cannot be read, deletes nothing.
        val files = cacheDir.listFiles()
        files?.forEach { file ->
            if (file.name.startsWith("temp_file_") || file.name.startsWith("tmp_image_file")) {
                if (file.delete()) {
                    Log.e("FileCleanup", "Deleted file: ${file.name}")
                } else {
                    Log.e("FileCleanup", "Failed to delete file: ${file.name}")
                }
            }
        }
    }

    fun userLogin():Boolean{
        // True whenever the token's string form is not empty.
        return AppPreference.token.toString() != ""
    }

    fun checkOsRequestNotification(): Boolean {
       // API 33 (TIRAMISU) is the first level where callers need to request the notification
       // permission at runtime.
       return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * Unlike the overload above, this one uses the given context, shows no success toast, and has
     * no try block.
     */
    fun copyText(text: String, label: String,context: Context) {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboardManager?.let {
            val clip = ClipData.newPlainText(label, text)
            it.setPrimaryClip(clip)
        } ?: run {
            Toast.makeText(context, context.getString(R.string.ext_kt_clipboard_error), Toast.LENGTH_LONG).show()
        }
    }

    fun finishWithTransition() {
        activity?.finish()

        // From API 34, overrideActivityTransition with the close type is used; older levels fall
        // back to the deprecated overridePendingTransition. Both use 0 so the finishing screen
        // leaves without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity?.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                0,
                0
            )
        } else {
            @Suppress("DEPRECATION")
            activity?.overridePendingTransition(0, 0)
        }
    }

    fun actionToNewNote(id: String, position: Int, shareText: String, audio: String,audioTitle :String,audioDuration :Int){
        val intent = Intent(requireActivity(), NewNoteActivity::class.java)
        intent.putExtra("noteId", id)
        intent.putExtra("position", position)
        intent.putExtra("audio", audio)
        intent.putExtra("audioTitle",audioTitle)
        intent.putExtra("audioDuration",audioDuration)
        intent.putExtra("shareText", shareText)
        // NoteManager.chatAI is emptied before launch so the note screen does not receive chat
        // entries left over from an earlier note.
        NoteManager.chatAI.clear()
        startActivity(
            intent, ActivityOptions.makeCustomAnimation(
                requireActivity(),
                0, 0
            ).toBundle()
        )
    }

    fun getLimitedList(originalList: ArrayList<NoteItemMain>, from: Int, maxElements: Int): ArrayList<NoteItemMain> {
        // maxElements acts as an exclusive end index clamped to the list size, not as a count from
        // from; for example, with size 4, from 2 and maxElements 10, endIndex becomes 4 and items
        // 2 and 3 are returned.
        var endIndex = maxElements

        if (maxElements > originalList.size) {
            endIndex = originalList.size
        }

        // A start at or past the end yields a new empty list instead of a subList call.
        if (from >= originalList.size || endIndex > originalList.size) {
            return arrayListOf()
        }

        // The sublist is copied into a new ArrayList, so the result is not a view of originalList.
        return ArrayList(originalList.subList(from, endIndex))
    }

    fun checkBuildVersion():Boolean{
        // Returns true on every device and build level.
        return true
    }
}
