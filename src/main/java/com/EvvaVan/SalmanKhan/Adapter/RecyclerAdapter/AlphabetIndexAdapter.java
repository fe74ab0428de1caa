/*
 * Shows a flat list of MediaItem rows. Each row has a name, an optional reformatted date, and a
 * letter header that appears only on the first row starting with that letter. The adapter also
 * acts as a SectionIndexer, so a fast scroller can jump between letters. The letter index is built
 * once in the constructor, so later changes to the list are not reflected in headers or sections.
 * A row tap either shows a loaded interstitial ad and delays the callback until the ad closes, or
 * calls the MessageCallback at once; pendingPosition carries the tapped row across that gap.
 */
package com.EvvaVan.SalmanKhan.Adapter.RecyclerAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import app.listener.MessageCallback;
import app.model.MediaItem;

import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Set;

public class AlphabetIndexAdapter extends RecyclerView.Adapter<AlphabetIndexAdapter.AlphabetItemHolder> implements SectionIndexer {
    /**
     * Receives the tapped row's name; if it stays null, a tap can still show an ad but reports
     * nothing.
     */
    public MessageCallback clickListener;
    /**
     * Row position saved when an ad is shown, and read in onAdClosed to pick the item to report.
     */
    public int pendingPosition;
    AppUtility helper;
    /**
     * Maps each upper-cased first letter to the index of the first item that starts with it, kept
     * in the order the letters first appear.
     */
    private LinkedHashMap<String, Integer> letterIndex;
    private ArrayList<MediaItem> items;
    /**
     * The keys of letterIndex, sorted; a section number is an index into this list.
     */
    private ArrayList<String> letters;
    /**
     * Array copy of letters, returned as is by getSections.
     */
    private String[] letterArray;
    private Context context;
    private InterstitialAd interstitialAd;

    public AlphabetIndexAdapter(Context context, ArrayList<MediaItem> items) {
        this.items = items;
        // Runs before the ad setup because it needs only the items list.
        buildSections();
        this.context = context;
        this.helper = new AppUtility(context);

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.intertitial_ad_unit_id));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Starts loading the next ad before reporting, so the next tap can show one; then
                // reports the row saved in pendingPosition.
                reloadAd();
                final MediaItem pendingItem = itemAt(pendingPosition);
                if (clickListener != null) {
                    clickListener.onMessage(pendingItem.getName());
                }
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // First ad request; until it loads, isLoaded is false and taps go straight to the
        // callback.
        interstitialAd.loadAd(adRequest);
    }

    private String sectionLetter(MediaItem item) {
        // Gives the upper-cased first character, e.g. "bob" gives "B", the same key that
        // buildSections stores.
        return item.getName().substring(0, 1).toUpperCase();
    }

    /**
     * One pass over the list; containsKey keeps only the first index for each letter, so names
     * "bob", "Alice", "ben" give {B=0, A=1} and letters becomes [A, B].
     */
    private void buildSections() {
        letterIndex = new LinkedHashMap<>();
        for (int i = 0; i < items.size(); ++i) {
            final MediaItem item = items.get(i);
            String title = item.getName();
            // Empty titles are skipped, so they get no entry and no header.
            if (title.length() > 0) {
                String titleLetter = title.substring(0, 1).toUpperCase();
                if (!letterIndex.containsKey(titleLetter)) {
                    letterIndex.put(titleLetter, i);
                }
            }
        }
        Set<String> keys = letterIndex.keySet();
        letters = new ArrayList<>(keys);
        Collections.sort(letters);
        letterArray = new String[letters.size()];
        letters.toArray(letterArray);

    }

    private MediaItem itemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AlphabetItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so width and height are set here: match parent, wrap content.
        final View rootView = LayoutInflater.from(this.context).inflate(R.layout.single_raw_hint, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        rootView.setLayoutParams(layoutParams);
        AlphabetItemHolder alphabetItemHolder = new AlphabetItemHolder(rootView);
        return alphabetItemHolder;
    }

    @Override
    public void onBindViewHolder(AlphabetItemHolder holder, final int position) {
        final MediaItem item = itemAt(position);
        final String sectionLetter = sectionLetter(item);
        try {
            // The header shows only where this position equals the first index stored for the
            // letter; with "bob", "Alice", "ben", row 2 ("ben") gets none because B maps to 0. The
            // try lets the click listener below still be attached if binding throws.
            holder.bind(item, sectionLetter, letterIndex.get(sectionLetter) == position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an ad ready, the callback waits for onAdClosed; otherwise it fires now with
                // this row's name.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    pendingPosition = position;
                } else {
                    if (clickListener != null) {
                        clickListener.onMessage(item.getName());
                    }
                }

            }
        });
    }

    @Override
    public Object[] getSections() {
        return letterArray;
    }

    @Override
    public int getPositionForSection(int section) {
        // Turns a sorted section into its first item: with letters [A, B] and map {B=0, A=1},
        // section 0 returns 1.
        return letterIndex.get(letters.get(section));
    }

    @Override
    public int getSectionForPosition(int position) {
        // Finds the row's letter in the sorted list; Math.max turns a not-found -1 into section 0.
        return Math.max(0, letters.indexOf(sectionLetter(itemAt(position))));
    }

    public void reloadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    public class AlphabetItemHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TextView titleView;
        private final TextView sectionView;
        private final TextView countView;

        public AlphabetItemHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.titleView = (TextView) itemView.findViewById(R.id.tv_single_raw);
            this.sectionView = (TextView) itemView.findViewById(R.id.header_text);
            this.countView = (TextView) itemView.findViewById(R.id.tv_count);
        }

        public void bind(MediaItem item, String sectionLetter, boolean isFirst) {
            this.titleView.setText(item.getName());

            // Cleared first so a recycled holder does not keep the previous row's date when this
            // item has none.
            countView.setText("");
            if (!item.getDateOfBirth().equals("") && item.getDateOfBirth().length() > 0) {
                countView.setText(helper.reformatUsDateToDmy(item.getDateOfBirth()));
            }

            this.sectionView.setText(sectionLetter);
            // GONE rather than INVISIBLE, so rows that are not first take no space for the header.
            this.sectionView.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        }
    }


}
