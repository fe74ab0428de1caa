/*
 * Shows an alphabet-indexed list of singer names, caches it in the local database, and fills it
 * page by page from the server through ActorSearchTask. onCreateView binds the layout once. init then
 * prepares the dialog and pull-to-refresh, and loadData picks between the cached rows and a
 * first-page request. Replies come back in onSuccess or onError, keyed by mode 33 for a first page
 * and 44 for a following page; rows are written to the database and the adapter is rebuilt from
 * the table. The loading flag and loadedCount tie the paths together, and a tapped name opens
 * SingerProfileActivity through onMessage.
 */
package com.EvvaVan.SalmanKhan.Fragment.Profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.db.DatabaseHelper;
import app.listener.MessageCallback;
import app.model.ItemDetails;
import app.model.Selection;
import app.network.ActorSearchTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Activity.SingerProfileActivity;
import com.EvvaVan.SalmanKhan.Adapter.RecyclerAdapter.NameIndexAdapter;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.PinHeader.IndexLayoutManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the listener for its own ActorSearchTask replies and for the adapter's clicks.
 */
public class SingerNameListFragment extends Fragment implements ActorSearchTask.ProfileListener, MessageCallback {

    @BindView(R.id.btn_okay)
    Button btn_okay;
    @BindView(R.id.frameLayout_name_list_fragment)
    FrameLayout frameLayout;
    @BindView(R.id.index_layout)
    IndexLayoutManager indexLayoutManager;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    public static String profileType = "Singer";
    MyApplication app;
    NameIndexAdapter adapter;
    Context context;
    DatabaseHelper dbHelper;
    LinearLayoutManager layoutManager;
    JSONArray jsonArray;
    JSONObject jsonObject;
    /**
     * True while a request is out, and also left true after an error or an empty result so
     * scrolling requests no more pages. Only onSuccess, or loadMore when offline, sets it back to
     * false.
     */
    boolean loading = false;
    View rootView;
    ProgressDialog progressDialog;
    /**
     * Replaced by a fresh database read on every setupRecyclerView call.
     */
    ArrayList<ItemDetails> items;
    AppUtility networkHelper;
    /**
     * Offset sent with each request; it grows by one per parsed singer, so two pages of 5 make the
     * third request ask from "10".
     */
    int loadedCount = 0;

    /**
     * Needs the bound views, so it runs only after ButterKnife.bind in onCreateView. The dialog
     * shown here is closed by the cache path, by a reply or error, or when offline.
     */
    private void init() {
        app = (MyApplication) getActivity().getApplication();
        context = getActivity();
        networkHelper = new AppUtility(getActivity());
        dbHelper = new DatabaseHelper(getActivity());
        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setCancelable(true);
        progressDialog.show();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (networkHelper.isNetworkConnected()) {
                    if (networkHelper.isVpnActive()) {
                        networkHelper.showSnackbar(rootView, getResources().getString(R.string.vpn_detected));
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        // Paging starts over at 0; stored singers are kept until a mode-33 reply
                        // clears the table.
                        loadedCount = 0;
                        loading = true;
                        new ActorSearchTask(Constant.GetAppPackage(context), app.getIpAddress2(), Constant.GetAllProfileSinger(), Integer.toString(loadedCount), 33, SingerNameListFragment.this).execute(new Void[0]);
                        // Clearing the all-pages-fetched flag sends the next loadData to the
                        // server instead of the cache.
                        AppPreferences.setSingerProfileName(getActivity(), false);
                    }
                } else {
                    // Offline: the spinner stops and the current list is kept.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * init must come first, because loadData uses the helpers and the dialog it creates.
     */
    private void initAll() {
        init();
        loadData();
    }

    /**
     * Uses the database if an earlier run paged to the end, otherwise requests the first page,
     * otherwise shows the no-internet panel. Unlike a reply, it does not reset the panels before
     * choosing.
     */
    private void loadData() {
        // Both conditions are needed: with the flag set but no stored rows, it still goes to the
        // network.
        if (AppPreferences.isSingerProfileName(getActivity())) {
            if (dbHelper.getAllSingers().size() > 0) {
                progressDialog.dismiss();
                // The next page starts after the cached rows, e.g. 25 stored singers give offset
                // 25.
                loadedCount = dbHelper.getAllSingers().size();
                setupRecyclerView();
                return;
            }
        }

        if (networkHelper.isNetworkConnected()) {
            if (networkHelper.isVpnActive()) {
                networkHelper.showSnackbar(rootView, getResources().getString(R.string.vpn_detected));
                progressDialog.dismiss();
                return;
            } else {
                // Mode 33 makes onSuccess replace the table with this page.
                new ActorSearchTask(Constant.GetAppPackage(context), app.getIpAddress2(), Constant.GetAllProfileSinger(), Integer.toString(loadedCount), 33, this).execute(new Void[0]);
                loading = true;
                return;
            }
        }
        // Offline without a usable cache: the list is hidden and the no-internet panel with its
        // retry button is shown.
        progressDialog.dismiss();
        ll_no_internet.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Requests the page after loadedCount in mode 44, so the reply is appended to the table.
     * Offline it resets loading so a later scroll can retry; after a VPN warning loading stays as
     * the scroll listener left it.
     */
    private void loadMore() {
        if (networkHelper.isNetworkConnected()) {
            if (networkHelper.isVpnActive()) {
                networkHelper.showSnackbar(rootView, getResources().getString(R.string.vpn_detected));
                return;
            }

            loading = true;
            new ActorSearchTask(Constant.GetAppPackage(context), app.getIpAddress2(), Constant.GetAllProfileSinger(), Integer.toString(loadedCount), 44, this).execute(new Void[0]);
            return;
        }
        loading = false;
    }

    /**
     * Every call replaces the layout manager, the adapter over a fresh read, and the scroll
     * listener, so the screen always mirrors the singer table.
     */
    private void setupRecyclerView() {
        items = dbHelper.getAllSingers();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NameIndexAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        // Name taps come back through this field to onMessage.
        adapter.clickListener = this;
        indexLayoutManager.attachRecyclerView(recyclerView);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                super.onScrolled(recyclerView, i, i2);
                int itemCount = layoutManager.getItemCount();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Request the next page once the end of the list is reached
                if (!loading && itemCount <= lastVisiblePosition + 1) {
                    // Raised before calling loadMore so repeated scroll events cannot queue a
                    // second request.
                    loading = true;
                    loadMore();
                }
            }
        });
    }

