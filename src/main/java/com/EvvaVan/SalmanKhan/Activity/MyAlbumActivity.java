/*
 * Shows the images in Constant.downloadDirectory as a grid, newest first and grouped under day
 * headers, and lets the user select and delete them. Loading lists the folder, sorts it by
 * modification time, labels each file with its day and groups adjacent equal labels into sections
 * for SelectableGalleryAdapter. Reloads run on create, on resume, after a permission result and
 * after a delete. Touches reach a gesture detector: a long press starts a contextual action mode
 * and selects an item, after which single taps toggle selection; outside that mode a tap opens the
 * image in SaveImageActivity. The static Constant.isNotificationEnabled flag is true while the
 * action mode is open and decides which tap behaviour applies.
 */
package com.EvvaVan.SalmanKhan.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.db.DatabaseHelper;
import app.listener.ItemSelectionListener;
import app.model.MediaSource;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.EvvaVan.SalmanKhan.R;
import com.EvvaVan.SalmanKhan.Adapter.RecyclerAdapter.SelectableGalleryAdapter;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.RecyclerItemClickListener;
import com.EvvaVan.SalmanKhan.Utility.StickyHeader.StickyHeaderGridLayoutManager;
import com.EvvaVan.SalmanKhan.Utility.grid.GridSizeCalculator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own item touch listener, click handler and action mode callback, so selection,
 * action mode and gesture handling all share this instance's fields.
 */
