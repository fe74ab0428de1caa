/*
 * Shows a plain list of songs with no header, footer or filtering, numbering each row from 1 and
 * showing its song name and artist text. Tapping a row opens LyricsScrollingActivity with the song
 * under "SongList" and its index under "Position". An interstitial ad loaded in the constructor
 * comes first: when it is ready, the tap shows it and stores the index in clickedPosition, and the
 * close callback reloads the ad and opens the lyrics for that index.
 */
package com.EvvaVan.SalmanKhan.Adapter.RecyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Song;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.EvvaVan.SalmanKhan.Activity.LyricsScrollingActivity;
import com.EvvaVan.SalmanKhan.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SongListRvAdapter extends RecyclerView.Adapter<SongListRvAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<Song> songs;

    private String positionText;
    private InterstitialAd interstitialAd;
    /**
     * Set by a tap only when an ad is shown; onAdClosed reads it to find the song.
     */
    public int clickedPosition;

    public SongListRvAdapter(final Context context, final ArrayList<Song> songs) {
        this.context = context;
        this.songs = songs;
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.intertitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading before starting the activity lets the next tap find an ad ready.
                reloadAd();
                Intent next = new Intent(context, LyricsScrollingActivity.class);
                next.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                next.putExtra("Position", clickedPosition);
                Bundle bundle = new Bundle();
                // songs here is the constructor parameter, the same list the field holds.
                bundle.putParcelable("SongList", (Parcelable) songs.get(clickedPosition));
                next.putExtras(bundle);
                context.startActivity(next);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_raw_song_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Turns the zero-based index into the label shown: index 4 is shown as "5".
        positionText = String.valueOf(position + 1);
        Song song = songs.get(position);
        holder.tv_number.setText(positionText);
        holder.tv_single_raw.setText(song.getSongName());
        holder.tv_artist.setText(song.getArtist());
        // Each bind sets a new listener that captures this row's position, so a recycled holder
        // opens the song it now shows.
        holder.ll_main_single_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a ready ad, the lyrics open at once with the same extras the close
                // callback uses.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    clickedPosition = position;
                } else {
                    Intent next = new Intent(context, LyricsScrollingActivity.class);
                    next.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    next.putExtra("Position", position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("SongList", (Parcelable) songs.get(position));
                    next.putExtras(bundle);
                    context.startActivity(next);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Exactly one row per song, so an empty list shows no rows.
        return songs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_main_single_raw)
        LinearLayout ll_main_single_raw;
        @BindView(R.id.tv_single_raw)
        TextView tv_single_raw;
        @BindView(R.id.tv_artist_year)
        TextView tv_artist;
        @BindView(R.id.tv_line_number)
        TextView tv_number;
        View itemView;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }

    /**
     * Public so callers can request a new ad; the close callback also calls it.
     */
    public void reloadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
