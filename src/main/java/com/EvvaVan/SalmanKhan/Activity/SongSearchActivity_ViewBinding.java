/*
 * Connects SongSearchActivity's view fields to views found under the given root and wires the back
 * and cancel icons to the activity's click methods through ButterKnife's debouncing click
 * listener. unbind reverses this by nulling the fields, removing the listeners, and refusing to
 * run a second time.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class SongSearchActivity_ViewBinding implements Unbinder {
    private SongSearchActivity target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    private View searchBackView;
    private View searchCancelView;

    public SongSearchActivity_ViewBinding(final SongSearchActivity target, View source) {
        this.target = target;

        View view;
        // A missing or mistyped view makes the lookup throw, and the quoted description names the
        // field in the message.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.llMovieListActivity, "field 'linearLayout'", LinearLayout.class);
        target.ac_textview = Utils.findRequiredViewAsType(source, R.id.ac_textview, "field 'ac_textview'", AutoCompleteTextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listView'", ListView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setSearchBack'");
        target.iv_back_home = Utils.castView(view, R.id.iv_back_home, "field 'iv_back_home'", ImageView.class);
        searchBackView = view;
        // The debouncing listener drops rapid repeat clicks before they reach setSearchBack.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSearchBack();
            }
        });
        target.ll_empty_display = Utils.findRequiredViewAsType(source, R.id.ll_empty_diaplay, "field 'll_empty_display'", LinearLayout.class);
        // The cancel icon has no field. Only its click method is bound.
        view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'setSerchCancle'");
        searchCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSerchCancle();
            }
        });
    }

    @Override
    public void unbind() {
        SongSearchActivity target = this.target;
        // target doubles as the bound flag, so a second unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayout = null;
        target.ac_textview = null;
        target.listView = null;
        target.swipeRefreshLayout = null;
        target.iv_back_home = null;
        target.ll_empty_display = null;

        // Detaching the listeners stops the views from keeping the activity reachable after
        // unbind.
        searchBackView.setOnClickListener(null);
        searchBackView = null;
        searchCancelView.setOnClickListener(null);
        searchCancelView = null;
    }
}
