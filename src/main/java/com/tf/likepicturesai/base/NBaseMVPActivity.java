/*
 * Shared base for MVP screens on top of YXBaseActivity, holding a presenter, a blocking loading
 * dialog and an optional LoadSir status layout. Subclasses create the presenter in initPresenter,
 * which runs before the parent's onCreate sets up the view, and onDestroy disposes the presenter's
 * work. Request results arrive in onResult, which closes the dialog, stops any refresh, switches
 * the status layout and then passes the state to onStateChanged. Retry clicks on the status layout
 * reach onRetry.
 */
package com.tf.likepicturesai.base;

import android.os.Bundle;
import android.view.View;

import app.ui.base.DisposableHolder;
import app.ui.base.ResultCallback;
import app.loadsir.core.LoadService;
import app.loadsir.core.LoadSir;
import app.config.AppConfig2;
import app.dialog.LoadingDialog;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.tf.likepicturesai.entity.event.CommonEvent;
import com.tf.likepicturesai.netreq.callback.NoNetCallBack;
import com.tf.likepicturesai.netreq.callback.ResultState;

import org.greenrobot.eventbus.Subscribe;

/**
 * MVP Activity基类
 */
public abstract class NBaseMVPActivity<P extends DisposableHolder, V> extends YXBaseActivity implements ResultCallback {
    public P presenter;

    /**
     * Stays null until initLoadService is called, and onResult skips status switching while it is
     * null.
     */
    public LoadService<Object> loadService;
    public LoadingDialog loadingDialog;
    public int pageNum = 1;

    //页面布局id
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {}

    /**
     * 初始化页面
     */
    @Override
    public void initView(Bundle savedInstanceState) {}

    /**
     * Subclasses that have a refresh layout return it here so onResult can stop both the refresh
     * and the load-more animations.
     */
    public RefreshLayout getLoader() {
        return null;
    }

    /**
     * 网络监听回调
     *
     * @param state 网络状态
     */
    @Override
    public void onResult(ResultState state, boolean showStatus) {
        // The dialog is dismissed only while isPreLoadRewardVideoFlag is not set; while it is set the dialog
        // stays up.
        if (!AppConfig2.INSTANCE.isPreLoadRewardVideoFlag()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        if (getLoader() != null) {
            getLoader().finishRefresh();
            getLoader().finishLoadMore();
        }
        // Only success and no-network change the status layout; any other state leaves it as it
        // was, and onStateChanged still runs in every case.
        if (showStatus && loadService != null) {
            switch (state) {
                case STATE_SUCCESS:
                    loadService.showSuccess();
                    break;
                case STATE_NO_NET:
                    loadService.showCallback(NoNetCallBack.class);
                    break;
                default:
                    break;
            }
        }
        onStateChanged(state);
    }

    /**
     * 监听网络状态
     */
    public void onStateChanged(ResultState state) {}


    /**
     * 重试加载
     */
    public void onRetry() {}

    /**
     * Events arrive through the EventBus registration made in YXBaseActivity.onCreate, so this
     * only fires between onCreate and onDestroy.
     */
    @Subscribe
    public final void aDLoadingEvent(CommonEvent.ADLoadingEvent event) {
        dismissLoading();
    }

    public void dismissLoading() {
        if (!AppConfig2.INSTANCE.isPreLoadRewardVideoFlag()) {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    public final int getPageNum() {
        return pageNum;
    }

    public final void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public final P getPresenter() {
        return presenter;
    }

    public final void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    // Screens name the presenter mPresenter too, and may create it in initPresenter.
    public final P getMPresenter() {
        return presenter;
    }

    public final void setMPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void initPresenter() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that the presenter already exists when the parent calls
        // initData and initView.
        initPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            // Runs after the parent's onDestroy has removed the EventBus registration, and is
            // skipped when no presenter was created.
            this.presenter.disposeAll();
        }
    }

    /**
     * 显示加载转台
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        // The dialog is not shown while the activity is finishing, while it is already visible or
        // while the network is flagged as blocked; the auto-dismiss timer restarts each time it is
        // shown.
        if (!isFinishing() && !loadingDialog.isShowing() && !AppConfig2.INSTANCE.isNetworkBlocked()) {
            loadingDialog.startAutoDismiss();
            loadingDialog.show();
        }
    }

    public final void initLoadService(View view) {
        // Wraps the given view in a LoadSir status layout whose reload clicks go to onRetry
        // through onClickView.
        loadService = LoadSir.getInstance().register(view, v -> onClickView(v));
    }

    /**
     * 封装LoadSir加载布局点击事件回调
     */
    private void onClickView(View v) {
        onRetry();
    }
}
