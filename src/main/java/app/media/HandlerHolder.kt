/*
 * Holds one shared Controller whose main-thread handler passes each message to the listener from
 * the latest init call. Messages carry only a what code. reset drops the pending messages and the
 * listener. A message that arrives with no listener is consumed and ignored.
 */
package app.media

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * One main-thread handler that hands its messages to the screen that last called init.
 */
class HandlerHolder {

    class Controller {
        interface HandlerListener {
            fun onHandleMessage(msg: Message)
        }

        private var listener: HandlerListener? = null

        private val handler by lazy {
            Handler(Looper.getMainLooper()) { msg ->
                listener?.onHandleMessage(msg)
                true
            }
        }

        /**
         * The activity is not kept. The new listener replaces the previous one.
         */
        fun init(activity: Activity, listener: HandlerListener) {
            this.listener = listener
        }

        fun sendDelayed(what: Int, delayMs: Long) {
            handler.sendEmptyMessageDelayed(what, delayMs)
        }

        fun removeMessages(what: Int) {
            handler.removeMessages(what)
        }

        /** Drops every pending message and the listener. */
        fun reset() {
            handler.removeCallbacksAndMessages(null)
            listener = null
        }
    }

    companion object {
        val controller = Controller()
    }
}
