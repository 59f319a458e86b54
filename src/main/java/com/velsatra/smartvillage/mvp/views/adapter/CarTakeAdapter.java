/*
 * Shows car snapshot records as rows with a plate image, plate number, address and formatted
 * capture time. Tapping a row opens TakeParticularsActivity with the car take state and the
 * record. updateValue only swaps the list, so the caller must notify the adapter afterwards.
 */
package com.velsatra.smartvillage.mvp.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.velsatra.smartvillage.activity.takephoto.TakeParticularsActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.mvp.bean.CarSnapModel;
import com.velsatra.smartvillage.utils.DateUtil;

import java.util.List;

public class CarTakeAdapter extends RecyclerView.Adapter<CarTakeAdapter.ViewHolder> {
    private List<CarSnapModel> mList;
    private Context mContext;

    public CarTakeAdapter(Context context, List<CarSnapModel> infoBeans) {
        mList = infoBeans;
        mContext = context;
    }

    /**
     * Replaces the backing list without notifying; rows change only after the caller calls a
     * notify method.
     */
    public void updateValue(List<CarSnapModel> infoBeans) {
        mList = infoBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_take_photo, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final CarSnapModel carSnapModel = mList.get(i);
        // The plate number view is made visible on every bind, so a recycled row always shows it.
        viewHolder.tv_itp_plate_number.setVisibility(View.VISIBLE);
        // The placeholder shows while loading, and centerCrop fills the view.
        // DiskCacheStrategy.NONE stores nothing on disk, so images not kept in memory are fetched
        // again.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.rectangle_bg).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(carSnapModel.getPlateimagepath()).apply(requestOptions).into(viewHolder.iv_itp);
        viewHolder.tv_itp_plate_number.setText(carSnapModel.getPlateno());
        viewHolder.tv_itp_take_name.setText(carSnapModel.getAddress());
        // The capture time in long form is turned into display text by DateUtil.dateToAllTime.
        viewHolder.tv_itp_take_time.setText(DateUtil.dateToAllTime(carSnapModel.getCapturetimeLong()));
        viewHolder.ll_itp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // carSnapModel is final and captured per bind, so the detail screen gets the
                // record of the row as last bound.
                Intent intent = new Intent(mContext, TakeParticularsActivity.class);
                intent.putExtra(BaseConstant.TAKESTATE, BaseConstant.TAKESTATE_CAR);
                intent.putExtra(BaseConstant.CARSNAPMODEL, carSnapModel);
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the row views found once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_itp;
        ImageView iv_itp;
        TextView tv_itp_plate_number;
        TextView tv_itp_take_name;
        TextView tv_itp_take_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_itp = itemView.findViewById(R.id.ll_itp);
            iv_itp = itemView.findViewById(R.id.iv_itp);
            tv_itp_plate_number = itemView.findViewById(R.id.tv_itp_plate_number);
            tv_itp_take_name = itemView.findViewById(R.id.tv_itp_take_name);
            tv_itp_take_time = itemView.findViewById(R.id.tv_itp_take_time);
        }
    }
}
