/*
 * Shows a searchable list of actor names and, after a name is tapped, a paged list of that actor's
 * dialogues. Names are downloaded page by page through GetRequestTask. Each page handled in
 * onSuccess2 is written to DatabaseHelper under the type "ActorByDialogues", shown again from the
 * database, and, while online, followed by a request for the next page. The chain ends when the
 * server answers "No Record Found", which sets a preference flag so loadActors shows stored names
 * instead of downloading, until checkCacheAndLoad clears the flag after Constant.searchLimit days.
 * Dialogues come from DialogueFetchTask into onSuccess and are stored too; more are requested when
 * the list is scrolled to its end, with dialogueCount as the offset and isLoading guarding against
 * overlapping requests. The screen switches between ll_search (names) and ll_main (dialogues), and
 * without a network dialogues are read from the database.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.db.DatabaseHelper;
import app.model.ActorCounts;
import app.model.Dialogue;
import app.model.Selection;
import app.network.DialogueFetchTask;
import app.network.GetRequestTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.DialogueAdapter;
import com.EvvaVan.SalmanKhan.Adapter.HintAdapter;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.CustomClass.PinHeader.PinnedHeaderListView;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements both task callback interfaces; the name handlers (onSuccess2, onFailure) and the
 * dialogue handlers (onSuccess, onError) share fields such as dialogueArray, the progress dialog
 * and the status panels.
 */
public class DialoguesByActorActivity extends BaseActivity implements GetRequestTask.GetResultCallback, DialogueFetchTask.ResultCallback {

