package fr.cynenex.scanmycar.core;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;

/**
 * The Cordova web view the consultation runs in. It uses the app's config.xml (res/xml) for its
 * start page, preferences and plugins (ScanMyCarPlugin among them), and registers itself with
 * ScanMyCarManager, which drives its history and lifecycle.
 */
public class ScanMyCarWebView {

    private final CordovaWebView webView;
    private final String launchUrl;

    public ScanMyCarWebView(AppCompatActivity activity) {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        launchUrl = parser.getLaunchUrl();
        webView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(activity, parser.getPreferences()));
        webView.init(new CordovaInterfaceImpl(activity), parser.getPluginEntries(), parser.getPreferences());
        ScanMyCarManager.getInstance().setScanMyCarWebView(this);
    }

    public View getView() {
        return webView.getView();
    }

    /**
     * Opens the consultation start page.
     */
    public void load() {
        webView.loadUrlIntoView(launchUrl, false);
    }

    /**
     * Goes back in the web view history; false when there is nothing to go back to.
     */
    public boolean backHistory() {
        return webView.backHistory();
    }

    /**
     * Lets the consultation page handle the back key itself (it listens to "backbutton").
     */
    public void backHistoryJs() {
        webView.sendJavascript("cordova.fireDocumentEvent('backbutton');");
    }

    public void onPause() {
        webView.handlePause(true);
    }

    public void onResume() {
        webView.handleResume(true);
    }

    public void destroy() {
        webView.handleDestroy();
    }
}
