/*
 * Guide page setup: initView sizes the status-bar spacer to the status bar's height and routes
 * clicks on the commit button to this activity's onClick, which reads the clicked view's id and
 * does nothing more with it.
 */
package com.tf.likepicturesai.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.base.ResultCallback;
import app.config.AppConfig2;
import app.adapter.GuideVideoAdapter;

import com.tf.likepicturesai.R;
import com.tf.likepicturesai.base.NBaseMVPActivity;
import com.tf.likepicturesai.presenter.PictureMakeSettingPresenter;

public final class GuideSelectTemplateActivity extends NBaseMVPActivity<PictureMakeSettingPresenter, Object>
        implements ResultCallback, View.OnClickListener {

    private final GuideVideoAdapter guideVideoAdapter = new GuideVideoAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_select_template;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The spacer's height comes from AppConfig2's status bar height, so the content sits below
        // the status bar.
        layoutParams.height = AppConfig2.INSTANCE.getStatusBarHeight(this);
        findViewById(R.id.guide_select_template_statusBar).setLayoutParams(layoutParams);
        findViewById(R.id.guide_select_template_commit).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        // Gives the base class a PictureMakeSettingPresenter; this class makes no calls on it.
        setMPresenter(new PictureMakeSettingPresenter());
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
