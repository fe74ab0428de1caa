/*
 * Shows a web page in a WebView for a link key passed in the intent, headed by the passed movie
 * name plus " Global Info". onCreate binds the views, initialize reads both extras and creates the
 * AppUtility helper, and loadWikiPage checks network and VPN state before loading. Back presses go
 * back through the WebView's history first and leave the screen only when there is none.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;

public class WikiLinkActivity extends BaseActivity {

    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;

    @BindView(R.id.web_view_wiki_link)
    WebView webView;

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    @BindView(R.id.iv_search)
    ImageView iv_search;
    String wikiLink="";
    String movieName="";

    /**
     * Created in initialize and used by loadWikiPage for the network and VPN checks and the
     * snackbars, so initialize must run first.
     */
    AppUtility connectivity;

    private void initialize(){
        connectivity = new AppUtility(this);

        // getStringExtra yields null when the extra is missing, and loadWikiPage handles that
        // case.
        wikiLink=getIntent().getStringExtra("WikiLinkKey");
        movieName=getIntent().getStringExtra("MovieWikiLinkKey");
        tv_header_name.setText(movieName+" Global Info");
        iv_search.setVisibility(View.GONE);
    }

    private void loadWikiPage(){
        // The checks run in order: network, then VPN, then link, and each failed check shows its
        // own snackbar on linearLayout. A null link shows the generic error, while an empty link
        // shows nothing and loads nothing.
        if(connectivity.isNetworkConnected()){
            if(!connectivity.isVpnActive()){
                if(wikiLink!=null){
                    if(!wikiLink.equals("")){
                        webView.getSettings().setLoadsImagesAutomatically(true);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                        // The page address is the link key appended to the base string returned by
                        // Constant.GetWikiLink().
                        webView.loadUrl(Constant.GetWikiLink()+wikiLink);

                        // With a WebViewClient set, links clicked in the page open inside this
                        // WebView.
                        webView.setWebViewClient(new WebViewClient());
                    }
                }
                else{
                    connectivity.showSnackbar(linearLayout, getResources().getString(R.string.something_went_wrong));
                }
            }else{
                connectivity.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
            }
        }else {
            connectivity.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
        }

    }
    @Override
    public void onBackPressed() {
        // Going back through the pages visited in the WebView comes before closing the activity.
        // The back-home icon uses this same path through setBackHome.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_link);
        ButterKnife.bind(this);
        initialize();
        loadWikiPage();
    }

    @OnClick(R.id.iv_back_home)
    public void setBackHome() {
        onBackPressed();
    }

}
