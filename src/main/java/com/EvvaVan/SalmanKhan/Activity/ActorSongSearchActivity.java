/*
 * Lets the user pick an actor from a cached, server-paged list and then browse that actor's songs,
 * which are also paged from the server with a local database fallback. onCreate binds views,
 * initViews builds the helpers, and checkCacheExpiry leads to loadActors. loadActors either shows
 * actors from the database through showActorList or sends a GetRequestTask whose reply comes back
 * in onSuccess2. Tapping an actor calls loadSongs, whose MovieRequestTask reply arrives in
 * onMovieRequestSuccess or onMovieRequestFailure. In every request, methodType 1 means a first
 * page that replaces the data and 2 means a further page that is appended. Scrolling to the end of
 * either list calls loadMoreActors or loadMoreSongs, and the isLoadingActors and isLoadingSongs
 * flags block duplicate requests. The visibility of ll_main tells onBackPressed whether the song
 * screen or the search screen is showing.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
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
import app.model.MovieJsonParser;
import app.model.Selection;
import app.model.Song;
import app.network.GetRequestTask;
import app.network.MovieRequestTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.HintAdapter;
import com.EvvaVan.SalmanKhan.Adapter.SongListAdapter;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.CustomClass.PinHeader.PinnedHeaderListView;
import com.EvvaVan.SalmanKhan.CustomClass.PinHeader.PinnedHeaderScrollListener;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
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
 * Receives three kinds of callback: GetRequestTask replies for actor pages, MovieRequestTask
 * replies for song pages, and scroll positions that the actor adapter forwards through
 * onListScroll.
 */
