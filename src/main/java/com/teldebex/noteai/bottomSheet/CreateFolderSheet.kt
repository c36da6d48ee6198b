/*
 * Collects a folder name and a colour from a fixed palette, checks the name, and sends the name
 * with a "#RRGGBB" string to listener, either as a new folder or as an update of folderIdToEdit.
 * Callers set isEditMode, folderIdToEdit, initialName, initialColorHex and listener before showing
 * the sheet, because setUpView reads them once when the view is created. The choice is kept as a
 * colour resource id, both in selectedColorResId and in ColorAdapter's own copy. A tap in the grid
 * updates both copies, repaints the preview card and rebinds the grid.
 */
package com.teldebex.noteai.bottomSheet

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.CreateFolderColorItemBinding
import com.teldebex.noteai.databinding.CreateFolderSheetBinding
import com.teldebex.noteai.utils.FolderColors
import com.teldebex.noteai.utils.singleClick

class CreateFolderSheet : BottomSheetDialogFragment() {

    /**
     * Holds the view binding. It is null outside the span from onCreateView to onDestroyView, so
     * binding throws if it is read outside that span.
     */
    private var _binding: CreateFolderSheetBinding? = null
    private val binding get() = _binding!!
    /**
     * Picks the update path over the create path, both in setUpView and in the create button.
     */
    var isEditMode = false
    /**
     * If this is null, a valid submit still closes the sheet but reports nothing.
     */
    var listener: CreateFolderInterface? = null
    /**
     * This is a colour resource id, not a colour int. It stays on the first palette entry unless
     * edit mode finds a match or the user taps a colour.
     */
    private var selectedColorResId: Int = R.color.create_folder_color_1

    /** Set before showing in edit mode */
    var folderIdToEdit: String = ""
    /**
     * In edit mode this fills the name field, and the cursor is put at its end.
     */
    var initialName: String = ""
    /**
     * If this is empty, the default colour stays selected.
     */
    var initialColorHex: String = ""

