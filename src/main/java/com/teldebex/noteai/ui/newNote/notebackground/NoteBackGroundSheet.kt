/*
 * A bottom sheet for choosing a note's background colour or background image from two horizontal
 * lists, reporting each pick to a listener. A caller sets savedColor, savedImage and listener,
 * then calls showDialog. onCreateView inflates the binding and runs setUpView, which builds both
 * adapters from the saved values and scrolls each list to the saved entry. Clicks update the
 * sheet's own saved fields and are forwarded through onColorChange or onBackGroundChange. The
 * saved values must be set before the view is created, because the adapters copy them only once,
 * at setup.
 */
package com.teldebex.noteai.ui.newNote.notebackground

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.teldebex.noteai.R
import com.teldebex.noteai.databinding.NoteBackgroundSheetBinding
import com.teldebex.noteai.manager.AppPreference

class NoteBackGroundSheet: SuperBottomSheetFragment() {
    private lateinit var binding: NoteBackgroundSheetBinding
    var adapterColor: ColorAdapter? = null
    var adapterImage: ImageAdapter? = null
    /**
     * Hex text without a leading '#', or "none" for no colour; the colour adapter reports white as
     * "none".
     */
    var savedColor = "ffffff"
    var savedImage = "ffffff"
    /**
     * When null, clicks still update savedColor and savedImage but nothing is reported out.
     */
    var listener: NoteBackGroundInterFace? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass result is discarded, and the binding root is returned as the sheet's
        // content.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = NoteBackgroundSheetBinding.inflate(
            inflater,
            container,
            false
        )
        // Must run after binding is assigned, since both adapters are attached to views inside it.
        setUpView()
        return binding.root
    }

    /**
     * With the sheet always expanded, WRAP_CONTENT makes it exactly as tall as its two lists.
     */
    override fun getExpandedHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    override fun getCornerRadius(): Float {
        return 20f
    }

    fun setUpView(){
        Log.e("dark", AppPreference.darkthemes.toString())
        setColor()

        setUpColorAdapter()
        setUpBgAdapter()

    }

    fun allowShow(
        fragmentManager: FragmentManager
    ): Boolean {
        // Showing after the manager has saved its state would throw IllegalStateException, so
        // every guard must pass before show is called.
        return !isAdded &&
                !fragmentManager.isDestroyed &&
                !fragmentManager.isStateSaved &&
                dialog == null && !isVisible
    }

    fun hide() {
        if (isAdded) {
            // Allowing state loss lets hide work even after the host has saved its state; isAdded
            // makes repeated calls harmless.
            dismissAllowingStateLoss()
        }
    }



    fun showDialog(
        fragmentManager: FragmentManager
    ) {
        if (allowShow(fragmentManager)) {
            this.show(
                fragmentManager,
                "NoteBackGroundSheet"
            )
        }
    }

    /**
     * With an image set, looks up its index and, when the index is non-zero, takes the tint at
     * that index from the dark or light table, e.g. "bg3dark" gives index 3 and "9F7433".
     * Color.parseColor throws IllegalArgumentException on malformed text, so savedColor must be
     * six hex digits or "none".
     */
    fun setColor(){
        Log.e("savedImage", savedImage.toString())
        Log.e("index", getIndexAtSavedImage().toString())
        if (savedImage != "none"){
            val index = getIndexAtSavedImage()
            if (index != 0){
                val list = if (savedImage.contains("dark")) colorByImageDark else colorByImage
                val cl = Color.parseColor("#${list[index]}")

                Log.e("cl", cl.toString())
            }
        }else if (savedColor.lowercase() != "none"){
            Color.parseColor("#$savedColor")
        }    }
    /**
     * Parallel to the image names in getIndexAtSavedImage: entry i is the tint for background i,
     * and entry 0 matches "none_bg".
     */
    val colorByImage: ArrayList<String> =
        arrayListOf("none","FFCCBC", "CDF1E4", "FFEFD7", "F6F6F6", "FFDAD3","B2EBF2","CBD5FE", "CBF9FF", "FFF5F0")

    val colorByImageDark: ArrayList<String> =
        arrayListOf("none","BB593A", "1A7051", "9F7433", "525252", "A1645F","3A8EA2","4B5198", "42838B", "82736B")

    fun setUpColorAdapter(){

        // The adapter receives a copy of the current savedColor, taken at setup.
        adapterColor = ColorAdapter().apply {
            savedColor = this@NoteBackGroundSheet.savedColor
        }
        adapterColor?.listener = object : ColorAdapterInterFace{
            override fun onClickItem(color: String) {
                Log.e("COLOR", color)
                Log.e("savedImage", savedImage.toString())

                if (savedImage == "none"){
                    // White means clearing the colour, so it is stored and reported as "none"
                    // rather than "FFFFFF".
                    if (color == "FFFFFF"){
                        savedColor = "none"
                        listener?.onColorChange("none")

                        if (savedImage == "none"){
                            // With no image and no colour left, the sheet falls back to the
                            // default light background.
                            binding.root.setBackgroundResource(R.color.main_bg_light)

                        }else{
                            setColor()
                        }

                    }else{
                        Color.parseColor("#$color")

                        savedColor = color
                        listener?.onColorChange(color)

                    }
                }else{
                    if (color == "FFFFFF"){
                        savedColor = "none"
                        listener?.onColorChange("none")

                    }else{
                        savedColor = color
                        listener?.onColorChange(color)
                    }

                }

            }

        }
        binding.listColor.layoutManager = LinearLayoutManager(requireActivity(),
            LinearLayoutManager.HORIZONTAL, false)
        binding.listColor.adapter = adapterColor
        // Unmatched or "none" colours give index 0, so the list starts at its first swatch.
        binding.listColor.scrollToPosition(getIndexAtSavedColor())

    }

    /**
     * Each image click stores the image name and forwards it together with its tint and its list
     * position.
     */
    private fun setUpBgAdapter(){
        adapterImage = ImageAdapter().apply {
            savedImage = this@NoteBackGroundSheet.savedImage
        }
        adapterImage?.listener = object : ImageAdapterInterFace{
            override fun onClickItem(image: String, color: String, position: Int) {
                Log.e("bg--", "image=$image")
                Log.e("bg--", "colorByImage--$color")

                if (color != "none"){
                    Color.parseColor("#$color")
                }else{
                    Log.e("savedColor", savedColor)
                    if (savedColor.lowercase() != "none"){
                        Color.parseColor("#$savedColor")
                    }


                }

                savedImage = image
                listener?.onBackGroundChange(image, color, position)
            }

        }
        binding.listImage.layoutManager = LinearLayoutManager(requireActivity(),
            LinearLayoutManager.HORIZONTAL, false)
        binding.listImage.adapter = adapterImage
        binding.listImage.scrollToPosition(getIndexAtSavedImage())

    }

    /**
     * Only the light list is searched, using an exact, case-sensitive match: "B3E5FC" gives 7,
     * while "b3e5fc" or "none" gives 0.
     */
    private fun getIndexAtSavedColor(): Int{
        val listLight: ArrayList<String> = arrayListOf("FFFFFF","FFCDD2","F8BBD0","E1BEE7","D1C4E9",
            "C5CAE9","BBDEFB","B3E5FC","B2EBF2","B2DFDB","C8E6C9","DCEDC8","F0F4C3","FFF9C4","FFECB3",
            "FFE0B2", "FFCCBC")

        val listDark: ArrayList<String> = arrayListOf("FFFFFF","A02828","831951","4A148C","311B92","1A237E","0D47A1","01579B","006064",
            "004D40","1B5E20","33691E","827717","DC8539","AF6F3E","B84D13","AE340F")

        val list = listLight
        for(index in list.indices){
            if (savedColor == list[index]) {
                return index
            }
        }
        return 0
    }

    private fun getIndexAtSavedImage(): Int{
        val listLight: ArrayList<String> = arrayListOf("none_bg","bg1","bg2","bg3","bg4","bg5","bg6",
            "bg7","bg8","bg9")

        val listDark = arrayListOf("none_bg","bg1dark","bg2dark","bg3dark","bg4dark",
            "bg5dark","bg6dark","bg7dark","bg8dark","bg9dark")


        // The list is chosen by whether the name contains "dark": "bg5" gives 5 from the light
        // list, "bg5dark" gives 5 from the dark list, and unknown names give 0.
        val list =  if (savedImage.contains("dark")) listDark else listLight
        for(index in list.indices){
            if (savedImage == list[index]) {
                return index
            }
        }
        return 0
    }
}
