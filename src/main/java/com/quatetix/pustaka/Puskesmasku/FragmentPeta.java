/*
 * Supplies the map page of Puskesmasku: the fragment's whole view is one WebView built in code,
 * which loads a fixed map search page.
 */
package com.quatetix.pustaka.Puskesmasku;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The map tab: a WebView showing a map search for puskesmas. Links open in the WebView itself.
 */
public class FragmentPeta extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://www.google.com/maps/search/puskesmas");
        return webView;
    }
}