public class ActorSongSearchActivity extends BaseActivity implements GetRequestTask.GetResultCallback,
        MovieRequestTask.MovieRequestListener, PinnedHeaderScrollListener {

    @BindView(R.id.lv_song)
    ListView lv_song;
    InputMethodManager inputMethodManager;
    View focusedView;
    SongListAdapter songAdapter;
    boolean isSongListShown;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_dialog_list)
    LinearLayout ll_dialog_list;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;
    @BindView(R.id.et_search)
    EditText et_search;
    private TextWatcher searchWatcher;
    private AdView adView;
    MyApplication app;
    Context context;
    AppUtility networkHelper;
    DatabaseHelper database;
    LayoutInflater inflater;
    ProgressDialog progressDialog;
    /**
     * Holds the element being parsed in the current loop iteration; the actor and song parsing
     * loops share this one field.
     */
    JSONObject currentJsonObject;
    /**
     * Counts the actors received so far and is sent as the start offset of the next actor page. It
     * is reset to 0 before any first-page request and set to the cached row count in
     * showActorList; for example, with 40 cached rows the next page asks for offset 40.
     */
    int actorOffset=0;
    /**
     * While true, onListScroll sends no more actor page requests. It stays true after a "No Record
     * Found" reply or a failure, which ends paging until a later success clears it.
     */
    boolean isLoadingActors= false;
    HintAdapter actorAdapter;
    @BindView(R.id.pin_listview)
    PinnedHeaderListView pinnedHeaderListView;
    @BindView(R.id.ll_no_data_name)
    LinearLayout ll_no_data_name;
    @BindView(R.id.ll_no_record_name)
    LinearLayout ll_no_record_name;
    @BindView(R.id.ll_hint_list)
    LinearLayout ll_hint_list;
    DateFormat dateFormat;
    Calendar calendar;
    /**
     * Holds the current time, formatted once at start-up; it is saved as the actor call date and
     * compared against that saved date in checkCacheExpiry.
     */
    String lastRefreshDate;
    /**
     * Holds the actors shown in the hint list; page replies in onSuccess2 case 2 append to it
     * before the list is rebuilt.
     */
    ArrayList<ActorCounts> actorList;
    @BindView(R.id.swipe_refresh_hint)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_header_name)
    TextView tv_header;

    // returns the resource id that the given theme attribute points to
    public static int resolveThemeColor(Activity activity, int attr){
        // An attribute id of 0 means no attribute, so it returns 0 without asking the theme.
        if (attr == 0) return 0;
        TypedValue typedvalueattr = new TypedValue();
        activity.getTheme().resolveAttribute(attr, typedvalueattr, true);
        return typedvalueattr.resourceId;
    }


    /**
     * Reloads the songs of the most recently picked actor; songOffset is left at its current
     * value, so the request starts from that offset.
     */
    @OnClick({2131296311, 2131296312})
    public void setRetry(){

        loadSongs(selectedActorName);
    }

    /**
     * Routes these buttons through onBackPressed, so they follow the same rule: return from the
     * song screen to the search screen, or leave the activity.
     */
    @OnClick({2131296484, 2131296309, 2131296310})
    public void setIvSearchBack(){
        onBackPressed();

    }


    /**
     * Switches from the song screen back to actor search. Focus is requested before toggleKeyboard
     * because that method does nothing when there is no focused view.
     */
    @OnClick(2131296483)
    public void setSearchLayout(){

        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintPanel();
        et_search.requestFocus();
        toggleKeyboard();
    }


    /**
     * Clearing the text fires the search watcher, when one is installed, which resets the filter
     * and turns fast scroll back on.
     */
    @OnClick(R.id.iv_search_cancel)
    public void iv_search_cancel(){
        et_search.setText("");
    }


    @BindView(R.id.ll_no_internet_name)
    LinearLayout ll_no_internet_name;

    LayoutInflater layoutInflater;
    View footerView;
    View actorFooterView;
    /**
     * Counts the songs received for the selected actor and is used as the next page offset; it is
     * reset to 0 each time an actor is picked.
     */
    int songOffset = 0;
    /**
     * Stops the song list's onScroll from stacking requests. It stays true after "No Record Found"
     * and after a fallback to cached songs, so paging stops there.
     */
    boolean isLoadingSongs = false;
    ArrayList<Song> songList;
    JSONArray responseArray;
    /**
     * Stays empty until an actor is tapped. Retry, paging and the database fallback all look songs
     * up by this name.
     */
    String selectedActorName = "";

    String logTag = "_actor_song_search_";

    /**
     * Retries the actor list. loadActors uses the cache if the store flag is set or the device is
     * offline, and otherwise fetches the first page.
     */
    @OnClick({2131296314, 2131296313})
    public void setRetryName(){

        loadActors();
    }

    /**
     * Does the same switch as setSearchLayout but leaves focus and the keyboard alone.
     */
    @OnClick(2131296457)
    public void setSerchBack(){

        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintPanel();

    }

    /**
     * Uses opt getters, so a missing key gives 0 or an empty string instead of throwing.
     * Html.fromHtml turns entities such as "&amp;" into "&". The type "Actor" is the same key that
     * findAllNamesByType and deleteAllNamesByType use, so these rows can be found and cleared
     * later.
     */
    private ActorCounts parseActor(JSONObject jsonObject) {

        ActorCounts actor = new ActorCounts();
        actor.id = jsonObject.optInt("Actors_SC_ID");
        actor.name = Html.fromHtml(jsonObject.optString("Name")).toString();
        actor.songCount = jsonObject.optInt("SongCount");
        // The dialogue count is always -1 for actors parsed here.
        actor.dialoguesCount = -1;
        actor.movieCount = jsonObject.optInt("MovieCount");
        actor.firstMovie = Html.fromHtml(jsonObject.optString("First_Movie")).toString();
        actor.lastMovie = Html.fromHtml(jsonObject.optString("Last_Movie")).toString();
        actor.entryDate = jsonObject.optString("Entry_Date");
        actor.modifiedDate = jsonObject.optString("Modified_Date");
        actor.type = "Actor";

        return actor;
    }


    /**
     * Resets the error panels, then either sends a methodType 1 song request or, when offline,
     * shows songs saved by earlier requests. Both call sites pass the field selectedActorName, so
     * the parameter and this.selectedActorName hold the same value.
     */
    private void loadSongs(String selectedActorName) {

        lv_song.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);

        if (networkHelper.isNetworkConnected()){

            // The VPN check stops the request before it is sent; the dialog is dismissed because
            // the item click has already shown it.
            if(networkHelper.isVpnActive()){
                networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                progressDialog.dismiss();
                return;
            }

            progressDialog.show();
            footerView.setVisibility(View.GONE);
            // Sends the package, address, actor name and endpoint, then Constant.defaultOffset and
            // songOffset as strings, with methodType 1 so the reply goes to the first-page branch.
            MovieRequestTask musicLabelTask = new MovieRequestTask(Constant.GetAppPackage(context), app.getIpAddress2(),
                    selectedActorName, Constant.GetSongEndPoint(), Integer.toString(Constant.defaultOffset),
                    Integer.toString(songOffset), 1);
            musicLabelTask.listener = this;
            musicLabelTask.execute();
            // Set while the first page loads so that a scroll to the end cannot start a paging
            // request at the same time.
            isLoadingSongs = true;
            // The adapter is removed while the request runs, so rows from the previous actor
            // disappear until onMovieRequestSuccess shows the new list.
            lv_song.setAdapter(null);

        }else {

            footerView.setVisibility(View.GONE);
            progressDialog.dismiss();
            lv_song.setAdapter(null);
            try{
                // Reads the rows that onMovieRequestSuccess stored with insertSearchSong on
                // earlier online loads.
                songList = database.searchSearchSongsByActors(this.selectedActorName);
                if (songList.size() > 0){
                    showSongList();
                }else{
                    lv_song.setVisibility(View.GONE);
                    ll_no_internet.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                lv_song.setVisibility(View.GONE);
                ll_no_internet.setVisibility(View.VISIBLE);
            }
        }
    }



    /**
     * Must run after ButterKnife.bind because it uses bound views. It creates the helpers that the
     * other methods rely on: networkHelper, database, progressDialog and the two footers.
     */
    private void initViews(){

        app = (MyApplication) getApplication();
        context = this;
        database = new DatabaseHelper(this);

        // Starts on the search screen with ll_main hidden, so a back press here leaves the
        // activity.
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.setHint(getResources().getString(R.string.actor_hint));
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        calendar = Calendar.getInstance();

        // The same dateFormat later parses this value back in checkCacheExpiry, so the stored date
        // and the current date both go through one pattern.
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        lastRefreshDate = dateFormat.format(calendar.getTime());
        lv_song.setDivider(null);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        networkHelper = new AppUtility(this);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The song list and the actor list each get their own footer view, because a view can have
        // only one parent.
        footerView = layoutInflater.inflate(R.layout.listview_loading_layout,null);
        actorFooterView = layoutInflater.inflate(R.layout.listview_loading_layout,null);
        // The guard keeps the song list at a single footer even if this runs again.
        if(lv_song.getFooterViewsCount()<=0)
            lv_song.addFooterView(footerView);

        swipeRefreshLayout.setColorSchemeColors(
                Color.RED,
                Color.GREEN,
                Color.BLUE);

        // A pull-to-refresh sends a methodType 1 actor request, and its reply replaces the cache
        // in onSuccess2.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(networkHelper.isNetworkConnected()){
                    if(networkHelper.isVpnActive()){
                        networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                        swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    // Pulling to refresh restarts from the first page; the result replaces the
                    // cached actors in onSuccess2.
                    actorOffset = 0;
                    GetRequestTask task = new GetRequestTask(Constant.GetActorCount(),Constant.buildSongParams(Constant.GetAppPackage(context), app.getIpAddress2(), Constant.songLimitText, String.valueOf(actorOffset)),1);
                    task.callback = ActorSongSearchActivity.this;
                    task.execute();
                }
                else
                    swipeRefreshLayout.setRefreshing(false);
            }
        });

    }




    private void loadActors() {

        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet_name.setVisibility(View.GONE);
        ll_no_data_name.setVisibility(View.GONE);
        ll_no_record_name.setVisibility(View.GONE);

        // When offline with an empty cache, showActorList falls through to showing the no-internet
        // panel.
        if (AppPreferences.isActorHintNameStore(this) || !networkHelper.isNetworkConnected()) {
            showActorList();
        }else{

            if(networkHelper.isVpnActive()){
                networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                return;
            }

            progressDialog.show();
            actorOffset = 0;
            GetRequestTask taskLoadActor = new GetRequestTask(Constant.GetActorCount(),
                    Constant.buildSongParams(Constant.GetAppPackage(context), app.getIpAddress2(), Constant.songLimitText, String.valueOf(actorOffset)), 1);
            taskLoadActor.callback = ActorSongSearchActivity.this;
            taskLoadActor.execute();// calling asyntask
            // The call date is saved when the request is sent, not when it succeeds, so
            // checkCacheExpiry measures age from this moment.
            AppPreferences.setActorServiceCallDate(this, lastRefreshDate);
        }

    }

    /**
     * Rebuilds the adapter from the database every time it runs, including after each actor page,
     * so the list mirrors the stored rows. actorOffset becomes the row count; with 60 rows,
     * loadMoreActors next asks for offset 60. With no rows, it fetches the first page or shows the
     * no-internet panel.
     */
    private void showActorList() {
        if ((actorList = database.findAllNamesByType("Actor")).size() > 0) {
            actorOffset = actorList.size();
            inflater = LayoutInflater.from(this);
            actorAdapter = new HintAdapter(this, actorList, inflater, 1);
            int textColor;
            int backgroundColor;
            // Mode 0 uses the theme background with black text; any other mode uses the night
            // colours.
            if (AppPreferences.getCurrentMode(this) == 0) {
                textColor = getResources().getColor(R.color.text_color_black);
                backgroundColor = getResources().getColor(resolveThemeColor(this, android.R.attr.colorBackground));
            } else {
                textColor = getResources().getColor(R.color.night_white);
                backgroundColor = getResources().getColor(R.color.night_background);
            }
            actorAdapter.setTextColor(textColor);
            actorAdapter.setBackgroundColor(backgroundColor);
            // The adapter is also installed as the list's scroll listener below. It forwards
            // positions to onListScroll, which is how the actor list's end-of-list paging is
            // reached.
            actorAdapter.scrollListener = this;

            pinnedHeaderListView.setPinnedHeaderView(inflater.inflate(R.layout.pinned_header_listview_side_header, pinnedHeaderListView, false));
            pinnedHeaderListView.setAdapter(actorAdapter);

            pinnedHeaderListView.setOnScrollListener(actorAdapter);
            pinnedHeaderListView.setEnableHeaderTransparencyChanges(true);
            // The footer is added only once; this list has its own footer view, and its
            // visibility shows paging progress.
            if(pinnedHeaderListView.getFooterViewsCount()<=0)
                pinnedHeaderListView.addFooterView(actorFooterView);

            // Switches to the song screen, clears the search text, and resets songOffset so the
            // first song page for the newly picked actor starts at 0.
            pinnedHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    isSongListShown = false;
                    ll_main.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);

                    tv_header.setText(actorAdapter.getItemAt(position).getName() + getResources().getString(R.string.s_song_list));

                    et_search.setText("");

                    hideKeyboard();

                    selectedActorName =  actorAdapter.getItemAt(position).getName();


                    songOffset = 0;
                    progressDialog.show();
                    loadSongs(selectedActorName);
                    showSongPanel();

                }
            });

            // showActorList runs again after every page reply, so the previous watcher is removed
            // to keep a single watcher filtering the list.
            if (searchWatcher != null) {
                et_search.removeTextChangedListener(searchWatcher);
            }
            et_search.addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filters on the lowercased, trimmed text, while setFilterEmpty is told
                    // whether the raw text is empty.
                    actorAdapter.getFilter().filter(s.toString().toLowerCase().trim());
                    actorAdapter.setFilterEmpty(TextUtils.isEmpty(s));

                    // Fast scroll is shown only when no filter text is entered.
                    boolean isEnable;
                    if (s.length() == 0)
                        isEnable = true;
                    else
                        isEnable = false;

                    pinnedHeaderListView.setFastScrollEnabled(isEnable);
                    pinnedHeaderListView.setFastScrollAlwaysVisible(isEnable);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        } else {

            // With nothing cached, the first actor page is requested when online; otherwise the
            // list is replaced by the no-internet panel.
            if (networkHelper.isNetworkConnected()) {

                if(networkHelper.isVpnActive()){
                    networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                    return;
                }

                progressDialog.show();
                actorOffset = 0;
                GetRequestTask taskLoadActor = new GetRequestTask(Constant.GetActorCount(),
                        Constant.buildSongParams(Constant.GetAppPackage(context), app.getIpAddress2(), Constant.songLimitText, String.valueOf(actorOffset)), 1);
                taskLoadActor.callback = ActorSongSearchActivity.this;
                taskLoadActor.execute();// calling asyntask

            } else {
                swipeRefreshLayout.setVisibility(View.GONE);
                ll_no_internet_name.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the store flag when the last actor request is at least Constant.searchLimit days old, which
     * makes loadActors fetch again. For example, with a limit of 7, a request made 8 days ago
     * gives a difference of 8 days and forces a reload. A parse failure leaves the flag unchanged
     * and loadActors still runs.
     */
    private void checkCacheExpiry(){

        try{

            Date lastRefreshTimeStamp = dateFormat.parse(lastRefreshDate);
            Date localTimeStamp = dateFormat.parse(AppPreferences.getActorServiceCallDate(this));
            // The current time minus the saved call time; toDays truncates, so 6 days and 23 hours
            // counts as 6.
            long difference = lastRefreshTimeStamp.getTime() - localTimeStamp.getTime();
            long differenceInDays = TimeUnit.MILLISECONDS.toDays(difference);

            if (differenceInDays >= Constant.searchLimit)
                AppPreferences.setActorHintNameStore(this, false);

        }catch (ParseException e){
            e.printStackTrace();
        }

        loadActors();
    }

    /**
     * Asks for the next song page with methodType 2; onMovieRequestSuccess case 2 appends the rows
     * to the current adapter.
     */
    private void loadMoreSongs(){
        if (networkHelper.isNetworkConnected()) {

            if(networkHelper.isVpnActive()){
                networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                return;
            }

            isLoadingSongs = true;
            Log.d(logTag, "search: " + selectedActorName);
            footerView.setVisibility(View.VISIBLE);

            // An offset of 0 here means the list did not come from an online first page, for
            // example from the fallback, so paging continues after the shown rows: 25 rows gives
            // offset 25.
            if(songOffset == 0)
                songOffset = songList.size();

            MovieRequestTask songRequestTask = new MovieRequestTask(Constant.GetAppPackage(context), app.getIpAddress2(), selectedActorName,
                    Constant.GetSongEndPoint(), Integer.toString(Constant.defaultOffset), Integer.toString(songOffset), 2 );
            songRequestTask.listener = this;
            songRequestTask.execute();

            Log.d(logTag, "Offset: " + songOffset);

        } else {
            // isLoadingSongs is left false, so the next scroll to the end tries again.
            footerView.setVisibility(View.GONE);
            progressDialog.cancel();
            networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.no_internet));
        }
    }


    /**
     * Requests the actor page that starts at actorOffset with methodType 2. When offline it clears
     * the flag so a later scroll can retry.
     */
    private void loadMoreActors(){
        if (networkHelper.isNetworkConnected()) {

            if(networkHelper.isVpnActive()){
                networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.vpn_detected));
                return;
            }

            isLoadingActors = true;
            actorFooterView.setVisibility(View.VISIBLE);
            GetRequestTask movielistPaging = new GetRequestTask(Constant.GetActorCount(),
                    Constant.buildSongParams(Constant.GetAppPackage(context), app.getIpAddress2(), Constant.songLimitText, String.valueOf(actorOffset)), 2);
            movielistPaging.callback = ActorSongSearchActivity.this;
            movielistPaging.execute();
        } else {
            isLoadingActors = false;
            actorFooterView.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a new adapter for songList on every call. Its scroll listener pages when the last
     * row, counting the footer, is on screen.
     */
    private void showSongList(){

        showSongPanel();

        Log.d(logTag, "server_song_List.size"+ songList.size());

        songAdapter = new SongListAdapter(songList, this);

        lv_song.setAdapter(null);
        lv_song.setAdapter(songAdapter);

        lv_song.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // For example, a first visible row of 3 with 7 rows visible and a total of 10
                // gives 10 == 10, so the next page is requested.
                if (firstVisibleItem + visibleItemCount == totalItemCount && !isLoadingSongs){
                    loadMoreSongs();
                }
            }
        });

    }

    /**
     * Hides the keyboard through the focused view's window token; without a focused view it does
     * nothing.
     */
    private void hideKeyboard(){
        Log.d(logTag, "method call close keyboard");
        focusedView = getCurrentFocus();
        if(focusedView != null){
            Log.d(logTag, "close keyboard");
            inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }


    /**
     * Applies the same end-of-list test to the actor list; it is called through the actor
     * adapter's scrollListener.
     */
    @Override
    public void onListScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount == totalItemCount && !isLoadingActors){
            loadMoreActors();
        }
    }

    /**
     * Handles failed actor requests. A first-page failure hides the list and shows the no-data
     * panel; a page failure only hides the footer. isLoadingActors stays true until a success
     * clears it.
     */
    @Override
    public void onFailure(String results, int methodType, Selection classType) {
        swipeRefreshLayout.setRefreshing(false);
        networkHelper.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
        progressDialog.dismiss();
        actorFooterView.setVisibility(View.GONE);
        isLoadingActors = true;
        networkHelper.reportError(app.getIpAddress2(), results, "OnErrorThrow", classType);
        if(methodType == 1) {
            ll_no_data_name.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Case 1 replaces the cached actors with the reply; case 2 appends a page. Both rebuild the
     * list from the database through showActorList.
     */
    @Override
    public void onSuccess2(String result, int methodType, Selection classType) {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        isLoadingActors = false;
        ll_no_data_name.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);


        switch (methodType){
            case 1:
                try{
                    // Compares against the JSON string literal with its quotes, because the server
                    // sends that text as the whole body.
                    if(result.equals("\"No Record Found\"")) {
                        ll_no_record_name.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        isLoadingActors = true;
                    }else{
                        responseArray = new JSONArray(result);// server response actor data converted to JSONArray
                        actorList = new ArrayList<>();
                        // The old actor rows are deleted before the insert, and the store flag is
                        // set, so loadActors keeps using the cache until checkCacheExpiry clears
                        // the flag.
                        database.deleteAllNamesByType("Actor");
                        AppPreferences.setActorHintNameStore(this, true);
                        for(int i=0;i<responseArray.length();i++){
                            currentJsonObject = responseArray.getJSONObject(i);
                            if(currentJsonObject!=null){
                                ActorCounts actorCounts = parseActor(currentJsonObject);

                                actorList.add(actorCounts);
                                database.insertAllName(actorCounts.id, actorCounts.name,
                                        actorCounts.songCount, actorCounts.dialoguesCount, actorCounts.movieCount,
                                        actorCounts.firstMovie, actorCounts.lastMovie, actorCounts.entryDate,
                                        actorCounts.modifiedDate, actorCounts.type);
                                // This count is overwritten with the database row count when
                                // showActorList runs just after.
                                actorOffset++;
                            }
                        }
                        // Displays the rows through the database, not through the actorList built
                        // here.
                        showActorList();

                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ll_no_data_name.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    networkHelper.reportError(app.getIpAddress2(), e.toString(), "OnActorProfileResultCome -> LOAD_FROM_SERVER_METHOD", classType);
                }
                break;
            case 2:
                try{
                    if(result.equals("\"No Record Found\"")) {
                        // An empty page means every actor is stored, so the flag is set and paging
                        // stops.
                        AppPreferences.setActorHintNameStore(this, true);
                        isLoadingActors = true;
                        actorFooterView.setVisibility(View.GONE);
                    }else{
                        responseArray = new JSONArray(result);
                        for(int i=0;i<responseArray.length();i++){
                            currentJsonObject = responseArray.getJSONObject(i);
                            if(currentJsonObject!=null){
                                ActorCounts actorCounts = parseActor(currentJsonObject);

                                actorList.add(actorCounts);
                                database.insertAllName(actorCounts.id, actorCounts.name,
                                        actorCounts.songCount, actorCounts.dialoguesCount, actorCounts.movieCount,
                                        actorCounts.firstMovie, actorCounts.lastMovie, actorCounts.entryDate,
                                        actorCounts.modifiedDate, actorCounts.type);
                                actorOffset++;
                            }
                        }
                        // Keeps the scroll position across the adapter rebuild in showActorList,
                        // so the user is not sent back to the top.
                        int position = pinnedHeaderListView.getFirstVisiblePosition();
                        showActorList();
                        pinnedHeaderListView.setSelection(position);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    networkHelper.reportError(app.getIpAddress2(), e.toString(), "OnActorProfileResultCome -> LOAD_MORE_DATA_METHOD", classType);
                }
                break;

        }
    }


    /**
     * For a failed first page, it shows songs cached for the actor and sets isLoadingSongs so that
     * no paging runs on them, or it shows the no-data panel. For a failed further page, it only
     * hides the footer.
     */
    @Override
    public void onMovieRequestFailure(String result, int methodType, Selection classType) {

        progressDialog.dismiss();
        isLoadingSongs = false;
        switch (methodType){

            case 1:
                try{
                    songList = database.searchSearchSongsByActors(selectedActorName);
                    if (songList.size() > 0){
                        showSongList();
                        isLoadingSongs = true;
                    }else{
                        ll_no_data.setVisibility(View.VISIBLE);
                        lv_song.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            default:
                footerView.setVisibility(View.GONE);
        }

        networkHelper.reportError(app.getIpAddress2(), result, "OnError", classType);

    }

    /**
     * Case 1 starts a new song list and saves every song for offline use. Case 2 appends a page to
     * the current adapter.
     */
    @Override
    public void onMovieRequestSuccess(String result, int methodType, Selection classType) {

        progressDialog.dismiss();
        isLoadingSongs = false;

        lv_song.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);

        switch (methodType){
            case 1:
                Log.d(logTag, "Process finish: LOAD_FROM_SERVER_METHOD");
                songList = new ArrayList<Song>();
                songList.clear();

                try{

                    // Uses contains rather than the exact match used for actors, so the marker is
                    // found even with the surrounding quotes.
                    if(result.contains("No Record Found")){
                        lv_song.setVisibility(View.GONE);
                        ll_no_record.setVisibility(View.VISIBLE);
                    }else{
                        responseArray = new JSONArray(result);
                        for(int i=0;i<responseArray.length();i++){
                            currentJsonObject = responseArray.getJSONObject(i);
                            if(currentJsonObject!=null){
                                Song song = MovieJsonParser.parseSong(currentJsonObject);

                                songList.add(song);
                                database.insertSearchSong(song.songId, song.movieId, song.songName, song.releaseDate, song.artist, song.lyrics,
                                        song.modifiedDate, song.updateSongDate, song.modifiedDateAlt, song.movieName, song.language, song.music, song.actors);
                                // Advances per parsed song, so the next page starts right after
                                // the last received row.
                                songOffset++;
                            }
                        }
                        showSongList();
                    }

                }catch (Exception e){
                    e.printStackTrace();

                    networkHelper.reportError(app.getIpAddress2(), e.toString(), "OnProcessFinish -> case Constant.LOAD_FROM_SERVER_METHOD:", classType);

                    // A parse failure falls back to the songs already saved for this actor.
                    try{
                        songList = database.searchSearchSongsByActors(selectedActorName);
                        if (songList.size() > 0)
                            showSongList();
                        else{
                            ll_no_data.setVisibility(View.VISIBLE);
                            lv_song.setVisibility(View.GONE);
                        }
                    }catch (Exception ex){

                    }
                }

                break;
            case 2:
                Log.d(logTag, "Process finish: LOAD_MORE_DATA_METHOD");

                try{

                    if(result.contains("No Record Found")){
                        // An empty page ends song paging: the flag stays set and the footer is
                        // hidden.
                        isLoadingSongs = true;
                        footerView.setVisibility(View.GONE);
                    }else{

                        responseArray = new JSONArray(result);
                        for(int i=0;i<responseArray.length();i++){
                            currentJsonObject = responseArray.getJSONObject(i);
                            if (currentJsonObject != null) {
                                Song song = MovieJsonParser.parseSong(currentJsonObject);

                                songList.add(song);
                                songOffset++;
                                // Each insert has its own try, so one failed insert does not drop
                                // the rest of the page; the song is already in the list.
                                try{
                                    database.insertSearchSong(song.songId, song.movieId, song.songName, song.releaseDate, song.artist, song.lyrics,
                                            song.modifiedDate, song.updateSongDate, song.modifiedDateAlt, song.movieName, song.language, song.music,
                                            song.actors);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        // notifyDataSetChanged keeps the same adapter, and the saved first visible
                        // row is restored so the view does not jump.
                        int paginationposition = lv_song.getFirstVisiblePosition();
                        songAdapter.notifyDataSetChanged();
                        lv_song.setSelection(paginationposition);
                    }

                }catch (Exception e){
                    Log.d(logTag, "Error: " + e.toString());
                    networkHelper.reportError(app.getIpAddress2(), e.toString(), "OnProcessFinish -> case Constant.LOAD_MORE_DATA_METHOD:", classType);
                }

                break;

        }

    }

        /**
         * The song list and the hint list share one area; exactly one of the two is visible.
         */
        public void showSongPanel() {
            ll_hint_list.setVisibility(View.GONE);
            ll_dialog_list.setVisibility(View.VISIBLE);
        }

        public void showHintPanel() {
            ll_hint_list.setVisibility(View.VISIBLE);
            ll_dialog_list.setVisibility(View.GONE);
        }

        /**
         * SHOW_FORCED toggles the keyboard, and this happens only when some view has focus.
         */
        public void toggleKeyboard() {
            focusedView = this.getCurrentFocus();
            if(focusedView!=null){
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }

        /**
         * If ll_main is hidden, the search screen is showing and the activity closes; otherwise it
         * returns from the song screen to actor search.
         */
        @Override
        public void onBackPressed(){
            if(ll_main.getVisibility() == View.GONE){
                super.onBackPressed();
            }
            else{
                ll_main.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);

                showHintPanel();
            }
        }


    /**
     * The order matters: the layout must be set before binding, and initViews must run before
     * checkCacheExpiry, which uses dateFormat, lastRefreshDate and networkHelper.
     */
    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_actor_search);

        ButterKnife.bind(this);


        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);


        initViews();
        checkCacheExpiry();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away, so it is not left attached to a
        // destroyed activity.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
