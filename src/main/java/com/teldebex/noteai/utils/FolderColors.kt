/*
 * Holds twelve color resource IDs in a fixed order, from create_folder_color_1 through
 * create_folder_color_12.
 */
package com.teldebex.noteai.utils

import com.teldebex.noteai.R

object FolderColors {
    /**
     * Positions run from 0 to 11. Calling get with any other index throws.
     */
    val colors = listOf(
        R.color.create_folder_color_1,
        R.color.create_folder_color_2,
        R.color.create_folder_color_3,
        R.color.create_folder_color_4,
        R.color.create_folder_color_5,
        R.color.create_folder_color_6,
        R.color.create_folder_color_7,
        R.color.create_folder_color_8,
        R.color.create_folder_color_9,
        R.color.create_folder_color_10,
        R.color.create_folder_color_11,
        R.color.create_folder_color_12
    )
}
