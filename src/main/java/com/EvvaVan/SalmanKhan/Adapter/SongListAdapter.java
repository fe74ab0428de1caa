/*
 * Builds one list row per Song, showing its 1-based number, its title with artist and formatted
 * date, and its album. Tapping a row opens LyricsScrollingActivity with the row position and the
 * Song as a parcelable extra. If an interstitial ad has finished loading, the ad is shown first
 * and the launch is moved into the ad's close callback, which reads the tapped position from
 * selectedPosition. After each close a new ad is requested, so a later tap can show one again.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Song;

import com.EvvaVan.SalmanKhan.Activity.LyricsScrollingActivity;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class SongListAdapter extends BaseAdapter {
    public Context context;
    /**
     * Carries the tapped row from the click handler to onAdClosed; it is written only when an ad
     * is actually shown.
     */
    public int selectedPosition;
    private String lineNumberText;
    /**
     * Holds the formatDate output for the most recently bound row; each getView call overwrites
     * it.
     */
    public String songDuration;
    private List<Song> songs;
    public AppUtility formatter;
    private InterstitialAd interstitialAd;

    public SongListAdapter(List<Song> songs, Context context) {
        this.songs = songs;
        this.context = context;
        this.formatter = new AppUtility(context);

        // Prepare the Interstitial Ad
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.intertitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            // Reloading first lets the next ad start loading while the lyrics screen opens. The
            // Song is then taken from the list at selectedPosition.
            public void onAdClosed() {
                reloadAd();

                Intent intent = new Intent(context, LyricsScrollingActivity.class);
                intent.putExtra("Position",selectedPosition);

                Bundle bundle = new Bundle();
                bundle.putParcelable("SongList",SongListAdapter.this.songs.get(selectedPosition));

                intent.putExtras(bundle);

                context.startActivity(intent);

            }
        });

        // Initiate a general request for interstitial ad
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load Interstitial Ad
        interstitialAd.loadAd(adRequest);


    }


    /**
     * Builds the same general request as the constructor. Each loaded interstitial can be shown
     * only once, so this runs after every close to let isLoaded become true again.
     */
    public void reloadAd(){
        // Initiate a general request for interstitial ad
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load Interstitial Ad
        interstitialAd.loadAd(adRequest);
    }


    @Override
    public int getCount() {
        int size;
        // A null song list yields zero rows instead of an exception.
        try {
            size = this.songs.size();
        }catch (Exception e){
            size = 0;
        }

        return size;
    }

    @Override
    public Object getItem(int i) {
        // Every row reports a null item and id 0, so callers needing a Song must index the list
        // they passed in.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        View rowView;
        // A new row is inflated on every call and the recycled view argument is not reused, so
        // nothing from a previous binding carries over.
        rowView = LayoutInflater.from(context).inflate(R.layout.single_raw_song_list, viewGroup,false);

        LinearLayout mainLayout = (LinearLayout) rowView.findViewById(R.id.ll_main_single_raw);
        TextView textView = (TextView) rowView.findViewById(R.id.tv_single_raw);
        TextView tv_artist_year = (TextView) rowView.findViewById(R.id.tv_artist_year);
        TextView tv_line_number = (TextView) rowView.findViewById(R.id.tv_line_number);

        songDuration=formatter.formatDate(songs.get(position).getReleaseDateField());
        // Numbering is 1-based: position 0 shows "1".
        lineNumberText=String.valueOf(position+1);

        tv_line_number.setText(lineNumberText);
        // A title T, artist A and formatted date D produce the text "T(A-D)".
        textView.setText(songs.get(position).getSongName()+"("+songs.get(position).getArtist()+"-"+songDuration+")");
        tv_artist_year.setText(songs.get(position).getMovieName());

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show() returns before the ad is closed, so storing the position right after it
                // is still in time for onAdClosed.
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
