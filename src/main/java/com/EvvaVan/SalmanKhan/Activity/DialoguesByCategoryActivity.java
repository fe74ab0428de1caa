/*
 * Shows a searchable grid of categories and, once one is picked, a paged list of dialogues in that
 * category. On first run or on pull-to-refresh, categories come from the server through
 * RequestTask. They are stored in the database as recent searches of type "Category", then read
 * back by showCategories. Picking a category resets offset and calls loadDialogues, which starts a
 * DialoguesTask or, when offline, reads cached dialogues. Scrolling to the end calls
 * loadMoreDialogues with the current offset, and replies come back through the listener methods at
 * the bottom. The shared offset and loading fields tie these paths together.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.model.Dialogue;
import app.model.Label;
import app.model.Selection;
import app.db.DatabaseHelper;
import app.network.DialoguesTask;
import app.network.RequestTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.CategoryAdapter;
import com.EvvaVan.SalmanKhan.Adapter.DialogueAdapter;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens to two task kinds: DialoguesTask replies arrive in onDialogueResult and onDialogueError,
 * and RequestTask replies in onSuccess and onFailure.
 */
public class DialoguesByCategoryActivity extends BaseActivity implements DialoguesTask.DialoguesListener,RequestTask.ResultCallback {
    MyApplication app;
    Context activityContext;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    AppUtility connectivity;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    DatabaseHelper database;
    @BindView(R.id.lv_dialogues)
    ListView lv_dialogues;
    @BindView(R.id.gv_category_list)
    GridView gv_category_list;
    ArrayList<Label> categories;
    ArrayList<Dialogue> dialogues;
    LayoutInflater inflater;
    @BindView(R.id.ll_dialog_list)
    LinearLayout ll_dialog_list;
    ProgressDialog progressDialog;
    DialogueAdapter dialogueAdapter;
    JSONArray jsonArray;
    JSONObject jsonObject;
    View footerView;
    /**
     * Count of dialogues received so far for the current category, sent as the paging offset. It
     * is reset to 0 when a category is tapped, raised by one per parsed row, and set to the cached
     * count when offline. So if a page size of 20 is used, the second page asks from offset 20.
     */
    int offset = 0;
    /**
     * True while a dialogue request is pending, or after a "No Record Found" reply. The scroll
     * listener starts a new page only while this is false, so leaving it true after an empty page
     * stops further paging for that list.
     */
    boolean loading = false;
    /**
     * Category now shown. The retry button, loadMoreDialogues and the offline cache lookup reuse
     * it, and it forms part of the list header text.
     */
    String categoryName = "";
    @BindView(R.id.tv_header_name)
    TextView tv_header;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    boolean categoryChosen;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Taken from the category adapter only when showCategories finds stored categories; the search
     * box watcher is registered in the same branch and uses it.
     */
    Filter searchFilter;
    CategoryAdapter categoryAdapter;
    @BindView(R.id.ll_hint_list)
    LinearLayout ll_hint_list;
    @BindView(R.id.ll_no_data_name)
    LinearLayout ll_no_data_name;
    @BindView(R.id.ll_no_internet_name)
    LinearLayout ll_no_internet_name;
    @BindView(R.id.ll_no_record_name)
    LinearLayout ll_no_record_name;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    private AdView adView;

    /**
     * Runs after ButterKnife.bind, because it touches the bound views. It starts in search mode,
     * with the category area shown and the dialogue screen hidden.
     */
    private void initViews() {
        app = (MyApplication) getApplication();
        activityContext = this;
        database = new DatabaseHelper(DialoguesByCategoryActivity.this);
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.setHint(getResources().getString(R.string.category_hint));
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        connectivity = new AppUtility(activityContext);
        lv_dialogues.setDivider(null);
        progressDialog = new ProgressDialog(this,
                R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);

        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.listview_loading_layout, null);

