/*
 * Builds the phone and WeChat login UI from one layout, used in two ways. configureAuthUi
 * registers the layout as custom XML on the auth helper's one-tap page, where bindViews runs with
 * type 0 and shows the other-login panel. showLoginView inflates the layout into a given container
 * and binds it with type 1, showing the phone form. bindViews wires the intro video, the agreement
 * toggle, WeChat authorization, input checks for login and send-code, and panel switching, and
 * reports results through LoginCallback. The resend cooldown is stored in CommonInfo as remaining
 * milliseconds, so a newly bound view resumes it; onDestroy resets it to 0.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.AppUtils;
import app.media.CountdownTimer;
import app.media.IntroVideoPlayer;

import com.blankj.utilcode.util.RegexUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.tf.likepicturesai.R;
import com.tf.likepicturesai.ui.activity.WebActivity;
import com.tf.likepicturesai.utils.CommonInfo;
import com.tf.likepicturesai.widget.RSpannableTextView;

import java.util.HashMap;

public class PhoneLoginView extends LoginView {

    public TextView loginButton;
    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView sendCodeView;
    public CheckBox agreementCheckBox;
    public RSpannableTextView agreementText;
    public LinearLayout phoneLoginLayout;
    public LinearLayout otherLoginLayout;
    public LinearLayout agreementLayout;
    public TextView switchLoginView;
    public ImageView wechatButton;
    /**
     * Tracks which panel is showing for the switch button; showLoginView sets it to true to match
     * the phone form.
     */
    public boolean phoneLoginShown = false;
    public LoginCallback callback;
    /**
     * Mirrors the checkbox only as toggled through agreementLayout; the button handlers read the
     * checkbox itself.
     */
    public boolean agreementChecked = false;
    /**
     * startCountdown cancels any previous timer, so at most one timer started here runs at a time.
     */
    public CountdownTimer countDownTimer;
    public FrameLayout container;
    public SurfaceView videoView;
    /**
     * Created with the view, started by each bindViews call, and released in onDestroy.
     */
    public IntroVideoPlayer videoPlayer = new IntroVideoPlayer();

    public PhoneLoginView(Activity activity, PhoneNumberAuthHelper helper, LoginCallback callback) {
        super(activity, helper);
        this.callback = callback;
    }

    public void onDestroy() {
        // The timer is cancelled before the reset below, so no later onTick can write a nonzero
        // value back.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A zeroed time means the next bound view starts with send-code enabled and no cooldown.
        CommonInfo.INSTANCE.setPhoneVCodeTime(0);

        // Only showLoginView sets the container; the one-tap page's view is the SDK's own.
        if (container != null) {
            container.removeAllViews();
        }
        videoPlayer.release();
    }

    @Override
    public void configureAuthUi() {
        // Clearing earlier registrations first keeps repeated calls from stacking XML or view
        // configs on the helper.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();

        authHelper.addAuthRegisterXmlConfig(
                new AuthRegisterXmlConfig.Builder()
                        .setLayout(R.layout.alicom_login_preference, new AbstractPnsViewDelegate(){
                            @Override
                            public void onViewCreated(View view) {
                                // The SDK inflates the layout and passes the view here; type 0
                                // shows the other-login panel and hides the agreement row.
                                bindViews(0, view);
                            }
                        })
                        .build()
        );

        // Both offsets add the status-bar height in pixels to fixed values; with a 63-pixel status
        // bar this gives 456 for the number field and 508 for the login button, always 52 apart.
        int numberFieldY = getStatusBarHeight(appContext) + 415 - 22;
        int loginbtnY = getStatusBarHeight(appContext) + 467 - 22;
        // The privacy box starts unchecked, and the login button spans the screen width in pixels,
        // with a 20 margin on each side.
        authHelper.setAuthUIConfig(
                new AuthUIConfig.Builder()
                        .setAppPrivacyOne("《用户协议》", CommonInfo.INSTANCE.getAppConfig().getUserProtocol())
                        .setAppPrivacyTwo("《隐私协议》", CommonInfo.INSTANCE.getAppConfig().getPrivacyPolicy())
                        .setAppPrivacyColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"))
                        .setPrivacyOffsetY_B(75)
                        .setProtocolGravity(Gravity.TOP | Gravity.LEFT)
                        .setPrivacyState(false)
                        .setPrivacyMargin(15)
                        .setProtocolLayoutGravity(Gravity.CENTER_HORIZONTAL)
                        .setPrivacyTextSize(14)
                        .setPrivacyTextSizeDp(14)
                        .setLogBtnToastHidden(false)
                        .setNavReturnHidden(true)
                        .setProtocolAction("com.tf.costom.protocol")
                        .setPackageName("com.tf.likepicturesai")
                        .setSloganHidden(true)
                        .setWebNavColor(Color.parseColor("#ffffff"))
                        .setWebNavTextColor(Color.parseColor("#333C4F"))
                        .setWebNavTextSizeDp(16)
                        .setWebNavReturnImgPath("icon_common_back")
                        .setNavHidden(true)
                        .setSwitchAccHidden(true)
                        .setStatusBarHidden(false)
                        .setLogoHidden(true)
                        .setSloganText("")
                        .setLogBtnTextColor(Color.parseColor("#ffffff"))
                        .setNumFieldOffsetY(numberFieldY)
                        .setLogBtnOffsetY(loginbtnY)
                        .setLogBtnTextSizeDp(16)
                        .setLogBtnWidth(getScreenWidth(appContext))
                        .setLogBtnHeight(48)
                        .setLogBtnMarginLeftAndRight(20)
                        .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                        .setStatusBarColor(0)
                        .setLogBtnBackgroundPath("bg_shape_common_trans")
                        .setVendorPrivacyPrefix("《")
                        .setVendorPrivacySuffix("》")
                        .setPageBackgroundPath("page_background_color")
                        .setUncheckedImgPath("icon_login_checkbox_nor").setCheckedImgDrawable(activity.getResources().getDrawable(R.drawable.icon_login_checkbox_pressed))
                        .setNumberSizeDp(16)
                        .setNumberColor(Color.parseColor("#FFFFFF"))
                        .setScreenOrientation(getScreenOrientation())
                        .create());
    }

    /**
     * 获取授权页屏幕方向
     */
    private int getScreenOrientation() {
        // Android 8.0 (API 26) gets SCREEN_ORIENTATION_BEHIND; every other version gets sensor
        // portrait.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }


    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    @Override
    public void showLoginView(FrameLayout container) {
        // Drops any configs set by configureAuthUi, since this path inflates the layout directly
        // instead of using the auth page.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();

        // Stored so onDestroy can remove the inflated view from this container.
        this.container = container;
        View view = LayoutInflater.from(activity).inflate(R.layout.alicom_login_preference, null, false);
        this.container.addView(view);
        phoneLoginShown = true;
        bindViews(1, view);
    }

    @Override
    public void onSmsSent() {
        // 设置验证码发送时间
        CommonInfo.INSTANCE.setPhoneVCodeTime(60 * 1000);
        // 倒计时
        startCountdown();
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name and returns its size in
        // pixels.
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Can be called once for each inflated view, and each call repoints every field at the newest
     * view. type 1 shows the phone form and agreement row. Any other value shows the other-login
     * panel and makes the agreement row INVISIBLE, so it still takes up space.
     */
    public final void bindViews(int type, View view) {

        videoView = view.findViewById(R.id.login_intro_surface);

        //手机号码登录相关
        phoneLoginLayout = view.findViewById(R.id.splash_phone_login_layout);
        otherLoginLayout = view.findViewById(R.id.login_user_ways);
        agreementLayout = view.findViewById(R.id.login_protocol_layout);
        agreementCheckBox = view.findViewById(R.id.login_check);
        agreementText = view.findViewById(R.id.login_protocol_agree_toast);
        phoneEdit = view.findViewById(R.id.login_user_phone);
        codeEdit = view.findViewById(R.id.login_user_vcode);
        sendCodeView = view.findViewById(R.id.login_user_vcode_get);
        loginButton = view.findViewById(R.id.login_phone_commit);
        wechatButton = view.findViewById(R.id.login_wx_commit);
        switchLoginView = view.findViewById(R.id.tv_switch_login);

        // Starts the intro video on this view's surface every time a view is bound.
        videoPlayer.playRawResource(activity.getApplicationContext(), videoView, R.raw.intro_video);

        // type 1: 显示手机号登录布局
        if (type == 1) {
            agreementLayout.setVisibility(View.VISIBLE);
            phoneLoginLayout.setVisibility(View.VISIBLE);
            otherLoginLayout.setVisibility(View.GONE);
        } else {
            agreementLayout.setVisibility(View.INVISIBLE);
            phoneLoginLayout.setVisibility(View.GONE);
            otherLoginLayout.setVisibility(View.VISIBLE);
        }

        agreementText.setSpannableClickListener(new RSpannableTextView.SpannableClickListener() {
            @Override
            public void onSpanClick(int index) {
                // Span 0 opens the privacy policy and span 1 the user agreement, each in a
                // WebActivity.
                if (index == 0) {
                    WebActivity.Companion.start(activity, CommonInfo.INSTANCE.getAppConfig().getPrivacyPolicy(), "隐私协议", false);
                }
                if (index == 1) {
                    WebActivity.Companion.start(activity, CommonInfo.INSTANCE.getAppConfig().getUserProtocol(), "用户协议", false);
                }
            }
        });

        long lastCodeSendTime = CommonInfo.INSTANCE.getPhoneVCodeTime();
        // A positive stored value means a cooldown from an earlier view is still running; for
        // example, 42000 left restarts the timer for 42 seconds.
        if (lastCodeSendTime > 0) {
            startCountdown();
        }

        agreementLayout.setOnClickListener(v -> {
            // The new state comes from the flipped agreementChecked, not from the checkbox's
            // current state.
            agreementCheckBox.setChecked(!agreementChecked);
            agreementChecked = agreementCheckBox.isChecked();
        });
        // WeChat login needs the agreement box to be checked. showUser(null) starts authorization.
        // Only success reaches the callback, and error and cancel do nothing.
        wechatButton.setOnClickListener(v -> {
            if (!agreementCheckBox.isChecked()) {
                AppUtils.showToast("请阅读协议并勾选选框");
                return;
            }
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

            wechat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    final PlatformDb db = platform.getDb();
                    // The PlatformDb is read in the listener, and the callback is posted to the UI
                    // thread so the caller can touch views.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onWechatAuthorized(db);
                            }
                        }
                    });
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                }

                @Override
                public void onCancel(Platform platform, int i) {
                }

            });
            wechat.showUser(null);

        });

        // Checks run in order: agreement, empty number, mobile format, empty code. The first
        // failure shows a toast and stops, so the callback only gets a well-formed number and a
        // non-empty code.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNumber = phoneEdit.getText().toString();
                String verificationCode = codeEdit.getText().toString();
                if (!agreementCheckBox.isChecked()) {
                    AppUtils.showToast("请阅读协议并勾选选框");
                    return;
                }
                if (phoneNumber.isEmpty()) {
                    AppUtils.showToast("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileExact(phoneNumber)) {
                    AppUtils.showToast("手机号格式不对");
                    return;
                }
                if (verificationCode.isEmpty()) {
                    AppUtils.showToast("请输入手机验证码");
                    return;
                }
                if (callback != null) {
                    callback.onPhoneLogin(phoneNumber, verificationCode);
                }
            }
        });

        // Tapping the send-code button requests a code. It runs the same agreement and number checks
        // as login, apart from the code.
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long codeSendTime = CommonInfo.INSTANCE.getPhoneVCodeTime();
                // Values strictly between 0 and 60000 mean a countdown is running, for example
                // 30000 after half of it. 0 means idle, and 60000 itself passes this check.
                if (codeSendTime > 0 && codeSendTime < 60000) {
                    AppUtils.showToast("不能频繁请求，请稍候再试~");
                    return;
                }
                String phoneNumber = phoneEdit.getText().toString();
                if (!agreementCheckBox.isChecked()) {
                    AppUtils.showToast("请阅读协议并勾选选框");
                    return;
                }
                if (phoneNumber.isEmpty()) {
                    AppUtils.showToast("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileExact(phoneNumber)) {
                    AppUtils.showToast("手机号格式不对");
                    return;
                }
                if (callback != null) {
                    callback.onSendCode(phoneNumber);
                }
            }
        });

        // Only the two panels swap, and the agreement row is left as it is. Hiding uses INVISIBLE
        // here, while bindViews uses GONE.
        switchLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (phoneLoginShown) {
                    phoneLoginLayout.setVisibility(View.INVISIBLE);
                    otherLoginLayout.setVisibility(View.VISIBLE);
                    phoneLoginShown = false;
                } else {
                    phoneLoginLayout.setVisibility(View.VISIBLE);
                    otherLoginLayout.setVisibility(View.INVISIBLE);
                    phoneLoginShown = true;
                }
            }
        });
    }

    /**
     * The timer length is the stored remaining time, with -1 treated as a full 60000 ms. The
     * button is disabled at once. Each 1000 ms tick stores the remaining time, so another view can
     * resume from it, and shows whole seconds; for example, 59400 ms shows 59. On finish the
     * stored time goes back to 0 and the button is enabled again.
     */
    public void startCountdown() {
        long lastCodeSendTime = CommonInfo.INSTANCE.getPhoneVCodeTime();
        long lastVerCodeTime = lastCodeSendTime == -1 ? 60 * 1000 : lastCodeSendTime;
        sendCodeView.setEnabled(false);
        // Cancelling the old timer stops two timers from writing the stored time and the button
        // text at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountdownTimer(lastVerCodeTime, 1000, new CountdownTimer.CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds =  millisUntilFinished / 1000;
                CommonInfo.INSTANCE.setPhoneVCodeTime(millisUntilFinished);
                sendCodeView.setText("发送验证码 " + seconds + "s");
            }

            @Override
            public void onFinish() {
                CommonInfo.INSTANCE.setPhoneVCodeTime(0);
                sendCodeView.setEnabled(true);
                sendCodeView.setText("发送验证码");
            }
        });

        // Started only after the old timer is cancelled and the new one is stored in
        // countDownTimer, so onDestroy can cancel it.
        countDownTimer.start();
    }
}
