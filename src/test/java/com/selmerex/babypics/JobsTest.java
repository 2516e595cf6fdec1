/*
 * Drives each user job end to end under Robolectric, starting from the launcher. The jobs are a
 * frame-set button, the picker's answer, the editor's grids and buttons, the text screen, and
 * saving and sharing. Robolectric does not open activities the code starts. So the helpers read
 * each started intent from the shadow activity, check it and start the target themselves, and
 * picker results are fed back with receiveResult. Steps pass data on through static EditorState
 * fields and the public DCIM folder, and later assertions read what earlier steps stored there.
 */
package com.selmerex.babypics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.edit.ui.StickerView;
import app.edit.util.EditorState;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** One test a job, each started from the launcher as a user would. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Runs the activity from creation to resumed and makes its window visible, so its views are
     * measured and laid out. The size checks in the save test depend on this.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    static void idle() {
        // Runs tasks posted to the main looper. Without it, work the app posts, such as adding a
        // sticker, would not have happened when the next assertion runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picked photo: a PNG of the given size in the app's cache. */
    static Uri photo(String name, int width, int height) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bitmap is fully transparent, so only its size matters. Tests tell photos apart
            // by the drawable's intrinsic width, 40 against 70.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The launcher's button for a frame set, the photo picker's answer, and the editor it opens. */
    static SailwinWithoutframeEditImage openEditor(SailwinMyCreation launcher, int button, Uri picked) {
        // The click must start the picker for a result, and the assertions pin its action and the
        // external images URI.
        launcher.findViewById(button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // Answers the picker as if the user chose picked. The shadow routes this to the launcher's
        // onActivityResult with the request code the launcher used.
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SailwinWithoutframeEditImage.class.getName(), editor.getComponent().getClassName());
        // The picked URI must arrive unchanged as the string extra named data.
        assertEquals(picked.toString(), editor.getStringExtra("data"));
        // Starts the editor with the exact intent the launcher built, so it sees the same extras.
        return start(SailwinWithoutframeEditImage.class, editor);
    }

    static SailwinWithoutframeEditImage openEditor(String frameType) throws Exception {
        SailwinMyCreation launcher = start(SailwinMyCreation.class, null);
        // Any frame type other than Diwaliframe presses the New Year button.
        int button = frameType.equals("Diwaliframe") ? R.id.btn_diwali : R.id.btn_newyear;
        return openEditor(launcher, button, photo("picked.png", 40, 30));
    }

    /**
     * This is the folder the launcher lists and saves write to. The launcher names it from
     * R.string.app_name, so these tests expect that string to be Baby Pics.
     */
    static File savedFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Baby Pics");
    }

    @Test
    public void launcherListsCreationsAndOpensEditorWithEitherFrameSet() throws Exception {
        savedFolder().mkdirs();
        // An empty file is enough, because getCount counts directory entries without decoding
        // them.
        new File(savedFolder(), "Photo_20260101_120000.jpeg").createNewFile();
        SailwinMyCreation launcher = start(SailwinMyCreation.class, null);
        // The listing is read in onCreate, so the file must exist before the launcher starts.
        assertEquals(1, launcher.creationGrid.getAdapter().getCount());

        SailwinWithoutframeEditImage editor = openEditor(launcher, R.id.btn_diwali, photo("a.png", 40, 30));
        // The button stores its frame set in static state before the picker opens, and the editor
        // starts only after the picker answers.
        assertEquals("Diwaliframe", EditorState.frameType);
        // A width of 40 shows the editor loaded a.png.
        assertEquals(40, editor.galleryImage.getDrawable().getIntrinsicWidth());
        // The same launcher instance is reused, and the second button overwrites the static frame
        // type.
        openEditor(launcher, R.id.btn_newyear, photo("b.png", 40, 30));
        assertEquals("NewYearframe", EditorState.frameType);
    }

    @Test
    public void galleryRepickReplacesPhoto() throws Exception {
        SailwinWithoutframeEditImage editor = openEditor("Diwaliframe");
        editor.findViewById(R.id.gallary).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The editor's own re-pick uses request code 101, the same code as the launcher.
        assertEquals(101, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo("c.png", 70, 20)));
        // A width of 70 differs from the first photo's 40, which shows the displayed drawable was
        // replaced, not kept.
        assertEquals(70, editor.galleryImage.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void frameGridShowsFrameTypeAssetsAndPutsFrameOverPhoto() throws Exception {
        SailwinWithoutframeEditImage editor = openEditor("NewYearframe");
        editor.frameButton.performClick();
        assertEquals(View.VISIBLE, editor.frameGrid.getVisibility());
        // For NewYearframe the grid lists paths under newyear/, and position 1 must be
        // newyear2.png.
        assertEquals("newyear/newyear2.png", editor.frameGrid.getAdapter().getItem(1));
        click(editor.frameGrid, 1);
        // The chosen frame goes into EditorState.frameBitmap, and frameIcon shows that very bitmap
        // object.
        assertSame(EditorState.frameBitmap, ((BitmapDrawable) editor.frameIcon.getDrawable()).getBitmap());
        // The asset is expected to be opaque at its corner and transparent at (32, 32), so the
        // photo shows through the middle.
        assertEquals(255, Color.alpha(EditorState.frameBitmap.getPixel(0, 0)));
        assertEquals(0, Color.alpha(EditorState.frameBitmap.getPixel(32, 32)));
        // A second press on the frame button hides the grid again.
        editor.frameButton.performClick();
        assertEquals(View.GONE, editor.frameGrid.getVisibility());

        // Changing the static frame type while the editor is open changes what the next opening
        // lists. So the editor reads it on each opening, not once at start.
        EditorState.frameType = "Diwaliframe";
        editor.frameButton.performClick();
        assertEquals("frame/frame1.png", editor.frameGrid.getAdapter().getItem(0));
    }

    /**
     * Builds the item view with no recycled view, then fires the grid's item click with that view,
     * the position, and an id equal to the position.
     */
    static void click(GridView grid, int position) {
        View item = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(item, position, position);
    }

    static StickerView addSticker(SailwinWithoutframeEditImage editor) {
        // The sticker button toggles the grid, so it is pressed only when the grid is hidden;
        // pressing it again would hide the grid.
        if (editor.stickerGrid.getVisibility() == View.GONE) {
            editor.stickerButton.performClick();
        }
        assertEquals(View.VISIBLE, editor.stickerGrid.getVisibility());
        click(editor.stickerGrid, 0);
        // Lets posted work finish, so the new sticker is attached before it is looked up.
        idle();
        // A newly added sticker is expected to be the last, topmost child of mainFrame.
        return (StickerView) editor.mainFrame.getChildAt(editor.mainFrame.getChildCount() - 1);
    }

    @Test
    public void stickerIsAddedInEditModeAndDeletedByItsHandle() throws Exception {
        SailwinWithoutframeEditImage editor = openEditor("Diwaliframe");
        int children = editor.mainFrame.getChildCount();
        StickerView sticker = addSticker(editor);
        assertEquals(children + 1, editor.mainFrame.getChildCount());
        // A new sticker starts in edit mode and becomes the editor's current sticker.
        assertTrue(sticker.inEdit);
        assertSame(sticker, editor.currentSticker);

        // corners() gives x, y pairs, and the pair at indexes 0 and 1 is the handle that deletes
        // the sticker.
        float[] corners = sticker.corners();
        // The touch must be consumed. It must remove the sticker both from mainFrame and from the
        // editor's stickerViews list.
        assertTrue(RulesTest.touch(sticker, MotionEvent.ACTION_DOWN, corners[0], corners[1]));
        assertEquals(children, editor.mainFrame.getChildCount());
        assertFalse(editor.stickerViews.contains(sticker));
    }

    @Test
    public void filterGridGivesPhotoTheClickedFilter() throws Exception {
        SailwinWithoutframeEditImage editor = openEditor("Diwaliframe");
        editor.effectButton.performClick();
        assertEquals(View.VISIBLE, editor.effectGrid.getVisibility());
        // The grid offers 19 filters, and position 2 is Sepia.
        assertEquals(19, editor.effectGrid.getAdapter().getCount());
        View sepia = editor.effectGrid.getAdapter().getView(2, null, editor.effectGrid);
        assertEquals("Sepia", ((TextView) sepia.findViewById(R.id.txt_name)).getText().toString());
        editor.effectGrid.performItemClick(sepia, 2, 2);

        assertEquals(2, editor.effectAdapter.selectedIndex);
        // The thumbnail's filter and the photo's filter must hold the same colour matrix entries
        // exactly, with a tolerance of 0.
        ColorMatrix expected = new ColorMatrix(), actual = new ColorMatrix();
        ((ColorMatrixColorFilter) ((ImageView) sepia.findViewById(R.id.img_theme)).getColorFilter()).getColorMatrix(expected);
        ((ColorMatrixColorFilter) editor.galleryImage.getColorFilter()).getColorMatrix(actual);
        assertArrayEquals(expected.getArray(), actual.getArray(), 0f);
        // A fresh item view for the clicked position shows the selection background, which is
        // driven by selectedIndex.
        View selected = editor.effectGrid.getAdapter().getView(2, null, editor.effectGrid);
        assertNotNull(selected.findViewById(R.id.layLinear).getBackground());
    }

    @Test
    public void textDialogReturnsCroppedTextBitmapThatBecomesASticker() throws Exception {
        SailwinWithoutframeEditImage editor = openEditor("Diwaliframe");
        editor.textButton.performClick();
        // The text button starts SailwinAddText for a result with request code 102.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(102, request.requestCode);

        // The first instance is started with that intent, and Done is pressed with no text
        // entered.
        SailwinAddText empty = start(SailwinAddText.class, request.intent);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_done).performClick();
        // Empty text gives a toast and keeps the text screen open.
        assertEquals("text empty", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());

        SailwinAddText addText = start(SailwinAddText.class, request.intent);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("Hi");
        // Font position 3 sets a typeface. Colour position 0 then posts work, which idle lets run
        // before Done is pressed.
        click(addText.fontGrid, 3);
        assertNotNull(addText.selectedTypeface);
        click(addText.colorGrid, 0);
        idle();
        dialog.findViewById(R.id.iv_done).performClick();
        // Done with text finishes with RESULT_OK and leaves the image in the static
        // SailwinAddText.resultBitmap.
        assertTrue(addText.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addText).getResultCode());
        Bitmap text = SailwinAddText.resultBitmap;
        // The result is cropped to its drawn pixels, so it is narrower than the text view it came
        // from.
        assertTrue(text.getWidth() < dialog.findViewById(R.id.txtEnteredText).getWidth());

        // The result intent is null, so the editor must take the bitmap from the static field and
        // not from extras.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
        StickerView sticker = (StickerView) editor.mainFrame.getChildAt(editor.mainFrame.getChildCount() - 1);
        // That same bitmap object becomes a sticker, added in edit mode.
        assertSame(text, sticker.bitmap);
        assertTrue(sticker.inEdit);
    }

    static SailwinSaveShare save(SailwinWithoutframeEditImage editor) {
        // Saving writes the picture and then starts the save screen. The test starts that screen
        // itself with the editor's intent.
        editor.saveButton.performClick();
        Intent saved = shadowOf(editor).getNextStartedActivity();
        assertEquals(SailwinSaveShare.class.getName(), saved.getComponent().getClassName());
        return start(SailwinSaveShare.class, saved);
    }

    @Test
    public void saveWritesJpegOfTheEditedPictureAndShowsIt() throws Exception {
        SailwinWithoutframeEditImage editor = openEditor("Diwaliframe");
        SailwinSaveShare saveShare = save(editor);

        // Exactly one file is expected, so the folder must hold nothing but this test's save.
        File[] files = savedFolder().listFiles();
        assertEquals(1, files.length);
        // Saved names are Photo_ followed by 8 digits, an underscore, 6 digits and .jpeg.
        assertTrue(files[0].getName().matches("Photo_\\d{8}_\\d{6}\\.jpeg"));
        assertEquals(files[0].getPath(), EditorState.savedImagePath);
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(files[0])) {
            in.read(head);
        }
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the file content really is JPEG.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, head);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Reads only the dimensions, without decoding any pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(files[0].getPath(), size);
        // The saved picture is rendered from mainFrame at its laid-out size, so its pixel size
        // must equal the frame's width and height.
        assertTrue(editor.mainFrame.getWidth() > 0);
        assertEquals(editor.mainFrame.getWidth(), size.outWidth);
        assertEquals(editor.mainFrame.getHeight(), size.outHeight);

        // The save screen shows the very bitmap kept in EditorState.finalBitmap and prints the
        // saved path.
        assertSame(EditorState.finalBitmap, ((BitmapDrawable) saveShare.finalImage.getDrawable()).getBitmap());
        assertEquals(files[0].getPath(), saveShare.tv_path.getText().toString());
    }

    @Test
    public void saveThatCannotWriteStaysInEditorAndSaysSo() throws Exception {
        SailwinWithoutframeEditImage editor = openEditor("Diwaliframe");
        savedFolder().getParentFile().mkdirs();
        // A plain file where the folder should be keeps the save from writing there.
        assertTrue(savedFolder().createNewFile());
        // Drops intents started earlier, so the null check below sees only what the failing save
        // starts.
        shadowOf(editor).clearNextStartedActivities();
        editor.saveButton.performClick();
        // A failed save starts no save screen and shows a toast instead.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Image not saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsProviderUriAndCreationReturnsToLauncher() throws Exception {
        SailwinSaveShare saveShare = save(openEditor("Diwaliframe"));
        saveShare.shareButton.performClick();
        Intent chooser = shadowOf(saveShare).getNextStartedActivity();
        // Sharing goes through a chooser that wraps the send intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI under the app's provider authority, not a file URI, and its
        // path ends with the saved file name.
        assertEquals("content", stream.getScheme());
        assertEquals("com.selmerex.babypics.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(new File(EditorState.savedImagePath).getName()));

        // The cration button finishes this screen and starts SailwinMyCreation in a new, cleared
        // task.
        saveShare.cration.performClick();
        assertTrue(saveShare.isFinishing());
        Intent back = shadowOf(saveShare).getNextStartedActivity();
        assertEquals(SailwinMyCreation.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());
        // A launcher started from that intent lists the one saved picture.
        assertEquals(1, start(SailwinMyCreation.class, back).creationGrid.getAdapter().getCount());

        // This screen is started with no intent. Back must act like the creation button and use
        // the same flags.
        SailwinSaveShare again = start(SailwinSaveShare.class, null);
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(back.getFlags(), shadowOf(again).getNextStartedActivity().getFlags());
    }

    @Test
    public void nativeAdShowsWithNetworkAndHidesWithout() {
        // With the default active network, the placeholder's first child is the inflated native ad
        // view, bound to the activity's nativeAd.
        SailwinSaveShare online = start(SailwinSaveShare.class, null);
        FrameLayout container = online.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) container.getChildAt(0);
        assertSame(online.nativeAd, adView.nativeAd);
        // ad_body is registered as the body view and is expected to be INVISIBLE for the ad
        // delivered here.
        assertSame(adView.findViewById(R.id.ad_body), adView.getBodyView());
        assertEquals(View.INVISIBLE, adView.getBodyView().getVisibility());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes AdHelper.isNetworkAvailable return false.
        shadowOf(manager).setActiveNetworkInfo(null);
        SailwinSaveShare offline = start(SailwinSaveShare.class, null);
        // The whole placeholder is GONE, which is what NativeAdFailedListener does when a load
        // fails.
        assertEquals(View.GONE, offline.findViewById(R.id.fl_adplaceholder).getVisibility());
    }

    @Test
    public void editorBackAsksBeforeDiscarding() throws Exception {
        SailwinWithoutframeEditImage editor = openEditor("Diwaliframe");
        // Back does not finish at once; it shows a confirm dialog.
        editor.onBackPressed();
        Dialog stay = ShadowDialog.getLatestDialog();
        // No dismisses the dialog and keeps the editor open.
        stay.findViewById(R.id.btn_no).performClick();
        assertFalse(stay.isShowing());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        Dialog goBack = ShadowDialog.getLatestDialog();
        // Each Back builds a new dialog instead of showing the old one again.
        assertNotSame(stay, goBack);
        // Yes dismisses the dialog and finishes the editor.
        goBack.findViewById(R.id.btn_yes).performClick();
        assertFalse(goBack.isShowing());
        assertTrue(editor.isFinishing());
    }
}
