// Stand-in for the image picker (com.lzy.imagepicker): lists the image files of the Pictures folder
// through the set ImageLoader; a tap returns that image as RESULT_CODE_ITEMS with EXTRA_RESULT_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageGridActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);

        // Pictures sit in one scrolling column of squares a third of the screen wide, unlike the
        // library's grid.
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        for (final File file : imageFiles()) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            list.addView(imageView, new LinearLayout.LayoutParams(size, size));
            ImagePicker.getInstance().getImageLoader().displayImage(this, file.getAbsolutePath(), imageView, size, size);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One tap returns that single image at once, with no selection, confirm step
                    // or crop, whatever ImagePicker's settings are.
                    ImageItem item = new ImageItem();
                    item.path = file.getAbsolutePath();
                    ArrayList<ImageItem> items = new ArrayList<>();
                    items.add(item);
                    Intent data = new Intent();
                    data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
                    setResult(ImagePicker.RESULT_CODE_ITEMS, data);
                    finish();
                }
            });
        }
    }

    private File[] imageFiles() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir.listFiles(file -> {
            String name = file.getName().toLowerCase();
            return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
        });
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }
}
