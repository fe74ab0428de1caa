/*
 * Lists actor names and then the movies of a chosen actor. Names are cached in the database under
 * type "Actor" and fetched page by page through GetRequestTask, and each page is written to the
 * cache and the list is rebuilt from it. Tapping a name switches panels and fetches that actor's
 * movies through ActorSearchTask2, which pages on scroll and caches each movie. Offline, the
 * movies come from the cache instead. Each list has its own offset and loading flag. The loading
 * flag blocks overlapping page requests and also stays set once the server reports no more
 * records.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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
import app.model.MovieInfo;
import app.model.MovieJsonParser;
import app.model.Selection;
import app.network.ActorSearchTask2;
import app.network.GetRequestTask;

import butterknife.ButterKnife;

import com.EvvaVan.SalmanKhan.Adapter.HintAdapter;
import com.EvvaVan.SalmanKhan.Adapter.MovieListAdapter;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.Application.MyApplication;
import com.EvvaVan.SalmanKhan.CustomClass.PinHeader.PinnedHeaderListView;
import com.EvvaVan.SalmanKhan.CustomClass.PinHeader.PinnedHeaderScrollListener;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Movies by actor: an A-Z pinned list of actor names (the "_name" panels belong to it) that can be
 * searched; picking a name lists that actor's movies (the plain panels belong to that list), as
 * ActorSongSearchActivity does for songs. Request code 1 is a first page, 2 a further page.
 */
