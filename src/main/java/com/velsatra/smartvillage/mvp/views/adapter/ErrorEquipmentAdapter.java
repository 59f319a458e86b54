/*
 * Lists equipment entries by name and address. Tapping a row opens ErrorEquipmentLocationActivity
 * with the entry's latitude and longitude as extras. updateValue swaps the list without notifying,
 * so the caller must refresh the adapter.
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
import com.velsatra.smartvillage.activity.statictics.ErrorEquipmentLocationActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.mvp.views.adapter.bean.ErrorEquipmentBean;

import java.util.List;

public class ErrorEquipmentAdapter extends RecyclerView.Adapter<ErrorEquipmentAdapter.ViewHolder> {
    private List<ErrorEquipmentBean> mList;
    private Context mContext;

    public ErrorEquipmentAdapter(Context context, List<ErrorEquipmentBean> infoBeans) {
        mList = infoBeans;
        mContext = context;
    }

    /**
     * Only replaces the reference; the RecyclerView is not told the data changed.
     */
    public void updateValue(List<ErrorEquipmentBean> infoBeans) {
        mList = infoBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_error_equipment, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The entry is final so the click listener below uses the entry bound to this row.
        final ErrorEquipmentBean errorEquipmentBean = mList.get(i);
        viewHolder.tv_iee_name.setText(errorEquipmentBean.getEquipmentName());
        viewHolder.tv_iee_address.setText(errorEquipmentBean.getAddress());
        viewHolder.ll_iee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ErrorEquipmentLocationActivity.class);
                // A null latitude or longitude is sent as an empty string, so both extras are
                // always present on the intent.
                intent.putExtra(BaseConstant.LATITUDE, errorEquipmentBean.getLatitude() == null ? "" : errorEquipmentBean.getLatitude());
                intent.putExtra(BaseConstant.LONGITUDE, errorEquipmentBean.getLongitude() == null ? "" : errorEquipmentBean.getLongitude());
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
     * Caches the row container and its two text views for reuse across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_iee;
        TextView tv_iee_name;
        TextView tv_iee_address;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_iee = itemView.findViewById(R.id.ll_iee);
            tv_iee_name = itemView.findViewById(R.id.tv_iee_name);
            tv_iee_address = itemView.findViewById(R.id.tv_iee_address);
        }
    }
}
