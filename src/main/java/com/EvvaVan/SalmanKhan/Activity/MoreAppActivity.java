/*
 * Shows a list of other apps fetched page by page through MoreAppTask, stores them in a local
 * MoreAppDatabase, and draws them either as a paged grid or, for one to five apps, as a fixed card
 * layout inflated from a ViewStub. onCreate binds the views, init builds the helpers and asks for
 * storage permission, and loadApps either shows stored rows or sends a first-page request whose
 * reply arrives in onResult or onError. Type 1 replies replace the table and the apps list, type 2
 * replies append to both, and both paths end in showApps. The fields apps, count and loading are
 * shared by every path: count is the offset sent with the next request, and loading blocks a new
 * page request while one is pending. Icons are loaded with Glide either from files in the helper's
 * icon directory or from a remote base address; the card layouts also write newly downloaded icons
 * into that directory.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import moreapp.sdk.core.database.MoreAppDatabase;
import moreapp.sdk.core.model.ApiMethod;
import app.model.MoreApp;
import moreapp.sdk.core.network.MoreAppTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Adapter.MoreAppRvAdapter;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives every MoreAppTask reply through OnResultListener, because each request assigns this
 * activity as the task's listener before execute.
 */
public class MoreAppActivity extends BaseActivity implements MoreAppTask.OnResultListener {
    Context context;
    @BindView(R.id.ll_more_app)
    LinearLayout linearLayout;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Refresh layout that belongs to the one-to-five card layouts. bindOneApp finds it, and it
     * stays null until a card layout has been bound, which is why onResult and onError check it
     * before stopping its spinner.
     */
    SwipeRefreshLayout moreAppSwipeLayout;
    @BindView(R.id.rv_more_app)
    RecyclerView recyclerView;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    /**
     * The view last inflated from viewStub. replaceMoreAppLayout swaps it out when the card count
     * changes after the stub has been used.
     */
    View moreAppView;
    private GridLayoutManager gridLayoutManager;
    MoreAppRvAdapter adapter;
    /**
     * Apps on screen, in reply order. A first-page reply replaces this list and each next page
     * appends to it, so card slot N always shows entry N − 1.
     */
    ArrayList<MoreApp> apps;
    MyApplication myApplication;
    AppUtility helper;
    /**
     * Grid cell size computed in showApps and passed to the adapter.
     */
    int itemWidth, itemHeight;
    ProgressDialog progressDialog;
    /**
     * True while a next-page request is pending, and also after a "no record found" reply. The
     * scroll listener asks for a page only while this is false, and every other reply or error
     * clears it.
     */
    boolean loading = false;
    /**
     * count is the number of apps received so far and is sent as the offset of the next request.
     * loadApps sets it from the stored rows, each parsed app adds one, and a refresh resets it to
     * zero.
     */
    int spanCount = 251, count = 0;
    /**
     * Decides whether card icons are read from local files, and is handed to the adapter on each
     * rebuild.
     */
    Boolean hasStoragePermission = false;
    /**
     * Request code shared by the runtime permission request and the app settings screen, so both
     * results can be matched by the same value.
     */
    private int storagePermissionRequest = 123;
    /**
     * Parse state reused by both branches of onResult.
     */
    JSONArray jsonArray;
    JSONObject jsonObject;
    MoreAppDatabase database;
    /**
     * Positions in apps that card slots one to five display.
     */
    int firstIndex = 0, secondIndex = 1, thirdIndex = 2, fourthIndex = 3, fifthIndex = 4;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;

