/*
 * Keeps one app-wide countdown whose absolute end time is stored in MMKV, so isCounting and
 * getCountTimeMills still answer after the timer object is gone. start cancels any earlier run,
 * saves the end time and reports whole intervals left to the listener; finishing or reset writes 0
 * back, which makes isCounting false.
 */
package com.pribero.calendar.nlb.utils

import android.os.CountDownTimer
import com.tencent.mmkv.MMKV

class CodeCountDownUtil private constructor() {
    interface OnCountDownListener {
        fun onTick(seconds: Long)

        fun onFinish()
    }

    var mListener: OnCountDownListener? = null

    private var mCountDownTimer: CountDownTimer? = null

    private var mTotalTimeMills: Long = 0

    private val KEY_TIME = "SMS_CODE_TIME"
    private val mkv = MMKV.defaultMMKV()

    companion object {
        private var instance: CodeCountDownUtil? = null
        // Not synchronized by itself; callers reach it through get(), which is.
        private fun getInstance() =
            instance
                ?: CodeCountDownUtil().also {
                    instance = it
                }

        @Synchronized
        fun get(): CodeCountDownUtil {
            return getInstance()
        }
    }


    fun start(
        totalTimeMills: Long,
        listener: OnCountDownListener,
        interval: Long? = null
    ) {
        cancel()
        mListener = listener
        val mInterval = interval ?: 1000L

        // Absolute wall-clock end, e.g. now 1000 plus 60000 gives 61000, so later reads need no
        // running timer.
        mTotalTimeMills = System.currentTimeMillis() + totalTimeMills
        mkv.encode(KEY_TIME, mTotalTimeMills)
        mCountDownTimer =
            object : CountDownTimer(totalTimeMills, mInterval) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates: 59600 ms left at a 1000 ms interval reports 59.
                    mListener?.onTick(millisUntilFinished / mInterval)
                }

                override fun onFinish() {
                    mListener?.onFinish()
                    // Runs after the listener is told, because reset calls cancel, which clears
                    // mListener.
                    reset()
                }
            }
        mCountDownTimer?.start()
    }


    fun cancel() {
        mCountDownTimer?.cancel()
        mListener = null
    }

    fun reset() {
        mkv.encode(KEY_TIME, 0L)
        cancel()
        mTotalTimeMills = 0
    }

    fun getCountTimeMills(): Long {
        mTotalTimeMills = mkv.decodeLong(KEY_TIME)
        return mTotalTimeMills - System.currentTimeMillis()
    }

    fun isCounting(): Boolean {
        mTotalTimeMills = mkv.decodeLong(KEY_TIME)
        return System.currentTimeMillis() < mTotalTimeMills
    }
}
