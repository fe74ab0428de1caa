/*
 * Fills the rows of a RecyclerView with dialogues, each row showing Hindi and English text, a
 * category and an actor, and wires the row's controls to other screens and to sharing.
 * onCreateViewHolder inflates a row and binds its views into a ViewHolder. onBindViewHolder then
 * sets the text, tints the bubble by row position and attaches click listeners. On API 17 and up
 * it also builds a share menu whose choices are dispatched by item title. The list, activity and
 * category given to the constructor are kept for the adapter's life and read by every listener.
 */
package com.EvvaVan.SalmanKhan.Adapter.RecyclerAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.EvvaVan.SalmanKhan.Activity.ActorProfileActivity;
import com.EvvaVan.SalmanKhan.Activity.PhotoActivity;
import com.EvvaVan.SalmanKhan.Activity.ViewPagerActivity;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.CustomClass.tooltip.BalloonTooltip;
import com.EvvaVan.SalmanKhan.CustomClass.menu.ShareMenu;
import com.EvvaVan.SalmanKhan.CustomClass.menu.ShareMenuItem;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.bubble.BubbleDrawable;
import com.EvvaVan.SalmanKhan.Utility.bubble.BubbleDrawableBuilder;

import app.model.Dialogue;

import java.util.ArrayList;

