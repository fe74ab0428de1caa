/*
 * Shows a list of songs in a RecyclerView that can have a header row and a footer row. Each song
 * row shows its number, song name and artist text, and a tap opens LyricsScrollingActivity for
 * that song. The constructor loads an interstitial ad. When the ad is ready, a tap shows it and
 * stores the tapped index in clickedPosition, and the ad's close callback then opens the lyrics;
 * when no ad is ready, the lyrics open at once. A Filter narrows the list by swapping the songs
 * field for a matching subset of originalSongs and refreshing the adapter, while footerVisible and
 * hasHeader2 let getItemCount count the extra rows.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Song;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.EvvaVan.SalmanKhan.Activity.LyricsScrollingActivity;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.HeaderFooterAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SongListCustomAdapter extends HeaderFooterAdapter<Song> implements Filterable{
    private Context context;
    /**
     * Rows are bound from this list. It starts as the same list as originalSongs and is replaced
     * by each non-empty filter result, so indexes in onBindViewHolder and clickedPosition refer to this
     * list.
     */
    private ArrayList<Song> songs;
    /**
     * Every search starts from this unfiltered list; the filter is built on it and never replaces
     * it.
     */
    private ArrayList<Song> originalSongs;
    public com.EvvaVan.SalmanKhan.Utility.AppUtility utility;
    private boolean footerVisible;
    private boolean hasHeader2;
    public String positionLabel;

    private InterstitialAd interstitialAd;
    /**
     * Index into songs of the last row tapped while an ad was loaded; onAdClosed reads it to pick
     * the song to open.
     */
    public int clickedPosition;
    private SongFilter filter;

    public SongListCustomAdapter(final Context context, final ArrayList<Song> songs, boolean hasHeader, boolean hasFooter) {
        super(songs, hasHeader, hasFooter);
        this.originalSongs = songs;
        this.songs = songs;
        this.context = context;
        utility = new com.EvvaVan.SalmanKhan.Utility.AppUtility(context);
        this.footerVisible=hasFooter;
        this.hasHeader2=hasHeader;
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.intertitial_ad_unit_id));
        // Runs after the user dismisses the ad. It requests the next ad first, so a later tap can
        // find one ready, then opens the lyrics for clickedPosition with the song as a Parcelable
        // under "SongList" and its index under "Position".
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                reloadAd();
                Intent next = new Intent(context, LyricsScrollingActivity.class);
                next.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                next.putExtra("Position",clickedPosition);
                Bundle bundle=new Bundle();
                bundle.putParcelable("SongList",(Parcelable)SongListCustomAdapter.this.songs.get(clickedPosition));
                next.putExtras(bundle);
                context.startActivity(next);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup container) {
        return new MyViewHolder(inflater.inflate(R.layout.single_raw_song_list,container,false));
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup container) {
        // The header row reuses the footer layout and holder, so header and footer rows look the
        // same.
        return new FooterViewHolder(inflater.inflate(R.layout.item_footer,container,false));
    }


    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup container) {
        return new FooterViewHolder(inflater.inflate(R.layout.item_footer, container, false));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        // Header and footer rows use FooterViewHolder, so only song rows are filled in here.
        if(vh instanceof MyViewHolder){
           utility.getYearOf(songs.get(position).getUpdateSongDate());
            // Row numbers start at one: index 0 is labelled "1", index 9 is labelled "10".
            positionLabel = String.valueOf(position+1);
            MyViewHolder holder=(MyViewHolder)vh;
            holder.tv_number.setText(positionLabel);
            holder.tv_single_raw.setText(songs.get(position).getSongName());
            holder.tv_artist.setText(songs.get(position).getArtist());
            holder.ll_main_single_raw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With an ad ready, the lyrics open only after the ad closes; otherwise they
                    // open right away with the same extras.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        clickedPosition = position;
                    } else {
                        Intent next = new Intent(context, LyricsScrollingActivity.class);
                        next.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        next.putExtra("Position",position);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("SongList",(Parcelable)songs.get(position));
                        next.putExtras(bundle);
                        context.startActivity(next);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Counts the song rows plus one for each extra row; for example, 10 songs with both header
        // and footer give 12.
        int itemCount =  songs.size();

            if (hasHeader2) {
                itemCount++;
            }

        if (footerVisible) {
            itemCount++;
        }
        return itemCount;
    }
    /**
     * Holds one song row; ButterKnife fills the four annotated views from the inflated layout in
     * the constructor.
     */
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
            itemView=view;
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

    }
    /**
     * Requests a fresh interstitial so that isLoaded can become true again for later taps.
     */
    public void reloadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    @Override
    public Filter getFilter() {
        // Built once and reused; it always filters originalSongs, whatever subset is on screen.
        if (filter == null){
            filter = new SongFilter(originalSongs,this);
        }
        return filter;
    }
    private class SongFilter extends Filter
    {
       ArrayList<Song> songs;
        SongListCustomAdapter adapter;

        public SongFilter(ArrayList<Song> songs,SongListCustomAdapter adapter)
        {
            this.adapter=adapter;
            this.songs=songs;
        }

        //-------------------------------------------------------------------------------------------------
        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            // Android runs performFiltering on a worker thread, so this method only reads the list
            // and builds a new result; the adapter itself is changed in publishResults.
            FilterResults results=new FilterResults();

            //Filter only for a non-empty query, otherwise return the full list
            if(constraint != null && constraint.length()>0) {
                //set the query to lower case
                constraint = constraint.toString().toLowerCase();

                //holding the filtered songs
                ArrayList<Song> filteredItems = new ArrayList<Song>();

                // Each song is checked against its name first, then its artist text, and the
                // continue keeps a song that matches both from being added twice. For example, the
                // query "AB" becomes "ab" and matches the name "Ab Cd" at the first check.
                for (int i = 0; i < songs.size(); i++) {

                    //search both texts shown in the row for the query
                    String synopsis;
                    synopsis = songs.get(i).getSongName();
                    if (synopsis.toLowerCase().contains(constraint)) {
                        filteredItems.add(songs.get(i));
                        continue;
                    }
                    synopsis=songs.get(i).getArtist();
                    if (synopsis.toLowerCase().contains(constraint)) {
                        filteredItems.add(songs.get(i));
                    }
                }

                results.count = filteredItems.size();
                results.values = filteredItems;
            }
            else{
                // A null or empty query gives back the whole original list.
                results.count = songs.size();
                results.values = songs;
            }

            return results;
        }
        //-------------------------------------------------------------------------------------------------
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            //if we have a match
            if(results.count>0)
            {
                // Runs on the UI thread. A result with no songs is not applied, so the list shown
                // before the search stays in place.
                this.adapter.songs=(ArrayList<Song>) results.values;

                //update the list data
                this.adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Hides the footer row in the base adapter and clears footerVisible so getItemCount stops
     * counting it.
     */
    public void hideFooter2(){
        hideFooter();
        notifyDataSetChanged();
        footerVisible=false;
    }
    /**
     * Shows the footer row again and sets footerVisible so getItemCount counts it once more.
     */
    public void showFooter2(){
        showFooter();
        notifyDataSetChanged();
        footerVisible=true;
    }

}
