/*
 * Shows a saved image at full size above a horizontal strip of the files in the download
 * directory, newest first, and lets the user share it, set it as wallpaper or delete files.
 * onCreate binds the views, reads the SavePath extra, displays that file and then fills the strip.
 * Tapping a thumbnail makes it the current image by updating currentUri and savePath, which the
 * share and wallpaper handlers read. A long press starts an ActionMode in which taps toggle
 * selection on the AlbumAdapter. The delete action removes the selected files and reloads the
 * strip, and an empty directory sends the screen back.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.listener.ItemSelectionListener;

import com.EvvaVan.SalmanKhan.Adapter.AlbumAdapter;
import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.DividerItemDecoration;
import com.EvvaVan.SalmanKhan.Utility.MessageConfig;
import com.EvvaVan.SalmanKhan.Utility.RecyclerItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The activity serves as its own ActionMode callback, RecyclerView touch interceptor and click
 * handler, so selection state lives in actionMode and the adapter rather than in separate objects.
 */
@TargetApi (Build.VERSION_CODES.HONEYCOMB)
public class SaveImageActivity extends AppCompatActivity implements ItemSelectionListener, RecyclerView.OnItemTouchListener, View.OnClickListener, ActionMode.Callback {
    AppUtility shareHelper;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    // Rebuilt on every loadImages call; its positions index imageUris.
    @SuppressLint ("WrongConstant")
    AlbumAdapter adapter;
    // Image URIs in strip order; the delete handler maps selected adapter positions back into this
    // list, so it must match the adapter built from it.
    ArrayList<Uri> imageUris;
    // Position of the last tapped thumbnail, -1 until one is tapped.
    int currentPosition = -1;
    @BindView(R.id.iv_display_image)
    ImageView iv_display_image;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.ll_my_album)
    LinearLayout ll_my_album;
    @BindView(R.id.toolbar_lyric_activity)
    LinearLayout toolbar_lyric_activity;
    // The image in the large view: set from savePath at start, from a tapped thumbnail, or to the
    // newest file after a delete.
    Uri currentUri;
    Bitmap bitmap;
    GestureDetectorCompat gestureDetector;
    // Non-null only while multi-select is active; onDestroyActionMode clears it, and the tap and
    // long-press paths check it.
    ActionMode actionMode;
    // Path of the current image, read by sharing and wallpaper; null when the launching intent has
    // no SavePath extra, which the share handlers report as an error.
    String savePath;
    // Passed to getScreenWidthFraction to size the thumbnails, the strip height and the album
    // button.
    private int thumbSize = 4;

    @SuppressLint ("WrongConstant")
    private void initViews() {
        // Read here because loadImage, which runs next in onCreate, decodes this path.
        savePath = getIntent().getStringExtra("SavePath");
        iv_search.setImageResource(R.drawable.btn_home);
        iv_search.setPadding(10, 10, 10, 10);
        tv_header_name.setText(getResources().getString(R.string.app_name));
        shareHelper = new AppUtility(this);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        // Registering the activity routes every touch on the strip through onInterceptTouchEvent
        // to the gesture detector created below.
        recyclerView.addOnItemTouchListener(this);
        gestureDetector = new GestureDetectorCompat(this, new GestureListener());
    }

    // Asks for confirmation, then deletes the file behind each selected position. An existing file
    // that fails to delete clears the success flag, so the toast appears only if every existing
    // file went; files already gone are skipped without changing it. Each existing file is passed
    // to MediaScannerConnection so the media store can update its entry. loadImages(true) then
    // rebuilds the list and shows the newest remaining image, and finishing the mode clears the
    // selection.
    private void showDeleteDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.delete_confirmation));
        alert.setPositiveButton("delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean deleted = true;
                List<Integer> selectedList = (List<Integer>) adapter.getSelectedPositions();
                for (int i = 0; i < selectedList.size(); i++) {
                    // A URI parsed from a plain path returns that path from getPath, e.g.
                    // /dir/a.jpg gives /dir/a.jpg.
                    File file = new File(imageUris.get(selectedList.get(i)).getPath());
                    if (file.exists()) {
                        if (!file.delete()) {
                            deleted = false;
                        }
                        try {
                            MediaScannerConnection.scanFile(SaveImageActivity.this, new String[]{file.getAbsolutePath()}, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                loadImages(true);
                actionMode.finish();
                if (deleted == true) {
                    shareHelper.showShortToast("delete successfully");
                }
            }
        });
        alert.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alert.show();
    }

    // Shows the file named by the SavePath extra; the currentUri set here is what
    // loadImages(false) shows again. Without the extra nothing is shown and currentUri stays null.
    private void loadImage() {
        if (savePath != null) {
            bitmap = BitmapFactory.decodeFile(savePath);
            iv_display_image.setImageBitmap(bitmap);
            currentUri = Uri.parse(savePath);
        }
    }

    // Sends the current file to one fixed app package through a chooser, after checking that a
    // path exists and the package is installed; otherwise a snackbar explains. The file is wrapped
    // in a content URI from the app's FileProvider authority, so the receiver gets a content URI
    // rather than a file path.
    @OnClick(R.id.ivFacebook)
    public void ShareFacebook() {
        if (savePath == null) {
            shareHelper.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
            return;
        }
        boolean isAppInstalled = shareHelper.isPackageInstalled("com.facebook.katana", SaveImageActivity.this);
        if (isAppInstalled == true) {
            File screenshot = new File(savePath);
            Uri uri = FileProvider.getUriForFile(this, "com.EvvaVan.SalmanKhan.provider", screenshot);
            final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            // setPackage restricts delivery to that one package, so the chooser offers only its
            // share targets.
            shareIntent.setPackage("com.facebook.katana");
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        } else {
            shareHelper.showSnackbar(linearlayout, getResources().getString(R.string.no_facebook_app));
        }
    }

    // Same flow as ShareFacebook, for a different package.
    @OnClick(R.id.ivTwitter)
    public void ShareTwiter() {
        if (savePath == null) {
            shareHelper.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
            return;
        }
        boolean isAppInstalled = shareHelper.isPackageInstalled("com.twitter.android", SaveImageActivity.this);
        if (isAppInstalled == true) {
            File screenshot = new File(savePath);
            Uri uri = FileProvider.getUriForFile(this, "com.EvvaVan.SalmanKhan.provider", screenshot);
            final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            shareIntent.setPackage("com.twitter.android");
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        } else {
            shareHelper.showSnackbar(linearlayout, getResources().getString(R.string.no_twitter));
        }
    }

    // Same flow as ShareFacebook with a wildcard image type.
    @OnClick(R.id.ivInsta)
    public void ShareInsta() {
        if (savePath == null) {
            shareHelper.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
            return;
        }
        boolean isAppInstalled = shareHelper.isPackageInstalled("com.instagram.android", SaveImageActivity.this);
        if (isAppInstalled == true) {
            File screenshot = new File(savePath);
            Uri uri = FileProvider.getUriForFile(this, "com.EvvaVan.SalmanKhan.provider", screenshot);
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setPackage("com.instagram.android");
            shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            // Lets the receiving app read the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share image File"));
        } else {
            shareHelper.showSnackbar(linearlayout, getResources().getString(R.string.no_instagram));
        }
    }

    // Same flow as ShareInsta, for a different package.
    @OnClick(R.id.ivWhatsapp)
    public void ShareWhatsapp() {
        if (savePath == null) {
            shareHelper.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
            return;
        }
        boolean isAppInstalled = shareHelper.isPackageInstalled("com.whatsapp", SaveImageActivity.this);
        if (isAppInstalled == true) {
            File screenshot = new File(savePath);
            Uri uri = FileProvider.getUriForFile(this, "com.EvvaVan.SalmanKhan.provider", screenshot);
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setPackage("com.whatsapp");
            shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share image File"));
        } else {
            shareHelper.showSnackbar(linearlayout, getResources().getString(R.string.no_whatsapp_app));
        }
    }

    // Decodes savePath only after the user confirms, so the image current at that moment is used;
    // a null bitmap, as decodeFile returns for a missing or undecodable file, shows an error
    // instead.
    @OnClick(R.id.iv_set_wallpaper)
    public void SetWallPaper() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Wallpaper Confirmation");
        alert.setMessage("Are you sure to set this picture as a wallpaper?");
        alert.setPositiveButton("Yes", new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            bitmap = BitmapFactory.decodeFile(savePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bitmap != null) {
                            shareHelper.setWallpaper(SaveImageActivity.this, bitmap, linearlayout);
                        } else {
                            shareHelper.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
                        }
                    }
                });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(
                    DialogInterface dialog,
                    int which) {
            }
        });
        alert.show();
    }

    // Decodes the current image and hands the bitmap to AppUtility.shareBitmap.
    @OnClick(R.id.ivShare)
    public void ShareImage() {
        bitmap = BitmapFactory.decodeFile(savePath);
        shareHelper.shareBitmap(bitmap, linearlayout);
    }

    // onInterceptTouchEvent never claims the touch stream, so gestures are read there rather than
    // here.
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    // Rebuilds the strip from Constant.downloadDirectory. With isDelete false the large view keeps
    // the current image; with true it switches to the newest file. An empty or unlistable
    // directory sends the screen back through setHomePress, and any exception is printed, leaving
    // the screen as it was.
    public void loadImages(boolean isDelete) {
        try {
            File directory = new File(Constant.downloadDirectory);
            File[] files = directory.listFiles();
            Uri fullUri;
            imageUris = new ArrayList<>();
            // listFiles returns null when the directory can't be listed, and sorting matters only
            // with two or more files.
            if (files != null && files.length > 1) {
                // Newest first: a file modified at 200 against one at 100 compares as -1, so it
                // comes first.
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File object1, File object2) {
                        if ((object1).lastModified() > (object2).lastModified()) {
                            return -1;
                        } else if ((object1).lastModified() < (object2).lastModified()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
            if (files != null) {
                for (File file : files) {
                    // The URI is parsed from the plain path, so getPath and toString later give
                    // that path back.
                    fullUri = Uri.parse("" + file + "");
                    imageUris.add(fullUri);
                }
            }
            if (imageUris == null || imageUris.size() == 0) {
                setHomePress();
                return;
            }
            if (isDelete) {
                // After the sort the first entry is the newest file.
                currentUri = imageUris.get(0);
                savePath = currentUri.toString();
            }
            try {
                iv_display_image.setImageURI(currentUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A fresh adapter starts with no selection; the loader field gives it a reference back
            // to this activity.
            adapter = new AlbumAdapter(imageUris, this, R.layout.singel_raw_alubum_list, shareHelper.getScreenWidthFraction(thumbSize));
            adapter.loader = this;
            recyclerView.setAdapter(adapter);
            // The album shortcut shows only with four or more images, sized as a square thumbnail.
            if (imageUris.size() > 3) {
                ll_my_album.setVisibility(View.VISIBLE);
                ll_my_album.getLayoutParams().height = shareHelper.getScreenWidthFraction(thumbSize);
                ll_my_album.getLayoutParams().width = shareHelper.getScreenWidthFraction(thumbSize);
            } else {
                ll_my_album.setVisibility(View.GONE);
            }
            recyclerView.getLayoutParams().height = shareHelper.getScreenWidthFraction(thumbSize);

            // A tapped thumbnail becomes the current image, which the share and wallpaper handlers
            // then read through savePath.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    currentUri = imageUris.get(position);
                    savePath = currentUri.toString();
                    try {
                        iv_display_image.setImageURI(currentUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    currentPosition = position;
                }
            }));

            recyclerView.scrollToPosition(currentPosition - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Feeds every touch to the gesture detector and returns false, so the RecyclerView keeps
    // scrolling and other listeners still get the events.
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }

    // Reached from a confirmed single tap. Outside the action mode nothing happens here, since
    // plain taps are handled by the RecyclerItemClickListener; inside it the tap toggles
    // selection, and the mode ends once nothing is selected.
    @Override
    public void onClick(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.ll_single_raw_album_list:
                    int position = recyclerView.getChildAdapterPosition(view);
                    if (actionMode != null) {
                        toggleSelection(position);
                        if (adapter.getSelectedCount() == 0) {
                            actionMode.finish();
                        }
                    }
                    break;
            }
        }
    }

    // Sets Constant.isNotificationEnabled and hides the toolbar for the mode's duration;
    // onDestroyActionMode undoes both.
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.recycler_item_delete, menu);
        Constant.isNotificationEnabled = true;
        toolbar_lyric_activity.setVisibility(View.GONE);
        return true;
    }

    // Returning false leaves the mode open; it ends after a confirmed delete or when the selection
    // empties.
    @Override
    public boolean onActionItemClicked(ActionMode action, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_delete:
                showDeleteDialog();
                break;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode argActionMode) {
        actionMode = null;
        adapter.clearSelection();
        Constant.isNotificationEnabled = false;
        toolbar_lyric_activity.setVisibility(View.VISIBLE);
    }

    // The menu doesn't change after creation, so false reports nothing updated.
    @Override
    public boolean onPrepareActionMode(ActionMode action, Menu menu) {
        return false;
    }

    // Order matters: binding must come before initViews, which uses the bound views, and loadImage
    // must set currentUri before loadImages(false) shows it.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);
        ButterKnife.bind(this);
        initViews();
        loadImage();
        loadImages(false);
    }

    @OnClick(R.id.iv_back_home)
    public void setBackPress() {
        onBackPressed();
    }

    @OnClick(R.id.iv_search)
    public void setHomePress() {
        // The cancelable flag asks the editor below, if any, to close on resume; a newly created
        // editor clears it.
        MessageConfig.getInstance().setCancelable(true);
        onBackPressed();
    }

    // Finishes this screen before opening the album list, so going back from the album does not
    // return here.
    @OnClick(R.id.ll_my_album)
    public void setMyAlbum() {
        finish();
        Context context = getParent();
        Intent intent = new Intent(SaveImageActivity.this, MyAlbumActivity.class);
        startActivity(intent);
    }

    // The title shows the new count in white through HTML, e.g. two selected items give "2
    // Selected".
    private void toggleSelection(int position) {
        adapter.toggleSelection(position);
        actionMode.setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + adapter.getSelectedCount() + " Selected</font>"));
    }

    // Turns the touches passed on by onInterceptTouchEvent into selection actions.
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        // A long press on an item starts the multi-select (delete) mode
        @Override
        public void onLongPress(MotionEvent e) {
            // A press between thumbnails finds no child and is ignored.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                // A long press during an active mode is ignored, so the mode is not restarted.
                if (actionMode != null) {
                    return;
                }
                // The mode must exist before toggling, since toggleSelection writes its title on
                // actionMode.
                actionMode = startActionMode(SaveImageActivity.this);
                int position = recyclerView.getChildAdapterPosition(view);
                toggleSelection(position);
            }
            super.onLongPress(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only once the tap can't be part of a double tap; view is null between items,
            // which onClick ignores.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            onClick(view);
            return super.onSingleTapConfirmed(e);
        }
    }
}
