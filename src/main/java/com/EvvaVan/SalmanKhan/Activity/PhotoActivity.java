/*
 * Builds a card from a background picture and a styled text message, then saves or shares it. The
 * background is either an image passed by URI or a default image tinted with an accent color. It
 * can be blurred, tinted or framed. The message is styled in tv_extra, whose drawing cache is
 * copied into a drawable and placed as the last entity of photoSorterView. Every text control
 * writes its choice to the shared MessageConfig singleton, reapplies all stored settings to
 * tv_extra, then calls refreshTextBitmap. A new photo goes camera or gallery into tempFile, then
 * through cropping, then is decoded, linked by request codes 51, 60 and 123.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.ColorAdapter;
import com.EvvaVan.SalmanKhan.Adapter.FontAdapter;
import com.EvvaVan.SalmanKhan.Adapter.FrameAdapter;
import com.EvvaVan.SalmanKhan.Adapter.TintPreviewAdapter;
import com.EvvaVan.SalmanKhan.CustomClass.HorizontalListView;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.CropUtills.CropImage;
import com.EvvaVan.SalmanKhan.Utility.MultiTouchController.PhotoSorterView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * onCreate must bind views before any helper below runs. Most handlers assume the bound views and
 * the helper created in initViews already exist.
 */
public class PhotoActivity extends AppCompatActivity {

    @BindView(R.id.photoSorterView) PhotoSorterView photoSorterView;
    @BindView(R.id.iv_display_image) ImageView iv_display_image;
    @BindView(R.id.tv_extra) TextView tv_extra;
    @BindView(R.id.radioGroupGravity) RadioGroup radioGroupGravity;
    @BindView(R.id.radioGroupStyle) RadioGroup radioGroupStyle;
    @BindView(R.id.radio_bold) RadioButton radio_bold;
    @BindView(R.id.radio_italic) RadioButton radio_italic;
    @BindView(R.id.radio_normal) RadioButton radio_normal;
    @BindView(R.id.radio_left) RadioButton radio_left;
    @BindView(R.id.radio_right) RadioButton radio_right;
    @BindView(R.id.radio_center) RadioButton radio_center;
    @BindView(R.id.hlv_color_list) HorizontalListView hlv_color_list;
    @BindView(R.id.hlv_frame_list) HorizontalListView hlv_frame_list;
    @BindView(R.id.hlv_tint_effect) HorizontalListView hlv_tint_effect;
    @BindView(R.id.gvFontList) GridView gvFontList;
    @BindView(R.id.frameLayout) FrameLayout frameLayout;
    @BindView(R.id.tv_header_name) TextView tv_header_name;
    @BindView(R.id.iv_search) ImageView iv_search;
    @BindView(R.id.ll_font_select) LinearLayout ll_font_select;
    @BindView(R.id.llEffect) LinearLayout llEffect;
    @BindView(R.id.llBlurChange) LinearLayout llBlurChange;
    @BindView(R.id.llFrameSelect) LinearLayout llFrameSelect;
    @BindView(R.id.llColorSelect) LinearLayout llColorSelect;
    @BindView(R.id.ll_menu) LinearLayout ll_menu;
    @BindView(R.id.sbBlur) SeekBar sbBlur;
    @BindView(R.id.tvBlur) TextView tvBlur;
    @BindView(R.id.linearlayout) LinearLayout linearlayout;
    @BindView(R.id.seekbar_line_spacing) SeekBar seekbar_line_spacing;
    @BindView(R.id.iv_frame)
    ImageView iv_frame;
    @BindView(R.id.horizontal_scroll)
    HorizontalScrollView horizontalScrollView;
    String dialogue;
    Typeface typeface;
    AppUtility helper;
    /**
     * originalBitmap is the unfiltered background that blur, tint previews and frame previews
     * start from. It stays null for the default image until the tint or frame panel captures it
     * from the view. textBitmap only lives inside one refreshTextBitmap run.
     */
    Bitmap originalBitmap, textBitmap;
    TintPreviewAdapter tintAdapter;
    ColorAdapter colorAdapter;
    FontAdapter fontAdapter;
    FrameAdapter frameAdapter;
    ArrayList<Integer> colorList;
    Drawable textDrawable;
    /**
     * tempFile is reused by all three image steps: camera output, the copied gallery stream, and
     * the crop input whose result is decoded back from the same path.
     */
    File tempFile;
    /**
     * These start at 1000 until updatePreviewSize stores the measured preview size. A sticker
     * added before that is centred at (500, 500).
     */
    int  viewWidth = 1000, viewHeight = 1000;
    /**
     * isDefaultImage becomes false once a user image is loaded. OpenCustomText reads it to choose
     * which position to pass on.
     */
    boolean isDefaultImage = true;
    /**
     * A value of -10 means the intent carries an image URI. Any other value picks an accent color
     * by index modulo the list size.
     */
    int colorPosition = 0;
    int scrollCount=0;
    /**
     * unsaved stays true until a save produces an existing file. While it is true, leaving from
     * the main menu asks whether to save first.
     */
    private boolean unsaved = true;

