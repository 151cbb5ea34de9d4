/*
 * A LinearLayout that debounces presses. After an accepted ACTION_DOWN it rejects further down
 * events until a CountDownTimer of timeLength ms (default 1000) finishes and sets clickStatus back
 * to true. A length set by setTimerTime takes effect when the timer is rebuilt on the next
 * accepted press.
 */
package com.elvatro.supplier.utils.view

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.LinearLayout

open class NoRepeatLinearLayout : LinearLayout {
    private var timer: CountDownTimer? = null

    //计时器最大数
    private var timeLength = 1000L

    //当前计时器所用的时间长度
    private var currentTimeLength = 0L

    //未倒计时毫秒数
    private var millisUntilFinish = 0L

    //防抖状态
    private var clickStatus = true


    constructor(context: Context?) : super(context, null)
    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Moves and ups pass through even during the lockout, so only new presses are blocked.
        if (event?.action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event)
        }

        //点击事件开始计时
        return if (clickStatus) {
            //防抖动，点击事件发生
            clickStatus = false
            // currentTimeLength is the length of the last built timer. The first press (0 vs 1000)
            // builds the timer, and after setTimerTime(500) it is rebuilt at the next accepted
            // press.
            if (timeLength != currentTimeLength) {
                currentTimeLength = timeLength
                initTimer()
            }
            timer?.start()
            super.onTouchEvent(event)
        } else{
            Log.e("debug", "防抖动、连续点击已触发，防止时间长度${timeLength} 毫秒${millisUntilFinish}")
            // Returning false on a rejected down means this view does not take the rest of that
            // gesture.
            false
        }
    }

    /**
     * 设置防抖动、连续点击计时器时间长度
     */
    fun setTimerTime(time: Long) {
        timeLength = time
    }

    /**
     * 初始化计时器
     */
    private fun initTimer() {
        timer = null
        // The timer ticks every 198 ms, and onFinish reopens clickStatus.
        timer = object : CountDownTimer(timeLength, 198L) {
            override fun onTick(millisUntilFinish: Long) {
                if (context is Activity) {
                    // If the host Activity is destroyed, the timer is cancelled and clickStatus is
                    // reset directly.
                    if ((context as Activity).isDestroyed){
                        Log.e("debug", "activity或fragment已经销毁，取消timer")
                        cancel()
                        onFinish()
                    }
                }
                // The remaining time is stored only for the rejection log message.
                this@NoRepeatLinearLayout.millisUntilFinish = millisUntilFinish
                if (millisUntilFinish <= 0) {
                    cancel()
                    onFinish()
                }
            }

            override fun onFinish() {
                clickStatus = true
            }
        }
    }
}
