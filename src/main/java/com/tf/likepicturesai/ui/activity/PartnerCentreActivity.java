/*
 * Partner centre page: initView sizes the status-bar spacer and routes clicks on eight views to
 * onClick. onClick handles back, a period selector and copying the user's equities code. The four
 * period tags work as a single-choice group: clicking one gives it a translucent tint and sets the
 * other three to fully transparent. No presenter call is made from onClick.
 */
package com.tf.likepicturesai.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.base.ResultCallback;
import app.config.AppConfig2;
import app.config.AppUtils;
import app.media.AppApiPresenter;
import app.adapter.WithdrawRecordAdapter;

import com.tf.likepicturesai.R;
import com.tf.likepicturesai.base.NBaseMVPActivity;
import com.tf.likepicturesai.utils.CommonInfo;

public final class PartnerCentreActivity extends NBaseMVPActivity<AppApiPresenter, Object> implements ResultCallback,
        View.OnClickListener {

    private final WithdrawRecordAdapter withdrawRecordAdapter = new WithdrawRecordAdapter();


    @Override
    public int getLayoutId() {
        return R.layout.activity_partner_centre;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The spacer takes the status bar's height from AppConfig2, so the content sits below the
        // status bar.
        layoutParams.height = AppConfig2.INSTANCE.getStatusBarHeight(this);
        findViewById(R.id.partner_centre_statusBar).setLayoutParams(layoutParams);
        findViewById(R.id.partner_centre_back).setOnClickListener(this);
        findViewById(R.id.partner_centre_equities_copy).setOnClickListener(this);
        findViewById(R.id.partner_centre_withdraw).setOnClickListener(this);
        findViewById(R.id.partner_centre_earnings_tip).setOnClickListener(this);
        findViewById(R.id.mine_today_tag).setOnClickListener(this);
        findViewById(R.id.mine_yesterday_tag).setOnClickListener(this);
        findViewById(R.id.mine_seven_days_tag).setOnClickListener(this);
        findViewById(R.id.mine_thirty_days_tag).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        setMPresenter(new AppApiPresenter());
    }

    @Override
    public void onClick(View v) {

        // Clicks on partner_centre_withdraw and partner_centre_earnings_tip have no case and reach
        // default, which does nothing.
        switch (v.getId()) {

            case R.id.partner_centre_back:
                finish();
                break;

            case R.id.mine_today_tag:
                // #1a333C4F is an ARGB colour whose alpha byte 0x1a (26 of 255, about 10%) gives a
                // faint tint for the selected tag. #00000000 is fully transparent, so only the
                // clicked tag shows as chosen.
                findViewById(R.id.mine_today_tag).setBackgroundColor(Color.parseColor("#1a333C4F"));
                findViewById(R.id.mine_yesterday_tag).setBackgroundColor(Color.parseColor("#00000000"));
                findViewById(R.id.mine_seven_days_tag).setBackgroundColor(Color.parseColor("#00000000"));
                findViewById(R.id.mine_thirty_days_tag).setBackgroundColor(Color.parseColor("#00000000"));
                break;

            case R.id.mine_yesterday_tag:
                // Same pattern as above, with only the yesterday tag tinted.
                findViewById(R.id.mine_today_tag).setBackgroundColor(Color.parseColor("#00000000"));
                findViewById(R.id.mine_yesterday_tag).setBackgroundColor(Color.parseColor("#1a333C4F"));
                findViewById(R.id.mine_seven_days_tag).setBackgroundColor(Color.parseColor("#00000000"));
                findViewById(R.id.mine_thirty_days_tag).setBackgroundColor(Color.parseColor("#00000000"));
                break;

            case R.id.mine_seven_days_tag:
                // Same pattern, with only the seven-days tag tinted.
                findViewById(R.id.mine_today_tag).setBackgroundColor(Color.parseColor("#00000000"));
                findViewById(R.id.mine_yesterday_tag).setBackgroundColor(Color.parseColor("#00000000"));
                findViewById(R.id.mine_seven_days_tag).setBackgroundColor(Color.parseColor("#1a333C4F"));
                findViewById(R.id.mine_thirty_days_tag).setBackgroundColor(Color.parseColor("#00000000"));
                break;

            case R.id.mine_thirty_days_tag:
                // Same pattern, with only the thirty-days tag tinted.
                findViewById(R.id.mine_today_tag).setBackgroundColor(Color.parseColor("#00000000"));
                findViewById(R.id.mine_yesterday_tag).setBackgroundColor(Color.parseColor("#00000000"));
                findViewById(R.id.mine_seven_days_tag).setBackgroundColor(Color.parseColor("#00000000"));
                findViewById(R.id.mine_thirty_days_tag).setBackgroundColor(Color.parseColor("#1a333C4F"));
                break;

            case R.id.partner_centre_equities_copy:


                // Copies the equities code from the user held by CommonInfo to the clipboard, then
                // shows a toast confirming the copy.
                AppUtils.copyToClipboard(CommonInfo.INSTANCE.getUser().getEquitiesCode(), this);
                AppUtils.showToast("复制成功");


                break;


            default:
                break;
        }

    }

}
