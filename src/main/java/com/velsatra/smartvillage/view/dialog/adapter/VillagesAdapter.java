/*
 * Feeds a list of villages to a list widget as pill-shaped labels whose look follows each bean's
 * clickable flag, which acts as its selected state. A tap flips the flag on the bean itself,
 * restyles the label at once and tells the listener the new state, so the selection lives in the
 * beans the caller passed in. updateDate swaps the list without notifying, so the caller has to
 * call notifyDataSetChanged for the view to refresh.
 */
package com.velsatra.smartvillage.view.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.view.dialog.adapter.bean.VillageBean;

import java.util.List;

public class VillagesAdapter extends BaseAdapter {

    private Context mContext;
    private VillagesAdapterListener listener;
    /**
     * Shared with the caller, not copied, so flag changes made here are visible in the caller's
     * list.
     */
    private List<VillageBean> mList;
    private List<VillageBean> mSelectedVillages;

    public VillagesAdapter(Context context, List<VillageBean> villageList,
                           VillagesAdapterListener listener) {
        this.mContext = context;
        this.mList = villageList;
        this.listener = listener;
    }

    /**
     * Replaces the backing list only; nothing here refreshes the view.
     */
    public void updateDate(List<VillageBean> villageBeans) {
        this.mList = villageBeans;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Rows are inflated once and then reused, and the holder stored as the tag saves
            // repeating findViewById on recycled rows.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_village, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        VillageBean villageBean = mList.get(position);
        // Both branches set the style on every bind because a recycled row may still carry the
        // other state's look: blue fill with white text when selected, gray outline with gray text
        // otherwise.
        if (villageBean.isClickable()) {
            viewHolder.tv_idv.setBackgroundResource(R.drawable.bg_blue1_25);
            viewHolder.tv_idv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.tv_idv.setBackgroundResource(R.drawable.line_gray5_25);
            viewHolder.tv_idv.setTextColor(mContext.getResources().getColor(R.color.gray6));
        }
        viewHolder.tv_idv.setText(villageBean.getName());

        ViewHolder finalViewHolder = viewHolder;
        // Each bind replaces the listener, so a recycled row acts on the bean at its current
        // position.
        viewHolder.tv_idv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (villageBean.isClickable()) {
                    // Restyles to the opposite of the current flag, before the flag itself is
                    // flipped below.
                    finalViewHolder.tv_idv.setBackgroundResource(R.drawable.line_gray5_25);
                    finalViewHolder.tv_idv.setTextColor(mContext.getResources().getColor(R.color.gray6));
                } else {
                    finalViewHolder.tv_idv.setBackgroundResource(R.drawable.bg_blue1_25);
                    finalViewHolder.tv_idv.setTextColor(mContext.getResources().getColor(R.color.white));
                }
                villageBean.setClickable(!villageBean.isClickable());
                // Writes the flipped flag back through the list at this position; while the list
                // still holds this bean it is the same object.
                mList.get(position).setClickable(villageBean.isClickable());

                // Reports the state after the flip, so tapping an unselected village sends true
                // with that bean.
                listener.itemClick(villageBean.isClickable(), villageBean);
            }
        });

        return convertView;
    }

    class ViewHolder {
        public TextView tv_idv;

        public ViewHolder(View view) {
            tv_idv = view.findViewById(R.id.tv_idv);
        }
    }

    public interface VillagesAdapterListener {
        void itemClick(boolean isClick, VillageBean bean);
    }
}
