/*
 * Answers clients that bind through a Messenger: a client binds, receives messenger.binder, and
 * sends MSG_REQUEST with a Bundle in obj and its own Messenger in replyTo. The handler keeps that
 * reply Messenger in the companion's clientMessenger and at once replies with MSG_REPLY carrying
 * the current time in milliseconds.
 */
package com.tf.likepicturesai.services

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger

class TimeDownService : Service() {

    private val incomingHandler: IncomingHandler = IncomingHandler()

    private val messenger = Messenger(incomingHandler)

    companion object {
        /**
         * 服务主动发给客户端的确认消息 ID
         */
        val MSG_REPLY = 1
        /**
         * 客户端连接请求消息 ID
         */
        val MSG_REQUEST = 2

        /**
         * 服务与客户端进行稿件传递的信使
         */
        var clientMessenger: Messenger? = null
    }

    /**
     * Built with the no-argument Handler constructor while the service is constructed, so it runs
     * on the main thread's looper; every message other than MSG_REQUEST is ignored.
     */
    class IncomingHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // The cast of obj to Bundle throws if a client sends MSG_REQUEST with obj null or
                // of another type.
                MSG_REQUEST -> {
                    /**
                     * 接收客户端的绑定服务后发过来的发送稿件测试发过
                     */
                    val request: Bundle = msg.obj as Bundle
                    /**
                     * 保存下客户端的信使，以便服务主动与客户端通信
                     */
                    clientMessenger = msg.replyTo
                    // clientMessenger lives in the companion, so all instances share it and each
                    // new request replaces it; a null replyTo skips the reply.
                    clientMessenger?.apply {
                        val endTime = System.currentTimeMillis()
                        /**
                         * 绑定服务后返回确认消息
                         */
                        val replyMessage: Message = Message.obtain(null, MSG_REPLY)
                        val replyBundle = Bundle()
                        replyBundle.putString("timeKeepTitle", "stc")
                        replyBundle.putLong("timeKeepCont", endTime)
                        replyMessage.obj = replyBundle
                        // send throws RemoteException if the client's process has died, and
                        // nothing here catches it.
                        send(replyMessage)

                    }
                }
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return messenger.binder
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }
}
