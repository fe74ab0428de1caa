/*
 * Main screen. lv_main lists the actor's songs from the local song cache (TBL_SONG, newest first).
 * An empty cache, a swipe and the retry buttons load the first page from the server, and scrolling
 * to the end loads the next one; every page is stored in the cache and the list is read back from
 * it. The search bar filters the list through SongListAdapter2's filter, and the drawer opens the
 * app's other screens. A first-visit tutorial and a daily update check run from onCreate.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.db.DatabaseHelper;
import app.listener.GenericCallback;
import app.listener.TrackCallback;
import app.model.MovieJsonParser;
import app.model.Selection;
import app.model.Song;
import app.network.SongEndpointTask;
import app.network.VersionCodeTask;

import butterknife.ButterKnife;

import com.EvvaVan.SalmanKhan.Adapter.SongListAdapter2;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.CustomClass.tooltip.BalloonTooltip;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class NavigationActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        VersionCodeTask.VersionCallback {

    /**
     * Filled by NavigationActivity_ViewBinding in onCreate.
     */
    LinearLayout ll_songList;
    ImageView iv_back_home;
    TextView tv_header_name;
    ImageView iv_search;
    EditText et_search;
    ListView lv_main;
    LinearLayout ll_main;
    LinearLayout ll_search;
    LinearLayout ll_song_activity;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    SwipeRefreshLayout swipeRefreshLayout;
    View dummy_swipe_view;
    LinearLayout ll_no_internet;
    LinearLayout ll_no_data;
    LinearLayout ll_no_record;

    MyApplication app;
    AppUtility networkUtil;
    DatabaseHelper songDatabase;
    /**
     * The cached songs on display; its size is the offset of the next page.
     */
    ArrayList<Song> songs = new ArrayList<Song>();
    SongListAdapter2 adapter;
    Filter filter;
    View footerView;
    /**
     * True while a request runs, and after the server reported no more pages or a page failed, so
     * scrolling to the end asks for nothing until the next refresh.
     */
    boolean isLoadingMore = false;
    BalloonTooltip balloonTooltip;
    /**
     * Format of the stored server-version check date.
     */
    SimpleDateFormat checkDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        ButterKnife.bind(this);

        app = (MyApplication) getApplication();
        networkUtil = new AppUtility(this);
        songDatabase = new DatabaseHelper(this);
        tv_header_name.setText(Constant.GetActorName() + getResources().getString(R.string.s_song_list));
        navigationView.setNavigationItemSelectedListener(this);
        footerView = getLayoutInflater().inflate(R.layout.listview_loading_layout, null);

        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSongs();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter lowercases only the song fields, so the keyword is lowercased here.
                if (filter != null)
                    filter.filter(s.toString().toLowerCase().trim());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        lv_main.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pages only the full list, not a search result.
                if (adapter != null && firstVisibleItem + visibleItemCount == totalItemCount && !isLoadingMore
                        && ll_search.getVisibility() != View.VISIBLE) {
                    loadMore();
                }
            }
        });

        songs = songDatabase.getSongs();
        if (songs.size() > 0) {
            showSongs();
        } else {
            loadSongs();
        }

        if (!AppPreferences.isNavigationActivity(this)) {
            // Posted, so the tooltip is shown once the anchor is attached to the window.
            dummy_swipe_view.post(new Runnable() {
                @Override
                public void run() {
                    showNavigationTutorial();
                }
            });
        }
        checkAppVersion();
    }

    /**
     * Loads the first page from the server. All three panels are hidden first, so afterwards at
     * most one of them shows.
     */
    private void loadSongs() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);

        if (networkUtil.isNetworkConnected()) {
            if (networkUtil.isVpnActive()) {
                swipeRefreshLayout.setRefreshing(false);
                networkUtil.showSnackbar(ll_songList, getResources().getString(R.string.vpn_detected));
                return;
            }
            swipeRefreshLayout.setRefreshing(true);
            requestSongs(Constant.LOAD_FROM_SERVER_METHOD, 0);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.GONE);
            ll_no_internet.setVisibility(View.VISIBLE);
        }
    }

    private void loadMore() {
        if (networkUtil.isNetworkConnected() && !networkUtil.isVpnActive()) {
            lv_main.addFooterView(footerView);
            requestSongs(Constant.LOAD_MORE_DATA_METHOD, songs.size());
        }
    }

    /**
     * SongEndpointTask starts itself and hands every answer back with -1, so the method is kept by
     * the callbacks.
     */
    private void requestSongs(final int method, int offset) {
        isLoadingMore = true;
        new SongEndpointTask(Constant.GetAppPackage(this), app.getIpAddress2(), Constant.defaultLimitText,
                Integer.toString(offset), method, new GenericCallback<String>() {
            @Override
            public void onItem(String response, int slot, Selection selection) {
                onSongsLoaded(response, method, selection);
            }
        }, new TrackCallback() {
            @Override
            public void onTrack(String error, int position, Selection selection) {
                onSongsFailed(error, method, selection);
            }
        });
    }

    private void onSongsLoaded(String response, int method, Selection selection) {
        isLoadingMore = false;
        swipeRefreshLayout.setRefreshing(false);
        lv_main.removeFooterView(footerView);
        // The server's empty answer is the quoted string "No Record Found".
        if (response.equals("\"No Record Found\"")) {
            if (method == Constant.LOAD_FROM_SERVER_METHOD) {
                ll_no_record.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
            isLoadingMore = true;
            return;
        }
        try {
            JSONArray songArray = new JSONArray(response);
            for (int i = 0; i < songArray.length(); i++) {
                Song song = MovieJsonParser.parseSong(songArray.getJSONObject(i));
                // A song already cached is updated instead.
                if (songDatabase.insertSong(song.songId, song.movieId, song.songName, song.releaseDate, song.artist,
                        song.lyrics, song.modifiedDate, song.updateSongDate, song.modifiedDateAlt, song.movieName,
                        song.language, song.music, song.actors) == 0) {
                    songDatabase.updateSong(song.songId, song.movieId, song.songName, song.releaseDate, song.artist,
                            song.lyrics, song.modifiedDate, song.updateSongDate, song.modifiedDateAlt, song.movieName,
                            song.language, song.music, song.actors);
                }
            }
            songs = songDatabase.getSongs();
            showSongs();
        } catch (Exception e) {
            e.printStackTrace();
            networkUtil.reportError(app.getIpAddress2(), e.toString(), "OnProcessFinish", selection);
            // A further page that cannot be read stops paging until the next refresh.
            isLoadingMore = method == Constant.LOAD_MORE_DATA_METHOD;
            if (method == Constant.LOAD_FROM_SERVER_METHOD) {
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    private void onSongsFailed(String error, int method, Selection selection) {
        // A failed further page stops paging until the next refresh.
        isLoadingMore = method == Constant.LOAD_MORE_DATA_METHOD;
        swipeRefreshLayout.setRefreshing(false);
        lv_main.removeFooterView(footerView);
        networkUtil.reportError(app.getIpAddress2(), error, "OnError", selection);
        if (method == Constant.LOAD_FROM_SERVER_METHOD) {
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter over songs, keeping the scroll position and any search text.
     */
    private void showSongs() {
        int position = lv_main.getFirstVisiblePosition();
        adapter = new SongListAdapter2(songs, this);
        lv_main.setAdapter(adapter);
        lv_main.setSelection(position);
        filter = adapter.getFilter();
        if (et_search.getText().length() > 0)
            filter.filter(et_search.getText().toString().toLowerCase().trim());
    }

    public void setMenuOpen() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void setSearchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(et_search, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Clears the search text; with no text it leaves search mode.
     */
    public void setSearchCancel() {
        if (et_search.getText().toString().isEmpty()) {
            SetSearchBack();
        } else {
            et_search.setText("");
        }
    }

    /**
     * Clearing the text restores the full list through the filter.
     */
    public void SetSearchBack() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        et_search.setText("");
    }

    public void setbtn_refresh() {
        loadSongs();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (ll_search.getVisibility() == View.VISIBLE) {
            SetSearchBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Class<?> screen = null;
        switch (item.getItemId()) {
            case R.id.nav_songs:
                screen = SongsTabActivity.class;
                break;
            case R.id.nav_movies:
                screen = MovieSearchActivity.class;
                break;
            case R.id.nav_profiles:
                screen = ProfileTabActivity.class;
                break;
            case R.id.nav_dialogues_category:
                screen = DialoguesByCategoryActivity.class;
                break;
            case R.id.nav_dialogues_actor:
                screen = DialoguesByActorActivity.class;
                break;
            case R.id.nav_actor_songs:
                screen = ActorSongSearchActivity.class;
                break;
            case R.id.nav_singer_songs:
                screen = SingerSongsSearchActivity.class;
                break;
            case R.id.nav_song_search:
                screen = SongSearchActivity.class;
                break;
            case R.id.nav_favourite:
                screen = FavouriteListActivity.class;
                break;
            case R.id.nav_album:
                screen = MyAlbumActivity.class;
                break;
            case R.id.nav_more_app:
                screen = MoreAppActivity.class;
                break;
            case R.id.nav_setting:
                screen = SettingActivity.class;
                break;
            case R.id.nav_help:
                screen = HelpActivity.class;
                break;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        if (screen != null)
            startActivity(new Intent(this, screen));
        return true;
    }

    /**
     * Shown on the first visit; HelpActivity clears the flag so it shows again.
     */
    private void showNavigationTutorial() {
        balloonTooltip = BalloonTooltip.create(this);
        AppPreferences.setNavigationActivity(this, true);

        balloonTooltip.setAnchorView(dummy_swipe_view);
        balloonTooltip.setBackgroundColor(0xEE4D4D4D);
        balloonTooltip.setTextColor(0xCC8E8E8E);
        balloonTooltip.setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        balloonTooltip.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        balloonTooltip.setLayout(R.layout.description_navigation_swip_down, Gravity.BOTTOM);
        balloonTooltip.setCancelable(true);
        balloonTooltip.setOffset((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        balloonTooltip.setOutSideTouchHideListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                balloonTooltip.dismiss();
                return false;
            }
        });
        balloonTooltip.setClickListener(R.id.tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balloonTooltip.dismiss();
            }
        });
        balloonTooltip.show();
    }

    /**
     * Asks the server for the latest version at most once a day.
     */
    private void checkAppVersion() {
        try {
            Date lastCheck = checkDateFormat.parse(AppPreferences.getServerVersionCheckDate(this));
            if (TimeUnit.MILLISECONDS.toDays(new Date().getTime() - lastCheck.getTime()) < 1)
                return;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (networkUtil.isNetworkConnected() && !networkUtil.isVpnActive()) {
            VersionCodeTask task = new VersionCodeTask(app.getIpAddress2(), Constant.GetAppPackage(this));
            task.callback = this;
            task.execute();
        }
    }

    /**
     * Stores the server's version and the check date; a version newer than the installed one
     * offers the update unless the user chose not to be asked again.
     */
    @Override
    public void onVersionReceived(String versionCode) {
        AppPreferences.setServerAppVersion(this, versionCode);
        AppPreferences.setServerVersionCheckDate(this, checkDateFormat.format(new Date()));
        try {
            if (Double.parseDouble(versionCode.trim()) > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode
                    && AppPreferences.isShowAgain(this))
                showUpdateDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showUpdateDialog() {
        new AlertDialog.Builder(this)
                .setMessage(AppPreferences.getNewAppFunctionality(this))
                .setPositiveButton(R.string.nav_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Without a stored link the store page of this package opens.
                        String link = AppPreferences.getServerAppLink(NavigationActivity.this);
                        if (link.isEmpty())
                            link = getString(R.string.rate_us_link) + getPackageName();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    }
                })
                .setNeutralButton(R.string.nav_dont_show_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AppPreferences.setShowAgain(NavigationActivity.this, false);
                    }
                })
                .setNegativeButton(R.string.nav_later, null)
                .show();
    }
}
