/*
 * Converts values between types by writing them to JSON and parsing the JSON back with one shared
 * Gson instance. Map deserialization wraps the outcome in Result, logging and returning a failure
 * on any exception, and onFailure runs a callback only for failures.
 */
package com.base.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger

object GsonHelper {
    var gson = Gson()

    inline fun <reified T> Map<String, Any>.deserialize(callback: (T) -> Unit): Result<T> {
        return try {
            val json = gson.toJson(this)
            // The anonymous TypeToken keeps the full reified type, so parameterized targets such
            // as lists parse correctly.
            gson.fromJson<T>(json, object : TypeToken<T>() {}.type).also {
                // A throwing callback is caught below and becomes a failure.
                callback(it)
            }.run {
                Result.Success(this)
            }

        } catch (error: Exception) {
            MyMLogger.e(LogComponentName.DEFAULT, "failed to parse this data : $this  \n  Error : $error")
            Result.Failure(-9999, "failed because of ${error.cause} ${error.message}")

        }

    }


    fun <T> Result<T>.onFailure(callBack: (result:Result.Failure<T>) -> Unit) {

        if (this is Result.Failure) {
            callBack(this)
        }
    }


    inline fun <I, reified O> I.convert(): O {
        val json = gson.toJson(this)
        return gson.fromJson<O>(json, object : TypeToken<O>() {}.type)
    }

    inline fun <reified T: Any, reified O> T.deserialize(): O {
        val json = gson.toJson(this)
        return gson.fromJson<O>(json, object : TypeToken<O>() {}.type)
    }
}
