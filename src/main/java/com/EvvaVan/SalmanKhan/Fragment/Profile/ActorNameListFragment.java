/*
 * Shows an alphabet-indexed list of actor names, caches it in the local database, and fills it
 * page by page from the server through ActorSearchTask. onCreateView inflates and binds the layout
 * once. init then sets up the progress dialog and pull-to-refresh, and loadData either shows the
 * cached rows or asks for the first page. Replies arrive in onSuccess or onError, keyed by request
 * mode 11 for a first page and 22 for a following page; rows go into the database and the adapter
 * is rebuilt from it. Every path shares loading and loadedCount, and tapping a name opens
 * ActorProfileActivity through onMessage.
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
import app.model.MediaItem;
import app.model.Selection;
import app.network.ActorSearchTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Activity.ActorProfileActivity;
import com.EvvaVan.SalmanKhan.Adapter.RecyclerAdapter.AlphabetIndexAdapter;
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
 * Serves as the listener for its own network tasks, which call back onSuccess/onError, and for the
 * adapter's clicks, which call onMessage.
 */
public class ActorNameListFragment extends Fragment implements ActorSearchTask.ProfileListener, MessageCallback {

    public static String profileType = "Actor";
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
    MyApplication app;
    AlphabetIndexAdapter adapter;
    Context context;
    DatabaseHelper dbHelper;
    LinearLayoutManager layoutManager;
    JSONArray jsonArray;
    JSONObject jsonObject;
    /**
     * True while a page request is out, and also left true after an error or an empty result so
     * the scroll listener stops asking; only onSuccess, or loadMore when offline, sets it back to
     * false.
     */
    boolean loading = false;
    View rootView;
    ProgressDialog progressDialog;
    /**
     * Rows shown by the adapter; replaced by a fresh database read every time setupRecyclerView
     * runs.
     */
    ArrayList<MediaItem> items;
    AppUtility networkHelper;
    /**
     * Offset sent as a string with every request; e.g. a first page of 3 rows raises it from 0 to
     * 3, so the next loadMore asks from "3".
     */
    int loadedCount = 0;

    /**
     * Must run after ButterKnife.bind, since it touches btn_okay and swipeRefreshLayout. The
     * dialog shown here is closed by the cache path, by onSuccess/onError, or by the offline
     * branch of loadData.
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
        btn_okay.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (networkHelper.isNetworkConnected()) {
                    if (networkHelper.isVpnActive()) {
                        swipeRefreshLayout.setRefreshing(false);
                        networkHelper.showSnackbar(rootView, getResources().getString(R.string.vpn_detected));
                    } else {
                        // Paging restarts at offset 0; the old rows stay in the database until a
                        // mode-11 reply clears them.
                        loadedCount = 0;
                        loading = true;
                        new ActorSearchTask(Constant.GetAppPackage(context), app.getIpAddress2(), Constant.GetAllProfileActor(), Integer.toString(loadedCount), 11, ActorNameListFragment.this).execute(new Void[0]);
                        // Clearing the all-pages-fetched flag makes a later loadData go to the
                        // server instead of the cache.
                        AppPreferences.setActorProfileName(getActivity(), false);
                    }
                } else {
                    // Offline: only stop the spinner and keep the current list.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * Order matters: loadData uses the helpers and the dialog that init creates.
     */
    private void initAll() {
        init();
        loadData();
    }