public class MyAlbumActivity extends AppCompatActivity implements ItemSelectionListener, RecyclerView.OnItemTouchListener,
        View.OnClickListener, ActionMode.Callback {
    @BindView(R.id.rv_my_album)
    RecyclerView recyclerView;
    @BindView(R.id.ll_recycler)
    LinearLayout ll_recycler;
    @BindView(R.id.toolbar_lyric_activity)
    LinearLayout h_linear_layout;
    @BindView(R.id.ll_no_permission)
    LinearLayout ll_no_permission;
    @BindView(R.id.ll_no_image)
    LinearLayout ll_no_image;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    /**
     * Replaced with a new instance on every reload that finds files.
     */
    SelectableGalleryAdapter adapter;
    /**
     * Parsed URIs of the listed files. Only its size is read here, to choose between the grid and
     * the empty panel.
     */
    ArrayList<Uri> imageUris;
    AppUtility helper;
    SimpleDateFormat dateFormat;
    ArrayList<MediaSource> albumItems = new ArrayList<>();
    /**
     * Sections for the adapter: one inner list per run of consecutive files with the same day
     * label. getSectionItemKey indexes into it.
     */
    ArrayList<ArrayList<MediaSource>> groupedItems = new ArrayList<>();
    ActionMode actionMode;
    GestureDetectorCompat gestureDetector;
    /**
     * Request code shared by the permission request and the app-settings screen, so both results
     * go through the same checks.
     */
    public int settingsRequestCode = 12;
    /**
     * These strings use the same pattern as the item labels and are passed to the adapter
     * alongside the sections.
     */
    String todayDate, yesterdayDate;
    Calendar yesterday;
    private StickyHeaderGridLayoutManager layoutManager;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album);
        ButterKnife.bind(this);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // initialize must run first, because loadAlbumFiles formats labels with the dateFormat it
        // creates.
        initialize();
        loadAlbumFiles();
    }

    private void initialize() {
        helper = new AppUtility(MyAlbumActivity.this);
        new DatabaseHelper(MyAlbumActivity.this);
        tv_header_name.setText(getString(R.string.my_album_header));
        iv_search.setVisibility(View.GONE);
        dateFormat = new SimpleDateFormat("dd MMMM yyyy");
        // yesterday first holds the current time, giving todayDate, and is then moved back one
        // day. Calendar.add rolls month and year, so on 1 March it yields the last day of
        // February.
        yesterday = Calendar.getInstance();
        todayDate = dateFormat.format(yesterday.getTime());
        yesterday.add(Calendar.DATE, -1);
        yesterdayDate = dateFormat.format(yesterday.getTime());
        // Files load here only when the helper returns true.
        if (AppUtility.requestWriteStoragePermission(MyAlbumActivity.this, settingsRequestCode)) {
            loadAlbumFiles();
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }


    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }

    /**
     * Toggles the item at a flat position. A header position yields a key with no numbers,
     * indexing it throws, and the catch leaves selection and title unchanged.
     */
    private void selectPosition(int position) {
        try {
            String[] sectionItemInfo = getSectionItemKey(position).split(",");
            adapter.toggleSelection(Integer.parseInt(sectionItemInfo[0]),
                    Integer.parseInt(sectionItemInfo[1]), position);
            // The title shows the running count in white, for example "3 Selected" after three
            // toggles on.
            actionMode.setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + adapter.getSelectionCount() + " Selected</font>"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.recycler_item_delete, menu);
        Constant.isNotificationEnabled = true;
        h_linear_layout.setVisibility(View.GONE);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delete:
                showDeleteDialog();
                break;
        }
        // The mode stays open after delete is tapped; the dialog's delete button is what finishes
        // it.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        adapter.clearSelection();
        Constant.isNotificationEnabled = false;
        h_linear_layout.setVisibility(View.VISIBLE);
    }

    // Maps a flat adapter position (section headers included) to "section,item".
    private String getSectionItemKey(int position) {
        // Each section takes one position for its header, then one per item. For sections of sizes
        // 2 and 3: position 0 is a header, 1 is "0,0", 2 is "0,1", 3 is a header, and 4 is "1,0".
        // Headers and positions past the end fall through to the key with no numbers, which
        // split(",") turns into an empty array.
        int count = 0;
        for (int i = 0; i < groupedItems.size(); i++) {
            count++;
            for (int j = 0; j < groupedItems.get(i).size(); j++) {
                if (count == position) {
                    return i + "," + "" + j;
                }
                count++;
            }
        }
        return "" + "," + "";
    }

    private void showDeleteDialog() {
        // The selection is read once, when the dialog opens, and the delete button acts on that
        // snapshot.
        final List<MediaSource> selectedItems = adapter.getSelectedItems();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.delete_confirmation));
        builder.setPositiveButton("delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stays true only if every existing file is deleted. One failure suppresses the
                // success toast, but the remaining files are still attempted.
                boolean deleted = true;
                File file;
                if (selectedItems != null && selectedItems.size() > 0) {
                    for (int i = 0; i < selectedItems.size(); i++) {

                        String path = selectedItems.get(i).getUri().toString();
                        if (!path.equals("")) {
                            // The URI string is used directly as a file path, matching how
                            // loadAlbumFiles built the URI from the File.
                            file = new File(selectedItems.get(i).getUri().toString());
                            if (file.exists()) {
                                if (!file.delete()) deleted = false;
                                try {
                                    // Asks the media scanner to recheck the path so media listings
                                    // reflect the removed file.
                                    MediaScannerConnection.scanFile(MyAlbumActivity.this, new String[]{file.getAbsolutePath()}, null, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Reloading before finishing the action mode rebuilds groupedItems, so grid
                // positions no longer point at removed files.
                loadAlbumFiles();
                if (actionMode != null) {
                    actionMode.finish();
                }
                if (deleted) helper.showLongToast("delete successfully");
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }


    /**
     * Rebuilds everything from disk on each call. It starts by assuming the grid is shown and
     * switches to the empty panel below if no files are found.
     */
    private void loadAlbumFiles() {
        ll_no_permission.setVisibility(View.GONE);
        ll_no_image.setVisibility(View.GONE);
        ll_recycler.setVisibility(View.VISIBLE);
        File[] files = new File(Constant.downloadDirectory).listFiles();
        // Sorted newest first by modification time, which also makes files from the same day
        // adjacent for the grouping below. A single file needs no sort.
        if (files != null && files.length > 1) {
            Arrays.sort(files, new Comparator<File>() {
                public int compare(File f1, File f2) {
                    if (f1.lastModified() > f2.lastModified()) {
                        return -1;
                    } else if (f1.lastModified() < f2.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        // An existing empty list is reused; otherwise a new list is started, so URIs from an
        // earlier load are never kept.
        if (imageUris == null || imageUris.size() > 0) {
            imageUris = new ArrayList<>();
        }
        if (files != null) {
            for (File file : files) {
                Uri uri = Uri.parse("" + file);
                imageUris.add(uri);
            }
        }
        albumItems = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                Uri uri = Uri.parse("" + file);
                MediaSource item = new MediaSource();
                item.setUri(uri);
                // The label is the file's day in the dateFormat pattern, and it is the grouping
                // key.
                item.setLabel(dateFormat.format(new Date(file.lastModified())));
                albumItems.add(item);
            }
        }
        groupedItems = new ArrayList<>();
        // Splits the sorted items into runs of equal labels by comparing each item with the first
        // of the current run. Labels A, A, B give [[A, A], [B]]; the last run is added when i
        // reaches the final index.
        if (albumItems != null && albumItems.size() != 0) {
            ArrayList<MediaSource> tempItems = new ArrayList<>();
            for (int i = 0; i < albumItems.size(); i++) {
                if (i != 0) {
                    if (!albumItems.get(i).getLabel().equals(tempItems.get(0).getLabel())) {
                        groupedItems.add(tempItems);
                        tempItems = new ArrayList<>();
                    }
                }
                tempItems.add(albumItems.get(i));
                if (i == albumItems.size() - 1) {
                    groupedItems.add(tempItems);
                }
            }
        }

        if (imageUris == null || imageUris.size() == 0) {
            ll_recycler.setVisibility(View.GONE);
            ll_no_image.setVisibility(View.VISIBLE);
        } else {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            GridSizeCalculator sizeCalculator = new GridSizeCalculator();
            sizeCalculator.calculate(displayMetrics);
            // The column count comes from the screen width and the single_raw_width dimension, and
            // the header shadow size is set from its own dimension.
            int spanCount = sizeCalculator.calculateSpanCount(displayMetrics.widthPixels,
                    getResources().getDimensionPixelSize(R.dimen.single_raw_width));
            layoutManager = new StickyHeaderGridLayoutManager(spanCount);
            layoutManager.setHeaderShadowSize(getResources().getDimensionPixelSize(R.dimen.header_shadow_size));

            // This animator hands remove animations straight to their end and returns false, so
            // removed cells vanish without running an animation.
            DefaultItemAnimator itemAnimator = new DefaultItemAnimator() {
                @Override
                public boolean animateRemove(RecyclerView.ViewHolder holder) {
                    dispatchRemoveFinished(holder);
                    return false;
                }
            };
            recyclerView.setItemAnimator(itemAnimator);
            recyclerView.setLayoutManager(layoutManager);
            // The same width fraction is passed for both cell dimensions.
            adapter = new SelectableGalleryAdapter(this, groupedItems, helper.getScreenWidthFraction(spanCount), helper.getScreenWidthFraction(spanCount), todayDate, yesterdayDate);
            adapter.selectionListener = this;
            recyclerView.setAdapter(adapter);
            // Registers this activity as a touch listener so onInterceptTouchEvent can feed the
            // gesture detector built on the next line. Done once, as reloads run this again.
            if (gestureDetector == null) {
                recyclerView.addOnItemTouchListener(this);
                gestureDetector = new GestureDetectorCompat(this, new GestureHandler());

                recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            // A tap opens the image only outside the action mode. During the mode,
                            // selection is handled by onClick through the gesture detector.
                            if (!Constant.isNotificationEnabled) {
                                String[] sectionItemInfo = getSectionItemKey(position).split(",");
                                // An item position splits into two parts. A header splits into an
                                // empty array, so nothing opens.
                                if (sectionItemInfo != null && sectionItemInfo.length > 0) {
                                    Intent intent = new Intent(MyAlbumActivity.this,
                                            SaveImageActivity.class);
                                    // Passes the file path rebuilt from the item's URI string
                                    // under the "SavePath" key.
                                    intent.putExtra("SavePath", new File(groupedItems.get(Integer.parseInt(sectionItemInfo[0]))
                                            .get(Integer.parseInt(sectionItemInfo[1])).getUri().toString()).toString());
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reached on return from the app details settings screen. The write permission is re-read
        // directly to decide between loading and showing the no-permission panel.
        if (requestCode == settingsRequestCode) {
            if (ContextCompat.checkSelfPermission(MyAlbumActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                loadAlbumFiles();
            } else {
                ll_recycler.setVisibility(View.GONE);
                ll_no_permission.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == settingsRequestCode) {
            // Loads only when there is exactly one result and it is granted. An empty results
            // array takes the denied branch.
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadAlbumFiles();
            } else {
                showPermissionDialog();
                ll_recycler.setVisibility(View.GONE);
                ll_no_permission.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A null v (a tap on empty space) or any view other than an album cell is ignored.
        if (v != null && v.getId() == R.id.ll_single_raw_album_list) {
            int position = recyclerView.getChildAdapterPosition(v);
            if (actionMode != null) {
                selectPosition(position);
                // Deselecting the last item ends the action mode, which clears the selection in
                // onDestroyActionMode.
                if (adapter.getSelectionCount() == 0) {
                    actionMode.finish();
                }
            }
        }
    }

    private void showPermissionDialog() {
        // The settings dialog appears only when the system reports that no rationale is due;
        // otherwise only the no-permission panel is shown.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(MyAlbumActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MyAlbumActivity.this);
            builder.setTitle(getString(R.string.permission));
            builder.setMessage(getString(R.string.storage_permission));
            builder.setCancelable(true);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.setData(Uri.fromParts("package", MyAlbumActivity.this.getPackageName(), null));
                    // Started with settingsRequestCode, so onActivityResult rechecks the
                    // permission on return.
                    startActivityForResult(i, settingsRequestCode);
                    Toast.makeText(MyAlbumActivity.this, getString(R.string.grant_storage), Toast.LENGTH_SHORT).show();
                }
            });
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ll_recycler.setVisibility(View.GONE);
                    ll_no_permission.setVisibility(View.VISIBLE);
                }
            });
            builder.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
        // Reloading on each resume picks up files added or removed while the screen was away. This
        // check is for read permission, while the request and result paths check write permission.
        if (helper.hasReadStoragePermission(MyAlbumActivity.this)) {
            loadAlbumFiles();
        }
    }

    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
        // Ending the action mode on pause clears the selection and resets the shared flag through
        // onDestroyActionMode.
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onLongPress(MotionEvent e) {
            // A long press that lands on no child, or that comes while the action mode is already
            // open, starts nothing.
            View v = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (v != null) {
                if (actionMode != null) {
                    return;
                }
                int position = recyclerView.getChildAdapterPosition(v);
                String[] sectionItemInfo = getSectionItemKey(position).split(",");
                // The length check stops a long press on a header from starting the action mode,
                // since a header's key splits into an empty array.
                if (sectionItemInfo.length > 0) {
                    actionMode = startActionMode(MyAlbumActivity.this);
                    selectPosition(position);
                }
            }
            super.onLongPress(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent ev) {
            View v = recyclerView.findChildViewUnder(ev.getX(), ev.getY());
            // Single taps become onClick calls, which act only while the action mode is open.
            onClick(v);
            return super.onSingleTapConfirmed(ev);
        }
    }

    @OnClick(R.id.btn_no_permission)
    public void GotoSetting() {
        // Opens this app's details page in system settings. settingsRequestCode routes the return
        // through onActivityResult.
        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(i, settingsRequestCode);
        Toast.makeText(MyAlbumActivity.this, getString(R.string.grant_storage), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btn_back)
    public void setBtnBack() {
        // Starts DialoguesByCategoryActivity and finishes this screen, so back from there does not
        // return here.
        startActivity(new Intent(MyAlbumActivity.this, DialoguesByCategoryActivity.class));
        finish();
    }

    @OnClick(R.id.btn_okay)
    public void setBack() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before the activity's own teardown.
        adView.destroy();
        super.onDestroy();
    }
}