    /** Bảng màu có sẵn cho folder */
    private val colors: List<Int> = FolderColors.colors

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CreateFolderSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Mở rộng hoàn toàn bottomSheet khi hiển thị
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The state is applied on show, once the sheet container can be found by its id. If the
        // container is not found, nothing changes.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // With this set, dragging the sheet down hides it instead of stopping at the peek
                // height.
                behavior.skipCollapsed = true
            }

        }
        // The window shrinks when the keyboard opens, so the name field and buttons stay in view.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return dialog
    }

    /**
     * When the BottomSheet view is created, the view need to be setup
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This needs the binding and the edit-mode fields to be ready.
        setUpView()
    }

    /**
     * Tìm resId trong bảng màu khớp với hex code đã lưu (bỏ qua alpha so sánh)
     */

    private fun findColorResIdByHex(hex: String): Int {
        Log.d("CreateFolderSheet", "findColorResIdByHex Input: '$hex'")
        // An empty input returns the default without parsing.
        if (hex.isEmpty()) return R.color.create_folder_color_1
        val ctx = requireContext()
        // Parse target color
        return try {
            // Basic cleanup
            var cleanHex = hex.trim()
            // The input is accepted with or without a leading '#'.
            if (!cleanHex.startsWith("#")) cleanHex = "#$cleanHex"

            // Handle 9-char hex (ARGB)
            if (cleanHex.length == 9) {
                // A "#AARRGGBB" string has 9 characters. Dropping the two alpha digits gives
                // "#RRGGBB", so "#FF3A7BD5" becomes "#3A7BD5".
                cleanHex = "#" + cleanHex.substring(3)
            }

            // A format that cannot be parsed throws, and the catch below turns that into the
            // default colour.
            val targetColor = Color.parseColor(cleanHex)
            Log.d(
                "CreateFolderSheet",
                "TargetColor parsed from '$cleanHex': ${Integer.toHexString(targetColor)}"
            )

            for (resId in colors) {
                val color = ContextCompat.getColor(ctx, resId)


                // Compare RGB components only
                if ((targetColor and 0x00FFFFFF) == (color and 0x00FFFFFF)) {
                    Log.d(
                        "CreateFolderSheet",
                        "Matched with resId: $resId, Color: ${Integer.toHexString(color)}"
                    )
                    return resId
                }
            }
            Log.d("CreateFolderSheet", "No match found in predefined colors array.")
            R.color.create_folder_color_1
        } catch (e: Exception) {
            Log.e("CreateFolderSheet", "Error parsing color: ${e.message}")
            e.printStackTrace()
            R.color.create_folder_color_1
        }
    }

    /**
     * Setup khi tạo UI
     */
    private fun setUpView() {

        binding.edtFolderName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null text is treated as an empty name.
                val name = s?.toString() ?: ""
                if (name.isNotEmpty()) {
                    binding.previewFolderName.setText(name)
                } else {
                    binding.previewFolderName.setText(getString(R.string.create_folder_name_hint))
                }
                // The counter shows the untrimmed length, while validation checks the trimmed
                // name.
                binding.tvCharCount.setText("${name.length}/50")
                // Typing clears any error set by showError and restores the normal input
                // background.
                if (binding.tvError.visibility == View.VISIBLE) {
                    binding.tvError.visibility = View.GONE
                    binding.edtFolderName.setBackgroundResource(R.drawable.bg_create_folder_input)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        if (isEditMode) {
            binding.titleSheet.setText(getString(R.string.fld_edit_folder))
            binding.btnCreate.setText(getString(R.string.fld_save_btn))
            // This fires the watcher above, so the preview and the counter reflect the initial
            // name.
            binding.edtFolderName.setText(initialName)
            binding.edtFolderName.setSelection(initialName.length)
            if (initialColorHex.isNotEmpty()) {
                // A hex with no palette match falls back to the first palette colour.
                selectedColorResId = findColorResIdByHex(initialColorHex)
            }
        }
        updatePreviewCardColor(selectedColorResId)

        // The adapter starts from the same selection; both copies must agree, or the check mark
        // and the saved colour differ.
        val adapter = ColorAdapter(
            colors = colors,
            selectedColorResId = selectedColorResId
        ) { newColorResId ->
            selectedColorResId = newColorResId
            updatePreviewCardColor(newColorResId)
            // A full rebind hides the old check icon and shows the new one.
            binding.rvColors.adapter?.notifyDataSetChanged()
        }

        binding.rvColors.apply {
            // The palette is laid out in a grid of 6 columns.
            layoutManager = GridLayoutManager(requireContext(), 6)
            this.adapter = adapter
        }

        // Sự kiện click button cancel
        binding.btnCancel.singleClick { dismiss() }
        // Sự kiện click button tạo mới
        binding.btnCreate.singleClick {
            // Trimming means "  Work " is validated and sent as "Work".
            val folderName = binding.edtFolderName.text.toString().trim()
            if (folderName.isEmpty()) {
                showError(getString(R.string.create_folder_error_empty))
                return@singleClick
            }
            // This limit matches the "/50" counter.
            if (folderName.length > 50) {
                showError(getString(R.string.create_folder_error_max_length))
                return@singleClick
            }

            // Validate special characters: allow letters, digits 0-9, space, underscore and hyphen
            // Reject: / \ ? * [ ] < > : " @ $ etc.
            val regex = Regex("^[\\p{L}0-9_ -]+$")
            // \p{L} accepts any Unicode letter, so "Việc_2" passes, but digits must be ASCII 0-9.
            // "A/B" fails.
            if (!regex.matches(folderName)) {
                showError(getString(R.string.create_folder_error_special_char))
                return@singleClick
            }

            val color = ContextCompat.getColor(requireContext(), selectedColorResId)
            // Masking drops the alpha, and %06X pads to six uppercase hex digits: 0xFF00A1B2 gives
            // "#00A1B2". findColorResIdByHex reads this same form back.
            val hexColor = String.format("#%06X", color and 0xFFFFFF)

            if (isEditMode) {
                listener?.onUpdateFolder(folderIdToEdit, folderName, hexColor)
            } else {
                listener?.onCreateFolder(folderName, hexColor)
            }
            // The sheet only reaches here with a valid name; each error above returns first and
            // keeps the sheet open.
            dismiss()
        }
    }

    /**
     * Hiển thị thông báo lỗi
     */
    private fun showError(message: String) {
        binding.tvError.text = message
        binding.tvError.visibility = View.VISIBLE
        // The error stays until the next text change resets it in the watcher.
        binding.edtFolderName.setBackgroundResource(R.drawable.bg_create_folder_input_error)
    }

    /**
     * Cập nhật màu cho preview card
     */
    private fun updatePreviewCardColor(colorResId: Int) {
        // If the colour cannot be resolved, the preview falls back to the first palette colour.
        try {
            val color = ContextCompat.getColor(requireContext(), colorResId)
            binding.previewCard.backgroundTintList = ColorStateList.valueOf(color)
        } catch (e: Exception) {
            binding.previewCard.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.create_folder_color_1)
            )
        }
    }

    /**
     * Check hiển thị dialog
     */
    fun allowShow(fragmentManager: FragmentManager): Boolean {
        // This is true only for a fresh instance that is not attached, on a live manager whose
        // state is not yet saved. Calling show after the state is saved would throw.
        return !isAdded &&
                !fragmentManager.isDestroyed &&
                !fragmentManager.isStateSaved &&
                dialog == null &&
                !isVisible
    }

    /**
     * Hiển thị dialog
     */
    fun showDialog(fragmentManager: FragmentManager) {
        if (allowShow(fragmentManager)) {
            // The fragment is added under this fixed tag.
            show(fragmentManager, "CreateFolderSheet")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the reference to the destroyed view hierarchy; reading binding after this
        // throws.
        _binding = null
    }

    /**
     * Adapter tương ứng GridView RecyclerView
     */
    inner class ColorAdapter(
        private val colors: List<Int>,
        private var selectedColorResId: Int,
        private val onColorClick: (Int) -> Unit
    ) : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
            // The item is inflated against parent for its layout params but not attached; the
            // RecyclerView attaches it.
            val binding = CreateFolderColorItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ColorViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
            // Positions follow the palette order.
            val colorResId = colors[position]
            val color = ContextCompat.getColor(holder.itemView.context, colorResId)

            holder.binding.cardColor.setCardBackgroundColor(color)

            // Only the selected entry shows the check icon; every other entry hides it, so
            // recycled views don't keep a stale check.
            if (selectedColorResId == colorResId) {
                holder.binding.iconCheck.visibility = View.VISIBLE
            } else {
                holder.binding.iconCheck.visibility = View.GONE
            }

            holder.itemView.setOnClickListener {
                // The adapter's copy is updated before the callback, so the rebind triggered there
                // already shows the new check.
                selectedColorResId = colorResId
                onColorClick(colorResId)
            }
        }

        override fun getItemCount() = colors.size

        inner class ColorViewHolder(val binding: CreateFolderColorItemBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
