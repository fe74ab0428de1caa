/*
 * Shows category labels in a list, each row with its name, a gray circle behind an icon glyph in
 * an accent color, and a glyph picked from the label's exact text. It also offers a filter that
 * narrows the rows by case-insensitive substring. The filter and getView share the categories
 * field: the filter's results replace it, and getCount and getView read from it, so the rows shown
 * are whatever the last non-empty filter result published. allCategories holds the unfiltered
 * list, captured the first time filtering runs, so each new query searches the full set rather
 * than the previous result.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Label;

import com.EvvaVan.SalmanKhan.CustomClass.FontAwesomeTextView;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    /**
     * Rows currently displayed. The filter replaces this list when a query matches at least one
     * label, so getCount and getView follow the filtered list.
     */
    public ArrayList<Label> categories;
    LayoutInflater inflater;
    Context context;
    /**
     * Unfiltered source list for the filter. It stays null until the first filtering pass copies
     * the reference from categories, which is still unfiltered at that moment. A value set from
     * outside before that pass is used instead.
     */
    public List<Label> allCategories;


    public CategoryAdapter(Context context, ArrayList<Label> categories) {
        this.context = context;
        this.categories = categories;
        // The inflater is fetched once here and reused for every row in getView.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Builds a new Filter over this adapter. Android's Filter runs performFiltering off the main
     * thread and publishResults on it, so the list swap and notifyDataSetChanged happen on the UI
     * thread.
     */
    public Filter createFilter() {
        Filter filter = new Filter() {


            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<Label> fRecords = new ArrayList<>();

                // Snapshot the full list before any filtered result can overwrite categories.
                // Later calls keep this reference, so after a query for "dan", a query for "ea"
                // still searches every label and not only the earlier matches.
                if (allCategories == null) {
                    allCategories = categories;
                }
                // A null constraint (clearing the filter) publishes the full list.
                if (constraint != null) {            // No constraint, no filtering.
                    if (allCategories != null && allCategories.size() > 0) {  //If there is something to filter on
                        for (final Label z : allCategories) {

                            // Case-insensitive substring match, so "ANCE" matches both "Dance" and
                            // "Romance". An empty constraint matches every label, because every
                            // string contains the empty string. Matches keep their source order.
                            if (z.getText().toLowerCase().contains(constraint.toString().toLowerCase()))
                                fRecords.add(z);
                        }
                    }
                    // When nothing matches, an empty list is still returned here, and
                    // publishResults then leaves the current rows as they are.
                    results.values = fRecords;
                } else {
                    results.values = allCategories;
                }
                return results;
            }


            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Only a non-empty result replaces the rows, so a query with no matches keeps the
                // previous list instead of blanking it. The cast holds for fRecords and for
                // allCategories when it was taken from categories, since both are ArrayLists.
                if (((ArrayList<Label>) results.values).size() > 0) {
                    categories = (ArrayList<Label>) results.values;
                    notifyDataSetChanged();
                }
            }

        };
        return filter;
    }


    @Override
    public int getCount() {
        // Counts the current, possibly filtered rows, not the full source list.
        return categories.size();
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
        ViewHolder currentViewHolder = new ViewHolder();
        // A new row is inflated on every call, so each row's views are built fresh from position.
        convertView = inflater.inflate(R.layout.single_raw_dialogues_category, parent, false);
        currentViewHolder.textView = (TextView) convertView.findViewById(R.id.tv_single_raw);
        currentViewHolder.fontIconView = (FontAwesomeTextView) convertView.findViewById(R.id.tv_font_image);
        currentViewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_single_raw);


        // circle_blue must be a LayerDrawable holding a GradientDrawable layer with id
        // my_circle_blue, because the casts require it. Only that layer is recolored gray_white
        // and set as the row's icon background.
        Drawable bgDrawable = ContextCompat.getDrawable(context, R.drawable.circle_blue);
        GradientDrawable shape = (GradientDrawable) ((LayerDrawable) bgDrawable).findDrawableByLayerId(R.id.my_circle_blue);
        shape.setColor(ContextCompat.getColor(context, R.color.gray_white));
        currentViewHolder.iconView.setImageDrawable(shape);
        // The name comes from the current categories list, which the filter may have narrowed, so
        // position indexes the filtered rows.
        currentViewHolder.textView.setText(categories.get(position).getText());


        // The glyph color cycles through Constant.accentColors by position. With five colors, row
        // 7 takes index 7 % 5 = 2. The list must be non-empty, or the modulo divides by zero.
        currentViewHolder.fontIconView.setTextColor(context.getResources().getColor(Constant.accentColors.get(position % Constant.accentColors.size())));


        // Map the category name to its icon index
        int iconNumber;
        // Matching is exact and case-sensitive on the label text, so "happiness" or a name with a
        // trailing space falls to the default. Similar names get different indexes, for example
        // "Religion" gets 24 and "Religion & God" gets 25.
        switch (categories.get(position).getText()) {

            case "Happiness":
                iconNumber = 14;
                break;

            case "Sadness":
                iconNumber = 28;
                break;

            case "Men":
                iconNumber = 19;
                break;

            case "Women":
                iconNumber = 38;
                break;
            case "Dreams":
                iconNumber = 7;
                break;


            case "Drama":
                iconNumber = 6;
                break;

            case "Dance":
                iconNumber = 3;
                break;

            case "Death":
                iconNumber = 4;
                break;

            case "Enemy":
                iconNumber = 9;
                break;

            case "Defeat & Failure":
                iconNumber = 5;
                break;

            case "Business":
                iconNumber = 1;
                break;


            case "Education":
                iconNumber = 8;
                break;

            case "Food & Drinks":
                iconNumber = 10;
                break;

            case "Life":
                iconNumber = 16;
                break;

            case "Crime":
                iconNumber = 2;
                break;

            case "Animals & Birds":
                iconNumber = 0;
                break;

            case "Weather":
                iconNumber = 40;
                break;

            case "Friendship":
                iconNumber = 12;
                break;

            case "Lies & Cheating":
                iconNumber = 18;
                break;

            case "Flowers & Trees":
                iconNumber = 11;
                break;

            case "Gambling":
                iconNumber = 13;
                break;

            case "Time":
                iconNumber = 32;
                break;

            case "Patriotism":
                iconNumber = 22;
                break;


            case "Police":
                iconNumber = 23;
                break;

            case "Sports & Games":
                iconNumber = 29;
                break;

            case "World & Universe":
                iconNumber = 39;
                break;

            case "Music":
                iconNumber = 21;
                break;

            case "Money":
                iconNumber = 20;
                break;

            case "Religion":
                iconNumber = 24;
                break;

            case "House":
                iconNumber = 15;
                break;

            case "Law & Order":
                iconNumber = 17;
                break;


            case "Time Money":
                iconNumber = 33;
                break;

            case "Transportation":
                iconNumber = 35;
                break;

            case "Thief & Criminal":
                iconNumber = 31;
                break;


            case "Truth & Honesty":
                iconNumber = 34;
                break;

            case "Village":
                iconNumber = 36;
                break;

            case "Technology & Science":
                iconNumber = 30;
                break;

            case "Victory & Success":
                iconNumber = 37;
                break;

            case "Religion & God":
                iconNumber = 25;
                break;

            case "Royal":
                iconNumber = 27;
                break;

            case "Romance":
                iconNumber = 26;
                break;


            // Any name not listed gets -1, which the second switch sends to its default glyph.
            default:
                iconNumber = -1;
        }

        // Turns the index into a glyph string resource shown in the icon text view. For example,
        // "Education" gave 8 above, and 8 selects ic_book. Adding a category needs a case in both
        // switches using the same index.
        switch (iconNumber) {


            case 0:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_animal));
                break;

            case 1:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_business));
                break;

            case 2:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_crime));
                break;

            case 3:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_dance));
                break;


            case 4:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_death));
                break;

            case 5:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_failure));
                break;

            case 6:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_drama));
                break;

            case 7:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_dream));
                break;

            case 8:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_book));
                break;

            case 9:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_enemy));
                break;

            case 10:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_spoon));
                break;

            case 11:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_flower));
                break;

            case 12:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_handshak));
                break;

            case 13:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_gamble));
                break;

            case 14:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_happiness));
                break;


            case 15:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_home));
                break;

            case 16:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_heartbeat));
                break;


            case 17:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_law_order));
                break;

            case 18:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_lies));
                break;

            case 19:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_male));
                break;

            case 20:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_rupees));
                break;

            case 21:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_music));
                break;

            case 22:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_patriotism));
                break;

            case 23:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_police));
                break;

            case 24:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_religion));
                break;

            case 25:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_religion_god));
                break;

            case 26:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_heart));
                break;

            case 27:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_royal));
                break;


            case 28:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_sadness));
                break;

            case 29:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_gamepad));
                break;

            case 30:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_gear));
                break;

            case 31:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_thief));
                break;

            case 32:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_time));
                break;


            case 33:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_money));
                break;

            case 34:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_truth));
                break;

            case 35:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_truck));
                break;

            case 36:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_piped_picker));
                break;

            case 37:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_victory));
                break;

            case 38:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_female));
                break;

            case 39:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_world));
                break;


            case 40:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_weather));
                break;


            // Reached for -1 and for any index without a case, so an unknown category still shows
            // the ic_empire glyph.
            default:
                currentViewHolder.fontIconView.setText(context.getResources().getString(R.string.ic_empire));

        }


        return convertView;
    }

    /**
     * Holds the three row views that getView looks up.
     */
    private class ViewHolder {
        TextView textView;
        FontAwesomeTextView fontIconView;
        ImageView iconView;
    }
}
