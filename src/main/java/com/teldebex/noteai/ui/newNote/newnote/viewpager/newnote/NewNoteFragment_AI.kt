package com.teldebex.noteai.ui.newNote.newnote.viewpager.newnote

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import com.teldebex.noteai.R
import com.teldebex.noteai.dialog.TypeCmdAI
import com.teldebex.noteai.manager.NoteAnalytics
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.ui.newNote.chatAI.ChatAIActivity
import com.teldebex.noteai.utils.fadeVisibility

/**
 * Função setAINote():
 * - Kiểm tra xem AI đã được tìm kiếm trong ghi chú chưa và người dùng đã xem IAP chưa.
 * - Nếu NoteManager.noteID là "333", gọi API AI.
 *
 * Hàm setAI():
 * - Gọi viewModel.setAI() và sau 1 giây đặt viewModel.searching = false.
 *
 * Hàm onClickWritingTool():
 * - Kiểm tra số lần sử dụng AI qua viewModel.checkTimesOfAI().
 * - Nếu vượt quá số lần sử dụng cho phép, ghi nhận sự kiện quota out và chuyển đến giao diện IAP.
 * - Nếu còn lượt, hiển thị viewAskAIInclude và gọi setAI() để khởi tạo AI.
 * - Hiện bàn phím, rồi dùng Handler để delay focus vào trường nhập tiêu đề AI.
 *
 * Hàm removeHightLight():
 * - Kiểm tra nếu fragment chưa được thêm (!isAdded), trở về sớm.
 * - Đặt viewModel.path = null.
 * - Nếu cropImagePath khác rỗng, gọi clearTemporaryFiles() để xóa file tạm.
 * - Đặt cropImagePath = "" và ẩn pop-up GPT, viewOptimized.
 * - Ẩn giao diện AI thông qua viewModel.hiddenViewAI() với tham số 1.
 *
 * Các hàm gọi API AI:
 *
 * 1. callApiAutoFormat():
 *    - Đặt viewModel.path = null.
 *    - Ẩn bàn phím với hideKeyboard().
 *    - Gọi API AI với command CMD_QUICK thông qua callApiAI().
 *
 * 2. callApiAI(typeCmd: TypeCmdAI):
 *    - Ủy quyền gọi API cho aiRequestHelper với yêu cầu TypeCmdAI.
 *
 * 3. onClickChatAi():
 *    - Ẩn bàn phím và pop-up GPT nếu đang hiển thị.
 *    - Khởi tạo Intent mở ChatAIActivity với thông tin extra cho biết nguồn gọi (task_mode hoặc note_mode).
 *    - Khởi chạy ChatAIActivity thông qua resultLauncherChatAI.
 *
 * 4. scanningText(source: String):
 *    - Kiểm tra số lượt sử dụng AI qua viewModel.checkTimesOfAI().
 *    - Nếu số lượt vượt quá giới hạn, ghi nhận sự kiện quota out và chuyển đến IAP.
 *    - Nếu còn lượt:
 *      + Gọi setAI() để khởi tạo AI.
 *      + Ẩn pop-up GPT nếu đang hiển thị.
 *      + Hiển thị viewAskAIInclude và cập nhật UI nút gửi AI (ẩn nút gửi, hiển thị hoạt hình và viewStopApi).
 *      + Ẩn viewCmd qua animation.
 *      + Đặt viewModel.commandCallAPI = "".
 *      + Cập nhật lại thông tin ViewModel qua getViewModelContent().
 *      + Đặt viewModel.content bằng một chuỗi tài nguyên cố định.
 *      + Gọi API AI với command CMD_TRY_AGAIN thông qua callApiAI().
 *
 * 5. checkCallBack(it: Int):
 *    - Xử lý mã kết quả:
 *       + Nếu it là 1, ghi nhận sự kiện quota out và chuyển đến IAP.
 *       + Nếu it là 2, đặt viewModel.path = null, ẩn bàn phím và gọi API AI với command CMD_REPLACE.
 *       + Các giá trị khác: đặt viewModel.path = null, cập nhật nội dung lại với contentTryAgain,
 *         ẩn bàn phím và gọi API AI với command CMD_TRY_AGAIN.
 */

fun NewNoteFragment.setAINote() {
    // Runs only for NoteManager.noteID "333" and only while this note has not been searched yet.
    if (NoteManager.noteID == "333"){
        if (!viewModel.isSearchedAINote){
            Log.e("TAG", "setAINote", )
            if (!viewModel.isShowIAP){
                viewModel.checkTimesOfAI(binding,requireContext()){
                    if (it){
                        NoteAnalytics.quotaOut("ai_note_detail")
                        goToIAP("paywall_quota_exceeded")
                    }else{
                        callApiAINote(TypeCmdAI.CMD_TRY_AGAIN)
                    }
                }
            }else{
                // Once the IAP screen has been shown, the quota check is skipped. The call goes
                // ahead only if checkIap() returns true.
                if (NoteManager.checkIap()){
                    viewModel.path = null
                    callApiAINote(TypeCmdAI.CMD_TRY_AGAIN)
                }
            }
        }
    }
}

