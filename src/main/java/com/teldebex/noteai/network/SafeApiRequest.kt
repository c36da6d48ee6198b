package com.teldebex.noteai.network

import com.google.gson.Gson
import com.teldebex.noteai.model.ErrorMessage
import com.teldebex.noteai.model.user.VerifyEmail
import retrofit2.Response

/**
 * Turns a Retrofit response into its body, or into the error model the callers check for when the
 * server answers with an error status: ErrorMessage carries the whole error body, which callers
 * read as JSON; VerifyEmail is the account error body.
 */
abstract class SafeApiRequest {

    suspend fun <T : Any> makeApiRequest(call: suspend () -> Response<T>): Any? {
        val response = call.invoke()
        if (response.isSuccessful) return response.body()
        return ErrorMessage(response.errorBody()?.string() ?: response.message())
    }

    suspend fun <T : Any> makeApiRequestLogin(call: suspend () -> Response<T>): Any? =
        makeApiRequestLogin(call.invoke())

    fun <T : Any> makeApiRequestLogin(response: Response<T>): Any? {
        if (response.isSuccessful) return response.body()
        return try {
            Gson().fromJson(response.errorBody()?.string(), VerifyEmail::class.java)
        } catch (e: Exception) {
            null
        } ?: VerifyEmail(response.message(), response.code())
    }
}
