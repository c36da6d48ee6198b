/*
 * Sends the app's analytics events from one singleton object, mostly to Firebase Analytics and,
 * for purchases, also to Adjust and AppsFlyer. Most methods log one Firebase event with a fixed
 * name and copy their arguments into its parameter bundle. The purchase path starts in
 * sendPurchasedQon, which gets PurchaseDetails from NWQonversion and picks a branch by base plan.
 * Each branch then logs a Firebase revenue event through eventRevenue, an Adjust event through
 * sendEventAdjust and sendIapRevenueAdjust, and an AppsFlyer event through loAppsFlyerEvent. All
 * Firebase calls share the one analytics instance, and Adjust sending is gated by NoteRemoteConfig
 * flags read on each call.
 */
package com.teldebex.noteai.manager

import android.content.Context
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.appsflyer.AppsFlyerLib
import com.example.cca.manager.qonversion_iap.NWQonversion
import com.example.cca.manager.qonversion_iap.model.PurchaseDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.ktx.Firebase
import com.teldebex.noteai.NoteApplication
import com.teldebex.noteai.manager.database.model.Task
import com.teldebex.noteai.utils.getCurrentMessage
import com.qonversion.android.sdk.dto.products.QProduct
import java.util.Locale

/**
 * Kotlin creates this object on first access, so there is no setup call to make; every method
 * below shares its single analytics field.
 */
object NoteAnalytics {

    /**
     * Read once, when the object is first touched, so the default Firebase app must already be
     * initialized by then; every logEvent and setUserProperty call below goes through this
     * instance.
     */
    private var analytics: FirebaseAnalytics = Firebase.analytics

    //send revenue
    fun sendIapRevenueAdjust(token: String, price: Double, currency: String) {
        // Adjust tracking stays off unless the remote flag is exactly 1; any other value returns
        // before an event is built, so nothing reaches Adjust.
        if (NoteRemoteConfig.enable_adjust != 1) return
        val event: AdjustEvent = AdjustEvent(token)
        // With this second flag off, the event is still tracked under its token, just without a
        // price and currency attached.
        if (NoteRemoteConfig.enable_adjust_event_revenue == 1){
            event.setRevenue(price, currency)
        }
        Adjust.trackEvent(event)
    }

    fun clickAddNoteButton(source: String, note_id: String){
        // The trailing block fills the event's parameter bundle, with one key per param call; here
        // only source is sent and the event name is fixed.
        analytics.logEvent("click_add_note_button") {
            param("source", source)
        }
    }

    fun clickVoiceButton(source: String, note_id: String){
        analytics.logEvent("click_voice_button") {
            param("source", source)
        }
    }

    fun addToNote(source: String, current_message: String, note_id: String){
        // current_message is sent as a plain string parameter next to source.
        analytics.logEvent("add_to_note") {
            param("source", source)
            param("current_message", current_message)
        }
    }

    fun share(source: String, current_message: String, note_id: String){
        // Logged under the event name copy, so data from this method shows up under that name in
        // reports, not under share.
        analytics.logEvent("copy") {
            param("source", source)
            param("current_message", current_message)
        }
    }

    fun createSuggestionNote(source: String, suggestion_name: String, model: String, current_message: String, note_id: String){
        analytics.logEvent("create_suggestion_note") {
            param("source", source)
            param("suggestion_name", suggestion_name)
            param("model", model)
            param("current_message", current_message)
        }
    }

    /**
     * language and tone are optional; a null leaves its key out of the bundle altogether rather
     * than sending an empty value.
     */
    fun aiSelectText(
        source: String, type: String, suggestion_name: String, model: String, current_message: String,
        language: String? = null, tone: String? = null
    ) {
        analytics.logEvent("ai_select_text") {
            param("source", source)
            param("type", type)
            param("suggestion_name", suggestion_name)
            param("model", model)
            param("current_message", current_message)
            language?.let { param("language", it) }
            // The tone value goes out under the key change_tone, not tone.
            tone?.let { param("change_tone", it) }
        }
    }

