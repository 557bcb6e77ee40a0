package com.obreno.cd2.careasyapps;

import java.util.ArrayList;
import java.util.List;

/**
 * Error reported by a device factory. Besides the code and message it can carry the UINs of the
 * head units the error concerns.
 */
public class CeaDeviceFactoryError extends CeaError {

    private List<String> listUins = new ArrayList<>();

    public CeaDeviceFactoryError(int code) {
        super(code);
    }

    public CeaDeviceFactoryError(int code, String message) {
        super(code, message);
    }

    public List<String> getListUins() {
        return listUins;
    }

    public void setListUins(List<String> listUins) {
        this.listUins = listUins;
    }
}
