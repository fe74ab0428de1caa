/*
 * Connects a WikiLinkActivity to its layout through ButterKnife. The constructor looks up the web
 * view, header text, search icon and linear layout, stores them in the activity's fields, and
 * wires the back-home icon to setBackHome. unbind undoes this once, clearing those fields and the
 * icon's click listener.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

public class WikiLinkActivity_ViewBinding implements Unbinder {
  private WikiLinkActivity target;

  /**
   * Kept so unbind can detach the click listener set on the back-home icon.
   */
  private View backHomeView;

  public WikiLinkActivity_ViewBinding(final WikiLinkActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_wiki_link, "field 'webView'", WebView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBackHome'");
    backHomeView = view;
    // Each tap on the back-home icon calls setBackHome on the activity, and the debouncing
    // listener filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBackHome();
      }
    });
  }

  @Override
  public void unbind() {
    WikiLinkActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.linearLayout = null;

    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
