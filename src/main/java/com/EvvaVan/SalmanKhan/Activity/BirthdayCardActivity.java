/*
 * Builds a birthday card screen: a solid-colour square with the mask drawable's shape cut out of
 * it is drawn over a user photo, with an editable name line on top. A photo comes from camera
 * capture or a gallery pick, is written to one shared temp file, goes to a crop screen, and is
 * then decoded from that same file into the photo view; request codes 26, 29 and 49 chain these
 * steps in onActivityResult. Saving and sharing both capture the card container's drawing cache as
 * a JPEG, and storage-permission replies under codes 23 and 59 re-run the photo chooser or the
 * save. State shared across methods includes hasPhoto, which gates save and share, photoEdited,
 * which makes back offer a save, and the mask size that makeFramed computes and adjustLayoutOnDraw
 * reads.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.Adapter.ColorCircleAdapter;
import com.EvvaVan.SalmanKhan.Application.BaseActivity;
import com.EvvaVan.SalmanKhan.CustomClass.HorizontalListView;
import com.EvvaVan.SalmanKhan.CustomClass.TextColorEditText;
import com.EvvaVan.SalmanKhan.CustomClass.TouchImageView;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.CropUtills.CropImage;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.colorpicker.builder.ColorPickerBuilder;
import com.EvvaVan.SalmanKhan.Utility.colorpicker.builder.ColorPickerListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class BirthdayCardActivity extends BaseActivity {

    //view
    @BindView(R.id.iv_frame)
    ImageView iv_frame;

    /**
     * Shows the decoded crop result; it is made visible only once a photo has loaded, and shows
     * through the hole cut in iv_frame.
     */
    @BindView(R.id.iv_photo)
    TouchImageView iv_photo;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    @BindView(R.id.ll_name)
    LinearLayout ll_name;

    @BindView(R.id.tv_birthday_name)
    TextView tv_name;

    @BindView(R.id.tv_birthday_wish)
    TextView tv_message;

    @BindView(R.id.tv_header_name)
    TextView tv_header;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.ll_add_photo)
    LinearLayout ll_add_photo;

    /**
     * Container whose drawing cache is saved or shared; adjustLayoutOnDraw gives it the measured
     * height of iv_frame.
     */
    @BindView(R.id.fl_main_image)
    FrameLayout fl_main_image;

    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;

    //normal variables
    int maskWidth;
    /**
     * Together with maskWidth, this holds the scaled mask size from the latest makeFramed call;
     * adjustLayoutOnDraw sizes the photo view from this value.
     */
    int maskHeight;

    /**
     * The starting 800 matters only for the first comparison in makeFramed, because every call
     * then sets both values to the screen width.
     */
    int canvasWidth = 800;
    int canvasHeight = 800;

    /**
     * Set only after a crop result decodes; save and all share actions refuse to run until it is
     * true.
     */
    boolean hasPhoto = false;
    /**
     * Index into Constant.textColors, not a colour value; the text dialog reads and writes it, so
     * the last tapped swatch carries over between dialogs.
     */
    int selectedColor = 0;

    Bitmap photoBitmap;
    AppUtility helper;
    Typeface typeface;
    /**
     * One file shared by the whole photo flow: the camera writes into it, a gallery pick is copied
     * into it, its path is handed to the crop screen, and the crop result is read back from it.
     */
    File tempFile;
    ProgressDialog progressDialog;

    String userName = "";
    /**
     * Set when a crop result arrives and cleared after a successful save; while it is true, back
     * opens the save prompt instead of leaving.
     */
    boolean photoEdited = false;

    /**
     * Passes the file path rather than the URI, plus a 1:1 aspect, so the crop screen works on
     * tempFile; its result returns under code 49. A failure to start is only printed.
     */
    private void startCrop(Uri imageUri) {
        try {
            Intent cropIntent = new Intent(this, CropImage.class);
            // Set Data
            cropIntent.putExtra("image-path", imageUri.getPath());
            cropIntent.putExtra("scale", true);
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            startActivityForResult(cropIntent, 49);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showTextDialog(boolean isForClick) {
        final Dialog dialog = new Dialog(this);

        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.dialog_edit_text);


        // The full-screen size is set after the content view, so it applies to the inflated
        // layout.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        final TextColorEditText textEdit = dialog.findViewById(R.id.et_custom_text);
        TextView tv_done = dialog.findViewById(R.id.tv_done);
        ImageView iv_pen = dialog.findViewById(R.id.iv_pen);
        ImageView iv_back = dialog.findViewById(R.id.iv_back_home);
        TextView tv_header = dialog.findViewById(R.id.tv_header_name);
        HorizontalListView horizontalListView = dialog.findViewById(R.id.horizontal_list_view);

        // The list holds colour resource ids, which are resolved through ContextCompat.getColor; a
        // tapped position becomes selectedColor.
        final ArrayList<Integer> colors = Constant.textColors;
        horizontalListView.setAdapter(new ColorCircleAdapter(this, colors));

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        tv_header.setText("Text here");

        textEdit.setFocusable(true);
        textEdit.requestFocus();

        // A tap recolours the preview and stores the index right away, so the choice persists even
        // if the dialog is closed without Done.
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                textEdit.setTextColor(ContextCompat.getColor(dialog.getContext(), colors.get(position)));
                iv_pen.setColorFilter(ContextCompat.getColor(dialog.getContext(), colors.get(position)));
                selectedColor = position;

            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Blank or whitespace-only input leaves the name unchanged, and the colour is
                // applied only together with new text; the dialog closes either way.
                if (!textEdit.getText().toString().trim().isEmpty()) {
                    tv_name.setText(textEdit.getText().toString().trim());
                    tv_name.setTextColor(ContextCompat.getColor(dialog.getContext(), colors.get(selectedColor)));
                }

                dialog.dismiss();
            }
        });


        dialog.show();


        // The custom edit text reports the back key so it can close the dialog while the keyboard
        // is up.
        textEdit.setKeyImeChangeListener(new TextColorEditText.OnImeChangeListener() {
            @Override
            public void onKeyEvent(int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }

            }
        });

        // In edit mode, opened by tapping the name, the dialog starts with the current name and
        // the last chosen colour.
        if (isForClick) {
            textEdit.setText(tv_name.getText());

            textEdit.setTextColor(ContextCompat.getColor(dialog.getContext(), colors.get(selectedColor)));
            iv_pen.setColorFilter(ContextCompat.getColor(dialog.getContext(), colors.get(selectedColor)));


        }

    }

    /**
     * Writes the card to the share file and sends it through a chooser restricted to one app
     * package. whichApp is one of 31, 41, 51 or 61; any other code returns before anything is
     * shared.
     */
    private void shareToApp(int whichApp) {
        String shareTitle = "Share Image";
        Intent intent;
        //get the image that will be shared
        String sharePath = saveShareImage();
        if (sharePath == null) {
            helper.showLongToast("Image not Shared");
            return;
        }
        // FileProvider throws unless this authority matches a provider the app declares; the
        // content URI lets the target app read a file that is private to this app.
        Uri imageUri = FileProvider.getUriForFile(this, "com.EvvaVan.SalmanKhan.provider", new File(sharePath));
        switch (whichApp) {
            case 51:
                shareTitle = "Share image File";
                intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                break;

            case 61:
                shareTitle = "Share image File";
                intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage("com.instagram.android");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                break;


            case 41:
                //---share using intent---
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
                intent.setPackage("com.twitter.android");
                break;

            case 31:
                //---share using intent---
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
                intent.setPackage("com.facebook.katana");
                break;

            default:
                // unknown target app, nothing is shared
                return;
        }
        //show dialog so that user can select where the image will be shared
        startActivity(Intent.createChooser(intent, shareTitle));
    }

    /**
     * Shows the go-to-settings dialog only when shouldShowRequestPermissionRationale is false,
     * which covers a permanent denial; when it is true, nothing is shown.
     */
    private void requestStoragePermission(final int requestcode) {

        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.permission));
            builder.setMessage(getString(R.string.storage_permission));
            builder.setCancelable(true);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialoginterface, int i) {

                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    // Returning from the settings screen lands in onActivityResult under this code
                    // whatever the result code, and that path re-checks the permission.
                    startActivityForResult(intent, requestcode);
                    Toast.makeText(BirthdayCardActivity.this, getString(R.string.grant_storage), Toast.LENGTH_SHORT).show();
                }


            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            builder.show();
        }

    }

    private void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // Without mounted external storage the camera is not started and no message is shown.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // The camera writes its full image straight into tempFile through a content URI,
                // so the result intent carries no data that is used.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.EvvaVan.SalmanKhan.provider", tempFile));
                cameraIntent.putExtra("image-path", tempFile.getPath());
                cameraIntent.putExtra("return-data", true);
                startActivityForResult(cameraIntent, 26);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the card with the default frame colour before any photo exists, so the mask outline
     * shows from the start.
     */
    private void initFrame() {

        if (!userName.isEmpty()) tv_name.setText(userName);

        // The base bitmap is square, so makeFramed's centre crop keeps all of it before scaling it
        // to the canvas.
        Bitmap bitmap = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);

        bitmap.eraseColor(getResources().getColor(R.color.frame_color));

        iv_frame.setImageBitmap(makeFramed(bitmap));

        // Margins depend on the measured frame height, which is only known just before the first
        // draw.
        adjustLayoutOnDraw();

        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTextDialog(true);
            }
        });

    }

    /**
     * The picked item's content URI comes back in the result data under code 29.
     */
    private void pickImage() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 29);
    }

    /**
     * Captures the card view into a fixed hidden file and overwrites any earlier share image. It
     * returns null if writing failed.
     */
    private String saveShareImage() {
        File folder = new File(Constant.tempDirectory);
        Bitmap bitmap;

        fl_main_image.setDrawingCacheEnabled(true);
        // The cache bitmap is used directly, not copied, so compress must finish before the
        // finally block disables the cache and drops it.
        Bitmap cache = fl_main_image.getDrawingCache();
        bitmap = cache;


        if (!folder.exists()) {
            folder.mkdirs();
        }
        // A fixed name means each share overwrites the previous share image.
        File imageFile = new File(folder, ".share.jpg");
        if (imageFile.exists()) {
            imageFile.delete();
        }

        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            fl_main_image.setDrawingCacheEnabled(false);
        }


        return imageFile.getAbsolutePath();

    }

    /**
     * Must run before initFrame, because makeFramed calls helper.getScreenWidth and the photo flow
     * needs tempFile.
     */
    private void initViews() {
        if (getIntent().getStringExtra("name") != null) {
            userName = getIntent().getStringExtra("name");
        }

        typeface = Typeface.createFromAsset(getAssets(), "fonts/Lobster.ttf");
        tv_message.setTypeface(typeface);
        tv_name.setTypeface(typeface);

        helper = new AppUtility(this);

        // Lives at the root of external storage; the leading dot hides it from most file listings.
        tempFile = new File(Environment.getExternalStorageDirectory(), ".temp_photo.jpg");

        iv_search.setImageDrawable(getResources().getDrawable(R.drawable.vac_download));

        tv_header.setText(getResources().getString(R.string.birthday_card_header));
        // The progress dialog cannot be cancelled, so it stays until code dismisses it.
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.
                setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);

    }

    private File saveImageToGallery() {
        Bitmap bitmap;

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        File folder = new File(Constant.downloadDirectory);
        fl_main_image.setDrawingCacheEnabled(true);
        Bitmap cache = fl_main_image.getDrawingCache();
        // Copies the cache so the bitmap outlives the cache being disabled in the finally block.
        bitmap = Bitmap.createBitmap(cache);


        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The name has one-second resolution, so two saves in the same second target the same
        // file; the delete below replaces the older one.
        File imageFile = new File(folder, "MBTL_" + timeStamp + ".jpg");
        if (imageFile.exists()) {
            imageFile.delete();
        }

        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            // A failed compress throws, which deletes the file, so the caller sees no file and
            // reports failure.
            if (!written)
                throw new IOException("Image could not be written");

            // Adds the file's path to MediaStore so gallery apps list the new image.
            ContentValues values = new ContentValues();

            values.put(MediaStore.Images.Media.DATA, imageFile.getPath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

            getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            imageFile.delete();
        } finally {
            progressDialog.dismiss();
            fl_main_image.setDrawingCacheEnabled(false);
        }


        // Returns the File even on failure; callers tell success by whether it exists.
        return imageFile;

    }

    /**
     * Continues only when the permission helper returns true; otherwise the reply arrives in
     * onRequestPermissionsResult under 23, which calls back here.
     */
    private void showPhotoChooser() {
        if (AppUtility.requestWriteStoragePermission(BirthdayCardActivity.this, 23)) {

            final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};

            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(BirthdayCardActivity.this);
            builder.setTitle("Add Photo!");
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (item == 0) {

                        // Codes 26 and 29 match the camera and gallery result codes used by
                        // onActivityResult.
                        if (helper.ensureWriteStoragePermission(BirthdayCardActivity.this, 26)) {
                            launchCamera();
                        }
                    }
                    if (item == 1) {
                        if (helper.ensureWriteStoragePermission(BirthdayCardActivity.this, 29)) {
                            pickImage();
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
     * Save writes to the gallery but stays on the screen; No leaves through super.onBackPressed,
     * which skips the photoEdited check and so the prompt; Cancel just closes.
     */
    private void showSaveDialog() {

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.save_image))
                .setCancelable(true)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        saveImageToGallery();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        BirthdayCardActivity.super.onBackPressed();
                    }
                })
                .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })

                .show();
    }

    private void adjustLayoutOnDraw() {
        iv_frame.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so each call adjusts the layout once before the
                // next frame.
                iv_frame.getViewTreeObserver().removeOnPreDrawListener(this);
                final int height = iv_frame.getMeasuredHeight();
                // Example: a measured height of 1080 gives 540, so the top margin is 540 - (2 *
                // 540) / 10 = 432.
                float extraSpace = height / 2;

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_name.getLayoutParams();

                layoutParams.setMargins(0, (int) extraSpace - (2 * (int) extraSpace) / 10, 0, 0);

                ll_name.setLayoutParams(layoutParams);

                // The card container is set to the frame view's height, so the captured image
                // matches the frame.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, iv_frame.getMeasuredHeight());


                fl_main_image.setLayoutParams(layoutParams2);

                ViewGroup.LayoutParams layoutParams3 = iv_photo.getLayoutParams();

                // Height is mask height plus a tenth; for example, 800 becomes 880. The value goes
                // onto the existing params object.
                layoutParams3.height = maskHeight + (maskHeight / 10);

                return true;
            }
        });
        // The name row is shown right away, and its margin is corrected before the next draw.
        ll_name.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_search, R.id.ll_add_photo})
    public void selectImage() {
        showPhotoChooser();
    }

    @OnClick(R.id.iv_back_home)
    public void setBack() {
        onBackPressed();
    }

    @OnClick(R.id.ll_custom_text)
    public void ChangeText() {
        showTextDialog(false);

    }

    @OnClick(R.id.ll_save)
    public void SetSaveImage() {


        if (hasPhoto) {
            if (AppUtility.requestWriteStoragePermission(BirthdayCardActivity.this, 59)) {
                // Show, save and dismiss run in sequence on the main thread; saveImageToGallery
                // also dismisses the dialog in its finally block.
                progressDialog.show();
                String message;
                File imageFile = saveImageToGallery();
                progressDialog.dismiss();
                // exists() is false when the write threw and the file was deleted, so this tells
                // success from failure.
                if (imageFile.exists()) {

                    // Clearing this lets back leave without the save prompt until a new photo is
                    // cropped.
                    photoEdited = false;

                    message = "Image Saved";
                    helper.showLongToast(message);

                } else {
                    message = "Image not Saved";
                    helper.showLongToast(message);
                }


            }
        } else helper.showSnackbar(linearLayout, getResources().getString(R.string.add_photo_first_save));

    }

    @OnClick(R.id.ll_share)
    public void shareImage() {

        // Switching the cache off and on discards any stale capture, so the shared bitmap shows
        // the current card.
        if (hasPhoto) {
            fl_main_image.setDrawingCacheEnabled(false);
            fl_main_image.setDrawingCacheEnabled(true);
            Bitmap bitmap = fl_main_image.getDrawingCache();
            helper.shareBitmap(bitmap, linearLayout);
        } else
            helper.showSnackbar(linearLayout, getResources().getString(R.string.add_photo_first));


    }

    /**
     * Centre-crops image to a square, scales it to a screen-width canvas, and cuts the scaled mask
     * shape out of it at (x, y). It also stores the mask size and canvas size in fields for layout
     * code to read.
     */
    public Bitmap makeFramed(Bitmap image) {

        Bitmap frame = BitmapFactory.decodeResource(getResources(), R.drawable.mask_heart);
        Bitmap imageSquare;

        // Centre crop example: a 1600x1200 image starts at x = 800 - 600 = 200 and keeps a
        // 1200x1200 square.
        if (image.getWidth() >= image.getHeight()) {

            imageSquare = Bitmap.createBitmap(
                    image,
                    image.getWidth() / 2 - image.getHeight() / 2,
                    0,
                    image.getHeight(),
                    image.getHeight()
            );

        } else {

            imageSquare = Bitmap.createBitmap(
                    image,
                    0,
                    image.getHeight() / 2 - image.getWidth() / 2,
                    image.getWidth(),
                    image.getWidth()
            );
        }


        maskWidth = frame.getWidth();
        maskHeight = frame.getHeight();

        //normalize the size

        if (helper.getScreenWidth() > canvasWidth) {
            canvasHeight = 1920;
            canvasWidth = 1920;
        }

        // The canvas always ends up square with the screen width as its side.
        canvasHeight = helper.getScreenWidth();
        canvasWidth = helper.getScreenWidth();


        // A mask too big for the canvas less a 150 px width or 100 px height margin shrinks in
        // steps of 9/10, 9/10, 8/10 and 7/10. Example on a 1080 canvas: a 1000x900 mask exceeds
        // 930, becomes 900x810, fits, and stops.
        if (frame.getWidth() > canvasWidth - 150 || frame.getHeight() > canvasHeight - 100) {
            maskWidth = maskWidth * 9 / 10;
            maskHeight = maskHeight * 9 / 10;
            if (maskWidth > canvasWidth - 150 || maskHeight > canvasHeight - 100) {
                maskWidth = maskWidth * 9 / 10;
                maskHeight = maskHeight * 9 / 10;
                if (maskWidth > canvasWidth - 150 || maskHeight > canvasHeight - 100) {
                    maskWidth = maskWidth * 8 / 10;
                    maskHeight = maskHeight * 8 / 10;
                    if (maskWidth > canvasWidth - 150 || maskHeight > canvasHeight - 100) {
                        maskWidth = maskWidth * 7 / 10;
                        maskHeight = maskHeight * 7 / 10;
                    }
                }

            }
        } else {
            // A mask that already fits grows by 15/12; for example, 600x600 becomes 750x750.
            maskWidth = maskWidth * 15 / 12;
            maskHeight = maskHeight * 15 / 12;

            if (frame.getWidth() > canvasWidth - 150 || frame.getHeight() > canvasHeight - 100) {
                maskWidth = maskWidth * 9 / 10;
                maskHeight = maskHeight * 9 / 10;
                if (frame.getWidth() > canvasWidth - 150 || frame.getHeight() > canvasHeight - 100) {
                    maskWidth = maskWidth * 8 / 10;
                    maskHeight = maskHeight * 8 / 10;
                }
            }

        }

        // x centres the mask horizontally, and y uses a quarter of the spare height so the hole
        // sits high. Example: canvas 1080 with mask 750 gives x = 165 and y = 82.
        int x = (canvasWidth - maskWidth) / 2;
        int y = (canvasHeight - maskHeight) / 4;

        // If the mask still overflows, it shrinks up to three more times, and y switches to a
        // third of the spare height.
        if (x < 0 || y < 0) {

            maskWidth = maskWidth * 9 / 10;
            maskHeight = maskHeight * 9 / 10;
            x = (canvasWidth - maskWidth) / 2;
            y = (canvasHeight - maskHeight) / 3;
            if (x < 0 || y < 0) {
                maskWidth = maskWidth * 8 / 10;
                maskHeight = maskHeight * 8 / 10;
                x = (canvasWidth - maskWidth) / 2;
                y = (canvasHeight - maskHeight) / 3;

                if (x < 0 || y < 0) {
                    maskWidth = maskWidth * 7 / 10;
                    maskHeight = maskHeight * 7 / 10;
                    x = (canvasWidth - maskWidth) / 2;
                    y = (canvasHeight - maskHeight) / 3;
                }
            }
        }


        Bitmap canvasBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(canvasBitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // DST_OUT clears the canvas wherever the mask is opaque, which turns the mask shape into a
        // transparent hole.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // The base is stretched to fill the canvas without filtering, before the mask is cut out
        // of it.
        canvas.drawBitmap(Bitmap.createScaledBitmap(imageSquare, canvasWidth, canvasHeight, false), 0, 0, null);

        canvas.drawBitmap(Bitmap.createScaledBitmap(frame, maskWidth, maskHeight, false), x, y, paint);

        paint.setXfermode(null);

        return canvasBitmap;


    }

    @OnClick(R.id.ll_color)
    public void changeColor() {
        final ColorPickerBuilder cpd = ColorPickerBuilder.with(BirthdayCardActivity.this);

        cpd.setTitle("Select Background");
        cpd.configure();
        cpd.setInitialColor(Color.RED);
        cpd.configure();
        cpd.setPositiveButton("Ok", new ColorPickerListener() {
            @Override
            public void onColorSelected(DialogInterface dialogInterface, int i, Integer[] integers) {
                // Same pipeline as initFrame with the picked colour; makeFramed also refreshes the
                // mask size fields.
                Bitmap bitmap = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);

                bitmap.eraseColor(i);

                iv_frame.setImageBitmap(makeFramed(bitmap));

            }
        });
        cpd.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        final Dialog dialog = cpd.build();
        dialog.show();


    }

    /**
     * Each share button checks hasPhoto, then whether its target package is installed, and only
     * then calls shareToApp with that app's code.
     */
    @OnClick(R.id.ll_share_facebook)
    public void shareFacebook() {
        if (hasPhoto) {

            if (helper.isPackageInstalled("com.facebook.katana", this))
                shareToApp(31);
            else
                helper.showSnackbar(linearLayout, "Please Install Facebook first");
        } else
            helper.showSnackbar(linearLayout, getResources().getString(R.string.add_photo_first));

    }

    @OnClick(R.id.ll_share_twitter)
    public void shareTwitter() {
        if (hasPhoto) {

            if (helper.isPackageInstalled("com.twitter.android", this))
                shareToApp(41);
            else
                helper.showSnackbar(linearLayout, "Please Install Twitter first");
        } else
            helper.showSnackbar(linearLayout, getResources().getString(R.string.add_photo_first));


    }

    @OnClick(R.id.ll_share_instagram)
    public void shareInstagram() {
        if (hasPhoto) {

            if (helper.isPackageInstalled("com.instagram.android", this))
                shareToApp(61);
            else
                helper.showSnackbar(linearLayout, "Please Install Instagram first");
        } else
            helper.showSnackbar(linearLayout, getResources().getString(R.string.add_photo_first));

    }

    @OnClick(R.id.ll_share_whatsapp)
    public void shareWhatsapp() {
        if (hasPhoto) {

            if (helper.isPackageInstalled("com.whatsapp", this))
                shareToApp(51);
            else
                helper.showSnackbar(linearLayout, "Please Install Whatsapp first");
        } else
            helper.showSnackbar(linearLayout, getResources().getString(R.string.add_photo_first));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

            if (resultCode == Activity.RESULT_OK) {
                Uri pickedImage = null;
                switch (requestCode) {
                    case 26:
                        // The camera already wrote into tempFile, so the crop starts from that
                        // file.
                        pickedImage = Uri.fromFile(tempFile);
                        startCrop(pickedImage);
                        break;
                    case 29:


                        // Copies the picked content into tempFile so the crop screen gets a plain
                        // file path. A null data intent throws here, and the outer catch shows
                        // "Photo not added".
                        try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                             FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                            helper.copyStream(inputStream, fileOutputStream);
                            fileOutputStream.close();
                            inputStream.close();
                        }

                        pickedImage = Uri.fromFile(tempFile);

                        startCrop(pickedImage);
                        break;


                    case 49:
                        photoEdited = true;

                        // Reads tempFile once the crop returns OK; the decoded bitmap replaces any
                        // earlier photo.
                        try (InputStream cropStream = getContentResolver().openInputStream(Uri.fromFile(tempFile))) {
                            photoBitmap = BitmapFactory.decodeStream(cropStream);
                        }

                        // If decoding yields null, the views and hasPhoto stay unchanged, but
                        // photoEdited is already true.
                        if (photoBitmap != null) {

                            iv_photo.setImageBitmap(photoBitmap);
                            ll_add_photo.setVisibility(View.GONE);
                            iv_photo.setVisibility(View.VISIBLE);
                            // The mask size may differ from the earlier frame, so the layout pass
                            // runs again for the photo view.
                            adjustLayoutOnDraw();
                            hasPhoto = true;
                            ll_edit.setVisibility(View.VISIBLE);
                        }
                        break;


                }
            }

            // Codes 23 and 59 also arrive on return from app settings; the permission is
            // re-checked whatever the result code.
            if (requestCode == 23) {

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    //now we have permission so continue working
                    showPhotoChooser();
                }

            }
            if (requestCode == 59) {

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    //now we have permission so continue working
                    SetSaveImage();
                }

            }
        } catch (Exception e) {
            // All result handling fails quietly except a gallery pick, which shows a toast.
            e.printStackTrace();
            if (requestCode == 29) helper.showLongToast("Photo not added");
        }
    }

    /**
     * An unsaved cropped photo diverts back into the save prompt.
     */
    @Override
    public void onBackPressed() {
        if (photoEdited)
            showSaveDialog();
        else
            super.onBackPressed();
    }

    /**
     * Views must be bound before initViews and initFrame touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_card);

        ButterKnife.bind(this);

        initViews();

        initFrame();
    }

    /**
     * Only a single granted result counts as success; any other reply sends the user toward app
     * settings for the same code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 23) {
            //check if permission for the storage manager was granted
            if ((grantResults.length == 1) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                //continue to pick the photo as permission has been granted
                showPhotoChooser();
            } else {
                //ask the user to grant the permission from the app settings
                requestStoragePermission(23);
            }
        }

        if (requestCode == 59) {
            //check if permission for the storage manager was granted
            if ((grantResults.length == 1) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                //continue to save the image as permission has been granted
                SetSaveImage();
            } else {
                //ask the user to grant the permission from the app settings
                requestStoragePermission(59);
            }
        }

    }
}
