/*
 * Shows a full-screen share sheet with WeChat Moments, WeChat, QQ and cancel buttons. A platform
 * click writes a share type code into the ShareBean given by setShareData, so setShareData must
 * run before any click. shareByType then checks whether that platform's client is installed: if it
 * is, shareToPlatform builds ShareSDK parameters and starts the share, and if not it shows a
 * toast. Every click, cancel included, dismisses the dialog after this runs.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.config.AppUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tf.likepicturesai.R;
import com.tf.likepicturesai.entity.common.ShareBean;
import com.tf.likepicturesai.utils.CommonInfo;

public class ShareDialog extends ContentDialog implements View.OnClickListener{

    /**
     * Kept for the toasts and the clipboard copy in shareByType.
     */
    public Context hostContext;
    /**
     * Given to the ShareSDK platform before sharing, so it receives the outcome of the share.
     */
    public PlatformActionListener actionListener;
    public TextView cancelView;
    public ImageView wechatMomentsView;
    public ImageView wechatView;
    public ImageView qqView;
    /**
     * Its shareType field is overwritten on every platform click before shareByType reads it.
     */
    public ShareBean shareBean;

    public ShareDialog(Context context) {
        super(context);
        this.hostContext = context;
    }

    public void setShareData(ShareBean shareBean, PlatformActionListener listener){
        this.shareBean = shareBean;
        this.actionListener = listener;
    }

    @Override
    public void setupWindow() {
        super.setupWindow();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        getWindow().getAttributes().height = height;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.dialog_share;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState, View view) {

        // onClick maps share_wxq to WechatMoments, share_wxf to Wechat and share_qq to QQ.
        wechatMomentsView = view.findViewById(R.id.share_wxq);
        wechatView = view.findViewById(R.id.share_wxf);
        qqView = view.findViewById(R.id.share_qq);
        cancelView = view.findViewById(R.id.share_cancel);

        wechatMomentsView.setOnClickListener(this);
        wechatView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

    }

    @Override
    public int getWindowAnimations() {
        return R.style.ShareDialogStyle;
    }

    @Override
    public float getHeightRatio() {
        return 1;
    }

    @Override
    public float getWidthRatio() {
        return 1;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    /**
     * The description is always set as the text. Wechat and WechatMoments also get a title, link,
     * icon and the webpage share type. QQ puts the link in setTitleUrl and sets no share type. Any
     * other platform name shares only the text. The result reaches the listener through ShareSDK,
     * not as a return value.
     */
    public final void shareToPlatform(String platformName, ShareBean shareBean,PlatformActionListener platformActionListener){

        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(shareBean.shareDescription);

        switch (platformName){
            case "WechatMoments":
            case "Wechat":
                shareParams.setTitle(shareBean.shareTitle);
                shareParams.setUrl(shareBean.shareUrl);
                shareParams.setImageUrl(CommonInfo.INSTANCE.getAppConfig().getShareIcon());
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                break;
            case "QQ":
                shareParams.setTitle(shareBean.shareTitle);
                shareParams.setTitleUrl(shareBean.shareUrl);
                shareParams.setImageUrl(CommonInfo.INSTANCE.getAppConfig().getShareIcon());
                break;
            default:
                break;
        }

        String shareTitle = "DDD:=====shareTitle=====:" + shareBean.shareTitle;
        String shareUrl = "DDD:=====shareUrl=====:" + shareBean.shareUrl;
        String shareIcon = "DDD:=====getShareIcon=====:" + CommonInfo.INSTANCE.getAppConfig().getShareIcon();
        String shareType = "DDD:=====platformName=====:" + platformName;

        // The platform is looked up by the same name the switch matched, so the listener and
        // params go to that platform.
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
    }

    /**
     * clientValid is read for platformName whatever the type is, so cases 5 and 7 never use it.
     * Types 1 and 2 share with the WeChat toast and types 3 and 4 with the QQ toast. Type 6 uses
     * the third install toast. Type 5 copies the URL to the clipboard, type 7 only shows a toast,
     * and any other value does nothing. For example, a QQ click sets type 3; with QQ missing,
     * clientValid is false and only the toast appears.
     */
    public final void shareByType(ShareBean shareBean, String platformName, PlatformActionListener listener) {
        boolean clientValid = ShareSDK.getPlatform(platformName).isClientValid();
        switch (shareBean.shareType) {
            case 1:
            case 2:
                if (clientValid) {
                    shareToPlatform(platformName, shareBean, listener);
                } else{
                    Toast.makeText(hostContext, "微信没有安装哦", Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:
            case 4:
                if (clientValid) {
                    shareToPlatform(platformName, shareBean, listener);
                } else {
                    Toast.makeText(hostContext, "QQ没有安装哦", Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                if (clientValid) {
                    shareToPlatform(platformName, shareBean, listener);
                } else {
                    Toast.makeText(hostContext, "微博没有安装哦", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                AppUtils.copyToClipboard(shareBean.shareUrl, hostContext);
                Toast.makeText(hostContext, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case 7:
                Toast.makeText(hostContext, "已经保存到本地，可以分享给朋友们了..." , Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each platform case sets the type code that shareByType switches on, then passes the
        // matching ShareSDK platform name.
        switch (v.getId()){
            case R.id.share_wxq:
                shareBean.shareType = 2;
                shareByType(shareBean, WechatMoments.NAME,actionListener);
                break;
            case R.id.share_wxf:
                shareBean.shareType = 1;
                shareByType(shareBean, Wechat.NAME,actionListener);
                break;
            case R.id.share_qq:
                shareBean.shareType = 3;
                shareByType(shareBean,QQ.NAME,actionListener);
                break;
            case R.id.share_cancel:
                break;
            default:
                break;
        }

        // Runs after every branch, including cancel and unknown ids, so the dialog closes right
        // after the share has been started.
        dismiss();
    }
}
