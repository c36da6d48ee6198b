/*
 * Shows a bottom sheet that lists the languages kept as one comma-separated preference string,
 * lets the user pick one, add a new one through ProcessTextActivity, confirm or cancel. Creating
 * the view runs setUpView, which wires the buttons and then builds the list adapter and loads its
 * data. The isFromLanguage flag is shared by the adapter, the item callback and the result
 * handler, and decides which language preference an added entry updates.
 */
package com.teldebex.noteai.bottomSheet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teldebex.noteai.databinding.TranslateSheetBinding
import com.teldebex.noteai.manager.AppPreference
import com.teldebex.noteai.ui.newNote.newnote.viewpager.transcript.transmanager.TranslateAdapter
import com.teldebex.noteai.ui.newNote.processText.LanguageInterFace
import com.teldebex.noteai.ui.newNote.processText.ProcessTextActivity
import com.teldebex.noteai.utils.singleClick

class TranslateSheet : BottomSheetDialogFragment() {
    private lateinit var binding: TranslateSheetBinding
    private lateinit var adapter: TranslateAdapter
    /**
     * Set this before the view is created, because setUpAdapterTranslate copies it into the
     * adapter only once.
     */
    var isFromLanguage = false
    var listener: TransSheetInterface? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = TranslateSheetBinding.inflate(inflater, container, false)
        setUpView()
        return binding.root
    }

    fun setUpView() {
        binding.btnCancel.singleClick {
            dismiss()
        }
        binding.btnEnter.singleClick {
            // The sheet is dismissed first, so the listener hears about the confirm only after the
            // sheet is closing.
            dismiss()
            listener?.onClickTrans()
        }
        binding.viewAddLanguage.singleClick {
            val intent = Intent(requireContext(), ProcessTextActivity::class.java)
            // Request code 555 identifies the language picker result
            startActivityForResult(intent, 555)
        }
        setUpAdapterTranslate()
    }

    /**
     * Showing is allowed only when every check passes: not yet added, a manager that is neither
     * destroyed nor past saving state, no dialog built and not visible. This keeps a second tap
     * from showing the sheet twice.
     */
    fun allowShow(fragmentManager: FragmentManager): Boolean {
        return !isAdded && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved && dialog == null && !isVisible

    }

    fun hide() {
        if (isAdded) {
            // Dismissing while allowing state loss lets hide work even after the host has saved
            // its state.
            dismissAllowingStateLoss()
        }
    }
    fun showDialog(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager)) {
            show(fragmentManager, "TranslateSheet")
        }
    }

    fun setUpAdapterTranslate() {
        adapter = TranslateAdapter()
        adapter.isFromLanguage = isFromLanguage
        binding.listView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.listView.adapter = adapter
        adapter.listener = object : LanguageInterFace {
            override fun onCLickItem(trans: String) {
                // The tapped language string is not passed on, so the listener receives only the
                // side flag and must read the choice elsewhere.
                listener?.onClickItem(isFromLanguage)
            }
        }
        setData()
    }

    fun setData() {
        // A stored value of "English,French" gives two rows.
        val arrayLanguage = AppPreference.arrayLanguage.split(",").toMutableList() as ArrayList<String>
        adapter.getData(arrayLanguage)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 555 && resultCode == Activity.RESULT_OK) {
            val stringData = data?.getStringExtra("language")
            if (stringData != null) {
                Log.e("onActivityResult", "onActivityResult=$stringData")
                val arrayLanguage = AppPreference.arrayLanguage.split(",").toMutableList() as ArrayList<String>
                // A language already in the list changes nothing, and no callback fires.
                if (!arrayLanguage.contains(stringData)) {
                    // The preference and the adapter are both extended, so they stay in step;
                    // "English,French" plus "German" becomes "English,French,German".
                    AppPreference.arrayLanguage = "${AppPreference.arrayLanguage},$stringData"
                    adapter.insertItem(stringData)
                    // The added language also becomes the target language, or the detected source
                    // language when the sheet serves the source side.
                    if(!isFromLanguage){
                        AppPreference.language_trans = stringData
                    }else AppPreference.languageDetect = stringData
                    listener?.onClickItem(isFromLanguage)
                }
            }
        }
    }
}
