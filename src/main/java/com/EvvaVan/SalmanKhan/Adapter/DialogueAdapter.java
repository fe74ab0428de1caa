/*
 * Renders each dialogue as a list row showing Hindi and English text, category, actor, and movie
 * with year, on a speech bubble tinted per position, and wires the row's taps. Tapping the row
 * opens ViewPagerActivity at that position with the whole list. When an interstitial ad is loaded,
 * the tap shows the ad first, and the ad's close callback does the launch using selectedPosition
 * stored at tap time. The ad is loaded in the constructor and reloaded after each close. On API 17
 * and up, a menu on the more icon offers photo, WhatsApp, Facebook, generic share and copy, and
 * the first row shows a one-time tooltip over that icon.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Dialogue;

import com.EvvaVan.SalmanKhan.Activity.ActorProfileActivity;
import com.EvvaVan.SalmanKhan.Activity.PhotoActivity;
import com.EvvaVan.SalmanKhan.Activity.ViewPagerActivity;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.CustomClass.menu.ShareMenu;
import com.EvvaVan.SalmanKhan.CustomClass.menu.ShareMenuItem;
import com.EvvaVan.SalmanKhan.CustomClass.tooltip.BalloonTooltip;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.bubble.BubbleDrawable;
import com.EvvaVan.SalmanKhan.Utility.bubble.BubbleDrawableBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class DialogueAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Backing list. Rows are shown by index into it, and the whole list is handed to
     * ViewPagerActivity as a parcelable list.
     */
    ArrayList<Dialogue> dialogues;
    public AppUtility utils;
    /**
     * Position tapped while an ad was shown. The ad's close callback reads it later to open the
     * pager at that row.
     */
    public int selectedPosition;
    /**
     * Passed through to ViewPagerActivity under "Selected_category".
     */
    String category;
    private InterstitialAd interstitialAd;
    /**
     * Each label is both a menu item's title and the string the menu listener compares titles
     * against, so one field drives both.
     */
    private String whatsappLabel = "Whatsapp";
    private String shareLabel = "Share";
    private String photoLabel = "Photo";
    private String facebookLabel = "Facebook";
    private String copyLabel = "Copy";

    public DialogueAdapter(Activity activity, ArrayList<Dialogue> dialogues, String category) {
        this.activity = activity;
        this.dialogues = dialogues;
        utils = new AppUtility(activity);
        this.category = category;


        // Create an ad.
        interstitialAd = new InterstitialAd(activity);
        // The ad unit id comes from a string resource.
        interstitialAd.setAdUnitId(activity.getString(R.string.intertitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // Load the next interstitial.
                reloadAd();

                // Same launch as the no-ad branch of the row click, but it uses selectedPosition,
                // because getView's position is not available in this callback.
                Intent intent = new Intent(activity, ViewPagerActivity.class);
                intent.putExtra("Selected_category", category);
                intent.putExtra("Selected_position", selectedPosition);
                Bundle bundle = new Bundle();
                // The full list goes along with the index, so the started activity receives every
                // dialogue, not only the tapped one.
                bundle.putParcelableArrayList("Parcel_key_of_intent", dialogues);
                intent.putExtras(bundle);
                activity.startActivity(intent);


            }
        });

        // Begin loading your interstitial.
        reloadAd();

    }

    /**
     * Offers the Hindi or English text of one dialogue as a short preview list. The chosen item
     * opens PhotoActivity with the full chosen text and the row position.
     */
    private void showDialogueChooser(final int position) {
        // Each preview is the first 60 characters plus '…'. A 100-character line shows its first
        // 60 characters, and a 45-character line shows all 45; the ellipsis is added in both
        // cases. Index 0 is Hindi and index 1 is English, which onClick relies on.
        final CharSequence[] dialogues_options = {
                dialogues.get(position).getHindiDialogue().substring(0, dialogues.get(position).getHindiDialogue().length() < 60 ? dialogues.get(position).getHindiDialogue().length() : 60) + '\u2026', dialogues.get(position).getEnglishDialogue().substring(0, dialogues.get(position).getEnglishDialogue().length() < 60 ? dialogues.get(position).getEnglishDialogue().length() : 60) + '\u2026'
        };

        AlertDialog.Builder builder;
        // Mode 1 selects the custom dialog style here and, once the dialog is shown, the night
        // background.
        if (AppPreferences.getCurrentMode(activity) == 1) {
            builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);
        } else {
            builder = new AlertDialog.Builder(activity);
        }

        builder.setTitle(activity.getResources().getString(R.string.select_dialogues));
        builder.setItems(dialogues_options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(activity, PhotoActivity.class);


                // which is the tapped item's index in dialogues_options. The row position is also
                // passed, under "position_for_color".
                if (which == 0) {
                    intent.putExtra("selected_dialogue", dialogues.get(position).getHindiDialogue());
                    intent.putExtra("position_for_color", position);
                    activity.startActivity(intent);
                }

                if (which == 1) {
                    intent.putExtra("selected_dialogue", dialogues.get(position).getEnglishDialogue());
                    intent.putExtra("position_for_color", position);
                    activity.startActivity(intent);
                }
            }

        });
        final AlertDialog alert = builder.create();
        alert.show();
        // The window background is set only after show(). Any exception here is printed and does
        // not stop the dialog.
        try {
            if (AppPreferences.getCurrentMode(activity) == 1) {
                alert.getWindow().setBackgroundDrawableResource(R.color.night_background);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts loading a fresh interstitial. Until loading finishes, isLoaded in the row click is
     * false, and the click opens the pager directly.
     */
    public void reloadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public int getCount() {
        // A null list makes size() throw. The exception is printed and the count falls back to 0,
        // so no rows are shown.
        try {
            return dialogues.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
     // A new row is inflated on each call, so the listeners set below always capture this call's
     // position.
     convertView = LayoutInflater.from(activity).inflate(R.layout.single_raw_dialogues_list, parent, false);

        TextView tv_hindi_dialogues = (TextView) convertView.findViewById(R.id.tv_dialogues_hindi);
        TextView tv_english_dialogues = (TextView) convertView.findViewById(R.id.tv_dialogues_english);
        LinearLayout ll_dialog_box = (LinearLayout) convertView.findViewById(R.id.ll_dialog_box);
        TextView tv_actor_name = (TextView) convertView.findViewById(R.id.tv_actor_name);
        TextView tv_movie_name = (TextView) convertView.findViewById(R.id.tv_movie_name);
        TextView tv_category = (TextView) convertView.findViewById(R.id.tv_category);
        final ImageView iv_more = (ImageView) convertView.findViewById(R.id.iv_more);
        final LinearLayout ll_dialogues_background = (LinearLayout) convertView.findViewById(R.id.ll_dialogues_background);


        tv_hindi_dialogues.setText(dialogues.get(position).getHindiDialogue());
        tv_english_dialogues.setText(dialogues.get(position).getEnglishDialogue());
        tv_category.setText("(" + dialogues.get(position).getCategory() + ")");
        tv_actor_name.setText(dialogues.get(position).getActorName());
        // The movie line reads " | Name (Year)", with the year taken from the release date by
        // AppUtility.
        tv_movie_name.setText(" | " + dialogues.get(position).getMovieName() + " (" + utils.getYearOf(dialogues.get(position).getReleaseDate()) + ")");
        // Tapping the actor name opens ActorProfileActivity for that actor.
        tv_actor_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActorProfileActivity.class);
                intent.putExtra("Actor_name", dialogues.get(position).getActorName());
                activity.startActivity(intent);
            }
        });


        // The bubble is tinted only on API 16 and up. If findPath gives null, no tint is applied.
        // The color index cycles by position % accentColors.size(), so row 7 with five colors uses
        // index 2.
        if (Build.VERSION.SDK_INT >= 16) {
            final BubbleDrawable.BubbleDrawableTint mBubbleDrawableTint_circle = new BubbleDrawableBuilder(activity, R.drawable.vec_dialogue_bubble, ll_dialogues_background).findPath("path1")
                    ;
            if (mBubbleDrawableTint_circle != null) {
                mBubbleDrawableTint_circle.setFillColor(activity.getResources().getColor(Constant.accentColors.get(position % Constant.accentColors.size())));

            }
        }


        ll_dialog_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an ad ready, show it and leave navigation to onAdClosed; otherwise navigate
                // at once.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // Setting this after show() still works, because onAdClosed runs only when the
                    // user closes the ad, later than this line.
                    selectedPosition = position;
                } else {
                    Intent intent = new Intent(activity, ViewPagerActivity.class);
                    intent.putExtra("Selected_category", category);
                    intent.putExtra("Selected_position", position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("Parcel_key_of_intent", dialogues);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);

                }
            }
        });


        // The tooltip appears only on row 0, and only while the preference flag is unset.
        if (position == 0) {

            if (!AppPreferences.isDialoguesAdapter(activity)) {


                // The flag is stored before showing, so later getView calls for row 0, such as
                // after scrolling, never show the tooltip again, even if this one is dismissed at
                // once.
                AppPreferences.setDialoguesAdapter(activity, true);
                final BalloonTooltip tooltip = BalloonTooltip.create(activity);
                tooltip.setAnchorView(iv_more);
                tooltip.setBalloonColor(0xEE4D4D4D);
                tooltip.setOverlayColor(0xCC8E8E8E);
                // dp values become pixels for the current screen density, so 5 dp at density 2.0
                // gives 10 px.
                tooltip.setArrowSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity.getResources().getDisplayMetrics()));
                tooltip.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, activity.getResources().getDisplayMetrics()));
                tooltip.setContentLayout(R.layout.description_photo_dialogues, Gravity.BOTTOM);
                tooltip.setCancelable(true);


                tooltip.setMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, activity.getResources().getDisplayMetrics()));
                // Touching outside dismisses the tooltip. Returning false does not mark the touch
                // as consumed.
                tooltip.setOutSideTouchHideListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        tooltip.dismiss();
                        return false;
                    }
                });
                tooltip.setChildClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tooltip.dismiss();
                    }
                });
                tooltip.show();


            }
        }


        // The share menu is built only on API 17 and up; older devices get the more icon hidden.
        if (Build.VERSION.SDK_INT >= 17) {


            ShareMenu.setTextColor(Color.BLACK);
            // Item ids 1 to 5 are set, but the listener below dispatches on the item title, not
            // the id.
            ShareMenuItem itemPhoto = new ShareMenuItem(1, photoLabel, R.drawable.vac_picture_small);
            ShareMenuItem itemWhatsApp = new ShareMenuItem(2, whatsappLabel, R.drawable.vac_ic_whatsapp_small_gray);
            ShareMenuItem itemFacebook = new ShareMenuItem(3, facebookLabel, R.drawable.vec_facebook_small_gray);
            ShareMenuItem itemShare = new ShareMenuItem(4, shareLabel, R.drawable.vac_share_small_gray);
            ShareMenuItem itemCopy = new ShareMenuItem(5, copyLabel, R.drawable.vac_copy_small);


            // A new menu is built for each row every time the row is inflated.
            final ShareMenu shareMenu = new ShareMenu(activity, 0);
            shareMenu.addItem(itemPhoto);
            shareMenu.addItem(itemWhatsApp);
            shareMenu.addItem(itemFacebook);
            shareMenu.addItem(itemShare);
            shareMenu.addItem(itemCopy);


            iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareMenu.show(iv_more);
                }
            });

            shareMenu.setOnItemClickListener(new ShareMenu.ShareMenuItemListener() {

                @Override
                public void onItemClick(ShareMenuItem item) {

             String title = item.getTitle();
                    // Photo opens the Hindi/English chooser for this row.
                    if (title.equals(photoLabel)) {
                        showDialogueChooser(position);
                    }


                    // setPackage limits the send to WhatsApp. If WhatsApp is not installed,
                    // startActivity throws ActivityNotFoundException, which is caught here to show
                    // a toast. Only the Hindi text is sent.
                    if (title.equals(whatsappLabel)) {
                        try {
                            Intent whatsapp_intent = new Intent(Intent.ACTION_SEND);
                            whatsapp_intent.setType("text/plain");
                            // This flag clears the started screen from this task when the task is
                            // reset.
                            whatsapp_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            whatsapp_intent.putExtra(Intent.EXTRA_TEXT, dialogues.get(position).getHindiDialogue());
                            whatsapp_intent.setPackage("com.whatsapp");
                            activity.startActivity(whatsapp_intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            utils.showShortToast(activity.getResources().getString(R.string.no_whatsapp_app));
                        }
                    }

                    // Same pattern as WhatsApp, aimed at the Facebook app package, and again only
                    // the Hindi text is sent.
                    if (title.equals(facebookLabel)) {
                        try {
                            Intent facebookApp = new Intent(Intent.ACTION_SEND);
                            facebookApp.setType("text/plain");
                            facebookApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            facebookApp.putExtra(Intent.EXTRA_TEXT, dialogues.get(position).getHindiDialogue());
                            facebookApp.setPackage("com.facebook.katana");
                            activity.startActivity(facebookApp);
                        } catch (Exception e) {
                            e.printStackTrace();
                            utils.showShortToast(activity.getResources().getString(R.string.no_facebook_app));
                        }
                    }

                    // No package is set, so the chooser lists every app that accepts plain text.
                    // If starting it fails, the catch shows a toast.
                    if (title.equals(shareLabel)) {
                        try {
                            Intent others_app = new Intent(Intent.ACTION_SEND);
                            others_app.setType("text/plain");
                            others_app.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            others_app.putExtra(Intent.EXTRA_TEXT, dialogues.get(position).getHindiDialogue());
                            activity.startActivity(Intent.createChooser(others_app, "Share via"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            utils.showShortToast(activity.getResources().getString(R.string.no_sharing_app));
                        }
                    }


                    // Copies the Hindi text, then ".\n", then the English text. Below API 11 the
                    // older text clipboard is used, since ClipData arrived in API 11. Both
                    // branches end with the same toast.
                    if (title.equals(copyLabel)) {
                        if (Build.VERSION.SDK_INT < 11) {
                            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(dialogues.get(position).getHindiDialogue() + ".\n" + dialogues.get(position).getEnglishDialogue());

                        } else {
                            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            android.content.ClipData clip = android.content.ClipData.newPlainText("Dialogues", dialogues.get(position).getHindiDialogue() + ".\n" + dialogues.get(position).getEnglishDialogue());
                            clipboard.setPrimaryClip(clip);
                        }
                        utils.showLongToast(activity.getResources().getString(R.string.copy_message));
                    }

                }
            });
        } else {
            // Without the menu on older APIs the icon would have no action, so it is hidden.
            iv_more.setVisibility(View.GONE);
        }


        return convertView;
    }

}
