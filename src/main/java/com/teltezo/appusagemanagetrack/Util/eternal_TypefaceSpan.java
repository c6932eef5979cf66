/*
 * Applies a font loaded from the app's assets to a span of text, reusing loaded typefaces through
 * a cache shared by every instance.
 */
package com.teltezo.appusagemanagetrack.Util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.collection.LruCache;

public class eternal_TypefaceSpan extends MetricAffectingSpan {
    /**
     * Holds at most 12 typefaces keyed by asset path; the least recently used one is evicted when
     * a thirteenth is added.
     */
    private static LruCache<String, Typeface> sTypefaceCache = new LruCache<String, Typeface>(12);
    private Typeface mTypeface;

    public eternal_TypefaceSpan(Context context, String typefaceName){
        mTypeface = sTypefaceCache.get(typefaceName);
        if(mTypeface == null){
            // Assets are read through the application context, and the passed context is not kept.
            mTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), typefaceName);
            sTypefaceCache.put(typefaceName, mTypeface);
        }
    }

    @Override
    public void updateMeasureState(TextPaint p){
        // Measure and draw both set the same typeface and subpixel flag, so the widths used for
        // layout match what is drawn.
        p.setTypeface(mTypeface);
        p.setFlags(p.getFlags()| TextPaint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint tp){
        tp.setTypeface(mTypeface);
        tp.setFlags(tp.getFlags()| TextPaint.SUBPIXEL_TEXT_FLAG);
    }
}
