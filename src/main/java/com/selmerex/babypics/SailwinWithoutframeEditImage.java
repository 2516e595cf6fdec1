/*
 * Hosts a photo editor that shows a gallery image inside a frame layer and lets the user add a
 * frame, stickers, text and effects on top, then flattens everything into a JPEG. Button clicks go
 * through onClick, which slides one of three bottom grids in or out, opens the image picker or the
 * text screen, or saves. Frame and sticker grids both read EditorState.assetPaths, which is
 * reloaded each time a panel opens, so item positions always refer to the list loaded last. Placed
 * stickers are kept in stickerViews and in the main frame, with one of them marked as
 * currentSticker for editing. Interstitial ads are loaded at start and shown after certain panels
 * close or after a save.
 */
package com.selmerex.babypics;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import core.frames.ads.AdHelper;
import app.edit.ui.FilterAdapter;
import app.edit.ui.FilterClickListenerWithoutFrame;
import app.edit.ui.DismissClickListenerWithoutFrame;
import app.edit.ui.GoBackClickListenerWithoutFrame;
import app.edit.ui.IntHolder;
import app.edit.ui.SelectionHandler;
import app.edit.ui.StickerAdapter;
import app.edit.ui.StickerView;
import app.edit.util.EditorState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SailwinWithoutframeEditImage extends AppCompatActivity implements View.OnClickListener {

    /**
     * frameIcon shows the frame bitmap over galleryImage; the five tool buttons and the save
     * button all route to onClick.
     */
    public ImageView frameIcon , frameButton,galleryButton,stickerButton,effectButton,textButton,galleryImage;
    public FrameLayout mainFrame ;
    public InterstitialAd interstitialAd;
    public StickerAdapter frameAdapter;
    public StickerAdapter stickerAdapter;
    public GridView frameGrid,stickerGrid,effectGrid;
    public Animation slideUpAnimation,slideDownAnimation,blinkAnimation;
    /**
     * Starts true, so the tools work even before a new gallery image is picked; onActivityResult
     * sets it true again after a pick.
     */
    public boolean imageSelected = true;
    /**
     * The single sticker currently in edit mode, or null before any sticker or text is added;
     * addSticker, onActivityResult and the operation listeners swap it.
     */
    public StickerView currentSticker;
    /**
     * Placed stickers and text stickers in the order they were added; onTop moves an entry to the
     * end of this list.
     */
    public ArrayList<View> stickerViews = new ArrayList<View>();
    /**
     * hideGridPanels calls this first, so every panel toggle or tap on the frame also takes the
     * current sticker out of edit mode.
     */
    public SelectionHandler selectionHandler = new SelectionClearer();
    public FilterAdapter effectAdapter;
    public ArrayList<IntHolder> effectItems;
    public ImageView saveButton ;
    public Typeface typeface;


    /**
     * Sets up ads, the image, the buttons, the grids and the effect list; runs once per activity
     * instance.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The ad is only created when a network is available, so interstitialAd may stay null,
        // which is why every show site checks for null.
        if (AdHelper.isNetworkAvailable(this)) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.AdMob_Insti));
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice("18716EB60D6DDA7CEE17F871D45D8498");
            requestBuilder.addTestDevice("B0B38BB1AC660FF1C47B08059753058C");
            requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest adRequest = requestBuilder.build();
            interstitialAd.loadAd(adRequest);
        }
        // The "data" extra is a URI string for the starting image, shown in galleryImage below.
        String NAME = getIntent().getStringExtra("data");
        typeface=Typeface.createFromAsset(getAssets(), "RobotoBold.ttf");

        frameIcon =(ImageView)findViewById(R.id.ic_frame);
        galleryImage =(ImageView)findViewById(R.id.ic_gal_image);
        galleryImage.setImageURI(Uri.parse(NAME));
        mainFrame = (FrameLayout)findViewById(R.id.fl_Main);
        mainFrame.setOnClickListener(this);

        frameButton = (ImageView)findViewById(R.id.frame);
        frameButton.setOnClickListener(this);
        galleryButton = (ImageView)findViewById(R.id.gallary);
        galleryButton.setOnClickListener(this);
        stickerButton = (ImageView)findViewById(R.id.sticker);
        stickerButton.setOnClickListener(this);
        effectButton = (ImageView)findViewById(R.id.effect);
        effectButton.setOnClickListener(this);
        textButton = (ImageView)findViewById(R.id.text);
        textButton.setOnClickListener(this);

        // Shows whatever frame bitmap EditorState already holds when the screen opens; loadFrame
        // replaces it later.
        frameIcon.setImageBitmap(EditorState.frameBitmap);

        frameGrid = (GridView)findViewById(R.id.gv_frame);
        stickerGrid = (GridView)findViewById(R.id.gv_sticker);
        effectGrid = (GridView)findViewById(R.id.gv_effcet);

        slideUpAnimation = AnimationUtils.loadAnimation(this,R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(this,R.anim.slide_down);
        blinkAnimation = AnimationUtils.loadAnimation(this,R.anim.btn_blink);
        // The gallery button blinks from the start to draw the user toward picking an image.
        galleryButton.startAnimation(blinkAnimation);

        saveButton = (ImageView)findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        frameGrid.setOnItemClickListener(new FrameClickListener());
        stickerGrid.setOnItemClickListener(new StickerClickListener());
        // Starts with all three grids hidden; each tool button later toggles its own grid.
        hideGridPanels();


        // Eighteen addEffect calls plus the direct add give the effect grid nineteen entries, all
        // using the same drawable.
        effectItems = new ArrayList<>();
        addEffect(R.drawable.effect,effectItems);
        addEffect(R.drawable.effect,effectItems);
        addEffect(R.drawable.effect,effectItems);
        addEffect(R.drawable.effect,effectItems);
        addEffect(R.drawable.effect,effectItems);
        addEffect(R.drawable.effect,effectItems);
        addEffect(R.drawable.effect,effectItems);
        addEffect(R.drawable.effect,effectItems);
        addEffect(R.drawable.effect,effectItems);
        addEffect(R.drawable.effect,effectItems);
        addEffect(R.drawable.effect,effectItems);
        addEffect(R.drawable.effect,effectItems);
        addEffect(R.drawable.effect,effectItems);
        addEffect(R.drawable.effect,effectItems);
        addEffect(R.drawable.effect,effectItems);
        addEffect(R.drawable.effect,effectItems);
        addEffect(R.drawable.effect,effectItems);
        addEffect(R.drawable.effect,effectItems);
        effectItems.add(new IntHolder(R.drawable.effect));


        // The effect grid gets its own adapter and a click listener that is handed this activity,
        // unlike the frame and sticker grids, whose listeners are inner classes.
        effectAdapter = new FilterAdapter(this, effectItems);
        effectGrid.setAdapter(effectAdapter);
        FilterClickListenerWithoutFrame filterClickListener =
                new FilterClickListenerWithoutFrame(
                        SailwinWithoutframeEditImage.this
                );
        effectGrid.setOnItemClickListener(filterClickListener);
    }

    /**
     * Appends one IntHolder wrapping the drawable id; static, so it touches only the list passed
     * in.
     */
    public static void addEffect(int drawable, ArrayList<IntHolder> effectItems){
        effectItems.add(new IntHolder(drawable));
    }

    public static void noOp(){}

    /**
     * Dispatches on the clicked view id; every branch except save's failure path begins by hiding
     * the open grid panels.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.gallary:
                hideGridPanels();
                // Request code 101 lets onActivityResult tell a gallery pick apart from the text
                // screen's result (102).
                Intent in = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(in, 101);
                break;

            case R.id.fl_Main:
                hideGridPanels();
                break;

            case R.id.frame:
                if (imageSelected){
                    // Visibility is read before hideGridPanels, since that call sets the grid to
                    // GONE; reading it afterwards would make the button only ever open the panel,
                    // never close it.
                    int frameVisibility = frameGrid.getVisibility();
                    hideGridPanels();
                    // The frame type picks which asset folder fills the grid; if it matches
                    // neither value, the click only hides the panels.
                    if (EditorState.frameType.equals("Diwaliframe")){

                        // Fills EditorState.assetPaths with the frame folder's entries;
                        // FrameClickListener later indexes this same list by grid position.
                        EditorState.loadAssetList("frame",this);


                        frameAdapter = new StickerAdapter(EditorState.assetPaths,this);

                        frameGrid.setAdapter(frameAdapter);

                        // Toggle: a hidden grid slides up and shows, a visible one slides down and
                        // hides, and closing it is also the moment an ad may be shown.
                        if (frameVisibility == View.GONE) {
                            frameGrid.setVisibility(View.VISIBLE);
                            frameGrid.startAnimation(slideUpAnimation);
                        }else {
                            frameGrid.startAnimation(slideDownAnimation);
                            frameGrid.setVisibility(View.GONE);
                            // After a loaded ad is shown, a fresh ad object is requested so the
                            // next show has one, but only while online; otherwise the old object
                            // is kept.
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                if (AdHelper.isNetworkAvailable(this)) {
                                    interstitialAd = new InterstitialAd(this);
                                    interstitialAd.setAdUnitId(getString(R.string.AdMob_Insti));
                                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                                    requestBuilder.addTestDevice("18716EB60D6DDA7CEE17F871D45D8498");
                                    requestBuilder.addTestDevice("B0B38BB1AC660FF1C47B08059753058C");
                                    requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                                    AdRequest adRequest = requestBuilder.build();
                                    interstitialAd.loadAd(adRequest);
                                }
                            }
                        }

                    }else if (EditorState.frameType.equals("NewYearframe")){
                        // Same toggle as above, but the grid lists the "newyear" asset folder.
                        EditorState.loadAssetList("newyear",this);
                        frameAdapter = new StickerAdapter(EditorState.assetPaths,this);
                        frameGrid.setAdapter(frameAdapter);

                        if (frameVisibility == View.GONE) {
                            frameGrid.setVisibility(View.VISIBLE);
                            frameGrid.startAnimation(slideUpAnimation);
                        }else {
                            frameGrid.startAnimation(slideDownAnimation);
                            frameGrid.setVisibility(View.GONE);

                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                                if (AdHelper.isNetworkAvailable(this)) {
                                    interstitialAd = new InterstitialAd(this);
                                    interstitialAd.setAdUnitId(getString(R.string.AdMob_Insti));
                                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                                    requestBuilder.addTestDevice("18716EB60D6DDA7CEE17F871D45D8498");
                                    requestBuilder.addTestDevice("B0B38BB1AC660FF1C47B08059753058C");
                                    requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                                    AdRequest adRequest = requestBuilder.build();
                                    interstitialAd.loadAd(adRequest);
                                }
                            }
                        }

                    }



                }else
                    Toast.makeText(this,"Please Select Gallery Image First.",Toast.LENGTH_SHORT).show();
                break;

            case R.id.sticker:
                if (imageSelected){
                    // Captured before hideGridPanels for the same reason as the frame toggle.
                    int stickerVisibility = stickerGrid.getVisibility();
                    hideGridPanels();
                    // Reloads the sticker asset list on every open, overwriting any frame list;
                    // StickerClickListener reads positions from this list.
                    EditorState.loadAssetList("newyaersticker",this);
                    stickerAdapter = new StickerAdapter(EditorState.assetPaths, this);
                    stickerGrid.setAdapter(stickerAdapter);
                    if (stickerVisibility == View.GONE){
                        stickerGrid.setVisibility(View.VISIBLE);
                        stickerGrid.startAnimation(slideUpAnimation);
                    }else {
                        stickerGrid.startAnimation(slideDownAnimation);
                        stickerGrid.setVisibility(View.GONE);
                    }
                }else
                    Toast.makeText(this,"Please Select Gallery Image First.",Toast.LENGTH_SHORT).show();
                break;

            case R.id.effect:
                if (imageSelected){
                    // The effect list is built once in onCreate, so this branch only toggles
                    // visibility.
                    int effectVisibility = effectGrid.getVisibility();
                    hideGridPanels();
                    if (effectVisibility == View.GONE){
                        effectGrid.setVisibility(View.VISIBLE);
                        effectGrid.startAnimation(slideUpAnimation);
                    }else {
                        effectGrid.startAnimation(slideDownAnimation);
                        effectGrid.setVisibility(View.GONE);
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            if (AdHelper.isNetworkAvailable(this)) {
                                interstitialAd = new InterstitialAd(this);
                                interstitialAd.setAdUnitId(getString(R.string.AdMob_Insti));
                                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                                requestBuilder.addTestDevice("18716EB60D6DDA7CEE17F871D45D8498");
                                requestBuilder.addTestDevice("B0B38BB1AC660FF1C47B08059753058C");
                                requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                                AdRequest adRequest = requestBuilder.build();
                                interstitialAd.loadAd(adRequest);
                            }
                        }
                    }
                }else
                    Toast.makeText(this,"Please Select Gallery Image First.",Toast.LENGTH_SHORT).show();
                break;

            case R.id.text:
                if (imageSelected){
                    hideGridPanels();
                    // Request code 102 marks the text screen; on success onActivityResult turns
                    // SailwinAddText.resultBitmap into a sticker.
                    Intent in1 = new Intent(SailwinWithoutframeEditImage.this,SailwinAddText.class);
                    startActivityForResult(in1,102);

                }else
                    Toast.makeText(this,"Please Select Gallery Image First.",Toast.LENGTH_SHORT).show();
                break;

            case R.id.save:
                // Flattens the main frame into a bitmap, writes it as a JPEG under DCIM, asks the
                // media scanner to index it and opens the share screen.
                if (imageSelected){
                    // Hiding panels first also deselects the current sticker, so edit handles
                    // aren't drawn into the saved image.
                    hideGridPanels();
                    // ARGB_8888 uses 4 bytes per pixel; a 1080x1440 frame gives 1080*1440*4 =
                    // 6,220,800 bytes held in memory.
                    Bitmap bitmap = Bitmap.createBitmap(mainFrame.getWidth(), mainFrame.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    mainFrame.draw(canvas);
                    // The flattened bitmap is also kept in EditorState, where other screens can
                    // read it.
                    EditorState.finalBitmap = bitmap;


                    Log.v("TAG", "saveImageInCache is called");

                    OutputStream fOutputStream = null;
                    File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    final String path = String.valueOf(externalStoragePublicDirectory);

                    // The folder is DCIM plus the app name; mkdirs creates it if missing and does
                    // nothing if it already exists.
                    final String folder_name = "/" + getString(R.string.app_name);

                    File file = new File(path + folder_name);
                    file.mkdirs();
                    // The pattern yields a 15-character timestamp, so names look like Photo_
                    // followed by 8 date digits, an underscore, 6 time digits and .jpeg; two saves
                    // in the same second get the same name.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    String currentDateandTime = sdf.format(new Date());
                    String file_name = "Photo_" + currentDateandTime + ".jpeg";

                    File file2 = new File(file, file_name);
                    file2.renameTo(file2);

                    String cure = "file://" + path + folder_name + "/" + file_name;
                    // The full path is stored in EditorState before writing, so it is set even if
                    // the write then fails.
                    EditorState.savedImagePath = path + folder_name + "/" + file_name;

                    Log.d("cache uri=", cure);

                    try {

                        fOutputStream = new FileOutputStream(file2);

                        // Quality 100 is the highest JPEG setting; JPEG has no alpha, so
                        // transparent areas are not kept as transparent.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);

                        fOutputStream.flush();
                        fOutputStream.close();

                        // The scan broadcast makes the new file visible to gallery apps without
                        // waiting for a full media scan.
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(file2)));

                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            if (fOutputStream != null) fOutputStream.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                        file2.delete();
                        Toast.makeText(this,"Image not saved.",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The share screen starts first, then the ad is shown over it if one is ready,
                    // and a replacement is requested while online.
                    startActivity(new Intent(SailwinWithoutframeEditImage.this, SailwinSaveShare.class));
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        if (AdHelper.isNetworkAvailable(this)) {
                            interstitialAd = new InterstitialAd(this);
                            interstitialAd.setAdUnitId(getString(R.string.AdMob_Insti));
                            AdRequest.Builder requestBuilder = new AdRequest.Builder();
                            requestBuilder.addTestDevice("18716EB60D6DDA7CEE17F871D45D8498");
                            requestBuilder.addTestDevice("B0B38BB1AC660FF1C47B08059753058C");
                            requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                            AdRequest adRequest = requestBuilder.build();
                            interstitialAd.loadAd(adRequest);
                        }
                    }
                }else
                    Toast.makeText(this,"Please Select Gallery Image First.",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Creates a sticker view for the bitmap, adds it to the frame and the list, and makes it the
     * only sticker in edit mode.
     */
    public final void addSticker(Bitmap stickerBitmap) {
        final StickerView sticker = new StickerView(this);
        sticker.setBitmap(stickerBitmap);
        sticker.setOperationListener(new StickerOperationListener(sticker));

        // These full-size params are the ones passed to addView, so they replace the 300x300
        // params set on the view just before.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        final int sticker_width = 300;
        final int sticker_height = 300;
        sticker.setLayoutParams(new FrameLayout.LayoutParams(sticker_width, sticker_height, Gravity.CENTER));
        mainFrame.addView(sticker, params);
        stickerViews.add(sticker);

        // Only one sticker is in edit mode at a time; the previous one is switched off before the
        // new one takes over.
        if (currentSticker != null)
            currentSticker.setInEdit(false);
        currentSticker = sticker;
        currentSticker.setInEdit(true);
    }

    /**
     * Decodes the frame asset at the grid position into the shared EditorState.frameBitmap and
     * shows it; pos must be a valid index into the list loaded last.
     */
    public final void loadFrame(int pos){
        try {
            InputStream frameStream = getAssets().open(EditorState.assetPaths.get(pos));
            EditorState.frameBitmap = BitmapFactory.decodeStream(frameStream);
            frameStream.close();
            frameIcon.setImageBitmap(EditorState.frameBitmap);

        }catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Deselects the current sticker, then slides down and hides every grid that is visible; grids
     * already hidden are left alone so they don't replay the animation.
     */
    @SuppressLint("WrongConstant")
    public final void hideGridPanels(){
        selectionHandler.deselect();
            if (frameGrid.getVisibility() == View.VISIBLE){
                frameGrid.startAnimation(slideDownAnimation);
                frameGrid.setVisibility(View.GONE);
            }

            if (stickerGrid.getVisibility() == View.VISIBLE){
                stickerGrid.startAnimation(slideDownAnimation);
                stickerGrid.setVisibility(View.GONE);
            }

            if (effectGrid.getVisibility() == View.VISIBLE){
                effectGrid.startAnimation(slideDownAnimation);
                effectGrid.setVisibility(View.GONE);
            }
    }

    /**
     * Results other than RESULT_OK, such as a cancelled pick, change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            // Picking a gallery image only swaps the base image; placed stickers and the frame
            // stay where they are.
            if (requestCode == 101){
                Uri bitmapImage = data.getData();
                imageSelected = true;
                galleryImage.setImageURI(bitmapImage);
            }if (requestCode == 102){
                // Builds the text sticker the same way addSticker does, but with
                // TextOperationListener attached.
                final StickerView sticker = new StickerView(this);
                sticker.setBitmap(SailwinAddText.resultBitmap);
                sticker.setOperationListener(new TextOperationListener(sticker));

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
                final int sticker_width = 300;
                final int sticker_height = 300;
                sticker.setLayoutParams(new FrameLayout.LayoutParams(sticker_width, sticker_height, Gravity.CENTER));
                mainFrame.addView(sticker, params);
                stickerViews.add(sticker);

                if (currentSticker != null)
                    currentSticker.setInEdit(false);
                currentSticker = sticker;
                currentSticker.setInEdit(true);
            }
        }
    }

    /**
     * Frame grid clicks load the frame at the clicked position from EditorState.assetPaths and
     * refresh the grid.
     */
    public class FrameClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            loadFrame(position);
            frameAdapter.notifyDataSetChanged();
        }
    }

    public class StickerClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Records the clicked position in the adapter before refreshing, so the grid can
            // redraw with the new selection.
            stickerAdapter.selectedPosition = position;
            stickerAdapter.notifyDataSetChanged();
            try {
                // Decodes the clicked sticker asset and places it; an open failure is logged and
                // nothing is added.
                InputStream stickerStream = getAssets().open(EditorState.assetPaths.get(position));
                Bitmap stickerBitmap = BitmapFactory.decodeStream(stickerStream);
                stickerStream.close();
                addSticker(stickerBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bound to one sticker view; handles that sticker's delete, edit and bring-to-top events
     * against the activity's shared list and frame.
     */
    public class StickerOperationListener  implements StickerView.OperationListener{
        public final StickerView sticker;

        public StickerOperationListener(final StickerView sticker) {
            this.sticker = sticker;
        }

        @Override
        public void onDeleteClick() {
            // Removed from both the list and the frame, so the list keeps matching what is on
            // screen.
            stickerViews.remove(sticker);
            mainFrame.removeView(sticker);
        }

        @Override
        public void onEdit(StickerView sticker) {
            // Moves edit mode from the current sticker to the one that reported the edit.
            currentSticker.setInEdit(false);
            currentSticker = sticker;
            currentSticker.setInEdit(true);
        }

        @Override
        public void onTop(StickerView sticker) {
            // Moves the sticker to the end of stickerViews unless it is already last; with three
            // stickers [A, B, C], onTop(A) gives [B, C, A]. Only the list order changes here; the
            // view order in mainFrame isn't touched.
            final int position = stickerViews.indexOf(sticker);
            if (position == stickerViews.size() - 1) {
                return;
            }
            StickerView sticker2 = (StickerView) stickerViews.remove(position);
            stickerViews.add(stickerViews.size(), sticker2);
        }
    }

    /**
     * Same handling as StickerOperationListener, attached to stickers created from the text
     * screen's result.
     */
    public class TextOperationListener  implements StickerView.OperationListener{
        public final StickerView sticker;

        public TextOperationListener(final StickerView sticker) {
            this.sticker = sticker;
        }

        @Override
        public void onDeleteClick() {
            stickerViews.remove(sticker);
            mainFrame.removeView(sticker);
        }

        @Override
        public void onEdit(StickerView sticker) {
            currentSticker.setInEdit(false);
            currentSticker = sticker;
            currentSticker.setInEdit(true);
        }

        @Override
        public void onTop(StickerView sticker) {
            final int position = stickerViews.indexOf(sticker);
            if (position == stickerViews.size() - 1) {
                return;
            }
            StickerView sticker2 = (StickerView) stickerViews.remove(position);
            stickerViews.add(stickerViews.size(), sticker2);
        }
    }

    /**
     * The selection handler hideGridPanels calls; it clears edit mode on the current sticker when
     * there is one.
     */
    public class SelectionClearer implements SelectionHandler {
        public void deselect() {
            if (currentSticker != null)
                currentSticker.setInEdit(false);
        }
    }

    /**
     * Instead of leaving at once, asks for confirmation in a custom dialog whose two buttons are
     * handled by separate listener classes.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dailog);
        // Not cancelable, so tapping outside or pressing back won't close the dialog; only its
        // buttons do.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        TextView txt_msg = (TextView)dialog.findViewById(R.id.txt_dia);
        txt_msg.setText("Are You Sure ? \nDiscard this Image !");
        txt_msg.setTypeface(typeface);
        TextView btn_no = (TextView) dialog.findViewById(R.id.btn_no);
        btn_no.setText("Stay Here");
        btn_no.setTypeface(typeface);
        btn_no.setOnClickListener(new DismissClickListenerWithoutFrame(this,dialog));
        TextView btn_yes = (TextView) dialog.findViewById(R.id.btn_yes);
        btn_yes.setText("Go Back");
        btn_yes.setTypeface(typeface);
        btn_yes.setOnClickListener(new GoBackClickListenerWithoutFrame(this, dialog));
        // The layout's rate button is hidden, leaving only the stay and go-back choices.
        TextView btn_rate = (TextView) dialog.findViewById(R.id.btn_rate);
        btn_rate.setVisibility(View.GONE);
        dialog.show();
    }
}
