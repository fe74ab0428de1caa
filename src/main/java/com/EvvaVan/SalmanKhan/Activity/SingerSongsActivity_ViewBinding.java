/*
 * Connects SingerSongsActivity's annotated fields to views found in the source view and routes
 * four buttons to its click methods. The constructor looks up each required view by id and
 * attaches debouncing listeners: both retry buttons call SetRetry, and the back-home and okay
 * buttons call setBack. unbind reverses all of this, clearing the target's view fields and every
 * listener, and may run only once per binding.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class SingerSongsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used as the marker that the bindings are gone.
     */
    private SingerSongsActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View retryInternetView;
    private View retryView;
    private View backHomeView;
    private View okayView;

    public SingerSongsActivity_ViewBinding(final SingerSongsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listview'", ListView.class);
        target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
        retryInternetView = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
        // DebouncingOnClickListener drops a second click arriving right after the first, so a
        // double tap triggers only one retry.
        retryInternetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetRetry();
            }
        });
        retryView = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetRetry();
            }
        });
        backHomeView = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
        backHomeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBack();
            }
        });
        okayView = Utils.findRequiredView(source, R.id.btn_okay, "method 'setBack'");
        okayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBack();
            }
        });
    }

    @Override
    public void unbind() {
        SingerSongsActivity target = this.target;
        // A second unbind call finds target null and throws instead of failing on the
        // already-nulled views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.swipeRefreshLayout = null;
        target.listview = null;
        target.tv_header_name = null;
        target.linearLayout = null;
        target.iv_search = null;
        target.ll_no_internet = null;
        target.ll_no_data = null;
        target.ll_no_record = null;

        // Each anonymous listener captures target, so removing the listeners stops the views from
        // keeping the activity reachable.
        retryInternetView.setOnClickListener(null);
        retryInternetView = null;
        retryView.setOnClickListener(null);
        retryView = null;
        backHomeView.setOnClickListener(null);
        backHomeView = null;
        okayView.setOnClickListener(null);
        okayView = null;
    }
}
