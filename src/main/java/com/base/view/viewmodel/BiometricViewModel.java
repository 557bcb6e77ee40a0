package com.base.view.viewmodel;

import com.base.domain.repository.UserRepository;
import com.base.domain.usecases.GetCurrentBrandUseCase;
import com.base.domain.usecases.biometric.BiometricDisableUseCase;
import com.base.domain.usecases.biometric.BiometricSaveCredentialsUseCase;
import com.base.domain.usecases.biometric.GetEncryptorUseCase;
import com.base.domain.usecases.biometric.IsBiometricConfiguredUseCase;
import com.base.domain.usecases.biometric.dataModel.CryptoObject;
import com.base.view.fragments.BaseFragmentViewModel;

import javax.crypto.Cipher;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Biometric sign-in of the signed-in user: the safety PIN that the fingerprint will unlock, whether
 * biometrics are set up, and saving or removing the PIN behind a fingerprint. Java, so that
 * screens may use both the pin property and getPin/setPin.
 */
public class BiometricViewModel extends BaseFragmentViewModel {

    private final Lazy<UserRepository> userRepository = KoinJavaComponent.inject(UserRepository.class);
    private final Lazy<GetCurrentBrandUseCase> getCurrentBrandUseCase = KoinJavaComponent.inject(GetCurrentBrandUseCase.class);
    private final Lazy<IsBiometricConfiguredUseCase> isBiometricConfiguredUseCase = KoinJavaComponent.inject(IsBiometricConfiguredUseCase.class);
    private final Lazy<BiometricSaveCredentialsUseCase> biometricSaveCredentialsUseCase = KoinJavaComponent.inject(BiometricSaveCredentialsUseCase.class);
    private final Lazy<BiometricDisableUseCase> biometricDisableUseCase = KoinJavaComponent.inject(BiometricDisableUseCase.class);
    private final Lazy<GetEncryptorUseCase> getEncryptorUseCase = KoinJavaComponent.inject(GetEncryptorUseCase.class);

    private String pin = "";

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin == null ? "" : pin;
    }

    private String username() {
        String email = userRepository.getValue().getUserEmail();
        return email == null || email.isEmpty() ? null : email;
    }

    /** False without a signed-in user. */
    public boolean isBiometricConfigured() {
        String username = username();
        return username != null && isBiometricConfiguredUseCase.getValue().invoke(username);
    }

    public boolean isVauxhall() {
        return getCurrentBrandUseCase.getValue().isVauxhall();
    }

    public CryptoObject<Cipher> getEncryptorObject() {
        return getEncryptorUseCase.getValue().invoke();
    }

    /** Saves the PIN behind the fingerprint-unlocked cipher; nothing without a signed-in user. */
    public void enableBiometric(Cipher cipher) {
        String username = username();
        if (username != null) {
            biometricSaveCredentialsUseCase.getValue().invoke(username, pin, cipher);
        }
    }

    public void disableBiometric() {
        String username = username();
        if (username != null) {
            biometricDisableUseCase.getValue().invoke(username);
        }
    }
}
