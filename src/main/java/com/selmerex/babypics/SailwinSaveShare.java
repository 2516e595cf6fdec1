package com.selmerex.babypics;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import b.a.k.l;
import b.a.k.w;

import c.c.b.a.a.q;
import c.c.b.a.a.r;
import c.c.b.a.a.t.j;
import c.c.b.a.e.a.bl2;
import c.c.b.a.e.a.h5;
import c.c.b.a.e.a.hb;
import c.c.b.a.e.a.n2;
import c.c.b.a.e.a.rj2;
import c.c.b.a.e.a.tk2;
import c.c.b.a.e.a.x4;
import core.frames.ads.NativeAdFailedListener;
import core.frames.ads.NativeAdLoadedListener;
import app.edit.util.EditorState;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.List;

public class SailwinSaveShare extends l {

    public ImageView finalImage;
    public LinearLayout cration;
    public TextView tv_cration;
    public Animation animation;
    public j nativeAd;
    public Button shareButton;
    public TextView tv_path;
    public Typeface tf;

    public SailwinSaveShare() {
        String[] colors = {"#de173c", "#13b433", "#F44336", "#2196F3", "#2926D3"};
    }

    public final void populateNativeAdView(j nativeAd,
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

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        if (((x4) nativeAd).a_7 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((x4) nativeAd).a_7.a_5);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.e());
        }

        if (nativeAd.f() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.f());
        }

        if (nativeAd.a_5() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.a_5().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a_7() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a_7());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        q vc = nativeAd.a();

        if (vc.a_5()) {
            vc.a(new q.a_2() {
                @Override
                public void a() {
                }
            });
        }
    }

    public void shareApp() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);

            File fileWithinMyDir = new File(EditorState.savedImagePath);
            sendIntent.setType("image/*");

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Create Amazing Republic Day Photo Frames with your photos & stickers, Free download app using below link." + ". " + ("\n\n") + "https://play.google.com/store/apps/details?id=" + getPackageName());

            Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), SailwinSaveShare.this.getApplicationContext().getPackageName() + ".provider", fileWithinMyDir);

            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI);

            startActivity(Intent.createChooser(sendIntent, getString(R.string.shareusing).toString()));

        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_share);
        AdView adView = (AdView) findViewById(R.id.adView);
        w.a(this,adView);

        finalImage = findViewById(R.id.finalimg);
        finalImage.setImageBitmap(EditorState.finalBitmap);
        tf = Typeface.createFromAsset(getAssets(), "RobotoBold.ttf");

        tv_path = (TextView) findViewById(R.id.ic_path);
        tv_path.setTypeface(tf);

        animation = AnimationUtils.loadAnimation(this, R.anim.btn_blink);
        tv_cration = (TextView) findViewById(R.id.tv_cration);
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
        w.b((Object) this, (Object) "context cannot be null");
        bl2 adLoaderBuilder = tk2.a.a_6.a(this, unitId, new hb());

        NativeAdLoadedListener unifiedNativeAdLoadedListener = new NativeAdLoadedListener(this);

        // the unreachable throw keeps the RemoteException catch legal for the shrunk interface
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.a(new h5(unifiedNativeAdLoadedListener));
        } catch (RemoteException e) {
            w.d("Failed to add google native ad listener", (Throwable) e);
        }

        r videoOptions = new r(new r.a_2(), null);
        c.c.b.a.a.t.c_2.a_2 optionsBuilder = new c.c.b.a.a.t.c_2.a_2();
        optionsBuilder.a = videoOptions;
        c.c.b.a.a.t.c_2 opts = optionsBuilder.a();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.a(new n2(opts));
        } catch (RemoteException e) {
            w.d("Failed to specify native ad options", (Throwable) e);
        }

        NativeAdFailedListener unifiedNativeAdFailedToLoadListener =  new NativeAdFailedListener(this);

        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.a(new rj2(unifiedNativeAdFailedToLoadListener));
        } catch (RemoteException e) {
            w.d("Failed to set AdListener.", (Throwable) e);
        }


        c.c.b.a.a.d_2 adLoader = null;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader = new c.c.b.a.a.d_2(this, adLoaderBuilder.a());
        } catch (RemoteException e) {
            w.c("Failed to build AdLoader.", (Throwable) e);
        }

        c.c.b.a.a.e_2.a_2 builder = new c.c.b.a.a.e_2.a_2();

        builder.a.b_7.add("18ADBB1874C155A607062AB8EC3289B1");
        builder.a.b_7.add("B048F68DC0631927154EE8475BCE2474");
        builder.a.b_7.add("B3EEABB8EE11C2BE770B684D95219ECB");

        c.c.b.a.a.e_2 adRequest = builder.a();

        adLoader.a(adRequest);
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(SailwinSaveShare.this, SailwinMyCreation.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public class BackToCreationClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(SailwinSaveShare.this, SailwinMyCreation.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
