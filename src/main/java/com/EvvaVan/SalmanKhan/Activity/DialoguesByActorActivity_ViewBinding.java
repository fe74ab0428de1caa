/*
 * Looks up the activity's views inside a given root view, stores them in the activity's fields,
 * and wires ten clickable views to activity methods through debouncing click listeners. The
 * constructor does all the lookups and wiring in one pass, and unbind reverses it by nulling the
 * activity's view fields and detaching every listener. Between the two calls the binding holds the
 * activity and each clickable view in its own fields, so unbind is meant to run once after
 * construction; a second call throws. Several views share a handler: the two SetRetryName buttons,
 * the two SetRetry buttons, and the three views that call setIvSearchBack.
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

public class DialoguesByActorActivity_ViewBinding implements Unbinder {

    /**
     * Held only so unbind can reach the activity; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private DialoguesByActorActivity target;
    /**
     * Each clickable view is kept here so unbind can remove its listener, because the activity has
     * no field for most of these views.
     */
    private View viewSearchBack;
    private View viewSearchCancel;
    private View viewRetryInternetName;
    private View viewRetryName;
    private View viewRetryInternet;
    private View viewRetry;
    private View viewOkay;
    private View viewOkayName;
    private View viewSearch;
    private View viewBackHome;

    /**
     * Every lookup is required: if source lacks an id, the ButterKnife helper fails at once with
     * an error built from the quoted description, so the layout must contain all of these ids.
     * Some field names differ from their ids, for example lv_dialogues is bound to R.id.lv_song
     * and tv_header to R.id.tv_header_name, so go by the ids when editing the layout.
     */
    public DialoguesByActorActivity_ViewBinding(DialoguesByActorActivity target, View source) {
        this.target = target;

        target.pinnedHeaderListView = Utils.findRequiredViewAsType(source, R.id.pin_listview, "field 'pinnedHeaderListView'", PinnedHeaderListView.class);
        target.lv_dialogues = Utils.findRequiredViewAsType(source, R.id.lv_song, "field 'lv_dialogues'", ListView.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header'", TextView.class);
        target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
        target.ll_dialog_list = Utils.findRequiredViewAsType(source, R.id.ll_dialog_list, "field 'll_dialog_list'", LinearLayout.class);
        target.ll_hint_list = Utils.findRequiredViewAsType(source, R.id.ll_hint_list, "field 'll_hint_list'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // This view is both an activity field and a click target, so it is found untyped, then
        // cast for the field, and the same reference receives the listener and is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'setIvSearchBack'");
        target.iv_search_back = Utils.castView(view, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
        viewSearchBack = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not run the
        // handler twice in a row.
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
        // From here on the views are click targets only; none of them is stored on the activity,
        // only in this binding's fields.
        view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'iv_search_cancel'");
        viewSearchCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_search_cancel();
            }
        });
        // Both retry buttons for the name section, the one for no internet and the one for no
        // data, call SetRetryName, so a change to that method affects both.
        view = Utils.findRequiredView(source, R.id.btn_retry_internet_name, "method 'SetRetryName'");
        viewRetryInternetName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetRetryName();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry_name, "method 'SetRetryName'");
        viewRetryName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetRetryName();
            }
        });
        // The other section pairs its no-internet and no-data retry buttons the same way, with
        // both calling SetRetry.
        view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
        viewRetryInternet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetRetry();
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
        // Both okay buttons call setIvSearchBack, the same method as the search back arrow, so all
        // three taps take the same path through the activity.
        view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setIvSearchBack'");
        viewOkay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setIvSearchBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_okay_name, "method 'setIvSearchBack'");
        viewOkayName = view;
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

    @Override
    public void unbind() {
        // Copying the field to a local and clearing it before any other work makes a second unbind
        // throw instead of nulling the fields again.
        DialoguesByActorActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, activity code that reads any of these view fields gets null, so
        // such code must not run after unbind.
        target.pinnedHeaderListView = null;
        target.lv_dialogues = null;
        target.ll_main = null;
        target.ll_search = null;
        target.et_search = null;
        target.tv_header = null;
        target.linearlayout = null;
        target.ll_dialog_list = null;
        target.ll_hint_list = null;
        target.swipeRefreshLayout = null;
        target.iv_search_back = null;
        target.ll_no_internet = null;
        target.ll_no_data = null;
        target.ll_no_record = null;
        target.ll_no_internet_name = null;
        target.ll_no_data_name = null;
        target.ll_no_record_name = null;


        // Each listener is removed before its view reference is dropped, because the anonymous
        // listeners capture the activity and would otherwise keep it reachable through the views.
        viewSearchBack.setOnClickListener(null);
        viewSearchBack = null;
        viewSearchCancel.setOnClickListener(null);
        viewSearchCancel = null;
        viewRetryInternetName.setOnClickListener(null);
        viewRetryInternetName = null;
        viewRetryName.setOnClickListener(null);
        viewRetryName = null;
        viewRetryInternet.setOnClickListener(null);
        viewRetryInternet = null;
        viewRetry.setOnClickListener(null);
        viewRetry = null;
        viewOkay.setOnClickListener(null);
        viewOkay = null;
        viewOkayName.setOnClickListener(null);
        viewOkayName = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewBackHome.setOnClickListener(null);
        viewBackHome = null;
    }
}
