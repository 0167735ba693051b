/*
 * Shows one piece of web content in a full-screen WebView, with a custom action bar, banner and
 * interstitial ads, pull-to-refresh and a no-connection screen with retry. onCreate binds the
 * views and reads the intent extras in prepareStates, then configures the WebView. It builds the
 * address either from baseUrl plus a "?p=" content id or from a plain "url" extra, and hands it to
 * loadWebView. Links to the listed outside hosts, and file downloads, leave the app through
 * ACTION_VIEW intents; all other links stay in the WebView. Leaving, by the home icon or by back
 * once the page history is used up, opens SplashActivity unless the intent marks the visit as not
 * from a notification.
 */
package com.evteria.it.jobportal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evteria.it.jobportal.ads.AdaptiveBannerAdUtils;
import com.evteria.it.jobportal.ads.InterstitialUtils;

public class ContentDescriptionActivity extends AppCompatActivity implements ViewTreeObserver.OnScrollChangedListener{
    WebView webView;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView actionBarTitle, actionBarSubTitle;
    ImageView homeButton;
    RelativeLayout noConnectionLayout;
    Button retryButton;
    ProgressBar progressBar;
    /**
     * Both are filled in prepareStates from the intent, and either may end up null when the extras
     * lack them.
     */
    String baseUrl="";
    String contentId="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_description);

        // prepareActionBar must run before prepareStates, which looks up the title, subtitle and
        // home views inside the custom action bar view installed here.
        prepareActionBar();
        AppUpdate.updateAppSetup(this);
        InterstitialUtils.getSharedInstance().loadAd(getApplicationContext());

        AdaptiveBannerAdUtils adaptiveBannerAdUtils=new AdaptiveBannerAdUtils(this);
        adaptiveBannerAdUtils.displayBannerAd(findViewById(R.id.common_banner_ad_layout));
        // prepareStates binds webView before prepareWebView configures it, and it sets contentId,
        // which decides how the address below is built.
        prepareStates();
        prepareWebView();

        String url;
        // With no content id from either extra, the whole address comes from the "url" extra;
        // otherwise a base B and id 42 give B?p=42.
        if(contentId==null) {
            url = getIntent().getStringExtra("url");
        }
        else {
            url=baseUrl + "?p=" + contentId;
        }

        loadWebView(url);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the current page only when online; offline it swaps to the
                // no-connection screen, whose retry button loads the first address again rather
                // than the current page.
                if(isInternetAvailable())
                    webView.reload();
                else {
                    webView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    noConnectionLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadWebView(url);
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra defaults to true, so an intent without it also restarts at
                // SplashActivity; only an explicit false returns to the previous screen.
                if(getIntent().getBooleanExtra("isNotification",true)){
                    Intent intent=new Intent(ContentDescriptionActivity.this, SplashActivity.class);
                    startActivity(intent);
                }
                else
                    ContentDescriptionActivity.super.onBackPressed();
                finish();
            }
        });

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void prepareWebView(){
        // Clears any earlier rendering and the cache, disk files included, so each open fetches
        // the page fresh.
        webView.clearView();
        webView.clearCache(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        webView.setWebViewClient(new MyWebViewClient());

        // Scroll changes feed onScrollChanged, which turns pull-to-refresh on or off.
        webView.getViewTreeObserver().addOnScrollChangedListener(this);

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ContentDescriptionActivity.this.progressBar.setProgress(newProgress);
                // The bar stays visible for any progress below 100 and hides once the page reports
                // complete.
                if (newProgress == 100)
                    progressBar.setVisibility(View.GONE);
                else
                    progressBar.setVisibility(View.VISIBLE);
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to whatever app handles the URL instead of being saved by
                // the WebView.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
    }

    private void prepareStates(){
        View view=getSupportActionBar().getCustomView();
        actionBarTitle=view.findViewById(R.id.action_bar_title);
        actionBarSubTitle=view.findViewById(R.id.action_bar_subtitle);
        homeButton=view.findViewById(R.id.home);
        noConnectionLayout= findViewById(R.id.no_connection_relativelayout);
        retryButton = findViewById(R.id.retry_button);
        progressBar=findViewById(R.id.progress_bar);
        swipeRefreshLayout=findViewById(R.id.swipe_refresh_layout);
        webView=findViewById(R.id.web_view);

        baseUrl=getIntent().getStringExtra("baseUrl");
        contentId=getIntent().getStringExtra("contentId");
        // Intents that carry no "contentId" extra are read under the "extraData" and "baseUrl"
        // keys of the extras bundle instead.
        if(contentId==null){
            Bundle extras=getIntent().getExtras();
            contentId=extras.getString("extraData");
            baseUrl=extras.getString("baseUrl");
        }
    }
    private void prepareActionBar(){
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_home_24_black);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history; only when nothing is left does it show the
        // interstitial and leave after the ad closes, by the same rule as the home icon.
        if(webView.canGoBack()){
            webView.goBack();
        }else{
            InterstitialUtils.getSharedInstance().showAd(ContentDescriptionActivity.this, new InterstitialUtils.AdCloseListener() {
                @Override
                public void onClosed() {
                    if(getIntent().getBooleanExtra("isNotification",true)){
                        Intent intent=new Intent(ContentDescriptionActivity.this, SplashActivity.class);
                        startActivity(intent);
                    }
                    else
                        ContentDescriptionActivity.super.onBackPressed();
                    finish();
                }
            });
        }
    }
    @Override
    public void onScrollChanged() {
        // pull-to-refresh is only enabled while the web view is scrolled to the top
        if (webView.getScrollY() == 0) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
    }
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String[] urls=new String[]{"api.whatsapp.com", "www.facebook.com", "m.facebook.com", "in.linkedin.com", "twitter.com", "t.me", "telegram.me", "amazon.in", "amazon.com", "paid.outbrain.com/", "instagram.com", "play.google.com","news.google.com","gmail.com","drive.google.com","www.reddit.com"};
            // Matched against the link's host, so a listed name elsewhere in an in-site link does not
            // send it out.
            String host = "." + Uri.parse(url).getHost();
            for(int i=0;i<urls.length;i++) {
                if (host.endsWith("." + urls[i].replace("/", ""))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            }
            // Any other link is loaded in this same view.
            view.loadUrl(url);
            return false;

        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            // Title and address are set when loading starts and again when it finishes, so the bar
            // follows redirects and ends with the finished page's title.
            actionBarTitle.setText(view.getTitle());
            actionBarSubTitle.setText(view.getUrl());
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Ends the pull-to-refresh spinner that a swipe started.
            swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            actionBarTitle.setText(view.getTitle());
            actionBarSubTitle.setText(view.getUrl());
            super.onPageFinished(view, url);
        }
    }
    /**
     * check for the internet connectivity
     */
    public boolean isInternetAvailable() {
        // Only Wi-Fi and mobile networks are checked, so a connection over any other transport
        // counts as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return (wifiInfo != null && wifiInfo.isConnected()) || (mobileInfo != null && mobileInfo.isConnected());
    }
    /**
     * load web view
     */
    public void loadWebView(String url) {
        // When offline the page is not requested and the no-connection screen replaces the
        // WebView; retry calls this again with the same address.
        if (isInternetAvailable()) {
            webView.loadUrl(url);
            webView.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.GONE);

        } else {
            webView.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }
}
