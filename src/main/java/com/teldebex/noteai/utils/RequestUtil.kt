/*
 * Computes an HMAC-SHA256 of a message, keyed by the text of RealtimeDatabase.hash, and returns it
 * as lowercase hex. generateHashWithHmac256 reads the key, passes both byte arrays to hmac and
 * formats the digest with bytesToHex. A null key or any exception yields an empty string instead
 * of a hash.
 */
package com.teldebex.noteai.utils

import android.util.Log
import androidx.annotation.WorkerThread
import com.teldebex.noteai.manager.RealtimeDatabase
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

@WorkerThread
fun generateHashWithHmac256(message: String): String {
    return try {
        val hmacKey = RealtimeDatabase.hash

        if (hmacKey != null) {
            val secretKey = hmacKey.toByteArray()
            val text = message.toByteArray()
            bytesToHex(hmac("HmacSHA256", secretKey, text))
        } else {
            Log.e("TAG", "hash:null")
            ""
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

@WorkerThread
@Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
fun hmac(algorithm: String, key: ByteArray, message: ByteArray): ByteArray {
    val mac = Mac.getInstance(algorithm)
    mac.init(SecretKeySpec(key, algorithm))
    return mac.doFinal(message)
}

@WorkerThread
fun bytesToHex(bytes: ByteArray) : String{
    val hexChars = "0123456789abcdef".toCharArray()
    val result = CharArray(bytes.size * 2)
    for (i in bytes.indices) {
        val b = bytes[i]
        val index = i * 2
        // Precedence is (b and 0xff) ushr 4, which takes the high nibble. For byte 0xA5 (-91) the
        // masked value is 165, giving 'a' here and 5 → '5' below.
        result[index] = hexChars[b.toInt() and 0xff ushr 4]
        result[index + 1] = hexChars[b.toInt() and 0x0f]
    }
    return String(result)
}