    public static SingerNameListFragment newInstance() {
        return new SingerNameListFragment();
    }

    /**
     * Handles both retry buttons. It asks for a mode-33 page from offset 0 and hides the panels;
     * offline it only closes the dialog.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {
        if (networkHelper.isNetworkConnected()) {
            if (networkHelper.isVpnActive()) {
                networkHelper.showSnackbar(rootView, getResources().getString(R.string.vpn_detected));
                return;
            } else {
                loadedCount = 0;
                new ActorSearchTask(Constant.GetAppPackage(context), app.getIpAddress2(), Constant.GetAllProfileSinger(), Integer.toString(loadedCount), 33, this).execute(new Void[0]);
                loading = true;
                progressDialog.show();
                swipeRefreshLayout.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.GONE);
                ll_no_internet.setVisibility(View.GONE);
                ll_no_record.setVisibility(View.GONE);
                return;

            }
        }
        progressDialog.dismiss();
    }

    /**
     * Opens the singer profile, passing the string from the adapter's click listener under the
     * "Singer_name" extra.
     */
    @Override
    public void onMessage(String str) {
        Intent intent = new Intent(getContext(), SingerProfileActivity.class);
        intent.putExtra("Singer_name", str);
        startActivity(intent);
    }

    /**
     * Stops the spinners and leaves loading true, blocking more paging until a later success. Only
     * a failed first page (mode 33) replaces the list with the no-data panel; a failed next page
     * keeps what is shown.
     */
    @Override
    public void onError(String str, int i, Selection selection) {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        if (i == 33) {
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
        loading = true;
        networkHelper.reportError(app.getIpAddress2(), str, "OnErrorThrow", selection);
    }

    /**
     * Each reply resets the panels to the list view and clears loading before its mode branch
     * runs.
     */
    @Override
    public void onSuccess(String response, int requestMode, Selection selection) {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);
        loading = false;

        // 33: first page from the server
        if (requestMode == 33) {
            try {
                // Only this exact text is treated as no records; any other reply goes through
                // parsing, and a differently written empty array gives an empty list.
                if (response.equals("[]\n")) {
                    // Staying true keeps the scroll listener from asking for more.
                    loading = true;
                    ll_no_record.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    jsonArray = new JSONArray(response);
                    // Runs only after the reply parsed as an array, so a malformed first page
                    // leaves the stored singers untouched.
                    dbHelper.clearSingers();
                    loadedCount = 0;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            ItemDetails item = new ItemDetails();
                            item.name = Html.fromHtml(jsonObject.optString("SingerName")).toString();
                            item.dateOfBirth = jsonObject.optString("DateOfBirth");
                            item.id = jsonObject.optInt("SingerID");
                            dbHelper.insertSinger(item);
                            // Counts up from 0, so three singers make it 3, even when a page
                            // asked for before a refresh came back in between.
                            loadedCount++;
                        }
                    }
                    setupRecyclerView();
                    return;

                }
            } catch (Exception e) {
                // A malformed first page shows the no-data panel and is reported with its
                // exception text.
                e.printStackTrace();
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                networkHelper.reportError(app.getIpAddress2(), e.toString(), "OnSingerProfileResultCome -> Constant.LOAD_FROM_SERVER_SINGER", selection);
                return;

            }
        }

        // 44: next page appended to the list
        if (requestMode == 44) {
            try {
                // An empty next page means the table is complete. The flag makes later loads use
                // the database, and loading stays true so no further page is asked for.
                if (response.equals("[]\n")) {
                    AppPreferences.setSingerProfileName(getActivity(), true);
                    loading = true;
                    return;

                }
                // Each parsed singer is stored, counted in loadedCount and added to items before
                // the list is rebuilt.
                jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        ItemDetails item = new ItemDetails();
                        item.name = Html.fromHtml(jsonObject.optString("SingerName")).toString();
                        item.dateOfBirth = jsonObject.optString("DateOfBirth");
                        item.id = jsonObject.optInt("SingerID");
                        dbHelper.insertSinger(item);
                        items.add(item);
                        loadedCount++;
                    }
                }
                // Taken from the old layout manager before setupRecyclerView replaces it, then
                // applied to the rebuilt RecyclerView.
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                setupRecyclerView();
                recyclerView.scrollToPosition(firstVisiblePosition);


            } catch (Exception e) {
                // A malformed next page is only reported. Rows stored before the failure remain
                // counted, and loading stays false, so the next scroll retries from there.
                e.printStackTrace();
                networkHelper.reportError(app.getIpAddress2(), e.toString(), "OnSingerProfileResultCome -> Constant.LOAD_MORE_DATA_SINGER", selection);

            }
        }
    }

    /**
     * The layout is inflated, bound and loaded on the first call only; later calls hand back the
     * same view with its current list.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_name_list, viewGroup, false);
            ButterKnife.bind(this, rootView);
            initAll();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
