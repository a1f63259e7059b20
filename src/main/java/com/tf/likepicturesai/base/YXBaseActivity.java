/*
 * Base activity that sets the layout from getLayoutId, runs initData and then initView, and stays
 * registered with the default EventBus from onCreate to onDestroy. Two subscribers let other code
 * close screens: a FinishAllEvent closes every registered activity, and a posted Class closes
 * those whose simple name matches. On resume it posts a one-time background event guarded by a
 * CommonInfo flag, and outside debug mode it reports pause and resume to the Umeng and Baidu
 * statistics agents.
 */
package com.tf.likepicturesai.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AppConfig2;

import com.baidu.mobstat.StatService;

import com.tf.likepicturesai.entity.event.CommonEvent;
import com.tf.likepicturesai.netreq.RetrofitManagerUtil;
import com.tf.likepicturesai.services.AppKeepingService;
import com.tf.likepicturesai.ui.activity.ADOverTimeDActivity;
import com.tf.likepicturesai.ui.activity.MainActivity;
import com.tf.likepicturesai.utils.CommonInfo;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用于Activity的基类
 */
public abstract class YXBaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initData and initView so both can find views, and EventBus
        // registration comes last.
        setContentView(getLayoutId());
        initData();
        initView(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so destroyed activities stop receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // In debug mode the Umeng and Baidu statistics calls are skipped, both here and in onResume.
        if (!RetrofitManagerUtil.INSTANCE.getMDebug()) {
            MobclickAgent.onPause(this);
            StatService.onPause(this);
        }
    }

    // 获取布局文件
    public abstract int getLayoutId();

    //初始化view
    public abstract void initView(Bundle savedInstanceState);

    //逻辑操作
    public abstract void initData();

    // 结束所有页面的事件
    public static final class FinishAllEvent {}

    /**
     * Every activity still registered receives this, so posting one FinishAllEvent closes all of
     * them.
     */
    @Subscribe
    public final void onReceiveFinish(FinishAllEvent finishAllEvent) {
        // 注销自己
        finish();
    }

    // 监听需要注销的广播
    @Subscribe
    public final void onReceiveFinish(Class<Object> clazz) {
        // Only simple names are compared, so classes with the same simple name in different
        // packages are both finished.
        if (getClass().getSimpleName().equals(clazz.getSimpleName())) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String msg = "DDD:ba--isClickSideWFlag:" + AppKeepingService.Companion.getServiceState();
        // The background event is posted only while this CommonInfo flag is unset; setting it
        // below makes later resumes skip it until other code clears the flag.
        if (!CommonInfo.INSTANCE.isAppSendTimeAppFlag()) {
            EventBus.getDefault().post(
                new CommonEvent.AppBGShowInsertEvent(
                    0,
                    this
                )
            );
            long appBgTime = AppConfig2.INSTANCE.getAppBgTime();
            long bgRunTime = System.currentTimeMillis() - appBgTime;
            String msg0 = "VVVV:appBGTime==========:" + appBgTime;
            String msg00 = "VVVV:bgRunTime==========:" + bgRunTime;
            boolean longInBackground = bgRunTime >= 10000L;
            String msg15 = "VVVV:bgRunTime-SEC==========:" + longInBackground;
            CommonInfo.INSTANCE.setAppSendTimeAppFlag(true);
        }
        boolean isMainFLag = this instanceof MainActivity;
        boolean isADOverTime = this instanceof ADOverTimeDActivity;
        String msg1 = "VVVV:isVideoAdShowFlag=====isMainFLag=====:" + isMainFLag;
        String msg2 = "VVVV:isVideoAdShowFlag======isADOverTime====:" + isADOverTime;
        if (!RetrofitManagerUtil.INSTANCE.getMDebug()) {
            MobclickAgent.onResume(this);
            StatService.onResume(this);
        }
    }
}
