// Stand-in for youth Banner 1.x's Transformer: page change animations (only the default one, no animation).
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer implements ViewPager.PageTransformer {
    public static final Class<? extends ViewPager.PageTransformer> Default = Transformer.class;

    @Override
    public void transformPage(View page, float position) {
    }
}
