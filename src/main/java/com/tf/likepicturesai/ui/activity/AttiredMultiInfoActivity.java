/*
 * Lists the clothing items of one type in a single-column paged list with pull-to-refresh and
 * load-more. initView sets up the list, shows the image from the attiredTypeUrl extra and asks
 * AttiredItemPresenter for the current page. Refresh resets the page number to 1 and load-more
 * adds one to it, and both then go through onRetry and loadData. The presenter answers through
 * onClothesLoaded, which stops both refresh animations and clears the adapter on page 1 before
 * adding the new items, so later pages are appended.
 */
package com.tf.likepicturesai.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.callback.ClothesListCallback;
import app.config.AppConfig2;
import app.config.ImageLoader;
import app.adapter.AttiredAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tf.likepicturesai.R;
import com.tf.likepicturesai.base.NBaseMVPActivity;
import com.tf.likepicturesai.entity.common.AttiredItem;
import com.tf.likepicturesai.presenter.AttiredItemPresenter;

import java.util.ArrayList;

public final class AttiredMultiInfoActivity extends NBaseMVPActivity<AttiredItemPresenter, ClothesListCallback>
        implements ClothesListCallback, View.OnClickListener {

    /**
     * Holds every page loaded so far; it is cleared only when page 1 arrives.
     */
    public final AttiredAdapter adapter = new AttiredAdapter();

    /**
     * Called by the presenter with one page of results and its page number; the loading indicator
     * is dismissed before the items are handed to the adapter. Page one starts the list again.
     */
    @Override
    public void onClothesLoaded(int page, ArrayList<AttiredItem> datas) {
        dismissLoading();
        ((SmartRefreshLayout) findViewById(R.id.attired_multi_refresh)).finishRefresh();
        ((SmartRefreshLayout) findViewById(R.id.attired_multi_refresh)).finishLoadMore();
        // Example: after a refresh, page 1 arrives, so a list holding 40 items is emptied and
        // replaced by the new results. Moving from page 2 to page 3 keeps the existing items and
        // appends the new ones.
        if (page == 1) {
            adapter.items.clear();
        }
        adapter.addItems(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attired_multi_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The top spacer takes the status bar's height so the content below starts under the
        // status bar.
        layoutParams.height = AppConfig2.INSTANCE.getStatusBarHeight(this);
        findViewById(R.id.attired_multi_statusBar).setLayoutParams(layoutParams);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        ((RecyclerView) findViewById(R.id.attired_multi_recycler)).setLayoutManager(new GridLayoutManager(this, 1));
        ((RecyclerView) findViewById(R.id.attired_multi_recycler)).setAdapter(adapter);
        ((SmartRefreshLayout) findViewById(R.id.attired_multi_refresh)).setEnableRefresh(true);
        ((SmartRefreshLayout) findViewById(R.id.attired_multi_refresh)).setEnableLoadMore(true);

        String attiredTypeUrl = getIntent().getStringExtra("attiredTypeUrl");
        // Shows the image passed in the attiredTypeUrl extra in the attired_multi_tag view with
        // rounded corners.
        ImageLoader.displayRounded(findViewById(R.id.attired_multi_tag), attiredTypeUrl, 4);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((RecyclerView) findViewById(R.id.attired_multi_recycler)).setOnScrollChangeListener(
                    (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        String s = "DDD:scrollY:" + scrollY + "  DDD:oldScrollY:" + oldScrollY;
                    });
        } else {
            ((RecyclerView) findViewById(R.id.attired_multi_recycler)).setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    String s = "DDD:scrollY:" + dy + dy;
                }
            });
        }
        ((SmartRefreshLayout) findViewById(R.id.attired_multi_refresh)).setOnLoadMoreListener(refreshLayout -> {
            // Load-more raises the page number before onRetry, so loadData asks for the next page;
            // for example, page 2 becomes page 3.
            setPageNum(getPageNum() + 1);
            onRetry();
        });
        ((SmartRefreshLayout) findViewById(R.id.attired_multi_refresh)).setOnRefreshListener(refreshLayout -> {
            // Refresh goes back to page 1, which makes onClothesLoaded clear the list before
            // filling it.
            setPageNum(1);
            onRetry();
        });

        findViewById(R.id.attired_multi_back).setOnClickListener(this);

        // The first request is sent before initLoadService wraps the refresh layout.
        loadData();
        initLoadService(findViewById(R.id.attired_multi_refresh));
    }

    @Override
    public void initPresenter() {
        setMPresenter(new AttiredItemPresenter());
    }

    @Override
    public void onRetry() {//刷新
        // Besides onClothesLoaded, a timer posted on the back button dismisses the loading
        // indicator after 1200 ms, so it is taken down even if no result arrives.
        showLoading();
        findViewById(R.id.attired_multi_back).postDelayed(() -> dismissLoading(), 1200L);
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.attired_multi_back) {
            finish();
        }
    }

    public final void loadData() {
        // The type extra selects the category and is 0 when the intent lacks it. Results come back
        // through onClothesLoaded because this activity is passed as the callback.
        int type = getIntent().getIntExtra("type", 0);
        getMPresenter().loadAttiredItems(type, getPageNum(), this);
    }

}
