/*
 * Holds the form state for sign-up, email sign-in, Google sign-in, email verification, password
 * reset and profile updates, and turns each action into one repository call. Screens fill the
 * public fields, then call an action. The call runs through setJob and Coroutines.ioToMainThread,
 * and its result or the catch block's value is handed to a handler that reports through a String
 * status callback. "1" means success, a VerifyEmail answer passes its message through, and a null
 * result maps to a fixed code such as "2", "3" or "network error". Sign-ins save the token, then
 * identify the user with Qonversion and restore purchases before reporting "1".
 */
package com.teldebex.noteai.ui.user.signup

import android.util.Log
import com.example.cca.manager.qonversion_iap.NWQonversion
import com.teldebex.noteai.base.BaseViewModel
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.manager.NoteManager
import com.teldebex.noteai.manager.SocialLoginInterface
import com.teldebex.noteai.model.user.BaseResponse
import com.teldebex.noteai.model.user.Register
import com.teldebex.noteai.model.user.VerifyEmail
import com.teldebex.noteai.network.FTApiLogin
import com.teldebex.noteai.network.FTRepositoryLogin
import com.teldebex.noteai.utils.Coroutines
import java.io.File

/**
 * The repository defaults to one built on FTApiLogin but can be passed in, for example to supply
 * another instance.
 */
