/*
 * Provides an editor where the user writes a message over a background and styles it. The
 * background is a colour or a temporary photo. Styling covers font, bold/italic/normal, alignment,
 * line spacing and colour, applied either to the whole field or to the selected range. Settings
 * are read from and written back to the shared MessageConfig singleton, which carries them to
 * other screens. Some of its accessors are reused for other meanings: padding holds the font
 * index, maxLines the Typeface style and textSize the line-spacing progress. On finish, the text
 * is saved and a bitmap snapshot of the EditText is stored as the config's icon. onCreate must
 * bind views before setupViews and setupListeners run.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.FontAdapter;
import com.EvvaVan.SalmanKhan.CustomClass.CustomTypefaceSpan;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.MessageConfig;
import com.EvvaVan.SalmanKhan.Utility.colorpicker.ColorPicker;
import com.EvvaVan.SalmanKhan.Utility.colorpicker.builder.ColorPickerBuilder;
import com.EvvaVan.SalmanKhan.Utility.colorpicker.builder.ColorPickerListener;

import java.io.File;

public class CustomTextActivity extends AppCompatActivity {

    /**
     * Index into Constant.accentColors taken from the launching intent; -1 (the default when the
     * extra is absent) means use the photo instead.
     */
    int colorPosition = 0;
    @BindView(R.id.iv_background)
    ImageView iv_background;

    @BindView(R.id.et_custom_text)
    EditText et_custom_text;

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.sb_line_space)
    SeekBar sb_line_space;

    @BindView(R.id.ll_font_list)
    LinearLayout ll_font_list;

    @BindView(R.id.radioGroup_style)
    RadioGroup radioGroup_style;

    @BindView(R.id.radioGroup_gravity)
    RadioGroup radioGroup_gravity;

    @BindView(R.id.radio_center)
    RadioButton radio_center;

    @BindView(R.id.radio_left)
    RadioButton radio_left;

    @BindView(R.id.radio_right)
    RadioButton radio_right;

    @BindView(R.id.radioItalic)
    RadioButton radioItalic;

    @BindView(R.id.radioBold)
    RadioButton radioBold;

    @BindView(R.id.radioNormal)
    RadioButton radioNormal;

    @BindView(R.id.gv_fontList)
    GridView gridView;

    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;

    FontAdapter fontAdapter;

    Bitmap backgroundBitmap;

    /**
     * Location of the photo that is decoded as the background when no colour position was passed.
     */
    File tempPhotoFile;

    Typeface customTypeface;

    AppUtility toaster;

    /**
     * Selection bounds captured at the moment a style action starts. Equal values mean nothing is
     * selected, so the action applies to the whole field.
     */
    int selectionStart = 0;
    int selectionEnd = 0;

    /**
     * Restores the editor from MessageConfig, so whatever a previous visit stored reappears here.
     */
    private void setupViews() {
        iv_search.setVisibility(View.GONE);
        tv_header_name.setText(getResources().getString(R.string.app_name));

        toaster = new AppUtility(CustomTextActivity.this);

        // The font index is kept in MessageConfig's padding value and looked up in
        // Constant.fontPaths; an out-of-range stored value would throw here.
        customTypeface = Typeface.createFromAsset(getAssets(), Constant.fontPaths[MessageConfig.getInstance().getPadding()]);

        colorPosition = getIntent().getIntExtra("position_for_color", -1);

        if (colorPosition >= 0) {
            // The modulo wraps positions past the list end, e.g. position 7 with 5 colours uses
            // colour 2.
            iv_background.setBackgroundColor(getResources().getColor(Constant.accentColors.get(colorPosition % Constant.accentColors.size())));
        } else {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), ".temp_photo.jpg");
            // The file is read with no existence check, so the decoded bitmap may be null and the
            // ImageView then shows nothing.
            backgroundBitmap = BitmapFactory.decodeFile(tempPhotoFile.toString());
            iv_background.setImageBitmap(backgroundBitmap);
        }

        // Text and gravity are restored only when a message was stored; otherwise the layout
        // defaults remain.
        if (MessageConfig.getInstance().getMessage() != null) {
            et_custom_text.setText(MessageConfig.getInstance().getMessage());
            et_custom_text.setGravity(MessageConfig.getInstance().getGravity());
        }
        // The seek bar progress is stored in MessageConfig's textSize, and the line-spacing
        // multiplier is 0.1 + progress/100, e.g. progress 90 gives 1.0 and progress 140 gives 1.5.
        sb_line_space.setProgress((int) MessageConfig.getInstance().getTextSize());

        et_custom_text.setTextColor(MessageConfig.getInstance().getTextColor());

        // The second argument is a Typeface style constant kept in MessageConfig's maxLines: 0
        // normal, 1 bold, 2 italic.
        et_custom_text.setTypeface(customTypeface, MessageConfig.getInstance().getMaxLines());
        et_custom_text.setLineSpacing(0, (float) (0.1 + (MessageConfig.getInstance().getTextSize() / 100.0)));
        sb_line_space.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only changes made by the user are saved, so the setProgress call above does not
                // write back to the config.
                if (b) {
                    MessageConfig.getInstance().setTextSize((float) i);
                    et_custom_text.setLineSpacing(0, (float) (0.1 + (i / 100.0)));

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Selects the radio button matching the stored gravity; any other value leaves all three
        // unchecked.
        switch (MessageConfig.getInstance().getGravity()) {
            case Gravity.CENTER:
                radio_center.setChecked(true);
                break;
            case Gravity.START:
            case Gravity.LEFT:
                radio_left.setChecked(true);
                break;
            case Gravity.END:
            case Gravity.RIGHT:
                radio_right.setChecked(true);
                break;
            default:
                break;
        }

        // This mapping follows the Typeface constants that applyStyle stores: 0 NORMAL, 1 BOLD, 2
        // ITALIC.
        switch (MessageConfig.getInstance().getMaxLines()) {

            case 0:
                radioNormal.setChecked(true);
                break;
            case 1:
                radioBold.setChecked(true);
                break;
            case 2:
                radioItalic.setChecked(true);
                break;
            default:
                break;
        }
    }

    private void setupListeners() {
        // The grid lists the same Constant.fontPaths array, so a grid position is also a valid
        // index into it.
        fontAdapter = new FontAdapter(CustomTextActivity.this, Constant.fontPaths);
        gridView.setAdapter(fontAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                customTypeface = Typeface.createFromAsset(getAssets(), Constant.fontPaths[i]);
                selectionStart = et_custom_text.getSelectionStart();
                selectionEnd = et_custom_text.getSelectionEnd();

                // With no selection or empty text, the font is applied to the whole field and its
                // index is saved for the next visit. A font applied to a selection is not saved as
                // an index; it survives only inside the spanned text.
                if (selectionStart == selectionEnd || et_custom_text.getText().length() <= 0) {
                    et_custom_text.setTypeface(customTypeface, MessageConfig.getInstance().getMaxLines());
                    MessageConfig.getInstance().setPadding(i);
                } else {

                    SpannableStringBuilder str = new SpannableStringBuilder(et_custom_text.getText());
                    // EXCLUSIVE_INCLUSIVE lets text typed right after the selected range inherit
                    // the span, but not text typed before it.
                    str.setSpan(new CustomTypefaceSpan("", customTypeface), selectionStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    et_custom_text.setText(str);
                }

            }
        });


        // Each choice updates the EditText and saves the gravity, which setupViews maps back to a
        // radio button.
        radioGroup_gravity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radio_left) {
                    et_custom_text.setGravity(Gravity.START);
                    MessageConfig.getInstance().setGravity(Gravity.START);
                }
                if (i == R.id.radio_center) {
                    et_custom_text.setGravity(Gravity.CENTER);
                    MessageConfig.getInstance().setGravity(Gravity.CENTER);
                }
                if (i == R.id.radio_right) {
                    et_custom_text.setGravity(Gravity.END);
                    MessageConfig.getInstance().setGravity(Gravity.END);
                }
            }
        });

        // The applyStyle codes differ from the stored values: bold is 0 here but stored as 1,
        // italic 1 but stored 2, normal 2 but stored 0.
        radioGroup_style.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (i == R.id.radioBold) {
                    applyStyle(0);
                }
                if (i == R.id.radioItalic) {
                    applyStyle(1);
                }
                if (i == R.id.radioNormal) {
                    applyStyle(2);
                }
            }
        });

    }

    /**
     * When there is a selection, only the selected range is restyled by a span and the method
     * returns early. In that case neither the whole-field typeface nor the stored style changes.
     */
    private void applyStyle(int i) {
        selectionStart = this.et_custom_text.getSelectionStart();
        selectionEnd = this.et_custom_text.getSelectionEnd();

        if (this.selectionStart != selectionEnd && this.et_custom_text.getText().length() > 0) {

            SpannableStringBuilder str = new SpannableStringBuilder(this.et_custom_text.getText());

            str.setSpan(new CustomTypefaceSpan("", Typeface.create(customTypeface, i == 0 ? Typeface.BOLD : i == 1 ? Typeface.ITALIC : Typeface.NORMAL)), this.selectionStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            this.et_custom_text.setText(str);
            return;
        }

        // Whole-field style keeps the current customTypeface and stores the matching Typeface
        // constant, which setupViews and the font listener reuse.
        if (i == 0) {
            this.et_custom_text.setTypeface(this.customTypeface, Typeface.BOLD);
            MessageConfig.getInstance().setMaxLines(1);
        }
        if (i == 1) {
            et_custom_text.setTypeface(customTypeface, Typeface.ITALIC);
            MessageConfig.getInstance().setMaxLines(2);
        }
        if (i == 2) {
            et_custom_text.setTypeface(customTypeface, Typeface.NORMAL);
            MessageConfig.getInstance().setMaxLines(0);
        }
    }

    /**
     * Only the field is cleared; the stored message changes when SetDone or onBackPressed writes
     * it.
     */
    @OnClick(R.id.iv_reset_text)
    public void ClearAllText() {
        et_custom_text.setText("");
    }

    @OnClick(R.id.iv_back)
    public void SetBack() {
        onBackPressed();
    }

    @OnClick(R.id.iv_set_color)
    public void SetColorPress() {

        // The selection is captured before the dialog opens, so the callback uses the range that
        // was selected when the button was pressed.
        selectionStart = et_custom_text.getSelectionStart();
        selectionEnd = et_custom_text.getSelectionEnd();

        ColorPickerBuilder colorPickerBuilder = ColorPickerBuilder.create(CustomTextActivity.this);
        colorPickerBuilder.setTitle("Choose color");
        colorPickerBuilder.setInitialColor(Color.RED);
        colorPickerBuilder.setColorPalette(ColorPicker.ColorPalette.FLOWER);
        colorPickerBuilder.setColumns(12);
        colorPickerBuilder.setPositiveButton("Ok", new ColorPickerListener() {
            @Override
            public void onColorSelected(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                // With no selection, the colour becomes the field's base text colour and is saved.
                // A selection gets a span instead, which lives only in the spanned text.
                if (selectionStart == selectionEnd || et_custom_text.getText().length() <= 0) {
                    et_custom_text.setTextColor(selectedColor);
                    MessageConfig.getInstance().setTextColor(selectedColor);
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder(et_custom_text.getText());
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(selectedColor);
                    // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the range from taking
                    // the colour.
                    builder.setSpan(foregroundColorSpan, selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    et_custom_text.setText(builder);
                }
            }
        });
        colorPickerBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        // The dialog can be closed only through its buttons; Cancel does nothing.
        colorPickerBuilder.setCancelable(false);
        colorPickerBuilder.build().show();
    }

    @OnClick(R.id.iv_add_text)
    public void SetDone() {
        // Spaces are stripped before the length check, so input such as "   " counts as empty and
        // only shows a snackbar.
        if (et_custom_text.getText().toString().replace(" ", "").length() != 0) {
            // A copy of the spanned text is stored, so later edits in this field do not change the
            // saved message.
            MessageConfig.getInstance().setMessage(new SpannableStringBuilder(et_custom_text.getText()));
            et_custom_text.setFocusable(false);
            // Focus is removed before the snapshot, then the EditText's drawing cache is copied
            // into a new bitmap that becomes the config's icon.
            et_custom_text.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(et_custom_text.getDrawingCache());
            BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);
            MessageConfig.getInstance().setIcon(d);
            MessageConfig.getInstance().setBackgroundColor(1);
            // super.onBackPressed is called directly to finish the screen, bypassing this class's
            // override and its placeholder logic.
            super.onBackPressed();
        } else {
            toaster.showSnackbar(linearlayout, getResources().getString(R.string.input_valid_string));
        }
    }

    @OnClick(R.id.iv_set_font)
    public void SetFontPress() {
        // The keyboard is hidden first so that it does not cover the font list being shown.
        hideKeyboard();
        ll_font_list.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_font_close)
    public void SetFontlistClose() {
        if (ll_font_list.getVisibility() == View.VISIBLE) {
            ll_font_list.setVisibility(View.GONE);
        }
    }

    InputMethodManager inputManager;
    View focusedView;
    public void hideKeyboard() {
        // Nothing happens when no view has focus, because there is no window token to pass.
        if ((focusedView = this.getCurrentFocus()) != null) {
            inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }
    @Override
    public void onBackPressed() {
        // Back closes an open font list first; a second back leaves the screen.
        if (ll_font_list.getVisibility() == View.VISIBLE) {
            ll_font_list.setVisibility(View.GONE);
        } else {
            // Only when both the field and the stored message are empty is "Enter text" saved as
            // the message and snapshotted as the icon. This way the caller always gets something
            // to draw.
            if (et_custom_text.getText().toString().replace(" ", "").length() == 0
                    && (MessageConfig.getInstance().getMessage() == null || MessageConfig.getInstance().getMessage().length() == 0)) {
                MessageConfig.getInstance().setMessage(new SpannableStringBuilder("Enter text"));
                et_custom_text.setText("Enter text");
                et_custom_text.setFocusable(false);
                et_custom_text.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(et_custom_text.getDrawingCache());
                BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);
                MessageConfig.getInstance().setIcon(d);
                MessageConfig.getInstance().setBackgroundColor(1);
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and bound before setupViews, which reads the injected views
        // immediately.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_text);
        ButterKnife.bind(this);
        setupViews();
        setupListeners();
    }
}
