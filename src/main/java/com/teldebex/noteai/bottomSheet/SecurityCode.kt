/*
 * Runs a bottom sheet where the user types a four-digit passcode into four one-character
 * EditTexts, each hiding itself and showing a dot once it holds a digit. setUpView chains text
 * watchers forward and delete-key listeners backward, and the fourth field's watcher calls
 * completePassCode, which joins the digits. passType picks the flow: ON asks for a new code twice
 * and saves it to AppPreference when both match, and OFF clears the saved code when the entry
 * matches it. Any other type checks the current code and then switches passType to ON. Results go
 * to listener, and reset clears the fields for another try.
 */
package com.teldebex.noteai.bottomSheet

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.SecurityCodeBinding
import com.teldebex.noteai.manager.AppPreference

class SecurityCode : BottomSheetDialogFragment() {
    private lateinit var binding: SecurityCodeBinding
    /**
     * Gets onPassCode, offPassCode and cancel; while it is null, results are dropped without
     * notice.
     */
    var listener: SecurityCodeInterface? = null
    /**
     * Must be set before the view is created, because setUpView reads it through checkPassCode to
     * choose the title; completePassCode can later change it to ON.
     */
    var passType: PassCodeType = PassCodeType.ON
    /**
     * Holds the first entry of the ON flow, and an empty value means no first entry has been taken
     * yet.
     */
    var newPass = ""
    var confirmPass = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.window?.navigationBarColor = ContextCompat.getColor(requireActivity(), R.color.main_adapter)
        super.onCreateView(inflater, container, savedInstanceState)
        // Makes the dialog window's background transparent so only the inflated layout's own
        // background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = SecurityCodeBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    fun setUpView() {
        // Focus starts on the first field, and the keyboard opens after the delay set in
        // showSoftKeyboard.
        showSoftKeyboard(requireActivity(), binding.editText1)
        checkPassCode()
        binding.root.setOnClickListener {
            Log.e("TAG","root")
            hideSoftKeyboard(requireActivity(), binding.editText1)
        }
        binding.btnBack.setOnClickListener {
            hide()
            listener?.cancel()
        }
        // Each watcher moves focus to the next field; only the fourth gets a real callback, and it
        // passes itself as next because isEdit4 stops the focus move.
        setupEditText(binding.editText1, binding.editText2, binding.dot1,false, callBack = {

        })
        setupEditText(binding.editText2, binding.editText3, binding.dot2,false, callBack = {

        })
        setupEditText(binding.editText3, binding.editText4, binding.dot3,false, callBack = {})
        setupEditText(binding.editText4, binding.editText4, binding.dot4, true,  callBack = {
            completePassCode()
        })

