/*
 * Shows a list of shuffled songs fetched from a remote task, stores each result in a local
 * database table, and falls back to that stored list when there is no network. Nothing loads until
 * the tab first becomes visible: setMenuVisibility sets pendingLoad and calls init if the view
 * exists, otherwise onCreateView calls init after binding. init builds helpers, starts the first
 * fetch and wires swipe-to-refresh and shake detection. Swipe, shake and the retry buttons all go
 * through fetchSongs, whose task reports back through onResponse or onError; showSongs then
 * installs a fresh adapter and search filter.
 */
package com.EvvaVan.SalmanKhan.Fragment.Songs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.listener.event.Dismissable;
import app.db.DatabaseHelper;
import app.model.Selection;
import app.model.Song;
import app.network.ShuffleSongTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Activity.SongsTabActivity;
import com.EvvaVan.SalmanKhan.Adapter.RecyclerAdapter.SongListCustomAdapter;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.CustomClass.tooltip.BalloonTooltip;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.shake.ShakeDetector;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The task calls back through onResponse/onError; onDismiss from Dismissable is the hook that
 * reveals the search bar.
 */
public class ShuffleSongFragment extends Fragment implements ShuffleSongTask.ShuffleListener, Dismissable {

    public static String title = "Shuffle";
    Context context;

    private View rootView;
    MyApplication app;
    AppUtility networkHelper;
    JSONArray songsArray;
    JSONObject currentObject;
    ProgressDialog progressDialog;
    SongsTabActivity songsActivity;
    /**
     * True from starting a task until onResponse or onError runs; swipe and shake skip fetching
     * while it is set, but the retry buttons do not check it.
     */
    boolean loading = false;
    /**
     * Set once the tab has been shown and never cleared, so onCreateView knows to run init as soon
     * as the views are bound.
     */
    boolean pendingLoad = false;
    /**
     * Stays null until setup runs, and setMenuVisibility uses that null to tell whether init has
     * already happened.
     */
    ArrayList<Song> songs;
    SongListCustomAdapter adapter;
    BalloonTooltip tipView;
    DatabaseHelper songStorage;