public class MoviesByActors extends BaseActivity implements GetRequestTask.GetResultCallback,
        ActorSearchTask2.ActorSearchListener, PinnedHeaderScrollListener {
    LinearLayout ll_movies_list, ll_hint_list, linearLayout, ll_main, ll_search;
    LinearLayout ll_no_internet, ll_no_data, ll_no_record, ll_no_internet_name, ll_no_data_name, ll_no_record_name;
    ListView lv_movies;
    PinnedHeaderListView pinnedHeaderListView;
    SwipeRefreshLayout swipeRefreshLayout;
    EditText et_search;
    ImageView iv_search_back;
    TextView tv_header;

    MyApplication app;
    Context context;
    AppUtility networkHelper;
    DatabaseHelper database;
    ProgressDialog progressDialog;
    View footerView;
    HintAdapter actorAdapter;
    ArrayList<ActorCounts> actorList;
    /**
     * Offset sent with the next actor page. It is reset to 0 by loadActors and set to the cached
     * name count by showActorList.
     */
    int actorOffset = 0;
    boolean isLoadingActors = false;
    MovieListAdapter movieAdapter;
    ArrayList<MovieInfo> movieList;
    /**
     * Offset sent with the next movie page. It is reset to 0 for a new actor and raised by one for
     * each parsed movie.
     */
    int movieOffset = 0;
    boolean isLoadingMovies = false;
    /**
     * Last movie request started, kept so loadMovies can detach its listener when another actor is
     * chosen.
     */
    ActorSearchTask2 movieTask;
    String selectedActorName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movies_by_actors);
        ButterKnife.bind(this);
        app = (MyApplication) getApplication();
        context = this;
        networkHelper = new AppUtility(this);
        database = new DatabaseHelper(this);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setCancelable(true);
        footerView = LayoutInflater.from(this).inflate(R.layout.listview_loading_layout, null);
        // The footer is added before any adapter is set and is only hidden or shown afterwards. It
        // counts toward totalItemCount in the movie scroll check.
        lv_movies.addFooterView(footerView);
        lv_movies.setDivider(null);
        et_search.setHint(getResources().getString(R.string.actor_hint));
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (actorAdapter != null) {
                    // The filter gets lowercase, trimmed text, but the empty flag uses the raw
                    // length. For example, typing "  " filters on "" yet still counts as not
                    // empty.
                    actorAdapter.getFilter().filter(s.toString().toLowerCase().trim());
                    actorAdapter.setFilterEmpty(s.length() == 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadActors();
            }
        });
        pinnedHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is read through the adapter's own position mapping, since the pinned
                // list also holds section headers.
                selectedActorName = actorAdapter.getItemAt(position).getName();
                tv_header.setText(selectedActorName + getResources().getString(R.string.s_movie_list));
                hideKeyboard();
                showMoviePanel();
                loadMovies();
            }
        });
        showHintPanel();
        showActorList();
    }

    /** Shows the cached actor names, or asks the server for the first page when none are cached. */
    private void showActorList() {
        actorList = database.findAllNamesByType("Actor");
        if (actorList.size() > 0) {
            actorOffset = actorList.size();
            // The scroll position is saved before the adapter is rebuilt and restored afterwards,
            // so appending a page does not jump the list back to the top.
            int position = pinnedHeaderListView.getFirstVisiblePosition();
            LayoutInflater inflater = LayoutInflater.from(this);
            actorAdapter = new HintAdapter(this, actorList, inflater, 2);
            actorAdapter.scrollListener = this;
            pinnedHeaderListView.setPinnedHeaderView(inflater.inflate(R.layout.pinned_header_listview_side_header, pinnedHeaderListView, false));
            pinnedHeaderListView.setAdapter(actorAdapter);
            // The adapter receives the list's scroll events and forwards them to onListScroll
            // through scrollListener.
            pinnedHeaderListView.setOnScrollListener(actorAdapter);
            pinnedHeaderListView.setSelection(position);
        } else {
            loadActors();
        }
    }

    /** Reloads the actor names from the first page. */
    private void loadActors() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet_name.setVisibility(View.GONE);
        ll_no_data_name.setVisibility(View.GONE);
        ll_no_record_name.setVisibility(View.GONE);
        if (!networkHelper.isNetworkConnected()) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.GONE);
            ll_no_internet_name.setVisibility(View.VISIBLE);
        } else if (networkHelper.isVpnActive()) {
            swipeRefreshLayout.setRefreshing(false);
            networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
        } else {
            // The blocking dialog appears only for a non-swipe load, since a pull-to-refresh
            // already shows its own spinner.
            if (!swipeRefreshLayout.isRefreshing())
                progressDialog.show();
            // Starting again from offset 0 with index 1 makes onSuccess2 clear the cached names
            // before storing the new ones.
            actorOffset = 0;
            requestActors(1);
        }
    }

    private void requestActors(int index) {
        isLoadingActors = true;
        GetRequestTask task = new GetRequestTask(Constant.GetActorCount(), Constant.buildMovieParams(Constant.GetAppPackage(context),
                app.getIpAddress2(), Constant.songLimitText, String.valueOf(actorOffset)), index);
        task.callback = this;
        task.execute();
    }

    @Override
    public void onListScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Requests the next page only when the last row is visible and no request is pending. For
        // example, rows 40 to 49 visible out of 50 gives 40 + 10 = 50.
        if (firstVisibleItem + visibleItemCount == totalItemCount && !isLoadingActors
                && networkHelper.isNetworkConnected() && !networkHelper.isVpnActive())
            requestActors(2);
    }

    @Override
    public void onSuccess2(String result, int index, Selection log) {
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        isLoadingActors = false;
        try {
            // The sentinel is compared with its JSON quotes, as the server returns it as a quoted
            // string.
            if (result.equals("\"No Record Found\"")) {
                // The list is complete; paging stops.
                isLoadingActors = true;
                if (index == 1) {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    ll_no_record_name.setVisibility(View.VISIBLE);
                }
                return;
            }
            JSONArray array = new JSONArray(result);
            if (index == 1)
                database.deleteAllNamesByType("Actor");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                database.insertAllName(object.optInt("Actors_SC_ID"), Html.fromHtml(object.optString("Name")).toString(),
                        object.optInt("SongCount"), -1, object.optInt("MovieCount"),
                        Html.fromHtml(object.optString("First_Movie")).toString(), Html.fromHtml(object.optString("Last_Movie")).toString(),
                        object.optString("Entry_Date"), object.optString("Modified_Date"), "Actor");
            }
            showActorList();
        } catch (Exception e) {
            e.printStackTrace();
            networkHelper.reportError(app.getIpAddress2(), e.toString(), "onSuccess2", log);
            // A bad reply for a further page only stops loading quietly, while a first page shows
            // the no-data panel.
            if (index == 1) {
                swipeRefreshLayout.setVisibility(View.GONE);
                ll_no_data_name.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(String error, int index, Selection log) {
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        networkHelper.reportError(app.getIpAddress2(), error, "onFailure", log);
        // The flag is cleared only for a first page. A failed further page leaves it set, so
        // scrolling requests nothing more until the names are reloaded.
        if (index == 1) {
            isLoadingActors = false;
            swipeRefreshLayout.setVisibility(View.GONE);
            ll_no_data_name.setVisibility(View.VISIBLE);
        }
    }

    /** Lists the selected actor's movies from the server, or from the cache when offline. */
    private void loadMovies() {
        // The previous request's listener is swapped for one that does nothing, so a late reply
        // for another actor cannot fill this actor's list.
        if (movieTask != null)
            movieTask.listener = new ActorSearchTask2.ActorSearchListener() {
                @Override
                public void onActorSearchSuccess(String response, int requestcode, Selection logger) {
                }

                @Override
                public void onActorSearchFailure(String response, int requestcode, Selection logger) {
                }
            };
        lv_movies.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        // The old adapter is cleared before loading, so the previous actor's movies never show
        // under the new header.
        lv_movies.setAdapter(null);
        footerView.setVisibility(View.GONE);
        if (!networkHelper.isNetworkConnected()) {
            movieList = database.findMoviesByActors(selectedActorName);
            if (movieList.size() > 0) {
                // Cached results are not paged, so the flag stays set to keep the scroll listener
                // from requesting more.
                isLoadingMovies = true;
                showMovies();
            } else {
                lv_movies.setVisibility(View.GONE);
                ll_no_internet.setVisibility(View.VISIBLE);
            }
        } else if (networkHelper.isVpnActive()) {
            // With a VPN active nothing is requested, and the cleared list stays empty apart from
            // the snackbar.
            networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.vpn_detected));
        } else {
            progressDialog.show();
            movieOffset = 0;
            requestMovies(1);
        }
    }

    private void requestMovies(int requestCode) {
        isLoadingMovies = true;
        ActorSearchTask2 task = new ActorSearchTask2(Constant.GetAppPackage(context), app.getIpAddress2(), selectedActorName,
                Constant.defaultLimitText, String.valueOf(movieOffset), requestCode);
        task.listener = this;
        movieTask = task;
        task.execute();
    }

    private void showMovies() {
        movieAdapter = new MovieListAdapter(movieList, this);
        lv_movies.setAdapter(movieAdapter);
        lv_movies.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The footer is one of the counted rows. For example, 20 movies plus the footer
                // gives 21, and seeing rows 15 to 20 (6 rows) triggers page 2.
                if (firstVisibleItem + visibleItemCount == totalItemCount && !isLoadingMovies
                        && networkHelper.isNetworkConnected() && !networkHelper.isVpnActive()) {
                    footerView.setVisibility(View.VISIBLE);
                    requestMovies(2);
                }
            }
        });
    }

    @Override
    public void onActorSearchSuccess(String response, int requestcode, Selection logger) {
        progressDialog.dismiss();
        footerView.setVisibility(View.GONE);
        isLoadingMovies = false;
        try {
            if (response.equals("\"No Record Found\"")) {
                // No more records: the flag stays set so paging stops. An empty panel appears only
                // when even the first page had nothing.
                isLoadingMovies = true;
                if (requestcode == 1) {
                    lv_movies.setVisibility(View.GONE);
                    ll_no_record.setVisibility(View.VISIBLE);
                }
                return;
            }
            JSONArray array = new JSONArray(response);
            if (requestcode == 1)
                movieList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                MovieInfo m = MovieJsonParser.parseMovie(array.getJSONObject(i));
                movieList.add(m);
                movieOffset++;
                database.insertMovie(m.movieId, m.releaseDate, m.movieName, m.actors, m.updateSongDate, m.modifiedDate, m.plot,
                        m.director, m.language, m.country, m.awards, m.writer, m.rated, m.runtime, m.genre, m.metascore,
                        m.imdbRating, m.imdbVotes, m.wikiLink, m.updateDialoguesDate, 0);
            }
            if (requestcode == 1)
                showMovies();
            else
                movieAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            networkHelper.reportError(app.getIpAddress2(), e.toString(), "onActorSearchSuccess", logger);
            if (requestcode == 1) {
                lv_movies.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActorSearchFailure(String response, int requestcode, Selection logger) {
        progressDialog.dismiss();
        footerView.setVisibility(View.GONE);
        networkHelper.reportError(app.getIpAddress2(), response, "onActorSearchFailure", logger);
        if (requestcode == 1) {
            // As with actor names, a failed further page leaves loading blocked instead of
            // retrying on every scroll.
            isLoadingMovies = false;
            lv_movies.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    private void showHintPanel() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        ll_hint_list.setVisibility(View.VISIBLE);
        ll_movies_list.setVisibility(View.GONE);
    }

    private void showMoviePanel() {
        // Clearing the text also resets the actor filter through the text watcher, so the full
        // list is back when this panel is left.
        et_search.setText("");
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        ll_hint_list.setVisibility(View.GONE);
        ll_movies_list.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard() {
        View focusedView = getCurrentFocus();
        // With no focused view there is no window token, and so no keyboard to hide.
        if (focusedView != null)
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

    public void SetSearchBack() {
        onBackPressed();
    }

    public void SetOpenHint() {
        showHintPanel();
        et_search.requestFocus();
    }

    public void SetRetry() {
        loadMovies();
    }

    public void SetRetryName() {
        loadActors();
    }

    public void SetHomeBack() {
        showHintPanel();
    }

    public void setBack() {
        onBackPressed();
    }

    public void SetSearchCancel() {
        // The text watcher then refilters the actor names with empty text.
        et_search.setText("");
    }

    @Override
    public void onBackPressed() {
        // From an actor's movies Back returns to the actor names; from the names it leaves.
        if (ll_main.getVisibility() == View.GONE)
            super.onBackPressed();
        else
            showHintPanel();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
