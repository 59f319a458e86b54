/*
 * Implements the image picker's loader interface by handing each local path to Glide as a file Uri
 * and centre-cropping it into the target view; the width and height hints are not used.
 */
package com.velsatra.smartvillage.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Shows the picker's image files through Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }
}