fun NewNoteFragment.onClickWritingTool() {
    viewModel.checkTimesOfAI(binding,requireContext()){
        if (it){
            NoteAnalytics.quotaOut("ai_note_detail")
            goToIAP("paywall_quota_exceeded")
        }else{
            binding.viewAskAIInclude.root.visibility = View.VISIBLE
            setAI()
            showSoftKeyboard(requireContext(), binding.viewAskAIInclude.titleAI)
            // Focus is requested 500 ms later, after the keyboard and the newly visible
            // viewAskAIInclude have had time to appear.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.viewAskAIInclude.titleAI.requestFocus()
            }, 500)
        }
    }
}
fun NewNoteFragment.onClickChatAi() {
    hideKeyboard()
    if (binding.popUpGpt.root.isVisible){
        binding.popUpGpt.root.fadeVisibility(View.INVISIBLE,0)
    }
    val intentChat = Intent(requireContext(),ChatAIActivity::class.java)
    // isShowedCheckBox is nullable. Only an explicit true reports task_mode, and null counts as
    // note_mode.
    intentChat.putExtra("source",if (viewModel.isShowedCheckBox == true) "task_mode" else "note_mode")
    resultLauncherChatAI.launch(intentChat)
}

fun NewNoteFragment.callApiAutoFormat() {
    // path is cleared before each command call, so the request does not reuse an earlier path.
    viewModel.path = null
    hideKeyboard()
    callApiAI(TypeCmdAI.CMD_QUICK)
}

fun NewNoteFragment.removeHightLight() {
    // requireContext and the binding cannot be used once the fragment is detached, so this returns
    // before touching them.
    if (!isAdded){
        return
    }
    viewModel.path = null
    // Temporary files are cleared only when a crop path was set. The path is then emptied so a
    // second call does not clear again.
    if (viewModel.cropImagePath != ""){
        clearTemporaryFiles()
    }
    viewModel.cropImagePath = ""
    if (binding.popUpGpt.root.visibility == View.VISIBLE){
        binding.popUpGpt.root.fadeVisibility(View.INVISIBLE,0)
    }
    if (binding.viewBottom.viewOptimized.root.visibility == View.VISIBLE){
        binding.viewBottom.viewOptimized.root.visibility = View.GONE
    }
    viewModel.hiddenViewAI(binding,viewModel.adapter,1)
}

fun NewNoteFragment.setAI() {
    viewModel.setAI(binding,viewModel.adapter,requireActivity())
    // searching is cleared 1 second after setAI on the main thread, whatever the request does.
    Handler(Looper.getMainLooper()).postDelayed({
        viewModel.isSearching = false
    }, 1000)
}

fun NewNoteFragment.callApiAI(typeCmd:TypeCmdAI) {
    viewModel.aiRequestHelper.callApi(typeCmd)
}
fun NewNoteFragment.callApiAINote(typeCmd:TypeCmdAI) {
    viewModel.aiRequestHelper.callApiNote(typeCmd)
}

fun NewNoteFragment.scanningText(source:String) {
    viewModel.checkTimesOfAI(binding,requireActivity()){
        if (it){
            NoteAnalytics.quotaOut("ai_note_detail")
            goToIAP("paywall_quota_exceeded")
        }else{
            setAI()
            if ( binding.popUpGpt.root.isVisible){
                binding.popUpGpt.root.fadeVisibility(View.INVISIBLE,0  )
            }
            binding.viewAskAIInclude.root.visibility = View.VISIBLE
            // Puts the send area into its busy state: the send button is hidden, and the creating
            // animation and stop view are shown.
            binding.viewAskAIInclude.btnSendAI.setImageResource(R.drawable.arrow_upward)
            binding.viewAskAIInclude.btnSendAI.visibility = View.GONE
            binding.viewAskAIInclude.animationCreating.visibility = View.VISIBLE
            binding.viewAskAIInclude.viewStopApi.visibility = View.VISIBLE
            binding.viewAIInclude.viewCmd.fadeVisibility(View.GONE,500)
            // content is set after getViewModelContent, so the fixed instruction string is the
            // value in place when callApiAI runs.
            viewModel.commandCallAPI = ""
            viewModel.getViewModelContent(binding,viewModel.adapter,requireActivity())
            viewModel.content = getString(R.string.l_y_y_n_i_dung_ch_c_a_b_c_nh_cho_t_i_ch_l_y_nguy_n_n_i_dung_c_trong_nh_kh_ng_th_m_b_t_c_c_u_t_g_n_a_h_t_c)
            callApiAI(TypeCmdAI.CMD_TRY_AGAIN)
        }
    }
}
/**
 * Result code 1 means the quota is exhausted. Code 2 re-runs as CMD_REPLACE. Any other value
 * restores contentTryAgain and retries with CMD_TRY_AGAIN.
 */
fun NewNoteFragment.checkCallBack(it:Int){
    when(it){
        1 ->{
            NoteAnalytics.quotaOut("ai_note_detail")
            goToIAP("paywall_quota_exceeded")
        }
        2 ->{
            viewModel.path = null
            hideKeyboard()
            callApiAI(TypeCmdAI.CMD_REPLACE)
        }
        else ->{
            viewModel.path = null
            viewModel.content = viewModel.contentTryAgain
            hideKeyboard()
            callApiAI(TypeCmdAI.CMD_TRY_AGAIN)
        }
    }
}
