/*
 * Holds the locale for the process and produces contexts whose configuration uses it.
 * setCurrentLocale stores the new locale and applies it through getWrappedContext, whose wrap step
 * also sets the default LocaleList. Later getWrappedContext calls reuse the stored locale.
 */
package com.peldeto.cultureconfigurationlib.service;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

public class CultureConfigurationContext {

    /**
     * Starts as the default locale from when the instance is created, until setCurrentLocale
     * replaces it.
     */
    private Locale currentLocale = Locale.getDefault();
    private static CultureConfigurationContext sInstance;

    public static CultureConfigurationContext getInstance() {
        if (sInstance == null)
            sInstance = new CultureConfigurationContext();
        return sInstance;
    }

    public Locale getCurrentLocale() {
        return currentLocale;
    }

    void setCurrentLocale(Context context, Locale locale) {
        this.currentLocale = locale;
        // The returned context is dropped; the call matters here for the LocaleList.setDefault it
        // performs.
        getWrappedContext(context);
    }

    public Context getWrappedContext(Context context) {
        return CultureContextWrapper.wrap(context, currentLocale);
    }

    static class CultureContextWrapper extends ContextWrapper {

        CultureContextWrapper(Context base) {
            super(base);
        }

        static CultureContextWrapper wrap(Context context, Locale newLocale) {

            Configuration config = context.getResources().getConfiguration();
            // The configuration is set to the new locale and then to a one-entry locale list, so
            // any lookup by locale list sees only this locale.
            config.setLocale(newLocale);
            LocaleList localeList = new LocaleList(newLocale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            // createConfigurationContext returns a new context built on the changed configuration,
            // and that context is what the wrapper wraps.
            context = context.createConfigurationContext(config);

            return new CultureContextWrapper(context);
        }

    }
}
