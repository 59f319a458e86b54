/*
 * Lists a staff member's face snapshots, each row showing the face picture, the address and a
 * capture time formatted from a long value. Tapping a row opens the snapshot detail screen in
 * staff mode with the record attached. The list is swapped through updateValue, which leaves
 * refreshing the rows to the caller.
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
import com.velsatra.smartvillage.mvp.bean.FaceSnapModel;
import com.velsatra.smartvillage.utils.DateUtil;

import java.util.List;

/**员工的抓拍列表
 */
public class StaffTakeAdapter extends RecyclerView.Adapter<StaffTakeAdapter.ViewHolder> {

    private List<FaceSnapModel> mList;
    private Context mContext;

    /**
     * Replaces the list without notifying the adapter. A null list is allowed and shows as zero
     * rows through getItemCount.
     */
    public void updateValue(List<FaceSnapModel> mList) {
        this.mList = mList;
    }

    public StaffTakeAdapter(Context mContext, List<FaceSnapModel> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_take_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FaceSnapModel bean = mList.get(position);
        //防止复用，先隐藏
        holder.tv_itp_plate_number.setVisibility(View.GONE);
        // A placeholder fills the picture until loading ends. The face is center-cropped and never
        // written to the disk cache.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.rectangle_bg).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext)
                .load(bean.getFaceUrl())
                .apply(requestOptions)
                .into(holder.iv_itp);
        holder.tv_itp_take_name.setText(bean.getAddress());
        // The capture time is stored as a long and converted to display text by DateUtil on each
        // bind.
        holder.tv_itp_take_time.setText(DateUtil.dateToAllTime(bean.getCaptureTimeLong()));
        holder.ll_itp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TakeParticularsActivity.class);
                // The staff flag under TAKESTATE tells the detail screen which kind of list opened
                // it, and the snapshot record travels as a separate extra.
                intent.putExtra(BaseConstant.TAKESTATE,BaseConstant.TAKESTATE_STAFF);
                intent.putExtra(BaseConstant.FACESNAPMODEL, bean);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up each row's views once, when the holder is created, so each bind reuses them instead
     * of searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_itp;
        ImageView iv_itp;
        TextView tv_itp_plate_number;
        TextView tv_itp_take_name;
        TextView tv_itp_take_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_itp = itemView.findViewById(R.id.ll_itp);
            iv_itp = itemView.findViewById(R.id.iv_itp);
            tv_itp_plate_number = itemView.findViewById(R.id.tv_itp_plate_number);
            tv_itp_take_name = itemView.findViewById(R.id.tv_itp_take_name);
            tv_itp_take_time = itemView.findViewById(R.id.tv_itp_take_time);
        }
    }
}