    private AdView adView;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.tv_header_name)
    TextView tv_header;
    boolean isSearchMode;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;
    @BindView(R.id.ll_hint_list)
    LinearLayout ll_hint_list;
    @BindView(R.id.ll_dialog_list)
    LinearLayout ll_dialog_list;
    @BindView(R.id.ll_no_record_name)
    LinearLayout ll_no_record_name;
    @BindView(R.id.ll_no_internet_name)
    LinearLayout ll_no_internet_name;
    @BindView(R.id.ll_no_data_name)
    LinearLayout ll_no_data_name;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Names read back from the database by showActorList; reloaded on every rebuild of the list.
     */
    ArrayList<ActorCounts> actors;
    @BindView(R.id.lv_song)
    ListView lv_dialogues;
    @BindView(R.id.pin_listview)
    PinnedHeaderListView pinnedHeaderListView;
    LayoutInflater layoutInflater;
    @BindView(R.id.et_search)
    EditText et_search;
    private TextWatcher searchWatcher;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    View footerView;
    View currentFocus;
    InputMethodManager inputMethodManager;
    DatabaseHelper database;
    Context context;
    MyApplication app;
    Calendar calendar;
    DateFormat dateFormat;
    String currentDate;
    JSONObject lastJsonObject;
    @BindView(R.id.swipe_refresh_hint)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Offset sent to the dialogue service: reset to 0 when a new actor is chosen and raised by one
     * for each dialogue parsed, so after a first page of 20 rows the next request starts at 20.
     */
    int dialogueCount = 0;
    ArrayList<Dialogue> dialogues;
    /**
     * True while a dialogue request is in flight, and also left true after "No Record Found",
     * which keeps the scroll listener from asking for more until a new actor is loaded.
     */
    boolean isLoading = false;
    ProgressDialog progressDialog;
    HintAdapter actorAdapter;
    DialogueAdapter dialogueAdapter;
    LayoutInflater inflater;
    AppUtility networkHelper;
    /**
     * Actor whose dialogues are shown; used for the service query, the offline lookup by star, the
     * retry buttons and the list title.
     */
    String currentActorName = "";
    /**
     * Scratch array reused by every parsing branch in both success callbacks.
     */
    JSONArray dialogueArray;
    /**
     * Offset sent to the names service; reset to 0 only before a fresh first-page request and
     * raised by one for each name stored, so each next-page request starts after the names already
     * saved.
     */
    int actorCount = 0;

    /**
     * Maps one name record from the server to an ActorCounts row. optInt and optString give 0 and
     * an empty string for missing keys, so an incomplete record is still stored rather than
     * rejected. The type "ActorByDialogues" must match the type passed to findAllNamesByType and
     * deleteAllNamesByType, or these rows would never be shown or cleared.
     */
    private ActorCounts parseActor(JSONObject jsonObject) {
        ActorCounts actorCounts = new ActorCounts();
        actorCounts.id = jsonObject.optInt("Dialogues_ID");
        actorCounts.name = Html.fromHtml(jsonObject.optString("Name")).toString();
        actorCounts.dialoguesCount = jsonObject.optInt("DialougesCount");
        // Fixed values for fields this list does not use: songCount -1 and the literal text "null"
        // for first and last movie.
        actorCounts.songCount = -1;
        actorCounts.movieCount = jsonObject.optInt("MovieCount");
        actorCounts.firstMovie = "null";
        actorCounts.lastMovie = "null";
        actorCounts.entryDate = jsonObject.optString("Entry_Date");
        actorCounts.modifiedDate = jsonObject.optString("Modified_Date");
        actorCounts.type = "ActorByDialogues";

        return actorCounts;
    }

    /**
     * Maps one dialogue record to a Dialogue; most text fields go through Html.fromHtml so HTML
     * entities are turned into plain characters before display and storage, and missing keys
     * become 0 or an empty string.
     */
    static Dialogue parseDialogue(JSONObject jsonObject) {
        Dialogue dialogue = new Dialogue();
        dialogue.dialogueId = jsonObject.optInt("Dia_Id");
        dialogue.movieId = jsonObject.optInt("MovieId");
        dialogue.movieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
        dialogue.movieType = jsonObject.optString("MovieType");
        dialogue.hindiDialogue = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
        dialogue.englishDialogue = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
        dialogue.star = Html.fromHtml(jsonObject.optString("Star")).toString();
        dialogue.category = Html.fromHtml(jsonObject.optString("Category")).toString();
        dialogue.releaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
        dialogue.updateDialoguesDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();
        dialogue.releaseDate = jsonObject.optString("Release_Date");

        return dialogue;
    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound views, and before
     * checkCacheAndLoad, which relies on dateFormat, currentDate and networkHelper set here. The
     * screen starts on the names panel with the dialogue panel hidden.
     */
    private void initViews() {
        app = (MyApplication) getApplication();
        context = DialoguesByActorActivity.this;
        database = new DatabaseHelper(DialoguesByActorActivity.this);

        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.setHint(getResources().getString(R.string.actor_hint));
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        networkHelper = new AppUtility(DialoguesByActorActivity.this);

        calendar = Calendar.getInstance();
        // The same pattern parses the stored service-call date in checkCacheAndLoad, so writing
        // and reading the date depend on this one format.
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        // Captured once per creation; it is both saved as the last service-call date and compared
        // against the saved one.
        currentDate = dateFormat.format(calendar.getTime());

        lv_dialogues.setDivider(null);

        progressDialog = new ProgressDialog(DialoguesByActorActivity.this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.listview_loading_layout, null);

        // ListView counts its footers, so this check keeps the loading footer from being added a
        // second time.
        if (lv_dialogues.getFooterViewsCount() <= 0) {
            lv_dialogues.addFooterView(footerView);
        }

        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);

        // Pull-to-refresh downloads names again from offset 0, even when the stored-names flag is
        // set; onSuccess2 then deletes the stored names before saving the new first page. Each
        // early exit stops the spinner itself, since no callback will arrive to do it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (networkHelper.isNetworkConnected()) {
                    if (networkHelper.isVpnActive()) {
                        networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        actorCount = 0;
                        GetRequestTask getRequestTask = new GetRequestTask(Constant.GetAllActorNameByDialoge(),
                                Constant.buildMovieParams(Constant.GetAppPackage(context), app.getIpAddress2(),
                                        Constant.songLimitText, String.valueOf(actorCount)), Constant.LOAD_FROM_SERVER_METHOD);
                        getRequestTask.callback = DialoguesByActorActivity.this;
                        getRequestTask.execute();
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Fetches the first names page only when the stored-names flag is false and the device is
     * online; otherwise it falls back to the database through showActorList. On a VPN it only
     * shows a snackbar and does not fill the list.
     */
    private void loadActors() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet_name.setVisibility(View.GONE);
        ll_no_record_name.setVisibility(View.GONE);
        ll_no_data_name.setVisibility(View.GONE);

        if (!AppPreferences.isActorByDialogues(DialoguesByActorActivity.this) && networkHelper.isNetworkConnected()) {
            if (networkHelper.isVpnActive()) {
                networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
            } else {
                progressDialog.show();
                actorCount = 0;
                GetRequestTask getRequestTask = new GetRequestTask(Constant.GetAllActorNameByDialoge(),
                        Constant.buildMovieParams(Constant.GetAppPackage(context), app.getIpAddress2(),
                                Constant.songLimitText, String.valueOf(actorCount)), Constant.LOAD_FROM_SERVER_METHOD);
                getRequestTask.callback = DialoguesByActorActivity.this;
                getRequestTask.execute();

                // Recorded when the request is sent, not when it succeeds; this restarts the
                // searchLimit-day window checked by checkCacheAndLoad.
                AppPreferences.setActorDialogueServiceCallDate(DialoguesByActorActivity.this, currentDate);
            }
        } else {
            showActorList();
        }
    }

    /**
     * Rebuilds the adapter, pinned header and listeners from the database every time it runs,
     * including after each page of names. It also replaces the TextWatcher each time. If no names
     * are stored, it fetches from the server, or shows the no-internet panel when offline.
     */
    private void showActorList() {
        // An empty result takes the download branch below instead of building the list.
        actors = database.findAllNamesByType("ActorByDialogues");

        if (actors.size() > 0) {
            layoutInflater = LayoutInflater.from(DialoguesByActorActivity.this);
            actorAdapter = new HintAdapter(DialoguesByActorActivity.this, actors, layoutInflater, 3);

            // Mode 0 selects the day colours; any other mode uses the night colours for both text
            // and background.
            int textColor = AppPreferences.getCurrentMode(DialoguesByActorActivity.this) == 0 ?
                    getResources().getColor(R.color.text_color_black) : getResources().getColor(R.color.night_white);
            actorAdapter.setTextColor(textColor);
            int backgroundColor = AppPreferences.getCurrentMode(DialoguesByActorActivity.this) == 0 ?
                    getResources().getColor(ActorSongSearchActivity.resolveThemeColor(DialoguesByActorActivity.this, android.R.attr.colorBackground)) : getResources().getColor(R.color.night_background);
            actorAdapter.setBackgroundColor(backgroundColor);

            View pinnedHeaderView = layoutInflater.inflate(R.layout.pinned_header_listview_side_header, pinnedHeaderListView, false);

            pinnedHeaderListView.setPinnedHeaderView(pinnedHeaderView);
            pinnedHeaderListView.setAdapter(actorAdapter);
            pinnedHeaderListView.setOnScrollListener(actorAdapter);
            pinnedHeaderListView.setEnableHeaderTransparencyChanges(true);
            pinnedHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Switches to the dialogue panel for the tapped name. Clearing the search text
                    // fires the watcher, which resets the filter for when the user comes back.
                    isSearchMode = false;
                    ll_main.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);
                    tv_header.setText(actorAdapter.getItemAt(position).getName() + getResources().getString(R.string.s_as_dialogues));
                    et_search.setText("");
                    hideKeyboard();
                    currentActorName = actorAdapter.getItemAt(position).getName();
                    // Reset so loadDialogues asks for the first page of the new actor instead of
                    // continuing from the previous actor's count.
                    dialogueCount = 0;
                    progressDialog.show();
                    loadDialogues(currentActorName);
                    showDialogList();
                }
            });

            if (searchWatcher != null) {
                et_search.removeTextChangedListener(searchWatcher);
            }
            et_search.addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // The query is lower-cased and trimmed before filtering, so "  Ali " and "ali"
                    // pass the same text to the adapter.
                    actorAdapter.getFilter().filter(charSequence.toString().toLowerCase().trim());
                    actorAdapter.setFilterEmpty(TextUtils.isEmpty(charSequence));
                    // Fast scroll is offered only on the unfiltered list; any typed character
                    // turns it off.
                    pinnedHeaderListView.setFastScrollEnabled(charSequence.length() == 0);
                    pinnedHeaderListView.setFastScrollAlwaysVisible(charSequence.length() == 0);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        } else {
            // Nothing stored yet: request names online, or show the no-internet panel offline. The
            // offset here is the current actorCount, which this branch does not reset.
            if (networkHelper.isNetworkConnected()) {
                if (networkHelper.isVpnActive()) {
                    networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                } else {
                    progressDialog.show();
                    GetRequestTask getRequestTask = new GetRequestTask(Constant.GetAllActorNameByDialoge(),
                            Constant.buildMovieParams(Constant.GetAppPackage(context), app.getIpAddress2(),
                                    Constant.songLimitText, String.valueOf(actorCount)),
                            Constant.LOAD_FROM_SERVER_METHOD);
                    getRequestTask.callback = DialoguesByActorActivity.this;
                    getRequestTask.execute();
                }
            } else {
                swipeRefreshLayout.setVisibility(View.GONE);
                ll_no_internet_name.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Compares the saved service-call date with now; TimeUnit.toDays truncates, so 36 hours apart
     * counts as 1 day. Once the gap reaches Constant.searchLimit the stored-names flag is cleared,
     * so loadActors downloads again. If either date fails to parse the flag is left as it is, and
     * loadActors runs in every case.
     */
    private void checkCacheAndLoad() {
        try {
            Date currentDateX = dateFormat.parse(currentDate);
            Date cacheDate = dateFormat.parse(AppPreferences.
                    getActorDialogueServiceCallDate(DialoguesByActorActivity.this));
            long timeDiff = currentDateX.getTime() - cacheDate.getTime();
            long differentDays = TimeUnit.MILLISECONDS.toDays(timeDiff);

            if (differentDays >= Constant.searchLimit) {
                AppPreferences.setActorByDialoguesStore(DialoguesByActorActivity.this, false);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        loadActors();
    }

    /**
     * Requests the next dialogue page after the rows already shown and marks the load in progress
     * so the scroll listener does not fire again; the result returns to onSuccess under
     * LOAD_MORE_DATA_METHOD.
     */
    private void loadMoreDialogues() {
        if (networkHelper.isNetworkConnected()) {
            if (networkHelper.isVpnActive()) {
                networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
            } else {
                // When dialogueCount is still 0, as after reading the list from the database
                // offline, the offset is taken from the rows already held, so 15 stored rows make
                // the request start at 15.
                if (dialogueCount == 0) {
                    dialogueCount = dialogues.size();
                }

                isLoading = true;
                footerView.setVisibility(View.VISIBLE);

                DialogueFetchTask dialogueFetchTask = new DialogueFetchTask(Constant.GetAppPackage(context),
                        app.getIpAddress2(), currentActorName, Integer.toString(Constant.defaultLimit), Integer.toString(dialogueCount),
                        Constant.LOAD_MORE_DATA_METHOD);

                dialogueFetchTask.callback = DialoguesByActorActivity.this;
                dialogueFetchTask.execute();
            }
        } else {
            // isLoading stays false here, so the next scroll to the end tries again.
            footerView.setVisibility(View.GONE);
            networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Both retry buttons on the dialogue panel reload the current actor's first page, using
     * whatever offset dialogueCount holds.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_2})
    public void SetRetry() {
        loadDialogues(currentActorName);
    }

    /**
     * Both retry buttons on the names panel re-run loadActors, which checks the stored-names flag
     * first.
     */
    @OnClick({R.id.btn_retry_name, R.id.btn_retry_name_2})
    public void SetRetryName() {
        loadActors();
    }

    /**
     * Clears the in-flight flag and footer so scrolling can retry, and reports the error. Only a
     * failed first page replaces the list with the no-data panel; after a failed later page the
     * rows already shown stay.
     */
    @Override
    public void onError(String message, int methodName, Selection selection) {
        progressDialog.dismiss();
        isLoading = false;
        footerView.setVisibility(View.GONE);
        networkHelper.reportError(app.getIpAddress2(), message, "OnErrorOccure", selection);
        if (methodName == Constant.LOAD_FROM_SERVER_METHOD) {
            ll_no_data.setVisibility(View.VISIBLE);
            lv_dialogues.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the first dialogue page for the given name. Online it asks the server at offset
     * dialogueCount and empties the list until onSuccess fills it; offline it reads stored
     * dialogues by star name. All status panels are hidden first so only the outcome's panel is
     * visible.
     */
    public void loadDialogues(String name) {
        lv_dialogues.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);

        if (networkHelper.isNetworkConnected()) {
            if (networkHelper.isVpnActive()) {
                networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                progressDialog.dismiss();
            } else {
                progressDialog.show();

                isLoading = true;
                // The footer stays hidden during a first-page load; the progress dialog shows
                // progress instead.
                footerView.setVisibility(View.GONE);

                DialogueFetchTask dialogueFetchTask = new DialogueFetchTask(Constant.GetAppPackage(context),
                        app.getIpAddress2(), name, Integer.toString(Constant.defaultLimit), Integer.toString(dialogueCount),
                        Constant.LOAD_FROM_SERVER_METHOD);

                dialogueFetchTask.callback = DialoguesByActorActivity.this;
                dialogueFetchTask.execute();

                lv_dialogues.setAdapter(null);
            }
        } else {
            progressDialog.dismiss();
            lv_dialogues.setAdapter(null);
            // Any exception from the database read ends in the no-internet snackbar rather than
            // propagating.
            try {
                dialogues = database.findDialoguesByStar(currentActorName);

                if (dialogues.size() > 0) {
                    showDialogues();
                } else {
                    ll_no_internet.setVisibility(View.VISIBLE);
                    lv_dialogues.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.no_internet));
            }
        }
    }

    /**
     * Stops the refresh spinner and the dialog and reports the error; a failed first page swaps
     * the names list for the no-data panel.
     */
    @Override
    public void onFailure(String message, int methodName, Selection selection) {
        swipeRefreshLayout.setRefreshing(false);
        networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
        progressDialog.dismiss();
        networkHelper.reportError(app.getIpAddress2(), message, "OnErrorThrow", selection);
        if (methodName == Constant.LOAD_FROM_SERVER_METHOD) {
            ll_no_data_name.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The progress dialog is dismissed and every status panel reset before the branch decides
     * which one to show.
     */
    @Override
    public void onSuccess(String output, int methodName, Selection selection) {
        progressDialog.dismiss();
        isLoading = false;
        lv_dialogues.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);

        switch (methodName) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                // The service signals an empty result with this text instead of an empty array.
                // Setting isLoading true keeps the scroll listener from asking for more pages of
                // an actor with no dialogues.
                if (output.contains("No Record Found")) {
                    footerView.setVisibility(View.GONE);
                    isLoading = true;
                    ll_no_record.setVisibility(View.VISIBLE);
                    lv_dialogues.setVisibility(View.GONE);
                    lv_dialogues.setAdapter(null);
                } else {
                    try {
                        dialogueArray = new JSONArray(output);

                        // A fresh list replaces the previous actor's dialogues; each parsed row is
                        // also written to the database so loadDialogues can show it offline.
                        dialogues = new ArrayList<Dialogue>();
                        dialogues.clear();

                        for (int i = 0; i < dialogueArray.length(); i++) {
                            JSONObject jsonObject = dialogueArray.getJSONObject(i);
                            lastJsonObject = jsonObject;
                            if (jsonObject != null) {
                                Dialogue dialogue = parseDialogue(jsonObject);
                                dialogues.add(dialogue);
                                database.insertDialogue(dialogue.dialogueId, dialogue.movieId, dialogue.movieName,
                                        dialogue.hindiDialogue, dialogue.getEnglishDialogue(), dialogue.star,
                                        dialogue.category, dialogue.updateDialoguesDate, dialogue.releaseDate);

                                // Counts each stored row, so a first page of 20 makes the next
                                // request start at offset 20.
                                dialogueCount++;
                            }
                        }
                        showDialogues();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        ll_no_data.setVisibility(View.VISIBLE);
                        lv_dialogues.setVisibility(View.GONE);
                        networkHelper.reportError(app.getIpAddress2(), exception.toString(), "OnResult -> Constant.LOAD_FROM_SERVER_METHOD", selection);
                    }

                }
                break;
            case Constant.LOAD_MORE_DATA_METHOD:
                // No more pages: isLoading stays true so reaching the end again does not send
                // another request.
                if (output.contains("No Record Found")) {
                    footerView.setVisibility(View.GONE);
                    isLoading = true;
                } else {
                    try {
                        dialogueArray = new JSONArray(output);

                        for (int i = 0; i < dialogueArray.length(); i++) {
                            JSONObject jsonObject = dialogueArray.getJSONObject(i);
                            lastJsonObject = jsonObject;
                            if (jsonObject != null) {
                                Dialogue dialogue = parseDialogue(jsonObject);
                                // Appends to the list the current dialogueAdapter was built on, so
                                // reattaching it shows old and new rows together.
                                dialogues.add(dialogue);

                                database.insertDialogue(dialogue.dialogueId, dialogue.movieId, dialogue.movieName,
                                        dialogue.hindiDialogue, dialogue.getEnglishDialogue(), dialogue.star,
                                        dialogue.category, dialogue.updateDialoguesDate, dialogue.releaseDate);

                                dialogueCount++;
                            }
                        }

                        // Saves the first visible row and its pixel offset, because resetting the
                        // adapter moves the list back to the top; setSelectionFromTop then
                        // restores the same spot.
                        int currentPosition = lv_dialogues.getFirstVisiblePosition();
                        View view = lv_dialogues.getChildAt(0);
                        int top = (view == null ? 0 : view.getTop());

                        lv_dialogues.setAdapter(dialogueAdapter);
                        dialogueAdapter.notifyDataSetChanged();

                        lv_dialogues.setSelectionFromTop(currentPosition, top);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        // The rows already shown stay; isLoading was cleared at the top, so the
                        // next scroll to the end retries.
                        networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
                        networkHelper.reportError(app.getIpAddress2(), exception.toString(), "OnResult -> Constant.LOAD_MORE_DATA_METHOD", selection);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clearing the text fires the watcher, which removes the filter and turns fast scroll back on.
     */
    @OnClick(R.id.iv_search_cancel)
    public void iv_search_cancel() {
        et_search.setText("");
    }

    public void showDialogList() {
        ll_hint_list.setVisibility(View.GONE);
        ll_dialog_list.setVisibility(View.VISIBLE);
    }

    public void showHintList() {
        ll_hint_list.setVisibility(View.VISIBLE);
        ll_dialog_list.setVisibility(View.GONE);
    }

    /**
     * Builds a new adapter over dialogues titled with the actor's name and attaches the
     * end-of-list listener that drives paging.
     */
    public void showDialogues() {
        showDialogList();
        dialogueAdapter = new DialogueAdapter(DialoguesByActorActivity.this,
                dialogues, currentActorName +
                getResources().getString(R.string.s_as_dialogues));
        lv_dialogues.setAdapter(null);
        lv_dialogues.setAdapter(dialogueAdapter);

        lv_dialogues.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reached the end of the list: fetch the next page
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // totalItemCount includes the loading footer, and the test also holds when a
                    // short list fits on one screen, which asks for the next page right away; this
                    // flag blocks a second request while one is pending.
                    if (!isLoading) {
                        loadMoreDialogues();
                    }
                }
            }
        });
    }

    /**
     * From the dialogue panel, back returns to the names panel; only from the names panel does it
     * leave the activity.
     */
    @Override
    public void onBackPressed() {

        if (ll_main.getVisibility() == View.GONE) {
            super.onBackPressed();
        } else {
            ll_main.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            showHintList();
        }
    }

    /**
     * checkCacheAndLoad runs last and decides between downloading names and showing the stored
     * ones.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_search);
        ButterKnife.bind(this);
        adView = (AdView) findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        initViews();
        checkCacheAndLoad();
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps a showing progress dialog from outliving the activity's window.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void setIvBack() {
        // Returns to the names panel without leaving the activity.
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintList();
    }

    public void hideKeyboard() {

        // Only when a view has focus:
        currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }

    }

    /**
     * All three controls act like the back button: from dialogues they return to the names panel,
     * from the names panel they close the activity.
     */
    @OnClick({R.id.tv_search, R.id.iv_search, R.id.iv_search_back})
    public void setIvSearchBack() {
        onBackPressed();
    }

    /**
     * Opens the names panel with focus on the search field; requestFocus comes before
     * showKeyboard, which does nothing without a focused view.
     */
    @OnClick(R.id.ll_search)
    public void setSearchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintList();
        et_search.requestFocus();
        showKeyboard();
    }

    public void showKeyboard() {

        // Only when a view has focus:
        currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as hideKeyboard
            // does on item click.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }

    }

    /**
     * The first page replaces all stored names of this type; each successful page is saved, shown,
     * and followed while online by a request for the next page at offset actorCount, so all names
     * arrive in a chain while the user can already browse.
     */
    @Override
    public void onSuccess2(String output, int methodName, Selection selection) {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet_name.setVisibility(View.GONE);
        ll_no_record_name.setVisibility(View.GONE);
        ll_no_data_name.setVisibility(View.GONE);

        switch (methodName) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                // Empty first page: show the no-record panel instead of the list.
                if (output.contains("No Record Found")) {
                    ll_no_record_name.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    try {
                        dialogueArray = new JSONArray(output);

                        // Old names are deleted only after the reply parses as an array, so a
                        // malformed reply keeps the previous names.
                        database.deleteAllNamesByType("ActorByDialogues");

                        for (int i = 0; i < dialogueArray.length(); i++) {
                            JSONObject jsonObject = dialogueArray.getJSONObject(i);
                            lastJsonObject = jsonObject;
                            if (jsonObject != null) {
                                ActorCounts actor = parseActor(jsonObject);
                                database.insertAllName(actor.id, actor.name,
                                        actor.songCount, actor.dialoguesCount, actor.movieCount, actor.firstMovie, actor.lastMovie,
                                        actor.entryDate, actor.modifiedDate, actor.type);

                                // After a first page of 50 names actorCount is 50, and the
                                // follow-up request asks from 50.
                                actorCount++;
                            }
                        }

                        // Shows the first page from the database at once, before the remaining
                        // pages arrive.
                        showActorList();

                        if (networkHelper.isNetworkConnected()) {
                            if (networkHelper.isVpnActive()) {
                                networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                            } else {
                                GetRequestTask getRequestTask = new GetRequestTask(Constant.GetAllActorNameByDialoge(),
                                        Constant.buildMovieParams(Constant.GetAppPackage(context), app.getIpAddress2(),
                                                Constant.songLimitText, String.valueOf(actorCount)), Constant.LOAD_MORE_DATA_METHOD);
                                getRequestTask.callback = DialoguesByActorActivity.this;
                                getRequestTask.execute();
                            }
                        }

                    } catch (Exception exception) {
                        exception.printStackTrace();
                        ll_no_data_name.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        progressDialog.dismiss();
                        networkHelper.reportError(app.getIpAddress2(), exception.toString(), "OnProcessFinish", selection);
                    }

                }
                break;
            case Constant.LOAD_MORE_DATA_METHOD:
                if (output.contains("No Record Found")) {
                    // End of the chain: marking names as stored makes loadActors skip the download
                    // until checkCacheAndLoad clears the flag.
                    AppPreferences.setActorByDialoguesStore(DialoguesByActorActivity.this, true);
                } else {
                    try {
                        dialogueArray = new JSONArray(output);

                        for (int i = 0; i < dialogueArray.length(); i++) {
                            JSONObject jsonObject = dialogueArray.getJSONObject(i);
                            lastJsonObject = jsonObject;
                            if (jsonObject != null) {
                                ActorCounts actor = parseActor(jsonObject);
                                database.insertAllName(actor.id, actor.name,
                                        actor.songCount, actor.dialoguesCount, actor.movieCount, actor.firstMovie, actor.lastMovie,
                                        actor.entryDate, actor.modifiedDate, actor.type);

                                actorCount++;
                            }
                        }

                        // showActorList attaches a new adapter, which resets the scroll, so the
                        // first visible position is saved and restored to keep the user's place as
                        // pages arrive.
                        int currentPosition = pinnedHeaderListView.getFirstVisiblePosition();

                        showActorList();
                        pinnedHeaderListView.setSelection(currentPosition);

                        if (networkHelper.isNetworkConnected()) {
                            if (networkHelper.isVpnActive()) {
                                networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                            } else {
                                GetRequestTask getRequestTask = new GetRequestTask(Constant.GetAllActorNameByDialoge(),
                                        Constant.buildMovieParams(Constant.GetAppPackage(context), app.getIpAddress2(),
                                                Constant.songLimitText, String.valueOf(actorCount)), Constant.LOAD_MORE_DATA_METHOD);
                                getRequestTask.callback = DialoguesByActorActivity.this;
                                getRequestTask.execute();
                            }
                        }

                    } catch (Exception exception) {
                        // A failed later page ends the chain; names saved so far stay, and the
                        // stored-names flag is not changed.
                        exception.printStackTrace();
                        networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
                        progressDialog.dismiss();
                        networkHelper.reportError(app.getIpAddress2(), exception.toString(), "OnProcessFinish", selection);
                    }
                }
                break;
            default:
                break;
        }
    }
}