    fun clickTask(source: String,  checklist_id: String){
        analytics.logEvent("click_task") {
            param("source", source)
            param("checklist_id", checklist_id)
        }
    }

    fun tickTask(source: String, tasks: ArrayList<Task>,  checklist_id: String){
        // Rows flagged isAddMainTask are left out of both counts. For example, tasks [checked,
        // unchecked, unchecked, add-row] give current_task_done 1 and current_task_yet_done 2.
        val currentDone = tasks.filter { it.isChecked && !it.isAddMainTask}.size
        val yetDone = tasks.filter { !it.isChecked && !it.isAddMainTask}.size
        analytics.logEvent("tick_task") {
            param("source", source)
            // The counts are sent as strings, so Firebase receives text parameters here, not
            // numbers.
            param("current_task_done", currentDone.toString())
            param("current_task_yet_done", yetDone.toString())
            param("checklist_id", checklist_id)
        }
    }

    /**
     * Counts tasks exactly as tickTask does and differs only in the event name, so any change to
     * the counting rule has to be made in both.
     */
    fun addTask(source: String, tasks: ArrayList<Task>,  checklist_id: String){
        val currentDone = tasks.filter { it.isChecked && !it.isAddMainTask}.size
        val yetDone = tasks.filter { !it.isChecked && !it.isAddMainTask}.size
        analytics.logEvent("add_task") {
            param("source", source)
            param("current_task_done", currentDone.toString())
            param("current_task_yet_done", yetDone.toString())
            param("checklist_id", checklist_id)
        }
    }

    fun clickImage(source: String, checklist_or_note_id: String){
        // Only source is put in the bundle; the same holds for clickCamera, clickCameraScan and
        // clickScan below.
        analytics.logEvent("click_image") {
            param("source", source)
        }
    }

    fun clickCamera(source: String, checklist_or_note_id: String){
        analytics.logEvent("click_camera") {
            param("source", source)
        }
    }

    fun clickCameraScan(source: String, checklist_or_note_id: String){
        analytics.logEvent("click_camera_scan") {
            param("source", source)
        }
    }

    fun clickScan(source: String, checklist_or_note_id: String){
        analytics.logEvent("click_scan") {
            param("source", source)
        }
    }

    fun searchNote(keyword: String){
        analytics.logEvent("search_note") {
            // The keyword is sent as given, without trimming or changing its case.
            param("keyword", keyword)
        }
    }

    fun sortBy(order: String){
        analytics.logEvent("sort_by") {
            param("order", order)
        }
    }

    fun pin(checklist_or_note_id: String, isCheckList: Boolean){
        analytics.logEvent("pin") {
            // The parameter key depends on the flag, so one id lands under checklist_id for a
            // checklist and under note_id otherwise; duplicate, shareNote and deleteNote pick
            // their key the same way.
            param(if (isCheckList) "checklist_id" else "note_id", checklist_or_note_id)
        }
    }

    fun duplicate(checklist_or_note_id: String, isCheckList: Boolean){
        analytics.logEvent("duplicate") {
            param(if (isCheckList) "checklist_id" else "note_id", checklist_or_note_id)
        }
    }

    fun shareNote(source: String, checklist_or_note_id: String, isCheckList: Boolean){
        analytics.logEvent("share_note") {
            param("source", source)
            // source is always present, while the id goes under one of two keys chosen by
            // isCheckList.
            param(if (isCheckList) "checklist_id" else "note_id", checklist_or_note_id)
        }
    }

    fun deleteNote(source: String, checklist_or_note_id: String, isCheckList: Boolean){
        analytics.logEvent("delete_note") {
            param("source", source)
            param(if (isCheckList) "checklist_id" else "note_id", checklist_or_note_id)
        }
    }

