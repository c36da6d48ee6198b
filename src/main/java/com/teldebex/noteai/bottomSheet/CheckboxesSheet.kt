/*
 * Shows a bottom sheet of note actions and passes each tap to a CheckboxesSheetInterface listener.
 * The two public flags choose which rows and titles appear. setUpView reads the flags when the
 * view is inflated, so callers set them before showing the sheet. showDialog first removes any
 * earlier fragment under the same tag, then shows this one only when allowShow passes.
 */
package com.teldebex.noteai.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.CheckboxesSheetItemBinding
import com.teldebex.noteai.utils.singleClick

class CheckboxesSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    private lateinit var binding : CheckboxesSheetItemBinding

    /**
     * With no listener set, taps do nothing.
     */
    var listener : CheckboxesSheetInterface? = null

    /**
     * True shows the checkbox and text-scan rows with photo titles; false hides them and uses the
     * gallery and camera titles.
     */
    var isShowCheckBox = true

    /**
     * Toggles the color row together with its divider line.
     */
    var isShowViewColor = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = CheckboxesSheetItemBinding.inflate(inflater, container, false)
        setUpView()
        return binding.root
    }

    /**
     * Each branch sets every visibility explicitly, so calling this again after changing the flags
     * fully updates the layout.
     */
    fun setUpView(){
        if (isShowCheckBox){
            binding.titlePhoto.text = getString(R.string.choose_photo)
            binding.titleCamera.text = getString(R.string.take_photo)

            binding.viewCheckBox.visibility = View.VISIBLE
            binding.viewTextScan.visibility = View.VISIBLE
            binding.viewLineChoosePhoto.visibility = View.VISIBLE
        } else {
            binding.titlePhoto.text = getString(R.string.gallery)
            binding.titleCamera.text = getString(R.string.camera)

            binding.viewCheckBox.visibility = View.GONE
            binding.viewTextScan.visibility = View.GONE
            binding.viewLineChoosePhoto.visibility = View.GONE
        }

        if (isShowViewColor){
            binding.viewLineColor.visibility = View.VISIBLE
            binding.viewColor.visibility = View.VISIBLE
        } else {
            binding.viewLineColor.visibility = View.GONE
            binding.viewColor.visibility = View.GONE
        }


        // Buttons and row views lead to the same callbacks; for example, both btnTakePhoto and
        // viewTakePhoto call onClickTakePhoto.
        binding.btnFormat.singleClick {
            listener?.onClickFormat()
        }

        binding.btnTakePhoto.singleClick {
            listener?.onClickTakePhoto()
        }

        binding.btnChoosePhoto.singleClick {
            listener?.onClickChoosePhoto()
        }

        binding.btnCheckBox.singleClick {
            listener?.onClickCheckboxes()
        }

        binding.viewTakePhoto.singleClick {
            listener?.onClickTakePhoto()
        }

        binding.viewChoosePhoto.singleClick {
            listener?.onClickChoosePhoto()
        }

        binding.viewCheckBox.singleClick {
            listener?.onClickCheckboxes()
        }

        binding.viewTextScan.singleClick {
            listener?.onClickScanner()
        }

        binding.viewColor.singleClick {
            listener?.onClickColor()
        }


    }

    /**
     * All five checks must hold, because showing after the manager's state is saved would throw.
     */
    fun allowShow(fragmentManager: FragmentManager): Boolean {
        return !isAdded
                && !fragmentManager.isDestroyed
                && !fragmentManager.isStateSaved
                && dialog == null
                && !isVisible
    }

    /**
     * The isAdded guard skips sheets that were never shown.
     */
    fun hide(){
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The removal uses commitAllowingStateLoss so that it does not throw after the state is saved.
     */
    fun showDialog(fragmentManager: FragmentManager){
        val prev: Fragment? = fragmentManager.findFragmentByTag("CheckBoxSheet")
        if (prev != null) {
            fragmentManager.beginTransaction().remove(prev).commitAllowingStateLoss()
        }

        if (allowShow(fragmentManager)) {
            this.show(fragmentManager, "CheckBoxSheet")
        }
    }
}
