/*
 * Lists ItemDetails rows by name, with an optional reformatted date, and shows a letter header
 * above the first row of each starting letter. Through SectionIndexer it lets a fast scroller jump
 * between letters. buildSections runs once in the constructor, so the letter data matches the list
 * only as it was passed in. A row tap shows an interstitial ad when one is loaded and reports the
 * name after the ad closes, using pendingPosition; otherwise it reports the name to the
 * MessageCallback at once.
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
import app.model.ItemDetails;

import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Set;

public class NameIndexAdapter extends RecyclerView.Adapter<NameIndexAdapter.NameItemHolder> implements SectionIndexer {
    /**
     * Gets the name of the tapped row; left null, taps report nothing.
     */
    public MessageCallback clickListener;
    /**
     * Set when an ad is shown on tap, read by onAdClosed to find which item to report.
     */
    public int pendingPosition;
    /**
     * Upper-cased first letter mapped to the index of the first item with that letter, in
     * first-seen order.
     */
    private LinkedHashMap<String, Integer> letterIndex;
    private ArrayList<ItemDetails> items;
    /**
     * Sorted copy of letterIndex's keys; section numbers index this list.
     */
    private ArrayList<String> letters;
    private String[] letterArray;
    private Context context;
    private AppUtility helper;
    private InterstitialAd interstitialAd;

    public NameIndexAdapter(Context context, ArrayList<ItemDetails> items) {
        this.items = items;
        buildSections();
        this.context = context;
        this.helper = new AppUtility(context);

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.intertitial_ad_unit_id));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a new ad before reporting, so later taps can show one again, then sends
                // the name of the row at pendingPosition.
                reloadAd();
                final ItemDetails pendingItem = itemAt(pendingPosition);
                if (clickListener != null) {
                    clickListener.onMessage(pendingItem.getName());
                }
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // Until this request loads, isLoaded is false and every tap calls the callback directly.
        interstitialAd.loadAd(adRequest);
    }


    /**
     * Upper-cased first character, e.g. "dan" gives "D".
     */
    private String sectionLetter(ItemDetails item) {
        return item.getName().substring(0, 1).toUpperCase();
    }

    private void buildSections() {
        letterIndex = new LinkedHashMap<>();
        for (int i = 0; i < items.size(); ++i) {
            final ItemDetails item = items.get(i);
            String title = item.getName();
            // Empty names are skipped, as they have no letter to give an entry or a header.
            if (title.length() > 0) {
                String titleLetter = title.substring(0, 1).toUpperCase();
                // Only the first index per letter is stored: names "Zed", "amy", "Zoe" give {Z=0,
                // A=1}, and sorting yields letters [A, Z].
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

    private ItemDetails itemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NameItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params below make the row fill the width and
        // wrap its height.
        final View rootView = LayoutInflater.from(this.context).inflate(R.layout.single_raw_hint, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        rootView.setLayoutParams(layoutParams);
        NameItemHolder nameItemHolder = new NameItemHolder(rootView);
        return nameItemHolder;
    }

    @Override
    public void onBindViewHolder(NameItemHolder holder, final int position) {
        final ItemDetails item = itemAt(position);
        final String sectionLetter = sectionLetter(item);
        try {
            // True only at the first index for this letter: with "Zed", "amy", "Zoe", row 2 gets
            // no header because Z maps to 0. The try keeps a bind exception from skipping the
            // click listener.
            holder.bind(item, sectionLetter, letterIndex.get(sectionLetter) == position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A loaded ad delays the callback until it closes; without one, the name is
                // reported at once.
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
        // With letters [A, Z] and map {Z=0, A=1}, section 1 returns 0.
        return letterIndex.get(letters.get(section));
    }

    @Override
    public int getSectionForPosition(int position) {
        // indexOf gives -1 for a letter not in the list; Math.max clamps that to section 0.
        return Math.max(0, letters.indexOf(sectionLetter(itemAt(position))));
    }

    public void reloadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    public class NameItemHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TextView titleView;
        private final TextView sectionView;
        private final TextView countView;

        public NameItemHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.titleView = (TextView) itemView.findViewById(R.id.tv_single_raw);
            this.sectionView = (TextView) itemView.findViewById(R.id.header_text);
            this.countView = (TextView) itemView.findViewById(R.id.tv_count);
        }

        public void bind(ItemDetails item, String sectionLetter, boolean isFirst) {
            this.titleView.setText(item.getName());

            // Reset so a recycled row shows no stale date when this item has none.
            countView.setText("");
            if (!item.getDateOfBirth().equals("") && item.getDateOfBirth().length() > 0) {
                countView.setText(helper.reformatUsDateToDmy(item.getDateOfBirth()));
            }

            this.sectionView.setText(sectionLetter);
            // GONE removes the header's space on rows that are not first in their letter.
            this.sectionView.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        }
    }
}
