/*
 * Lists MovieInfo rows with a number, name, actors and short date, and filters them by text.
 * Tapping a row shows a shared interstitial if one is loaded, recording clickedPosition so the
 * ad's close listener can open InfoScrollingActivity for that movie. Otherwise the activity opens
 * directly. Filtering replaces movies with the matching subset and also stores it in
 * Constant.singerProfiles, so code reading that field sees the filtered list.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.Activity.InfoScrollingActivity;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import app.model.MovieInfo;

public class MovieListAdapter extends BaseAdapter {

    public List<MovieInfo> movies;

    /**
     * Full list, saved from movies on the first filter run. Later filters scan this list rather
     * than the narrowed movies, so a broader query can bring rows back.
     */
    public List<MovieInfo> filteredMovies;

    public AppUtility utils;

    public Context context;
    String lineNumber;
    /**
     * Index into movies, read by the ad-close listener when the ad is dismissed. It therefore
     * refers to movies as it stands at that moment.
     */
    public int clickedPosition;
    private InterstitialAd interstitialAd;

    public MovieListAdapter(List<MovieInfo> movies, final Context context) {
        this.movies = movies;
        this.context = context;
        utils = new AppUtility(context);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.intertitial_ad_unit_id));
        // On close, the ad is reloaded and the clicked movie opens, passed as a Parcelable under
        // "MovieList".
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                reloadAd();
                MovieInfo item = MovieListAdapter.this.movies.get(clickedPosition);
                Intent intent = new Intent(context, InfoScrollingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("MovieList", item);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);


    }

    public void reloadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<MovieInfo> filteredArray = new ArrayList<>();
                // The first run saves the unfiltered list, so every later query scans the full
                // set.
                if (filteredMovies == null) {
                    filteredMovies = movies;
                }
                if (constraint != null) {
                    if (filteredMovies != null && filteredMovies.size() > 0) {
                        for (MovieInfo section : filteredMovies) {
                            // A movie is kept when its lower-cased name or lower-cased release
                            // date contains the constraint text.
                            if (section.getMovieName().toLowerCase().contains(constraint.toString()) || section.getReleaseDateField().toLowerCase().contains(constraint.toString())) {
                                filteredArray.add(section);
                            }
                        }
                    }
                    results.values = filteredArray;
                } else {
                    // A null constraint (clearing the filter) publishes the full list.
                    results.values = filteredMovies;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // An empty match leaves the current rows unchanged instead of showing none. A
                // non-empty match replaces movies, is published to Constant.singerProfiles and
                // refreshes the list.
                if (((List<MovieInfo>) results.values).size() > 0) {
                    movies = (List<MovieInfo>) results.values;
                    Constant.singerProfiles = movies;
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public int getCount() {
        return movies.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are inflated fresh for each position. The item is captured as final so both click
        // paths open the movie shown in this row.
        View view = LayoutInflater.from(this.context).inflate(R.layout.single_raw_movie_list, parent, false);
        LinearLayout llMain = (LinearLayout) view.findViewById(R.id.ll_main_single_raw);
        TextView textView = (TextView) view.findViewById(R.id.tv_single_raw);
        TextView actorYear = (TextView) view.findViewById(R.id.tv_artist_year);
        TextView tvLineNumber = (TextView) view.findViewById(R.id.tv_line_number);
        final TextView tvDate = (TextView) view.findViewById(R.id.tv_date);

        final MovieInfo item = this.movies.get(position);

        utils.getYearOf(item.getReleaseDateField());
        // The date label is the release date run through formatDateShortMonth.
        String shortDate = utils.formatDateShortMonth(item.getReleaseDateField());
        tvDate.setText(shortDate);
        // Row numbers start at 1, so position 0 shows 1. The shared lineNumber field is
        // overwritten by every row.
        lineNumber = String.valueOf(position + 1);
        tvLineNumber.setText(lineNumber);
        textView.setText(item.getMovieName());
        actorYear.setText(item.getActors());
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores clickedPosition for the close listener, which opens this movie once the
                // ad is dismissed. Without a loaded ad the activity opens at once with the same
                // Parcelable extra.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    clickedPosition = position;
                } else {
                    Intent intent = new Intent(context, InfoScrollingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("MovieList", item);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }


}
