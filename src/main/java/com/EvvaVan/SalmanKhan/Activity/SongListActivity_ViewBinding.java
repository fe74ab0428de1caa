/*
 * Connects a song list screen's views and click handlers to SongListActivity. The constructor
 * looks up each id in the inflated layout, stores the views the activity keeps in its fields, and
 * wires debounced click listeners to the activity's handler methods. It keeps its own references
 * to the clicked views so unbind() can null the activity's fields and detach every listener. The
 * constructor runs once after inflation, and unbind() may be called once.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class SongListActivity_ViewBinding implements Unbinder {
    private SongListActivity target;

    /**
     * These views are wired only to methods and never stored on the activity. They are kept so
     * unbind() can clear their listeners, which capture the constructor's target parameter rather
     * than the target field.
     */
    private View viewSearchCancel;
    private View viewSearch;
    private View viewSearchBack;
    private View viewRetry;
    private View viewRetryInternet;
    private View viewBackHome;
    private View viewOkay;

    /**
     * Every id is required: a missing view, or one of the wrong class, makes ButterKnife throw
     * IllegalStateException quoting the field or method description. The layout must therefore
     * define all of them.
     */
    public SongListActivity_ViewBinding(SongListActivity target, View source) {
        this.target = target;

        View view;
        target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_songlist, "field 'linearLayout'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_activity_song, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.lv_main = Utils.findRequiredViewAsType(source, R.id.lv_main, "field 'lv_main'", ListView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
        target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'setSerchCancle'");
        viewSearchCancel = view;
        // The debouncing listener ignores rapid repeat clicks, so one burst of taps calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSerchCancle();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'setSerchLayout'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSerchLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
        viewSearchBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetSearchBack();
            }
        });
        // The two retry buttons, one in each error panel, share SetRetry, so whichever panel is
        // visible starts the same server reload.
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
        viewRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetRetry();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
        viewRetryInternet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetRetry();
            }
        });
        // The back arrow and the okay button both call setBackHome, which goes through the
        // activity's back handling.
        view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBackHome'");
        viewBackHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBackHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setBackHome'");
        viewOkay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBackHome();
            }
        });

    }

    /**
     * The target is copied to a local before the field is cleared, so the field assignments below
     * still work. Calling unbind() again throws because the field is already null.
     */
    @Override
    public void unbind() {
        SongListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_header_name = null;
        target.linearLayout = null;
        target.swipeRefreshLayout = null;
        target.lv_main = null;
        target.et_search = null;
        target.ll_main = null;
        target.ll_search = null;
        target.ll_no_internet = null;
        target.ll_no_record = null;
        target.ll_no_data = null;
        // Detaching each listener drops the listener's reference to the activity, and nulling the
        // field drops this binding's reference to the view.
        viewSearchCancel.setOnClickListener(null);
        viewSearchCancel = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewSearchBack.setOnClickListener(null);
        viewSearchBack = null;
        viewRetry.setOnClickListener(null);
        viewRetry = null;
        viewRetryInternet.setOnClickListener(null);
        viewRetryInternet = null;
        viewBackHome.setOnClickListener(null);
        viewBackHome = null;
        viewOkay.setOnClickListener(null);
        viewOkay = null;

    }
}
