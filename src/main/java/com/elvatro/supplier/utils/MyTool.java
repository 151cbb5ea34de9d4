/*
 * Gathers static helpers for an Android supplier app: device identification written into
 * ElvatroSetting, Java objects persisted as Base64 strings in SharedPreferences, view animations,
 * truncated number formatting in 万/亿 units, account masking, date strings, FTP upload and
 * confirmation dialogs. save and read share one naming scheme (preferences file "base64" plus
 * name, key name), and SaveSearchText builds a capped search history on top of that pair. Most
 * amount formatters rest on get1double and get2double(double), which truncate toward zero rather
 * than round. FTP use needs FtpConnect first, because upload works relative to the server's
 * current working directory.
 */
package com.elvatro.supplier.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.androidquery.AQuery;
import com.elvatro.basicservices.ToastUtils;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.model.User;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Stateless apart from the public static fields below, which are shared across the whole process.
 */
public class MyTool {
    /**
     * maincontext and aq are assigned together by GetMainActivity, so aq stays null until that
     * method has run.
     */
    public static Activity maincontext;
    public static Handler mainhandler;
    public static Handler animhandler;
    public static Handler animitemhandler;
    public static AQuery aq;
    public static int countnum;
    public static int minordernum;
    /**
     * Keeps the activity statically and builds the shared AQuery from it; call this before any
     * code that reads aq.
     */
    public static void GetMainActivity(Activity activity){
        maincontext=activity;
        aq = new AQuery(activity);
    }
    /**
     * Fills the global ElvatroSetting.DEVICE and DEVICEID. The IMEI path is tried only when
     * READ_PHONE_STATE is granted; a SecurityException on that path, or a missing grant, falls
     * back to the ANDROID_ID lookup.
     */
    public static void setbasedata(Context context){
        ElvatroSetting.DEVICE = Build.DEVICE;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                ElvatroSetting.DEVICEID =getIMEI( context);
            } catch (SecurityException e) {
                ElvatroSetting.DEVICEID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }else {
            ElvatroSetting.DEVICEID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }



    /**
     * Returns the telephony device id when it is non-empty, otherwise retries the lookup and, if
     * that is also empty, falls back to the Wi-Fi MAC with its colons removed.
     */
    public static String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        String device_id = telephonyManager.getDeviceId();

        if (!TextUtils.isEmpty(device_id)) {
            return device_id;
        }

