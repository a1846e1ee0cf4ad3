/*
 * Shows a titled page inside a WebView with a progress bar. The address and title are passed as
 * fragment arguments, read back in onCreateView and loaded. The inner WebViewClient hides the
 * progress bar when a page finishes or a link is intercepted, hands links ending in .pdf to an
 * external viewer, and shows a toast on load errors.
 */
package com.dalverel.bu.k_u.fragement;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalverel.bu.k_u.DashboardActivity;
import com.dalverel.bu.k_u.R;

/**
 * Lint's ValidFragment check is silenced because of the extra constructor. The framework recreates
 * fragments through the empty constructor, which is why the values go into the arguments bundle
 * rather than fields.
 */
@SuppressLint("ValidFragment")
public class WebpagesFragment extends Fragment {

    WebView wvWebPages;
    String getUrl,title;
    ProgressBar progressBar;
    Activity activity;

    public WebpagesFragment() {
    }

    public WebpagesFragment(String getUrl, String title,Activity activity) {
        Bundle arguments = new Bundle();
        arguments.putString("url", getUrl);
        arguments.putString("title", title);
        setArguments(arguments);
        this.activity=activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview =inflater.inflate(R.layout.progessbar, container,false);
        // Requires arguments: an instance made with the empty constructor, with no setArguments
        // call, has none here.
        getUrl = getArguments().getString("url");
        title = getArguments().getString("title");
        TextView tvTitle = (TextView)rootview.findViewById(R.id._tv_title);
        progressBar =(ProgressBar)rootview.findViewById(R.id.progressBar);

        DashboardActivity.home = this;
        tvTitle.setText(title);

        wvWebPages = (WebView)rootview.findViewById(R.id._webview);
        wvWebPages.setWebViewClient(new AppWebViewClients(progressBar));
        wvWebPages.getSettings().setJavaScriptEnabled(true);
        wvWebPages.getSettings().setDomStorageEnabled(true);
        wvWebPages.getSettings().setLoadWithOverviewMode(true);
        wvWebPages.getSettings().setUseWideViewPort(true);
        wvWebPages.getSettings().setBuiltInZoomControls(true);
        wvWebPages.getSettings().setPluginState(WebSettings.PluginState.ON);
        // setMixedContentMode exists only from API 21 (Lollipop), so older platforms skip the
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvWebPages.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wvWebPages.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        wvWebPages.loadUrl(getUrl);


        return rootview;
    }


    public class AppWebViewClients extends WebViewClient {
        private ProgressBar progressBar;

        public AppWebViewClients(ProgressBar progressBar) {
            this.progressBar = progressBar;
            // The bar is shown as soon as the client is built, before loadUrl runs, and stays
            // visible until the first page finishes or a link is intercepted.
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
           // Returning true stops the WebView from loading the link, and false lets it load in
           // place. The match is case-sensitive: a link ending in .pdf goes to an outside app, but
           // one ending in .PDF loads in the WebView.
           boolean handled;
            // PDF links are handed to an external viewer
            if(url.endsWith(".pdf")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                    handled=true;
                } catch (ActivityNotFoundException e) {
                    // No app can show it, so the WebView loads it
                    handled=false;
                }
            }
            else {
              handled = false;
            }
            return handled;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(getActivity(), "Internet Problem", Toast.LENGTH_SHORT).show();

        }
    }
}
