/*
 * Base activity that the app's screens extend, bundling locale handling, night-mode reapplication,
 * paywall navigation, the AI model switch popup and many small UI helpers. A LocaleHelper delegate
 * is wired into the context, AppCompat delegate and lifecycle overrides so that every subclass
 * follows the chosen language. Each configuration change delivered to the activity recreates it,
 * and recreate reapplies the night mode stored in AppPreference. Purchase state from
 * NoteManager.checkIap and the AppPreference flags isGpt4o, times_ai and audio_demo decide what
 * the popup shows, the title text and the free-usage checks. The two result launchers are
 * registered while the activity is being constructed, and subclasses receive their results by
 * overriding pickPhoto and profileImageResult.
 */
package com.teldebex.noteai.base

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.app.Dialog
import android.app.UiModeManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teldebex.noteai.R
import com.teldebex.noteai.iap.NewIapVer16Activity
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.model.Messages
import com.teldebex.noteai.model.chatAI.ChatAI
import com.teldebex.noteai.utils.singleClick
import com.zeugmasolutions.localehelper.LocaleHelper
import com.zeugmasolutions.localehelper.LocaleHelperActivityDelegate
import com.zeugmasolutions.localehelper.LocaleHelperActivityDelegateImpl

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

open class BaseActivity  : AppCompatActivity() {

    var builder: AlertDialog.Builder? = null
    var alertDialog: AlertDialog? = null
    /**
     * Defaults to the runtime class's fully qualified name, so each subclass is named individually
     * in the configuration log unless it overrides this.
     */
    open var SCREEN_NAME: String = this.javaClass.name
    ///Storage permission
    val storagePermissions33 =
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Set by requestPermissionsApp only when a permission prompt is actually shown, to receive the
     * outcome of request code 11.
     */
    var allGrantedCallback: ((Boolean) -> Unit)? = null
    /**
     * Holds the dialog from the most recent showPopupSwitchAI call and is replaced on every call.
     */
    var dialogSwitchAI: Dialog? = null

    /**
     * True only when the R.string.isTablet resource text is exactly "720", so the answer depends
     * on which resource qualifier the device resolves.
     */
    fun isTablet(): Boolean {
        val textTablet = resources.getString(R.string.isTablet)
        if (textTablet == "720") {
            return true
        }
        return false
    }

    /**
     * Opens the paywall with no enter animation, passes the source and a finish action as extras,
     * and records a paywall view for that source.
     */
    fun goToIAP(source: String) {
        val intent = Intent(this, NewIapVer16Activity::class.java).apply {
            putExtra("actionFinish", "finish")
            putExtra("sourceType", source)
        }
        startActivity(intent, ActivityOptions.makeCustomAnimation(this,  0, 0).toBundle())
        NoteAnalytics.paywallView(source = source)
    }

