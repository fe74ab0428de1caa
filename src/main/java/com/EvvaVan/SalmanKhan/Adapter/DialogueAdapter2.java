/*
 * Shows dialogue cards in a list, with Hindi and English text, category, actor, and movie with its
 * release year. Each card has actions to copy, share, open the actor's profile, or put the
 * dialogue on a photo. Tapping the photo action shows a loaded interstitial ad first. Before
 * showing it, the card's position is stored in selectedPosition, and the ad's close callback reads
 * it back to open the language chooser and reloads the next ad. If no ad is loaded, the chooser
 * opens at once. The chooser starts PhotoActivity with the chosen text and the position. Every row
 * shares the scrollHeight and layoutHeight fields, which are filled in after layout to decide
 * whether a card's scroll view may scroll.
 */
package com.EvvaVan.SalmanKhan.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.Activity.ActorProfileActivity;
import com.EvvaVan.SalmanKhan.Activity.PhotoActivity;
import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.CustomClass.MyScrollView;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import app.model.Dialogue;

public class DialogueAdapter2 extends BaseAdapter {

	private Context context;
	private ArrayList<Dialogue> dialogues;
	AppUtility utils;
	private InterstitialAd interstitialAd;
	/**
	 * Set when the ad is shown and read in onAdClosed. Both run on the UI thread, so the close
	 * handler sees the position of the card that was tapped.
	 */
	public int selectedPosition;
	/**
	 * Written by each row's posted runnable. Every row shares these values, so one holds the
	 * height from whichever row's layout ran last.
	 */
	int scrollHeight = 0;
	int layoutHeight = 0;