    fun loginButton(type: String){
        // type is passed straight through as the only parameter; loginSuccess, signUpButton and
        // signUpSuccess follow the same shape.
        analytics.logEvent("login_button") {
            param("type", type)
        }
    }

    fun loginSuccess(type: String){
        analytics.logEvent("login_success") {
            param("type", type)
        }
    }

    fun signUpButton(type: String){
        analytics.logEvent("sign_up_button") {
            param("type", type)
        }
    }

    fun signUpSuccess(type: String){
        analytics.logEvent("sign_up_success") {
            param("type", type)
        }
    }

    fun logoutButton(){
        // The empty block still logs the event, just with no parameters.
        analytics.logEvent("logout_button") {}
    }

    fun logoutButtonSuccess(){
        analytics.logEvent("logout_button_success") {}
    }

    fun changeAvatarButton(){
        analytics.logEvent("change_avatar_button") {}
    }

    fun changeAvatarSuccess(){
        analytics.logEvent("change_avatar_success") {}
    }

    fun forgotPassword(){
        analytics.logEvent("forgot_password") {}
    }
    fun clickLogin(){
        analytics.logEvent("click_login") {}
    }

    fun editSecurity(passcode: String){
        // The event carries no parameters.
        analytics.logEvent("edit_security") {}
    }

    fun sendFeedback(content: String){
        analytics.logEvent("send_feedback") {
            // The feedback text is sent as a string parameter exactly as the caller gives it.
            param("content", content)
        }
    }

    fun rateApp(num_star: Int){
        analytics.logEvent("rate_app") {
            // The star count is turned into text, so it reaches Firebase as a string, not a
            // numeric parameter.
            param("num_star", num_star.toString())
        }
    }

    fun shareApp(){
        analytics.logEvent("share_app") {}
    }

    fun iapShow(source: String){
        analytics.logEvent("iap_show") {
            param("source", source)
        }
    }

    fun clickVoiceTranscript(){
        // source is fixed to home rather than taken from a caller, and current_message comes from
        // getCurrentMessage at the moment of logging.
        analytics.logEvent("click_voice_transcript") {
            param("source", "home")
            param("current_message", getCurrentMessage())
        }
    }

    fun clickSendMessage(source: String){
        // Event name send_message; the message text again comes from getCurrentMessage, not from
        // an argument.
        analytics.logEvent("send_message") {
            param("source", source)
            param("current_message", getCurrentMessage())
        }
    }

    fun realmError(error: String){
        analytics.logEvent("realm_error") {
            // The error text gets a realm= prefix, for example error "closed" becomes
            // "realm=closed".
            param("error","realm=$error")
            // This log call sits inside the builder block, so it runs while the bundle is built,
            // just before the event is sent.
            Log.e("TAG", "realm=$error")
        }
    }

    fun eventRevenue(name: String, value: Double, currency: String){
        // The event name comes from the caller, so this one method produces month_sub_ltv,
        // annual_sub_ltv and discount_sub_ltv for sendPurchasedQon.
        analytics.logEvent(name) {
            // value uses the Double overload of param, so it is sent as a number, unlike the
            // string counts sent elsewhere.
            param("value", value)
            param("currency", currency)
        }
    }

