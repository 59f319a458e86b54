/*
 * Binds car alarm records to rows showing the handling status, images, address, time, plate and
 * name. A tap on the read marker goes to CallPloiceAdapterListener, and a tap on the row opens
 * CallPloiceParticularsActivity. clickPosition picks one row to slide left off screen and back in
 * the next time that row is bound. It is reset to mList.size(), a position no row has, by the
 * one-argument updateValue and right after the slide starts. Neither updateValue notifies the
 * adapter, so the caller must do so.
 */
package com.velsatra.smartvillage.mvp.views.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.activity.callpolice.CallPloiceParticularsActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.mvp.bean.CarAlarmModel;
import com.velsatra.smartvillage.utils.StringUtil;

import java.util.List;

public class CarCallPloiceAdapter extends RecyclerView.Adapter<CarCallPloiceAdapter.ViewHolder> {

    private List<CarAlarmModel> mList;
    private Context mContext;
    private CallPloiceAdapterListener mListener;
    /**
     * Screen metrics are read once in the constructor; widthPixels sets how far the row slides.
     */
    DisplayMetrics dm;
    /**
     * Holds the position of the row to animate. Positions run from 0 to size-1, so a value equal
     * to the list size means no row is pending.
     */
    public int clickPosition;

    public CarCallPloiceAdapter(Context context, List<CarAlarmModel> beanList, CallPloiceAdapterListener listener) {
        mContext = context;
        mList = beanList;
        mListener = listener;
        // beanList must not be null here, because size() is called on it. Starting at the list
        // size means no row slides on the first bind.
        clickPosition = mList.size();
        dm = context.getResources().getDisplayMetrics();

    }

    /**
     * Swaps the list and cancels any pending slide; it does not call notifyDataSetChanged.
     */
    public void updateValue(List<CarAlarmModel> beanList) {
        mList = beanList;
        clickPosition = mList.size();
    }

    /**
     * Replaces the list and marks row position to animate the next time it is bound. The caller
     * must notify the adapter.
     */
    public void updateValue(List<CarAlarmModel> beanList, int position) {
        clickPosition = position;
        mList = beanList;
    }

    @Override
    public CarCallPloiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_ploice, parent, false);
        return new CarCallPloiceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CarCallPloiceAdapter.ViewHolder holder, final int position) {
        final CarAlarmModel bean = mList.get(position);
        // Only dealStatus "1" hides the read marker. INVISIBLE keeps its space in the row. Any
        // other value, including null, shows the marker.
        if ("1".equals(bean.getDealStatus())) {
            holder.tv_icp_read.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_icp_read.setVisibility(View.VISIBLE);
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.rectangle_bg1).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // The single-image view is used when either URL is empty. The two-image layout is used
        // only when both imagepath and bkImageUrl are present.
        if (StringUtil.isEmpty(bean.getImagepath()) || StringUtil.isEmpty(bean.getBkImageUrl())) {
            holder.iv_icp_image.setVisibility(View.VISIBLE);
            holder.ll_icp_twoImage.setVisibility(View.GONE);
        } else {
            holder.iv_icp_image.setVisibility(View.GONE);
            holder.ll_icp_twoImage.setVisibility(View.VISIBLE);
        }
        // All three loads run whichever layout is visible. imagepath fills both the single view
        // and iv_icp_image2, and bkImageUrl fills iv_icp_image1. DiskCacheStrategy.NONE keeps
        // Glide from writing these images to disk.
        Glide.with(mContext).load(bean.getImagepath()).apply(requestOptions).into(holder.iv_icp_image);
        Glide.with(mContext).load(bean.getImagepath()).apply(requestOptions).into(holder.iv_icp_image2);
        Glide.with(mContext).load(bean.getBkImageUrl()).apply(requestOptions).into(holder.iv_icp_image1);
        holder.tv_icp_name.setText(bean.getAddress());
        holder.tv_icp_time.setText(bean.getHappentime());
        holder.tv_icp_car_number.setText(bean.getPlateno());
        holder.tv_icp_nameType.setText(bean.getName());
        holder.tv_icp_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the final bind-time value, so the listener gets the row's index as
                // it was when bound.
                mListener.tagRead(bean, position);
            }
        });
        holder.ll_icp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CallPloiceParticularsActivity.class);
                // The detail screen receives the car-alarm state, the bound position and the
                // record itself.
                intent.putExtra(BaseConstant.CALLPLOICESTATE, BaseConstant.CALLPLOICESTATE_CAR);
                intent.putExtra(BaseConstant.POSITION, position);
                intent.putExtra(BaseConstant.CARALARMMODEL, bean);
                mContext.startActivity(intent);
            }
        });

        // A row slides only when it is bound at the exact position set by the two-argument
        // updateValue.
        if (clickPosition == position) {
            // The row moves from 0 to minus widthPixels in 300 ms. On a 1080-pixel-wide screen
            // that means from 0 to -1080. When that ends, it is set to +1080 and moves back to 0,
            // so it re-enters from the right.
            ObjectAnimator slideOut = ObjectAnimator.ofFloat(holder.ll_icp, "translationX", 0f, -1 * dm.widthPixels);
            slideOut.setDuration(300);
            slideOut.start();
            slideOut.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    final ObjectAnimator restore = ObjectAnimator.ofFloat(holder.ll_icp, "translationX", dm.widthPixels, 0f);
                    restore.setDuration(300);
                    restore.start();

                }
            });
            // The slide plays once: later binds of this row leave it still.
            clickPosition = mList.size();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the row's child views once per holder, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_icp;
        LinearLayout ll_icp_twoImage;
        ImageView iv_icp_image;
        ImageView iv_icp_image1;
        ImageView iv_icp_image2;
        TextView tv_icp_name;
        TextView tv_icp_time;
        TextView tv_icp_car_number;
        TextView tv_icp_nameType;
        TextView tv_icp_read;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_icp = itemView.findViewById(R.id.ll_icp);
            ll_icp_twoImage = itemView.findViewById(R.id.ll_icp_twoImage);
            iv_icp_image = itemView.findViewById(R.id.iv_icp_image);
            iv_icp_image1 = itemView.findViewById(R.id.iv_icp_image1);
            iv_icp_image2 = itemView.findViewById(R.id.iv_icp_image2);
            tv_icp_name = itemView.findViewById(R.id.tv_icp_name);
            tv_icp_time = itemView.findViewById(R.id.tv_icp_time);
            tv_icp_car_number = itemView.findViewById(R.id.tv_icp_car_number);
            tv_icp_nameType = itemView.findViewById(R.id.tv_icp_nameType);
            tv_icp_read = itemView.findViewById(R.id.tv_icp_read);
        }
    }

    /**
     * Implemented by the host to react when the read marker of a row is tapped.
     */
    public interface CallPloiceAdapterListener {
        void tagRead(CarAlarmModel bean, int position);
    }

}