	public DialogueAdapter2(Context c, ArrayList<Dialogue> dialogues) {

		super();
		context = c;
		this.dialogues = dialogues;
		utils = new AppUtility(c);

		// intialize with context
		interstitialAd = new InterstitialAd(c);

		// Defined Ad ID
		interstitialAd.setAdUnitId(c
				.getString(R.string.intertitial_ad_unit_id));

		// After the ad is closed, the next ad is requested at once, and the chooser continues with
		// the position stored at tap time.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				reloadInterstitialAd();
				showDialogueChooser(selectedPosition);
			}

		});
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(interstitialRequest);
	}

	public void reloadInterstitialAd() {
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(interstitialRequest);
	}

	/**
	 * Expects a valid index into dialogues and a context that can show dialogs, since dialogue
	 * text is read here and again inside the click handler.
	 */
	public void showDialogueChooser(final int position){

		// Keeps at most the first 60 characters and always adds an ellipsis. A 100-character
		// dialogue becomes its first 60 characters plus "…", and a 20-character one becomes all 20
		// plus "…".
		String str1 = dialogues.get(position).getHindiDialogue().substring(0,
				dialogues.get(position).getHindiDialogue().length() < 60 ? dialogues.get(
						position).getHindiDialogue().length() : 60)
				+ "\u2026";
		String str2 = dialogues.get(position).getEnglishDialogue()
				.substring(0, dialogues.get(position).getEnglishDialogue().length()<60?dialogues.get(position).getEnglishDialogue().length():60) + "\u2026";

		CharSequence[] items = { str1, str2 };

		AlertDialog.Builder builder;

		// Mode 1 is treated as night mode. It uses the custom dialog style and, once shown, a
		// night background.
		if (AppPreferences.getCurrentMode(context) == 1) {

			builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);

		} else {
			builder = new AlertDialog.Builder(context);
		}

		builder.setTitle(context.getResources().getString(
				R.string.select_dialogues));
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				Intent intent = new Intent(context,
						PhotoActivity.class);
				// Item 0 is the Hindi line and item 1 the English one, in the same order as the
				// items array. Both branches also pass the position under "position_for_color".
				if (which == 0) {
					intent.putExtra("selected_dialogue",
							dialogues.get(position).getHindiDialogue()); // send
					// data of
					// selected
					// dialogue
					// to
					// PhotoActivity
					intent.putExtra("position_for_color", position);
					context.startActivity(intent);
				}
				if (which == 1) {
					intent.putExtra("selected_dialogue",
							dialogues.get(position).getEnglishDialogue()); // send
					// data of
					// selected
					// dialogue
					// to
					// PhotoActivity
					intent.putExtra("position_for_color", position);
					context.startActivity(intent);
				}

			}
		});
		AlertDialog alert = builder.create();
		alert.show();
		// The window background can only be set after show(). Any failure there is logged, and the
		// dialog stays open with the default look.
		try {
			if (AppPreferences.getCurrentMode(context) == 1) {
				alert.getWindow().setBackgroundDrawableResource(
						R.color.night_background);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public int getCount() {
		return dialogues.size();
	}

	@Override
	public Object getItem(int position) {
		return dialogues.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;
		// A recycled row is reused as it is. Every field and listener below is set again, so
		// nothing from the earlier position is left over.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.card_content, parent, false);
		}

		final TextView dialoguesTextEnglish = (TextView) view
				.findViewById(R.id.tv_dialogues_english);
		final TextView dialoguesTextHindi = (TextView) view
				.findViewById(R.id.tv_dialogues_hindi);
		final TextView actorName = (TextView) view
				.findViewById(R.id.tv_actor_name);
		final TextView movieName = (TextView) view
				.findViewById(R.id.tv_movie_name);
		TextView tvCategoryOfDialogue = (TextView) view
				.findViewById(R.id.tv_category);
		ImageView whatsAppShare = (ImageView) view
				.findViewById(R.id.iv_whatsapp_share);
		ImageView facebookShare = (ImageView) view
				.findViewById(R.id.iv_facebook);
		ImageView shareToAll = (ImageView) view.findViewById(R.id.iv_share);
		TextView setOnPhoto = (TextView) view
				.findViewById(R.id.tv_photo_dialogues);
		final TextView tvCopy = (TextView) view.findViewById(R.id.tv_copy);
		final LinearLayout llSingleRaw = (LinearLayout) view
				.findViewById(R.id.ll_single_raw);

		final LinearLayout dialogBox = (LinearLayout) view.findViewById(R.id.ll_dialog_box);
		final MyScrollView scrollView = (MyScrollView) view.findViewById(R.id.scrollView);


		dialoguesTextHindi.setText(dialogues.get(position).getHindiDialogue());
		dialoguesTextEnglish.setText(dialogues.get(position).getEnglishDialogue());

		tvCategoryOfDialogue.setText("("
				+ dialogues.get(position).getCategory() + ")");
		actorName.setText(dialogues.get(position).getActorName());
		// Shown as " | Movie (Year)". The year comes from AppUtility.getYearOf applied to the
		// release date.
		movieName.setText(" | "
				+ dialogues.get(position).getMovieName() + " ("
				+ utils.getYearOf(dialogues.get(position).
				getReleaseDate()) + ")");

		// region Copy
		tvCopy.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				// Below API 11, only the older text ClipboardManager exists. Both branches copy
				// the Hindi and English text joined by ". ".
				if (Build.VERSION.SDK_INT < 11) {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
							.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(dialogues.get(position).getHindiDialogue() + ". "
							+ dialogues.get(position).getEnglishDialogue());

				} else {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
							.getSystemService(Context.CLIPBOARD_SERVICE);
					android.content.ClipData clip = android.content.ClipData
							.newPlainText(
									"Dialogues",
									dialogues.get(position).getHindiDialogue() + ". "
											+ dialogues.get(position).getEnglishDialogue());
					clipboard.setPrimaryClip(clip);

				}
				utils.showLongToast(context.getResources().getString(
						R.string.copy_message));

			}
		});
		// endregion

		llSingleRaw.setBackgroundColor(view.getResources().getColor(
				Constant.accentColors.get(position
						% Constant.accentColors.size())));

		// region To show Actor Detail Page
		actorName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context,
						ActorProfileActivity.class);
				intent.putExtra("Actor_name", dialogues.get(position).getActorName());
				context.startActivity(intent);

			}
		});
		// endregion

		// region To share to WhatsApp
		whatsAppShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					// Each share sends only the Hindi text. If the fixed target package is not
					// installed, startActivity throws and the catch shows a toast instead.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					intent.putExtra(Intent.EXTRA_TEXT, dialogues.get(position)
							.getHindiDialogue());
					intent.setPackage("com.whatsapp");
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					utils.showShortToast(context.getResources().getString(
							R.string.no_whatsapp_app));
				}

			}
		});
		// endregion

		// region To share to Facebook
		facebookShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					intent.putExtra(Intent.EXTRA_TEXT, dialogues.get(position)
							.getHindiDialogue());
					intent.setPackage("com.facebook.katana");
					context.startActivity(intent);

				} catch (Exception e) {
					e.printStackTrace();
					utils.showShortToast(context.getResources().getString(
							R.string.no_facebook_app));
				}

			}
		});
		// endregion

		// region To share with more by default share application
		shareToAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					intent.putExtra(Intent.EXTRA_TEXT, dialogues.get(position)
							.getHindiDialogue());
					// Wrapping the intent in a chooser lets the user pick any app that accepts
					// plain text.
					context.startActivity(Intent.createChooser(intent,
							"Share via"));
				} catch (Exception e) {
					e.printStackTrace();
					utils.showShortToast(context.getResources().getString(
							R.string.no_sharing_app));
				}

			}
		});
		// endregion

		// region To select dialogue language on which you wants to set on image
		setOnPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// selectedPosition is set right after show(), so it is in place before onAdClosed
				// can run.
				if (interstitialAd.isLoaded()){
					interstitialAd.show();
					selectedPosition = position;
				}else {
					showDialogueChooser(position);
				}

			}
		});
		// endregion

		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollHeight = scrollView.getHeight();
			}
		});

		// Queued after the scroll view's runnable, so scrollHeight is normally set by then. If it
		// is still 0, the scrolling flag is left as it was. Scrolling is turned on only when the
		// dialogue box is taller than the scroll view.
		dialogBox.post(new Runnable() {
			@Override
			public void run() {
				layoutHeight = dialogBox.getHeight();

				if(scrollHeight != 0) {
					if (layoutHeight > scrollHeight)
						scrollView.setScrolling(true);
				}
			}
		});

		return view;

	}

}
