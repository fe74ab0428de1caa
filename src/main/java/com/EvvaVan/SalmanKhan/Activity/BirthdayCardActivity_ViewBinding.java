/*
 * Wires the views of a birthday-card screen into a BirthdayCardActivity using Butter Knife's
 * runtime helpers. The constructor finds each view by id under a given root, stores the ones the
 * activity keeps as fields, and attaches debounced click listeners that call the activity's
 * handler methods. Clicked views are also kept in this object's own fields so that unbind() can
 * later detach every listener and clear every activity field. unbind() may be called only once per
 * binding.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.CustomClass.TouchImageView;
import com.EvvaVan.SalmanKhan.R;

/**
 * One instance serves one activity and root view; a fresh binding is needed after unbind().
 */
public class BirthdayCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; it is set to null by unbind(), and that null is what makes a
   * second unbind() call fail.
   */
  private BirthdayCardActivity target;

  /**
   * These View fields exist only so unbind() can remove the click listeners. Of the views they
   * hold, only iv_search and ll_add_photo are also stored on the activity.
   */
  private View searchView;

  private View addPhotoView;

  private View changeTextView;

  private View changeImageView;

  private View changeColorView;

  private View facebookView;

  private View whatsappView;

  private View instagramView;

  private View twitterView;

  private View shareView;

  private View backHomeView;

  /**
   * The parameter named BirthdayCardActivity_ViewBinding is the activity, and view is the root
   * searched for every id. Each required lookup throws if its id is missing, and the quoted
   * description names the field or method in the error.
   */
  public BirthdayCardActivity_ViewBinding(final BirthdayCardActivity BirthdayCardActivity_ViewBinding, View view) {
    this.target = BirthdayCardActivity_ViewBinding;

    BirthdayCardActivity_ViewBinding.linearLayout = Utils.findRequiredViewAsType(view, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // A view that is both an activity field and a click target is looked up once with
    // findRequiredView and then cast, so the same instance gets both roles.
    View view1 = Utils.findRequiredView(view, R.id.iv_search, "field 'iv_search' and method 'SetSaveImage'");
    BirthdayCardActivity_ViewBinding.iv_search = Utils.castView(view1, R.id.iv_search, "field 'iv_search'", ImageView.class);
    this.searchView = view1;
    // The debouncing listener suppresses rapid repeat clicks before doClick runs, so SetSaveImage
    // is not fired twice by a double tap.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BirthdayCardActivity_ViewBinding.SetSaveImage();
      }
    });
    // ll_add_photo and iv_change_image below both call selectImage, so a change to that handler
    // affects both buttons.
    view1 = Utils.findRequiredView(view, R.id.ll_add_photo, "field 'll_add_photo' and method 'selectImage'");
    BirthdayCardActivity_ViewBinding.ll_add_photo = Utils.castView(view1, R.id.ll_add_photo, "field 'll_add_photo'", LinearLayout.class);
    this.addPhotoView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BirthdayCardActivity_ViewBinding.selectImage();
      }
    });
    BirthdayCardActivity_ViewBinding.iv_photo = Utils.findRequiredViewAsType(view, R.id.iv_photo, "field 'iv_photo'", TouchImageView.class);
    BirthdayCardActivity_ViewBinding.iv_frame = Utils.findRequiredViewAsType(view, R.id.iv_frame, "field 'iv_frame'", ImageView.class);
    // The field tv_message is bound from the id tv_birthday_wish, and tv_name and tv_header
    // likewise use ids that differ from their names. Renaming either side requires updating this
    // mapping.
    BirthdayCardActivity_ViewBinding.tv_message = Utils.findRequiredViewAsType(view, R.id.tv_birthday_wish, "field 'tv_message'", TextView.class);
    BirthdayCardActivity_ViewBinding.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_birthday_name, "field 'tv_name'", TextView.class);
    BirthdayCardActivity_ViewBinding.tv_header = Utils.findRequiredViewAsType(view, R.id.tv_header_name, "field 'tv_header'", TextView.class);
    BirthdayCardActivity_ViewBinding.ll_name = Utils.findRequiredViewAsType(view, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    BirthdayCardActivity_ViewBinding.fl_main_image = Utils.findRequiredViewAsType(view, R.id.fl_main_image, "field 'fl_main_image'", FrameLayout.class);
    BirthdayCardActivity_ViewBinding.ll_edit = Utils.findRequiredViewAsType(view, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    // From here on the bindings are method-only: the views get click listeners but are never
    // assigned to activity fields, so only this object references them.
    view1 = Utils.findRequiredView(view, R.id.iv_change_text, "method 'ChangeText'");
    this.changeTextView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BirthdayCardActivity_ViewBinding.ChangeText();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.iv_change_image, "method 'selectImage'");
    this.changeImageView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BirthdayCardActivity_ViewBinding.selectImage();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.iv_change_color, "method 'changeColor'");
    this.changeColorView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BirthdayCardActivity_ViewBinding.changeColor();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.iv_facebook, "method 'shareFacebook'");
    this.facebookView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BirthdayCardActivity_ViewBinding.shareFacebook();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ivWhatsapp, "method 'shareWhatsapp'");
    this.whatsappView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BirthdayCardActivity_ViewBinding.shareWhatsapp();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ivInsta, "method 'shareInstagram'");
    this.instagramView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BirthdayCardActivity_ViewBinding.shareInstagram();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ivTwitter, "method 'shareTwitter'");
    this.twitterView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BirthdayCardActivity_ViewBinding.shareTwitter();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ivShare, "method 'shareImage'");
    this.shareView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BirthdayCardActivity_ViewBinding.shareImage();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.iv_back_home, "method 'setBack'");
    this.backHomeView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BirthdayCardActivity_ViewBinding.setBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before anything else, so any later
    // call sees null and throws.
    BirthdayCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these activity fields stops the activity from holding views of a layout that is
    // being torn down.
    target.linearLayout = null;
    target.iv_search = null;
    target.ll_add_photo = null;
    target.iv_photo = null;
    target.iv_frame = null;
    target.tv_message = null;
    target.tv_name = null;
    target.tv_header = null;
    target.ll_name = null;
    target.fl_main_image = null;
    target.ll_edit = null;

    // Each listener is an inner class holding the activity, so removing it breaks the
    // view-to-activity reference. These fields are never null here because the constructor assigns
    // all of them or throws.
    this.searchView.setOnClickListener(null);
    this.searchView = null;
    this.addPhotoView.setOnClickListener(null);
    this.addPhotoView = null;
    this.changeTextView.setOnClickListener(null);
    this.changeTextView = null;
    this.changeImageView.setOnClickListener(null);
    this.changeImageView = null;
    this.changeColorView.setOnClickListener(null);
    this.changeColorView = null;
    this.facebookView.setOnClickListener(null);
    this.facebookView = null;
    this.whatsappView.setOnClickListener(null);
    this.whatsappView = null;
    this.instagramView.setOnClickListener(null);
    this.instagramView = null;
    this.twitterView.setOnClickListener(null);
    this.twitterView = null;
    this.shareView.setOnClickListener(null);
    this.shareView = null;
    this.backHomeView.setOnClickListener(null);
    this.backHomeView = null;
  }
}
