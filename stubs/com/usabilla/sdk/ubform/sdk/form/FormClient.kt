// Stands in for the Usabilla feedback SDK (com.usabilla.sdk:ubform, not served): a loaded feedback
// form, shown through its fragment.
package com.usabilla.sdk.ubform.sdk.form

import androidx.fragment.app.Fragment

interface FormClient {
    val fragment: Fragment?
}
