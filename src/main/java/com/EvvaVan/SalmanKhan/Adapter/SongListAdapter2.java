/*
 * Shows songs with the same tap-to-lyrics and interstitial-ad flow as the plain song list, and
 * adds a keyword Filter. Each row shows the title, with "artist (formatted date)" beneath it. On
 * its first run the filter snapshots the current list into originalSongs. Every search then
 * matches against that snapshot, and songs is swapped to the matches only when at least one song
 * matched. Row positions, selectedPosition and the lyrics launch all index the list currently in
 * songs.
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

import app.model.Song;

import com.EvvaVan.SalmanKhan.Activity.LyricsScrollingActivity;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class SongListAdapter2 extends BaseAdapter {
    public Context context;
    public int selectedPosition;
    public String lineNumberText;
    public String songDuration;
    /**
     * Null until the first filtering, then the full list. Later searches run against it, so a
     * narrower result never shrinks what can be searched.
     */
    public List<Song> originalSongs;
    /**
     * The list currently displayed; publishResults replaces it with filter matches.
     */
    public List<Song> songs;
    public AppUtility formatter;
    private InterstitialAd interstitialAd;

    public SongListAdapter2(List<Song> songs, Context context) {
        this.songs = songs;
        this.context = context;
        this.formatter = new AppUtility(context);

        // Prepare the Interstitial Ad
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.intertitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                // Reloads before launching so the next ad loads in the background. The Song is
                // read from whichever list is in songs at close time.
                reloadAd();

                Intent intent = new Intent(context, LyricsScrollingActivity.class);
                intent.putExtra("Position",selectedPosition);

                Bundle bundle = new Bundle();
                bundle.putParcelable("SongList",SongListAdapter2.this.songs.get(selectedPosition));

                intent.putExtras(bundle);

                context.startActivity(intent);

            }
        });

        // Initiate a general request for interstitial ad
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load Interstitial Ad
        interstitialAd.loadAd(adRequest);


    }


    public void reloadAd(){
        // Initiate a general request for interstitial ad
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load Interstitial Ad
        interstitialAd.loadAd(adRequest);
    }

    /**
     * A new Filter is created on each call, and all instances share state through the
     * originalSongs and songs fields. Android runs performFiltering on a worker thread and
     * publishResults on the UI thread.
     */
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence filteredKeyword) {

                final FilterResults results = new FilterResults();
                final List<Song> filteredList = new ArrayList<>();

                // Set the original song list to list songs
                if (originalSongs == null) {
                    // This stores the reference, not a copy. Later filtering replaces songs with
                    // new lists, so originalSongs keeps the full set.
                    originalSongs = songs;
                }

                // Browse through the songs list and return songs whose title,
                // artist or date contains the provided keyword
                if (filteredKeyword != null) {
                    // Only the song fields are lowercased, so the keyword must be lowercase to
                    // match: "love" matches the title "Love Me". The raw release date string is
                    // searched, not the formatted form shown in the row.
                    if (originalSongs != null && originalSongs.size() > 0) {
                        for (final Song song : originalSongs) {
                            if (song.getSongName().toLowerCase().contains(
                                    filteredKeyword.toString()) ||
                                    song.getArtist().toLowerCase()
                                            .contains(filteredKeyword.toString()) ||
                                    song.getReleaseDateField().toLowerCase()
                                            .contains(filteredKeyword.toString())) {
                                filteredList.add(song);
                            }
                        }
                    }
                    // With a non-null keyword, values always holds a list, which may be empty.
                    results.values = filteredList;
                } else {
                    // A null keyword (clearing the filter) publishes the full list.
                    results.values = originalSongs;
                }

                return results;
            }

            // When nothing matches, the list on screen stays as it was, so a search with no hits
            // keeps the previous rows visible.
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          final FilterResults results) {

                // If songs are found
                if (((List<Song>) results.values).size() > 0) {

                    // Songs list is set to display filtered songs
                    songs = (List<Song>) results.values;

                    // Notify the adapter about list change
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public int getCount() {
        // The count follows songs, so it reflects the last non-empty filter result.
        return this.songs.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        View rowView;
        // Inflates a fresh row on every call and does not reuse the recycled view.
        rowView = LayoutInflater.from(context).inflate(R.layout.single_raw_song_list, viewGroup,false);

        LinearLayout mainLayout = (LinearLayout) rowView.findViewById(R.id.ll_main_single_raw);
        TextView textView = (TextView) rowView.findViewById(R.id.tv_single_raw);
        TextView tv_artist_year = (TextView) rowView.findViewById(R.id.tv_artist_year);
        TextView tv_line_number = (TextView) rowView.findViewById(R.id.tv_line_number);

        songDuration=formatter.formatDate(songs.get(position).getReleaseDateField());
        // Numbering is 1-based within the displayed list, so filtered rows are renumbered from 1.
        lineNumberText=String.valueOf(position+1);

        tv_line_number.setText(lineNumberText);
        textView.setText(songs.get(position).getSongName());
        // An artist A with formatted date D is shown as "A (D)" under the title.
        tv_artist_year.setText(songs.get(position).getArtist()+" ("+songDuration+")");

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as in the click handling above: the ad is shown first, then the
                // position is stored for onAdClosed. Without a loaded ad, the lyrics screen opens
                // directly.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    selectedPosition = position;
                } else {
                    Intent intent = new Intent(context, LyricsScrollingActivity.class);
                    intent.putExtra("Position",position);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("SongList",songs.get(position));

                    intent.putExtras(bundle);

                    context.startActivity(intent);

                }
            }
        });

        return rowView;
    }
}
