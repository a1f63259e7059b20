package app.media

import android.os.CountDownTimer

/**
 * A CountDownTimer that reports each tick and the finish to a listener.
 */
class CountdownTimer(millisInFuture: Long, countDownInterval: Long, private val listener: CountdownListener) :
    CountDownTimer(millisInFuture, countDownInterval) {

    interface CountdownListener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }

    override fun onTick(millisUntilFinished: Long) {
        listener.onTick(millisUntilFinished)
    }

    override fun onFinish() {
        listener.onFinish()
    }
}
