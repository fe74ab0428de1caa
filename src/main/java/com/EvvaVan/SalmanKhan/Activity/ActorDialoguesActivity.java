/*
 * Shows the dialogues of one actor, named by the "Actor_name" intent extra (ActorProfileActivity),
 * as DialoguesByActorActivity shows them once an actor is picked: pages of 30 from
 * GetDialoguesByActorName through DialogueFetchTask, the next page asked for when the list is
 * scrolled to its end, every row cached, and the cached rows of that star shown when offline.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.db.DatabaseHelper;
import app.model.Dialogue;
import app.model.Selection;
import app.network.DialogueFetchTask;

import com.EvvaVan.SalmanKhan.Adapter.DialogueAdapter;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * As a DialogueFetchTask.ResultCallback it gets each page's reply in onSuccess or onError. The
 * method code that fetch passed in comes back with it and tells a first page from a later one.
 */
public class ActorDialoguesActivity extends BaseActivity implements DialogueFetchTask.ResultCallback {

    ListView lv_dialogues;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout linearLayout, ll_no_internet, ll_no_record, ll_no_data;
    View footerView;
    ProgressDialog progressDialog;
    AppUtility networkHelper;
    DatabaseHelper database;
    MyApplication app;
    /**
     * Backs the adapter; a first page or the cache replaces it, later pages are appended to it,
     * and its size is read when paging on from cached rows.
     */
    ArrayList<Dialogue> dialogues;
    DialogueAdapter dialogueAdapter;
    String actorName = "";
    /** Dialogues received so far: the offset of the next page. */
    int dialogueCount = 0;
    /** True while a page loads, and after the server has no more, so no further page is asked. */
    boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_movies);
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());

        app = (MyApplication) getApplication();
        networkHelper = new AppUtility(this);
        database = new DatabaseHelper(this);
        // getStringExtra gives null when the extra is absent. That null replaces the empty default
        // and is then used in the header, the cache lookup and the request.
        actorName = getIntent().getStringExtra("Actor_name");

        linearLayout = (LinearLayout) findViewById(R.id.linearlayout);
        lv_dialogues = (ListView) findViewById(R.id.lv_movie_list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        ll_no_internet = (LinearLayout) findViewById(R.id.ll_no_internet);
        ll_no_record = (LinearLayout) findViewById(R.id.ll_no_record);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        ((TextView) findViewById(R.id.tv_header_name)).setText(actorName + getResources().getString(R.string.s_as_dialogues));
        findViewById(R.id.iv_search).setVisibility(View.GONE);

        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        findViewById(R.id.iv_back_home).setOnClickListener(back);
        // Both controls leave the screen through onBackPressed.
        findViewById(R.id.btn_okay).setOnClickListener(back);
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDialogues();
            }
        };
        findViewById(R.id.btn_retry).setOnClickListener(retry);
        // Both retry buttons start again from the first page through loadDialogues.
        findViewById(R.id.btn_retry_internet).setOnClickListener(retry);
        // A pull starts again from the first page.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dialogueCount = 0;
                loadDialogues();
            }
        });

        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        // Cancelable, so back closes the dialog without stopping the request, and its reply still
        // arrives.
        progressDialog.setCancelable(true);
        lv_dialogues.setDivider(null);
        footerView = getLayoutInflater().inflate(R.layout.listview_loading_layout, null);
        // The footer holds the loading row shown while a later page loads; it is added once,
        // before any adapter is set.
        lv_dialogues.addFooterView(footerView);

        loadDialogues();
    }

    /** The first page from the server when online, else the cached dialogues of this star. */
    private void loadDialogues() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);

        if (networkHelper.isNetworkConnected()) {
            if (networkHelper.isVpnActive()) {
                // With a VPN active nothing is requested, and the current list stays as it is.
                swipeRefreshLayout.setRefreshing(false);
                networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
            } else {
                // The progress dialog is shown only when the pull-to-refresh spinner is not
                // already showing.
                if (!swipeRefreshLayout.isRefreshing())
                    progressDialog.show();
                // Set before the request, so scroll events cannot start a later page until this
                // reply arrives.
                isLoading = true;
                footerView.setVisibility(View.GONE);
                dialogueCount = 0;
                fetch(Constant.LOAD_FROM_SERVER_METHOD);
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
            // Offline only the cache is read; with no cached rows the no-internet panel replaces
            // the list.
            dialogues = database.findDialoguesByStar(actorName);
            if (dialogues.size() > 0) {
                showDialogues();
            } else {
                swipeRefreshLayout.setVisibility(View.GONE);
                ll_no_internet.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadMoreDialogues() {
        if (networkHelper.isNetworkConnected() && !networkHelper.isVpnActive()) {
            // A list shown from the cache counted nothing: the next page starts after its rows.
            if (dialogueCount == 0)
                dialogueCount = dialogues.size();
            isLoading = true;
            footerView.setVisibility(View.VISIBLE);
            fetch(Constant.LOAD_MORE_DATA_METHOD);
        } else {
            // isLoading stays false, so the next scroll to the end tries again.
            footerView.setVisibility(View.GONE);
            networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
        }
    }

    private void fetch(int method) {
        DialogueFetchTask dialogueFetchTask = new DialogueFetchTask(Constant.GetAppPackage(this), app.getIpAddress2(),
                actorName, Integer.toString(Constant.defaultLimit), Integer.toString(dialogueCount), method);
        dialogueFetchTask.callback = this;
        dialogueFetchTask.execute();
    }

    private void showDialogues() {
        // A new adapter is built on every call, which also returns the list to its top.
        dialogueAdapter = new DialogueAdapter(this, dialogues, actorName + getResources().getString(R.string.s_as_dialogues));
        lv_dialogues.setAdapter(dialogueAdapter);
        lv_dialogues.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer row. Example: 30 rows plus the footer make
                // 31, and with 9 rows visible from position 22 the sum is 22 + 9 = 31, so the next
                // page is requested unless isLoading blocks it.
                if (firstVisibleItem + visibleItemCount == totalItemCount && !isLoading)
                    loadMoreDialogues();
            }
        });
    }

    /**
     * A first page replaces the list, a later one is appended; "No Record Found" ends the paging
     * and, on the first page, shows the no-record panel.
     */
    @Override
    public void onSuccess(String output, int methodName, Selection selection) {
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        // Cleared first and set again below when the server has no more, which stops further
        // paging until a new first page.
        isLoading = false;
        // The marker is checked as plain text before any parsing.
        if (output.contains("No Record Found")) {
            isLoading = true;
            footerView.setVisibility(View.GONE);
            if (methodName == Constant.LOAD_FROM_SERVER_METHOD) {
                swipeRefreshLayout.setVisibility(View.GONE);
                ll_no_record.setVisibility(View.VISIBLE);
            }
            return;
        }
        try {
            JSONArray dialogueArray = new JSONArray(output);
            // A first page starts a fresh list; a later page adds to the list the adapter already
            // shows.
            if (methodName == Constant.LOAD_FROM_SERVER_METHOD)
                dialogues = new ArrayList<>();
            for (int i = 0; i < dialogueArray.length(); i++) {
                Dialogue dialogue = DialoguesByActorActivity.parseDialogue(dialogueArray.getJSONObject(i));
                dialogues.add(dialogue);
                // Every received row is written to the cache, so it can be shown by star when
                // offline.
                database.insertDialogue(dialogue.dialogueId, dialogue.movieId, dialogue.movieName,
                        dialogue.hindiDialogue, dialogue.getEnglishDialogue(), dialogue.star,
                        dialogue.category, dialogue.updateDialoguesDate, dialogue.releaseDate);
                // Example: two pages of 30 leave dialogueCount at 60, the offset of the third
                // request.
                dialogueCount++;
            }
            if (methodName == Constant.LOAD_FROM_SERVER_METHOD) {
                showDialogues();
            } else {
                footerView.setVisibility(View.GONE);
                // The list object is the same, so the existing adapter only needs to be told that
                // it changed.
                dialogueAdapter.notifyDataSetChanged();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // A reply that fails to parse is sent to the error log with the request details held
            // in selection.
            networkHelper.reportError(app.getIpAddress2(), exception.toString(), "ActorDialogues -> onSuccess", selection);
            if (methodName == Constant.LOAD_FROM_SERVER_METHOD) {
                swipeRefreshLayout.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Only a failed first page hides the list behind the no-data panel. */
    @Override
    public void onError(String message, int methodName, Selection selection) {
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        footerView.setVisibility(View.GONE);
        // Every failed request is reported, first page or not.
        networkHelper.reportError(app.getIpAddress2(), message, "ActorDialogues -> onError", selection);
        // A later page's failure leaves the shown list in place, and with isLoading cleared the
        // next scroll to the end asks again.
        if (methodName == Constant.LOAD_FROM_SERVER_METHOD) {
            swipeRefreshLayout.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes, so its dialog window does not outlive it.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
