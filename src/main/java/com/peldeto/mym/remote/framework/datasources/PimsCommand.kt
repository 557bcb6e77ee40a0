package com.peldeto.mym.remote.framework.datasources

/**
 * A PIMS call the remote data source keeps until it succeeds, so resendLastCommand can replay it:
 * its kind, the PIMS API key it went to and the parameters it was sent with.
 */
internal data class PimsCommand(
    val type: CommandType,
    val api: String,
    val params: HashMap<String, Any>
)