    /**
     * Same launch as goToIAP, but no paywall-view analytics event is sent; showPopupSwitchAI uses
     * it.
     */
    fun goToIAPGpt4(source: String) {
        val intent = Intent(this, NewIapVer16Activity::class.java).apply {
            putExtra("sourceType", source)
            putExtra("actionFinish", "finish")
        }
        val options = ActivityOptions.makeCustomAnimation(
            this,
            0, // Disable animation entering IAP Screen
            0
        ).toBundle()
        startActivity(intent, options)
    }
    fun getNewIAP(): Class<out Any> = NewIapVer16Activity::class.java
    @RequiresApi(Build.VERSION_CODES.M)
    fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        if (capabilities != null) {
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    return true
                }

                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    return true
                }

                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    return true
                }

                else -> {
                    return false
                }
            }
        }
        return false
    }

    /**
     * Subclasses may override this; the base version only hands the locale to the LocaleHelper
     * delegate.
     */
    open fun updateLocale(locale: Locale) {
        localeDelegate.setLocale(this, locale)
    }

    override fun recreate() {
        super.recreate()
        val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        val systemNightMode = uiModeManager?.nightMode ?: -1
        Log.e("systemNightMode", "dark==$systemNightMode")
        Log.e("systemNightMode", "system==${AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM}")
        Log.e(
            "systemNightMode",
            "darkthemes==${AppPreference.darkthemes}auto_matic=${AppPreference.auto_matic}"
        )
        // Night mode is applied after super.recreate(). In automatic mode the UiModeManager value
        // is stored in darkthemes as its AppCompatDelegate mode; AUTO, CUSTOM or no service give
        // FOLLOW_SYSTEM.
        if (AppPreference.auto_matic) {
            AppPreference.darkthemes = when (systemNightMode) {
                UiModeManager.MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_NO
                UiModeManager.MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
            // In automatic mode the default is always FOLLOW_SYSTEM, whatever value was just
            // stored in darkthemes; manual mode applies the stored darkthemes value.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppPreference.darkthemes)
        }
    }

    fun finishAnimation() {
        finishWithTransition()
    }

    /**
     * Initialised during construction, so it already exists when the framework calls
     * attachBaseContext and getDelegate, both of which come before onCreate.
     */
    val localeDelegate: LocaleHelperActivityDelegate = LocaleHelperActivityDelegateImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any exception from either call is caught and dropped, so onCreate returns normally; a
        // throw from super.onCreate also skips localeDelegate.onCreate.
        try{
           super.onCreate(savedInstanceState)
            localeDelegate.onCreate(this)
        }catch (e : Exception){

        }
    }

    override fun onResume() {
        super.onResume()
        localeDelegate.onResumed(this)
    }

    override fun onPause() {
        super.onPause()
        localeDelegate.onPaused()
    }

    /**
     * Every AppCompat call made by subclasses goes through the delegate returned by the locale
     * helper rather than the plain one.
     */
    override fun getDelegate() = localeDelegate.getAppCompatDelegate(super.getDelegate())

    override fun attachBaseContext(newBase: Context) {
        // The base context is passed through the locale delegate before it is attached, so
        // resources loaded by this activity use the selected locale.
        super.attachBaseContext(localeDelegate.attachBaseContext(newBase))
    }

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        // Contexts created for configuration overrides are also passed through LocaleHelper so
        // that they keep the selected locale.
        return LocaleHelper.onAttach(super.createConfigurationContext(overrideConfiguration))
    }

    @Suppress("DEPRECATION")
    override fun getApplicationContext(): Context {
        return localeDelegate.getApplicationContext(super.getApplicationContext())
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // With an empty security code nothing changes; otherwise FLAG_SECURE is set whenever the
        // window loses focus and cleared when it regains focus, which keeps the content out of
        // screenshots and the recent-apps preview while the app is in the background.
        if (AppPreference.securityCode.toString() == "") {

        } else {
            if (hasFocus) {
                window.clearFlags((WindowManager.LayoutParams.FLAG_SECURE))
            } else {
                window.attributes.alpha = 1f
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            }
        }

    }

    /**
     * Hook for subclasses; the pickPhoto launcher calls it with each non-null selection.
     */
    open fun pickPhoto(uris: Uri) {
    }

    /**
     * Hook for subclasses; startForProfileImageResult calls it with the returned URI and always
     * passes an empty path.
     */
    open fun profileImageResult(uri: Uri, path: String) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.e("LANGUAGE", "onConfigurationChanged=$SCREEN_NAME")
        // Every configuration change handled by this activity leads to a full recreate, which also
        // reapplies the night mode.
        recreate()
    }

    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts, which the Activity Result API requires; a null URI from a cancelled picker is
     * ignored.
     */
    val pickPhoto: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                Log.e("TAG", "pickPhoto=${uri.path}")
                pickPhoto(uri)
            }
        }


    val startForProfileImageResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->

            val resultCode = result.resultCode
            val data = result.data
            // RESULT_OK without a data URI and every other result code, cancellation included, are
            // ignored; only ImagePicker.RESULT_ERROR shows a toast.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val fileUri = data?.data
                    if (fileUri != null) {
                        profileImageResult(fileUri, "")
                    }
                }

                ImagePicker.RESULT_ERROR -> {
                    Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT)
                        .show()
                }

                else -> {

                }
            }


        }


    fun configStatusBar() {}

    fun isDarkMode(context: Context): Boolean {
        // Masks uiMode down to its night bits, so any other UI mode flags do not affect the
        // comparison.
        val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    fun showSoftKeyboard(context: Context, editText: EditText) {
        try {
            editText.requestFocus()
            // Đảm bảo con trỏ nhấp nháy ở vị trí cuối cùng của văn bản
            editText.setSelection(editText.text.length)
            // The delayed block runs outside the try, so an exception from showSoftInput is not
            // caught here; only the synchronous focus and selection steps are guarded.
            editText.postDelayed({
                // Mở bàn phím mềm
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(editText, 0)
            }, 300)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideKeyboard() {
        val imm = ContextCompat.getSystemService(
            this, InputMethodManager::class.java
        )
        // With no focused view the token is null, and with no input method service nothing
        // happens.
        imm?.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    fun showToast(text : String){
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }

    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // Views whose layout params do not support margins are left unchanged and get no layout
        // request.
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMargins(left, top, right, bottom)
            view.requestLayout()
        }
    }

    fun checkBuildVersion(): Boolean {
        return true
    }

    fun checkIsDarkMode(): Boolean {
        // True only when the stored preference is neither NO nor FOLLOW_SYSTEM and the current
        // configuration is actually night; for example, FOLLOW_SYSTEM on a dark system still gives
        // false.
        if (AppPreference.darkthemes != AppCompatDelegate.MODE_NIGHT_NO && AppPreference.darkthemes != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            if (isDarkMode(this)) {
                return true
            }
        }
        return false
    }

    fun showPopUpMaterial(title: String, message: String, textPositive:String,textNegative:String,callback: () -> Unit){
        // Liveness is checked again when the positive button is tapped, so the callback never runs
        // on a finishing or destroyed activity; runOnUiThread lets callers on any thread use it.
        if (!this.isFinishing && !this.isDestroyed) {
            runOnUiThread {
                MaterialAlertDialogBuilder(
                    this,
                    R.style.ThemeOverlay_App_MaterialAlertDialog
                )
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(textPositive) { dialog, _ ->
                        if (!this.isFinishing && !this.isDestroyed) {
                            dialog.dismiss()
                            callback.invoke()
                        }
                    }
                    .setNegativeButton(textNegative, null)
                    .show()
            }

        } else {
            Log.e("TAG", "Activity is not running. Cannot show dialog.")
        }
    }

    //region Permission
    fun permissions() : Array<String> {
        // Below Android 11 only read access is requested; from Android 11 the list is empty, so
        // requestPermissionsApp reports success without showing a prompt.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            arrayOf()
        }
    }

    fun requestPermissionsApp(allGranted: (Boolean) -> Unit) {

        val permissionsToRequest = permissions()

        if (permissionsToRequest.isEmpty()) {
            allGranted(true)
            return
        }

        allGrantedCallback = allGranted
        // Request code 11 identifies this request in the activity's permission-result callback,
        // where allGrantedCallback is meant to be used.
        ActivityCompat.requestPermissions(
            this,
            permissionsToRequest,
            11
        )
    }
    //endregion

    //region Back Press Dispatch
    fun onBackPress(callback: () -> Unit) {
        // Each call adds one more callback. The dispatcher gives the back event to the most
        // recently added enabled callback, so repeated calls stack rather than replace each other.
        onBackPressedDispatcher.addCallback {
            callback()
        }
    }
    //endregion

    fun showPopupSwitchAI(v: View?, source: String, isClickGpt4:(Boolean) -> Unit) {
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.menu_switch_ai, null)

        val dialog = Dialog(this)
        dialogSwitchAI = dialog
        // Makes sure false comes from the dismiss listener only when no button has already
        // reported a choice.
        var choiceReported = false
        dialog.apply {
            setContentView(popupView)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setCanceledOnTouchOutside(true)
            // A dismissal without a menu choice reports false.
            setOnDismissListener {
                if (!choiceReported) isClickGpt4(false)
            }
        }

        val btnAINote = popupView.findViewById<View>(R.id.btnAINoteMenu)
        val btnGPT4o = popupView.findViewById<View>(R.id.btnGPT4oMenu)
        val iconAiNote = popupView.findViewById<ImageButton>(R.id.iconAiNoteMenu)
        val iconGpt4o = popupView.findViewById<ImageButton>(R.id.iconGPT4oMenu)
        val iconProSwitch = popupView.findViewById<ImageButton>(R.id.iconProSwitchAI)

        Log.e("TAG", "popup-iap=${NoteManager.checkIap()}")

        // With a purchase the pro badge is hidden and the icon for the current model is made
        // visible; without one the pro badge shows, the GPT-4o icon is hidden and the AI Note icon
        // shows while isGpt4o is false. The code only ever sets the other icon to VISIBLE, so
        // otherwise it keeps its layout visibility.
        if (NoteManager.checkIap()) {
            iconProSwitch.visibility = View.GONE
            if (AppPreference.isGpt4o){
                iconGpt4o.visibility = View.VISIBLE
            }else {
                iconAiNote.visibility = View.VISIBLE
            }
        } else {
            iconProSwitch.visibility = View.VISIBLE

            iconGpt4o.visibility = View.GONE
            if (!AppPreference.isGpt4o){
                iconAiNote.visibility = View.VISIBLE
            }
        }

        btnAINote.singleClick {
            // The preference is cleared even when the activity is finishing; in that case no
            // callback runs and the dialog stays as it is.
            AppPreference.isGpt4o = false
            if (!isFinishing && !isDestroyed) // Activity is running
            {
                choiceReported = true
                dialog.dismiss()
                isClickGpt4.invoke(false)
            }
        }

        btnGPT4o.singleClick {
            // True is reported before the dialog closes. Without a purchase the dialog stays open
            // and the paywall is opened on top of it.
            if (NoteManager.checkIap()) {
                AppPreference.isGpt4o = true
                choiceReported = true
                isClickGpt4.invoke(true)
                if (!isFinishing && !isDestroyed) // Activity is running
                {
                    dialog.dismiss()
                }
            } else {
                // choiceReported stays false on this path, so a later dismissal of the still-open
                // dialog also reports false after this true.
                isClickGpt4.invoke(true)
                goToIAPGpt4(source)

            }
        }

        // When v is null the dialog is built but never shown. post defers the work until v has
        // been laid out, so its screen position and height are real values.
        if (v != null) {
            v.post {
                val location = IntArray(2)
                v.getLocationOnScreen(location)

                dialog.window?.apply {
                    val layoutParams = attributes.apply {
                        gravity = Gravity.TOP or Gravity.START
                        x = location[0]
                        // Places the dialog 50 pixels above the anchor's bottom edge; for an
                        // anchor at y 200 with height 120, y becomes 270.
                        y = location[1] + v.height - 50
                    }
                    attributes = layoutParams
                }
                if (!isFinishing && !isDestroyed) {
                    dialog.show()
                }
            }
        }
    }

    fun setTitleNoteAI(view: TextView){
        if (NoteManager.checkIap()) {
            if (AppPreference.isGpt4o) {
                view.text = "GPT-4o"
            } else {
                view.text = "AI Note"
            }
        } else {
            // Without a purchase this also resets the stored GPT-4o choice, so displaying the
            // title changes state.
            AppPreference.isGpt4o = false
            view.text = "AI Note"
        }
    }

    fun getContentAI(chats: ArrayList<ChatAI>): ArrayList<Messages> {
        val listMessages = ArrayList<Messages>()
        var cont = 0

        // Looks at the last nine entries at most. Index 0 is always skipped, as are negative
        // indices when the list is short, and error entries are skipped too; an empty list gives
        // an empty result.
        for (i in chats.size-9..chats.size-1) {
            if (i <= 0) continue
            if (chats[i].isError) continue
            cont++
            val chat = Messages()
            chat.content = chats[i].title
            // Roles alternate by how many entries are kept, not by index. For five chats, indices
            // 1 to 4 give user, assistant, user, assistant; if index 2 is an error, the result is
            // 1 user, 3 assistant, 4 user.
            chat.role = if (cont%2 == 0) "assistant" else "user"

            listMessages.add(chat)
        }

        for(item in listMessages){
            Log.e("Role","content=${item.content}--role="+item.role)
        }

        return listMessages
    }

    fun copyText(text: String, label: String) {
        try {
            // A missing clipboard service shows a toast, while any exception thrown while copying
            // is dropped silently.
            val clipboard: ClipboardManager? = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            if (clipboard != null) {
                val clip = ClipData.newPlainText(label, text)
                clipboard.setPrimaryClip(clip)

            } else {
                showToast(getString(R.string.ext_kt_clipboard_error))
            }
        } catch (e: Exception) {
        }
    }

    fun setHintAlpha(text : String, editText :EditText){
        // Before Android 12 the alpha is never touched; from Android 12 an empty text dims the
        // field to 0.8, and any other text restores 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            if (text != ""){
                editText.alpha = 1f
            }else {
                editText.alpha = 0.8f
            }
        }
    }

    fun checkUserNotAvaiableFreeMessage() : Boolean {
        // Note the negated sense: true means the user is blocked, meaning no purchase and a
        // times_ai count of zero or below.
        if (NoteManager.checkIap() || AppPreference.times_ai > 0){
            return false
        }
       return true
    }

    fun checkUserAvaiableFreeAudio() : Boolean {
        // Positive sense, unlike the message check: true with a purchase or with an audio_demo
        // count above zero.
        if (NoteManager.checkIap() || AppPreference.audio_demo > 0){
            return true
        }
        return false
    }

    fun checkPermissionAudio() : Boolean {
        //Check permission
        val check = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)

        Log.e("check_permission_audio",check.toString())
        // 0 is PackageManager.PERMISSION_GRANTED, so only a granted RECORD_AUDIO permission
        // returns true.
        if (check == 0)
        {
            return true
        }
        return false
    }

    fun requestPermission() {
        // Request code 1 marks the microphone request in the permission-result callback, separate
        // from code 11 used for storage.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            1
        )
    }

    fun getCurrentTimeAndDate(): String {
        val mLocale = Locale(AppPreference.languageCode)
        val calendar = Calendar.getInstance()
        // English month abbreviation, two-digit day and 12-hour hh:mm, followed by the English AM
        // or PM marker in upper case, so the output is the same in every app language.
        val date = SimpleDateFormat("MMM dd, hh:mm", Locale.ENGLISH).format(calendar.time)
        val am_pm = SimpleDateFormat("a", Locale.ENGLISH).format(calendar.time)
        return "$date ${am_pm.uppercase()}"
    }

    fun getCurrentTimeAndDateByLocal(): String {
        val calendar = Calendar.getInstance()
        // Same layout as getCurrentTimeAndDate, but month names and the day-period marker come
        // from the device's default locale; uppercase() then uses invariant casing rules.
        val date = SimpleDateFormat("MMM dd, hh:mm", Locale.getDefault()).format(calendar.time)
        val am_pm = SimpleDateFormat("a", Locale.getDefault()).format(calendar.time)
        return "$date ${am_pm.uppercase()}"
    }

    fun blockOrientation() {
        // Android version lower than 15 (Vanilla ice cream)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // On Android 15 and later the requested orientation is left unchanged.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }


    fun finishWithTransition() {
        // The transition override is applied right after finish so that the closing animation is
        // replaced with none; Android 14 and later use the newer per-activity API.
        finish()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }
    }

    fun setTransparentNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Below Android 10 this does nothing; from Android 10 the system stops adding a
            // contrast scrim behind the navigation bar.
            window.isNavigationBarContrastEnforced = false
        }
    }

}
