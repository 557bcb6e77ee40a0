// Stands in for the Usabilla feedback SDK (com.usabilla.sdk:ubform, not served): told whether a
// feedback form could be loaded.
package com.usabilla.sdk.ubform

import com.usabilla.sdk.ubform.sdk.form.FormClient

interface UsabillaFormCallback {
    fun formLoadSuccess(form: FormClient)
    fun formLoadFail()
    fun mainButtonTextUpdated(str: String)
}
