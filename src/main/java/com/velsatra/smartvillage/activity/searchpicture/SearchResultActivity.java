/*
 * Shows the results of a picture search in a grid. initDate reads the search criteria from the
 * launching Intent and hands them to SearchResultActivityView. refreshUi takes a page of
 * FaceSnapModel results and switches between the no-result layout and the grid. Pull-to-refresh,
 * load-more and both sort options in the popup all send the same request with the fields read once
 * in initDate. Only sort changes after startup, and the isLoadmore flag decides whether load-more
 * sends a request at all.
 */
package com.velsatra.smartvillage.activity.searchpicture;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity;
import com.velsatra.smartvillage.mvp.bean.FaceSnapModel;
import com.velsatra.smartvillage.mvp.views.activity.searchpicture.SearchResultActivityView;
import com.velsatra.smartvillage.mvp.views.adapter.SearchPictureAdapter;
import com.velsatra.smartvillage.utils.StringUtil;
import com.velsatra.smartvillage.view.MyGridView;
import com.velsatra.smartvillage.view.dialog.adapter.bean.VillageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.ll_asr_noSearch)
    LinearLayout ll_asr_noSearch;
    @BindView(R.id.srl_asr)
    SmartRefreshLayout srl_asr;
    @BindView(R.id.mgv_asr)
    MyGridView mgv_asr;

    /**
     * Built in initDate before any request. Every refresh and load-more goes through it with the
     * fields below.
     */
    private SearchResultActivityView view;
    private SearchPictureAdapter adapter;
    private List<VillageBean> villages;
    private PopupWindow popupWindow;
    /**
     * Holds the flag from the last non-empty refreshUi call. It stays false until then, so
     * load-more only shows a toast.
     */
    private boolean isLoadmore;

    private String picUrl;
    private String imagePath;
    private long startTime;
    private long endTime;
    /**
     * Built once in initDate from the selected villages' ids using StringUtil.listToString, and
     * never rebuilt afterwards.
     */
    private String villageIds;
    private String similarity;
    private boolean isTest;
    /**
     * Sort mode sent with every request. It starts at 1, which matches the initial "时间" right
     * text; the popup sets 1 for time and 2 for similarity.
     */
    private int sort = 1;

    @Override
    public void onCreate() {
        SetContentLayout(R.layout.activity_search_result);

        setTitle("搜索结果");

        // The right text starts as the time label because sort defaults to 1.
        setRightText("时间",getResources().getColor(R.color.blue1));
    }

    @Override
    public void initDate(@Nullable Bundle savedInstanceState) {

        view = new SearchResultActivityView(this);

        // These extra keys must match the ones the launching screen puts in. A missing string
        // gives null and a missing long gives 0.
        picUrl = getIntent().getStringExtra("imageUrl");
        imagePath = getIntent().getStringExtra("imagePath");
        startTime = getIntent().getLongExtra("startTime",0);
        endTime = getIntent().getLongExtra("endTime",0);
        villages = getIntent().getParcelableArrayListExtra("selectVillages");
        similarity = getIntent().getStringExtra("progress");
        isTest = getIntent().getBooleanExtra("isTest", false);



        // A missing list becomes an empty one, so the loop below runs zero times and villageIds is
        // built from an empty id list.
        if (villages == null){
            villages = new ArrayList<>();
        }

        List<String> idList = new ArrayList<>();
        for (VillageBean villageBean : villages){
            idList.add(villageBean.getId());
        }
        villageIds = StringUtil.listToString(idList);

        /**
         * 设置全局的Header构建器
         */
        srl_asr.setDefaultRefreshHeaderCreater((context, layout) -> {
            layout.setPrimaryColorsId(R.color.white, R.color.gray4);//全局设置主题颜色
            return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
        });
        //设置全局的Footer构建器
        srl_asr.setDefaultRefreshFooterCreater((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
        });
        srl_asr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the header after 1000 ms, whether or not the request below has answered
                // yet.
                srl_asr.finishRefresh(1000);

                // Reloads with the same criteria and the current sort.
                view.refreshDate(picUrl,startTime,endTime,villageIds,similarity,sort,isTest);

            }
        });
        srl_asr.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Closes the footer after 1000 ms, the same way as on refresh.
                srl_asr.finishLoadmore(1000);

                // Checks the flag stored by the last non-empty refreshUi. An empty result leaves
                // the flag unchanged.
                if (isLoadmore){
                    view.loadmoreDate(picUrl,startTime,endTime,villageIds,similarity,sort,isTest);
                }else {
                    showToast("没有更多数据了");
                }
            }
        });

        // Starts empty. Rows only appear once refreshUi passes a non-empty list.
        adapter = new SearchPictureAdapter(mActivity,new ArrayList<>(),imagePath);
        mgv_asr.setAdapter(adapter);

        // Sends the first request at startup with sort = 1.
        view.refreshDate(picUrl,startTime,endTime,villageIds,similarity,sort,isTest);
    }

    /**
     * 刷新界面
     * @param list
     */
    public void refreshUi(List<FaceSnapModel> list, boolean isLoadMore){

        // Any empty list, including one from a load-more, shows the no-result layout and hides the
        // grid's refresh layout. It returns before touching isLoadmore or the adapter.
        if (list.size() == 0){
            ll_asr_noSearch.setVisibility(View.VISIBLE);
            srl_asr.setVisibility(View.GONE);
            return;
        }

        ll_asr_noSearch.setVisibility(View.GONE);
        srl_asr.setVisibility(View.VISIBLE);
        isLoadmore = isLoadMore;

        adapter.upDate(list);
        // The grid redraws only after this notify.
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置顶部下拉框
     */
    @Override
    public void rightTextClick(View view) {
        super.rightTextClick(view);

        showNoneEffect(view);
    }

    /**
     * Inflates a new popup on every right-text click and stores it in popupWindow, so both click
     * handlers dismiss the window currently shown.
     */
    private void showNoneEffect(View view) {
        View popupView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_poput_window, null, false);
        TextView tv_ipw_similarity = popupView.findViewById(R.id.tv_ipw_similarity);
        tv_ipw_similarity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right text now shows the chosen option's label, so it always names the
                // active sort.
                setRightText(tv_ipw_similarity.getText().toString().trim(),getResources().getColor(R.color.blue1));

                popupWindow.dismiss();

                // Dismisses first, then reloads with sort 2 (similarity).
                sort = 2;
                SearchResultActivity.this.view.refreshDate(picUrl, startTime, endTime, villageIds, similarity, sort, isTest);
            }
        });
        TextView tv_ipw_time = popupView.findViewById(R.id.tv_ipw_time);
        tv_ipw_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRightText(tv_ipw_time.getText().toString().trim(),getResources().getColor(R.color.blue1));

                popupWindow.dismiss();

                // Sort 1 is the time order, the same as the default.
                sort = 1;
                SearchResultActivity.this.view.refreshDate(picUrl, startTime, endTime, villageIds, similarity, sort, isTest);
            }
        });
        // The last argument makes the popup focusable.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup has not been measured yet, so getWidth returns the WRAP_CONTENT value, -2. On
        // a 1080-pixel display x is 1082, which pushes the popup to the right edge.
        int x = getWindowManager().getDefaultDisplay().getWidth() - popupWindow.getWidth();
        popupWindow.showAsDropDown(view, x, 0);

    }
}
