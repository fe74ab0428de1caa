package com.EvvaVan.SalmanKhan.CustomClass.PinHeader;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a filterable list whose rows are grouped into sections (SectionList). A row shows its
 * section's name beside the first row of each section, and a PinnedHeaderListView keeps the
 * current section's name pinned at the top. While a filter query is typed (setFilterEmpty(false))
 * the rows no longer follow the sections, so headers are hidden. Set as the list's scroll listener,
 * it moves the pinned header and forwards each scroll to scrollListener.
 */
public abstract class SectionedAdapter<T> extends BaseAdapter implements Filterable, SectionIndexer, AbsListView.OnScrollListener {

    public PinnedHeaderScrollListener scrollListener;

    private SectionList sectionList = new SectionList(new String[0], true);
    /** The rows after the last filter; null shows every item. */
    private List<T> filtered;
    private boolean filterEmpty = true;
    private int textColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;
    private Filter filter;

    public abstract ArrayList<T> getItems();

    public abstract boolean matches(T item, CharSequence query);

    public abstract CharSequence getSectionName(int section);

    /** Replaces the sections (after the items changed) and shows every item again. */
    public void setSectionList(SectionList sectionList) {
        this.sectionList = sectionList;
        filtered = null;
        notifyDataSetChanged();
    }

    private List<T> rows() {
        if (filtered != null) {
            return filtered;
        }
        return getItems() == null ? new ArrayList<T>() : getItems();
    }

    @Override
    public int getCount() {
        return rows().size();
    }

    @Override
    public T getItem(int position) {
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return sectionList.getSections();
    }

    @Override
    public int getPositionForSection(int section) {
        return sectionList.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionList.getSectionForPosition(position);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /** True while the filter query is empty: section headers show only then. */
    public void setFilterEmpty(boolean filterEmpty) {
        this.filterEmpty = filterEmpty;
        notifyDataSetChanged();
    }

    public boolean isFilterEmpty() {
        return filterEmpty;
    }

    /**
     * Shows the section name in header on the first row of a section and keeps the space empty on
     * the others; hides it while filtering. divider, when given, shows under a section's last row.
     */
    protected void bindSectionHeader(TextView header, View divider, int position) {
        int section = getSectionForPosition(position);
        if (!filterEmpty) {
            header.setVisibility(View.GONE);
        } else if (getPositionForSection(section) == position) {
            header.setText(getSectionName(section));
            header.setTextColor(textColor);
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.INVISIBLE);
        }
        if (divider != null) {
            divider.setVisibility(filterEmpty && getPositionForSection(section + 1) == position + 1 ? View.VISIBLE : View.GONE);
        }
    }

    /** Fills the pinned header (a TextView) for the row at position. */
    public void configurePinnedHeader(View header, int position) {
        TextView textView = (TextView) header;
        textView.setText(getSectionName(getSectionForPosition(position)));
        textView.setTextColor(textColor);
        textView.setBackgroundColor(backgroundColor);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
        if (scrollListener != null) {
            scrollListener.onListScroll(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    ArrayList<T> matched = new ArrayList<>();
                    if (getItems() != null) {
                        for (T item : getItems()) {
                            if (matches(item, constraint)) {
                                matched.add(item);
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matched;
                    results.count = matched.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    filtered = (List<T>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
