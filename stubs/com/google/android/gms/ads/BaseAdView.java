// Stand-in for the ad SDK, written from this project's callers (BannerAd). No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.android.gms.internal.ads.AdManager;
import com.google.android.gms.internal.ads.RemoteAd;

/**
 * An ad view. It measures to its ad size (dp times the screen density), and once an ad is
 * loaded it draws a placeholder: one grey rectangle with the word "Ad" in the middle.
 */
public class BaseAdView extends View {

    /**
     * The ad manager; its field remoteAd holds the loaded remote ad, null until
     * loadAd(AdRequest).
     */
    public final AdManager adManager = new AdManager();

    private final Paint shapePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String adUnitId;
    private AdSize adSize;

    public BaseAdView(Context context) {
        super(context);
        shapePaint.setColor(Color.LTGRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** Loads an ad. Without a network, loading completes at once with a new remote ad. */
    public void loadAd(AdRequest request) {
        // Sends no request and never checks the ad unit id or size. The SDK's loadAd throws
        // IllegalStateException when either is unset and reports the outcome to an AdListener,
        // which this stub lacks.
        adManager.remoteAd = new RemoteAd();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.getWidth() * density),
                Math.round(adSize.getHeight() * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adManager.remoteAd == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, shapePaint);
        textPaint.setTextSize(height / 2f);
        float baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText("Ad", width / 2f, baseline, textPaint);
    }
}
