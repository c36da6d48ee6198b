/*
 * Helpers for images and their files. They scale a bitmap to fit a target box and compute where an
 * image sits when fitted and centred inside a view. They also resolve content URIs to file paths
 * through the MediaStore DATA column, compress with Compressor, copy into app storage and choose
 * an output folder. getRealPathFromURIDocument tries the document-id route first and falls back to
 * getRealPathFromURI, and both read the first row of a DATA-column query.
 */
package com.teldebex.noteai.utils

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import java.io.File

fun resizeBitmap(imagePath: String, targetWidth: Float, targetHeight: Float): Bitmap {
    val options = BitmapFactory.Options()
    // This first decode reads only the width and height, without loading pixels.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(imagePath, options)

    //calculate resize
    val xScale = options.outWidth / targetWidth
    val yScale = options.outHeight / targetHeight
    // The larger ratio wins so both sides fit. Example: 4000x3000 into 1000x1000 gives scales 4
    // and 3, so 4 is used and the result is 1000x750.
    val scale = if (xScale > yScale) xScale else yScale
    val matrix = Matrix()
    matrix.postScale(1 / scale, 1 / scale)
    options.inJustDecodeBounds = false
    // The full image is decoded at its original size, and the matrix then shrinks it with
    // filtering.
    val scaledBitmap: Bitmap = BitmapFactory.decodeFile(imagePath, options)
    return Bitmap.createBitmap(
        scaledBitmap,
        0,
        0,
        scaledBitmap.width,
        scaledBitmap.height,
        matrix,
        true
    )
}

//imageWidth : is the w of image original, imageHeight : is the h of image original
//viewWidth : is the w of ImageContainer , viewHeight : is the h of ImageContainer
fun calculateImageRect(imageWidth: Float, imageHeight: Float, viewWidth: Float, viewHeight: Float): RectF {
    val imageRect = RectF()
    val imageRatio = imageWidth / imageHeight
    val viewRatio = viewWidth / viewHeight
    Log.e("TAG", "imageRatio=$imageRatio")
    Log.e("TAG", "viewRatio=$viewRatio")

    // Example: a 100x200 image (ratio 0.5) in a 300x300 view gives a scaled width of 150, so the
    // rect runs from left 75 to right 225 across the full height.
    if (imageRatio < viewRatio) {
        //Ảnh sẽ được fit theo kích thước viewHeight
        val scaledWidth = viewHeight / imageHeight * imageWidth
        val left = (viewWidth - scaledWidth) * 0.5f
        val right = left + scaledWidth
        imageRect.set(left, 0f, right, viewHeight)
        return imageRect
    }

    //Ảnh sẽ được fit theo kích thước viewWidth
    val scaledHeight = viewWidth / imageWidth * imageHeight
    val top = (viewHeight - scaledHeight) * 0.5f
    val bot = top + scaledHeight
    imageRect.set(0f, top, viewWidth, bot)
    return imageRect
}

fun getRealPathFromURI(context: Context, uri: Uri): String? {
    val projection = arrayOf(MediaStore.Images.Media.DATA)
    var result: String? = null
    // Returns null when the query yields no cursor or no rows. use closes the cursor either way.
    context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            result = cursor.getString(columnIndex)
        }
    }
    Log.e("TAG", "getRealPathFromURI=$result")
    return result
}

fun getRealPathFromURIDocument(context: Context, uri: Uri): String? {
    // DocumentProvider
    if (DocumentsContract.isDocumentUri(context, uri)) {
        // Expects ids like "type:number"; an id without a colon falls through to MediaStore, and a
        // non-numeric part fails at toLong.
        val id = DocumentsContract.getDocumentId(uri)!!.split(":")
        val type = id[0]
        val id1 = id.getOrNull(1)
        // MediaProvider
        if ("image" == type && id1 != null) {
            // Example: the id "image:42" becomes the external images URI with 42 appended. Every
            // other document type drops through to the fallback with the original uri.
            val contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id1.toLong())
            return getDataColumn(context, contentUri, null, null)
        }
    }
    // MediaStore
    return getRealPathFromURI(context, uri)
}

private fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
    val projection = arrayOf(MediaStore.Images.Media.DATA)
    // Returning from inside use still closes the cursor.
    context.contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            return cursor.getString(columnIndex)
        }
    }
    return null
}

suspend fun compressImage(filePath: String, maxFileSize: Long, context: Context): File {
    // Applies a 1024x1024 resolution constraint and a maxFileSize size limit, and returns the file
    // Compressor writes.
    val resultFile = Compressor.compress(context, File(filePath)) {
        format(Bitmap.CompressFormat.PNG)
        resolution(1024, 1024)
        quality(100)
        format(Bitmap.CompressFormat.JPEG)
        // set MAX_FILE_SIZE
        size(maxFileSize)
    }
    return resultFile
}

fun saveImageToDirectory(imageFile: File, fileName: String, context: Context) {
    val pathDestination = File(context.filesDir, "DirectoryPhoto")
    if (!pathDestination.exists()) pathDestination.mkdirs()
    // The name comes from lastComponent of fileName. overwrite replaces any file with the same
    // name.
    val destinationFile = File(pathDestination, fileName.lastComponent())
    imageFile.copyTo(destinationFile, overwrite = true)
}

fun Context.getArtwork(): File {
    var outputDirectory: File? = null
    getExternalFilesDir(null)?.also {
        outputDirectory = File(it, "DCIM").apply { mkdirs() }
    }
    // Falls back to internal filesDir when external storage gives no directory, or when DCIM could
    // not be created.
    return if (outputDirectory != null && outputDirectory!!.exists()) outputDirectory!! else applicationContext.filesDir
}
