/*
 * Feeds a list of GridViewBean cells to an AdapterView. Each position gets one inflated
 * item_grid_view row with its swatch coloured and its name set. Rows are recycled through a
 * ViewHolder kept in the view's tag, so findViewById runs only when a new row is inflated. upDate
 * swaps the whole list and asks the view to redraw.
 */
package com.velsatra.smartvillage.mvp.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.mvp.views.adapter.bean.GridViewBean;

import java.util.List;

/**
 * Chart legend: a colour swatch and a name per item.
 */
public class GridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<GridViewBean> mList;

    public GridViewAdapter(Context context, List<GridViewBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * The given list is kept as is, not copied. A null list would make getCount throw.
     */
    public void upDate(List<GridViewBean> list) {
        this.mList = list;
        notifyDataSetChanged();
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
        // Positions double as ids, so an id follows the position and not the item across upDate.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // attachToRoot is false because the adapter view, not inflate, adds the row to parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_view, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GridViewBean bean = mList.get(position);
        // getColor is an int colour value and is applied directly as the background.
        viewHolder.v_igv_color.setBackgroundColor(bean.getColor());
        viewHolder.tv_igv_name.setText(bean.getName());
        return convertView;
    }

    class ViewHolder {
        public View v_igv_color;
        public TextView tv_igv_name;

        public ViewHolder(View view) {
            v_igv_color = view.findViewById(R.id.v_igv_color);
            tv_igv_name = view.findViewById(R.id.tv_igv_name);
        }
    }
}
