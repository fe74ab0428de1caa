/*
 * Shows a list of movies chosen by the caller. The starting intent carries an integer list under
 * "ID_LIST", the database returns the matching movies, and a MovieListAdapter shows them in
 * lv_main. onCreate binds the views, starts a banner ad request, and then runs initViews before
 * initHeader, because initHeader needs the dbHelper and idList that initViews sets. Pressing back,
 * either with the system key or the home icon, goes to NavigationActivity rather than to the
 * previous screen.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.model.MovieInfo;

import app.db.DatabaseHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.MovieListAdapter;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class DirectMovieListActivity extends BaseActivity {

    @BindView(R.id.lv_main)
    ListView lv_main;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.iv_search_cancel)
    ImageView iv_search_cancle;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.swipe_refresh_activity_song)
    SwipeRefreshLayout swipe_refresh_song;

    @BindView(R.id.iv_back_home)
    ImageView iv_back_home;

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    MovieListAdapter adapter;
    DatabaseHelper dbHelper;
    ArrayList<MovieInfo> movieList;
    private AdView adView;
    ArrayList<Integer> idList = new ArrayList<>();

    private void initViews() {
        // The starting intent must carry extras; getExtras() is dereferenced directly, so an
        // intent without them throws here.
        idList = getIntent().getExtras().getIntegerArrayList("ID_LIST");
        dbHelper = new DatabaseHelper(this);
        new AppUtility(this);

        lv_main.setDivider(null);
        lv_main.setTextFilterEnabled(false);
        // Pull-to-refresh reloads nothing: the listener only stops the spinner straight away.
        swipe_refresh_song.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe_refresh_song.setRefreshing(false);
            }
        });

    }

    private void initHeader() {
        tv_header_name.setText(R.string.direct_movie_list_header);
        iv_back_home.setImageResource(R.drawable.btn_home);
        // Padding is in pixels (left 10, others 7), so the icon's visual inset changes with screen
        // density.
        iv_back_home.setPadding(10, 7, 7, 7);
        iv_search.setVisibility(View.GONE);
        // Depends on initViews having already set dbHelper and idList.
        movieList = dbHelper.findMoviesByIds(idList);
        setupAdapter();
    }

    /**
     * The home icon goes through onBackPressed, so it follows the same navigation as the system
     * back key.
     */
    @OnClick(R.id.iv_back_home)
    public void setIv_back_home() {
        onBackPressed();

    }


    public void setupAdapter() {
        adapter = new MovieListAdapter(movieList, DirectMovieListActivity.this);
        adapter.getFilter();
        lv_main.setAdapter(adapter);
    }


    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP reuses an existing NavigationActivity in the
        // task, finishing every activity above it and delivering this intent to it instead of
        // creating a new one. finish() then ends this screen.
        Intent intent = new Intent(this, NavigationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        ButterKnife.bind(this);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        initViews();
        initHeader();
    }


}