        // Only fields 2 to 4 get delete listeners, each clearing the field before it; after a
        // digit in field 1, focus sits in the empty field 2, so Delete there undoes field 1.
        setupDeleteListener(
            binding.editText2,
            binding.editText1,
            binding.dot1
        )
        setupDeleteListener(
            binding.editText3,
            binding.editText2,
            binding.dot2
        )
        setupDeleteListener(
            binding.editText4,
            binding.editText3,
            binding.dot3
        )
    }

    /**
     * Used after each finished entry to start a fresh attempt, with the given title and an
     * optional shake of the title and the code row.
     */
    fun reset(text: String, isShake: Boolean){
        resetCode(binding.editText1, binding.dot1)
        resetCode(binding.editText2, binding.dot2)
        resetCode(binding.editText3, binding.dot3)
        resetCode(binding.editText4, binding.dot4)
        // Only the first field is re-enabled here, and the others become enabled again as the
        // watchers advance.
        binding.editText1.isEnabled = true
        showSoftKeyboard(requireActivity(), binding.editText1)
        binding.titlePassCode.text = text
        if (isShake){
            binding.titlePassCode.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.shake))
            binding.viewOTP.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.shake))
        }
    }
    /**
     * setText("") does fire the watcher, but the empty text fails its one-digit check, so no dot
     * or callback follows.
     */
    fun resetCode(editText: EditText, button: ImageButton) {
        editText.setText("")
        editText.visibility = View.VISIBLE
        button.visibility = View.INVISIBLE

    }
    /**
     * Guards show(), which would throw if the fragment were already added or the manager's state
     * were already saved.
     */
    fun allowShow(fragmentManager: FragmentManager): Boolean {
        return (!isAdded && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved
                && getDialog() == null && !isVisible)
    }

    fun hide() {
        // Allowing state loss lets the dismiss go through even after the host has saved its state.
        if (isAdded) dismissAllowingStateLoss()
    }
    fun showDialog(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager)) show(fragmentManager, "SecuritySheet")
    }

    fun showSoftKeyboard(context: Context, editText: EditText) {
        try {
            editText.requestFocus()
            // Puts the cursor after any text already in the field.
            editText.setSelection(editText.text.length)
            // The keyboard request runs 300 ms later, posted to the EditText's message queue.
            editText.postDelayed({
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, 0)
            }, 300)

        } catch (e: NullPointerException) {
            e.printStackTrace();
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideSoftKeyboard(context: Context, editText: EditText) {
        try {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)

        } catch (e: NullPointerException) {
            e.printStackTrace();
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Only the title changes here; the actual flow is picked again in completePassCode from
     * passType.
     */
    private fun checkPassCode() {
        when (passType) {
            PassCodeType.ON -> {

                binding.titlePassCode.text = getString(R.string.new_passcode)
            }
            PassCodeType.OFF -> {
                binding.titlePassCode.text = getString(R.string.confirm_pascode)

            }
            else -> {
                binding.titlePassCode.text = getString(R.string.current_passcode)
            }
        }
    }

    private fun setupEditText(
        editText: EditText,
        nextEditText: EditText,
        viewDot: View,
        isEdit4: Boolean,
        callBack: (() -> Unit)
    ) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val text = p0.toString()
                // Acts only on exactly one digit, so a letter or the empty text left by a reset
                // leaves the field untouched.
                if (text.length == 1 && TextUtils.isDigitsOnly(text)) {
                    editText.visibility = View.INVISIBLE
                    viewDot.visibility = View.VISIBLE
                    if (!isEdit4) {
                        nextEditText.isEnabled = true
                        nextEditText.requestFocus()
                    }
                    callBack()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
    }
    private fun setupDeleteListener(
        editText: EditText,
        previousEditText: EditText,
        previousDot: View
    ) {
        // Returning false lets the Delete key still reach the EditText for its normal handling.
        editText.setOnKeyListener { _, keyCode, event ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    previousEditText.visibility = View.VISIBLE
                    previousDot.visibility = View.INVISIBLE
                    previousEditText.setText("")
                    previousEditText.isEnabled = true
                    previousEditText.requestFocus()
                }
            }
            return@setOnKeyListener false
        }
    }

    private fun completePassCode() {
        val text1 = binding.editText1.text
        val text2 = binding.editText2.text
        val text3 = binding.editText3.text
        val text4 = binding.editText4.text
        // Concatenation turns each Editable into a string, so fields holding 1, 2, 3 and 4 give
        // "1234".
        val passcode = "" + text1 + text2 + text3 + text4

        when(passType){
            PassCodeType.ON->{
                // First entry stores the new passcode, the second one must match it
                if (newPass == ""){
                    newPass = passcode
                    // Keeps the first entry and clears the fields without a shake to ask for the
                    // same code again.
                    reset(getString(R.string.confirm_passcode), false)
                }else{
                    confirmPass = passcode
                    if (newPass == confirmPass) {
                        AppPreference.securityCode = confirmPass
                        listener?.onPassCode()
                        hide()
                    }else{
                        // A mismatch shakes and clears only the fields, and newPass stays, so the
                        // next entry is checked against the same first code.
                        reset(getString(R.string.confirm_passcode), true)
                    }
                }
            }
            PassCodeType.OFF->{
                // Compares the string form of the stored code with the entry; on a match, an empty
                // string is saved in its place.
                if (AppPreference.securityCode.toString() == passcode) {
                    AppPreference.securityCode = ""
                    listener?.offPassCode()
                    hide()
                }else{
                    reset(getString(R.string.confirm_passcode), true)
                }
            }
            else ->{
                if (AppPreference.securityCode.toString() == passcode) {
                    Log.e("TAG", "change pass 1")
                    reset(getString(R.string.new_passcode), false)
                    // After the current code checks out, the flow changes to ON, so the next two
                    // entries set and confirm the new code through the ON branch.
                    passType = PassCodeType.ON
                }else{
                    Log.e("TAG", "change pass 2")
                    reset(getString(R.string.confirm_passcode), true)
                }
            }
        }
    }
}
