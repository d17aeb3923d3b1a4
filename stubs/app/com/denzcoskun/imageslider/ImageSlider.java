package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.denzcoskun.imageslider.models.SlideModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image slider library's view (the library isn't served here): shows the slides
 * one at a time, loaded with Picasso, and moves on to the next every three seconds.
 */
public class ImageSlider extends FrameLayout {
    private static final long PERIOD_MS = 3000;
    private final ImageView imageView;
    private final List<SlideModel> slides = new ArrayList<>();
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % slides.size());
            postDelayed(this, PERIOD_MS);
        }
    };

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageList(List<SlideModel> imageList) {
        removeCallbacks(next);
        slides.clear();
        slides.addAll(imageList);
        if (slides.isEmpty()) return;
        show(0);
        if (slides.size() > 1) postDelayed(next, PERIOD_MS);
    }

    private void show(int position) {
        current = position;
        SlideModel slide = slides.get(position);
        imageView.setScaleType(slide.getScaleType().scaleType);
        Picasso.get().load(slide.getImageUrl()).into(imageView);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