    fun loAppsFlyerEvent(eventName: String, context: Context) {
        // Passing null sends the AppsFlyer event with no extra values, and a Context is required
        // by the library call.
        AppsFlyerLib.getInstance().logEvent(context, eventName, null)
    }
    /// send logEvent
    fun sendPurchasedQon(product: QProduct){
        // A null result from extraction skips the whole block, so no platform gets an event for
        // that product.
        val productDetail = NWQonversion.shared.extractPurchaseDetails(product)
        productDetail?.let { productDetails ->
            Log.e("TAG", "sendPurchasedQon=${productDetail.basePlanId}")
            // Only these three base plans are handled; any other basePlanId matches no branch and
            // logs nothing anywhere.
            when(productDetail.basePlanId) {
                "monthly" -> {
                    Log.e("sendPurchasedQon","monthly=priceMicros=${productDetail.priceMicros}--currency=${productDetail.currency}")
                    val truncatedNumber = String.format(Locale.US, "%.2f", (productDetail.priceMicros * NoteRemoteConfig.valueMonthSub())).toDouble()
                    Log.e("sendPurchasedQon","yearly=priceMicros=${productDetail.priceMicros}--currency=${productDetail.currency}--truncatedNumber=$truncatedNumber")
                    eventRevenue("month_sub_ltv",  truncatedNumber , productDetail.currency)
                    // Each plan has its own Adjust token string, passed on to sendEventAdjust
                    // together with a plan label.
                    sendEventAdjust(productDetail, "monthly", "sm652o")
                    // There is no Context parameter, so the application context from
                    // NoteApplication is used.
                    loAppsFlyerEvent("sub_monthly", NoteApplication.appContext)
                }

                "yearly" -> {
                    // The yearly plan uses the annual factor from remote config and is rounded to
                    // two decimals the same way as the monthly branch.
                    val truncatedNumber = String.format(Locale.US, "%.2f", (productDetail.priceMicros * NoteRemoteConfig.valueAnnualSub())).toDouble()
                    Log.e("sendPurchasedQon","yearly=priceMicros=${productDetail.priceMicros}--currency=${productDetail.currency}--truncatedNumber=$truncatedNumber")
                    eventRevenue("annual_sub_ltv", truncatedNumber, productDetail.currency)
                    sendEventAdjust(productDetail, "yearly", "vcdo5a")
                    loAppsFlyerEvent("sub_yearly", NoteApplication.appContext)
                }

                "annualdiscount" -> {
                    // annualdiscount also uses the annual factor; it differs from yearly only in
                    // the Firebase event name, the Adjust token and the AppsFlyer event name.
                    val truncatedNumber = String.format(Locale.US, "%.2f", (productDetail.priceMicros * NoteRemoteConfig.valueAnnualSub())).toDouble()
                    Log.e("sendPurchasedQon","yearly=priceMicros=${productDetail.priceMicros}--currency=${productDetail.currency}--truncatedNumber=$truncatedNumber")
                    eventRevenue("discount_sub_ltv",  truncatedNumber , productDetail.currency)
                    sendEventAdjust(productDetail, "yearly_discount", "p7ityq")
                    loAppsFlyerEvent("sub_yearly_discount", NoteApplication.appContext)
                }
            }
        }
    }
    /// send adjust sdk
    fun sendEventAdjust(productDetail: PurchaseDetails, planId: String, tokenAdjust: String) {
        // The price goes to Adjust as PurchaseDetails holds it, without the remote-config factor
        // that sendPurchasedQon applies to the Firebase value.
        sendIapRevenueAdjust(tokenAdjust, productDetail.priceMicros, productDetail.currency)
    }

    /**
     * Sync user properties to Firebase Analytics.
     */
    fun syncUserProperties(
        isPremium: Boolean,
        totalNotes: Int,
        totalAiRequests: Int,
        totalPaywallView: Int,
        aiQuotaLeft: Int,
        totalFlashcardsGenerated: Int,
        totalQuizzesGenerated: Int
    ) {
        // Firebase user properties are strings, so the boolean is written as "1" or "0" and each
        // count as its decimal text.
        analytics.setUserProperty("is_premium", if (isPremium) "1" else "0")
        // Each call overwrites all seven properties with the values passed, whether or not they
        // changed.
        analytics.setUserProperty("total_notes", totalNotes.toString())
        analytics.setUserProperty("total_ai_requests", totalAiRequests.toString())
        analytics.setUserProperty("total_paywall_view", totalPaywallView.toString())
        analytics.setUserProperty("ai_quota_left", aiQuotaLeft.toString())
        analytics.setUserProperty("total_flash_generated", totalFlashcardsGenerated.toString())
        analytics.setUserProperty("total_quizzes_generated", totalQuizzesGenerated.toString())
    }