    /**
     * Resets to the list view, then picks a source: the database if an earlier run paged to the
     * end, otherwise the server's first page, otherwise the no-internet panel.
     */
    private void loadData() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);

        // The cache is used only when the flag is set and the table has rows; an empty table falls
        // through to a network load even with the flag set.
        if (AppPreferences.isActorProfileName(getActivity())) {
            if (dbHelper.getAllActors().size() > 0) {
                progressDialog.dismiss();
                // Paging continues after the cached rows, e.g. 40 stored actors make the next
                // request start at offset 40.
                loadedCount = dbHelper.getAllActors().size();
                setupRecyclerView();
                return;
            }
        }

        if (networkHelper.isNetworkConnected()) {
            if (networkHelper.isVpnActive()) {
                progressDialog.dismiss();
                networkHelper.showSnackbar(rootView, getResources().getString(R.string.vpn_detected));
                return;
            } else {
                // Mode 11 makes onSuccess clear the table and rebuild the list from this page.
                new ActorSearchTask(Constant.GetAppPackage(context), app.getIpAddress2(), Constant.GetAllProfileActor(), Integer.toString(loadedCount), 11, this).execute(new Void[0]);
                loading = true;
                return;
            }
        }
        // Offline with no usable cache: swap the list for the no-internet panel, whose retry
        // button calls SetRetry.
        progressDialog.dismiss();
        swipeRefreshLayout.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for the page after the loadedCount rows already held, in mode 22, so the reply is
     * appended instead of replacing the table. Offline it clears loading so a later scroll can try
     * again; the VPN branch leaves loading as the caller set it.
     */
    private void loadMore() {
        if (networkHelper.isNetworkConnected()) {
            if (networkHelper.isVpnActive()) {
                networkHelper.showSnackbar(rootView, getResources().getString(R.string.vpn_detected));
                return;
            }

            loading = true;
            new ActorSearchTask(Constant.GetAppPackage(context), app.getIpAddress2(), Constant.GetAllProfileActor(), Integer.toString(loadedCount), 22, this).execute(new Void[0]);
            return;
        }
        loading = false;
    }

    /**
     * Rebuilds the whole list from the database with a new layout manager, a new adapter and a new
     * scroll listener. Calling it after each page keeps the view in step with the table.
     */
    private void setupRecyclerView() {
        items = dbHelper.getAllActors();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AlphabetIndexAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        // Taps on names reach onMessage through this field.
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
                    // Set before loadMore so further scroll events during the same fling cannot
                    // start a second request.
                    loading = true;
                    loadMore();
                }
            }
        });
    }

    public static ActorNameListFragment newInstance() {
        return new ActorNameListFragment();
    }

    /**
     * Bound to the retry buttons of both the no-data and the no-internet panel. It asks again for
     * a mode-11 page from offset 0 and restores the list area. Offline it only closes the dialog
     * and leaves the panel up.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {
        if (networkHelper.isNetworkConnected()) {
            if (networkHelper.isVpnActive()) {
                networkHelper.showSnackbar(rootView, getResources().getString(R.string.vpn_detected));
                return;
            } else {
                loadedCount = 0;
                new ActorSearchTask(Constant.GetAppPackage(context), app.getIpAddress2(), Constant.GetAllProfileActor(), Integer.toString(loadedCount), 11, this).execute(new Void[0]);
                loading = true;
                progressDialog.show();
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                ll_no_internet.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.GONE);
                ll_no_record.setVisibility(View.GONE);
                return;
            }
        }
        progressDialog.dismiss();
    }

    /**
     * Receives a string from the adapter's click listener and opens the actor profile with it
     * under the "Actor_name" extra.
     */
    @Override
    public void onMessage(String str) {
        Intent intent = new Intent(getContext(), ActorProfileActivity.class);
        intent.putExtra("Actor_name", str);
        startActivity(intent);
    }

    /**
     * Any failure stops the spinners and leaves loading true, so scrolling will not ask again
     * until a later success. Only a failed first page (mode 11) hides the list behind the no-data
     * panel; a failed next page keeps the rows already shown.
     */
    @Override
    public void onError(String str, int i, Selection selection) {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        loading = true;
        if (i == 11) {
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
        networkHelper.reportError(app.getIpAddress2(), str, "OnErrorThrow", selection);
    }

    /**
     * Every reply first resets the screen to the list view and clears loading; the branch for its
     * mode then decides what to show.
     */
    @Override
    public void onSuccess(String response, int requestMode, Selection selection) {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        progressDialog.dismiss();
        loading = false;

        // 11: first page from the server
        if (requestMode == 11) {
            try {
                // Only this exact text counts as no records. Any other empty-array text is parsed,
                // yields zero rows and shows an empty list.
                if (response.equals("[]\n")) {
                    // Keeps loading true so the scroll listener never asks for a next page.
                    loading = true;
                    ll_no_record.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    jsonArray = new JSONArray(response);
                    // A reply that is not a JSON array throws on the line above, so the old rows
                    // survive a malformed first page.
                    dbHelper.clearActors();
                    loadedCount = 0;

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            MediaItem item = new MediaItem();
                            item.name = Html.fromHtml(jsonObject.optString("ActorName")).toString();
                            item.dateOfBirth = jsonObject.optString("DateOfBirth");
                            item.id = jsonObject.optInt("ActorID");
                            dbHelper.insertActor(item);
                            // Counts up from 0, so three objects make the offset 3, even when a
                            // page asked for before a refresh came back in between.
                            loadedCount++;
                        }
                    }
                    setupRecyclerView();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                networkHelper.reportError(app.getIpAddress2(), e.toString(), "OnActorProfileResultCome -> Constant.LOAD_FROM_SERVER_ACTOR", selection);
                return;
            }
        }

        // 22: next page appended to the list
        if (requestMode == 22) {
            try {
                // An empty next page means every row is stored. The flag is set so later loads
                // read the database directly, and loading stays true to stop further requests.
                if (response.equals("[]\n")) {
                    AppPreferences.setActorProfileName(getActivity(), true);
                    loading = true;
                    return;
                }

                jsonArray = new JSONArray(response);

                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        MediaItem item = new MediaItem();
                        item.name = Html.fromHtml(jsonObject.optString("ActorName")).toString();
                        item.dateOfBirth = jsonObject.optString("DateOfBirth");
                        item.id = jsonObject.optInt("ActorID");
                        dbHelper.insertActor(item);
                        loadedCount++;
                        items.add(item);
                    }
                }
                // Read from the old layout manager, because setupRecyclerView replaces it, and
                // handed to the rebuilt RecyclerView afterwards.
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                setupRecyclerView();
                recyclerView.scrollToPosition(firstVisiblePosition);
            } catch (Exception e) {
                e.printStackTrace();
                networkHelper.reportError(app.getIpAddress2(), e.toString(), "OnActorProfileResultCome -> Constant.LOAD_MORE_DATA_ACTOR", selection);
            }
        }
    }

    /**
     * Inflating, binding and loading happen once per fragment instance; later calls return the
     * same view and keep the current list instead of reloading.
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
