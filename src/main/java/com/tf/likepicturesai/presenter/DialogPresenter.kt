/*
 * Builds full-screen custom dialogs from a layout resource and hands the dialog and its inflated
 * view to a caller-supplied callback. showDialog does the common work: it inflates the layout,
 * removes the dim and the window background, sizes the window to the display, places it by a
 * gravity code, shows it and installs a back-key handler. showConfirmCancleDialog goes through
 * showDialog and fills in a one- or two-button message layout. Because onLoadView runs last, any
 * key listener it sets replaces the one showDialog installed.
 */
package com.tf.likepicturesai.presenter

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.text.Editable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.base.DisposableHolder
import app.ui.widget.LimitTextWatcher
import com.tf.likepicturesai.R

class DialogPresenter : DisposableHolder() {
    /**
     * The companion is itself the text-filter listener, and its onFiltered ignores the edited
     * text.
     */
    companion object : LimitTextWatcher.OnTextFilteredListener {
        override fun onFiltered(editable: Editable?) {
        }
        /**
         * 单/双按钮消息确认dialog
         */
        fun showConfirmCancleDialog(
            type: Int,
            norCont: String,
            rightCont: String,
            toast: String,
            cont: String,
            context: Context,
            resources: Resources,
            onNorEvent: (Dialog) -> Unit,
            onRightEvent: (Dialog) -> Unit,
        ) {
            // Gravity code 1 centres the dialog, and the default outsideTouchable of false means
            // touching outside the dialog does not close it.
            showDialog(1, R.layout.dialog_cancle_confirm_back, context, resources) { dialog, orderPay ->
                val tv_orderpay_title = orderPay.findViewById<TextView>(R.id.tv_orderpay_title)
                val tv_orderpay_toast = orderPay.findViewById<TextView>(R.id.tv_orderpay_toast)
                val tv_cancle_orderpay = orderPay.findViewById<TextView>(R.id.tv_cancle_orderpay)
                val tv_goto_orderpay = orderPay.findViewById<TextView>(R.id.tv_goto_orderpay)
                val tv_norCont = orderPay.findViewById<TextView>(R.id.tv_norCont)
                // Type 1 hides the right button to give a single-button dialog; any other value
                // shows both buttons.
                if (type == 1) {
                    tv_goto_orderpay.visibility = View.GONE
                } else {
                    tv_goto_orderpay.visibility = View.VISIBLE
                }
                tv_cancle_orderpay.text = norCont
                // The same norCont text fills both the cancel button and tv_norCont.
                tv_norCont.text = norCont
                tv_goto_orderpay.text = rightCont
                tv_orderpay_title.text = toast
                tv_orderpay_toast.text = cont
                tv_cancle_orderpay.setOnClickListener {
                    onNorEvent(dialog)//取消
                }
                tv_goto_orderpay.setOnClickListener {
                    onRightEvent(dialog)//确认
                }
                // This replaces the listener set by showDialog. It returns true for every key, so
                // no key reaches default handling, and Back dismisses the dialog without calling
                // onNorEvent.
                dialog.setOnKeyListener { _, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss()
                    }
                    true
                }
            }
        }

        fun showDialog(gravity: Int, id: Int, context: Context, resources: Resources, outsideTouchable: Boolean = false, style: Int = R.style.full_screen_dialog, onLoadView: (Dialog, View) -> Unit) {
            val view = LayoutInflater.from(context).inflate(id, null)
            val dialog = Dialog(context, style)
            // One flag drives both Back cancelling and outside-touch cancelling.
            dialog.setCancelable(outsideTouchable)
            dialog.setCanceledOnTouchOutside(outsideTouchable)
            dialog.setContentView(view)
            val window = dialog.window
            val layoutParams = window!!.attributes
            // A dim amount of 0 leaves the content behind the dialog undimmed.
            layoutParams.dimAmount = 0.0f
            window.attributes = layoutParams
            window.setBackgroundDrawable(null)

            window.attributes.width = resources.displayMetrics.widthPixels
            window.attributes.height = resources.displayMetrics.heightPixels
            // The style resource is also passed in as the window animation.
            window.setWindowAnimations(style)
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Codes 0 and 2 both anchor to the bottom and 1 centres; any other value leaves the
            // gravity at its default.
            when (gravity) {
                0 -> {
                    lp.gravity = Gravity.BOTTOM
                    window.setGravity(Gravity.BOTTOM)
                }

                1 -> {
                    lp.bottomMargin = 0
                    lp.gravity = Gravity.CENTER
                    window.setGravity(Gravity.CENTER)
                }

                2 -> {
                    lp.gravity = Gravity.BOTTOM
                    window.setGravity(Gravity.BOTTOM)
                }
            }
            view.layoutParams = lp
            dialog.show()
            // This is installed after show(), so onLoadView, which runs next, can still override
            // it.
            dialog.setOnKeyListener { dialogInterface, keyCode, event ->
                onBackKeyDismiss(dialog, dialogInterface, keyCode, event)
            }
            onLoadView(dialog, view)
        }

        private fun onBackKeyDismiss(
            dialog: Dialog,
            dialogInterface: DialogInterface,
            keyCode: Int,
            event: KeyEvent,
        ): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
            }
            // The handler consumes every key event, not only Back.
            return true
        }
    }
}