    //butterknife
    @BindView(R.id.ll_shuffle_song) LinearLayout linearLayout;
    @BindView(R.id.rv_shuffle_song) RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_song) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.dummy_view) View dummy_view;
    @BindView(R.id.ll_search) LinearLayout ll_search;
    @BindView(R.id.et_search) EditText et_search;
    /**
     * Kept so showSongs can remove the previous watcher before adding a new one; otherwise every
     * refresh would add another watcher that filters an old adapter.
     */
    private TextWatcher searchWatcher;
    @BindView(R.id.ll_no_data) LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet) LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_record) LinearLayout ll_no_record;
    @BindView(R.id.btn_okay) Button btn_okay;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private ShakeDetector shakeDetector;

    View focusedView;
    InputMethodManager inputMethodManager;

    /**
     * Must run after ButterKnife.bind, since it touches recyclerView and btn_okay, and it shows
     * the progress dialog straight away.
     */
    private void setup() {

        app = (MyApplication) getActivity().getApplication();
        context = getActivity();

        songStorage = new DatabaseHelper( context);

        networkHelper = new AppUtility( context);

        progressDialog = new ProgressDialog(context, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Making songs non-null here is what stops a later setMenuVisibility from running init a
        // second time.
        songs = new ArrayList<>();

        btn_okay.setVisibility(View.GONE);
    }

    private void init() {
        // Order matters: setupListeners uses progressDialog and networkHelper, which setup
        // creates.
        setup();
        setupListeners();

        // The tutorial appears only once, because showShakeTutorial stores the preference as soon
        // as it starts.
        if( !AppPreferences.isShuffleSongActivity( getActivity())) {
            showShakeTutorial();
        }
    }

    private void setupListeners() {

        progressDialog.show();
        fetchSongs();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a request is pending is ignored; the spinner is cleared later by
                // onResponse or onError.
                if (!loading) {
                    fetchSongs();
                }
            }
        });

        // ShakeListener start here
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shakeDetector = new ShakeDetector();
        shakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake(int count) {
                if (!loading) {
                    progressDialog.show();
                    fetchSongs();
                }
            }
        });
        // Registers now only if the fragment is already resumed; otherwise onResume registers it,
        // and onResume can do so only after this method has set sensorManager.
        if (isResumed()) {
            sensorManager.registerListener(shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Resets all status panels, then takes one of three paths: VPN detected (stop with a message),
     * online (start the task), or offline (load the cached list).
     */
    private void fetchSongs() {

        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);

        if( networkHelper.isNetworkConnected()) {

            // Returns before starting a task, so loading stays false and no list is shown or
            // changed.
            if ( networkHelper.isVpnActive()) {
                networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
                progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                return;
            }

            // The task gets the app package, an IP address from the application object and the
            // current calendar year as a decimal string.
            ShuffleSongTask task = new ShuffleSongTask( Constant.GetAppPackage(context), app.getIpAddress2(), String.valueOf( Calendar.getInstance().get(Calendar.YEAR)));
            task.listener = this;
            task.execute();
            // Cleared again only in onResponse or onError.
            loading = true;
        }
        else {

            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);

            // Offline fallback: the rows onResponse last stored; an empty table shows the
            // no-internet panel instead.
            songs = songStorage.getShuffleSongs();
            if( songs.size() > 0) {
                showSongs();
            }
            else {
                ll_no_internet.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a new adapter on every call, so any filter typed before a refresh applies only to the
     * replaced adapter until the text changes again.
     */
    private void showSongs() {

        adapter = new SongListCustomAdapter(getActivity(), songs, false, false);
        recyclerView.setAdapter(adapter);

        if (searchWatcher != null) {
            et_search.removeTextChangedListener(searchWatcher);
        }
        et_search.addTextChangedListener(searchWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lowercased and trimmed before filtering, so "  Tere " filters as
                // "tere".
                adapter.getFilter().filter(s.toString().toLowerCase().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * First of two tips. It is not cancelable; an outside touch or Next moves on to the swipe tip,
     * and Skip ends the sequence.
     */
    private void showShakeTutorial() {

        tipView = BalloonTooltip.create( getActivity());
        // Stored before showing, so the tip counts as seen even if the user skips it.
        AppPreferences.setShuffleSongActivity( getActivity(), true);

        tipView.setAnchorView( dummy_view);
        tipView.setBalloonColor( 0xEE4D4D4D);
        tipView.setOverlayColor( 0xCC8E8E8E);
        // Converts dp to pixels for the current screen; 5 dp at density 2.0 gives 10 px.
        tipView.setCornerRadius( TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        tipView.setArrowSize( TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        tipView.setContentLayout( R.layout.description_shake_device, Gravity.BOTTOM);
        tipView.setCancelable( false);
        // The cast truncates the float pixel value, e.g. 24 dp at density 1.5 gives 36 px.
        tipView.setMargin( (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        tipView.setOutSideTouchHideListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tipView.dismiss();
                showSwipeTutorial();
                return false;
            }
        });

        tipView.setChildClickListener( R.id.tv_skip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipView.dismiss();
            }
        });

        tipView.setChildClickListener( R.id.tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipView.dismiss();
                showSwipeTutorial();
            }
        });

        tipView.show();
    }

    /**
     * Reuses the same tooltip object, replacing its content and listeners; this tip is cancelable
     * and every path simply dismisses it.
     */
    private void showSwipeTutorial() {

        tipView.setAnchorView( dummy_view);
        tipView.setContentLayout( R.layout.description_swip_down, Gravity.BOTTOM);
        tipView.setCancelable( true);
        tipView.setMargin( (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        tipView.setOutSideTouchHideListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tipView.dismiss();
                return false;
            }
        });

        tipView.setChildClickListener( R.id.tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipView.dismiss();
            }
        });

        tipView.show();
    }

    public ShuffleSongFragment() { }

    public static ShuffleSongFragment newInstance() {
        ShuffleSongFragment fragment = new ShuffleSongFragment();
        return fragment;
    }

    /**
     * Both retry buttons end up here and fetch again even if a request is still pending.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {
        progressDialog.show();
        fetchSongs();
    }

    /**
     * The first tap clears the search text; a tap on an already empty field hides the search bar
     * and the keyboard.
     */
    @OnClick(R.id.iv_search_cancel)
    public void SetSearchClear() {
        if (et_search.getText().toString().length() > 0) {
            et_search.setText("");
        }
        else {
            AppUtility.hideWithAnimation(getActivity(), ll_search);
            hideKeyboard();
        }
    }

    @Override
    public void onDismiss() {
        // Acts only while the bar is hidden, so repeated calls do not replay the show animation.
        if (ll_search.getVisibility() == View.GONE) {
            AppUtility.showWithAnimation(getActivity(), ll_search);
            showKeyboard();
            et_search.requestFocus();
        }
    }

    @Override
    public void onError(String error, Selection cause) {

        // Shows the no-data panel, stops both spinners and reports the error with the failing
        // request's Selection.
        loading = false;
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);

        networkHelper.reportError( app.getIpAddress2(), error, "OnError", cause);
    }

    public void hideKeyboard() {
        focusedView = getActivity().getCurrentFocus();
        if( focusedView != null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow( focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Runs when the task succeeds; it resets the panels and spinners before parsing, so they are
     * already cleared if parsing throws.
     */
    @Override
    public void onResponse(String response, Selection cause) {

        loading = false;

        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);

        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);

        try {

            songs = new ArrayList<>();
            songs.clear();

            // These two exact bodies mean an empty result: the no-record panel is shown and the
            // cached table is left as it was.
            if ((response.equals("[]")) || (response.equals("\"No Record Found\""))) {

                ll_no_record.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
            else {

                songsArray = new JSONArray(response);
                // The cache is cleared only after the body parses as a JSON array, so text that is
                // not an array keeps the old rows.
                songStorage.clearShuffleSongs();

                for(int i=0; i < songsArray.length(); ++i) {

                    currentObject = songsArray.getJSONObject( i);

                    if( currentObject != null) {

                        Song song = toSong( currentObject);
                        songs.add( song);

                        // Each song is written to the cache as it is read, so an exception partway
                        // through leaves only the rows inserted up to that point.
                        songStorage.insertShuffleSong( song.songId, song.movieId, song.songName, song.releaseDate, song.artist, song.lyrics, " ", " ", song.modifiedDateAlt, song.actors, song.movieName, song.language, song.music);
                    }
                }

                showSongs();
            }
        }
        catch(Exception e) {

            // Any failure while parsing or storing shows the no-data panel and is reported with
            // the exception text.
            e.printStackTrace();

            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);

            networkHelper.reportError( app.getIpAddress2(), e.toString(), "OnResponse", cause);
        }
    }

    /**
     * Missing keys give 0 for ids and "" for strings, not an exception. Text fields go through
     * Html.fromHtml, so entities such as "&amp;" become "&".
     */
    private Song toSong(JSONObject songObject) {

        Song song = new Song();

        song.songId = songObject.optInt("SongId");
        song.movieId = songObject.optInt("MovieId");
        song.songName = Html.fromHtml( songObject.optString("SongName")).toString();
        song.lyrics = songObject.optString("Lyrics");
        song.artist = Html.fromHtml( songObject.optString("Artist")).toString();
        song.releaseDate = songObject.optString("ReleaseDate");
        // Both modifiedDate and modifiedDateAlt read "ModifiedDate"; only modifiedDateAlt is
        // written to the database.
        song.modifiedDate = songObject.optString("ModifiedDate");
        song.updateSongDate = songObject.optString("UpdateSongDate");
        song.modifiedDateAlt = songObject.optString("ModifiedDate");
        song.actors = Html.fromHtml( songObject.optString("Actors_Actresses")).toString();
        song.movieName = Html.fromHtml( songObject.optString("MovieName")).toString();
        song.language = Html.fromHtml( songObject.optString("Language")).toString();
        song.music = Html.fromHtml( songObject.optString("Music")).toString();

        return song;
    }

    /**
     * Does nothing unless some view in the activity currently has focus.
     */
    public void showKeyboard() {
        focusedView = getActivity().getCurrentFocus();
        if( focusedView != null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    // :: Fragments override methods start here
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casting means the fragment can only attach to SongsTabActivity; any other host throws
        // ClassCastException. It then registers itself as that activity's third tab.
        songsActivity = (SongsTabActivity) activity;
        songsActivity.thirdTabFragment = ShuffleSongFragment.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and bound only once and then reused, so bindings, listeners and
        // loaded data survive repeated onCreateView calls.
        if ( rootView == null) {

            rootView =  inflater.inflate( R.layout.fragment_shuffle_song, container,false);
            ButterKnife.bind( this, rootView);

            if ( pendingLoad) {
                init();
            }
        }
        return rootView;
    }

    @Override
    public void onPause() {

        super.onPause();

        // Stops shake detection while paused; sensorManager is null until init, so nothing happens
        // before the first load.
        if( rootView != null) {
            if (sensorManager != null) {
                sensorManager.unregisterListener(shakeDetector);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if( rootView != null) {
            if (sensorManager != null) {
                sensorManager.registerListener(shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    public void setMenuVisibility( boolean menuVisible) {
        super.setMenuVisibility( menuVisible);
        // A visible tab loads immediately if its view exists and init has not run; if the view
        // does not exist yet, pendingLoad makes onCreateView load it.
        if ( menuVisible) {

            pendingLoad = true;
            if ( rootView != null) {
                if( songs == null) {
                    init();
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        // Dismissing here stops the dialog from outliving the activity window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
