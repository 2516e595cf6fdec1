/*
 * Checks the smaller rules the job tests rest on. These are cropping a bitmap to its drawn pixels,
 * loading one asset folder's paths into shared state, sticker hit-testing, dragging and resizing,
 * and the text dialog's back key.
 */
package com.selmerex.babypics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.edit.ui.StickerView;
import app.edit.util.EditorState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Sends one single-pointer event at (x, y), with equal down and event times, and returns
     * whether the view consumed it.
     */
    static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        return view.dispatchTouchEvent(event);
    }

    @Test
    public void cropToContentKeepsBoundsOfOpaquePixelsOrGivesNull() {
        // The activity is built but not created, since cropToContent needs no lifecycle.
        SailwinAddText addText = Robolectric.buildActivity(SailwinAddText.class).get();
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // An all-transparent bitmap has nothing to keep, so the result is null.
        assertNull(addText.cropToContent(bitmap));

        bitmap.setPixel(2, 3, Color.RED);
        bitmap.setPixel(6, 8, Color.BLUE);
        // Pixels at (2,3) and (6,8) give bounds of x 2 to 6 and y 3 to 8, so the result is 5 by 6.
        // Red moves to (0,0) and blue to (4,5).
        Bitmap cropped = addText.cropToContent(bitmap);
        assertEquals(5, cropped.getWidth());
        assertEquals(6, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(0, 0));
        assertEquals(Color.BLUE, cropped.getPixel(4, 5));
    }

    @Test
    public void loadAssetListGivesPathsUnderTheFolderOnly() {
        EditorState.loadAssetList("frame", RuntimeEnvironment.getApplication());
        // The second load replaces the list, so only the three entries of newyaersticker remain,
        // each a PNG directly in that folder.
        EditorState.loadAssetList("newyaersticker", RuntimeEnvironment.getApplication());
        assertEquals(3, EditorState.assetPaths.size());
        for (String path : EditorState.assetPaths) {
            assertTrue(path, path.matches("newyaersticker/[^/]+\\.png"));
        }
    }

    @Test
    public void stickerConsumesTouchesOnItsBitmapOnlyAndIsDragged() throws Exception {
        SailwinWithoutframeEditImage editor = JobsTest.openEditor("Diwaliframe");
        StickerView under = JobsTest.addSticker(editor);
        StickerView sticker = JobsTest.addSticker(editor);
        float[] corners = sticker.corners();
        // (x, y) is the midpoint of the pairs at indexes 0-1 and 4-5, which is the sticker's
        // centre, and the test expects both stickers to cover it.
        float x = (corners[0] + corners[4]) / 2, y = (corners[1] + corners[5]) / 2;

        // A touch outside the top sticker's bitmap is not consumed, so it can reach the views
        // beneath.
        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, corners[4] + 100, corners[5] + 100));
        assertTrue(touch(under, MotionEvent.ACTION_DOWN, x, y));
        assertTrue(under.inEdit);
        // Putting one sticker into edit mode takes edit mode away from the other.
        assertFalse(sticker.inEdit);

        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, x, y));
        touch(sticker, MotionEvent.ACTION_MOVE, x + 50, y + 30);
        touch(sticker, MotionEvent.ACTION_UP, x + 50, y + 30);
        assertTrue(sticker.inEdit);
        // Dragging from the centre moves the corners by the pointer's offset, here (50, 30).
        assertEquals(corners[0] + 50, sticker.corners()[0], 0.01f);
        assertEquals(corners[1] + 30, sticker.corners()[1], 0.01f);

        float[] moved = sticker.corners();
        touch(sticker, MotionEvent.ACTION_DOWN, moved[4], moved[5]);
        // The centre is now (x+50, y+30). Moving the corner at indexes 4-5 from centre+d to
        // 2(centre+d)-centre, which is centre+2d, doubles the width.
        touch(sticker, MotionEvent.ACTION_MOVE, 2 * moved[4] - x - 50, 2 * moved[5] - y - 30);
        float[] resized = sticker.corners();
        assertEquals(2 * (moved[4] - moved[0]), resized[4] - resized[0], 0.5f);
    }

    @Test
    public void backKeyInTextDialogClosesOnRelease() {
        SailwinAddText addText = Robolectric.buildActivity(SailwinAddText.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back pressed alone does not finish the activity. The dialog closes and the activity
        // finishes when the key is released.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(addText.isFinishing());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(addText.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
