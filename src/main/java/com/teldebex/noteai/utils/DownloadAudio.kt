/*
 * Downloads the file at a URL into the app's private RecordAudio folder while a horizontal
 * progress dialog is shown, and yields the saved file's absolute path, or null on failure. The
 * dialog is created in onPreExecute, so it exists before any onProgressUpdate or onPostExecute
 * call uses it. doInBackground streams the response body to disk and calls publishProgress, which
 * drives onProgressUpdate. onPostExecute dismisses the dialog whether or not the download
 * succeeded.
 */
package com.teldebex.noteai.utils

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.os.AsyncTask
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

@SuppressLint("StaticFieldLeak")
class DownloadAudio(private val context: Context) : AsyncTask<String, Int, String>() {

    private lateinit var progressDialog: ProgressDialog

    override fun onPreExecute() {
        super.onPreExecute()
        progressDialog = ProgressDialog(context)
        progressDialog.setMessage("Downloading...")
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog.isIndeterminate = false
        progressDialog.setCancelable(false)
        progressDialog.show()
    }

    override fun doInBackground(vararg params: String?): String? {
        // A missing first parameter ends the task with null, and onPostExecute still dismisses the
        // dialog.
        val link = params[0] ?: return null
        val path = File(context.filesDir, "RecordAudio")
        if (!path.exists()) path.mkdirs()
        val nameFile = link.lastComponent()

        val client = OkHttpClient()
        val request = Request.Builder().url(link).build()
        // A network failure while executing the call gives null instead of throwing.
        val response = try {
            FirebasePerfOkHttpClient.execute(client.newCall(request))
        } catch (e: IOException) {
            return null
        }
        if (!response.isSuccessful) {
            response.close()
            return null
        }

        val responseBody = response.body ?: return null
        val contentLength = responseBody.contentLength()
        val inputStream = responseBody.byteStream()
        val fileOutputStream = FileOutputStream(File(path, nameFile))

        val buffer = ByteArray(1024)
        var count = 0
        var total: Long = 0

        try {
            while (inputStream.read(buffer).also { count = it } != -1) {
                total += count
                fileOutputStream.write(buffer, 0, count)
                // contentLength is -1 when the server sends no length, so the dialog then stays at
                // 0. Example: 512000 of 1024000 bytes gives 50.
                if (contentLength > 0) {
                    val progress = (total * 100 / contentLength).toInt()
                    publishProgress(progress)
                }
            }

            fileOutputStream.flush()
        } catch (e: IOException) {
            return null
        } finally {
            fileOutputStream.close()
            inputStream.close()
        }
        return File(path, nameFile).absolutePath
    }

    override fun onProgressUpdate(vararg values: Int?) {
        super.onProgressUpdate(*values)
        // A null first value falls back to 0 percent.
        progressDialog.progress = values[0] ?: 0
    }

    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)
        progressDialog.dismiss()
    }

}
