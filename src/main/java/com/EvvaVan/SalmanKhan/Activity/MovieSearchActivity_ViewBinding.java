/*
 * Connects a MovieSearchActivity's view fields and click handlers to the views found under a
 * layout root, and later disconnects them. The constructor looks up each required view by id and
 * casts it to the field's type. It stores the view on the activity and attaches debounced click
 * listeners that forward to the activity's methods. Clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners. unbind works only after the constructor
 * has run and only once, because it clears the activity reference and throws if that reference is
 * already null.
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

import com.EvvaVan.SalmanKhan.R;

public class MovieSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and null afterwards marks the binding as cleared.
   */
  private MovieSearchActivity activity;

  /**
   * Each View field here keeps one clickable view so unbind can remove its listener; of these,
   * only iv_search is also stored in an activity field.
   */
  private View searchButton;

  private View retryInternetButton;

  private View retryButton;

  private View retryNameButton;

  private View retryInternetNameButton;

  private View searchBackButton;

  private View searchCancelButton;

  private View backHomeButton;

  private View okayButton;

  private View okayNameButton;

  /**
   * Every listed id must exist under source, because Butter Knife's findRequiredView throws when a
   * view is missing, using the quoted description in the message. A layout lacking, for example,
   * R.id.ll_no_data fails here instead of leaving a null field to crash later.
   */
  public MovieSearchActivity_ViewBinding(MovieSearchActivity target, View source) {
    this.activity = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_songlist, "field 'linearLayout'", LinearLayout.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    // iv_search is both a field and a click target, so it is looked up once, then cast for the
    // field and kept as the listener owner.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'setSearch'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    searchButton = view;
    // The debouncing listener drops a further click that arrives before the previous click has
    // been handled, so a quick double tap calls setSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearch();
      }
    });
    target.lv_main = Utils.findRequiredViewAsType(source, R.id.lv_main, "field 'lv_main'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_activity_song, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    // The activity's *_search fields are bound to ids ending in _name, so renaming either side
    // means editing the id, the description string and the unbind line together.
    target.ll_no_internet_search = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_name, "field 'll_no_internet_search'", LinearLayout.class);
    target.ll_no_data_search = Utils.findRequiredViewAsType(source, R.id.ll_no_data_name, "field 'll_no_data_search'", LinearLayout.class);
    target.ll_no_record_search = Utils.findRequiredViewAsType(source, R.id.ll_no_record_name, "field 'll_no_record_search'", LinearLayout.class);
    target.ll_search_list = Utils.findRequiredViewAsType(source, R.id.ll_search_list, "field 'll_search_list'", LinearLayout.class);
    // The field is spelled ll_main_lsit while the id is ll_main_list; go by these exact names when
    // changing either.
    target.ll_main_lsit = Utils.findRequiredViewAsType(source, R.id.ll_main_list, "field 'll_main_lsit'", LinearLayout.class);
    target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", ListView.class);
    // The two retry buttons here call setRetry, while btn_retry_name and btn_retry_internet_name
    // below call SetRetry, a separately named method on the activity.
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'setRetry'");
    retryInternetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRetry'");
    retryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_name, "method 'SetRetry'");
    retryNameButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet_name, "method 'SetRetry'");
    retryInternetNameButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'setSearchBack'");
    searchBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearchBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'SetSearchCancel'");
    searchCancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetSearchCancel();
      }
    });
    // The back-home icon and both okay buttons all route to SetBackHome, so changing that method
    // affects three views.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBackHome'");
    backHomeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetBackHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'SetBackHome'");
    okayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetBackHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_okay_name, "method 'SetBackHome'");
    okayNameButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetBackHome();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then nulled before any clearing, so a second unbind call
    // throws IllegalStateException instead of repeating the work.
    MovieSearchActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the activity's view fields drops its references to the views of the layout it was
    // bound to.
    target.linearLayout = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.lv_main = null;
    target.swipeRefreshLayout = null;
    target.ll_main = null;
    target.ll_search = null;
    target.et_search = null;
    target.ll_no_internet = null;
    target.ll_no_data = null;
    target.ll_no_record = null;
    target.ll_no_internet_search = null;
    target.ll_no_data_search = null;
    target.ll_no_record_search = null;
    target.ll_search_list = null;
    target.ll_main_lsit = null;
    target.lv_search = null;

    // Each anonymous listener captures target, so removing it also drops the view's path back to
    // the activity; these fields are non-null here because the constructor set every one.
    searchButton.setOnClickListener(null);
    searchButton = null;
    retryInternetButton.setOnClickListener(null);
    retryInternetButton = null;
    retryButton.setOnClickListener(null);
    retryButton = null;
    retryNameButton.setOnClickListener(null);
    retryNameButton = null;
    retryInternetNameButton.setOnClickListener(null);
    retryInternetNameButton = null;
    searchBackButton.setOnClickListener(null);
    searchBackButton = null;
    searchCancelButton.setOnClickListener(null);
    searchCancelButton = null;
    backHomeButton.setOnClickListener(null);
    backHomeButton = null;
    okayButton.setOnClickListener(null);
    okayButton = null;
    okayNameButton.setOnClickListener(null);
    okayNameButton = null;
  }
}
