/*
 * Robolectric tests for the photo editor that a dialogue opens into, and for the album,
 * saved-image viewer and birthday card screens that share its save path. Before each test, the
 * FileProvider root cache is cleared, a provider under the "media" authority starts recording
 * inserted file paths, and both storage permissions are granted. openPhoto walks the menus to the
 * editor and stores its controller and intent in fields, which later tests use to pause and resume
 * the editor around child screens. Helpers render views into bitmaps and count matching pixels,
 * build single- or multi-pointer touch events, and advance the paused main looper by fixed
 * durations.
 */
package com.EvvaVan.SalmanKhan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.Activity.ActorProfileActivity;
import com.EvvaVan.SalmanKhan.Activity.BirthdayCardActivity;
import com.EvvaVan.SalmanKhan.Activity.CustomTextActivity;
import com.EvvaVan.SalmanKhan.Activity.MyAlbumActivity;
import com.EvvaVan.SalmanKhan.Activity.ProfileTabActivity;
import com.EvvaVan.SalmanKhan.Activity.SaveImageActivity;
import com.EvvaVan.SalmanKhan.Activity.DialoguesByCategoryActivity;
import com.EvvaVan.SalmanKhan.Activity.PhotoActivity;
import com.EvvaVan.SalmanKhan.CustomClass.HorizontalListView;
import com.EvvaVan.SalmanKhan.Utility.AppUtility;
import com.EvvaVan.SalmanKhan.Utility.Constant;
import com.EvvaVan.SalmanKhan.Utility.CropUtills.CropImage;
import com.EvvaVan.SalmanKhan.Utility.MultiTouchController.MultiTouchEntity;
import com.EvvaVan.SalmanKhan.Utility.MultiTouchController.PhotoSorterView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest extends AppTestBase {
    /**
     * Set by openPhoto. A test that calls photo.pause() or photo.resume() must open the editor
     * first, or the field is null.
     */
    private ActivityController<PhotoActivity> photo;
    /**
     * Holds the intent the dialogue list used to start the editor, so tests can read its extras.
     */
    private Intent photoIntent;

    /** The device's media store: keeps the paths the app registers. */
    public static class MediaStoreStandIn extends android.content.ContentProvider {
        /**
         * This list is static and nothing shown clears it, so paths build up across tests in one
         * JVM. The assertions therefore check membership with contains and never check size.
         */
        static final java.util.List<String> paths = new java.util.ArrayList<>();
        public boolean onCreate() { return true; }
        /**
         * query returns null, so a caller that reads the media store back gets no cursor. Only
         * insert has an effect.
         */
        public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        /**
         * Records the ContentValues "_data" entry, the file path column of the media store, and
         * returns the given uri unchanged.
         */
        public Uri insert(Uri u, android.content.ContentValues v) { paths.add(v.getAsString("_data")); return u; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void grantStorage() throws Exception {
        // FileProvider keeps the roots it read (the first test's data folders) in a static cache.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection needs setAccessible. get(null) below works because
        // the field is static.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Registering under authority "media" sends the app's inserts into MediaStore content uris
        // to this provider instead of an unknown authority.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new MediaStoreStandIn());
        // Both permissions start granted. The share test denies write access again on purpose to
        // force the request path.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Picks the first category, waits for the first dialogue row to be bound with its more icon,
     * then opens that popup and its first entry. In the alert list that follows it chooses the
     * second item, and from that click's intent it builds the editor.
     */
    private PhotoActivity openPhoto() {
        DialoguesByCategoryActivity list = openFromDrawer(R.id.nav_dialogues_category, DialoguesByCategoryActivity.class);
        GridView categories = list.findViewById(R.id.gv_category_list);
        waitFor(() -> categories.getChildCount() > 0);
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        ListView dialogues = list.findViewById(R.id.lv_dialogues);
        waitFor(() -> dialogues.getChildCount() > 0 && dialogues.getChildAt(0).findViewById(R.id.iv_more) != null);
        dialogues.getChildAt(0).findViewById(R.id.iv_more).performClick();
        // The overflow menu is a PopupWindow, not a dialog, so it is reached through the
        // application shadow's latest popup.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        photoIntent = started(list, PhotoActivity.class);
        photo = Robolectric.buildActivity(PhotoActivity.class, photoIntent).setup();
        PhotoSorterView sorter = photo.get().findViewById(R.id.photoSorterView);
        // Waits for layout (width above zero) and for more than 1000 white pixels in a render of
        // the sorter. Pixel checks in later tests then start from a drawn sticker, not an empty
        // view.
        waitFor(() -> sorter.getWidth() > 0 && countPixels(render(sorter), inColour(Color.WHITE)) > 1000);
        return photo.get();
    }

    /** Answers the gallery request with a 300x200 picture and runs the crop screen it leads to. */
    private static void pickFromGalleryAndCrop(Activity activity) throws Exception {
        // getLatestDialog can return either a framework or a support AlertDialog, so both casts
        // are handled to get the item list.
        android.app.Dialog chooser = ShadowDialog.getLatestDialog();
        ListView items = chooser instanceof AlertDialog ? ((AlertDialog) chooser).getListView()
                : ((android.support.v7.app.AlertDialog) chooser).getListView();
        // Item index 1 is the option that the next assertion shows starts ACTION_GET_CONTENT.
        items.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // A 300x200 solid picture. The gallery test later expects 200x200, the side of the square
        // that fits the shorter edge: min(300, 200) = 200.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        Uri picked = Uri.parse("content://gallery/1");
        // After this, the resolver's openInputStream for the picked uri returns these JPEG bytes.
        // The stream is a single ByteArrayInputStream, so it can only be read through once.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(bytes.toByteArray()));
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The crop screen is built separately from the intent the caller started for a result,
        // because Robolectric does not launch started activities by itself.
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        cropper.findViewById(R.id.save).performClick();
        // Saving may finish after the click returns, so the result code and intent are read only
        // once finish() has been called.
        waitFor(cropper::isFinishing);
        // Passes the cropper's result back to the caller's onActivityResult, the way the system
        // would return it.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle(300);
    }

    /**
     * A hold of 800 ms, as the callers use it, is longer than the default long-press timeout of
     * 500 ms, so it selects. A hold of 50 ms is a plain tap.
     */
    private static void tap(RecyclerView list, View child, long hold) {
        // The point is 10 px inside the child's top-left corner, in the list's coordinates, so it
        // lands on that child rather than on its border.
        float x = child.getLeft() + 10, y = child.getTop() + 10;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        idle(hold);
        touch(list, MotionEvent.ACTION_UP, x, y);
        // The 400 ms idle lets the click or selection callbacks posted after ACTION_UP run before
        // the caller asserts.
        idle(400);
    }

    private static void deleteSelected(Activity activity) throws Exception {
        // getDeclaredField looks only at the activity's own class, so the activity must declare a
        // field named actionMode, and selection mode must already be on or the cast value is null.
        java.lang.reflect.Field mode = activity.getClass().getDeclaredField("actionMode");
        mode.setAccessible(true);
        ((android.view.ActionMode) mode.get(activity)).getMenu().performIdentifierAction(R.id.menu_delete, 0);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(300);
    }

    private static void saveJpeg(File file, long time) throws Exception {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // A 40x40 bitmap is enough for a valid JPEG that the album can decode.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The timestamp is set after the stream closes, so the write cannot overwrite it. The
        // album groups files by this value.
        file.setLastModified(time);
    }

    private static void clearAlbum() {
        File dir = new File(Constant.downloadDirectory);
        // mkdirs comes first because listFiles returns null for a missing directory, and the loop
        // would then throw.
        dir.mkdirs();
        for (File f : dir.listFiles())
            f.delete();
    }

    private static void idle(long ms) {
        // The main looper is paused under Robolectric. idleFor moves its clock ahead and runs
        // every task due in that window, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Bitmap render(View view) {
        // The view must already be laid out. A zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int countPixels(Bitmap bitmap, java.util.function.IntPredicate test) {
        // One int per pixel, packed ARGB, row after row. Stride is the width, so there is no
        // padding.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int n = 0;
        for (int pixel : pixels)
            if (test.test(pixel))
                n++;
        return n;
    }

    private static java.util.function.IntPredicate inColour(int colour) {
        // Only RGB is compared, and alpha just has to be above zero. For example, 0x80FF0000
        // matches Color.RED (0xFFFF0000), because both mask to 0xFF0000. A fully transparent pixel
        // never matches.
        return c -> Color.alpha(c) > 0 && (c & 0xffffff) == (colour & 0xffffff);
    }

    private static void touch(View view, int action, float... xy) {
        // The varargs are x,y pairs. Four values give two pointers, and an odd trailing value is
        // ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids run 0..count-1 in argument order. ACTION_POINTER_DOWN with index 1
            // therefore refers to the second pair.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. The event is dispatched synchronously, and the
        // caller idles the looper if needed.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void dialogueBecomesAPhotoWithItsTextAsSticker() {
        PhotoActivity activity = openPhoto();
        String text = photoIntent.getStringExtra("selected_dialogue");
        // The dialogue text travels as the "selected_dialogue" extra, and the first dialogue is
        // expected to carry colour position 0.
        assertFalse(text.isEmpty());
        assertEquals(0, photoIntent.getIntExtra("position_for_color", -1));
        assertEquals(text, ((TextView) activity.findViewById(R.id.tv_extra)).getText().toString());
        // A colour filter on the background is expected until a gallery picture replaces it, as
        // galleryPictureIsCroppedSquareAsBackground checks.
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_display_image)).getColorFilter());
    }

    @Test
    public void shareToolAsksForStorageThenSharesTheCard() throws Exception {
        PhotoActivity activity = openPhoto();
        Application app = RuntimeEnvironment.getApplication();
        // Write access is denied so that Share must request it. The test then grants it and feeds
        // a result of 0, PackageManager.PERMISSION_GRANTED, to the callback under the same request
        // code.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.tvShare).performClick();
        assertEquals(54, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(54, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped inside the chooser's EXTRA_INTENT, and the image uri is its
        // EXTRA_STREAM.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        try (java.io.InputStream in = activity.getContentResolver().openInputStream(stream)) {
            // The shared image is as wide as frameLayout, which shows the card is rendered from
            // that layout.
            assertEquals(activity.findViewById(R.id.frameLayout).getWidth(), BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void stickerDragsScalesAndRotates() {
        PhotoSorterView sorter = openPhoto().findViewById(R.id.photoSorterView);
        float cx = sorter.getWidth() / 2f, cy = sorter.getHeight() / 2f;
        touch(sorter, MotionEvent.ACTION_DOWN, cx, cy);
        // The drag starts at the view centre and moves by (30, 20). The selected sticker's centre
        // is expected to move by the same amount.
        touch(sorter, MotionEvent.ACTION_MOVE, cx + 30, cy + 20);
        // selectedEntity is read while the finger is still down, so it is the sticker being
        // dragged.
        MultiTouchEntity sticker = sorter.selectedEntity;
        touch(sorter, MotionEvent.ACTION_UP, cx + 30, cy + 20);
        assertEquals(cx + 30, sticker.getCenterX(), 0.5);
        assertEquals(cy + 20, sticker.getCenterY(), 0.5);

        float x = cx + 30, y = cy + 20, scale = sticker.getScaleX();
        // Two fingers start 80 px apart on a horizontal line through the sticker centre. They then
        // move to points 160 px apart on a vertical line. The span doubles (80 to 160), so scale
        // becomes 2x. The line turns from 0 to 90 degrees, so the angle is π/2. The midpoint stays
        // at x, so the centre does not move horizontally.
        touch(sorter, MotionEvent.ACTION_DOWN, x - 40, y);
        // ACTION_POINTER_DOWN carries the index of the new pointer in the bits above
        // ACTION_POINTER_INDEX_SHIFT. Here that index is 1.
        touch(sorter, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 40, y, x + 40, y);
        touch(sorter, MotionEvent.ACTION_MOVE, x, y - 80, x, y + 80);
        touch(sorter, MotionEvent.ACTION_UP, x, y + 80);
        assertEquals(2 * scale, sticker.getScaleX(), 0.05);
        assertEquals(Math.PI / 2, sticker.getAngle(), 0.05);
        assertEquals(x, sticker.getCenterX(), 0.5);
    }

    @Test
    public void fontStyleAndColourRestyleTheSticker() {
        PhotoActivity activity = openPhoto();
        PhotoSorterView sorter = activity.findViewById(R.id.photoSorterView);
        TextView text = activity.findViewById(R.id.tv_extra);
        activity.findViewById(R.id.tvTextChange).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_font_select).getVisibility());
        ((GridView) activity.findViewById(R.id.gvFontList)).performItemClick(null, 5, 5);
        activity.findViewById(R.id.radio_bold).performClick();
        idle(500);
        assertEquals(5, com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getPadding());
        assertTrue(text.getTypeface().isBold());
        activity.findViewById(R.id.viewCancelFontLayout).performClick();

        // No pixels of the palette colour at index 8 are present before it is picked and some are
        // present after. This shows the sticker itself was recoloured.
        int red = AppUtility.getColorPalette().get(8);
        activity.findViewById(R.id.tvColorChange).performClick();
        assertEquals(0, countPixels(render(sorter), inColour(red)));
        ((HorizontalListView) activity.findViewById(R.id.hlv_color_list)).performItemClick(null, 8, 8);
        idle(500);
        assertEquals(red, text.getCurrentTextColor());
        assertTrue(countPixels(render(sorter), inColour(red)) > 0);
    }

    @Test
    public void customTextComesBackIntoThePhoto() {
        PhotoActivity activity = openPhoto();
        activity.findViewById(R.id.tvCustomText).performClick();
        // The editor is paused by hand so it can be resumed later, which runs its onResume and
        // picks up the custom text.
        ActivityController<CustomTextActivity> editor = Robolectric.buildActivity(CustomTextActivity.class, started(activity, CustomTextActivity.class)).setup();
        photo.pause();
        CustomTextActivity custom = editor.get();
        EditText field = custom.findViewById(R.id.et_custom_text);
        // Text that is only whitespace must not close the custom text screen.
        field.setText("   ");
        custom.findViewById(R.id.iv_done).performClick();
        assertFalse(custom.isFinishing());

        field.setText("Custom words");
        // Only the first six characters are selected, so the italic span is applied to that range.
        // updateDrawState then shows the typeface it sets.
        field.setSelection(0, 6);
        custom.findViewById(R.id.radioItalic).performClick();
        android.text.style.TypefaceSpan[] spans = field.getText().getSpans(0, 6, com.EvvaVan.SalmanKhan.CustomClass.CustomTypefaceSpan.class);
        android.text.TextPaint paint = new android.text.TextPaint();
        spans[0].updateDrawState(paint);
        assertEquals(android.graphics.Typeface.ITALIC, paint.getTypeface().getStyle());
        // The cursor moves to the end so later styling changes do not apply to the earlier
        // selection.
        field.setSelection(field.length());
        idle(600);
        custom.findViewById(R.id.iv_text_color).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(Color.RED, field.getCurrentTextColor());
        idle(600);
        custom.findViewById(R.id.iv_done).performClick();
        assertTrue(custom.isFinishing());

        // Resuming the editor is what brings the edited text back. Red pixels in the sorter then
        // confirm the new sticker was drawn.
        photo.resume();
        idle(500);
        PhotoSorterView sorter = activity.findViewById(R.id.photoSorterView);
        assertTrue(countPixels(render(sorter), inColour(Color.RED)) > 0);
        assertEquals(Color.WHITE, com.EvvaVan.SalmanKhan.Utility.MessageConfig.getInstance().getBackgroundColor());
    }

    @Test
    public void galleryPictureIsCroppedSquareAsBackground() throws Exception {
        PhotoActivity activity = openPhoto();
        activity.findViewById(R.id.tvChangeImage).performClick();
        pickFromGalleryAndCrop(activity);
        ImageView image = activity.findViewById(R.id.iv_display_image);
        // A gallery picture replaces the tinted default, so the colour filter is cleared.
        assertNull(image.getColorFilter());
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(200, shown.getHeight());
        int centre = shown.getPixel(100, 100);
        // Loose thresholds allow for JPEG compression shifting the solid blue slightly.
        assertTrue(Color.blue(centre) > 200 && Color.red(centre) < 50);
    }

    @Test
    public void tintsRecolourTheBackground() {
        PhotoActivity activity = openPhoto();
        ImageView image = activity.findViewById(R.id.iv_display_image);
        activity.findViewById(R.id.tvTint).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llEffect).getVisibility());
        HorizontalListView tints = activity.findViewById(R.id.hlv_tint_effect);
        // Tint index 1 must give equal R, G and B at the centre, which is a greyscale result.
        // Index 0 removes the filter entirely.
        tints.performItemClick(null, 1, 1);
        int grey = render(image).getPixel(image.getWidth() / 2, image.getHeight() / 2);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        tints.performItemClick(null, 0, 0);
        assertNull(image.getColorFilter());
    }

    @Test
    public void framesGoOverThePhoto() {
        PhotoActivity activity = openPhoto();
        ImageView frame = activity.findViewById(R.id.iv_frame);
        activity.findViewById(R.id.tvFrame).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llFrameSelect).getVisibility());
        HorizontalListView frames = activity.findViewById(R.id.hlv_frame_list);
        // The frame strip shows exactly one entry per Constant.borderDrawables item, with index i
        // showing drawable i. Index 0 clears the frame.
        assertEquals(Constant.borderDrawables.size(), frames.getAdapter().getCount());
        frames.performItemClick(null, 3, 3);
        assertEquals((int) Constant.borderDrawables.get(3), shadowOf(frame.getDrawable()).getCreatedFromResId());
        frames.performItemClick(null, 0, 0);
        assertNull(frame.getDrawable());
    }

    @Test
    public void savedPhotoIsSharedSetAsWallpaperAndDeleted() throws Exception {
        // The album is emptied first so the viewer's strip below holds only the file saved here.
        clearAlbum();
        PhotoActivity activity = openPhoto();
        // Clicking iv_search saves the card to a file, registers it with the media provider and
        // starts SaveImageActivity with the path in "SavePath".
        activity.findViewById(R.id.iv_search).performClick();
        Intent viewerIntent = started(activity, SaveImageActivity.class);
        photo.pause();
        File saved = new File(viewerIntent.getStringExtra("SavePath"));
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(activity.findViewById(R.id.frameLayout).getWidth(), file.getWidth());
        assertTrue(MediaStoreStandIn.paths.contains(saved.getPath()));

        SaveImageActivity viewer = Robolectric.buildActivity(SaveImageActivity.class, viewerIntent).setup().get();
        RecyclerView strip = viewer.findViewById(R.id.recycler_view);
        idle(300);
        assertEquals(1, strip.getAdapter().getItemCount());
        viewer.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // Sharing from the viewer goes through the app's FileProvider authority rather than a file
        // uri.
        assertEquals("com.EvvaVan.SalmanKhan.provider", stream.getAuthority());

        idle(100);
        viewer.findViewById(R.id.iv_set_wallpaper).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(file.getWidth(), wallpaper.getWidth());

        // A long press selects the only item, and deleting it removes the file. With the album
        // empty, the viewer finishes, and so does the resumed editor.
        tap(strip, strip.getChildAt(0), 800);
        deleteSelected(viewer);
        assertFalse(saved.exists());
        assertTrue(viewer.isFinishing());
        photo.resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void albumGroupsByDayAndDeletesTwoSelected() throws Exception {
        File dir = new File(Constant.downloadDirectory);
        clearAlbum();
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DATE, -1);
        for (int i = 0; i < 4; i++)
            saveJpeg(new File(dir, "MBTL_" + i + ".jpg"), i < 2 ? System.currentTimeMillis() - i * 10 : yesterday.getTimeInMillis() - i * 10);
        MyAlbumActivity album = openFromDrawer(R.id.nav_album, MyAlbumActivity.class);
        RecyclerView grid = album.findViewById(R.id.rv_my_album);
        waitFor(() -> grid.getChildCount() == 6);
        assertEquals("Today", ((TextView) grid.getChildAt(0).findViewById(R.id.label)).getText().toString());
        assertEquals("Yesterday", ((TextView) grid.getChildAt(3).findViewById(R.id.label)).getText().toString());

        // A long press on the first Today image starts action mode. Its bar must use the theme's
        // colorPrimary.
        tap(grid, grid.getChildAt(1), 800);
        android.util.TypedValue primary = new android.util.TypedValue();
        album.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        android.graphics.drawable.Drawable bar = album.findViewById(R.id.action_mode_bar).getBackground();
        assertEquals(primary.data, ((android.graphics.drawable.ColorDrawable) bar).getColor());
        // A short tap while in action mode adds the second Today image to the selection, so the
        // delete removes MBTL_0 and MBTL_1.
        tap(grid, grid.getChildAt(2), 50);
        deleteSelected(album);
        String[] left = dir.list();
        java.util.Arrays.sort(left);
        assertArrayEquals(new String[]{"MBTL_2.jpg", "MBTL_3.jpg"}, left);
        // After the delete only the Yesterday header and its two images remain.
        waitFor(() -> grid.getChildCount() == 3);

        // A plain tap outside action mode opens the viewer on that image. Exactly one activity is
        // started, since the next started one is null.
        tap(grid, grid.getChildAt(1), 50);
        Intent viewerIntent = started(album, SaveImageActivity.class);
        assertEquals(new File(dir, "MBTL_2.jpg").getPath(), viewerIntent.getStringExtra("SavePath"));
        assertNull(shadowOf(album).getNextStartedActivity());
        Robolectric.buildActivity(SaveImageActivity.class, viewerIntent).setup().get().findViewById(R.id.iv_search).performClick();
        assertFalse(openPhoto().isFinishing());
    }

    @Test
    public void emptyAlbumShowsTheNoImagePanel() {
        clearAlbum();
        MyAlbumActivity album = openFromDrawer(R.id.nav_album, MyAlbumActivity.class);
        assertEquals(View.VISIBLE, album.findViewById(R.id.ll_no_image).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.ll_recycler).getVisibility());
    }

    @Test
    public void birthdayCardFromActorProfileSavesWithTheName() throws Exception {
        ProfileTabActivity tabs = openFromDrawer(R.id.nav_profiles, ProfileTabActivity.class);
        RecyclerView names = tabs.findViewById(R.id.recycler_view);
        waitFor(() -> names.getChildCount() > 0);
        names.getChildAt(0).performClick();
        ActorProfileActivity profile = open(tabs, ActorProfileActivity.class);
        shadowOf(profile).clickMenuItem(R.id.birthday_card);
        Intent cardIntent = started(profile, BirthdayCardActivity.class);
        BirthdayCardActivity card = Robolectric.buildActivity(BirthdayCardActivity.class, cardIntent).setup().get();
        String name = cardIntent.getStringExtra("name");
        assertFalse(name.trim().isEmpty());
        assertEquals(name, ((TextView) card.findViewById(R.id.tv_birthday_name)).getText().toString());
        View area = card.findViewById(R.id.fl_main_image);
        // Every pixel of the card area must be fully opaque, both before and after a photo is
        // added.
        assertEquals(0, countPixels(render(area), c -> Color.alpha(c) < 255));

        clearAlbum();
        card.findViewById(R.id.ll_add_photo).performClick();
        pickFromGalleryAndCrop(card);
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_photo).getVisibility());
        assertEquals(0, countPixels(render(area), c -> Color.alpha(c) < 255));
        card.findViewById(R.id.iv_search).performClick();
        idle(300);
        // The album was cleared just before saving, so exactly one file is expected. Its path must
        // also have reached the media provider.
        File[] saved = new File(Constant.downloadDirectory).listFiles();
        assertEquals(1, saved.length);
        assertTrue(MediaStoreStandIn.paths.contains(saved[0].getPath()));
    }
}
