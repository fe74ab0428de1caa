/*
 * Shows one swipeable page per Dialogue in a ViewPager. Each page carries the Hindi and English
 * lines, actor, category, and movie with its release year, plus buttons to copy, share, open the
 * actor profile or make a photo. The constructor loads one interstitial ad that every page shares.
 * Tapping a page's dialogue box shows that ad if it is ready and otherwise opens
 * SwipeStackActivity at once. When the ad closes, its listener reloads it and opens
 * SwipeStackActivity itself, so the tap handler must first record the page in selectedPosition.
 * The whole dialogue list and the category travel to that activity on both paths.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.Activity.ActorProfileActivity;
import com.EvvaVan.SalmanKhan.Activity.PhotoActivity;
import com.EvvaVan.SalmanKhan.Activity.SwipeStackActivity;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import app.model.Dialogue;

public class DialoguePagerAdapter extends PagerAdapter {

    Context context;
    ArrayList<Dialogue> dialogues;
    public AppUtility utils;
    String category;
    /**
     * Page index read by the ad-close listener. Only the tap handler that shows the ad writes it,
     * because the listener has no other way to learn which page was tapped.
     */
    public int selectedPosition;
    /**
     * One interstitial for the whole adapter, reused by every page. It is reloaded after each
     * close so a later tap can show an ad again.
     */
    private InterstitialAd interstitialAd;

    @Override
    public int getCount() {
        return dialogues.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Keeps the list and category by reference and starts loading the ad right away, so an ad may
     * be ready by the first tap. The listener captures the constructor's context, list and
     * category, which makes the ad path send the same data as the direct path.
     */
    public DialoguePagerAdapter(final Context context, final ArrayList<Dialogue> dialogues, final String category) {
        this.context = context;
        this.dialogues = dialogues;
        utils = new AppUtility(context);
        this.category = category;
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.intertitial_ad_unit_id));
        // Runs after the user dismisses the ad. The reload is requested first so the next tap has
        // an ad. The activity then opens on selectedPosition with the same extra keys the no-ad
        // path uses.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                reloadAd();
                Intent intent = new Intent(context, SwipeStackActivity.class);
                intent.putExtra("Selected_category", category);
                intent.putExtra("Selected_position", selectedPosition);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("Parcel_key_of_intent", dialogues);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);


    }

    /**
     * Inflates with attachToRoot false and adds the view to the container by hand, then returns
     * the view itself as the page key. That return value makes isViewFromObject's identity check
     * and destroyItem's cast line up. Every listener captures the final position, so each button
     * acts on the dialogue this page was built for.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.single_raw_dialogues_scrolling, container, false);

        container.addView(itemView);


        final TextView tvDialoguesHindi = (TextView) itemView.findViewById(R.id.tv_dialogues_hindi);
        final TextView tvDialoguesEnglish = (TextView) itemView.findViewById(R.id.tv_dialogues_english);
        final TextView tvMovieName = (TextView) itemView.findViewById(R.id.tv_movie_name);
                final TextView tvArtistName = (TextView) itemView.findViewById(R.id.tv_actor_name);
        final TextView tvCategory = (TextView) itemView.findViewById(R.id.tv_category);
        final ImageView ivWhatsApp = (ImageView) itemView.findViewById(R.id.iv_whatsapp_share);
        final ImageView ivFacebookShare = (ImageView) itemView.findViewById(R.id.iv_facebook);
        final ImageView ivShare = (ImageView) itemView.findViewById(R.id.iv_share);
        final TextView tvPhoto = (TextView) itemView.findViewById(R.id.tv_photo);
        final TextView tvCopy = (TextView) itemView.findViewById(R.id.tv_copy);
        final LinearLayout llDialogBox = (LinearLayout) itemView.findViewById(R.id.ll_dialog_box);
        final LinearLayout llSingleRaw = (LinearLayout) itemView.findViewById(R.id.ll_single_raw);


        tvDialoguesHindi.setText(dialogues.get(position).getHindiDialogue());
        tvDialoguesEnglish.setText(dialogues.get(position).getEnglishDialogue());
        tvCategory.setText("(" + dialogues.get(position).getCategory() + ")");
        tvArtistName.setText(dialogues.get(position).getActorName());
        // Shows " | Movie (year)". The year comes from AppUtility.getYearOf applied to the
        // dialogue's release date.
        tvMovieName.setText(" | " + dialogues.get(position).getMovieName() + " ("+utils.getYearOf(dialogues.get(position).getReleaseDate())+")");

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 11 only the older text.ClipboardManager with setText exists; newer
                // levels use ClipData. Both copy the Hindi line, a period, a newline and then the
                // English line, and both end with the same toast.
                if (Build.VERSION.SDK_INT < 11) {
                    ClipboardManager clipboard = (ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(dialogues.get(position).getHindiDialogue() + ".\n" + dialogues.get(position).getEnglishDialogue());
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData
                            .newPlainText(
                                    "Dialogues",
                                    dialogues.get(position).getHindiDialogue() + ".\n" + dialogues.get(position).getEnglishDialogue());
                    clipboard.setPrimaryClip(clip);
                }
                utils.showLongToast(context.getResources().getString(R.string.copy_message));
            }
        });


        tvArtistName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActorProfileActivity.class);
                intent.putExtra("Actor_name", dialogues.get(position).getActorName());
                context.startActivity(intent);
            }
        });


        ivWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares only the Hindi line as plain text. setPackage restricts delivery to one
                // app. If that app is absent, startActivity throws, and the catch shows a toast
                // instead of letting the tap crash.
                try {
                    Intent whatsAppIntent = new Intent(android.content.Intent.ACTION_SEND);
                    whatsAppIntent.setType("text/plain");
                    // This flag clears the launched share screen when the task is reset, so
                    // reopening the app from the launcher returns here.
                    whatsAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    whatsAppIntent.putExtra(android.content.Intent.EXTRA_TEXT, dialogues.get(position).getHindiDialogue());
                    whatsAppIntent.setPackage("com.whatsapp");
                    context.startActivity(whatsAppIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    utils.showShortToast(context.getResources().getString(R.string.no_whatsapp_app));
                }
            }
        });


        ivFacebookShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the share above, aimed at a different package and with its own
                // not-installed message.
                try {
                    Intent facebookIntent = new Intent(android.content.Intent.ACTION_SEND);
                    facebookIntent.setType("text/plain");
                    facebookIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    facebookIntent.putExtra(android.content.Intent.EXTRA_TEXT, dialogues.get(position).getHindiDialogue());
                    facebookIntent.setPackage("com.facebook.katana");
                    context.startActivity(facebookIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    utils.showShortToast(context.getResources().getString(R.string.no_facebook_app));
                }
            }
        });


        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No package is set here, so a system chooser lists every app that accepts plain
                // text. A failure to start it ends in a toast.
                try {

                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, dialogues.get(position).getHindiDialogue());
                    context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                    utils.showShortToast(context.getResources().getString(R.string.no_sharing_app));
                }
            }
        });

        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogueOptions(position);
            }
        });

        // Cycles through Constant.accentColors by page. With five colours, page 7 gets index 7 % 5
        // = 2. accentColors must not be empty, or the modulo throws ArithmeticException.
        llSingleRaw.setBackgroundColor(itemView.getResources().getColor(Constant.accentColors.get(position % Constant.accentColors.size())));

        llDialogBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an ad ready, the position is saved for the close listener, which opens
                // SwipeStackActivity after dismissal. Without one, the same intent is built here
                // from this page's position.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    selectedPosition = position;
                } else {
                    Intent intent = new Intent(context, SwipeStackActivity.class);
                    intent.putExtra("Selected_category", category);
                    intent.putExtra("Selected_position", position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("Parcel_key_of_intent", dialogues);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned as the page key.
        container.removeView((View) object);
    }

    /**
     * Requests a fresh interstitial with a default AdRequest. The close listener calls it so each
     * shown ad is replaced before the next tap.
     */
    public void reloadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


        /**
         * Lists the Hindi and English lines in a dialog. Picking one opens PhotoActivity with the
         * full chosen text and the page position under "position_for_color".
         */
        public void showDialogueOptions(final int position) {
        // Each entry is cut to at most 60 characters and always gets an ellipsis appended. A
        // 45-character line shows whole plus the ellipsis; a 100-character line shows its first
        // 60.
        CharSequence[] items = {(""+ dialogues.get(position).getHindiDialogue().substring(0, dialogues.get(position).getHindiDialogue().length()< 60?dialogues.get(position).getHindiDialogue().length():60)+"…"), ("" + dialogues.get(position).getEnglishDialogue().substring(0, dialogues.get(position).getEnglishDialogue().length()< 60?dialogues.get(position).getEnglishDialogue().length():60)+"…")};
        AlertDialog.Builder builder;
        // Mode 1 from AppPreferences picks the custom dialog style. The same check later darkens
        // the window after show().
        if (AppPreferences.getCurrentMode(context) == 1) {
            builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setTitle(context.getResources().getString(R.string.select_dialogues));

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, PhotoActivity.class);
                // which is 0 for the Hindi entry and 1 for the English, matching the order of
                // items.
                if (which == 0) {
                    intent.putExtra("selected_dialogue",  dialogues.get(position).getHindiDialogue());
                    intent.putExtra("position_for_color", position);
                    context.startActivity(intent);

                }
                if (which == 1) {
                    intent.putExtra("selected_dialogue", dialogues.get(position).getEnglishDialogue());
                    intent.putExtra("position_for_color", position);
                    context.startActivity(intent);
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        // The background is set after show(), once the dialog has a window. Any exception is only
        // logged, and the default background stays.
        try {
            if (AppPreferences.getCurrentMode(context) == 1){
                alert.getWindow().setBackgroundDrawableResource(R.color.night_background);
            }

        } catch (Exception e){
            e.printStackTrace();

        }
    }

}