class SignUpViewModel(
    private val repository: FTRepositoryLogin = FTRepositoryLogin(FTApiLogin())
) : BaseViewModel() {
    var isForgotPass = false
    var listener: SocialLoginInterface? =null
    /**
     * Input fields the screens set before calling an action: register reads email, pass,
     * retypePass and name, verify reads email and code, and the reset flow reads email, code, pass
     * and retypePass.
     */
    var email =""
    var pass =""
    var retypePass =""
    var name =""
    var code =""
    /**
     * Reset key written by forgotPassVerify and sent by forgotPassCreatePass, so the verify step
     * has to succeed first; until then it stays empty.
     */
    var key =""

    /**
     * Matches the whole string against Android's EMAIL_ADDRESS pattern, so an empty string or one
     * with trailing text fails.
     */
    fun isValidEmail(email: String): Boolean {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun isValidPassword(password: String): Boolean {
        // Needs at least one uppercase letter, one digit and eight or more characters in total:
        // "Abcdefg1" passes, while "abcdefg1" (no capital) and "Abcdef1" (seven characters) fail.
        val passwordRegex = Regex("^(?=.*[A-Z])(?=.*\\d).{8,}$")
        return passwordRegex.matches(password)
    }

    fun isValidRetypePass(): Boolean {
        // Exact, case-sensitive comparison; two empty fields also count as a match, so this only
        // makes sense after isValidPassword has passed.
        return pass.equals(retypePass) == true
    }
    /**
     * callBack runs after the Qonversion identify answers, successfully or not, and the restore
     * that follows it finishes.
     */
    fun setUserIdentify(userId:String,callBack :()->Unit) {
        Log.e("TAG", "setUserIdentify=userId=$userId")
        // The success block records the identify flag and then runs restore, so callBack fires
        // only after both Qonversion calls have answered.
        NWQonversion.shared.userIdentify(userId, success = {
            AppPreference.setUserIdentify =true
            restore {
                callBack.invoke()
            }
        })
    }
    fun restore(callBack :()->Unit) {
        // Premium status is written only on the success path; the failure path leaves the stored
        // value as it was and still invokes callBack.
        NWQonversion.shared.restoreByQonversion({
            // A null result counts as not active.
            val isActive =(it?.isActive == true)
            Log.e("TAG", "restore=$isActive")
            AppPreference.is_premium =isActive
            callBack.invoke()
        },{
            callBack.invoke()
        })
    }

    /**
     * Only ends the Qonversion session; the server sign-out is done separately by signOut.
     */
    fun logoutQon(){
        NWQonversion.shared.logout()
    }
    /**
     * Reports "1" when a Register or BaseResponse carries code 200 and a non-empty message, passes
     * a VerifyEmail message through, and reports "3" on null. Any other answer, such as a Register
     * with code 400, matches no branch and the callback is never invoked.
     */
    fun register(status: (String) -> Unit) {
        setJob(Coroutines.ioToMainThread({
            try {
                repository.register(email, pass, retypePass, name)
            } catch (e: Exception) {
                if (e.localizedMessage?.contains("No address associated with hostname", ignoreCase = true) == true) {
                }
                // Every exception becomes null here, which the handler reports as "3".
                null
            }
        }, { response ->
            if (response != null) {
                if (response is Register && response.code == 200 && response.message != ""){
                    status("1")
                }else if (response is BaseResponse && response.code == 200 && response.message != ""){
                    status("1")
                }else if (response is VerifyEmail){
                    status(response.message.toString())
                }
            } else {
                status("3")
            }
        }))
    }

    /**
     * On a BaseResponse with a message it stores the token and identifies the user by data id,
     * reporting "1" only after the Qonversion restore. If the token is null or empty, no status is
     * sent; a null result reports "2".
     */
    fun verify(status: (String) -> Unit) {
        setJob(Coroutines.ioToMainThread({
            try {
                repository.verify(email, code)
            } catch (e: Exception) {
                if (e.localizedMessage?.contains("No address associated with hostname", ignoreCase = true) == true) {
                }
                null
            }
        }, { response ->
            if (response != null) {
                if (response is BaseResponse && response.message != ""){
                    Log.e("TAG", "UserInfor=${response.message}")
                    if (response.data?.token != null && response.data?.token != ""){
                        AppPreference.token = response.data?.token
                        // If data or its id is null, toString() produces the text "null", and that
                        // text is what gets sent as the user id.
                        setUserIdentify(response.data?.id.toString()) {
                            status("1")
                        }
                    }
                }else if (response is VerifyEmail){
                    status(response.message.toString())
                }
            } else {
                status("2")
            }
        }))
    }

    /**
     * A successful answer replaces NoteManager.userInfor as a whole, and the sign-in methods later
     * write into its data field.
     */
    fun getInfor(status: (String) -> Unit) {
        setJob(Coroutines.ioToMainThread({
            try {
                repository.getInfor()
            } catch (e: Exception) {
                // yields null when the exception carries no message
                e.localizedMessage?.let {
                    if (it.contains("No address associated with hostname", ignoreCase = true)) {
                    }
                }
            }
        }, { response ->
            if (response != null) {
                if (response is BaseResponse){
                    if (response.code == 200 && response.message != ""){
                        NoteManager.userInfor = response
                        status("1")
                    }
                }else if (response is VerifyEmail){
                    status(response.message.toString())
                }else{
                    status("Error")
                }
            } else {
                status("3")
            }
        }))
    }

    /**
     * Any non-null response counts as success without looking at its body; neither the stored
     * token nor the Qonversion session is touched here.
     */
    fun signOut(status: (String) -> Unit) {
        setJob(Coroutines.ioToMainThread({
            try {
                repository.signOut()
            } catch (e: Exception) {
                if (e.localizedMessage?.contains("No address associated with hostname", ignoreCase = true) == true) {
                }
                null
            }
        }, { response ->
            if (response != null) {
                Log.e("TAG", "signOut success")
                status("1")
            } else {
                Log.e("TAG", "signOut error")
                status("3")
            }
        }))
    }

    /**
     * The token is saved only when it is non-empty, but data is copied into NoteManager.userInfor
     * even without one. Status "1" waits for identify and restore; if data is null no status is
     * sent at all.
     */
    fun signInEmail(status: (String) -> Unit) {
        setJob(Coroutines.ioToMainThread({
            try {
                repository.signIn(email, pass)
            } catch (e: Exception) {
                if (e.localizedMessage?.contains("No address associated with hostname", ignoreCase = true) == true) {
                }
                null
            }
        }, { response ->
            if (response != null) {
                if (response is BaseResponse && response.message != ""){
                    if (response.data?.token != null && response.data?.token != ""){
                        AppPreference.token = response.data?.token
                    }
                    if (response.data != null){
                        NoteManager.userInfor.data = response.data
                        // A missing id is sent as an empty string rather than skipping the
                        // identify step.
                        setUserIdentify(response.data?.id?.toString() ?:"") {
                            status("1")
                        }
                    }
                }else if (response is VerifyEmail){
                    status(response.message.toString())
                }
            } else {
                status("3")
            }
        }))
    }

    /**
     * Uses the same status mapping as register, including "3" for a null result and no callback
     * when no branch matches.
     */
    fun forgotPassSendCode(status: (String) -> Unit) {
        setJob(Coroutines.ioToMainThread({
            try {
                repository.forgotPassSendCode(email)
            } catch (e: Exception) {
                if (e.localizedMessage?.contains("No address associated with hostname", ignoreCase = true) == true) {
                }
                null
            }
        }, { response ->
            if (response != null) {
                if (response is Register && response.code == 200 && response.message != ""){
                    status("1")
                }else if (response is BaseResponse && response.code == 200 && response.message != ""){
                    status("1")
                }else if (response is VerifyEmail){
                    status(response.message.toString())
                }
            } else {
                status("3")
            }
        }))
    }
    /**
     * Reports "1" for any BaseResponse with a message, even when it holds no key. In that case key
     * keeps its earlier value, which forgotPassCreatePass will then send.
     */
    fun forgotPassVerify(status: (String) -> Unit) {
        setJob(Coroutines.ioToMainThread({
            try {
                repository.forgotPassVerify(email,code)
            } catch (e: Exception) {
                if (e.localizedMessage?.contains("No address associated with hostname", ignoreCase = true) == true) {
                }
                null
            }
        }, { response ->
            if (response != null) {
                if (response is BaseResponse&& response.message != ""){
                    if (response.data?.key != null && response.data?.key.toString() != ""){
                        key = response.data?.key.toString()
                    }
                    status("1")
                }else if (response is VerifyEmail){
                    status(response.message.toString())
                }
            } else {
                status("2")
            }
        }))
    }
    /**
     * Here a BaseResponse needs only a non-empty message, not code 200, to count as success; a
     * null result reports "2".
     */
    fun forgotPassCreatePass(status: (String) -> Unit) {
        setJob(Coroutines.ioToMainThread({
            try {
                repository.forgotPassCreatePass(key,pass,retypePass)
            } catch (e: Exception) {
                if (e.localizedMessage?.contains("No address associated with hostname", ignoreCase = true) == true) {
                }
                null
            }
        }, { response ->
            if (response != null) {
                if (response is Register && response.code == 200 && response.message != ""){
                    status("1")
                }else if (response is BaseResponse && response.message != ""){
                    status("1")
                }else if (response is VerifyEmail){
                    status(response.message.toString())
                }
            } else {
                status("2")
            }
        }))
    }
    /**
     * Same mapping as forgotPassCreatePass: "1" on success, the VerifyEmail message on rejection,
     * "2" on null.
     */
    fun resendCode(status: (String) -> Unit) {
        setJob(Coroutines.ioToMainThread({
            try {
                repository.resendCode(email)
            } catch (e: Exception) {
                if (e.localizedMessage?.contains("No address associated with hostname", ignoreCase = true) == true) {
                }
                null
            }
        }, { response ->
            if (response != null) {
                if (response is Register && response.code == 200 && response.message != ""){
                    status("1")
                }else if (response is BaseResponse && response.message != ""){
                    status("1")
                }else if (response is VerifyEmail){
                    status(response.message.toString())
                }
            } else {
                status("2")
            }
        }))
    }

    /**
     * File(path) does not check that the file exists, so a bad path shows up only when the
     * repository reads it. That exception is logged and then reported as "network error" like any
     * other failure.
     */
    fun uploadAvatar(path:String, name: String, status: (String) -> Unit) {
        setJob(Coroutines.ioToMainThread({
            try {
                Log.e("TAG", "name=$name")
                Log.e("TAG", "path=$path")
                val file = File(path)
                repository.uploadAvatar(file, name)
            } catch (e: Exception) {
                Log.e("TAG", "Exception=${e.localizedMessage}")
                if (e.localizedMessage?.contains("No address associated with hostname", ignoreCase = true) == true) {
                }
                null
            }
        }, { response ->
            if (response != null) {
                if (response is Register && response.code == 200 && response.message != ""){
                    status("1")
                }else if (response is BaseResponse && response.message != ""){
                    status("1")
                }else if (response is VerifyEmail){
                    status(response.message.toString())
                }
            } else {
                status("network error")
            }
        }))
    }

    /**
     * Sends the name parameter, not the name field, so the caller has to pass the value
     * explicitly.
     */
    fun uploadName(name: String, status: (String) -> Unit) {
        setJob(Coroutines.ioToMainThread({
            try {
                repository.upLoadName(name)
            } catch (e: Exception) {
                Log.e("TAG", "Exception=${e.localizedMessage}")
                if (e.localizedMessage?.contains("No address associated with hostname", ignoreCase = true) == true) {
                }
                null
            }
        }, { response ->
            if (response != null) {
                if (response is Register && response.code == 200 && response.message != ""){
                    status("1")
                }else if (response is BaseResponse && response.message != ""){
                    status("1")
                }else if (response is VerifyEmail){
                    status(response.message.toString())
                }
            } else {
                status("network error")
            }
        }))
    }

    /**
     * A Register answer with code 200 reports "1" straight away, without storing a token or
     * identifying the user with Qonversion. A BaseResponse follows the same token, data and
     * identify path as signInEmail.
     */
    fun loginGoogle(token: String, status: (String) -> Unit) {
        setJob(Coroutines.ioToMainThread({
            try {
                repository.loginGoogle(token)
            } catch (e: Exception) {
                if (e.localizedMessage?.contains("No address associated with hostname", ignoreCase = true) == true) {
                }
                null
            }
        }, { response ->
            if (response != null) {
                if (response is Register && response.code == 200 && response.message != ""){
                    status("1")
                }else if (response is BaseResponse && response.message != ""){
                    if (response.data?.token != null && response.data?.token != ""){
                        AppPreference.token = response.data?.token
                    }
                    if (response.data != null){
                        NoteManager.userInfor.data = response.data
                        setUserIdentify(response.data?.id?.toString() ?:"") {
                            status("1")
                        }
                    }
                }else if (response is VerifyEmail){
                    status(response.message.toString())
                }
            } else {
                status("3")
            }
        }))
    }
}