    /**
     * The order matters here: views must be bound before init writes to them, and init creates the
     * helper, database and progress dialog that loadApps uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        ButterKnife.bind(this);
        init();
        loadApps();
    }

    /**
     * Handles the return from the app settings screen opened by the permission dialog in
     * onRequestPermissionsResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == storagePermissionRequest) {
            // A return from the app settings screen started for this request code is taken as a
            // grant when the permission is now held. The result code of that screen is not used.
            if (helper.hasStoragePermission(this)) {
                hasStoragePermission = true;
                // Rebuilding lets the new state reach the adapter or the card bindings. With an
                // empty list showApps only hides the grid.
                showApps();
            }
        }
    }

    /**
     * Result of the request made in init. A grant counts only when exactly one result is returned
     * and it is PERMISSION_GRANTED. After a denial, a false rationale check means the system will
     * not prompt again, so a dialog offers this app's settings page instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == storagePermissionRequest) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasStoragePermission = true;
                // The view is rebuilt only when there is data to show, so that
                // hasStoragePermission reaches the new adapter or cards.
                if (apps.size() > 0) {
                    showApps();
                }
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.permission)).setMessage(getString(R.string.storage_permission)).setCancelable(true).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings. The shared request
                        // code routes the return to onActivityResult, which checks the permission
                        // again.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, storagePermissionRequest);
                        Toast.makeText(MoreAppActivity.this, getString(R.string.grant_storage), Toast.LENGTH_SHORT).show();
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    // Cancel only closes the dialog, and hasStoragePermission stays false.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Runs for every MoreAppTask reply. It first resets the shared view state: the grid is shown,
     * all three message panels are hidden, the progress and refresh indicators stop, and loading
     * is cleared. Each branch below then sets only what differs.
     */
    @Override
    public void onResult(String response, int resultType, ApiMethod method) {
        // resultType 1: reload from the start, 2: next page
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        loading = false;
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        if (moreAppSwipeLayout != null)
            moreAppSwipeLayout.setRefreshing(false);

        switch (resultType) {
            case 1:
                try {
                    // An empty page arrives as this quoted string instead of a JSON array. For a
                    // first page the no-record panel replaces the grid, and loading stays true so
                    // scrolling asks for nothing more.
                    if (response.equalsIgnoreCase("\"no record found\"")) {
                        loading = true;
                        ll_no_record.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        jsonArray = new JSONArray(response);
                    }
                    // A new list plus a cleared table make this reply replace all earlier data.
                    // count is not reset here, so it keeps adding from whatever value the caller
                    // sent; a refresh sets that value to zero.
                    apps = new ArrayList<>();
                    apps.clear();
                    database.deleteAllApps();
                    helper.resetCache();
                    // Each object is parsed, stored as a row and added in reply order, so the
                    // table and apps stay in step. Example: a refresh reply of 12 objects leaves
                    // 12 rows, 12 entries and count 12, and showApps takes the grid path because
                    // 12 > 5.
                    for (int index = 0; index < jsonArray.length(); index++) {
                        jsonObject = jsonArray.getJSONObject(index);
                        if (jsonObject != null) {
                            MoreApp app = parseApp(jsonObject);
                            database.insertApp(app.id, app.assignPackage, app.appName, app.appPackage, app.appLink, app.appIcon, app.priorityId, app.description, app.entryDate);
                            apps.add(app);
                            count++;
                        }
                    }
                    if (apps != null)
                        showApps();
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.logError(myApplication.getIpAddress2(), e.toString(), "OnResultOut", method);
                    ll_no_data.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
                break;

            case 2:
                try {
                    // For a next page, an empty reply only sets loading, which stops further page
                    // requests until a refresh or a later reply clears it. The list already shown
                    // stays as it is.
                    if (response.equalsIgnoreCase("\"no record found\"")) {
                        loading = true;
                        return;
                    } else {
                        jsonArray = new JSONArray(response);
                    }

                    // Appends without clearing. Example: with count 12 and a page of 12 more, apps
                    // holds 24 and count becomes 24, which is the offset of the next request.
                    for (int index = 0; index < jsonArray.length(); index++) {
                        jsonObject = jsonArray.getJSONObject(index);
                        if (jsonObject != null) {
                            MoreApp moreApp = parseApp(jsonObject);
                            database.insertApp(moreApp.id, moreApp.assignPackage, moreApp.appName, moreApp.appPackage, moreApp.appLink, moreApp.appIcon, moreApp.priorityId, moreApp.description, moreApp.entryDate);
                            apps.add(moreApp);
                            count++;
                        }
                    }
                    // showApps builds a new layout manager and adapter from the whole list. The
                    // state it saves from the old manager keeps the scroll position.
                    showApps();
                } catch (Exception e) {
                    // A failed next page is only logged, and the grid keeps what it already shows.
                    e.printStackTrace();
                    helper.logError(myApplication.getIpAddress2(), e.toString(), "OnResultOut", method);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Failures of both request types are logged and clear the indicators and the loading flag, so
     * a later scroll may request the same page again. Only a failed first load swaps the grid for
     * the no-data panel.
     */
    @Override
    public void onError(String response, int resultType, ApiMethod method) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        helper.logError(myApplication.getIpAddress2(), response, "OnErrorFind", method);
        loading = false;
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        if (moreAppSwipeLayout != null)
            moreAppSwipeLayout.setRefreshing(false);
        switch (resultType) {
            case 1:
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Prefers the rows stored in MoreAppDatabase. When any exist they are shown at once, and count
     * is set to their number so the next page continues after them. Only an empty table leads to a
     * network request for the first page, sent with the current count as its offset.
     */
    private void loadApps() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        apps = database.getAllApps();
        if (apps.size() > 0) {
            count = apps.size();
            showApps();
        } else {
            if (helper.isNetworkAvailable()) {
                // With an active VPN no request is sent; a message on linearLayout is the only
                // response.
                if (helper.isVpnActive()) {
                    helper.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                    return;
                }
                progressDialog.show();
                // Result type 1 makes onResult treat the reply as a first page and replace the
                // stored data.
                MoreAppTask task = new MoreAppTask(myApplication.getIpAddress2(), getPackageName(), String.valueOf(Constant.searchOffsetText), String.valueOf(count), 1);
                task.listener = this;
                task.execute();
            } else {
                // Without a network the no-internet panel takes the place of the grid, and its
                // retry button calls this method again.
                ll_no_internet.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
        // The listener is set on every call, retries included. A refresh always goes to the
        // network with count reset to zero and type 1, so a successful reply replaces the stored
        // rows. Without a network it only stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (helper.isNetworkAvailable()) {
                    if (helper.isVpnActive()) {
                        helper.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                        return;
                    }
                    count = 0;
                    MoreAppTask task = new MoreAppTask(myApplication.getIpAddress2(), getPackageName(), String.valueOf(Constant.searchOffsetText), String.valueOf(count), 1);
                    task.listener = MoreAppActivity.this;
                    task.execute();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Must run after ButterKnife.bind because it writes to the bound header views.
     */
    private void init() {
        myApplication = (MyApplication) getApplication();


        context = MoreAppActivity.this;
        tv_header_name.setText(getResources().getString(R.string.more_app));
        iv_search.setVisibility(View.GONE);
        helper = new AppUtility(MoreAppActivity.this);
        // The dialog can be cancelled by the user, which has no effect on the loading flag or the
        // pending task.
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);

        database = new MoreAppDatabase(this);
        // The current state is read before the request, so cached icons can be used at once when
        // permission is already held. An answer for this request code arrives later in
        // onRequestPermissionsResult.
        hasStoragePermission = helper.hasStoragePermission(this);
        AppUtility.requestStoragePermission(this, storagePermissionRequest);
    }

    /**
     * More than five apps go to the paged grid. One to five apps are drawn as a fixed card layout,
     * and an empty list only hides the grid.
     */
    private void showApps() {
        if (apps.size() > 5) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Each cell is the screen width divided by the span count plus 0.8. Example: a 1080 px
            // portrait screen with 4 spans gives 1080 / 4.8 = 225 px wide and 225 + 112 = 337 px
            // high, because the height adds half the width using integer division.
            itemWidth = (int) (displayMetrics.widthPixels / (getSpanCount() + 0.8));
            itemHeight = itemWidth + (itemWidth / 2);
            // The old manager's state is saved before a new manager replaces it, so a rebuild
            // after a next page or a permission change keeps the scroll position.
            Parcelable gridState = recyclerView.getLayoutManager() != null ? recyclerView.getLayoutManager().onSaveInstanceState() : null;
            gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), getSpanCount());
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter = new MoreAppRvAdapter(MoreAppActivity.this, apps, hasStoragePermission, itemWidth, itemHeight);
            recyclerView.setAdapter(adapter);
            if (gridState != null) {
                gridLayoutManager.onRestoreInstanceState(gridState);
            }
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Example: 8 visible children starting at position 16 of 24 items gives 16 + 8
                    // >= 24, so loadMoreApps runs. firstVisibleItemPosition is -1 while nothing is
                    // laid out, and the second test excludes that case.
                    int visibleItemCount = gridLayoutManager.getChildCount();
                    int totalItemCount = gridLayoutManager.getItemCount();
                    int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                    // Request the next page once the end of the list is reached
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && !loading) {
                        loadMoreApps();
                    }
                }
            });
        } else {
            // The card layouts carry their own refresh layout, so the grid's refresh layout is
            // hidden.
            swipeRefreshLayout.setVisibility(View.GONE);
            try {
                // Each case picks the layout with that many cards and then calls the matching bind
                // method. Through the chain from bindFiveApp down to bindOneApp, every lower slot
                // is bound first.
                switch (apps.size()) {
                    case 5:
                        viewStub.setLayoutResource(R.layout.more_app_five);
                        // A ViewStub can inflate only once. After that it has no parent, so later
                        // calls swap the inflated view for this layout and bind into it.
                        if (viewStub.getParent() != null) {
                            moreAppView = viewStub.inflate();
                        } else {
                            replaceMoreAppLayout(R.layout.more_app_five);
                        }
                        bindFiveApp();
                        break;

                    case 4:
                        viewStub.setLayoutResource(R.layout.more_app_four);
                        if (viewStub.getParent() != null) {
                            moreAppView = viewStub.inflate();
                        } else {
                            replaceMoreAppLayout(R.layout.more_app_four);
                        }
                        bindFourApp();
                        break;

                    case 3:
                        viewStub.setLayoutResource(R.layout.more_app_three);
                        if (viewStub.getParent() != null) {
                            moreAppView = viewStub.inflate();
                        } else {
                            replaceMoreAppLayout(R.layout.more_app_three);
                        }
                        bindThreeApp();
                        break;

                    case 2:
                        viewStub.setLayoutResource(R.layout.more_app_two);
                        if (viewStub.getParent() != null) {
                            moreAppView = viewStub.inflate();
                        } else {
                            replaceMoreAppLayout(R.layout.more_app_two);
                        }
                        bindTwoApp();
                        break;

                    case 1:
                        viewStub.setLayoutResource(R.layout.more_app_one);
                        if (viewStub.getParent() != null) {
                            moreAppView = viewStub.inflate();
                        } else {
                            replaceMoreAppLayout(R.layout.more_app_one);
                        }
                        bindOneApp();
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds card slot one and sets the listener of the card layout's own refresh layout, which
     * behaves like the grid's listener in loadApps. Every higher bind method calls this first, so
     * the listener is set once per showApps call.
     */
    private void bindOneApp() {
        ImageView ivAppImage = findViewById(R.id.iv_app_image_1);
        TextView tvAppName = findViewById(R.id.tv_app_name_1);
        TextView tvAppDescription = findViewById(R.id.tv_app_description_1);
        // Kept in a field so onResult and onError can stop its spinner.
        moreAppSwipeLayout = findViewById(R.id.swipe_more_app);
        moreAppSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (helper.isNetworkAvailable()) {
                    if (helper.isVpnActive()) {
                        helper.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                        return;
                    }
                    count = 0;
                    MoreAppTask task = new MoreAppTask(myApplication.getIpAddress2(), getPackageName(), String.valueOf(Constant.searchOffsetText), String.valueOf(count), 1);
                    task.listener = MoreAppActivity.this;
                    task.execute();
                } else {
                    moreAppSwipeLayout.setRefreshing(false);
                }
            }
        });
        tvAppName.setText(apps.get(firstIndex).getAppName());
        tvAppDescription.setText(apps.get(firstIndex).getDescription());
        // The file name comes from the reply's App_Icon value. isInIconDirectory rejects names
        // whose resolved path lies outside the icon directory, for example names containing ../.
        final File file = new File(helper.getIconDirectory(), apps.get(firstIndex).getAppIcon());
        // A stored file is read only while storage permission is held. Without permission the icon
        // still comes from the remote base, and no file is written on this branch.
        if (file.exists() && isInIconDirectory(file)) {
            RequestBuilder<Drawable> iconRequest;
            if (hasStoragePermission)
                iconRequest = Glide.with(MoreAppActivity.this).load(file);
            else
                iconRequest = Glide.with(MoreAppActivity.this).load(Constant.MoreAppIcon() + apps.get(firstIndex).getAppIcon());
            iconRequest.into(ivAppImage);
        } else {
            // With no usable file, the icon is first shown from the remote base. A second, bitmap
            // request to the same address then provides the pixels to write to disk.
            Glide.with(MoreAppActivity.this).load(Constant.MoreAppIcon() + apps.get(firstIndex).getAppIcon()).into(ivAppImage);
            RequestBuilder<Bitmap> requestCreator = Glide.with(MoreAppActivity.this).asBitmap();
            requestCreator.load(Constant.MoreAppIcon() + apps.get(firstIndex).getAppIcon());
            requestCreator.into(new SimpleTarget<Bitmap>() {
                // Caches the downloaded icon on disk
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // The file name is the one taken from apps when the download was requested,
                    // so a list replaced in between does not change it.
                    File outputFile = file;
                    // Nothing is written when the path resolves outside the icon directory.
                    if (!isInIconDirectory(outputFile)) {
                        return;
                    }
                    try {
                        // An existing file is removed and an empty one created before the stream
                        // opens.
                        if (outputFile.exists()) {
                            outputFile.delete();
                        }
                        if (!outputFile.exists()) {
                            outputFile.createNewFile();
                        }
                        FileOutputStream ostream = new FileOutputStream(outputFile);
                        // The bitmap is saved as PNG, and a later bind finds the file through
                        // file.exists. A failure while creating or writing the file is only
                        // printed, and the next bind downloads the icon again.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream);
                        ostream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Binds slot two after slot one through bindOneApp, using the same icon rules: a stored file
     * when permission is held, otherwise the remote base, plus a saved bitmap download when no
     * file exists yet.
     */
    private void bindTwoApp() {
        bindOneApp();
        ImageView ivAppImage = findViewById(R.id.iv_app_image_2);
        TextView tvAppName = findViewById(R.id.tv_app_name_2);
        TextView tvAppDescription = findViewById(R.id.tv_app_description_2);
        tvAppName.setText(apps.get(secondIndex).getAppName());
        tvAppDescription.setText(apps.get(secondIndex).getDescription());
        final File file = new File(helper.getIconDirectory(), apps.get(secondIndex).getAppIcon());
        if (file.exists() && isInIconDirectory(file)) {
            RequestBuilder<Drawable> iconRequest;
            if (hasStoragePermission)
                iconRequest = Glide.with(MoreAppActivity.this).load(file);
            else
                iconRequest = Glide.with(MoreAppActivity.this).load(Constant.MoreAppIcon() + apps.get(secondIndex).getAppIcon());
            iconRequest.into(ivAppImage);
        } else {
            Glide.with(MoreAppActivity.this).load(Constant.MoreAppIcon() + apps.get(secondIndex).getAppIcon()).into(ivAppImage);
            RequestBuilder<Bitmap> requestCreator = Glide.with(MoreAppActivity.this).asBitmap();
            requestCreator.load(Constant.MoreAppIcon() + apps.get(secondIndex).getAppIcon());
            requestCreator.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // Captured when the download is requested, so a list replaced in the meantime
                    // does not change the target name.
                    File outputFile = file;
                    if (!isInIconDirectory(outputFile)) {
                        return;
                    }
                    try {
                        if (outputFile.exists()) {
                            outputFile.delete();
                        }
                        if (!outputFile.exists()) {
                            outputFile.createNewFile();
                        }
                        FileOutputStream ostream = new FileOutputStream(outputFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream);
                        ostream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Binds slot three after slots one and two, with the same icon loading and saving steps as
     * bindOneApp.
     */
    private void bindThreeApp() {
        bindTwoApp();
        ImageView ivAppImage = findViewById(R.id.iv_app_image_3);
        TextView tvAppName = findViewById(R.id.tv_app_name_3);
        TextView tvAppDescription = findViewById(R.id.tv_app_description_3);
        tvAppName.setText(apps.get(thirdIndex).getAppName());
        tvAppDescription.setText(apps.get(thirdIndex).getDescription());
        final File file = new File(helper.getIconDirectory(), apps.get(thirdIndex).getAppIcon());
        if (file.exists() && isInIconDirectory(file)) {
            RequestBuilder<Drawable> iconRequest;
            if (hasStoragePermission)
                iconRequest = Glide.with(MoreAppActivity.this).load(file);
            else
                iconRequest = Glide.with(MoreAppActivity.this).load(Constant.MoreAppIcon() + apps.get(thirdIndex).getAppIcon());
            iconRequest.into(ivAppImage);
        } else {
            Glide.with(MoreAppActivity.this).load(Constant.MoreAppIcon() + apps.get(thirdIndex).getAppIcon()).into(ivAppImage);
            RequestBuilder<Bitmap> requestCreator = Glide.with(MoreAppActivity.this).asBitmap();
            requestCreator.load(Constant.MoreAppIcon() + apps.get(thirdIndex).getAppIcon());
            requestCreator.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    File outputFile = file;
                    if (!isInIconDirectory(outputFile)) {
                        return;
                    }
                    try {
                        if (outputFile.exists()) {
                            outputFile.delete();
                        }
                        if (!outputFile.exists()) {
                            outputFile.createNewFile();
                        }
                        FileOutputStream ostream = new FileOutputStream(outputFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream);
                        ostream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Binds slot four after slots one to three; requires at least four entries in apps.
     */
    private void bindFourApp() {
        bindThreeApp();
        ImageView ivAppImage = findViewById(R.id.iv_app_image_4);
        TextView tvAppName = findViewById(R.id.tv_app_name_4);
        TextView tvAppDescription = findViewById(R.id.tv_app_description_4);
        tvAppName.setText(apps.get(fourthIndex).getAppName());
        tvAppDescription.setText(apps.get(fourthIndex).getDescription());
        final File file = new File(helper.getIconDirectory(), apps.get(fourthIndex).getAppIcon());
        if (file.exists() && isInIconDirectory(file)) {
            RequestBuilder<Drawable> iconRequest;
            if (hasStoragePermission)
                iconRequest = Glide.with(MoreAppActivity.this).load(file);
            else
                iconRequest = Glide.with(MoreAppActivity.this).load(Constant.MoreAppIcon() + apps.get(fourthIndex).getAppIcon());
            iconRequest.into(ivAppImage);
        } else {
            Glide.with(MoreAppActivity.this).load(Constant.MoreAppIcon() + apps.get(fourthIndex).getAppIcon()).into(ivAppImage);
            RequestBuilder<Bitmap> requestCreator = Glide.with(MoreAppActivity.this).asBitmap();
            requestCreator.load(Constant.MoreAppIcon() + apps.get(fourthIndex).getAppIcon());
            requestCreator.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    File outputFile = file;
                    if (!isInIconDirectory(outputFile)) {
                        return;
                    }
                    try {
                        if (outputFile.exists()) {
                            outputFile.delete();
                        }
                        if (!outputFile.exists()) {
                            outputFile.createNewFile();
                        }
                        FileOutputStream ostream = new FileOutputStream(outputFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream);
                        ostream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Binds slot five after slots one to four; showApps calls it only when apps holds exactly five
     * entries.
     */
    private void bindFiveApp() {
        bindFourApp();
        ImageView ivAppImage = findViewById(R.id.iv_app_image_5);
        TextView tvAppName = findViewById(R.id.tv_app_name_5);
        TextView tvAppDescription = findViewById(R.id.tv_app_description_5);
        tvAppName.setText(apps.get(fifthIndex).getAppName());
        tvAppDescription.setText(apps.get(fifthIndex).getDescription());
        final File file = new File(helper.getIconDirectory(), apps.get(fifthIndex).getAppIcon());
        if (file.exists() && isInIconDirectory(file)) {
            RequestBuilder<Drawable> iconRequest;
            if (hasStoragePermission)
                iconRequest = Glide.with(MoreAppActivity.this).load(file);
            else
                iconRequest = Glide.with(MoreAppActivity.this).load(Constant.MoreAppIcon() + apps.get(fifthIndex).getAppIcon());
            iconRequest.into(ivAppImage);
        } else {
            Glide.with(MoreAppActivity.this).load(Constant.MoreAppIcon() + apps.get(fifthIndex).getAppIcon()).into(ivAppImage);
            RequestBuilder<Bitmap> requestCreator = Glide.with(MoreAppActivity.this).asBitmap();
            requestCreator.load(Constant.MoreAppIcon() + apps.get(fifthIndex).getAppIcon());
            requestCreator.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    File outputFile = file;
                    if (!isInIconDirectory(outputFile)) {
                        return;
                    }
                    try {
                        if (outputFile.exists()) {
                            outputFile.delete();
                        }
                        if (!outputFile.exists()) {
                            outputFile.createNewFile();
                        }
                        FileOutputStream ostream = new FileOutputStream(outputFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream);
                        ostream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Requests the page starting at count with result type 2. It sets loading first, so further
     * scroll events start no second request until onResult or onError clears the flag. Without a
     * network nothing happens and loading stays false, so the next scroll tries again.
     */
    private void loadMoreApps() {
        if (helper.isNetworkAvailable()) {
            if (helper.isVpnActive()) {
                helper.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                return;
            }
            progressDialog.show();
            loading = true;
            MoreAppTask task = new MoreAppTask(myApplication.getIpAddress2(), getPackageName(), String.valueOf(Constant.searchOffsetText), String.valueOf(count), 2);
            task.listener = this;
            task.execute();
        }
    }

    /**
     * Swaps the view inflated from viewStub for a new layout at the same index in the same parent,
     * keeping its layout params. This lets the card count change after the stub has already been
     * used. Requires moreAppView to still be attached.
     */
    private void replaceMoreAppLayout(int layoutRes) {
        ViewGroup parent = (ViewGroup) moreAppView.getParent();
        int index = parent.indexOfChild(moreAppView);
        ViewGroup.LayoutParams params = moreAppView.getLayoutParams();
        parent.removeViewAt(index);
        moreAppView = getLayoutInflater().inflate(layoutRes, parent, false);
        // The stub's inflated id is copied so the replacement has the same id as the first
        // inflated view.
        if (viewStub.getInflatedId() != View.NO_ID) {
            moreAppView.setId(viewStub.getInflatedId());
        }
        parent.addView(moreAppView, index, params);
    }

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links, against the icon
     * directory with a trailing separator added. The separator keeps a sibling such as
     * icons2/a.png from matching a base of icons. An IOException counts as outside.
     */
    private boolean isInIconDirectory(File file) {
        try {
            String base = new File(helper.getIconDirectory(), "").getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Maps the keys of one reply object onto a MoreApp. The opt methods give 0 or an empty string
     * for a missing key instead of throwing, so incomplete objects still yield an app.
     */
    private MoreApp parseApp(JSONObject jsonObject) {
        MoreApp app = new MoreApp();
        app.id = jsonObject.optInt("Assignapp_ID");
        app.assignPackage = jsonObject.optString("Assignapp_Package");
        app.appName = jsonObject.optString("App_Name");
        app.appPackage = jsonObject.optString("App_Package");
        app.appLink = jsonObject.optString("App_Link");
        app.appIcon = jsonObject.optString("App_Icon");
        app.priorityId = jsonObject.optString("PriorityID");
        app.description = jsonObject.optString("Description");
        app.entryDate = jsonObject.optString("EntryDate");
        return app;
    }

    /**
     * Click handler for the five cards of the fixed layouts. It builds an ACTION_VIEW address from
     * the rate_us_link string followed by the package of the app in that card's slot, so card N
     * opens entry N − 1. Other view ids return without doing anything. An index beyond the list,
     * or no activity to handle the intent, is caught and printed.
     */
    public void OnCardClick(View view) {
        try {
            Intent intent;
            switch (view.getId()) {
                case R.id.card_1:
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.rate_us_link) + apps.get(0).getAppPackage()));
                    break;

                case R.id.card_2:
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.rate_us_link) + apps.get(1).getAppPackage()));
                    break;

                case R.id.card_3:
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.rate_us_link) + apps.get(2).getAppPackage()));
                    break;

                case R.id.card_4:
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.rate_us_link) + apps.get(3).getAppPackage()));
                    break;

                case R.id.card_5:
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.rate_us_link) + apps.get(4).getAppPackage()));
                    break;

                default:
                    return;

            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Four columns in portrait and six in landscape. Any other orientation value returns whatever
     * spanCount already held.
     */
    private int getSpanCount() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            spanCount = 4;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 6;
        }
        return spanCount;
    }

    /**
     * Both retry buttons run the full loadApps path again, so stored rows are shown before the
     * network is tried.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_no})
    public void SetRetry() {
        loadApps();
    }

    /**
     * Both back icons act like the system back key.
     */
    @OnClick({R.id.iv_back, R.id.iv_back_1})
    public void setHomeBack() {
        onBackPressed();
    }

    /**
     * The progress dialog is dismissed before the activity is destroyed, so no dialog stays
     * attached to a window that is going away.
     */
    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }
}
