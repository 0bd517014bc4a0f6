// A stand-in replacing Banner 1.4 (youth5201314) for this project.
package com.youth.banner;

import android.support.v4.view.ViewPager.PageTransformer;

import com.youth.banner.transformer.DefaultTransformer;
import com.youth.banner.transformer.ZoomOutSlideTransformer;

public class Transformer {
    /**
     * This stub offers only two of Banner 1.4's transformers.
     */
    public static Class<? extends PageTransformer> Default = DefaultTransformer.class;
    public static Class<? extends PageTransformer> ZoomOutSlide = ZoomOutSlideTransformer.class;
}