    /**
     * Works on a copy shrunk to 40%, so 1000x800 becomes 400x320, and the ImageView scales the
     * smaller result for display. The radius goes straight to ScriptIntrinsicBlur, which accepts
     * values above 0 and up to 25. All RenderScript objects are created and destroyed within each
     * call, so each drag of the seek bar rebuilds them.
     */
    private Bitmap blurBitmap(Bitmap smallBitmap, int radius) {
        smallBitmap = Bitmap.createScaledBitmap(smallBitmap, Math.round(smallBitmap.getWidth() * 0.4f), Math.round(smallBitmap.getHeight() * 0.4f), false);
        // createBitmap returns a same-sized copy that serves as the output allocation's target.
        // The input pixels stay untouched while the script reads them.
        Bitmap bitmap = Bitmap.createBitmap(smallBitmap);
        // Below API 17 this block is skipped and the shrunk copy comes back unblurred. initViews
        // hides the blur label on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            RenderScript renderScript = RenderScript.create(this);
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            Allocation tmpIn = Allocation.createFromBitmap(renderScript, smallBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(renderScript, bitmap);
            blurScript.setRadius(radius);
            blurScript.setInput(tmpIn);
            blurScript.forEach(tmpOut);
            tmpOut.copyTo(bitmap);
            tmpIn.destroy();
            tmpOut.destroy();
            blurScript.destroy();
            renderScript.destroy();
        }
        return bitmap;
    }

    /**
     * The progress value is stored through setTextSize and turned into a line-spacing multiplier
     * of 0.1 + progress/100. So 90 gives 1.0, normal spacing, and 50 gives 0.6. All other stored
     * settings are reapplied so that tv_extra fully matches MessageConfig before the sticker is
     * rebuilt.
     */
    private void applyLineSpacing(double lineSpace) {
        com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().setTextSize((int) lineSpace);
        tv_extra.setLineSpacing(0.0f, (float) ((0.1) + (lineSpace / 100)));
        tv_extra.setTextColor(com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getTextColor());
        tv_extra.setText(com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getMessage());
        // The value stored by setPadding is used as the index into Constant.fontPaths. The font is
        // reloaded from assets on every call.
        typeface = Typeface.createFromAsset(getAssets(), Constant.fontPaths[com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getPadding()]);
        // The value stored by setMaxLines is passed as the Typeface style argument: NORMAL, BOLD
        // or ITALIC.
        tv_extra.setTypeface(typeface, com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getMaxLines());
        tv_extra.setGravity(com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getGravity());
        refreshTextBitmap();
    }

    private void applyGrayscale(ImageView image) {
        // Each of R, G and B becomes 0.33 times the sum of the three channels, while alpha is
        // kept. For example, (200, 100, 0) becomes about (99, 99, 99).
        float gs_mat[] = {
                0.33f, 0.33f, 0.33f, 0, 0,
                0.33f, 0.33f, 0.33f, 0, 0,
                0.33f, 0.33f, 0.33f, 0, 0,
                0.0f, 0.0f, 0.0f, 1, 0
        };
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(gs_mat);
        image.setColorFilter(f);
    }

    @OnClick(R.id.bt_back)
    public void setBack() {
        onBackPressed();
    }

