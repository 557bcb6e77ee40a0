package com.base.domain.entities

import com.peldeto.bouser.mym.bo.OperationBO

/**
 * The first appointment step's choice: the operations picked and the user's comment.
 */
data class Step1SelectedData(
    var selectedOperationPackages: ArrayList<OperationBO>,
    var comment: String?
)