        // The footer is added only if none exists yet, so the loading row under the list is
        // attached once. Later code only toggles its visibility.
        if (lv_dialogues.getFooterViewsCount() <= 0) {
            lv_dialogues.addFooterView(footerView);
        }

        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        // Pull-to-refresh fetches the category list again. The spinner is stopped here on each
        // early exit; otherwise onSuccess or onFailure stops it when the request ends.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (connectivity.isNetworkConnected()) {
                    if(connectivity.isVpnActive())
                    {
                        connectivity.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                        swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    String API_ENDPOINT = Constant.GetAppPackage(activityContext);
                    RequestTask mTask = new RequestTask(API_ENDPOINT,app.getIpAddress2());
                    mTask.callback = DialoguesByCategoryActivity.this;
                    mTask.execute();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * Goes to the server only while the stored-categories flag is unset and the device is online;
     * otherwise it shows what the database holds. onSuccess sets that flag and then calls this
     * method again, so the second pass falls through to showCategories.
     */
    private void loadCategories() {
        progressDialog.show();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet_name.setVisibility(View.GONE);
        if (!AppPreferences.isCategoryHintNameStore(this) && connectivity.isNetworkConnected()) {
            if(connectivity.isVpnActive())
            {
                connectivity.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                progressDialog.dismiss();
                return;
            }
            String API_ENDPOINT = Constant.GetAppPackage(activityContext);
            RequestTask mTask = new RequestTask(API_ENDPOINT,app.getIpAddress2());
            mTask.callback = DialoguesByCategoryActivity.this;
            mTask.execute();
        } else {
            showCategories();
        }
    }

    /**
     * Retry on the category-level no-internet view runs the whole category load again, including
     * the server check.
     */
    @OnClick({R.id.ll_no_internet_name, R.id.iv_no_internet_name})
    public void SetRetryName() {
        loadCategories();
    }

    /**
     * Retry on the dialogue-level no-internet view reloads the current category, starting from
     * whatever offset is held now.
     */
    @OnClick({R.id.iv_no_internet, R.id.ll_no_internet})
    public void SetRetry() {
        loadDialogues(categoryName);
    }

    @OnClick(R.id.iv_search_cancel)
    public void iv_search_cancel() {
        et_search.setText("");
    }

    /**
     * Asks for the next page from the current offset with LOAD_MORE_DATA_METHOD, so the reply
     * takes the append branch of onDialogueResult. The footer row stays visible until that reply
     * or an error hides it.
     */
    private void loadMoreDialogues() {
        if (connectivity.isNetworkConnected()) {
            if(connectivity.isVpnActive())
            {
                connectivity.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                return;
            }
            loading = true;
            footerView.setVisibility(View.VISIBLE);
            DialoguesTask dialogueTask = new DialoguesTask(Constant.GetAppPackage(activityContext),app.getIpAddress2(),categoryName,Integer.toString(Constant.defaultLimit),Integer.toString(offset), Constant.LOAD_MORE_DATA_METHOD);
            dialogueTask.listener = this;
            dialogueTask.execute();
        } else {
            footerView.setVisibility(View.GONE);
            connectivity.showSnackbar(linearlayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Builds one Dialogue from a server row. optInt and optString return 0 or an empty string for
     * a missing key instead of throwing, so a partial row still yields an object. Most text fields
     * pass through Html.fromHtml, which turns entities such as &amp; into plain characters.
     */
    private Dialogue parseDialogue(JSONObject jsonObject) {
        Dialogue newDialogue = new Dialogue();
        newDialogue.dialogueId = jsonObject.optInt("Dia_Id");
        newDialogue.movieId = jsonObject.optInt("MovieId");
        newDialogue.movieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
        newDialogue.movieType = jsonObject.optString("MovieType");
        newDialogue.hindiDialogue = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
        newDialogue.englishDialogue = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
        newDialogue.star = Html.fromHtml(jsonObject.optString("Star")).toString();
        newDialogue.category = Html.fromHtml(jsonObject.optString("Category")).toString();
        newDialogue.updateDialoguesDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();
        newDialogue.releaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
        newDialogue.releaseDate = jsonObject.optString("Release_Date");
        return newDialogue;
    }

    /**
     * Reads categories from the database rather than from the last response, so the grid shows
     * what onSuccess stored. When there are rows, it wires up the grid adapter, tap handling and
     * search. When there are none and the device is offline, it shows the category no-internet
     * view.
     */
    private void showCategories() {
        progressDialog.dismiss();
        categories = database.getRecentCategories();
        if (categories.size() > 0) {
            categoryAdapter = new CategoryAdapter(this, categories);
            gv_category_list.setAdapter(categoryAdapter);
            searchFilter = categoryAdapter.createFilter();

            gv_category_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap switches to the dialogue screen, sets the header, clears the search
                    // text and hides the keyboard before the first page is requested.
                    categoryChosen = false;
                    ll_main.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);
                    tv_header.setText(categoryAdapter.categories.get(position).getText() + " " + getResources().getString(R.string.s_dialogues));
                    et_search.setText("");
                    hideKeyboard();
                    categoryName = categoryAdapter.categories.get(position).getText();
                    // A newly chosen category always starts paging from zero, before loadDialogues
                    // builds its first request with this offset.
                    offset = 0;
                    progressDialog.show();
                    loadDialogues(categoryName);
                    showDialogueList();
                }
            });

            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The adapter filter gets a lower-cased, trimmed query, while the grid's own
                    // filter text keeps the raw input. For example, "  Love " reaches the filter
                    // as "love".
                    String search_text = s.toString();
                    search_text = search_text.toLowerCase().trim();
                    searchFilter.filter(search_text);
                    gv_category_list.setFilterText(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        } else {
            if (!connectivity.isNetworkConnected()) {
                if(connectivity.isVpnActive())
                {
                    connectivity.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                    return;
                }
                ll_no_internet_name.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The order matters here. Views are bound first, then initViews, which uses them.
     * loadCategories comes last, because it needs the progress dialog and connectivity helper that
     * initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues_by_category);
        ButterKnife.bind(this);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest  = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        initViews();
        loadCategories();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the progress dialog from outliving the activity's window when the
        // activity closes during a request.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void setIvBack(){
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintList();
    }

    @OnClick({R.id.iv_search_back,R.id.ll_no_record,R.id.iv_no_record})
    public void setIvSearchBack(){
        onBackPressed();
    }

    /**
     * Back first leaves the dialogue screen for the category search screen. It closes the activity
     * only when that search screen is already shown.
     */
    @Override
    public void onBackPressed() {
        if(ll_main.getVisibility() == View.GONE) {
            super.onBackPressed();
        }else{
            ll_main.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            showHintList();
        }
    }

    InputMethodManager inputMethodManager;
    View focusedView;

    /**
     * Does nothing when no view has focus, because the window token passed to the input manager
     * comes from the focused view.
     */
    public void hideKeyboard() {
        focusedView = this.getCurrentFocus();
        if(focusedView!=null){
            inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Forces the keyboard open, for example after setSearchLayout focuses the search box. It runs
     * only when some view holds focus.
     */
    public void showKeyboard() {
        focusedView = this.getCurrentFocus();
        if(focusedView!=null){
            inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @OnClick(R.id.ll_search)
    public void setSearchLayout(){
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintList();
        et_search.requestFocus();
        showKeyboard();
    }

    /**
     * The hint grid and the dialogue list are swapped together, here and in showHintList, so one
     * hides as the other shows.
     */
    public void showDialogueList(){
        ll_hint_list.setVisibility(View.GONE);
        ll_dialog_list.setVisibility(View.VISIBLE);
    }

    public void showHintList(){
        ll_hint_list.setVisibility(View.VISIBLE);
        ll_dialog_list.setVisibility(View.GONE);
    }

    /**
     * Clears the three error views, then either requests the first page with
     * LOAD_FROM_SERVER_METHOD or, when offline, shows the cached rows. The adapter is removed in
     * both branches, so rows from the previous category are not shown while waiting.
     */
    public void loadDialogues(String category) {
        lv_dialogues.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        if (connectivity.isNetworkConnected()) {
            if(connectivity.isVpnActive())
            {
                connectivity.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                progressDialog.dismiss();
                return;
            }
            loading = true;
            progressDialog.show();
            footerView.setVisibility(View.GONE);
            DialoguesTask dialogueTask = new DialoguesTask(Constant.GetAppPackage(activityContext),
                    app.getIpAddress2(),category, Integer.toString(Constant.defaultLimit),Integer.toString(offset), Constant.LOAD_FROM_SERVER_METHOD);
            dialogueTask.listener = this;
            dialogueTask.execute();
            lv_dialogues.setAdapter(null);
        } else {
            progressDialog.dismiss();
            lv_dialogues.setAdapter(null);
            try {
                // Offline: fall back to the dialogues cached in the database
                dialogues = database.findDialoguesByCategory(categoryName);
                if (dialogues.size() > 0) {
                    // Setting offset to the cached count makes a later online load-more ask for
                    // the rows after them. For example, 15 cached rows give offset 15.
                    offset = dialogues.size();
                    showDialogues();
                } else {
                    lv_dialogues.setVisibility(View.GONE);
                    ll_no_internet.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                connectivity.showSnackbar(linearlayout, getResources().getString(R.string.no_internet));
            }
        }
    }

    /**
     * Builds a fresh adapter over the current dialogues list and attaches the end-of-list
     * listener. Load-more replies add to this same list and redraw through this adapter.
     */
    public void showDialogues() {
        showDialogueList();
        dialogueAdapter = new DialogueAdapter(this, dialogues,categoryName + " " + getResources().getString(R.string.s_dialogues));
        lv_dialogues.setAdapter(null);
        lv_dialogues.setAdapter(dialogueAdapter);
        lv_dialogues.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // The footer counts in totalItemCount. For example, 20 rows plus the footer make 21
            // items, and showing items 14 to 20 gives 14 + 7 = 21, which triggers a page. Only
            // when loading is false.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reached the end of the list: fetch the next page
                if (firstVisibleItem + visibleItemCount == totalItemCount && !loading) {
                    loadMoreDialogues();
                }

            }
        });
    }

    /**
     * Both dialogue request kinds end here, and status selects the branch. Each branch parses a
     * JSON array, stores each row through insertDialogue and advances offset by one per row.
     */
    @Override
    public void onDialogueResult(String responseString, int status,Selection selection) {
        progressDialog.dismiss();
        lv_dialogues.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);

        switch (status) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                // A "No Record Found" first page shows the no-record view and leaves loading true,
                // so scrolling cannot ask for more.
                if (responseString.contains("No Record Found")) {
                    lv_dialogues.setVisibility(View.GONE);
                    ll_no_record.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.GONE);
                    loading = true;
                    lv_dialogues.setAdapter(null);
                } else {
                    try {
                        jsonArray = new JSONArray(responseString);
                        // The first page replaces the list entirely; showDialogues then builds a
                        // new adapter over it.
                        dialogues = new ArrayList<>();
                        dialogues.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Dialogue newDialogue = parseDialogue(jsonObject);
                                dialogues.add(newDialogue);
                                database.insertDialogue(newDialogue.dialogueId, newDialogue.movieId, newDialogue.movieName, newDialogue.hindiDialogue, newDialogue.getEnglishDialogue(), newDialogue.star, newDialogue.category, newDialogue.updateDialoguesDate, newDialogue.releaseDate);
                                // After a full first page of, for example, 20 rows, offset is 20,
                                // which the next load-more sends.
                                offset++;
                            }
                        }
                        loading = false;
                        showDialogues();
                    } catch (Exception e) {
                        e.printStackTrace();
                        lv_dialogues.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                        connectivity.reportError(app.getIpAddress2(), e.toString(), "OnResult -> Constant.LOAD_FROM_SERVER_METHOD", selection);
                    }
                }
                break;

            case Constant.LOAD_MORE_DATA_METHOD:
                // An empty later page ends paging for this category: the footer hides and loading
                // stays true.
                if (responseString.contains("No Record Found")) {
                    footerView.setVisibility(View.GONE);
                    loading = true;
                } else {
                    try {
                        jsonArray = new JSONArray(responseString);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Dialogue newDialogue = parseDialogue(jsonObject);
                                dialogues.add(newDialogue);
                                database.insertDialogue(newDialogue.dialogueId, newDialogue.movieId, newDialogue.movieName, newDialogue.hindiDialogue, newDialogue.getEnglishDialogue(), newDialogue.star, newDialogue.category, newDialogue.updateDialoguesDate, newDialogue.releaseDate);
                                offset++;
                            }
                        }
                        // The first visible row and its pixel offset are saved before the adapter
                        // is set again, then restored. This keeps the list where the user was
                        // instead of jumping to the top. For example, row 12 at -30 px goes back
                        // to row 12 at -30 px.
                        int currentPosition = lv_dialogues.getFirstVisiblePosition();
                        View v = lv_dialogues.getChildAt(0);
                        int scrollTop = (v == null) ? 0 : v.getTop();
                        lv_dialogues.setAdapter(dialogueAdapter);
                        dialogueAdapter.notifyDataSetChanged();
                        lv_dialogues.setSelectionFromTop(currentPosition, scrollTop);
                        loading = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        connectivity.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
                        connectivity.reportError(app.getIpAddress2(), e.toString(), "OnResult -> Constant.LOAD_MORE_DATA_METHOD", selection);
                    }
                }
                break;
        }
    }

    /**
     * Resets loading so scrolling can try again. Only a failed first page swaps the list for the
     * no-data view; a failed load-more keeps the rows already shown.
     */
    @Override
    public void onDialogueError(String string, int errNo, Selection selection) {
        progressDialog.dismiss();
        loading = false;
        footerView.setVisibility(View.GONE);
        connectivity.reportError(app.getIpAddress2(), string, "OnErrorOccure", selection);
        if(errNo == Constant.LOAD_FROM_SERVER_METHOD) {
            lv_dialogues.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the category list reply. RequestTask has already stripped the JSON string quotes, so
     * the no-record text is matched without them.
     */
    @Override
    public void onSuccess(String response, int httpCode,Selection selection){
        swipeRefreshLayout.setVisibility(View.VISIBLE);

        ll_no_internet_name.setVisibility(View.GONE);
        ll_no_record_name.setVisibility(View.GONE);
        ll_no_data_name.setVisibility(View.GONE);

        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);

        if (response.contains("No Record Found")) {
            swipeRefreshLayout.setVisibility(View.GONE);
            ll_no_record_name.setVisibility(View.VISIBLE);
        } else {
            categories = new ArrayList<>();
            categories.clear();
            try {
                jsonArray = new JSONArray(response);
                // The flag is set and the old category rows are deleted before the loop, so the
                // stored set is rebuilt from this reply alone.
                AppPreferences.setCategoryHintNameStore(DialoguesByCategoryActivity.this, true);
                database.deleteRecentSearchByType("Category");
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        Label label = new Label();
                        label.text = Html.fromHtml(jsonObject.optString("CategoryName")).toString();
                        jsonObject.optString("Category");
                        categories.add(label);
                        database.insertRecentSearch(label.text, "Category");
                    }
                }
                // With the flag now set, this call skips the network and lands in showCategories,
                // which shows the rows just stored.
                loadCategories();
            } catch (Exception e) {
                e.printStackTrace();
                connectivity.reportError(app.getIpAddress2(), e.toString(), "OnResultOk", selection);
                ll_no_data_name.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A failed category request stops the refresh spinner, hides the grid area and shows the
     * category no-data view.
     */
    @Override
    public void onFailure(String string, int errNo, Selection selection) {
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        connectivity.reportError(app.getIpAddress2(), string, "OnError", selection);
        ll_no_data_name.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }
}
