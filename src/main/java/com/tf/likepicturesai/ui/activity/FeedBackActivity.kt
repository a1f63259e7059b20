/*
 * Takes a feedback text and a contact string, requires both to be non-empty, and sends them
 * through ApiPresenter with this activity as the callback. When the result arrives, a success
 * dialog is shown for two seconds and then the screen closes. Both input fields get a
 * LimitTextWatcher that caps their length.
 */
package com.tf.likepicturesai.ui.activity

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.config.AppConfig2
import app.config.AppUtils
import app.dialog.ToastDialog
import app.net.callback.ObjectCallback
import app.ui.widget.LimitTextWatcher
import com.tf.likepicturesai.R
import com.tf.likepicturesai.base.NBaseMVPActivity
import com.tf.likepicturesai.presenter.ApiPresenter

class FeedBackActivity : NBaseMVPActivity<ApiPresenter, ObjectCallback?>(), ObjectCallback, View.OnClickListener, LimitTextWatcher.OnTextFilteredListener {
    /**
     * Lazy, so the dialog is only built when the first successful result arrives.
     */
    private val toastDialog: ToastDialog by lazy { ToastDialog(this) }

    override fun getLayoutId() =R.layout.activity_feedback
    override fun initData() {
        presenter = ApiPresenter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The status-bar spacer is given the real status bar height, so the content starts below
        // the system bar.
        this.window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE)
        var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.height = AppConfig2.getStatusBarHeight(this)
        findViewById<View>(R.id.feedback_statusBar).layoutParams = params
        findViewById<FrameLayout>(R.id.feedback_select_type).setOnClickListener(this)
        findViewById<ImageView>(R.id.feedback_back).setOnClickListener(this)
        findViewById<TextView>(R.id.feedback_commit).setOnClickListener(this)
        // Caps the feedback text at 100 characters and passes the message shown when the cap is
        // hit.
        val filter = LimitTextWatcher(applicationContext, findViewById<EditText>(R.id.feedback_cont), 103, 100, "不能超过100个字~")
        filter.setListener(this)
        findViewById<EditText>(R.id.feedback_cont).addTextChangedListener(filter)
        // The contact field gets the same kind of watcher with a cap of 20 characters.
        val filter2 = LimitTextWatcher(applicationContext, findViewById<EditText>(R.id.feedback_qq), 103, 20, "不能超过20个字~")
        filter2.setListener(this)
        findViewById<EditText>(R.id.feedback_qq).addTextChangedListener(filter2)
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.feedback_back -> finish()
            R.id.feedback_commit -> {
                val content = findViewById<EditText>(R.id.feedback_cont).text.toString()
                val qq = findViewById<EditText>(R.id.feedback_qq).text.toString()
                // The content is checked before the contact, so when both are empty only the
                // content prompt appears; in either case the presenter is never called.
                if (content.isEmpty()) {
                    AppUtils.showToast("请输入建议内容")
                    return
                }
                if (qq.isEmpty()) {
                    AppUtils.showToast("请输入联系方式")
                    return
                }
                // This activity is passed as the callback, so a successful submit lands in
                // onObjectReceived.
                presenter.submitFeedback(content, qq, this)
            }
        }
    }

    override fun onObjectReceived(result: Any) {
        toastDialog.showMessage("您的意见反馈已提交成功")
        toastDialog.show()
        // Handler() binds to the calling thread's looper; after 2000 ms it dismisses the dialog
        // and finishes, so the message stays visible for two seconds.
        Handler().postDelayed( {
            toastDialog.dismiss()
            finish()
        }, 2000)
    }

    override fun onFiltered(s: Editable?) {

    }
}
