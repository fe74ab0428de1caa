/*
 * Connects SaveImageActivity's annotated fields and click methods to the views of its layout, and
 * undoes that in unbind. The constructor looks up each view by id in the source view, assigns it
 * to the activity's field, and gives the clickable ones a DebouncingOnClickListener that calls the
 * matching activity method. It keeps its own references to the clickable views so unbind can
 * detach their listeners after clearing the activity's fields.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.EvvaVan.SalmanKhan.R;

/**
 * Holds the target until unbind; a null target means the bindings were already cleared.
 */
public class SaveImageActivity_ViewBinding implements Unbinder {
    private SaveImageActivity target;

    /**
     * Kept, like the other view fields below, only so unbind can remove the click listener.
     */
    private View viewIvSearch;

    private View viewLlMyAlbum;

    private View viewIvShare;

    private View viewIvSetWallpaper;

    private View viewIvWhatsapp;

    private View viewIvInsta;

    private View viewIvTwitter;

    private View viewIvFacebook;

    private View viewIvBackHome;

    /**
     * Each findRequired lookup throws if its id is missing from the layout; the quoted text names
     * the field or method for that error.
     */
    public SaveImageActivity_ViewBinding(final SaveImageActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar_lyric_activity = Utils.findRequiredViewAsType(source, R.id.toolbar_lyric_activity, "field 'toolbar_lyric_activity'", LinearLayout.class);
        target.iv_display_image = Utils.findRequiredViewAsType(source, R.id.iv_display_image, "field 'iv_display_image'", ImageView.class);
        target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
        // iv_search is both a field and a click source, so one lookup serves both before the cast.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'setHomePress'");
        target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
        viewIvSearch = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
        // run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setHomePress();
            }
        });
        target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_my_album, "field 'll_my_album' and method 'setMyAlbum'");
        target.ll_my_album = Utils.castView(view, R.id.ll_my_album, "field 'll_my_album'", LinearLayout.class);
        viewLlMyAlbum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setMyAlbum();
            }
        });
        // Views bound only for a click method get no activity field; the member is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.ivShare, "method 'ShareImage'");
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ShareImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_set_wallpaper, "method 'SetWallPaper'");
        viewIvSetWallpaper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetWallPaper();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivWhatsapp, "method 'ShareWhatsapp'");
        viewIvWhatsapp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ShareWhatsapp();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivInsta, "method 'ShareInsta'");
        viewIvInsta = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ShareInsta();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivTwitter, "method 'ShareTwiter'");
        viewIvTwitter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ShareTwiter();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivFacebook, "method 'ShareFacebook'");
        viewIvFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ShareFacebook();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBackPress'");
        viewIvBackHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBackPress();
            }
        });
    }

    /**
     * A second call throws instead of silently doing nothing.
     */
    @Override
    public void unbind() {
        SaveImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar_lyric_activity = null;
        target.iv_display_image = null;
        target.tv_header_name = null;
        target.iv_search = null;
        target.linearlayout = null;
        target.recyclerView = null;
        target.ll_my_album = null;

        // Removing the listeners stops these views from holding the anonymous listeners that
        // capture the activity.
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewLlMyAlbum.setOnClickListener(null);
        viewLlMyAlbum = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
        viewIvSetWallpaper.setOnClickListener(null);
        viewIvSetWallpaper = null;
        viewIvWhatsapp.setOnClickListener(null);
        viewIvWhatsapp = null;
        viewIvInsta.setOnClickListener(null);
        viewIvInsta = null;
        viewIvTwitter.setOnClickListener(null);
        viewIvTwitter = null;
        viewIvFacebook.setOnClickListener(null);
        viewIvFacebook = null;
        viewIvBackHome.setOnClickListener(null);
        viewIvBackHome = null;
    }
}
