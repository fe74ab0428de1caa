/*
 * Connects a SingerNameListFragment to the views of its inflated layout, wires two retry buttons
 * to its SetRetry method, and undoes all of this on unbind. The constructor looks up each required
 * view by id and stores it in a field of the fragment. It also keeps the two clickable views so
 * that unbind can later detach their listeners. unbind works only once: a second call throws,
 * because target has already been cleared.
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

public class SingerNameListFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private SingerNameListFragment target;

    /**
     * Kept only so that unbind can remove the click listener set on the btn_retry view.
     */
    private View retryButton;

    private View retryInternetButton;

    /**
     * Every lookup is required. A missing id or a view of the wrong type fails here, with the
     * quoted field or method name in the message, instead of leaving a null field that fails
     * later.
     */
    public SingerNameListFragment_ViewBinding(final SingerNameListFragment target, View source) {
        this.target = target;

        View view;
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_name_list_fragment, "field 'frameLayout'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.indexLayoutManager = Utils.findRequiredViewAsType(source, R.id.index_layout, "field 'indexLayoutManager'", IndexLayoutManager.class);
        target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
        target.btn_okay = Utils.findRequiredViewAsType(source, R.id.btn_okay, "field 'btn_okay'", Button.class);
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
        retryButton = view;
        // Both retry buttons call the same SetRetry. The debouncing listener ignores a second tap
        // that arrives before the first is handled, so one quick double press does not start two
        // retries.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetRetry();
            }
        });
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
        SingerNameListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at once. The local copy is still used
        // below to null the fragment's view fields, so the fragment stops referencing the released
        // views.
        this.target = null;

        target.swipeRefreshLayout = null;
        target.frameLayout = null;
        target.recyclerView = null;
        target.indexLayoutManager = null;
        target.ll_no_internet = null;
        target.ll_no_data = null;
        target.ll_no_record = null;
        target.btn_okay = null;
        // Removing the listeners lets the views drop the anonymous listeners that hold a reference
        // to the fragment.
        this.retryButton.setOnClickListener(null);
        this.retryButton = null;
        this.retryInternetButton.setOnClickListener(null);
        this.retryInternetButton = null;
    }
}
