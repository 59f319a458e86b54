/*
 * Shows one row per village with its name, equipment count and error count. Only the error area of
 * a row has a click listener; it opens the faulty-equipment screen for that village, passing the
 * village id. The list is replaced through updateValue, and rows refresh only once the caller
 * notifies the adapter.
 */
package com.velsatra.smartvillage.mvp.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.activity.statictics.ErrorEquipmentActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.mvp.views.adapter.bean.VillageBean;

import java.util.List;

/**大盘小区adapter
 */
public class VillageAdapter extends RecyclerView.Adapter<VillageAdapter.ViewHolder> {

    private List<VillageBean> mList;
    private Context mContext;

    /**
     * A null list is accepted and shows as zero rows, because getItemCount checks for null.
     */
    public void updateValue(List<VillageBean> mList) {
        this.mList = mList;
    }

    public VillageAdapter(Context mContext, List<VillageBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_village, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final VillageBean villageBean = mList.get(position);
        holder.tv_iv_village_name.setText(villageBean.getVillageName());
        holder.tv_iv_equipmentCount.setText(villageBean.getEquipmentCount());
        holder.tv_iv_errorCount.setText(villageBean.getErrorCount());
        // Only ll_iv_error gets a listener. The village id read from this row's bean is the one
        // the error screen receives under VILLAGEID.
        holder.ll_iv_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ErrorEquipmentActivity.class);
                intent.putExtra(BaseConstant.VILLAGEID, villageBean.getVillageId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list, so an adapter built before data arrives draws an empty
        // list.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_iv_village_name;
        TextView tv_iv_equipmentCount;
        TextView tv_iv_errorCount;
        LinearLayout ll_iv_error;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_iv_error = itemView.findViewById(R.id.ll_iv_error);
            tv_iv_village_name = itemView.findViewById(R.id.tv_iv_village_name);
            tv_iv_equipmentCount = itemView.findViewById(R.id.tv_iv_equipmentCount);
            tv_iv_errorCount = itemView.findViewById(R.id.tv_iv_errorCount);
        }
    }
}
