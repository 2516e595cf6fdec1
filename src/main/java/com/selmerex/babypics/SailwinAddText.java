/*
 * Opens a full-screen dialog where the user types text and picks a font from asset files and a
 * color from a generated palette. Done renders the styled text to a bitmap cropped to its visible
 * pixels, and ends the activity with RESULT_OK. onCreate calls showTextDialog, which looks up the
 * views, builds both grids and attaches the listeners. The keyboard, font and color buttons switch
 * between typing, the font panel and the color panel. The font and color listeners write
 * selectedTypeface and textColor, which the Done listener reads, and the result stays in the
 * static resultBitmap after the activity finishes.
 */
package com.selmerex.babypics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.edit.ui.FontStyleAdapter;

import java.util.ArrayList;
import java.util.List;

public class SailwinAddText extends Activity {

    /**
     * Asset font names, passed to FontStyleAdapter and to Typeface.createFromAsset exactly as
     * written; a grid position is used directly as an index into this array, so order and grid
     * must match.
     */
    public String[] fontFiles = {
            "font22.ttf",
        "font23.ttf" ,
        "font24.ttf" ,
        "font25.ttf" ,
        "font26.ttf" ,
        "font27.ttf" ,
        "font28.TTF" ,
        "font29.ttf" ,
        "font30.ttf" ,
        "font31.otf" ,
        "font32.ttf" ,
        "font33.ttf" ,
        "font34.ttf" ,
        "font35.TTF" ,
        "font36.TTF" ,
        "font37.OTF" ,
        "font38.ttf" ,
        "font39.otf" ,
        "font1.ttf" ,
        "font2.ttf" ,
        "font3.ttf" ,
        "font4.TTF" ,
        "font5.ttf" ,
        "font6.TTF" ,
        "font9.ttf" ,
        "font11.ttf" ,
        "font12.ttf" ,
        "font14.TTF" ,
        "font16.TTF" ,
        "font17.ttf" ,
        "font20.ttf"};

    /**
     * Font grid.
     */
    public GridView fontGrid;

    /**
     * Selected typeface.
     */
    public Typeface selectedTypeface;

    /**
     * Defaults to white, so Done can draw text even when no swatch was picked.
     */
    public int textColor = Color.WHITE;
    /**
     * Set in showTextDialog and reused by DoneClickListener, so it must be assigned before Done
     * can be clicked.
     */
    public InputMethodManager inputMethodManager;
    public GridView colorGrid;
    public EditText textInput;
    public LinearLayout fontPanel;

    public LinearLayout colorPanel;
    public ImageView keyboardButton;
    public ImageView fontStyleButton;
    public ImageView colorButton;
    public ImageView doneButton;

    /**
    Event listener for color grid item click.
     */
    public class ColorItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * The off-screen preview TextView built in showTextDialog, not the one Done renders.
         */
        public final TextView textView;

