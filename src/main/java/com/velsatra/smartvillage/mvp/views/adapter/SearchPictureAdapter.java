/*
 * Feeds face snapshot results to an AdapterView. Row views are reused through a ViewHolder kept as
 * the view's tag. Each row shows the face image, a formatted capture time and the similarity
 * value. A tap opens ImageMessageActivityView with the snapshot and the image URL given at
 * construction. upDate replaces the list, and the caller must then call notifyDataSetChanged.
 */
package com.velsatra.smartvillage.mvp.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.activity.searchpicture.ImageMessageActivityView;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.mvp.bean.FaceSnapModel;
import com.velsatra.smartvillage.utils.DateUtil;

import java.util.List;

public class SearchPictureAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Fixed for the adapter's life and sent with every row tap as LOCALIMAGEURL.
     */
    private String mImageUrl;
    private List<FaceSnapModel> mList;

    public SearchPictureAdapter(Context context, List<FaceSnapModel> beans, String imageUrl) {
        mContext = context;
        mList = beans;
        mImageUrl = imageUrl;
    }

    public void upDate(List<FaceSnapModel> beans) {
        mList = beans;
    }

    @Override
    public int getCount() {
        // There is no null check here, unlike the RecyclerView adapters, so mList must be set
        // before the view asks for the count.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new view is inflated only when there is none to reuse. Inflating with a null parent
        // means the root's layout attributes from the item layout are not applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_picture, null);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored as the tag so reused views skip findViewById.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final FaceSnapModel bean = mList.get(position);
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.rectangle_bg).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(bean.getFaceUrl()).apply(requestOptions).into(viewHolder.iv_isp);
        // The capture time in long form is formatted by DateUtil.dateToMMDDHHSS.
        viewHolder.tv_isp_time.setText(DateUtil.dateToMMDDHHSS(bean.getCaptureTimeLong()));
        viewHolder.tv_isp_similarity.setText(bean.getSimilarity());
        // The listener is replaced on every getView call, so a reused view opens the snapshot it
        // currently shows.
        viewHolder.ll_isp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImageMessageActivityView.class);
                intent.putExtra(BaseConstant.FACESNAPMODEL, bean);
                intent.putExtra(BaseConstant.LOCALIMAGEURL, mImageUrl);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Plain holder for the four views looked up when a row view is first inflated.
     */
    class ViewHolder {
        public LinearLayout ll_isp;
        public ImageView iv_isp;
        public TextView tv_isp_time;
        public TextView tv_isp_similarity;

        public ViewHolder(View view) {
            ll_isp = view.findViewById(R.id.ll_isp);
            iv_isp = view.findViewById(R.id.iv_isp);
            tv_isp_time = view.findViewById(R.id.tv_isp_time);
            tv_isp_similarity = view.findViewById(R.id.tv_isp_similarity);
        }
    }

}
