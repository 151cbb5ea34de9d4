/*
 * Static helpers shared across the app. They keep references to the main activity, derive a device
 * identifier, and persist serializable objects in SharedPreferences as Base64 text, with one
 * preferences file per tag. They also split durations, format and round numbers (including 万 and 亿
 * units), animate views, build date strings and dialogs, and upload files over FTP. save and read
 * form a matched pair keyed by tag, and SaveSearchText layers a ten-entry history on top of them.
 * The unit formatters all round through get2double or get1double, which first replace NaN and
 * infinity with zero. GetMainActivity must run before maincontext or aq are used, and FtpConnect
 * must succeed before upload is called on the same client.
 */
package com.elvatro.supplier2version.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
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

import androidx.core.content.ContextCompat;

import com.androidquery.AQuery;
import com.elvatro.supplier2version.ElvatroSetting;
import com.elvatro.supplier2version.model.User;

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

public class MyTool {
    /**
     * Process-wide reference to the activity passed to GetMainActivity; it stays null until that
     * call and is replaced by each later call.
     */
    public static Activity maincontext;
    public static AQuery aq;
    public static Handler mainhandler;
    public static Handler animhandler;
    public static Handler animitemhandler;
    public static int minordernum;
    /**
     * Ascending thresholds for returnMapZoom; the index of the first entry larger than the input
     * is subtracted from 20 to give a zoom level.
     */
    private static final int[] SCALES = { 20, 50, 100, 200, 500,1000,2000,5000,10000,20000,50000,100000,200000,500000,1000000,2000000};
    public static int countnum = 0;//无选中商品页面进行计数

