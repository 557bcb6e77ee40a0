/*
 * Turns a Failure into an ErrorWrapper with a localized label and an optional description, and
 * sends finished wrappers to listeners. handleError seeds the wrapper from the failure's error
 * code and sub error code, then picks resource strings in one large when on the error code. Code
 * 2204 hands off to getServerErrorLabel and getServerErrorInfo, which branch on the sub error
 * code, and a 404 sub error also parses a JSON body through deserializeSubErrorCode.
 * propagateError is a separate step: it posts a wrapper on the default EventBus and sends it on
 * the Channel held by the injected ErrorSubscription. The class keeps no state of its own beyond
 * that subscription and the Context.
 */
package com.base.framework.datasources.impl

import android.content.Context
import com.base.data.datasources.ErrorDataSource
import com.base.domain.entities.ErrorWrapper
import com.base.framework.subscription.ErrorSubscription
import com.base.framework.subscription.GenericObservable
import com.base.utils.Failure
import com.base.utils.toCultureContext
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import de.greenrobot.event.EventBus
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

   /**
    * Both getters hand out objects held by errorSubscription, and propagateError writes into that
    * same channel; context is used only to obtain the Context that every string lookup goes
    * through.
    */
   class ErrorDataSourceImpl(private val errorSubscription: ErrorSubscription,
                              private val context: Context)
    :ErrorDataSource {

       /**
        * Readers of this Channel receive each wrapper sent by propagateError; nothing in this
        * class closes it.
        */
       override fun getErrorObservable(): Channel<ErrorWrapper> {
           return errorSubscription.errorObservable
       }

       /**
        * This is only passed through; no method in this class emits on the notifier.
        */
       override fun getErrorNotifierObservable(): GenericObservable<Failure> {
           return errorSubscription.notifierErrorObservable
       }

       /**
        * Delivers one wrapper twice: synchronously to EventBus subscribers, then asynchronously on
        * the channel. handleError never calls this, so a wrapper reaches listeners only when it is
        * passed here.
        */
       override fun propagateError(errorWrapper: ErrorWrapper) {
           MyMLogger.e(LogCategory.PIMS, "error to propagate $errorWrapper")
           EventBus.getDefault().post(errorWrapper)
           // Each call launches its send in a new CoroutineScope on Dispatchers.IO, so the caller
           // returns at once; if send suspends, only that coroutine waits. Two quick calls may
           // reach the channel in either order.
           CoroutineScope(Dispatchers.IO).launch {
               errorSubscription.errorObservable.send(errorWrapper)
           }
       }

       /**
        * The wrapper starts with code = errorCode and subCode = subErrorCode, each -1 when null,
        * and the branches below then override code, subCode, label or description.
        */
       override fun handleError(error: Failure): ErrorWrapper {
           MyMLogger.e(LogCategory.PIMS, "error to Handle $error ")
           val errorWrapper = ErrorWrapper(error.errorCode ?: -1, error.subError?.subErrorCode ?: -1)
           // All lookups below go through the Context returned by toCultureContext, not through
           // the injected context directly.
           val cultureContext = context.toCultureContext()
           // Example: errorCode 2202 yields code 2202, the sub code or -1, and a label plus a
           // description. A null errorCode matches no numeric branch, so it falls to else and gets
           // code -1 and a label ending in "null".
           when(error.errorCode) {

            // LEV
               0, 901, 902, 903  -> {
                   // These codes get code -1 and no label, so label and description stay at
                   // whatever ErrorWrapper holds by default.
                   errorWrapper.code = -1
               }
               1 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LEV_Command_ReturnCode_001)
               }
               904 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LEV_Command_ReturnCode_904)
                   errorWrapper.description = cultureContext.getString(R.string.LEV_MoreInfo_ReturnCode_904)

               }
               905 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LEV_Command_ReturnCode_905)
               }

            //LRR
                 2000 -> {
                   errorWrapper.label  = cultureContext.getString(R.string.LRR_ErrorCode_2000)
               }
               2101, 2102 ->{
                   errorWrapper.code = -1
               }
               2201, 2377  ->{
                   errorWrapper.label = cultureContext.getString(R.string.LRR_ErrorCode_2201)
               }
               2202 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LRR_ErrorCode_2202)
                   errorWrapper.description = cultureContext.getString(R.string.LRR_ErrorCode_2202_info)
               }
               2203 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LRR_ErrorCode_2203)
               }
               2204 ->{
                   // Label and description depend on the sub error code. For example, sub code 5
                   // gets both texts, while sub code 3 gets a label and an empty description,
                   // because getServerErrorInfo has no branch for 3.
                   errorWrapper.label = getServerErrorLabel(error)
                   errorWrapper.description = getServerErrorInfo(error)
                   // The subErrorLabel is parsed only for sub error 404. If it yields a code, both
                   // strings chosen just above are overwritten; if it yields null, the generic 404
                   // label and the empty description stay.
                   if(error.subError?.subErrorCode == HttpURLConnection.HTTP_NOT_FOUND){
                       MyMLogger.d(LogCategory.PIMS, "Pims sub error code: ${error.subError?.subErrorCode}")
                       val codeCommandStatus = deserializeSubErrorCode(error)
                       when(codeCommandStatus){
                           null -> {}
                           else ->{
                               // Gson reads JSON numbers in a Map as Double, hence toInt: a body
                               // with "code":40400 gives subCode 40400, and a fractional value
                               // would be truncated.
                               errorWrapper.subCode = codeCommandStatus.toInt()
                               errorWrapper.label = cultureContext.getString(R.string.ConnectedVehicle_Status_Standby)
                               errorWrapper.description = cultureContext.getString(R.string.LRR_ErrorCode_2204_404_40400)
                           }
                        }
                   }
               }
               // These codes are recognised but left as they are: unlike the else branch, they
               // keep their own code and get no label.
               2301,2302,2317 -> {
               }
               2325 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LRR_ErrorCode_2325_info)
               }
               2327 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LRR_ErrorCode_2204_404_40400)
               }
               2329 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LEV_Command_ReturnCode_2329)
               }
               2330 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LEV_Command_ReturnCode_2330)
               }
               2331 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LEV_Command_ReturnCode_2331)
               }
               2332 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LEV_Command_ReturnCode_2332)
                   errorWrapper.description = cultureContext.getString(R.string.LRR_ErrorCode_2332_info)
               }
               2333 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LEV_Command_ReturnCode_2333)
               }
               2334 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LEV_Command_ReturnCode_2334)
                   errorWrapper.description = cultureContext.getString(R.string.LRR_ErrorCode_2334_info)
               }
               2335 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LEV_Command_ReturnCode_2335)
               }
               2336 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LEV_Command_ReturnCode_2336)
               }
               2337 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LEV_Command_ReturnCode_2337)
               }
               2338 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LEV_Command_ReturnCode_2338)
               }
               2353 ->{
                   errorWrapper.label = cultureContext.getString(R.string.CommandeInProgress_label_2353)
               }
               2357 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LRR_ErrorCode_2357)
               }
               2358 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LRR_ErrorCode_2358)
               }
               2359 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LRR_ErrorCode_2359)
               }
               2360 ->{
                   errorWrapper.label = cultureContext.getString(R.string.RemoteAccess_Home_Unlock_AlreadyDone)
               }
               2361 ->{
                   errorWrapper.label = cultureContext.getString(R.string.RemoteAccess_Home_Lock_AlreadyDone)
               }
               2362 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LRR_ErrorCode_2362)
               }
               2380,2381 ->{
                   // 2380 and 2381 reuse the 2000 label but add their own description.
                   errorWrapper.label = cultureContext.getString(R.string.LRR_ErrorCode_2000)
                   errorWrapper.description = cultureContext.getString(R.string.LRR_ErrorCode_2380_info)
               }
               2382 -> {
                   errorWrapper.label = cultureContext.getString(R.string.LRR_ErrorCode_2382)
               }

             // remote access
               1408->{
                   // 1408 reuses both the label and the description of LRR code 2202.
                   errorWrapper.label = cultureContext.getString(R.string.LRR_ErrorCode_2202)
                   errorWrapper.description = cultureContext.getString(R.string.LRR_ErrorCode_2202_info)
               }
               2010 ->{
                   errorWrapper.label = cultureContext.getString(R.string.LRR_ErrorCode_2000)
               }

            else -> {
                // Unknown codes are logged without a category and get code -1 and the generic
                // error text followed by the raw code; errorCode 1234 gives the Common_Error
                // string plus " 1234".
                MyMLogger.e("ErrorDataSourceImpl : else branch error not handled : $error ")
                errorWrapper.code = -1
                errorWrapper.label = "${cultureContext.getString(R.string.Common_Error)} ${error.errorCode}"
            }
        }
           return errorWrapper
    }

    /**
     * Returns the numeric "code" field of subErrorLabel. It returns null when subError or its
     * label is null, when there is no numeric code, or when Gson throws JsonParseException. Every
     * backslash in the label is removed before parsing.
     */
    private fun deserializeSubErrorCode(error: Failure) :Double?{
        // error.subErrorLabel example {\"success\":false,\"code\":40400,\"message\":\"No Command Status Found\"}
        // the escaped double quotes make the json object unreadable so we have to remove the backslashes to read the value of the code
        val labelWithoutBackSlash = error.subError?.subErrorLabel?.replace("\\","")
        var title = try {
            // Parsing into a raw MutableMap lets Gson build a generic map. The as? cast returns
            // null instead of throwing when "code" is missing or is a string.
            Gson().fromJson(labelWithoutBackSlash,MutableMap::class.java)?.get("code") as? Double
        } catch (e: JsonParseException) {
            null
        }
        return title
    }

       /**
        * Maps the sub error code of a 2204 failure to a label. Codes 0 and 32103 share the 2202
        * label. An unmatched or null sub code is logged and gets a fixed English text instead of a
        * resource string.
        */
       private fun getServerErrorLabel(error: Failure): String {
           val cultureContext = context.toCultureContext()
           return when (error.subError?.subErrorCode) {
               0, 32103 -> cultureContext.getString(R.string.LRR_ErrorCode_2202)
               3 -> cultureContext.getString(R.string.LEV_Command_ReturnCode_2204_3)
               4 -> cultureContext.getString(R.string.LEV_Command_ReturnCode_2204_4)
               5 -> cultureContext.getString(R.string.LEV_Command_ReturnCode_2204_5)
               6 -> cultureContext.getString(R.string.LEV_Command_ReturnCode_2204_6)
               7 -> cultureContext.getString(R.string.LEV_Command_ReturnCode_2204_7)
               300 -> cultureContext.getString(R.string.LRR_ErrorCode_2204_300)
               400 -> cultureContext.getString(R.string.LRR_ErrorCode_2204_400)
               HttpURLConnection.HTTP_NOT_FOUND -> cultureContext.getString(R.string.LEV_Command_ReturnCode_404)
               420 -> cultureContext.getString(R.string.LEV_Command_ReturnCode_420)
               422 -> cultureContext.getString(R.string.LRR_ErrorCode_2204_422)
               423 -> cultureContext.getString(R.string.LEV_Command_ReturnCode_423)
               500 -> cultureContext.getString(R.string.LEV_Command_ReturnCode_500)
               501 -> cultureContext.getString(R.string.LEV_Command_ReturnCode_501)
               502 -> cultureContext.getString(R.string.LEV_Command_ReturnCode_502)
               503 -> cultureContext.getString(R.string.LEV_Command_ReturnCode_503)
               504 -> cultureContext.getString(R.string.LEV_Command_ReturnCode_504)
               505 -> cultureContext.getString(R.string.LEV_Command_ReturnCode_505)

               else -> {
                   MyMLogger.e(LogCategory.PIMS, "error don't match on when : $error")
                   "Server error unknown"
               }
           }
       }

    /**
     * Covers fewer sub codes than getServerErrorLabel and returns an empty string for the rest, so
     * a 2204 wrapper can have a label but a blank description, for example with sub codes 3, 404
     * or 500.
     */
    private fun getServerErrorInfo(error: Failure): String{
        val cultureContext = context.toCultureContext()
        return when (error.subError?.subErrorCode) {
            0, 32103 -> cultureContext.getString(R.string.LRR_ErrorCode_2202_info)
            5 -> cultureContext.getString(R.string.LRR_ErrorCode_2204_5_info)
            7 -> cultureContext.getString(R.string.LRR_ErrorCode_2204_7_info)
            300 -> cultureContext.getString(R.string.LRR_ErrorCode_2204_300_info)
            400 -> cultureContext.getString(R.string.LRR_ErrorCode_2204_400_desc)
            422 -> cultureContext.getString(R.string.LRR_ErrorCode_2204_422_info)
            503 -> cultureContext.getString(R.string.LEV_MoreInfo_ReturnCode_503)
            504 -> cultureContext.getString(R.string.LEV_MoreInfo_ReturnCode_504)
            505 -> cultureContext.getString(R.string.LEV_MoreInfo_ReturnCode_505)
            else -> {
                MyMLogger.e(LogCategory.PIMS, "sub error don't match on when : $error")
                ""
            }
        }
    }
}
