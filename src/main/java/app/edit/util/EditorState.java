/*
 * Static fields shared between screens: a frame type and bitmap, a final bitmap, a saved path, and
 * asset paths listed by loadAssetList.
 */
package app.edit.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;
import java.util.ArrayList;

public class EditorState {
    public static String frameType;
    public static Bitmap frameBitmap;
    public static Bitmap finalBitmap;
    public static String savedImagePath;
    public static ArrayList<String> assetPaths = new ArrayList<String>();

    public static void loadAssetList(String folder, Context context) {
        // Replaced, not cleared, on each call; on an IOException the new list stays empty.
        assetPaths = new ArrayList<String>();
        try {
            for (String name : context.getAssets().list(folder)) {
                assetPaths.add(folder + "/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