    // ── Onboarding
    fun onboardingView(introName: String) {
        // Records which intro screen was shown; OnboardingIntro holds the names it is given.
        analytics.logEvent("onboarding_view") { param("intro_name", introName) }
    }

    // ── Paywall
    fun paywallView(source: String) {
        analytics.logEvent("paywall_view") { param("source", source) }
    }

    fun paywallClose(source: String) {
        analytics.logEvent("paywall_close") { param("source", source) }
    }

    fun paywallClick(source: String, product: QProduct) {
        // Details are looked up again here, so this event reflects the product as NWQonversion
        // reports it at click time.
        val d = NWQonversion.shared.extractPurchaseDetails(product)
        analytics.logEvent("paywall_click") {
            param("source", source)
            // When extraction returns null the event is still logged, with an empty product_id and
            // currency and a value of 0.0.
            param("product_id", d?.basePlanId ?: "")
            param("value", d?.priceMicros ?: 0.0)
            param("currency", d?.currency ?: "")
        }
    }

    fun paywallContinue(source: String, product: QProduct) {
        // Same payload as paywallClick under a different event name, including the same null
        // fallbacks.
        val d = NWQonversion.shared.extractPurchaseDetails(product)
        analytics.logEvent("paywall_continue") {
            param("source", source)
            param("product_id", d?.basePlanId ?: "")
            param("value", d?.priceMicros ?: 0.0)
            param("currency", d?.currency ?: "")
        }
    }

    fun paywallPurchase(source: String, product: QProduct, status: String, errorType: String? = null) {
        // Adds the purchase outcome to the paywallClick payload; status is always present.
        val d = NWQonversion.shared.extractPurchaseDetails(product)
        analytics.logEvent("paywall_purchase") {
            param("source", source)
            param("product_id", d?.basePlanId ?: "")
            param("value", d?.priceMicros ?: 0.0)
            param("currency", d?.currency ?: "")
            param("status", status)
            // error_type is added only when the caller passes one, so success calls can leave it
            // out.
            errorType?.let { param("error_type", it) }
        }
    }

    fun paywallRestore(status: String) {
        // Only the status string is sent; no product is involved.
        analytics.logEvent("paywall_restore") { param("status", status) }
    }

    // ── Paywall Offer
    fun paywallOfferView(source: String) {
        analytics.logEvent("paywall_offer_view") { param("source", source) }
    }

    fun paywallOfferClose(source: String) {
        analytics.logEvent("paywall_offer_close") { param("source", source) }
    }

    fun paywallOfferPurchase(source: String, product: QProduct, status: String, errorType: String? = null) {
        // Same payload and null handling as paywallPurchase, logged under the offer event name.
        val d = NWQonversion.shared.extractPurchaseDetails(product)
        analytics.logEvent("paywall_offer_purchase") {
            param("source", source)
            param("product_id", d?.basePlanId ?: "")
            param("value", d?.priceMicros ?: 0.0)
            param("currency", d?.currency ?: "")
            param("status", status)
            errorType?.let { param("error_type", it) }
        }
    }

    // ── Navigation & Create Note
    fun tabClick(tabName: String) {
        // TabName holds the tab names passed here.
        analytics.logEvent("tab_click") { param("tab_name", tabName) }
    }

    fun noteCreateFeatureClick(feature: String) {
        analytics.logEvent("note_create_feature_click") { param("feature", feature) }
    }

    fun noteCreated(feature: String) {
        // Logged with the feature that produced the note; NoteFeature lists the values passed.
        analytics.logEvent("note_created") { param("feature", feature) }
    }

    // ── File Upload
    fun transcriptFileUpload(userType: String, durationS: Double, fileType: String, source: String) {
        analytics.logEvent("transcript_file_upload") {
            param("user_type", userType)
            // The duration goes in as a Double and the file type and user type as strings, so
            // Firebase stores duration_s as a number.
            param("duration_s", durationS)
            param("file_type", fileType)
            param("source", source)
        }
    }