public class DialoguesListRvAdapter extends RecyclerView.Adapter <DialoguesListRvAdapter.ViewHolder> {
    /**
     * Shows the error and confirmation messages raised by the share menu actions.
     */
    private AppUtility notifier;
    /**
     * These labels serve both as menu item titles and as the keys that onItemClick compares
     * against, so one edit changes both sides together. Each label must stay distinct from the
     * others.
     */
    private String whatsappLabel = "Whatsapp";
    private String shareLabel = "Share";
    private String photoLabel = "Photo";
    private String facebookLabel = "Facebook";
    private String copyLabel = "Copy";




    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_movie_name) TextView tv_movie_name;
        @BindView(R.id.tv_actor_name) TextView tv_actor_name;
        @BindView(R.id.ll_dialog_box) LinearLayout ll_dialog_box;
        @BindView(R.id.tv_dialogues_english) TextView tv_dialogues_english;
        @BindView(R.id.tv_dialogues_hindi) TextView tv_dialogues_hindi;
        @BindView(R.id.tv_category) TextView tv_category;
        @BindView(R.id.tv_photo) TextView tv_photo;
        @BindView(R.id.tv_copy) TextView tv_copy;
        @BindView(R.id.iv_facebook) ImageView iv_facebook;
        @BindView(R.id.iv_share) ImageView iv_share;
        @BindView(R.id.iv_whatsapp_share) ImageView iv_whatsapp;
        @BindView(R.id.ll_dialogues_background) LinearLayout ll_dialogues_background;
        @BindView(R.id.iv_more) ImageView iv_more;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Kept by reference, so each row, each listener and the list passed to ViewPagerActivity all
     * read the caller's list. It must be non-null for getItemCount.
     */
    private ArrayList<Dialogue> dialogues;
    private Activity activity;
    /**
     * Forwarded unchanged to ViewPagerActivity when a row's dialogue box is clicked.
     */
    private String category;

    public DialoguesListRvAdapter(Activity activity,ArrayList<Dialogue> dialogues,String category) {
        this.activity = activity;
        this.dialogues = dialogues;
        this.category = category;
        notifier = new AppUtility(activity);
    }
    @Override
    public int getItemCount() {
        return dialogues.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Each bind rewrites every text and listener, so a recycled holder shows and acts on the
        // new row and not the one it held before.
        holder.tv_dialogues_hindi.setText(dialogues.get(position).getHindiDialogue());

        holder.tv_dialogues_english.setText(dialogues.get(position).getEnglishDialogue());

        holder.tv_category.setText("(" + dialogues.get(position).getCategory() + ")");
        holder.tv_actor_name.setText(dialogues.get(position).getActorName());
        // The actor name itself is the tap target. The profile screen receives only the name,
        // under the extra key "Actor_name".
        holder.tv_actor_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent actor_profile = new Intent(activity,ActorProfileActivity.class);
                actor_profile.putExtra("Actor_name",dialogues.get(position).getActorName());
                activity.startActivity(actor_profile);
            }
        });


        // Tint the bubble background with a color chosen by row position
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            BubbleDrawable.BubbleDrawableTint bubblePaint = new BubbleDrawableBuilder(activity,R.drawable.vec_dialogue_bubble,holder.ll_dialogues_background)
                    .findPath("path1");
            // findPath can return null when the drawable has no such path, and the tint is then
            // skipped, leaving the default fill.
            if(bubblePaint!=null) {
                // Cycles through the accent colours by position. For example, if accentColors held
                // 5 entries, row 7 would use index 7 % 5 = 2 and row 10 would use index 0.
                int colorPosition = position % Constant.accentColors.size();
                bubblePaint.setFillColor(activity.getResources().getColor(Constant.accentColors.get(colorPosition)));
            }
        }

        holder.ll_dialog_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent viewpager = new Intent(activity,ViewPagerActivity.class);
                viewpager.putExtra("Selected_category",category);
                // The pager receives the tapped position and the whole list, so it can open at
                // this dialogue and swipe to its neighbours.
                viewpager.putExtra("Selected_position",position);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("Parcel_key_of_intent",dialogues);
                viewpager.putExtras(bundle);
                activity.startActivity(viewpager);
            }
        });

        // Show the hint tooltip on the first row only once
        if(position==0) {
            // The flag is set before the tooltip is shown, so later binds of row 0 find it true
            // and skip the hint.
            if(!AppPreferences.isDialoguesAdapter(activity)) {
                AppPreferences.setDialoguesAdapter(activity,true);
                final BalloonTooltip balloonTooltip = BalloonTooltip.create(activity);
                balloonTooltip.setAnchorView(holder.iv_more);
                balloonTooltip.setBalloonColor(-296923827);
                balloonTooltip.setOverlayColor(-863072626);
                // Dimensions are given in dp and converted to pixels for the current screen
                // density. The 24 dp margin is cast to int, which drops any fraction.
                balloonTooltip.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5,activity.getResources().getDisplayMetrics()));
                balloonTooltip.setArrowSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,8,activity.getResources().getDisplayMetrics()));
                balloonTooltip.setContentLayout(R.layout.description_photo_dialogues,Gravity.BOTTOM);
                balloonTooltip.setCancelable(true);
                balloonTooltip.setMargin((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24,activity.getResources().getDisplayMetrics())));

                balloonTooltip.setOutSideTouchHideListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        balloonTooltip.dismiss();
                        return false;
                    }
                });
                // tv_ok lives inside the description_photo_dialogues content layout set above.
                balloonTooltip.setChildClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        balloonTooltip.dismiss();
                    }
                });
                balloonTooltip.show();
            }
        }




        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            // Called through the class and not on this menu, and set before any item is created.
            ShareMenu.setTextColor(Color.BLACK);
            final ShareMenuItem photo = new ShareMenuItem(1, photoLabel, R.drawable.vac_picture_small);

            final ShareMenuItem whatsapp = new ShareMenuItem(2, whatsappLabel, R.drawable.vac_ic_whatsapp_small_gray);
            final ShareMenuItem facebook = new ShareMenuItem(3, facebookLabel, R.drawable.vec_facebook_small_gray);
            final ShareMenuItem share = new ShareMenuItem(4, shareLabel, R.drawable.vac_share_small_gray);
            final ShareMenuItem copy = new ShareMenuItem(5, copyLabel, R.drawable.vac_copy_small);


            // A new menu and a new listener are built on every bind, so each one captures this
            // row's position.
            final ShareMenu shareMenu = new ShareMenu(activity, 0);
            shareMenu.addItem(photo);

            shareMenu.addItem(whatsapp);
            shareMenu.addItem(facebook);
            shareMenu.addItem(share);
            shareMenu.addItem(copy);

            holder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareMenu.show(holder.iv_more);
                }
            });

            shareMenu.setOnItemClickListener(new ShareMenu.ShareMenuItemListener() {
                @Override
                public void onItemClick(ShareMenuItem shareMenuItem) {

                    String label = shareMenuItem.getTitle();

                    // The ifs are not chained with else, but since the labels differ at most one
                    // branch runs per click.
                    if(label.equals(photoLabel)) {
                        //Call dialog
                        showDialogueChooser(position);

                    }

                   if(label.equals(whatsappLabel)) {
                       try {
                           Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
                           whatsAppIntent.setType("text/plain");
                           // Each share intent sends only the Hindi text.
                           whatsAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                           whatsAppIntent.putExtra(Intent.EXTRA_TEXT, dialogues.get(position).getHindiDialogue());
                           // setPackage limits the intent to that one app. If the app is not
                           // installed, startActivity throws ActivityNotFoundException, which the
                           // catch turns into the no-app message.
                           whatsAppIntent.setPackage("com.whatsapp");
                           activity.startActivity(whatsAppIntent);
                       } catch (Exception ex) {
                           ex.printStackTrace();
                           notifier.showErrorMessage(activity.getResources().getString(R.string.no_whatsapp_app));
                       }
                   }

                   if(label.equals(facebookLabel)) {
                       try {

                           Intent facebookIntent = new Intent(Intent.ACTION_SEND);
                           facebookIntent.setType("text/plain");
                           facebookIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                           facebookIntent.putExtra(Intent.EXTRA_TEXT, dialogues.get(position).getHindiDialogue());
                           facebookIntent.setPackage("com.facebook.katana");
                           activity.startActivity(facebookIntent);
                       } catch (Exception ex) {
                           ex.printStackTrace();
                           notifier.showErrorMessage(activity.getResources().getString(R.string.no_facebook_app));
                       }
                   }

                    if(label.equals(shareLabel)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            intent.putExtra(Intent.EXTRA_TEXT, dialogues.get(position).getHindiDialogue());
                            // The chooser lets the user pick any app that accepts plain text.
                            activity.startActivity(Intent.createChooser(intent, "Share via"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            notifier.showErrorMessage(activity.getResources().getString(R.string.no_sharing_app));
                        }
                    }

                    if(label.equals(copyLabel)) {
                        if (Build.VERSION.SDK_INT < 11) {
                            android.text.ClipboardManager clipboard_manager = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copied text is the Hindi line, a period, a newline and then the
                            // English line. For example, "A" and "B" become "A.\nB".
                            clipboard_manager.setText(dialogues.get(position).getHindiDialogue() + ".\n" + dialogues.get(position).getEnglishDialogue());
                        } else {
                            android.content.ClipboardManager clipboard_manager = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Dialogues",dialogues.get(position).getHindiDialogue() + ".\n" + dialogues.get(position).getEnglishDialogue());
                            // Set the clipboard's primary clip.
                            clipboard_manager.setPrimaryClip(clip);
                        }
                        // Shown after either clipboard branch, with no check that the copy worked.
                        notifier.showMessage(activity.getResources().getString(R.string.copy_message));
                    }
                }
            });

        }
        else {
            // Below API 17 no share menu is built, so the button is hidden instead of being left
            // without a listener.
            holder.iv_more.setVisibility(View.GONE);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself, while
        // parent still provides the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_raw_dialogues_list, parent, false);
        return new ViewHolder(v);
    }


    /**
     * Lets the user pick Hindi or English text for the photo screen. Both options are previews,
     * but the screen receives the full, untruncated text.
     */
    private void showDialogueChooser(final int position) {
        // Each preview keeps at most 60 characters, and "…" is appended in every case. For
        // example, an 80-character line shows its first 60 characters plus "…", while a
        // 20-character line shows all 20 plus "…".
        String[] list = new String[]{
                dialogues.get(position).getHindiDialogue().substring(0,dialogues.get(position).getHindiDialogue().length()<60?dialogues.get(position).getHindiDialogue().length():60)+"…",
                dialogues.get(position).getEnglishDialogue().substring(0,dialogues.get(position).getEnglishDialogue().length()<60?dialogues.get(position).getEnglishDialogue().length():60)+"…"
        };
        AlertDialog.Builder builder;
        // Theme mode 1 uses the night styling
        if(AppPreferences.getCurrentMode(activity)==1) {
            builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);
        }
        else {
            builder = new AlertDialog.Builder(activity);
        }
        builder.setTitle(activity.getResources().getString(R.string.select_dialogues));
        builder.setItems(list, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int index) {
                Intent photo_activity = new Intent(activity,PhotoActivity.class);
                // index follows the order of list: 0 is the Hindi entry and 1 is the English
                // entry.
                if(index==0) {
                    photo_activity.putExtra("selected_dialogue",dialogues.get(position).getHindiDialogue());
                    // position is also passed so the photo screen can pick the row's colour.
                    photo_activity.putExtra("position_for_color",position);
                    activity.startActivity(photo_activity);
                }
                if(index==1) {
                    photo_activity.putExtra("selected_dialogue",dialogues.get(position).getEnglishDialogue());
                    photo_activity.putExtra("position_for_color",position);
                    activity.startActivity(photo_activity);
                }

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        // The window background is set after show(), once the dialog's window is in use. Any
        // exception there is only logged, so the dialog still appears with its default background.
        try {
            if(AppPreferences.getCurrentMode(activity)==1) {
                alert.getWindow().setBackgroundDrawableResource(R.color.night_background);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
