/*
 * Suspending contract that receives an Android Activity and returns nothing.
 */
package com.base.features.sps

import android.app.Activity

interface IStartSmartPhoneStationUseCase {
    suspend operator fun invoke(activity: Activity)
}
