/*
 * Connects a NewReleaseSongFragment to its layout. It fills the fragment's bound view fields from
 * the inflated view, wires the search-cancel button to SetSearchClear, and wires both retry
 * buttons to SetRetry. The constructor keeps the three clickable views so that unbind can detach
 * their listeners and drop every view reference. unbind works only once; a repeated call throws
 * because target has been cleared.
 */
package com.EvvaVan.SalmanKhan.Fragment.Songs;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class NewReleaseSongFragment_ViewBinding implements Unbinder {
    private NewReleaseSongFragment target;

    /**
     * Kept only so that unbind can remove the listener set on the iv_search_cancel view.
     */
    private View searchCancelButton;

    private View retryButton;

    private View retryInternetButton;

    /**
     * Runs from ButterKnife.bind in onCreateView, before setupState touches any of these fields.
     * Each lookup fails at once, with the quoted name, if its id is missing or the view has the
     * wrong type.
     */
    public NewReleaseSongFragment_ViewBinding(final NewReleaseSongFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_new_release_song, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_new_release, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
        target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
        target.btn_okay = Utils.findRequiredViewAsType(source, R.id.btn_okay, "field 'btn_okay'", Button.class);
        view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'SetSearchClear'");
        searchCancelButton = view;
        // Debouncing ignores a second click that arrives before the first is handled, so a quick
        // double tap does not clear the text and then also hide the bar.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetSearchClear();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
        retryButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetRetry();
            }
        });
        // Both retry ids map to the same SetRetry, which shows the dialog and fetches the first
        // page again.
        view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
        retryInternetButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetRetry();
            }
        });
    }

    @Override
    public void unbind() {
        NewReleaseSongFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind throw.
        this.target = null;

        // Nulling these fields leaves the fragment with no references to the bound child views.
        // The fragment's own rootView field is not touched here.
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.ll_search = null;
        target.et_search = null;
        target.ll_no_data = null;
        target.ll_no_internet = null;
        target.ll_no_record = null;
        target.btn_okay = null;
        // Removing the listeners lets the views drop their references to the fragment.
        this.searchCancelButton.setOnClickListener(null);
        this.searchCancelButton = null;
        this.retryButton.setOnClickListener(null);
        this.retryButton = null;
        this.retryInternetButton.setOnClickListener(null);
        this.retryInternetButton = null;
    }
}
