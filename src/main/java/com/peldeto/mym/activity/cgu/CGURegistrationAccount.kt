package com.peldeto.mym.activity.cgu

/**
 * The account creation behind the validate button of [CGURegistrationFragment]: asks the
 * fragment's account view model to create the account; the result comes back through its
 * createAccountResult, which the fragment observes.
 */
internal fun createUserAccount(fragment: CGURegistrationFragment) {
    fragment.createAccountViewModel.createAccount()
}