    // ── AI
    fun aiFeatureClick(feature: String) {
        analytics.logEvent("ai_feature_click") { param("feature", feature) }
    }

    fun aiResultDone(feature: String, durationMs: Long, status: String, errorType: String? = null) {
        // duration_ms uses the Long overload, so it is sent as an integer number.
        analytics.logEvent("ai_result_done") {
            param("feature", feature)
            param("duration_ms", durationMs)
            param("status", status)
            // As in the purchase events, error_type is present only for calls that pass it.
            errorType?.let { param("error_type", it) }
        }
    }

    fun aiResultAction(action: String, feature: String) {
        analytics.logEvent("ai_result_action") {
            // action and feature are both sent; AIAction lists action values that appear in this
            // file.
            param("action", action)
            param("feature", feature)
        }
    }

    fun writingToolSelect(tool: String) {
        analytics.logEvent("writing_tool_select") { param("tool", tool) }
    }

    fun chooseToneAction(tone: String) {
        analytics.logEvent("choose_tone_action") { param("tone", tone) }
    }

    fun editorActionClick(action: String) {
        analytics.logEvent("editor_action_click") { param("action", action) }
    }

    fun addTag() {
        // Logged with no parameters, so the tag itself is not recorded.
        analytics.logEvent("add_tag") {}
    }

    // ── Flashcards
    fun flashcardGenerate(source: String, isRegenerate: String) {
        // isRegenerate is a String, not a Boolean, and is sent exactly as the caller formats it.
        analytics.logEvent("flashcard_generate") {
            param("source", source)
            param("is_regenerate", isRegenerate)
        }
    }

    fun flashcardStart(source: String, mode: String) {
        // mode is sent as given; quizStart below takes the same two arguments.
        analytics.logEvent("flashcard_start") {
            param("source", source)
            param("mode", mode)
        }
    }

    fun flashcardSummaryView() {
        analytics.logEvent("flashcard_summary_view") {}
    }

    fun flashcardSummaryDone() {
        analytics.logEvent("flashcard_summary_done") {}
    }

    // ── Quiz
    fun quizGenerate(source: String, isRegenerate: String) {
        // Mirrors flashcardGenerate under the quiz event name, with is_regenerate again a
        // caller-formatted string.
        analytics.logEvent("quiz_generate") {
            param("source", source)
            param("is_regenerate", isRegenerate)
        }
    }

    fun quizStart(source: String, mode: String) {
        analytics.logEvent("quiz_start") {
            param("source", source)
            param("mode", mode)
        }
    }

    fun quizAddManual() {
        analytics.logEvent("quiz_add_manual") {}
    }

    fun quizScoreDone() {
        analytics.logEvent("quiz_score_done") {}
    }

    // ── Folder
    fun folderCreate(source: String) {
        // FolderSource holds the source names listed for this file.
        analytics.logEvent("folder_create") { param("source", source) }
    }

    fun noteMoveFolder() {
        analytics.logEvent("note_move_folder") {}
    }

    // ── Home
    fun homeViewChange(viewMode: String) {
        // view_mode is sent as given; this file defines no constants for it.
        analytics.logEvent("home_view_change") { param("view_mode", viewMode) }
    }

    fun homeFilterFolder() {
        analytics.logEvent("home_filter_folder") {}
    }

    // ── Settings
    fun settingsItemClick(item: String) {
        // item is sent as given; this file defines no constants for it.
        analytics.logEvent("settings_item_click") { param("item", item) }
    }

    // ── Quota
    fun quotaOut(feature: String) {
        // Records which feature ran out of quota, sent as the only parameter.
        analytics.logEvent("quota_out") { param("feature", feature) }
    }

    // Parameter values passed to the events above
    object Placements {

