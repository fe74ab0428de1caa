/*
 * Connects ActorNameListFragment to its inflated layout. The constructor looks up each required
 * view and stores it in the fragment's fields, then attaches click listeners to both retry buttons
 * that call SetRetry. unbind releases all of this by nulling the fragment's view fields and
 * removing the listeners, and may be called only once.
 */
package com.EvvaVan.SalmanKhan.Fragment.Profile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.PinHeader.IndexLayoutManager;

public class ActorNameListFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as already released.
     */
    private ActorNameListFragment target;
    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View retryView;
    private View retryInternetView;

    public ActorNameListFragment_ViewBinding(final ActorNameListFragment target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a wrong view type fails here, and the message
        // names the field.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_name_list_fragment, "field 'frameLayout'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.indexLayoutManager = Utils.findRequiredViewAsType(source, R.id.index_layout, "field 'indexLayoutManager'", IndexLayoutManager.class);
        target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
        target.btn_okay = Utils.findRequiredViewAsType(source, R.id.btn_okay, "field 'btn_okay'", Button.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
        retryView = view;
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap runs SetRetry once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.SetRetry();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
        retryInternetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.SetRetry();
            }
        });
    }

    @Override
    public void unbind() {
        ActorNameListFragment target = this.target;
        // A second unbind fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.frameLayout = null;
        target.recyclerView = null;
        target.indexLayoutManager = null;
        target.ll_no_internet = null;
        target.ll_no_data = null;
        target.ll_no_record = null;
        target.btn_okay = null;

        retryView.setOnClickListener(null);
        retryView = null;
        retryInternetView.setOnClickListener(null);
        retryInternetView = null;
    }
}
