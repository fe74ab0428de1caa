/*
 * Connects a song-search screen's views and click handlers to its activity. The constructor finds
 * each view by id in the inflated layout, assigns the ones the activity keeps to its fields, and
 * attaches click listeners that forward to the activity's handler methods. The binding keeps its
 * own references to every clicked view, so unbind() can later null the activity's fields and
 * detach those listeners. The constructor must run once after the layout is inflated, and unbind()
 * at most once afterwards.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.CustomClass.PinHeader.PinnedHeaderListView;
import com.EvvaVan.SalmanKhan.R;

public class SingerSongsSearchActivity_ViewBinding implements Unbinder {
    private SingerSongsSearchActivity target;

    /**
     * Clickable views are held here only so unbind() can remove their listeners. Each listener
     * captures the constructor's target parameter, not the target field, so nulling the field
     * alone would leave these views pointing at the activity.
     */
    private View viewSearchBack;
    private View viewSearchCancel;
    private View viewRetryName;
    private View viewRetryInternetName;
    private View viewRetry;
    private View viewRetryInternet;
    private View viewOkayName;
    private View viewOkay;
    private View viewSearch;
    private View viewBackHome;

    /**
     * Every lookup is required: if an id is missing from the layout, ButterKnife throws
     * IllegalStateException naming the quoted field or method, and it also throws if the view has
     * a different class. The layout must therefore contain all of these ids.
     */
    public SingerSongsSearchActivity_ViewBinding(SingerSongsSearchActivity target, View source) {
        this.target = target;

        View view;
        target.pinnedHeaderListView = Utils.findRequiredViewAsType(source, R.id.pin_listview, "field 'pinnedHeaderListView'", PinnedHeaderListView.class);
        target.lv_song = Utils.findRequiredViewAsType(source, R.id.lv_song, "field 'lv_song'", ListView.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header'", TextView.class);
        target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);


        target.ll_dialog_list = Utils.findRequiredViewAsType(source, R.id.ll_dialog_list, "field 'll_dialog_list'", LinearLayout.class);
        target.ll_hint_list = Utils.findRequiredViewAsType(source, R.id.ll_hint_list, "field 'll_hint_list'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);


        // iv_search_back is both stored on the activity and clicked, so it is looked up once as a
        // plain View, then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'setIvSearchBack'");
        target.iv_search_back = Utils.castView(view, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
        viewSearchBack = view;
        // ButterKnife's debouncing listener ignores repeat clicks fired in quick succession, so a
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setIvSearchBack();
            }
        });


        target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
        target.ll_no_internet_name = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_name, "field 'll_no_internet_name'", LinearLayout.class);
        target.ll_no_data_name = Utils.findRequiredViewAsType(source, R.id.ll_no_data_name, "field 'll_no_data_name'", LinearLayout.class);
        target.ll_no_record_name = Utils.findRequiredViewAsType(source, R.id.ll_no_record_name, "field 'll_no_record_name'", LinearLayout.class);
        // From here on, most views are wired only to a method and are not stored on the activity,
        // so the binding's own fields are their only reference.
        view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'iv_search_cancel'");
        viewSearchCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_search_cancel();
            }
        });
        // Both name-panel retry buttons share SetRetry_name, and the two plain retry buttons below
        // share SetRetry, so each pair of panels triggers the same handler whichever button is
        // shown.
        view = Utils.findRequiredView(source, R.id.btn_retry_name, "method 'SetRetry_name'");
        viewRetryName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetRetry_name();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry_internet_name, "method 'SetRetry_name'");
        viewRetryInternetName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetRetry_name();
            }
        });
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
        // Both okay buttons reuse setIvSearchBack, the same handler as the back arrow.
        view = Utils.findRequiredView(source, R.id.btn_okay_name, "method 'setIvSearchBack'");
        viewOkayName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setIvSearchBack();
            }
        });


        view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setIvSearchBack'");
        viewOkay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setIvSearchBack();
            }
        });


        view = Utils.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSearchLayout();
            }
        });


        view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setIvBack'");
        viewBackHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setIvBack();
            }
        });


    }

    /**
     * target is copied to a local before the field is nulled, so the lines below can still clear
     * the activity's fields. A second call finds the field already null and throws.
     */
    @Override
    public void unbind() {
        SingerSongsSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pinnedHeaderListView = null;
        target.lv_song = null;
        target.ll_main = null;
        target.ll_search = null;
        target.et_search = null;
        target.tv_header = null;
        target.linearlayout = null;

        target.ll_dialog_list = null;
        target.ll_hint_list = null;
        target.swipeRefreshLayout = null;

        // Only views the activity stores as fields are nulled on it; purely clickable views exist
        // only in this binding and are cleared below.
        target.iv_search_back = null;

        target.ll_no_internet = null;
        target.ll_no_data = null;
        target.ll_no_record = null;
        target.ll_no_internet_name = null;
        target.ll_no_data_name = null;
        target.ll_no_record_name = null;

        // Removing each listener drops the listener's captured reference to the activity, and
        // nulling the field drops the binding's reference to the view.
        viewSearchBack.setOnClickListener(null);
        viewSearchBack = null;
        viewSearchCancel.setOnClickListener(null);
        viewSearchCancel = null;
        viewRetryName.setOnClickListener(null);
        viewRetryName = null;
        viewRetryInternetName.setOnClickListener(null);
        viewRetryInternetName = null;
        viewRetry.setOnClickListener(null);
        viewRetry = null;
        viewRetryInternet.setOnClickListener(null);
        viewRetryInternet = null;
        viewOkayName.setOnClickListener(null);
        viewOkayName = null;
        viewOkay.setOnClickListener(null);
        viewOkay = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewBackHome.setOnClickListener(null);
        viewBackHome = null;
    }
}