    /**
     * Stores the activity and builds a fresh AQuery bound to it, so aq always targets the most
     * recently registered activity.
     */
    public static void GetMainActivity(Activity context) {
        maincontext = context;
        aq = new AQuery(maincontext);
    }
    /**
     * Fills the ElvatroSetting device fields that other code reads, so it has to run before those
     * fields are used.
     */
    public  static void setbasedata(Context  context){
        ElvatroSetting.DEVICE = Build.DEVICE;
        // Uses the telephony ID only below Android 10 when READ_PHONE_STATE is granted; otherwise
        // it falls back to ANDROID_ID.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)==PackageManager.PERMISSION_GRANTED) {
            ElvatroSetting.DEVICEID = getIMEI(context);
        }else{
            ElvatroSetting.DEVICEID = Settings.System.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
        }
    }

    /**
     * Returns the TelephonyManager device id when it is non-empty. Otherwise it asks again and, if
     * still empty and a WifiManager exists, returns the Wi-Fi MAC address with colons removed,
     * e.g. AA:BB:CC:11:22:33 becomes AABBCC112233. It can return an empty or null id when no
     * WifiManager is available.
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        if (!TextUtils.isEmpty(imei))
            return imei;
        TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
         imei = phoneMgr.getDeviceId();
        if (TextUtils.isEmpty(imei)){
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if(wifi !=null){
                return wifi.getConnectionInfo().getMacAddress().replaceAll(":","");
            }
        }
        return imei;
    }

    /**
     * 保存对象到SP
     *
     * @param ser
     *            要保存的对象
     * @param mContext
     * @param tag
     *            保存的标记
     */
    public static void save(Object ser, Context mContext, String tag) {
        SharedPreferences sp = mContext.getSharedPreferences("base64" + tag,
                0);
        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(ser);
            // 将字节流编码成base64的字符串
            String objectBase64 = new String(Base64.encodeBase64(baos.toByteArray()));
            Editor editor = sp.edit();
            editor.putString(tag, objectBase64);
            editor.commit();
        } catch (IOException e) {
            System.out.print(e.toString());
        }
        // This log line runs even when serialization failed, so it does not prove the value was
        // stored.
        Log.i("ok", "存储成功");
    }

    /**
     * Clears the whole preferences file for every tag in the list; only "UserV2" is listed, so
     * other tags such as "SearchList" keep their data.
     */
    public static void SPclear(Context context) {
        List<String> tags = new ArrayList<String>();
        tags.add("UserV2");

        for (String tag : tags) {
            SharedPreferences sp = context.getSharedPreferences("base64" + tag,
                    0);

            Editor editor = sp.edit();
            editor.clear();
            editor.commit();
        }
        Log.i("ok", "存储成功");
    }

    /*
     * 读取对象 @param mContext
     *
     * @param tag 取对象对应的标记
     */
    public static Object read(Context mContext, String tag) {
        SharedPreferences sp = mContext.getSharedPreferences("base64" + tag,
                0);
        // When nothing is stored, the empty default decodes to zero bytes, the ObjectInputStream
        // constructor fails with an IOException, and obj stays null.
        String productBase64 = sp.getString(tag, "");
        Object obj = null;
        // 读取字节
        byte[] base64 = Base64.decodeBase64(productBase64.getBytes());

        // 封装到字节流
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        try {
            // 再次封装
            ObjectInputStream bis = new ObjectInputStream(bais);
            try {
                // 读取对象
                obj = (Object) bis.readObject();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only these two tags get a non-null fallback, a new User or an empty string; every other
        // tag, including "SearchList", yields null when absent or unreadable.
        if (tag.equals("UserV2")) {
            if (obj == null) {
                obj = new User();

            }
        } else if (tag.equals("UserType")){
            if (obj == null) {
                obj = "";

            }
        }

        return obj;
    }

    /**
     * 通过毫秒数获取到天数
     * */
    public static int getDeadDays(long mill) {
        // Integer division by 86,400,000 ms per day truncates, e.g. 90,061,000 ms gives 1 day.
        return (int) (mill / (1000 * 60 * 60 * 24));
    }

    /**
     * 通过毫秒数获取到不足一天部分的小时数
     * */
    public static int getDeadHour(long mills) {
        // Drops whole days, then divides by 3,600,000: 90,061,000 % 86,400,000 = 3,661,000, which
        // gives 1 hour.
        int mDay = (int) (mills % (1000 * 60 * 60 * 24));
        long mod = (1000 * 60 * 60);
        return mDay / (int) mod;
    }

    /**
     * 通过毫秒数获取到不足一小时部分的分钟数
     * */
    public static int getDeadMinute(long mills) {
        // Strips days and hours before dividing by 60,000: 3,661,000 % 3,600,000 = 61,000, which
        // gives 1 minute.
        int mDay = (int) (mills % (1000 * 60 * 60 * 24));
        int mHour = mDay % (1000 * 60 * 60);
        long mod = (1000 * 60);
        return mHour / (int) mod;
    }

    /**
     * Returns the whole seconds left inside the current minute: 61,000 % 60,000 = 1,000, minus the
     * sub-second part 0, divided by 1000 gives 1.
     */
    public static int getDeadMills(long mills) {
        int mDay = (int) (mills % (1000 * 60 * 60 * 24));
        int mHour = mDay % (1000 * 60 * 60);
        int mSeconds = mHour % (1000 * 60);
        int mModSeconds = mSeconds % 1000;
        int mSecondsZero = mSeconds - mModSeconds;
        return mSecondsZero / 1000;
    }
    /**
     * Parses the string as an integer and maps 1 to 4 to a label that ends in " + ". Any other
     * number gives an empty string, an empty or null input returns "", and a non-numeric input
     * throws NumberFormatException.
     */
    public static String GetTargetProperty(String targetType){
        if (TextUtils.isEmpty(targetType))
            return "";
        int targettype = Integer.valueOf(targetType);
        String s ="";
        switch (targettype){
            case 1:
                s ="幸运值 + ";
                break;
            case 2:
                s ="体力值 + ";
                break;
            case 3:
                s ="经验值 + ";
                break;
            case 4:
                s ="格子容量 + ";
                break;
        }
        return s;
    }
    public static String GetEffectiveness(String effectiveness){
        // Values below 1 are treated as fractions and shown as a percentage built by double
        // concatenation, e.g. "0.25" becomes "25.0%". Values of 1 or more come back unchanged.
        if (Double.valueOf(effectiveness)<1)
            effectiveness = Double.valueOf(effectiveness)*100+"%";
        return effectiveness;
    }
    /**
     * Plays four animations together over the view: a shrink from 2x to 0.2x, a fade from 0.8 to
     * 0, a move from (0, SCREEN_HEIGHT/5) to (SCREEN_WIDTH-50, 0), and a 500 ms spin set to
     * repeat. Passing true makes every child share the set's interpolator.
     */
    public static void addshopcartAnim(View v) {
        AnimationSet animationSet = new AnimationSet(true);
        // 缩小放大动画
        ScaleAnimation animation = new ScaleAnimation(2f, 0.2f, 2f, 0.2f);
        animation.setDuration(1000);
        // 半透明变换动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 0f);
        alphaAnimation.setDuration(1000);
        // 位移
        TranslateAnimation animation1 = new TranslateAnimation(0, ElvatroSetting.SCREEN_WIDTH - 50, ElvatroSetting.SCREEN_HEIGHT / 5, 0);
        animation1.setDuration(1000);
        // 旋转动画
        RotateAnimation animation2 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation2.setRepeatCount(5);
        animation2.setDuration(500);

        animationSet.addAnimation(animation); // 动画添加到set中
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(animation1);
        animationSet.addAnimation(animation2);

        if (v != null){
            v.startAnimation(animationSet); // 给view添加动画效果
            // Visibility is set right after the animation starts, so the view does not reappear at
            // its original place when the animation ends.
            v.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Variant with a shorter path that ends 100 px from the right edge, a fade that stops at 0.3
     * opacity, and no rotation.
     */
    public static void addshopcartAnim(View v,Activity context) {
        AnimationSet animationSet = new AnimationSet(true);
        // 缩小放大动画
        ScaleAnimation animation = new ScaleAnimation(2f, 0.2f, 2f, 0.2f);
        animation.setDuration(1000);
        // 半透明变换动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 0.3f);
        alphaAnimation.setDuration(1000);
        // 位移
        TranslateAnimation animation1 = new TranslateAnimation(0,ElvatroSetting.SCREEN_WIDTH-100, ElvatroSetting.SCREEN_HEIGHT / 5, 0);
        animation1.setDuration(1000);


        animationSet.addAnimation(animation); // 动画添加到set中
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(animation1);

        if (v != null){
            v.startAnimation(animationSet); // 给view添加动画效果
            v.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Grows the view from half size, pivoting on its horizontal centre and top edge, while fading
     * in from 0.2 over 500 ms, then marks it VISIBLE.
     */
    public static void showView(View v) {
        AnimationSet animationSet = new AnimationSet(true);
        // 缩小放大动画
        ScaleAnimation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500); // 给view增加的动画持续时间
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1f);
        alphaAnimation.setDuration(500);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);
        v.startAnimation(animationSet);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of showView at twice the speed. GONE, unlike INVISIBLE, also removes the view from
     * layout. A null view is ignored.
     */
    public static void hideView(View v) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation animation = new ScaleAnimation(1f, .5f, 1f, .5f,
                Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(250);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(250);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);
        if (v != null){
            v.startAnimation(animationSet); // 给view添加动画效果
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Reads every pixel into a row-major array (index width*i + j), replaces each with a weighted
     * grey of 0.3 R + 0.59 G + 0.11 B and forces alpha to 0xFF. For example, pure red gives grey
     * 76 (76.5 truncated), i.e. 0xFF4C4C4C. The result goes into an RGB_565 bitmap, which has no
     * alpha channel.
     */
    static public Bitmap convertToBlackWhite(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];

                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);

                grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                grey = (0xFF << 24) | (grey << 16) | (grey << 8)
                        | grey;
                pixels[width * i + j] = grey;
            }
        }
        Bitmap newBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        newBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        Bitmap resizeBmp = ThumbnailUtils.extractThumbnail(newBitmap, width,
                height);
        return resizeBmp;
    }

    /**
     * 查询手机内所有图片的路径
     *
     * @param context
     */
    public static ArrayList<String> listAlldir(Context context) {
        // The intent is built only to get the external images content URI from it; it is never
        // started.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Uri originalUri = intent.getData(); // 获得图片的uri
        ArrayList<String> res = new ArrayList<String>();
        String[] proj = { MediaStore.Images.Media.DATA };
        // Queries only the DATA column, so each row's column 0 is a file path. A null cursor
        // yields an empty list.
        Cursor cursor = context.getContentResolver().query(originalUri, proj,
                null, null, null);
        if (cursor != null) {

            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                res.add(new File(path).getAbsolutePath());
            }
        }
        return res;
    }

    /**
     * 获取文件所在目录名
     *
     * @return
     */
    public static String getfileinfo(String path) {
        // Returns the second-to-last path segment, i.e. the parent directory name:
        // "/sdcard/DCIM/Camera/a.jpg" gives "Camera". A path with no slash has one segment, so the
        // index -1 throws ArrayIndexOutOfBoundsException.
        String s[] = path.split("/");
        if (s != null) {
            return s[s.length - 2];
        } else {
            return null;
        }
    }

    /**
     * 从url中获取文件名
     *
     * @param url
     * @return
     */
    public static String getfilename(String url) {
        // Returns the text after the last slash: "a/b/c.png" gives "c.png". split drops trailing
        // empty strings, so "a/b/" gives "b".
        String s[] = url.split("/");
        if (s != null) {
            String finalURL = s[s.length - 1];
            return finalURL;
        } else {
            return null;
        }
    }

    /**
     * 查询本地摄像头目录下的所有文件
     *
     * @return
     */
    public static List<String> LocalCameraFileList(Context context) {

        List<String> cameraFileList = listAlldir(context);
        List<String> finalList = new ArrayList<String>();
        if (cameraFileList != null) {
            // Walks backwards, so the result is listAlldir's order reversed.
            for (int i = cameraFileList.size() - 1; i >= 0; i--) {
                String filepath = cameraFileList.get(i);
                finalList.add(filepath);
            }
        }
        return finalList;
    }
    /**
     * 精度
     * 保留两位小数点
     *
     * @param one
     */
    public static double get2double(double one) {
        // NaN and infinity are zeroed first because new BigDecimal(double) throws
        // NumberFormatException on them. The double constructor keeps the exact binary value, so
        // 2.675 (stored just below 2.675) rounds to 2.67.
        one =isNaN(one);
        BigDecimal b = new BigDecimal(one);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * 精度
     * 保留一位小数点
     *
     * @param one
     */
    public static double get1double(double one) {
        one =isNaN(one);
        // Same guard, rounding half up to one place: 1.25 is exact in binary and gives 1.3.
        BigDecimal b = new BigDecimal(one);
        return b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 精度
     * 保留两位小数点
     *
     * @param s
     */
    public static double get2double(String s) {
        // Empty or null input counts as zero. The String constructor uses the exact decimal, so
        // "2.675" gives 2.68. Non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(s))
            s="0";
        BigDecimal b = new BigDecimal(s);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 获取百分比
     *            必需全部为double
     * @param
     * @return
     */
    public static String getpecent(double d) {

        try {
            // Rounds to two places before scaling, then rounds to a whole number, which absorbs
            // float noise: 0.29 * 100 = 28.999999999999996 gives "29%", and 0.1234 gives 0.12 and
            // then "12%". Any exception returns "0%".
            String s = get2double(d)*100 + "";
            BigDecimal b = new BigDecimal(s);
            return b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "%";
        } catch (Exception e) {
            return "0%";
        }
    }

    /**
     * 此方法可以把输入流转换为字符串
     *
     */
    public static String getString(InputStream is) {
        // Decodes as UTF-8 line by line and appends "\n" after every line, including the last. A
        // CRLF source is therefore normalised to LF, and any non-empty result ends with a newline.
        // An IOException stops reading and returns what was collected so far.
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(is, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 保存最近搜索内容到指定的SharedPreference()
     * @param text
     */
    public static void SaveSearchText(Context context, String text) {
        // A null text is ignored. read returns null for "SearchList" when nothing is stored, so a
        // new list is created in that case.
        if (text != null) {
            List<String> textlist = (List<String>) read(context, "SearchList");
            if (textlist != null) {
                if (textlist.size() > 0) {
                    // Removes an existing equal entry so it moves to the end rather than appearing
                    // twice. The break right after remove keeps the for-each loop from hitting
                    // ConcurrentModificationException.
                    for (String searchtext : textlist) {
                        if (text.equals(searchtext)) {
                            textlist.remove(searchtext);
                            break;
                        }
                    }
                }
            } else {
                textlist = new ArrayList<String>();
            }
            textlist.add(text);
            // Caps the history at ten: adding an eleventh entry drops index 0, the oldest search.
            if (textlist.size() > 10) {
                textlist.remove(0);
            }
            save(textlist, context, "SearchList");
        }
    }

    public static int returnMapZoom(double a) {
        // Finds the first threshold greater than a: a = 150 skips 20, 50 and 100 and stops at 200
        // (i = 3), giving zoom 17. Values below 20 give 20, and values of 2,000,000 or more end
        // the loop and also return 20.
        for (int i = 0; i < SCALES.length; i++) {
            if (SCALES[i] > a) {
                return 20-i;
            }
        }

        return 20;
    }

    /**
     * 精度
     * 保留两位小数点
     *
     * @param one
     */
    public static double gettwodouble(double one) {
        // Same rounding as get2double(double) but without the NaN and infinity guard, so those
        // inputs make BigDecimal throw NumberFormatException.
        BigDecimal b = new BigDecimal(one);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String getSaveAmount(String amount) {
        if (amount.contains("@")){
            amount = amount.substring(0,3)+"*****"+amount.substring(amount.lastIndexOf("@"),amount.length());
        }else{
            // Longer than six characters keeps the first and last three: "13812345678" becomes
            // "138*****678". Lengths 2 to 6 keep one character at each end: "1234" becomes
            // "1******4". Shorter input is returned unchanged.
            if (amount.length()>6){
                amount = amount.substring(0,3)+"*****"+amount.substring(amount.length()-3,amount.length());
            }else{
                if (amount.length()>=2)
                    amount = amount.substring(0,1)+"******"+amount.substring(amount.length()-1,amount.length());
            }
        }
        return amount;
    }

    public static int backcharNum(String text,String  c){
        if (TextUtils.isEmpty(text))
            return 0;
        // Counts matches of c plus one, i.e. the number of pieces c separates: "a,b,c" with ","
        // gives 5 - 3 + 1 = 3. c is a regular expression, so "." would match every character.
        // Empty text gives 0.
        return text.length()- text.replaceAll(c,"").length()+1;
    }


    /**
     * 功能：连接FTP服务器
     * @param remoteDir
     * @param ftp
     * @return
     * @throws Exception
     */
    public static boolean FtpConnect(FTPClient ftp,String remoteDir , String host , int port ,
                               String username, String password) throws Exception {
        //链接ftp
        ftp.connect(host, port);
        // Passive mode: the client opens the data connections, so no connection back to the phone is needed.
        ftp.enterLocalPassiveMode();
        //连接ftp
        ftp.login(username, password);
        // Binary mode stops the transfer from rewriting line endings, which would corrupt images
        // and other non-text files. It must be set after login and before any transfer.
        ftp.setFileType(FTPClient.BINARY_FILE_TYPE);
        //判断ftp服务是否启动
        if(!FTPReply.isPositiveCompletion(ftp.getReplyCode())){
            // Success is judged only from the reply code of the last command sent, setFileType. On
            // failure the connection is closed and false is returned, so the caller must
            // reconnect.
            ftp.disconnect();
            return false;
        }else{
            //跳转到上传目录
            ftp.changeWorkingDirectory(remoteDir);
            return true;
        }

    }

    /**
     * 功能：实现上传到ftp中
     * @param file
     * @throws Exception
     */
    public static void upload(FTPClient ftp,File file) throws Exception{
        // A directory is recreated under its own name inside the current remote working directory
        // and entered, and its contents are uploaded there. The top-level call does not step back
        // out, so afterwards the working directory is the uploaded folder. A plain file is stored
        // under its own name in the current working directory.
        if (file.isDirectory()) {
            ftp.makeDirectory(file.getName());
            ftp.changeWorkingDirectory(file.getName());
            String[] files = file.list();
            for (int i = 0; i < files.length; i++) {
                File file1 = new File(file.getPath() + File.separator + files[i]);
                if (file1.isDirectory()) {
                    upload(ftp, file1);
                    // The recursive call leaves the working directory inside the child folder, so
                    // this step returns to the parent before the next sibling is stored.
                    ftp.changeToParentDirectory();
                } else {
                    File file2 = new File( file.getPath() + File.separator + files[i]);
                    FileInputStream input = new FileInputStream(file2);
                    ftp.storeFile(file2.getName(), input);
                    input.close();
                }
            }
        } else {
            File file2 = new File( file.getPath());
            FileInputStream input = new FileInputStream(file2);
            ftp.storeFile(file2.getName(), input);
            input.close();
        }
    }

    /**
     * 转换万为单位
     * @param s
     * @return
     */
    public static String get1Wan(String s) {
        // Empty input counts as zero, and non-numeric input throws. A magnitude of 10,000 or more
        // is divided by 10,000 with no unit appended: "123456" gives 12.3456 and then "12.3".
        // Smaller values such as "512.34" give "512.3".
        if (TextUtils.isEmpty(s))
            s="0";
        Double a = Double.parseDouble(s);
        if (a >= 10000 || a <= -10000) {// 大于1W
            return get1double(a/10000)+"";
        } else {
            return get1double(a)+"";
        }
    }

    /**
     * 转换万为单位
     * @param s
     * @return
     */
    public static Spanned get1WanText(Context context,String s) {
        // Large values get the 万 character wrapped in a custom myfont tag that is handled by
        // HtmlTagHandler("myfont"), sized from 15 dp in pixels: "25000" gives "2.5" followed by 万.
        // Smaller values keep two decimals rather than one.
        if (TextUtils.isEmpty(s))
            s="0";
        Double a = Double.parseDouble(s);
        if (a >= 10000 || a <= -10000) {// 大于1W
            return Html.fromHtml(get1double(a/10000)
                            +"<myfont size='"+DensityUtil.dip2px(context,15)+"px'>万</myfont>"
                    ,null,new HtmlTagHandler("myfont"));
        } else {
            return Html.fromHtml(get2double(a)+"");
        }
    }
    /**
     * 获取单位是万的字符串
     *
     * @param s
     * @return
     */
    public static String getWan(String s) {
        if (TextUtils.isEmpty(s))
            s="0";
        Double a = Double.parseDouble(s);
        return getWan(a);
    }
    /**
     * 获取单位是万的字符串
     *
     * @param a
     * @return
     */
    public static String getWan(double a) {
        // Divides by 10,000 above the threshold and keeps two decimals, with no unit text: 123456
        // gives "12.35" and 512.345 gives "512.35". Double-to-string drops trailing zeros, so 2.50
        // prints as "2.5".
        if (a >= 10000 || a <= -10000) {// 大于1W
            return get2double(a/10000)+"";
        } else {
            return get2double(a)+"";
        }
    }

    /**
     * 获取单位是万的字符串
     *
     * @param s
     * @return
     */
    public static Spanned getWanText(String s) {
        if (TextUtils.isEmpty(s))
            s="0";
        Double a = Double.parseDouble(s);
        return getWanText(a);
    }

    /**
     * 获取单位是万的字符串
     *
     * @param s1,s2
     * @return
     */
    public static Spanned getWanText2(String s1,String s2) {
        if (TextUtils.isEmpty(s1))
            s1="0";
        if (TextUtils.isEmpty(s2))
            s2="0";
        // Adds both values (empty counts as zero) and rounds the sum to two places before the unit
        // formatting.
        Double a = Double.parseDouble(s1);
        Double b = Double.parseDouble(s2);
        return getWanText(MyTool.get2double(a+b));
    }
    /**
     * 获取单位是万的字符串
     *
     * @param a
     * @return
     */
    public static Spanned getWanText(double a) {
        // Three bands, symmetric for negatives. At 100,000,000 or more it divides by 100,000,000
        // and appends a small 亿: 250,000,000 gives "2.5亿". From 10,000,000 up it divides by 10,000
        // with one decimal: 12,345,678 gives "1234.6万". From 10,000 up it keeps two decimals:
        // 56,789 gives "5.68万".
        if (a >= 100000000 || a <= -100000000) {// 大于1亿
            return Html.fromHtml(
                    get2double(a / 100000000)
                            + "<font><small>亿</small></font>");
        }
        if (a >= 10000 || a <= -10000) {// 大于1W
            return Html.fromHtml(
                    (a >= 10000000 || a <= -10000000?get1double(a / 10000):get2double(a / 10000))
                    + "<font><small>万</small></font>");
        } else {
            return Html.fromHtml(get2double(a)+"");
        }
    }
    /**
     * 获取单位是万的字符串
     *
     * @param a
     * @return
     */
    public static String getWanTextString(double a) {

        // Plain-text version of the 万 band with two decimals: 56,789 gives "5.68万". Values of
        // 100,000,000 or more still use 万.
        if (a >= 10000 || a <= -10000) {// 大于1W
            return get2double(a/10000)+"万";
        } else {
            return get2double(a)+"";
        }
    }
    public static String getFullWanTextString(double a) {
        // Uses 千万 from 10,000,000 up (25,000,000 gives "2.5千万"), then 万 with one decimal, and
        // otherwise one decimal with no unit.
        if (a >= 10000000 || a <= -10000000) {// 大于1千万
            return get1double(a/10000000)+"千万";
        }
        if (a >= 10000 || a <= -10000) {// 大于1W
            return get1double(a/10000)+"万";
        } else {
            return get1double(a)+"";
        }
    }
    public static boolean isWan(String s) {
        if (TextUtils.isEmpty(s))
            s="0";
        Double a = Double.parseDouble(s);
        // Only the returned flag matters; the getWan result computed here is discarded.
        if (a >= 10000 || a <= -10000) {// 大于1W
            getWan(a);
            return true;
        } else {
            return false;
        }
    }

    public static String GetMonthDay(int i_e, String s_tag) {

        String s_e = "";
        if (s_tag.equals("month")) {
            // The month argument is zero-based, as with Calendar.MONTH: 0 gives "01", 8 gives
            // "09", 9 gives "10" and 11 gives "12". Days are only zero-padded, so 5 gives "05".
            // Any other tag yields "".
            if (i_e < 9) {
                s_e = "0" + (i_e + 1);
            } else {
                s_e = "" + (i_e + 1);
            }
        } else if (s_tag.equals("day")) {
            if (i_e < 10) {
                s_e = "0" + i_e;
            } else {
                s_e = "" + i_e;
            }
        }
        return s_e;
    }

    /**
     * 获取日期字符串
     *
     * @param i_year
     * @param i_month
     * @param i_day
     * @return
     */
    public static String GetDateText(int i_year, int i_month, int i_day) {
        // Concatenates year, month and day with no separators, i.e. year followed by MMdd, and
        // still expects a zero-based month.
        return i_year + GetMonthDay(i_month, "month")
                + GetMonthDay(i_day, "day");
    }

    public static String GetDateText2(int i_year, int i_month, int i_day) {
        // Same parts joined with dashes, as year-MM-dd.
        return i_year + "-" + GetMonthDay(i_month, "month") + "-"
                + GetMonthDay(i_day, "day");
    }

    public static String GetDateText2(int i_year, int i_month) {
        // Year and zero-based month only, as year-MM.
        return i_year + "-" + GetMonthDay(i_month, "month");
    }

    public static AlertDialog CreateDeleteDialog(Activity context,
                                                 String text, final Handler handler, final Message msg) {
        // The dialog is only built here; the caller must call show. The message is sent only when
        // the positive button is pressed.
        AlertDialog dialog = new AlertDialog.Builder(context,AlertDialog.THEME_HOLO_LIGHT).create();
        dialog.setMessage(text);
        // The empty listener still lets the button dismiss the dialog without sending anything.
        dialog.setButton2("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.setButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 点击确认后发送消息
                handler.sendMessage(msg);
            }
        });

        return dialog;

    }

    // 隐藏键盘
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Needs an active input method and a focused view that has a window token. HIDE_NOT_ALWAYS
        // leaves the keyboard up if it was forced open.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    public static float isNaN(float f){
        // NaN and both infinities become 0; every other value passes through.
        if (Float.isInfinite(f)||Float.isNaN(f)){
            return  0.0f;
        }
        return f;
    }
    public static double isNaN(double d){
        // Double counterpart used by get2double and get1double to keep invalid values out of
        // BigDecimal.
        if (Double.isInfinite(d)||Double.isNaN(d)){
            return  0.0;
        }
        return d;
    }
    public static boolean isPhoneNumber(String s){
        boolean ok;
        // Requires exactly 11 characters, a leading 1 and then ten digits: "13812345678" passes,
        // while "23812345678" and "1381234567a" fail. A null input throws.
        if (s.length()!=11)
            return false;
        //验证 11位，1 开头
        Pattern p = Pattern.compile("^((1[0-9]))\\d{9}$");//验证手机号
        Matcher m = p.matcher(s);
        ok = m.matches();
        if (!ok)
            return false;
        return true;
    }
    /*
    @return 在 两个数 中的占比
    * */
    public static String getNdtRate(String fsNum, String SsNum) {
        // Divides the first value by the rounded sum and formats the result with getpecent: "1"
        // and "3" give 0.25 and then "25%". Both zero gives 0/0 = NaN, which getpecent turns into
        // "0%".
        if (TextUtils.isEmpty(fsNum))
            fsNum = "0";
        if (TextUtils.isEmpty(SsNum))
            SsNum = "0";
        double allnum = MyTool.get2double(Double.parseDouble(fsNum) + Double.parseDouble(SsNum));
        return MyTool.getpecent(Double.parseDouble(fsNum)/allnum);
    }
}
