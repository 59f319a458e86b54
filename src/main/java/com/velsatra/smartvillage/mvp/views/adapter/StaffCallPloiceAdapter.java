/*
 * Shows a staff member's face-alarm records as list rows, each with a reference picture, a
 * snapshot picture, an address, a time and a library name. Tapping a row opens the alarm detail
 * screen in staff mode with the row's position and record. Tapping the read marker passes the
 * record to the listener the caller supplied. The shared clickPosition field marks one row to
 * slide left on its next bind, then falls back to a value no row matches. The list and that marker
 * change together through updateValue, and the caller must then notify the adapter.
 */
package com.velsatra.smartvillage.mvp.views.adapter;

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
import com.velsatra.smartvillage.mvp.bean.FaceAlarmModel;
import com.velsatra.smartvillage.utils.ObjectAnimatorUtil;
import com.velsatra.smartvillage.utils.StringUtil;

import java.util.List;

/**员工的告警接警列表
 */
public class StaffCallPloiceAdapter extends RecyclerView.Adapter<StaffCallPloiceAdapter.ViewHolder> {

    private List<FaceAlarmModel> mList;
    private Context mContext;
    private CallPloiceAdapterListener mListener;

    /**
     * Swaps in a new list and clears any pending slide by setting the marker to the list size. The
     * list must be non-null because its size is read. Nothing is notified here, so rows change
     * only after the caller notifies the adapter.
     */
    public void updateValue(List<FaceAlarmModel> mList) {
        this.mList = mList;
        clickPosition = mList.size();
    }

    /**
     * Swaps the list and marks one row to slide on its next bind. For example, with 5 items and
     * position 2, only row 2 animates, and the marker then returns to 5.
     */
    public void updateValue(List<FaceAlarmModel> mList, int position) {
        this.clickPosition = position;
        this.mList = mList;
    }

    public StaffCallPloiceAdapter(Context mContext, List<FaceAlarmModel> mList,CallPloiceAdapterListener mListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.mListener = mListener;
        // Start with no row marked: positions run from 0 to size-1, so the size matches none of
        // them.
        clickPosition = mList.size();
        // Screen metrics are read once here, and their pixel width is handed to the slide
        // animation.
        dm = mContext.getResources().getDisplayMetrics();
    }

    public int clickPosition;//用于标识最后选中的滑动：值默认为集合大小（逻辑上集合下标最大值+1）

    DisplayMetrics dm;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_ploice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FaceAlarmModel bean = mList.get(position);
        // The constant comes first, so a null status compares false and leaves the read marker
        // visible. Only status "1" hides it, and INVISIBLE keeps the marker's layout space.
        if ("1".equals(bean.getDealStatus())) {
            holder.tv_icp_read.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_icp_read.setVisibility(View.VISIBLE);
        }
        // This list never uses the single picture or the plate number, so both are hidden on every
        // bind, recycled views included.
        holder.iv_icp_image.setVisibility(View.GONE);
        holder.tv_icp_car_number.setVisibility(View.INVISIBLE);
        if (StringUtil.isEmpty(bean.getRefrencepicurl())) {
            holder.iv_icp_image1.setVisibility(View.GONE);
        } else {
            holder.iv_icp_image1.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isEmpty(bean.getSnappedpicurl())) {
            holder.iv_icp_image2.setVisibility(View.GONE);
        } else {
            holder.iv_icp_image2.setVisibility(View.VISIBLE);
        }
        // One options object serves both pictures. A placeholder shows while loading, pictures are
        // center-cropped, and nothing is written to the disk cache, so a bind refetches unless
        // Glide's memory cache still holds the image.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.rectangle_bg1).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext)
                .load(bean.getRefrencepicurl())
                .apply(requestOptions)
                .into(holder.iv_icp_image1);
        Glide.with(mContext)
                .load(bean.getSnappedpicurl())
                .apply(requestOptions)
                .into(holder.iv_icp_image2);
        holder.tv_icp_name.setText(bean.getAddress());
        holder.tv_icp_time.setText(bean.getHappentime());
        holder.tv_icp_nameType.setText(bean.getPersonLibName());
        holder.tv_icp_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter changes nothing itself when the marker is tapped; the listener
                // decides what marking read means for this record and position.
                mListener.tagRead(bean,position);
            }

        });
        holder.ll_icp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CallPloiceParticularsActivity.class);
                intent.putExtra(BaseConstant.CALLPLOICESTATE, BaseConstant.CALLPLOICESTATE_STAFF);
                intent.putExtra(BaseConstant.POSITION, position);
                intent.putExtra(BaseConstant.FACEALARMMODEL, bean);
                mContext.startActivity(intent);
            }
        });
        // Only the last slid row animates, and only on its next bind. Other rows keep whatever
        // state their reused views already have.
        if (clickPosition == position) {//若滑动的则显示
            ObjectAnimatorUtil.goToTheLeft(holder.ll_icp, dm.widthPixels);
            // Resetting to the size makes the slide play once, so later binds of the same
            // position, for example while scrolling, do not repeat it.
            clickPosition = mList.size();
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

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
    public interface CallPloiceAdapterListener{
        void tagRead(FaceAlarmModel bean, int position);
    }

}
