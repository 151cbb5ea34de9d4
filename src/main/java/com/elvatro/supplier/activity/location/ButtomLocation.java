/*
 * Keeps one shared instance that starts a Baidu location client, uploads the first fix it receives
 * for a stored user, then stops. getloc must run first, because it stores the context, activity
 * and user id that the listener and the upload later read. MyLocationListener takes the
 * coordinates (0,0 on a server-side location error) and calls runAction_getloc only when nothing
 * is stored under "PrivateAllow". That call posts the position with device details and ignores the
 * reply.
 */
package com.elvatro.supplier.activity.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.utils.CommonUtils;
import com.elvatro.supplier.utils.MyTool;

/**
 * 后台高精度位置上传
 */

public class ButtomLocation
{

    /**
     * The static field keeps the instance alive, along with the Context and Activity that getloc
     * stores in it.
     */
    @SuppressLint("StaticFieldLeak")
    private static ButtomLocation  instance;
    private LocationClient         mLocationClient = null;
    private Context                context;
    private Activity               activity;
    private String                 userId;
    public  MyLocationListener     mMyLocationListener;

    /**
     * The lock ensures concurrent first calls build only one instance; the private constructor
     * leaves this method as the only way to get one.
     */
    public static synchronized ButtomLocation getInstance()
    {
        if (instance == null)
        {
            instance = new ButtomLocation();
        }

        return instance;
    }

    private ButtomLocation()
    {
    }

    /**
     * Each call builds a new LocationClient and listener and overwrites mLocationClient, which the
     * listener later stops.
     */
    public void getloc(Context context, Activity activity, String userId)
    {
        this.context = context;
        this.activity = activity;
        this.userId = userId;
        //声明LocationClient类
        mLocationClient = new LocationClient(context);
        //注册监听函数
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setAddrType("all");
        // Coordinates come back in bd09ll, so the lat/lng uploaded by the listener are in that
        // system.
        option.setCoorType("bd09ll");
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(1000);
        // The scan span asks for a fix every 1000 ms, but the listener stops the client after the
        // first result, so each getloc call gives at most one upload.
        mLocationClient.setLocOption(option);
        //启动定位
        CommonUtils.getBaiduPersimmions(activity);
        // Results arrive later and asynchronously in MyLocationListener.onReceiveLocation.
        mLocationClient.start();
    }

    /**
     * 上传位置
     */
    public void runAction_getloc(String userId, double lat, double lon, String versionCode, String deviceId, String mobileName, String mobileVer)
    {
        // Only lat/lng vary per fix; app_name is fixed and the version code is supplied by the
        // caller.
        HttpParams params = new HttpParams();
        params.put("user_id", userId);
        params.put("lat", lat);
        params.put("lng", lon);
        params.put("version_code", versionCode);
        params.put("device_id", deviceId);
        params.put("mobile_name", mobileName);
        params.put("mobile_ver", mobileVer);
        params.put("app_name", "ruigusupplier");

        // Both handlers are empty, so neither a server reply nor a failure changes any state here.
        OkGo.<LzyResponse<String>>post(ElvatroSetting.HOST_PATH_GETLOCATION)
                .params(params)
                .execute(new Callback<LzyResponse<String>>(activity)
                {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response)
                    {

                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response)
                    {

                    }
                });
    }

    //定位结果监听，异步获取定位结果
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            //获取定位精度，默认值为0.0f。注意：不一定会生效，定位结果被修改，会导致定位结果被覆盖为null。
            int radius = (int) location.getRadius();
            //获取经纬度坐标类型，以LocationClientOption中设置过的坐标类型为准
            String coorType = location.getCoorType();
            // 定位失败，则上传0，0
            if (location.getLocType() == BDLocation.TypeServerError)
            {
                // Only TypeServerError is zeroed; other location types pass through whatever
                // latitude and longitude the BDLocation holds.
                latitude = 0;
                longitude = 0;
            }

            // Any non-empty string stored under "PrivateAllow" skips the upload; a null or empty
            // value lets it go ahead.
            String str = (String) MyTool.read(context,"PrivateAllow");
            if (TextUtils.isEmpty(str))
            {
                // The device id is cached in the static ElvatroSetting.DEVICEID, so ANDROID_ID is
                // read at most once while that value stays set.
                if (TextUtils.isEmpty(ElvatroSetting.DEVICEID))
                {
                    ElvatroSetting.DEVICEID = Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                }

                // The version code sent is the literal "3.28", not a value read from the package.
                runAction_getloc(userId, latitude, longitude,"3.28", ElvatroSetting.DEVICEID, Build.MODEL, Build.VERSION.RELEASE);
            }
            // The client stops after the first callback whether or not an upload was sent.
            mLocationClient.stop();
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i)
        {
        }
    }
}