        public ColorItemClickListener(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Grid items are the Integer ARGB values from the palette list, so the cast matches
            // the adapter's item type.
            textColor = (Integer) parent.getItemAtPosition(position);
            textInput.setTextColor(textColor);
            textView.setTextColor(textColor);
        }
    }

    /**
    Click keyboardButton changes to usual text editing mode.
     */
    public class KeyboardButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(textInput, InputMethodManager.SHOW_FORCED);
            // Hiding both panels leaves only the input field and soft keyboard, the plain typing
            // mode.
            fontPanel.setVisibility(View.GONE);
            colorPanel.setVisibility(View.GONE);
        }
    }

    public class FontStyleButtonListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // The font and color panels are mutually exclusive; the keyboard is hidden so the
            // panel is not covered.
            fontPanel.setVisibility(View.VISIBLE);
            colorPanel.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(textInput.getWindowToken(),0);
        }
    }
    public class ColorButtonListener  implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
            colorPanel.setVisibility(View.VISIBLE);
            fontPanel.setVisibility(View.GONE);

        }
    }

    /**
     * font item click listener.
     */
    public class FontItemClickListener implements AdapterView.OnItemClickListener {
        public final TextView textView;

        public FontItemClickListener(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Loads a new Typeface from assets on every click; a missing asset name makes this
            // call throw.
            selectedTypeface = Typeface.createFromAsset(getAssets(), fontFiles[position]);

            textInput.setTypeface(selectedTypeface);
            textView.setTypeface(selectedTypeface);

        }
    }

    public class DoneClickListener implements View.OnClickListener {
        public final TextView textView;
        public final Dialog dialog;

        public DoneClickListener(TextView textView, Dialog dialog) {
            this.textView = textView;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {

            // Uses the clicked button's window token, which belongs to the same dialog window as
            // the input field.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

            String enteredText = textInput.getText().toString();
            // Empty input keeps the dialog open and renders nothing.
            if (enteredText.isEmpty()) {
                Toast.makeText(SailwinAddText.this, "text empty", Toast.LENGTH_SHORT).show();
                return;
            }

            // Copies the current text, typeface and color onto the dialog's TextView, which the
            // following steps capture.
            textView.setText(enteredText);
            textView.setTypeface(selectedTypeface);

            textView.setTextColor(textColor);
            textView.setGravity(Gravity.CENTER);

            ImageView iv0 = new ImageView(SailwinAddText.this);
            // Works because showTextDialog enabled drawing caching on this TextView.
            textView.buildDrawingCache();
            Bitmap bmap = textView.getDrawingCache();
            iv0.setImageBitmap(bmap);

            // A freshly created ImageView has not been measured yet, so this branch sizes it from
            // its own measurement and lays it out at the origin.
            if (iv0.getMeasuredHeight() <= 0) {
                iv0.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // ARGB_8888 keeps an alpha channel, which cropToContent needs to find the text's
                // edges.
                textBitmap = Bitmap.createBitmap(iv0.getMeasuredWidth(), iv0.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                textCanvas = new Canvas(textBitmap);
                iv0.layout(0, 0,iv0.getMeasuredWidth(), iv0.getMeasuredHeight());
            } else {
                textBitmap = Bitmap.createBitmap(iv0.getWidth(), iv0.getHeight(), Bitmap.Config.ARGB_8888);
                textCanvas = new Canvas(textBitmap);
                iv0.layout(iv0.getLeft(),iv0.getTop(),iv0.getRight(),iv0.getBottom());
            }
            // Paints the image view, and so the cached text bitmap, into textBitmap through
            // textCanvas.
            iv0.draw(textCanvas);
            resultBitmap = textBitmap;
            // Replaced by the cropped copy; becomes null if no pixel has any alpha.
            resultBitmap = cropToContent(resultBitmap);
            textView.setDrawingCacheEnabled(false);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
            dialog.dismiss();
            // RESULT_OK is set only on this path; the back-key path finishes without setting a
            // result.
            setResult(RESULT_OK);
            finish();
        }


    }
    public class BackKeyListener implements DialogInterface.OnKeyListener {
        public final Dialog dialog;

        public BackKeyListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Acts on the back key's release only, and only if the press was not canceled; other
            // events return false so the dialog handles them normally.
            if ((keyCode ==  KeyEvent.KEYCODE_BACK)) {
                if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    // The field, not the method's dialog parameter, is the dialog that gets
                    // canceled before the activity finishes.
                    this.dialog.cancel();
                    finish();
                    return true;
                }
            }
            return false;
        }
    }


    /**
     * Static, so they stay reachable after the activity finishes; each successful Done overwrites
     * them.
     */
    public static Bitmap textBitmap;
    public static Canvas textCanvas;
    public static Bitmap resultBitmap;


    /**
     * Converts HSV components to an opaque color.
     */
    public static int hsvToColor(float h, float s, float v)  {
        // Hue is in degrees and saturation and value run from 0 to 1; alpha 255 makes every swatch
        // opaque.
        float[] hsv = new float[3];
        hsv[0] = h;
        hsv[1] = s;
        hsv[2] = v;
        return Color.HSVToColor(255, hsv);
    }

    /**
     * Creates the text dialog.
     */
    public void showTextDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_add_text);
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        // Show the soft keyboard.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Requests the keyboard before the dialog is shown, so typing can start at once.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);


        // Never added to a layout; font and color clicks style it, while Done reads the dialog's
        // own txtEnteredText view.
        final TextView textView = new TextView(this);

        // Text input field.
        textInput = (EditText) dialog.findViewById(R.id.edittext);
        textInput.requestFocus();

        // Font panel
        fontPanel = (LinearLayout) dialog.findViewById(R.id.lyfontlist);
        fontPanel.setVisibility(View.GONE);

        fontGrid = (GridView) dialog.findViewById(R.id.gvfontlist);
        // The adapter gets the same array the font listener indexes, keeping positions aligned.
        fontGrid.setAdapter(new FontStyleAdapter(SailwinAddText.this, fontFiles));
        fontGrid.setOnItemClickListener(new FontItemClickListener(textView));

        // Color panel.
        colorPanel = (LinearLayout) dialog.findViewById(R.id.lycolorlist);
        colorPanel.setVisibility(View.GONE);

        colorGrid = (GridView) dialog.findViewById(R.id.gvcolorlist);
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Add rainbow colors
        for (int a = 0; a <= 360; a = a + 20) {
            colors.add(hsvToColor(a, 1.0f, 1.0f));
        }
        // Add rainbow colors at lower saturations (pastels)
        for (int a = 0; a <= 360; a = a + 20) {
            colors.add(hsvToColor(a, 0.25f, 1.0f));
            colors.add(hsvToColor(a, 0.5f, 1.0f));
            colors.add(hsvToColor(a, 0.75f, 1.0f));

        }
        // Add rainbow colors at lower value (darker)
        for (int a = 0; a <= 360; a = a + 20) {
            colors.add(hsvToColor(a, 1.0f, 0.50f));
            colors.add(hsvToColor(a, 1.0f, 0.75f));
        }

        // Add grayscale
        for (float a = 0.0f; a <= 1.0f; a += 0.1f) {
            colors.add(hsvToColor(0.0f, 0.0f, a));
        }
        // The same list serves as the adapter items and the swatch colors, so the clicked item's
        // Integer equals the color shown at that position.
        colorGrid.setAdapter(new ColorSwatchAdapter(
                getApplicationContext(),
                android.R.layout.simple_list_item_1,
                colors, colors));
        colorGrid.setOnItemClickListener(new ColorItemClickListener(textView));

        keyboardButton = (ImageView) dialog.findViewById(R.id.iv_keyboard);
        keyboardButton.setOnClickListener(new KeyboardButtonListener());

        fontStyleButton = (ImageView) dialog.findViewById(R.id.iv_fontstyle);
        fontStyleButton.setOnClickListener(new FontStyleButtonListener());

        colorButton = (ImageView) dialog.findViewById(R.id.iv_color);
        colorButton.setOnClickListener(new ColorButtonListener());


        doneButton = (ImageView) dialog.findViewById(R.id.iv_done);
        final TextView enteredText = (TextView) dialog.findViewById(R.id.txtEnteredText);
        // Must be enabled before Done calls buildDrawingCache on this view.
        enteredText.setDrawingCacheEnabled(true);


        doneButton.setOnClickListener(new DoneClickListener(enteredText,dialog));


        dialog.setOnKeyListener(new BackKeyListener(dialog));

        // The window attributes are changed after show so the dialog fills the screen.
        dialog.show();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);

    }

    /**
     * Crops the bitmap to the bounds of its non-transparent pixels; returns null if there are none.
     */
    public Bitmap cropToContent(Bitmap bmp) {
        // Bounds start inverted: the minimums at the full size and the maximums at -1. The first
        // pixel with alpha sets all four, and if no such pixel exists the test below fails and
        // null is returned.
        int smallX = bmp.getWidth();
        int smallY = bmp.getHeight();
        int largeX = -1, largeY = -1;
        for (int i = 0; i < bmp.getHeight(); i++) {
            for (int j = 0; j < bmp.getWidth(); j++) {
                // Reads the alpha byte; any nonzero alpha, even faint antialiasing, counts as
                // content.
                if (((bmp.getPixel(j, i) >> 24) & 0xFF) > 0) {
                    if (j < smallX) {
                        smallX = j;
                    }
                    if (j > largeX) {
                        largeX = j;
                    }
                    if (i < smallY) {
                        smallY = i;
                    }
                    if (i > largeY) {
                        largeY = i;
                    }
                }
            }
        }
        // Width and height are inclusive spans. Example: alpha only at (2,3) and (5,7) gives x
        // 2..5 and y 3..7, a 4 by 5 crop starting at (2,3).
        return (largeX >= smallX && largeY >= smallY) ? Bitmap.createBitmap(bmp, smallX, smallY, largeX-smallX+1, largeY-smallY+1) : null;
    }


    /**
     * Init.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The dialog is rebuilt each time the activity is created.
        super.onCreate(savedInstanceState);

        // Show dialog.
        showTextDialog();

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public class ColorSwatchAdapter extends ArrayAdapter<Integer> {

        /**
         * Raw list indexed by position; must hold Integer values in adapter order.
         */
        public final ArrayList colors;

        public ColorSwatchAdapter(Context context, int textViewResourceId, List<Integer> objects, ArrayList colors) {
            super(context, textViewResourceId, objects);
            this.colors = colors;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Get default view
            TextView mView = (TextView) super.getView(position, convertView, parent);
            mView.setBackgroundColor((Integer) colors.get(position));
            mView.setText("");

            // Force the height and width
            mView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) mView.getLayoutParams();
            // Fixed 80 by 80 pixels, overriding the MATCH_PARENT size just set.
            params.height = 80;
            params.width = 80;
            mView.setLayoutParams(params);
            mView.requestLayout();
            return mView;
        }

    }

}
