/*
 * Application subclass that stores itself in a static field, starts key-value storage, and
 * pre-initializes analytics and push on every launch. Full SDK setup runs here only when the
 * "first" preferences file holds isFirst as false. initSDK starts analytics, fetches and caches an
 * OAID if none is stored, then registers the push channel.
 */
package com.pribero.calendar.nlb

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.pribero.calendar.nlb.utils.eLog
import com.tencent.mmkv.MMKV
import com.tencent.tauth.Tencent
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.lang.ref.WeakReference

class App : Application() {
    companion object {
        /**
         * Assigned at the start of onCreate; reading it before then throws, as with any unset
         * lateinit property.
         */
        lateinit var mApplication: App;
        var adSdkInit: Boolean = false
    }
    private var currentActivity: WeakReference<Activity>? = null;
    override fun onCreate() {
        super.onCreate()
        mApplication = this
        MMKV.initialize(this)

        UMConfigure.preInit(mApplication,"YOUR_UMENG_APPKEY","BAIDU_250102")
        PushServiceFactory.init(mApplication)

        // The default of true makes a missing flag count as a first run, so initSDK is skipped
        // until isFirst is written false.
        if (!getSharedPreferences("first", Context.MODE_PRIVATE).getBoolean("isFirst", true)){
            initSDK()
        }
    }

    fun initSDK(){
        eLog("初始化sdk  initSDK")
        Tencent.setIsPermissionGranted(true)
        UMConfigure.init(mApplication,"YOUR_UMENG_APPKEY","BAIDU_250102",UMConfigure.DEVICE_TYPE_PHONE,"");
        UMConfigure.setLogEnabled(false);
        /**
         * 设置页面统计收集模式，页面统计有两种模式
         * 自动模式:在该模式下SDK会自动对Activity页面进行埋点，开发者无需在Activity中使用页面采集代码
         * 在该模式下开发者无法使用手动模式的方法
         *
         * 手动模式:在该模式下SDK不会对页面进行埋点，需要开发者自己添加页面采集代码
         * 在该模式下开发者可以使用手动模式的方法
         */
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        val sharedPreferences: SharedPreferences =
            getSharedPreferences("phone_info", Context.MODE_PRIVATE)
        // The Elvis fallback turns a null read into "", so an empty string marks a missing cached
        // OAID.
        val oaid: String = sharedPreferences.getString("oaid", "") ?: ""
        sharedPreferences.getString("imei", "")
        if (TextUtils.isEmpty(oaid)) {
            // The OAID is only requested when none is cached. The callback saves it asynchronously
            // with apply, so later launches skip the lookup.
            UMConfigure.getOaid(mApplication) { eventString ->
                val et = sharedPreferences.edit()
                et.putString("oaid", eventString)
                et.apply()
            }
        }


        initCloudChannel()

    }


    private fun initCloudChannel() {
        // Success and failure are only logged, and a failed registration is not retried here.
        PushServiceFactory.getCloudPushService().register(mApplication, object : CommonCallback {
            override fun onSuccess(response: String?) {
               eLog("阿里推送 初始化成功---$response")
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                eLog("阿里推送 初始化失败---errorCode:$errorCode--errorMessage:$errorMessage")
            }
        })
        PushServiceFactory.getCloudPushService().setLogLevel(2);
    }

}