        object AIAction {
            const val CONTINUE_WRITING = "continue_writing"
            const val INSERT_BELOW = "insert_below"
            const val REPLACE = "replace"
        }

        object AIFeature {
            const val AI_CHAT = "ai_chat"
            const val AI_NOTE_DETAIL = "ai_note_detail"
            const val AUTO_FORMAT = "auto_format"
            const val CHAT_AI = "chat_ai"
            const val GENERATE_FLASHCARD = "generate_flashcard"
            const val GENERATE_KEY_POINTS = "generate_key_points"
            const val GENERATE_QUIZ = "generate_quiz"
            const val SPELLING_GRAMMAR = "spelling_grammar"
            const val SUMMARY = "summary"
            const val WRITING_TOOL = "writing_tool"
        }

        object EditorAction {
            const val CHECKBOX = "checkbox"
            const val CHOOSE_PHOTO = "choose_photo"
            const val SCAN_TEXT = "scan_text"
            const val TAKE_PHOTO = "take_photo"
        }

        object FolderSource {
            const val FILTER_FOLDER = "filter_folder"
            const val HOME_GRID = "home_grid"
            const val INSIDE_FOLDER = "inside_folder"
        }

        object NoteFeature {
            const val AI_RECORD_AUDIO = "ai_record_audio"
            const val AUDIO = "audio"
            const val DOCUMENT_SCAN = "document_scan"
            const val MEDIA = "media"
            const val MEDIA_TRANSCRIBE = "media_transcribe"
            const val NORMAL = "normal"
            const val SCAN = "scan"
            const val SMART_AI_NOTE = "smart_ai_note"
            const val YOUTUBE = "youtube"
            const val YOUTUBE_SUMMARY = "youtube_summary"
        }

        object OfferPaywallSource {
            const val OFFER_CLOSE_PAYWALL = "offer_close_paywall"
            const val OFFER_HOME_GIFT = "offer_home_gift"
        }

        object OnboardingIntro {
            const val INTRO_AI_FEATURE = "intro_ai_feature"
            const val INTRO_QUIZ_FLASHCARDS = "intro_quiz_flashcards"
            const val INTRO_REVIEWS = "intro_reviews"
            const val INTRO_VOICE = "intro_voice"
            const val SPLASH = "splash"
        }

        object PaywallSource {
            const val PAYWALL_GPT4_CHAT = "paywall_gpt4_chat"
            const val PAYWALL_INTRO = "paywall_intro"
            const val PAYWALL_NOTES_BADGE = "paywall_notes_badge"
            const val PAYWALL_QUOTA_EXCEEDED = "paywall_quota_exceeded"
            const val PAYWALL_SETTINGS_UPGRADE = "paywall_settings_upgrade"
            const val PAYWALL_SPLASH = "paywall_splash"
        }

        object StudyMode {
            const val ALL = "all"
            const val NEEDS_REVIEW_ONLY = "needs_review_only"
            const val RE_START = "re_start"
        }

        object TabName {
            /**
             * Has the same string as AIFeature.AI_CHAT; the two are told apart only by the event
             * they are sent with.
             */
            const val AI_CHAT = "ai_chat"
            const val NOTES = "notes"
            const val SETTINGS = "settings"
        }

        object WritingTool {
            /**
             * Several values here, such as spelling_grammar and continue_writing, repeat strings
             * from AIFeature and AIAction.
             */
            const val CHANGE_TONE = "change_tone"
            const val CONTINUE_WRITING = "continue_writing"
            const val EXPLAIN_THIS = "explain_this"
            const val FIND_ACTION_ITEMS = "find_action_items"
            const val MAKE_LONGER = "make_longer"
            const val MAKE_SHORTER = "make_shorter"
            const val SIMPLIFY_LANGUAGE = "simplify_language"
            const val SPELLING_GRAMMAR = "spelling_grammar"
            const val SUMMARIZE = "summarize"
            const val TRANSLATE = "translate"
        }
    }
}
