/*
 * Menu action that starts NfcWriterActivity with a fixed address string. It overrides no icon
 * method, so whatever ACommonAction does by default applies, and it never calls permissionCheck.
 */
package com.lantera.amimobilemodule.view.actions

import androidx.fragment.app.FragmentActivity

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.view.nfc.NfcWriterActivity

class OpenNfcWriter : ACommonAction(
    name = OpenNfcWriter::class.java.simpleName,
    labelKey = "*NFC Writer"
) {
    override suspend fun execute(
        activity: FragmentActivity,
        permissionCheck: suspend (permissions: Array<String>) -> Boolean
    ) {
        NfcWriterActivity.start(activity, "https://www.samplelink.com")
    }
}