        device_id = ((TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE)).getDeviceId();
        if (TextUtils.isEmpty(device_id)) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
            if (wifiManager != null) {
                // Removing the colons turns a value such as 02:00:00:aa:bb:cc into 020000aabbcc.
                device_id = wifiManager.getConnectionInfo().getMacAddress().replaceAll(":", "");
            }
        }

        return device_id;
    }
    /**
     * 获取设备标识，依次尝试IMEI、ANDROID_ID和MAC地址
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        // Without the phone-state permission the IMEI is never requested: ANDROID_ID is used, then
        // the MAC if that is empty.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            String android_id =  Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if(TextUtils.isEmpty(android_id)){
                android_id=getLocalMacAddress(  context);
            }
            return  android_id;
        }
        String device_id;
        // Even with the grant, getDeviceId can throw a SecurityException; it is treated as "no id"
        // so the later fallbacks still run.
        try {
            device_id = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            device_id = null;
        }

        if (TextUtils.isEmpty(device_id)) {
            String android_id =  Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            device_id=android_id;
        }
        if(TextUtils.isEmpty(device_id)){
            device_id=getLocalMacAddress(  context);

        }
        return device_id;

    }
    /**
     * 获取本机的MAC地址。
     *
     * @param context
     *            应用的context参数。
     */
    public static String getLocalMacAddress(Context context) {
        // Reads the MAC of the current Wi-Fi connection; wifi and info are dereferenced without
        // checks.
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }
    /**
     * Java-serializes the object, Base64-encodes the bytes and commits them under key name in the
     * preferences file "base64"+name. The object must be Serializable; a serialization failure
     * surfaces as an IOException that is printed and swallowed, so nothing is stored. commit
     * writes synchronously before returning.
     */
    public static void save(Object object, Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences("base64" + name,
                context.MODE_PRIVATE); // 实例化SharedPreferences对象
        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(object);
            // 将字节流编码成base64的字符窜
            String string_Persistence = new String(Base64.encodeBase64(baos
                    .toByteArray()));
            SharedPreferences.Editor editor = sp.edit(); // 实例化Editor对象
            editor.putString(name, string_Persistence); // 将编码后的字符串写入SharedPreferences
            editor.commit();
        } catch (IOException e) {
            System.out.print(e.toString());
        }
        Log.i("ok", "存储成功");
    }

    /**
     * Clears every key in each listed preferences file; the list holds only "User", so other
     * stores written by save, such as SearchList, survive.
     */
    public static void SPclear(Context context) {
        List<String> spInfoList = new ArrayList<String>();
        spInfoList.add("User");
        for (String spfilename : spInfoList) {
            SharedPreferences preferences = context.getSharedPreferences("base64" + spfilename,
                    Context.MODE_PRIVATE); // 实例化SharedPreferences对象
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
        }
        Log.i("ok", "存储成功");
    }

    /**
     * Inverse of save, using the same file and key naming. If nothing is stored or the data cannot
     * be decoded, the stream setup or readObject throws, the exception is printed and object stays
     * null.
     */
    public static Object read(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences("base64" + name,
                context.MODE_PRIVATE); // 实例化SharedPreferences对象
        Object object = null;

        String productBase64 = sp.getString(name, "");
        byte[] base64 = Base64.decodeBase64(productBase64.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        try {
            ObjectInputStream bis = new ObjectInputStream(bais);
            try {
                object = bis.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (StreamCorruptedException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 读取失败时返回null，User和UserType返回默认值
        if (name.equals("User")) {
            if (object == null) {
                Object o = new User();
                return o;
            }
        } else if (name.equals("UserType")) {
            if (object == null) {
                return "";
            }
        }
        return object;
    }


    /**
     * Splits a millisecond duration into parts. For example, 90061000 ms gives 1 here, and 1 from
     * each of getDeadHour, getDeadMinute and getDeadMills.
     */
    public static int getDeadDays(long lasttime) {
        return (int) (lasttime / (24 * 60 * 60 * 1000));
    }

    public static int getDeadHour(long lasttime) {
        // The remainder modulo one day always fits in an int, so the cast happens before the hour
        // division.
        return (int) (lasttime % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
    }

    public static int getDeadMinute(long lasttime) {
        return (int) (lasttime % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000) / (60 * 1000);
    }

    public static int getDeadMills(long lasttime) {
        // Yields the whole-seconds part of the minute remainder; 61000 ms leaves 1000 ms, which
        // gives 1.
        return (int) (lasttime % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000) % (60 * 1000) / 1000;
    }

    /**
     * 效果值
     * 1-幸运；
     * 2-体力；
     * 3-经验；
     * 4-格子容量
     *
     * @param type
     * @return
     */
    public static String GetTargetProperty(String type) {
        // An empty type returns "" before parsing. A non-numeric type makes Integer.valueOf throw
        // a NumberFormatException, and codes outside 1 to 4 fall through to "".
        if (TextUtils.isEmpty(type)) return "";
        String targetstr = "";
        switch (Integer.valueOf(type)) {
            case 1:
                targetstr = "幸运值 + ";
                break;
            case 2:
                targetstr = "体力值 + ";
                break;
            case 3:
                targetstr = "经验值 + ";
                break;
            case 4:
                targetstr = "格子容量 + ";
                break;
        }

        return targetstr;
    }

    /**
     * 效果
     *
     * @param str
     * @return
     */
    public static String GetEffectiveness(String str) {
        // Values below 1 are treated as fractions and shown as percentages, so "0.25" becomes
        // "25.0%"; values of 1 or more are returned unchanged. str must parse as a double.
        if (Double.valueOf(str) < 1.00) {

            return (Double.valueOf(str) * 100) + "%";

        } else {
            return str;
        }

    }

    /**
     * 动画加入购物车时候的动画
     */
    public static void addshopcartAnim(View view) {
        //设置动画集合
        AnimationSet animationSet = new AnimationSet(true);
        //初始大小为两倍，最后大小为一般，是一个逐渐缩小的趋势
        ScaleAnimation scaleAnimation = new ScaleAnimation(2f, .2f, 2f, .2f);
        //设置动画执行时间
        scaleAnimation.setDuration(1000);
        //初始状态为有一点透明度，结束状态为全透明
        AlphaAnimation alphaAnimation = new AlphaAnimation(.8f, 0f);
        alphaAnimation.setDuration(1000);
        //向屏幕右上方移动
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, ElvatroSetting.SCREEN_WIDTH - 50,
                Animation.ABSOLUTE, ElvatroSetting.SCREEN_HEIGHT / 5,
                Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(1000);

        RotateAnimation rotateAnimation = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        // Five repeats mean six turns of 500 ms, so rotation lasts 3000 ms while scale, alpha and
        // translation end after 1000 ms.
        rotateAnimation.setRepeatCount(5);
        rotateAnimation.setDuration(500);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(rotateAnimation);

        if (view != null) {
            view.startAnimation(animationSet);
            // Hiding right after starting still lets the animation play, because a parent draws a
            // child that has a running animation. Once the set ends, the view stays invisible.
            view.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Same flight without rotation and with a shorter horizontal travel (SCREEN_WIDTH-100). Alpha
     * ends at 0.3 rather than 0, but the view is still set INVISIBLE afterwards. The activity
     * parameter is not used.
     */
    public static void addshopcartAnim(View view,Activity activity) {
        //设置动画集合
        AnimationSet animationSet = new AnimationSet(true);
        //初始大小为两倍，最后大小为一般，是一个逐渐缩小的趋势
        ScaleAnimation scaleAnimation = new ScaleAnimation(2f, .2f, 2f, .2f);
        //设置动画执行时间
        scaleAnimation.setDuration(1000);
        //初始状态为有一点透明度，结束状态透明度更高
        AlphaAnimation alphaAnimation = new AlphaAnimation(.8f, .3f);
        alphaAnimation.setDuration(1000);
        //向屏幕右上方移动
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, ElvatroSetting.SCREEN_WIDTH - 100,
                Animation.ABSOLUTE, ElvatroSetting.SCREEN_HEIGHT / 5,
                Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(1000);


        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        if (view != null) {
            view.startAnimation(animationSet);
            view.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Pivots the scale at the horizontal centre and top edge, so the view grows downward. view
     * must be non-null, as it is dereferenced without a check.
     */
    public static void showView(View view) {
        //设置动画集合
        AnimationSet animationSet = new AnimationSet(true);
        //初始大小为一半，最后为原大小，是一个逐渐放大的趋势
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                .5f, 1f, .5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        //设置动画执行时间
        scaleAnimation.setDuration(500);
        //初始状态为大部分透明，结束状态为不透明
        AlphaAnimation alphaAnimation = new AlphaAnimation(.2f, 1f);
        alphaAnimation.setDuration(500);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        view.startAnimation(animationSet);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the reverse of showView at twice the speed (250 ms), then sets GONE so the view gives
     * up its layout space.
     */
    public static void hideView(View view) {
        //设置动画集合
        AnimationSet animationSet = new AnimationSet(true);
        //初始为原大小，最后大小为一半，是一个逐渐缩小的趋势
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, .5f, 1f, .5f,
                 Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        //设置动画执行时间
        scaleAnimation.setDuration(250);
        //初始状态为不透明，结束状态为全透明
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(250);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        if (view != null) {
            view.startAnimation(animationSet);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Converts to greyscale using 0.3/0.59/0.11 channel weights and forces full opacity. A pure
     * red pixel (255,0,0) gives grey 76.5, truncated to 76, written into all three channels.
     */
    public static Bitmap convertToBlackWhite(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];
                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);
                grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[width * i + j] = grey;
            }
        }
        // The result is stored as RGB_565, so any source alpha and some colour precision are lost.
        Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        newBmp.setPixels(pixels, 0, width, 0, 0, width, height);
        // Extracting a thumbnail at the bitmap's own size keeps the dimensions unchanged.
        newBmp = ThumbnailUtils.extractThumbnail(newBmp, width, height);
        return newBmp;
    }

    /**
     * 列出所有照片路径的目录
     *
     * @return
     */
    public static ArrayList<String> listAlldir(Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // getData returns the URI the intent was built with, the external images content URI; the
        // intent itself is never started.
        Uri mImageUri = intent.getData();// 外部存储图片库的Uri
        ArrayList<String> list = new ArrayList<String>();
        // 查询所有图片的路径
        String[] projection = {MediaStore.Images.Media.DATA};
        // Queries only the file-path column of every image. A null cursor yields an empty list.
        Cursor cursor = context.getContentResolver().query(mImageUri, projection,
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int columnIndex = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String path = cursor.getString(columnIndex);
                list.add(new File(path).getAbsolutePath());
            }
        }
        return list;
    }

    /**
     * 获取当前得到文件的 specialpath 指该级目录
     *
     * @param
     * @return
     */
    public static String getfileinfo(String path) {
        // Returns the second-to-last path segment, the parent folder name:
        // "/sdcard/DCIM/Camera/a.jpg" gives "Camera". A path with fewer than two segments throws
        // ArrayIndexOutOfBoundsException.
        String[] temp = path.split("/");
        if(temp!=null){
            return temp[temp.length - 2];
        }
        return null;
    }
    /**
     * 获取路径中的文件名
     *
     * @param
     * @return
     */
    public static String getfilename(String path) {
        // Last segment after splitting on "/", so "/sdcard/DCIM/Camera/a.jpg" gives "a.jpg".
        String[] temp = path.split("/");
        if(temp!=null){
            return temp[temp.length-1];
        }
        return null;
    }
    public static List<String> LocalCameraFileList(Context context) {
        List<String> photolist = listAlldir(context);
        List<String> camerafile_list = new ArrayList<String>();
        if (photolist != null) {
            // Walks the query results backwards, so the returned list is in reverse of
            // MediaStore's row order.
            for (int i = photolist.size() - 1; i >= 0; i--) {
                camerafile_list.add(photolist.get(i));
            }
        }

        return camerafile_list;
    }

    /**
     * Truncates toward zero to two decimals: 3.149 gives 3.14 and -3.149 gives -3.14.
     */
    public static double get2double(double mydouble) {
        return BigDecimal.valueOf(mydouble).setScale(2,
                BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static double get1double(double mydouble) {
        // BigDecimal.valueOf throws on NaN or infinity, so isNaN first maps those to 0; the value
        // is then truncated to one decimal, so 12.39 gives 12.3.
        return BigDecimal.valueOf(isNaN(mydouble)).setScale(1,
                BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * Unlike the double overload, this one rounds half up to three decimals: "1.2345" gives 1.235.
     * An empty string counts as zero, and non-numeric text throws NumberFormatException.
     */
    public static double get2double(String doublestr) {
        if (TextUtils.isEmpty(doublestr)) doublestr = "0";
        return new BigDecimal(doublestr).setScale(3,
                BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Parses, then truncates to two decimals: "12.349" gives 12.34.
     */
    public static double get2doubles(String doublestr) {
        if (TextUtils.isEmpty(doublestr)) doublestr = "0.00";
        double out =Double.parseDouble(doublestr);

        return  BigDecimal.valueOf(out).setScale(2,
                BigDecimal.ROUND_DOWN).doubleValue();


    }
    public static String get2doubleStr(String doublestr) {
        if (TextUtils.isEmpty(doublestr)) doublestr = "0.00";

        // %.2f pads the truncated value back to two digits, so "12.3" gives "12.30".
        return String.format("%.2f",get2doubles(doublestr));

    }

    public static boolean isDouble(String doublestr) {

        // Accepts an optional run of digits followed by an optional one- or two-digit fraction:
        // "12.5" and ".5" match, "12.345" does not. Empty input also matches, and null throws.
        Pattern pattern = Pattern.compile("^([0-9]*)+(\\.[0-9]{1,2})?$");
        return pattern.matcher(doublestr).matches();
    }

    /**
     * Truncates to two decimals, scales by 100 and rounds half up to a whole percent: 0.5 gives
     * "50%". Any exception, including BigDecimal rejecting NaN from a 0/0 ratio, yields "0%".
     */
    public static String getpecent(double mydouble) {
        try {
            String test = "" + (get2double(mydouble) * 100);
            return new BigDecimal(test).setScale(0,
                    BigDecimal.ROUND_HALF_UP).intValue()
                    + "%";
        } catch (Exception e) {
            return "0" + "%";
        }
    }

    /**
     * 输入流转换为String类型
     *
     * @param is
     * @return String
     */
    public static String getString(InputStream is) {
        // Decodes the stream as UTF-8 line by line; every line, including the last, gets "\n"
        // appended, so "a\r\nb" comes back as "a\nb\n".
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(is, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);
        StringBuffer buffer = new StringBuffer("");
        String line = "";
        try {
            while ((line = br.readLine()) != null) {
                buffer.append(line);
                buffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String result = buffer.toString();
        return result;
    }

    /**
     * Keeps a most-recent-last search history of at most 10 unique entries in the SearchList
     * store. A null text is ignored.
     */
    public static void SaveSearchText(Context context, String text) {
        if (text != null) {
            List<String> lists = null;
            lists = (List<String>) MyTool.read(context, "SearchList");
            if (lists != null) {
                if (lists.size() > 0) {
                    // The loop breaks right after remove, so the list is not iterated after being
                    // modified and no ConcurrentModificationException occurs; a repeated search is
                    // moved to the end rather than duplicated.
                    for (String str : lists) {
                        if (text.equals(str)) {
                            lists.remove(str);
                            break;
                        }
                    }
                }

            } else {
                lists = new ArrayList<>();
            }
            lists.add(text);
            // Adding the 11th entry drops index 0, the oldest search.
            if (lists.size() > 10) {
                lists.remove(0);
            }
            MyTool.save(lists, context, "SearchList");
        }
    }

    /**
     * Ascending distance thresholds in metres; a threshold's index is subtracted from the base
     * zoom 20.
     */
    private static final int[] SCALES = new int[]{20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000, 100000, 200000, 500000, 1000000, 2000000};

    /**
     * Gets the appropriate zoom level for the specified distance specified in meters.
     *
     * @param distance distance in meters
     * @return an estimated zoom-level for the given distance
     */
    public static int returnMapZoom(double distance) {
        // Uses the first threshold larger than distance: 150 m meets 200 at index 3, giving zoom
        // 17. Distances of 2000000 or more match no threshold and leave zoom at 20.
        int zoom = 20;
        for (int i = 0; i < SCALES.length; i++) {
            if (SCALES[i] > distance) {
                zoom = zoom - i;
                break;
            }
        }
        return zoom;
    }

    public static double gettwodouble(double temp) {
        // new BigDecimal(double) uses the exact binary value, so 2.675, stored as 2.67499999...,
        // rounds half up to 2.67.
        BigDecimal b = new BigDecimal(temp);
        double f1 = b.setScale(2,
                BigDecimal.ROUND_HALF_UP).doubleValue();
        return f1;
    }

    /**
     * 银行账户账号
     *
     * @param str
     * @return
     */
    public static String getSaveAmount(String str) {
        StringBuffer amountstr = new StringBuffer();
        String amountpoint = "";

        if (str.contains("@")) {
            amountpoint = str.substring(str.lastIndexOf("@"), str.length());
            amountstr.append(str.substring(0, 3)).append("*****")
                    .append(amountpoint);
        } else {
            // Strings longer than 6 keep three characters at each end ("6222021234" becomes
            // "622*****234"); 2 to 6 characters keep one at each end ("1234" becomes "1******4");
            // shorter strings pass through. A null str throws.
            if (str.length() > 6) {
                amountstr.append(str.substring(0, 3)).append("*****")
                        .append(str.substring(str.length() - 3, str.length()));
            } else if (str.length() >= 2) {
                amountstr.append(str.substring(0, 1)).append("******")
                        .append(str.substring(str.length() - 1, str.length()));
            } else {
                amountstr.append(str);
            }
        }


        return amountstr.toString();
    }

    /**
     * 计算字符在字符串的次数
     *
     * @param str1 字符串
     * @param str2 字符
     */
    public static int backcharNum(String str1, String str2) {
        // Counts str2 as the characters removed by replaceAll and adds one, which for a
        // single-character separator gives the number of pieces: "a,b,c" with "," gives 3. str2 is
        // a regular expression, so characters such as "." or "|" must be escaped.
        if (TextUtils.isEmpty(str1)) return 0;
        String str = str1.replaceAll(str2, "");
        int num = str1.length() - str.length();
        return num + 1;
    }


    /*
     * 连接FTP服务器
     */
    public static boolean FtpConnect(FTPClient ftpClient, String path, String address, int port, String username,
                                     String password) throws Exception {
        // Connects, switches to passive mode, logs in and sets binary transfer in that order.
        // Binary mode keeps uploaded files byte for byte. Success is judged from the reply code of
        // the last command sent.
        boolean flag = false;
        // 连接至服务器
        ftpClient.connect(address, port);
        ftpClient.enterLocalPassiveMode();
        // 登录服务器
        ftpClient.login(username, password);
        ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
        // 接下来，我们检验是否成功连接服务器
        // isPositiveCompletion()方法会返回一个boolean值来判断是否成功登录服务器
        if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
            // 若登录服务器失败，返回false
            ftpClient.disconnect();
            return flag;
        }

        // Leaves the client in the target directory, which upload then uses as its base.
        ftpClient.changeWorkingDirectory(path);
        return flag = true;
    }

    /*
     * 上传目录文件代码
     */
    public  static void upload(FTPClient ftpClient, File f) throws Exception {


        // A directory is mirrored remotely: it creates a same-named directory, enters it and
        // uploads each child. After recursing into a subdirectory it steps back to the parent so
        // its siblings land in the right place.
        if (f.isDirectory()) { // 是否是目录

            ftpClient.makeDirectory(f.getName());

            ftpClient.changeWorkingDirectory(f.getName()); // 修改当前工作目录
            String[] fs = f.list();
            for (int i = 0; i < fs.length; i++) {

                File f1 = new File(f.getPath(), fs[i]);
                if (f1.isDirectory()) {
                    upload(ftpClient, f1);
                    ftpClient.changeToParentDirectory(); // 返回父目录
                } else {
                    File file = new File(f.getPath(), fs[i]);
                    FileInputStream fis = new FileInputStream(file);
                    // Files are stored under their bare name in the current remote directory.
                    ftpClient.storeFile(file.getName(), fis);

                    fis.close();
                }

            }
        } else {
            // A plain file is uploaded into the current remote directory. After a top-level
            // directory upload, the client is left inside that directory.
            File file = new File(f.getPath());
            FileInputStream fis = new FileInputStream(file);
            ftpClient.storeFile(file.getName(), fis);

            fis.close();
        }
    }


    /**
     * Amounts of 10000 or more in magnitude are divided by 10000 and truncated to one decimal with
     * no unit appended: "123456" gives "12.3". Smaller amounts are only truncated: "999.99" gives
     * "999.9".
     */
    public static String get1Wan(String orderpay) {
        if (TextUtils.isEmpty(orderpay)) orderpay = "0";
        Double temp = Double.parseDouble(orderpay);
        if (temp >= 10000 || temp <= -10000) {
            return  "" + MyTool.get1double(temp / 10000);
        } else {
            return "" + MyTool.get1double(temp);
        }
    }


    public static Spanned get1WanText(Context context, String orderpay) {
        if (TextUtils.isEmpty(orderpay)) orderpay = "0";
        Double temp = Double.parseDouble(orderpay);
        if (temp >= 10000 || temp <= -10000) {
            // The custom myfont tag carries a pixel size computed from 15 dp and is rendered by
            // HtmlTagHandler, so the 万 unit appears at that size.
            String text = get1double(temp / 10000) + "<myfont size='" + DensityUtil.dip2px(context, 15) + "px'>万</myfont>";
            return Html.fromHtml(text, null, new HtmlTagHandler("myfont"));
        } else {
            // Below the threshold this uses two-decimal truncation, unlike the one-decimal path
            // above.
            String text = "" + MyTool.get2double(temp);
            return Html.fromHtml(text);
        }
    }

    public static String getWan(String orderpay) {

        // An empty string counts as zero; non-numeric text throws NumberFormatException.
        return getWan(Double.valueOf(Double.parseDouble(TextUtils.isEmpty(orderpay) ? "0" : orderpay)));

    }

    public static String getWan(double temp) {

        if (temp >= 10000 || temp <= -10000) {
            // 123456 gives 12.3456, truncated to 12.34. The string comes from double
            // concatenation, so trailing zeros disappear: 123000 gives "12.3".
            return  "" + MyTool.get2double(temp / 10000);
        } else {
            return "" + MyTool.get2double(temp);
        }

    }

    public static Spanned getWanText(String orderpay) {

        return getWanText(Double.valueOf(Double.parseDouble(TextUtils.isEmpty(orderpay) ? "0" : orderpay)));

    }

    public static Spanned getWanText2(String order, String labor) {
        if (TextUtils.isEmpty(order)) order = "0";
        if (TextUtils.isEmpty(labor)) labor = "0";
        // Sums both amounts and truncates the total to two decimals before the unit formatting is
        // applied.
        Double temp2 = MyTool.get2double(Double.parseDouble(order) + Double.parseDouble(labor));

        return getWanText(Double.valueOf(temp2));

    }

    public static Spanned getWanText(double temp) {
        // Three tiers: 1e8 and above shows 亿 with two decimals (123456789 gives 1.23亿); 1e7 up to
        // 1e8 shows 万 with one decimal (12345678 gives 1234.5万); 1e4 up to 1e7 shows 万 with two
        // decimals; anything smaller is plain.
        if (temp >= 100000000 || temp <= -100000000) {
            String text = get2double(temp / 100000000) + "<font><small>亿</small></font>";

            return Html.fromHtml(text);
        }
        if (temp >= 10000 || temp <= -10000) {
            String text = "";
            if (temp >= 10000000 || temp <= -10000000) {
                text = get1double(temp / 10000) + "<font><small>万</small></font>";
            } else {
                text = get2double(temp / 10000) + "<font><small>万</small></font>";
            }

            return Html.fromHtml(text);
        } else {
            String text = "" + MyTool.get2double(temp);
            return Html.fromHtml(text);
        }
    }

    /**
     * Plain-text variant: 10000 and above is divided into 万 with two truncated decimals, with no
     * markup.
     */
    public static String getWanTextString(double temp) {

        if (temp >= 10000 || temp <= -10000) {
            String text = get2double(temp / 10000) + "万";

            return text;
        } else {
            String text = "" + MyTool.get2double(temp);
            return text;
        }
    }

    public static String getFullWanTextString(double temp) {
        // 123456789 gives 12.3千万, 12345 gives 1.2万, and smaller values are truncated to one
        // decimal.
        if (temp >= 10000000 || temp <= -10000000) {
            String text = get1double(temp / 10000000) + "千万";

            return text;
        } else if (temp >= 10000 || temp <= -10000) {
            String text = "" + get1double(temp / 10000) + "万";
            return text;
        } else {
            String text = "" + MyTool.get1double(temp);
            return text;
        }
    }

    public static String getIntFullWanTextString(int temp) {
        // Integer division truncates toward zero: 25000000 gives "2千万" and -15000 gives "-1万".
        if (temp >= 10000000 || temp <= -10000000) {
            String text = temp / 10000000 + "千万";

            return text;
        } else if (temp >= 10000 || temp <= -10000) {
            String text = "" + temp / 10000 + "万";
            return text;
        } else {
            String text = "" + temp;
            return text;
        }
    }


    public static boolean isWan(String orderpay) {
        if (TextUtils.isEmpty(orderpay)) orderpay = "0";
        Double temp = Double.parseDouble(orderpay);
        // Only the 10000 threshold decides the result; an empty string counts as zero and returns
        // false.
        if (temp >= 10000 || temp <= -10000) {
            MyTool.get2double(temp / 10000);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 0-8    01~09
     *
     * @param i
     * @param type
     * @return
     */
    public static String GetMonthDay(int i, String type)

    {
        String monthdaystr = "";

        // Month input is zero-based and shifted by one (0 gives "01", 11 gives "12"); days are
        // only padded (5 gives "05"). Any other type returns "", and a null type throws.
        if (type.equals("month")) {
            if (i < 9) {
                monthdaystr = "0" + (i + 1);

            } else {
                monthdaystr = (i + 1) + "";
            }
        } else if (type.equals("day")) {
            if (i < 10) {
                monthdaystr = "0" + i;

            } else {
                monthdaystr = i + "";
            }
        }


        return monthdaystr;
    }
    public static String GetDateText(int year, int monthOfYear, int dayOfMonth) {

        // Joins year, month and day with no separators, so the month must be zero-based as
        // GetMonthDay expects.
        return "" + year + GetMonthDay(monthOfYear, "month")
                + GetMonthDay(dayOfMonth, "day");
    }

    public static String GetDateText2(int year, int monthOfYear, int dayOfMonth) {

        return "" + year + "-" + GetMonthDay(monthOfYear, "month")
                + "-" + GetMonthDay(dayOfMonth, "day");
    }

    public static String GetDateText2(int year, int monthOfYear) {

        return "" + year + "-" + GetMonthDay(monthOfYear, "month");
    }

    public static AlertDialog CreateDeleteDialog(Activity activity, String message, final Handler handler, final Message msg) {
        // Only builds the dialog, so the caller must call show. Both buttons dismiss it, and only
        // confirm sends msg to handler. A Message can be sent only once, so each dialog needs its
        // own msg.
        AlertDialog mydialog = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT).create();

        mydialog.setMessage(message);
        mydialog.setButton2("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        mydialog.setButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                handler.sendMessage(msg);

            }
        });
        return mydialog;
    }

    public static void hideKeyboard(Activity activity){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when a focused view with a window token exists; otherwise
        // nothing happens.
        if (imm != null && imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static float isNaN(float value) {
        // Replaces NaN and both infinities with 0 so callers can feed the value to BigDecimal.
        return (Float.isInfinite(value) || Float.isNaN(value))?0:value;
    }

    public static double isNaN(double value) {
        return (Double.isInfinite(value) || Double.isNaN(value))?0:value;
    }
    public static boolean isPhoneNumber(String mobiles) {
        // The length test rejects anything that is not 11 characters before the regex runs; the
        // pattern then requires a leading 1 followed by ten digits. A null input throws.
        if (mobiles.length() != 11) {
            return false;
        } else {
            Pattern p = Pattern
                    .compile("^((1[0-9]))\\d{9}$");
            Matcher m = p.matcher(mobiles);
            if (!m.matches()) {
                return false;
            } else
                return true;
        }
    }
    public static int Dp2Px(Context context ,float px){

        float density = context.getResources().getDisplayMetrics().density;
        // Multiplies by screen density and adds 0.5 so the cast rounds to nearest for positive
        // values: 10 at density 2.75 gives 27.5, then 28.
        return (int) (px * density + 0.5f);
    }
    public static float sp2px(Context context , float sp ){

        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Scales by the font scaling factor and returns an unrounded float.
        return sp * scaledDensity;
    }

    public static String getNdtRate(String ndt,String other){
        if(TextUtils.isEmpty(ndt)) ndt="0";
        if(TextUtils.isEmpty(other)) other="0";
       // The total is truncated to two decimals before division. "30" and "70" give a rate of 0.3
       // and "30%"; two zeros give 0/0, which is NaN, and getpecent turns that into "0%".
       double total= get2double(Double.parseDouble(ndt)+Double.parseDouble(other));
       double  rate=Double.parseDouble(ndt)/total;
        return MyTool.getpecent( rate);
    }

    public static void EmailData(Context context,String email, final DialogBase.Builder.SetOnClickListener setOnClickListener){
        // With no email, the caller's listener is passed straight to the dialog. With an email,
        // the dialog shows the address: confirm forwards to the caller's onConfim, while cancel
        // shows a toast and never reaches the caller's onCancel.
        if(TextUtils.isEmpty(email)){
            DialogBase.Builder mydialog = new DialogBase.Builder(context);
            mydialog.setmCloseVisibility(false)
                    .setMImagecloseVisibility(true)
                    .setmTitle("导出提示")
                    .setmContent("您尚未添加邮箱，请尽快联系\n供应商管理员添加！")
                    .setmClose("取消").setmConfirm("确定")
                    .setOnClickListener(setOnClickListener).create().show();
        }else {
            DialogBase.Builder mydialog = new DialogBase.Builder(context);
            mydialog.setmCloseVisibility(true)
                    .setMImagecloseVisibility(true)
                    .setmTitle("导出提示")
                    .setmContent("明细将发送至您的邮箱\n" + email + "请确认邮箱是否\n正确，邮箱错误可能影响您的货款结算。")
                    .setmClose("有误").setmConfirm("确定")
                    .setOnClickListener(new DialogBase.Builder.SetOnClickListener() {
                        @Override
                        public void onConfim() {
                            setOnClickListener.onConfim();
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.showToast("请尽快联系供应商管理员更改邮箱！");
                        }
                    }).create().show();
        }

    }
}
