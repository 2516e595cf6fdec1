/*
 * Shows the finished edited image and the path it was saved to, and offers a share button plus a
 * way back to the creations list. The image and path come from static EditorState fields, so they
 * must be set before this activity starts. onCreate builds the screen, loads a banner through
 * AdHelper and sends one native ad request whose loaded listener receives this activity.
 * populateNativeAdView binds a native ad's assets into a UnifiedNativeAdView. shareApp sends the
 * saved file to other apps through a FileProvider content URI.
 */
package com.selmerex.babypics;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import core.frames.ads.AdHelper;
import core.frames.ads.NativeAdFailedListener;
import core.frames.ads.NativeAdLoadedListener;
import app.edit.util.EditorState;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.List;

public class SailwinSaveShare extends AppCompatActivity {

    public ImageView finalImage;
    public LinearLayout cration;
    public TextView tv_cration;
    public Animation animation;
    public UnifiedNativeAd nativeAd;
    public Button shareButton;
    public TextView tv_path;
    public Typeface tf;

    public SailwinSaveShare() {
        String[] colors = {"#de173c", "#13b433", "#F44336", "#2196F3", "#2926D3"};
    }

    /**
     * Registers each asset view with adView, then fills it from nativeAd. Each cast assumes the
     * layout uses that widget type for that id, so changing a view type in the layout throws
     * ClassCastException here.
     */
    public final void populateNativeAdView(UnifiedNativeAd nativeAd,
                                           UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Optional assets that are absent are made INVISIBLE, which keeps their layout space so
        // the rest of the ad does not shift.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Unlike the other assets, a missing icon uses GONE, so the icon frees its space and
        // neighbouring views close the gap.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after all asset views are registered, so the SDK can track impressions and clicks
        // on them.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();

        // The callback is attached only when the ad carries video; onVideoEnd takes no action.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                }
            });
        }
    }

    /**
     * Shares the file at EditorState.savedImagePath with a subject and promotional text; if the
     * path is null, File throws NullPointerException, which the catch absorbs so the share just
     * does not open.
     */
    public void shareApp() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);

            File fileWithinMyDir = new File(EditorState.savedImagePath);
            sendIntent.setType("image/*");

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Create Amazing Republic Day Photo Frames with your photos & stickers, Free download app using below link." + ". " + ("\n\n") + "https://play.google.com/store/apps/details?id=" + getPackageName());

            // The authority is the package name plus ".provider", so for com.selmerex.babypics it
            // is com.selmerex.babypics.provider; it must match the provider declared in the
            // manifest or getUriForFile throws IllegalArgumentException.
            Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), SailwinSaveShare.this.getApplicationContext().getPackageName() + ".provider", fileWithinMyDir);

            // Matching uses only the action and the image MIME type, because EXTRA_STREAM is added
            // later. Each app that can receive the intent is granted access to the content URI,
            // since it cannot read this app's private file otherwise.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI);

            // The chooser lets the user pick the target app; its title comes from the shareusing
            // string resource.
            startActivity(Intent.createChooser(sendIntent, getString(R.string.shareusing).toString()));

        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.activity_save_share);
        AdView adView = (AdView) findViewById(R.id.adView);
        AdHelper.loadBanner(this,adView);

        finalImage = findViewById(R.id.finalimg);
        // If EditorState.finalBitmap is null, the ImageView is simply left empty.
        finalImage.setImageBitmap(EditorState.finalBitmap);
        // createFromAsset throws if RobotoBold.ttf is missing from assets.
        tf = Typeface.createFromAsset(getAssets(), "RobotoBold.ttf");

        tv_path = (TextView) findViewById(R.id.ic_path);
        tv_path.setTypeface(tf);

        animation = AnimationUtils.loadAnimation(this, R.anim.btn_blink);
        tv_cration = (TextView) findViewById(R.id.tv_cration);
        // The blink animation starts at once and keeps drawing attention to the back-to-creations
        // label.
        tv_cration.startAnimation(animation);

        tv_path.setText(EditorState.savedImagePath);
        cration = (LinearLayout) findViewById(R.id.cration);
        cration.setOnClickListener(new BackToCreationClickListener());

        shareButton = (Button) findViewById(R.id.boom);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareApp();
            }
        });

        String unitId = getString(R.string.AdMob_Native);
        // The builder gathers the ad unit, the loaded listener, the video options and the failure
        // listener; nothing is requested until loadAd is called.
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, unitId);

        NativeAdLoadedListener unifiedNativeAdLoadedListener = new NativeAdLoadedListener(this);
        adLoaderBuilder.forUnifiedNativeAd(unifiedNativeAdLoadedListener);

        // Default video options are passed so native ads that contain video can be served with
        // standard settings.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions opts = optionsBuilder.build();
        adLoaderBuilder.withNativeAdOptions(opts);

        NativeAdFailedListener unifiedNativeAdFailedToLoadListener =  new NativeAdFailedListener(this);
        adLoaderBuilder.withAdListener(unifiedNativeAdFailedToLoadListener);

        AdLoader adLoader = adLoaderBuilder.build();

        AdRequest.Builder builder = new AdRequest.Builder();

        // Requests from these three registered devices receive test ads instead of live ads.
        builder.addTestDevice("18716EB60D6DDA7CEE17F871D45D8498");
        builder.addTestDevice("B0B38BB1AC660FF1C47B08059753058C");
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        AdRequest adRequest = builder.build();

        // Loading is asynchronous, so onCreate returns before the ad arrives and the listeners
        // handle the result later.
        adLoader.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {

        // NEW_TASK with CLEAR_TASK empties the current task, so SailwinMyCreation becomes its only
        // screen and back does not return here.
        Intent intent = new Intent(SailwinSaveShare.this, SailwinMyCreation.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Performs the same navigation as onBackPressed when the creations area is tapped.
     */
    public class BackToCreationClickListener implements View.OnClickListener {
        /**
         * Suppresses the lint check on the combined intent flags passed to setFlags.
         */
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(SailwinSaveShare.this, SailwinMyCreation.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // finish ends this activity explicitly as well, even though clearing the task already
            // removes it.
            finish();
        }
    }
}
