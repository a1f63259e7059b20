/*
 * A conversion list page: a single-column list with pull-to-refresh and load-more, plus a back
 * button. Refresh sets the page to 1 and load-more adds one to it. Both call onRetry, which shows
 * the loading indicator, schedules its dismissal after 1200 ms and calls loadPlaceholder.
 * loadPlaceholder only ends the refresh and load-more animations, and it also runs once from
 * initView.
 */
package com.tf.likepicturesai.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.ResultCallback;
import app.config.AppConfig2;
import app.adapter.ConversionAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tf.likepicturesai.R;
import com.tf.likepicturesai.base.NBaseMVPActivity;
import com.tf.likepicturesai.presenter.ApiPresenter;

import java.util.ArrayList;

public final class MineConverActivity extends NBaseMVPActivity<ApiPresenter, Object> implements View.OnClickListener,
        ResultCallback {

    private final ArrayList<Object> dataLists = new ArrayList<>();
    public final ConversionAdapter adapter = new ConversionAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_conver;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The spacer's height equals the status bar's height, so the content starts below the
        // status bar.
        layoutParams.height = AppConfig2.INSTANCE.getStatusBarHeight(this);
        findViewById(R.id.mine_conver_statusBar).setLayoutParams(layoutParams);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        ((RecyclerView) findViewById(R.id.mine_conver_recycler)).setLayoutManager(new GridLayoutManager(this, 1));
        ((RecyclerView) findViewById(R.id.mine_conver_recycler)).setAdapter(adapter);
        ((SmartRefreshLayout) findViewById(R.id.mine_conver_layout_refresh)).setEnableRefresh(true);
        ((SmartRefreshLayout) findViewById(R.id.mine_conver_layout_refresh)).setEnableLoadMore(true);
        ((SmartRefreshLayout) findViewById(R.id.mine_conver_layout_refresh)).setOnLoadMoreListener(refreshLayout -> {
                    // The page number lives in the base class; load-more raises it by one before
                    // onRetry runs.
                    setPageNum(getPageNum() + 1);
                    onRetry();
                }
        );
        ((SmartRefreshLayout) findViewById(R.id.mine_conver_layout_refresh)).setOnRefreshListener(refreshLayout -> {
                    setPageNum(1);
                    onRetry();
                }
        );
        findViewById(R.id.mine_conver_back).setOnClickListener(this);
        // Called once at startup, before initLoadService wraps the refresh layout.
        loadPlaceholder();

        initLoadService(findViewById(R.id.mine_conver_layout_refresh));

    }

    public final void loadPlaceholder() {
        // Nothing is requested, so a pull to refresh or to load more ends here.
        ((SmartRefreshLayout) findViewById(R.id.mine_conver_layout_refresh)).finishRefresh();
        ((SmartRefreshLayout) findViewById(R.id.mine_conver_layout_refresh)).finishLoadMore();
    }

    @Override
    public void initPresenter() {
        setMPresenter(new ApiPresenter());
    }

    @Override
    public void onRetry() {//刷新
        showLoading();
        // The back button's view is used only to post the 1200 ms dismissal. No result callback
        // dismisses the loading indicator on this page, so this timer takes it down.
        findViewById(R.id.mine_conver_back).postDelayed(() -> dismissLoading(), 1200);
        loadPlaceholder();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and it closes the page.
        if (v.getId() == R.id.mine_conver_back) {
            finish();
        }
    }

}
