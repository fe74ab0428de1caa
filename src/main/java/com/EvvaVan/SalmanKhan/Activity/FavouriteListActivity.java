/*
 * Shows the songs the database returns as favourites, with a search box that filters them as the
 * user types. loadFavourites runs in onCreate and again in every onResume, so the list is re-read
 * whenever the screen returns to the front. When favourites exist, it publishes them to
 * Constant.actorProfiles and builds a new SongListAdapter2 and text watcher through setupSearch.
 * When there are none, it clears the adapter so the no-data view shows. setSerchLayout swaps the
 * main panel for the search panel and raises the keyboard, and SetSearchBack reverses that and
 * clears the query.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.model.Song;

import app.db.DatabaseHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.SongListAdapter2;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FavouriteListActivity extends BaseActivity {

    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    @BindView(R.id.lv_song_activity)
    ListView listView;

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;


    /**
     * Replaced with a fresh list from the database on every load.
     */
    ArrayList<Song> favouriteList = new ArrayList<>();
    DatabaseHelper dbHelper;

    InputMethodManager inputMethodManager;
    View currentFocus;
    private AdView adView;
    /**
     * Comes from the current adapter, and the watcher filters through it, so it is recreated
     * together with the adapter.
     */
    Filter filter;
    /**
     * Kept so setupSearch can remove the previous watcher. Without this, each resume would add
     * another watcher to et_search, each one filtering an old adapter.
     */
    private TextWatcher searchWatcher;

    SongListAdapter2 adapter;


    private void loadFavourites() {
        dbHelper = new DatabaseHelper(this);
        tv_header_name.setText(R.string.favourite_song_header);
        // With the empty view set, an empty favourites list shows ll_nodata once its adapter is
        // cleared.
        listView.setEmptyView(ll_nodata);
        favouriteList = dbHelper.getFavourites();
        try {
            if (favouriteList.size() > 0) {
                // Publishes the list through a static field. It is reassigned only when favourites
                // exist, so after an empty load it still refers to the earlier list.
                Constant.actorProfiles = favouriteList;
                setupSearch();
            } else {
                // With no favourites the adapter is cleared.
                listView.setAdapter(null);
            }
        } catch (Exception e) {
            // On any exception the screen falls back to the empty state with ll_nodata.
            listView.setAdapter(null);
            listView.setEmptyView(ll_nodata);
        }
    }


    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        // The keyboard is hidden first, while et_search still has focus.
        hideKeyboard();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        // Clearing the text fires the watcher with an empty query.
        et_search.setText("");
    }

    /**
     * Each call replaces the text watcher on et_search with a new one.
     */
    public void setupSearch() {
        adapter = new SongListAdapter2(favouriteList, FavouriteListActivity.this);
        filter = adapter.getFilter();
        listView.setAdapter(adapter);

        //add listener to the text view
        if (searchWatcher != null) {
            et_search.removeTextChangedListener(searchWatcher);
        }
        et_search.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //filter the list view
                filter.filter(s.toString().toLowerCase().trim());
                listView.setFilterText(s.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void hideKeyboard() {
        // Only when a view has focus
        currentFocus = this.getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            // The window token of the focused view identifies which window's keyboard to hide.
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }


    public void showKeyboard() {
        // Only when a view has focus
        currentFocus = this.getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // toggleSoftInput shows the keyboard when it is hidden and hides it when it is
            // showing. SHOW_FORCED keeps it up until it is explicitly hidden.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @OnClick(R.id.iv_search_cancel)
    public void setSerchCancle() {
        // matches("") is true only for empty text. An empty box closes the search panel, and "abc"
        // is cleared instead, so it takes two taps to leave a filled search.
        if (et_search.getText().toString().matches("")) {
            SetSearchBack();
        } else {
            et_search.setText("");
        }
    }

    @OnClick(R.id.iv_search)
    public void setSerchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        // Focus is requested before showKeyboard, because showKeyboard does nothing when no view
        // has focus.
        et_search.requestFocus();
        showKeyboard();
    }


    @OnClick(R.id.iv_back_home)
    public void setivback() {
        onBackPressed();
    }

    /**
     * btn_back and iv_back_home both just call onBackPressed.
     */
    @OnClick(R.id.btn_back)
    public void okay_press() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_list);

        ButterKnife.bind(this);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        loadFavourites();
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadFavourites();
        try {
            // loadFavourites has just set adapter only when favourites exist. Otherwise adapter is
            // still null from the previous resume, and the exception from this call is swallowed.
            adapter.notifyDataSetChanged();
            adapter = null;
        } catch (Exception e) {
        }
    }
}
