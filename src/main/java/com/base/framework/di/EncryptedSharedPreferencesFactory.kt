/*
 * Koin definition function that opens an encrypted SharedPreferences file, with keys and values
 * encrypted under a master key kept in the Android keystore.
 */
package com.base.framework.di

import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EncryptedSharedPreferencesFactory : Lambda<SharedPreferences>(2), Function2<Scope, ParametersHolder, SharedPreferences> {
    override fun invoke(scope: Scope, it: ParametersHolder): SharedPreferences {
        // The AES-256 GCM spec is used to create or look up the master key.
        val keyGenParameterSpec: KeyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
        // Master key alias in the Android keystore, created on first use
        val masterKeyAlias = MasterKeys.getOrCreate(keyGenParameterSpec)
        // The file name is the package name with secure_preferences appended and no separator.
        // Keys use deterministic AES-256 SIV so lookups by name still work, and values use AES-256
        // GCM. Changing the name or the schemes leaves earlier stored data unreachable.
        return EncryptedSharedPreferences.create(scope.androidContext().packageName + "secure_preferences", masterKeyAlias, scope.androidContext(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
    }
}
