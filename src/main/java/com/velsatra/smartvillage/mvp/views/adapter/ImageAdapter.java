/*
 * Shows a list of image addresses, each loaded by Glide into one ImageView with a placeholder and
 * no disk caching. updateValue replaces the list without notifying, so the caller must refresh the
 * adapter.
 */
package com.velsatra.smartvillage.mvp.views.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsatra.smartvillage.R;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private List<String> mList;
    private Context mContext;

    public ImageAdapter(Context context, List<String> imgs) {
        mList = imgs;
        mContext = context;
    }

    /**
     * Swaps the list only; a notify call is still needed to redraw.
     */
    public void updateValue(List<String> imgs) {
        mList = imgs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Unlike the other adapters here there is no centerCrop, so scaling follows the
        // ImageView's own settings.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.rectangle_bg)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // Each position's string is passed straight to Glide as the load source.
        Glide.with(mContext).load(mList.get(i)).apply(options).into(viewHolder.pv_ii_img);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pv_ii_img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            pv_ii_img = itemView.findViewById(R.id.pv_ii_img);
        }
    }
}
