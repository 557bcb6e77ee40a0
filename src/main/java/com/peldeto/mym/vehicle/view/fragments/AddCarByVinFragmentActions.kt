package com.peldeto.mym.vehicle.view.fragments

/**
 * The user confirmed going to the app of the brand the typed VIN belongs to ([packageApp]): opens
 * that app when it is installed, its store page otherwise.
 */
internal fun initObserversAction(fragment: AddCarByVinFragment, packageApp: String) {
    fragment.appUtils.launchOrInstallApp(packageApp)
}