    /**
     * The dialog appears only when the system says no rationale should be shown. After a denial,
     * that means the permission prompt will not come back, so the user is sent to the app's
     * settings page instead.
     */
    private void showPermissionSettingsDialog(int permission_code) {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.permission))
                    .setMessage(getString(R.string.storage_permission))
                    .setCancelable(true)
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            myAppSettings.setData(Uri.fromParts("package", getPackageName(), null));
                            // The permission request code doubles as the activity request code. In
                            // onActivityResult, codes 23 and 84 recheck the permission on return
                            // and retry their action.
                            startActivityForResult(myAppSettings, permission_code);
                            Toast.makeText(PhotoActivity.this, getString(R.string.grant_storage), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
            builder.show();
        }
    }

    /**
     * Sets up the helper, the save icon, the temp file at the external storage root, and font 0 as
     * the starting typeface. It also makes the screen width the image width limit. It must run
     * before loadIntentData, which uses helper, tempFile's neighbours and typeface.
     */
    private void initViews() {
        helper = new AppUtility(this);
        iv_search.setImageResource(R.drawable.btn_save);
        iv_search.setPadding(10, 10, 10, 10);
        tempFile = new File(Environment.getExternalStorageDirectory(), ".temp_photo.jpg");
        tv_header_name.setText(getResources().getString(R.string.app_name));

        typeface = Typeface.createFromAsset(getAssets(), Constant.fontPaths[0]);
        Constant.maxImageWidth = helper.getScreenWidth();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            tvBlur.setVisibility(View.GONE);

        seekbar_line_spacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only changes made by the user are applied. The programmatic setProgress in
                // OpenChangeFontLayout therefore does not trigger a restyle or a sticker rebuild.
                if (fromUser)
                    applyLineSpacing((double) progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Reads the extras, sets the background, seeds MessageConfig with the message and white text,
     * and prepares tv_extra. It also fills colorList and attaches the style and gravity radio
     * listeners. setupAdaptersAndListeners needs colorList, so it must run after this method.
     */
    private void loadIntentData() {


        // Scrolls the menu right and back left once to show that it can be scrolled.
        Runnable runnable = new Runnable() {


            @Override
            public void run() {


                // With scrollCount 0 the first run, at 1 second, scrolls to the right end. The
                // second run, 500 ms later, scrolls back left. The count then reaches 2 and
                // posting stops.
                horizontalScrollView.fullScroll(scrollCount % 2 == 0 ? View.FOCUS_RIGHT : View.FOCUS_LEFT);

                if (++scrollCount < 2)
                    horizontalScrollView.postDelayed(this, 500);

            }

        };

        horizontalScrollView.postDelayed(runnable, 1000);

        dialogue = getIntent().getStringExtra("selected_dialogue");
        colorPosition = getIntent().getIntExtra("position_for_color", 0);

        // If the picked image cannot be read, the activity finishes instead of showing an empty
        // background.
        if (colorPosition == -10) {
            String imageUri = getIntent().getStringExtra("selected_image_uri");
            try {
                originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(imageUri));
                isDefaultImage = false;
                iv_display_image.setImageURI(Uri.parse(imageUri));
            } catch (IOException e) {
                e.printStackTrace();
                finish();
            }
        } else {
            // The default image keeps its drawable and only gets a color filter. For example,
            // position 7 with 5 accent colors picks index 2.
            iv_display_image.setColorFilter(getResources().getColor(Constant.accentColors.get((colorPosition % Constant.accentColors.size()))));
        }

        // A missing dialogue is stored as an empty message. The else branch below then handles
        // leaving.
        com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().setMessage(new SpannableStringBuilder(dialogue == null ? "" : dialogue));
        com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().setTextColor(Color.WHITE);

        colorList = AppUtility.getColorPalette();
        if (dialogue != null) {
            tv_extra.setText(dialogue);
            tv_extra.setTypeface(typeface, com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getMaxLines());
            tv_extra.setTextColor(com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getTextColor());
            tv_extra.setGravity(com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getGravity());
            // The drawing cache must be enabled, because refreshTextBitmap copies tv_extra's
            // cached bitmap to build the sticker.
            tv_extra.setDrawingCacheEnabled(true);
            // The first sticker build runs after a 400 ms delay, followed by a fresh measurement
            // of the preview.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshTextBitmap();
                    updatePreviewSize();

                }
            }, 400);
        } else {
            // This goes through this class's onBackPressed. With no panel open and nothing saved,
            // that shows the save dialog rather than closing directly.
            onBackPressed();
        }

        updatePreviewSize();

        // The chosen Typeface style is stored with setMaxLines. This listener reuses the current
        // typeface field instead of reloading it from assets, and then rebuilds the sticker.
        radioGroupStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.radio_bold)
                    com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().setMaxLines(Typeface.BOLD);
                if (id == R.id.radio_italic)
                    com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().setMaxLines(Typeface.ITALIC);
                if (id == R.id.radio_normal)
                    com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().setMaxLines(Typeface.NORMAL);

                tv_extra.setTextColor(com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getTextColor());
                tv_extra.setText(com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getMessage());
                tv_extra.setGravity(com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getGravity());
                tv_extra.setTypeface(typeface, com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getMaxLines());
                refreshTextBitmap();
            }
        });
        // The gravity choice is stored first, then the font is reloaded from the stored index so
        // that all styling matches MessageConfig before the sticker is rebuilt.
        radioGroupGravity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.radio_left)
                    com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().setGravity(Gravity.LEFT);
                if (id == R.id.radio_center)
                    com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().setGravity(Gravity.CENTER);
                if (id == R.id.radio_right)
                    com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().setGravity(Gravity.RIGHT);
                tv_extra.setTextColor(com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getTextColor());
                tv_extra.setGravity(com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getGravity());
                typeface = Typeface.createFromAsset(getAssets(), Constant.fontPaths[com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getPadding()]);
                tv_extra.setTypeface(typeface, com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getMaxLines());
                tv_extra.setText(com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getMessage());
                refreshTextBitmap();
            }
        });
    }

    /**
     * Each change blurs originalBitmap again rather than the last result, so blur never stacks. A
     * progress of 0 restores the unblurred bitmap. Nothing happens while originalBitmap is null,
     * which is the case for the default image until a tint or frame panel has captured it.
     */
    private void setupBlurSeekBar() {
        sbBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    if (originalBitmap != null) {
                        iv_display_image.setImageBitmap(originalBitmap);
                    }
                } else if (originalBitmap != null) {
                    Bitmap blurBitmap = blurBitmap(originalBitmap, progress);
                    iv_display_image.setImageBitmap(blurBitmap);
                    iv_display_image.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void setupAdaptersAndListeners() {
        fontAdapter = new FontAdapter(this, Constant.fontPaths);
        gvFontList.setAdapter(fontAdapter);
        gvFontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The font index is stored through setPadding. Other handlers read it back from
                // there to rebuild the typeface.
                com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().setPadding(position);
                // The stored spacing value is reapplied with the same formula as applyLineSpacing.
                // A stored 50 gives a multiplier of 0.6.
                tv_extra.setLineSpacing(0.0f, (float) ((0.1) + (com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getTextSize() / 100f)));
                tv_extra.setText(com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getMessage());
                typeface = Typeface.createFromAsset(getAssets(), Constant.fontPaths[position]);
                tv_extra.setTypeface(typeface, com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getMaxLines());
                tv_extra.setGravity(com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getGravity());
                tv_extra.setTextColor(com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getTextColor());
                refreshTextBitmap();

            }
        });

        colorAdapter = new ColorAdapter(this, colorList);
        hlv_color_list.setAdapter(colorAdapter);
        hlv_color_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_extra.setLineSpacing(0.0f, (float) ((0.1) + (com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getTextSize() / 100f)));
                // The view is colored before the choice is stored. Both use colorList at the
                // tapped position, so they end up equal.
                tv_extra.setTextColor(colorList.get(position));
                tv_extra.setText(com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getMessage());
                tv_extra.setGravity(com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getGravity());
                typeface = Typeface.createFromAsset(getAssets(), Constant.fontPaths[com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getPadding()]);
                tv_extra.setTypeface(typeface, com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getMaxLines());
                com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().setTextColor(colorList.get(position));
                refreshTextBitmap();
            }
        });

        hlv_tint_effect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 removes any filter and 1 applies grayscale. Positions 2 to 15
                // multiply the image by a color resource, which scales each channel by tint/255
                // and darkens it. Any other position leaves the image as it is.
                switch (position) {
                    case 0:
                        iv_display_image.clearColorFilter();
                        break;
                    case 1:
                        applyGrayscale(iv_display_image);
                        break;
                    case 2:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.colmir_purple_pressed), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 3:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.collage_green), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 4:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.yellow_layout_pressed), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 5:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.colmir_red), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 6:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.com_facebook_blue), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 7:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.lime), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 8:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 9:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.cyan), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 10:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.tree), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 11:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.purple), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 12:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 13:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.amber), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 14:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.brown), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 15:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.teal), PorterDuff.Mode.MULTIPLY);
                        break;

                }
            }
        });

        hlv_frame_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 removes the frame overlay. Every other position loads
                // Constant.borderDrawables at the same index, so entry 0 of that list is never
                // shown here.
                if(position==0){
                    iv_frame.setImageDrawable(null);
                }else
                iv_frame.setImageDrawable(getResources().getDrawable(Constant.borderDrawables.get(position)));
            }
        });

    }

    /**
     * Request code 23 links to both permission callbacks. When the permission is already held, the
     * card is saved at once. If the file exists, the card is marked saved and its path is handed
     * to SaveImageActivity.
     */
    @OnClick(R.id.ll_search)
    public void SaveImagePress() {
        if (AppUtility.requestWriteStoragePermission(this, 23)) {
            File imageFile = saveImageToFile();
            if (imageFile.exists()) {
                unsaved = false;
                helper.showLongToast("Image Saved");
                Intent intent = new Intent(this, SaveImageActivity.class);
                intent.putExtra("SavePath", imageFile.getPath());
                startActivity(intent);
            }
            frameLayout.setDrawingCacheEnabled(false);

        }
    }

    @OnClick(R.id.ll_share)
    public void ShareImagePress() {
        // The request code 54 ties this call to the permission callback that retries sharing once
        // access is granted. The card is shared as it looks: image, text sticker and frame.
        if (AppUtility.requestWriteStoragePermission(this, 54)) {
            // The drawing cache is enabled only for this capture.
            frameLayout.setDrawingCacheEnabled(true);
            helper.shareBitmap(frameLayout.getDrawingCache(), linearlayout);
            // Disabling the cache drops the cached bitmap, so the next capture reflects any later
            // edits.
            frameLayout.setDrawingCacheEnabled(false);
        }
    }

    @OnClick(R.id.ll_change_image)
    public void ChangeImage() {

        // Request code 84 lets both the permission callback and the settings return reopen this
        // chooser once access is granted.
        if (AppUtility.requestWriteStoragePermission(this, 84)) {
            final CharSequence[] items = {"Take Photo", "choose from Gallery", "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(PhotoActivity.this);
            builder.setTitle("Add Photo!");
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (item == 0) {
                        // The code 51 used for the permission check is also the activity request
                        // code that sends the photo to cropping.
                        if (helper.ensureWriteStoragePermission(PhotoActivity.this, 51)) {
                            openCamera();
                        }
                    }
                    if (item == 1) {

                        // Code 60 is likewise shared with the gallery result branch in
                        // onActivityResult.
                        if (helper.ensureWriteStoragePermission(PhotoActivity.this, 60)) {
                            openGallery();
                        }

                    }
                    if (item == 2) {
                        dialog.dismiss();

                    }

                }
            });
            builder.show();
        }
    }

    /**
     * When external storage is mounted, the camera writes straight into tempFile through a
     * FileProvider URI. Otherwise the output extra is null. Result code 51 hands tempFile to
     * cropImage.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri _uri = null;
        try {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? FileProvider.getUriForFile(this, "com.EvvaVan.SalmanKhan.provider", tempFile) : _uri);
            takePictureIntent.putExtra("image-path", tempFile.getPath());
            takePictureIntent.putExtra("return-data", true);
            startActivityForResult(takePictureIntent, 51);
        } catch (Exception e) {
            e.printStackTrace();
            helper.showLongToast("Error:" + e.toString());
        }
    }

    /**
     * Save runs SaveImagePress and keeps this screen open. No calls the superclass back handler
     * directly, skipping both the panel checks and the unsaved check. Cancel only closes the
     * dialog.
     */
    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.save_image))
                .setCancelable(true)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SaveImagePress();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PhotoActivity.super.onBackPressed();
                    }
                })
                .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
        builder.show();
    }

    @OnClick(R.id.ll_custom_text)
    public void OpenCustomText() {
        Intent intent = new Intent(PhotoActivity.this, CustomTextActivity.class);
        // The color position is forwarded only while the default image is showing. Once a user
        // image is loaded, -1 is sent instead.
        intent.putExtra("position_for_color", isDefaultImage ? colorPosition : -1);
        startActivity(intent);
    }

    @OnClick(R.id.ll_change_font_layout)
    public void OpenChangeFontLayout() {
        ll_font_select.setVisibility(View.VISIBLE);
        ll_menu.setVisibility(View.INVISIBLE);
        // This sets the seek bar to the stored spacing value. Because fromUser is false, no
        // restyle follows.
        seekbar_line_spacing.setProgress((int) com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getTextSize());

        // This only sets the radio button for the current value. LEFT/START and RIGHT/END map to
        // the left and right buttons, and any other stored gravity checks nothing.
        switch (com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getGravity()) {
            case Gravity.START:
            case Gravity.LEFT:
                radio_left.setChecked(true);
                break;

            case Gravity.END:
            case Gravity.RIGHT:
                radio_right.setChecked(true);
                break;

            case Gravity.CENTER:
                radio_center.setChecked(true);
                break;

        }
        // A stored BOLD_ITALIC style, or any other value, leaves every style button unchecked.
        // Checking a different button here fires the group listener from loadIntentData, which
        // restyles the text and rebuilds the sticker.
        switch (com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getMaxLines()) {
            case Typeface.NORMAL:
                radio_normal.setChecked(true);
                break;
            case Typeface.ITALIC:
                radio_italic.setChecked(true);
                break;
            case Typeface.BOLD:
                radio_bold.setChecked(true);
                break;
        }
    }

    @OnClick(R.id.ll_blur)
    public void OpenBlurLayout() {
        llBlurChange.setVisibility(View.VISIBLE);
        ll_menu.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.ll_change_color_layout)
    public void OpenChangeColorLayout() {
        // Unlike the other panels, the color panel leaves the main menu visible.
        llColorSelect.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_change_tint)
    public void OpenTintLayout() {

        // For the default image, whatever the view currently draws is copied into originalBitmap
        // and set back as its bitmap. Tint previews, blur and frames then have a bitmap to work
        // from.
        if (originalBitmap == null) {
            iv_display_image.setDrawingCacheEnabled(true);
            originalBitmap = Bitmap.createBitmap(iv_display_image.getDrawingCache());
            iv_display_image.setImageBitmap(originalBitmap);
            iv_display_image.setDrawingCacheEnabled(false);
        }
        tintAdapter = new TintPreviewAdapter(this, originalBitmap);
        hlv_tint_effect.setAdapter(tintAdapter);
        ll_menu.setVisibility(View.INVISIBLE);
        llEffect.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_frame_select)
    public void OpenFrameLayout() {

        if (originalBitmap == null) {
            iv_display_image.setDrawingCacheEnabled(true);
            originalBitmap = Bitmap.createBitmap(iv_display_image.getDrawingCache());
            iv_display_image.setImageBitmap(originalBitmap);
            iv_display_image.setDrawingCacheEnabled(false);
        }

        if (originalBitmap != null) {
            // The frame adapter receives the current background so it can build its previews.
            frameAdapter = new FrameAdapter(this, originalBitmap);
            hlv_frame_list.setAdapter(frameAdapter);

            llFrameSelect.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.btDoneFont)
    public void CancelFontLayout() {
        ll_font_select.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.button3)
    public void CancelEffectLayout() {
        llEffect.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.button4)
    public void DoneBlurLayout() {
        llBlurChange.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }

    /**
     * setProgress(0) also calls the seek bar listener with 0, which sets originalBitmap again.
     * After that, the panel closes.
     */
    @OnClick(R.id.btCancelBlur)
    public void CancelBlur() {
        if (originalBitmap != null) {
            iv_display_image.setImageBitmap(originalBitmap);
            sbBlur.setProgress(0);
            iv_display_image.invalidate();
        }
        DoneBlurLayout();
    }

    @OnClick(R.id.ivClose)
    public void CloseBlur() {
        DoneBlurLayout();
    }

    @OnClick(R.id.ivCancelColor)
    public void CancelColorLayout() {
        llColorSelect.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.ivCloseColor)
    public void CancelColor1Layout() {
        llColorSelect.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);

    }

    /**
     * Both views bound by these numeric ids close the frame panel and bring back the menu.
     */
    @OnClick({2131296961, 2131296962})
    public void CancelFrameLayout() {
        llFrameSelect.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the text sticker with a fresh copy of tv_extra's drawing cache after a 200 ms
     * delay. Because it removes the last entity before adding the new one, the text sticker must
     * stay the most recently added entity. If there is no cache yet, the text is set to a single
     * dot before the delayed copy.
     */
    public void refreshTextBitmap() {
        try {
            if (tv_extra.getDrawingCache() == null) {
                tv_extra.setText(".");
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Copying the cache means later changes to tv_extra do not alter the drawable
                    // already placed in the sorter.
                    textBitmap = Bitmap.createBitmap(tv_extra.getDrawingCache());
                    if (textBitmap != null) {

                        textDrawable = new BitmapDrawable(getResources(), textBitmap);
                        photoSorterView.removeLastEntity();
                        // The new sticker is added at the centre of the last measured preview
                        // size, half of viewWidth and viewHeight.
                        photoSorterView.addEntity(PhotoActivity.this, textDrawable, viewWidth / 2, viewHeight / 2);
                        // When the sorter has any touch or selection state, its current
                        // stateCallback is attached again through setStateCallbackOnFirst.
                        if (photoSorterView.stateCallback != null ||
                                photoSorterView.selectedEntity != null ||
                                photoSorterView.touchPoint != null) {
                            photoSorterView.setStateCallbackOnFirst(photoSorterView.stateCallback);

                        }
                        textBitmap = null;
                        updatePreviewSize();
                    }
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Measurement is posted so it runs after a layout pass. The measured size of the image is
     * copied to photoSorterView and frameLayout, so a captured card covers exactly the image area.
     * frameLayout gets LinearLayout params, which matches the type of its parent.
     */
    public void updatePreviewSize() {
        iv_display_image.post(new Runnable() {
            @Override
            public void run() {
                viewHeight = iv_display_image.getMeasuredHeight();
                viewWidth = iv_display_image.getMeasuredWidth();

                photoSorterView.getLayoutParams().height = viewHeight;
                photoSorterView.getLayoutParams().width = viewWidth;
                frameLayout.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, viewHeight));
            }
        });
    }

    /**
     * Captures frameLayout into a JPEG at quality 90, named MBTL_ plus a yyyyMMdd_HHmmss
     * timestamp, in Constant.downloadDirectory. The file is then registered with MediaStore by its
     * path. If compress reports failure, an IOException deletes the file. The path is always
     * returned, so callers check exists() to tell whether the save worked.
     */
    public File saveImageToFile() {
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File folder = new File(Constant.downloadDirectory);
        frameLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getDrawingCache());
        // The folder is created on first use, including any missing parent folders.
        if (!folder.exists())
            folder.mkdirs();
        File path = new File(folder, "MBTL_" + date + ".jpg");
        if (path.exists())
            path.delete();
        try {
            FileOutputStream out = new FileOutputStream(path);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            if (!written)
                throw new IOException("Image could not be written");
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path.getPath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            path.delete();
        } finally {
            // Runs on success and failure alike, so the drawing cache is never left enabled.
            frameLayout.setDrawingCacheEnabled(false);
        }
        return path;
    }

    /**
     * Result code 60 copies the chosen content into tempFile before cropping.
     */
    public void openGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, 60);
    }

    /**
     * The crop screen gets the file path, a 1:1 aspect ratio and scaling. Its result code is 123,
     * and that branch decodes the cropped image from tempFile.
     */
    public void cropImage(Uri url) {
        try {
            Intent intent = new Intent(PhotoActivity.this, CropImage.class);
            intent.putExtra("image-path", url.getPath());
            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            startActivityForResult(intent, 123);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results run the image chain: camera to crop, gallery to copy then crop,
        // and crop to decode. Any failure along the way shows a generic error toast.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == 51) {
                    cropImage(Uri.fromFile(tempFile));

                } else if (requestCode == 60) {
                    // The picked content is copied into tempFile so the crop screen can work from
                    // a plain file path.
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                    helper.copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    cropImage(Uri.fromFile(tempFile));

                } else if (requestCode == 123) {
                    isDefaultImage = false;
                    InputStream cropStream = getContentResolver().openInputStream(Uri.fromFile(tempFile));
                    try {
                        originalBitmap = BitmapFactory.decodeStream(cropStream);
                    } finally {
                        cropStream.close();
                    }
                    iv_display_image.setImageBitmap(originalBitmap);
                    // The accent filter of the default image is removed, so the user's photo shows
                    // unfiltered.
                    iv_display_image.clearColorFilter();
                }
            } catch (Exception e) {
                e.printStackTrace();
                helper.showLongToast(getResources().getString(R.string.something_went_wrong));
            }
        }

        // Codes 84 and 23 come back from the app settings page and are checked whatever resultCode
        // is. If the permission is now granted, the original action runs again.
        if (requestCode == 84) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                ChangeImage();
            }


        }
        if (requestCode == 23) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                SaveImagePress();
            }
        }
        // The preview is remeasured after every result, because a new background can change the
        // image's measured size.
        updatePreviewSize();
    }

    /**
     * Closes one open panel per press, checking blur, color, font and effect in that order, and
     * always shows the menu again. Only when none of those panels is visible does it ask to save
     * or leave.
     */
    @Override
    public void onBackPressed() {
        ll_menu.setVisibility(View.VISIBLE);
        if (llBlurChange.getVisibility() == View.VISIBLE)
            llBlurChange.setVisibility(View.GONE);
        else if (llColorSelect.getVisibility() == View.VISIBLE)
            llColorSelect.setVisibility(View.GONE);
        else if (ll_font_select.getVisibility() == View.VISIBLE)
            ll_font_select.setVisibility(View.GONE);
        else if (llEffect.getVisibility() == View.VISIBLE)
            llEffect.setVisibility(View.GONE);
        else {
            if (unsaved) {
                showSaveDialog();
            } else
                super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        // A close request left by a viewer with no editor below it (opened from the album) is not
        // for this new editor.
        com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().setCancelable(false);

        // Order matters here. initViews creates helper, typeface and tempFile, which
        // loadIntentData uses. loadIntentData fills colorList, which setupAdaptersAndListeners
        // reads.
        initViews();
        loadIntentData();
        setupAdaptersAndListeners();
        setupBlurSeekBar();
    }

    /**
     * For codes 23, 54 and 84, exactly one granted result retries save, share or change image. Any
     * other result goes to the settings dialog, which appears only when no rationale is due.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 23) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SaveImagePress();
            } else {
                showPermissionSettingsDialog(23);
            }
        }
        if (requestCode == 54) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ShareImagePress();
            } else {
                showPermissionSettingsDialog(54);
            }
        }
        if (requestCode == 84) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChangeImage();
            } else {
                showPermissionSettingsDialog(84);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-white background color in MessageConfig signals that another screen left a ready
        // sticker in getIcon. That sticker replaces the last entity, and both values are reset so
        // it is applied only once.
        if (com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getBackgroundColor() != Color.WHITE) {
            photoSorterView.removeLastEntity();
            textDrawable = com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getIcon();
            photoSorterView.addEntity(this, textDrawable, viewWidth / 2, viewHeight / 2);
            if (photoSorterView.stateCallback != null ||
                    photoSorterView.selectedEntity != null ||
                    photoSorterView.touchPoint != null) {
                photoSorterView.setStateCallbackOnFirst(photoSorterView.stateCallback);

            }
            com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().setBackgroundColor(Color.WHITE);
            com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().setIcon(null);
        }
        // When the cancelable flag is set on return, it is cleared and this screen closes through
        // the superclass back handler. That skips the panel checks and the save prompt.
        if (com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().isCancelable()) {
            com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().setCancelable(false);
            PhotoActivity.super.onBackPressed();
        }
    }


}
