/*
 * Static entry point for page tracking that forwards most calls to one of two delegates. Web view
 * attach/detach, init, CALL and env go to cy.a(); page begin/end, page properties, and spm and url
 * values go to cw.a(). The class holds no state besides the two PropertyType shortcuts. Only
 * attach and attachX5 check AnalyticsConfig.enable; when it is off they log a notice and return
 * before the web view is handed on.
 */
package com.quick.qt.spm;

import android.content.Context;
import android.webkit.WebView;

import com.quick.qt.analytics.AnalyticsConfig;
import com.quick.qt.analytics.pro.cw;
import com.quick.qt.analytics.pro.cy;
import com.quick.qt.commonsdk.debug.UMLog;
import com.quick.qt.commonsdk.debug.UMRTLog;

import java.util.Map;

public class SpmAgent {

    private static final String TAG = "SpmAgent";
    /**
     * Shortcuts to the two PropertyType constants, set in the static block so callers can pass
     * SpmAgent.customProperties or SpmAgent.transProperties.
     */
    public static PropertyType customProperties;
    public static PropertyType transProperties;


    static {
        customProperties = PropertyType.CustomProperties;
        transProperties = PropertyType.TransProperties;
    }

    public static void init(Context context) {
        cy.a().a(context);
    }

    public static void attach(WebView webView) {
        // With statistics switched off, the web view is never passed on. The notice goes both to
        // UMLog and as a warning tagged QtTrackRT.
        if (!AnalyticsConfig.enable) {
            UMLog.mutlInfo(1, new String[]{"您已关闭使用统计功能"});
            UMRTLog.w("QtTrackRT", "--->>> 已关闭使用统计功能 attach");
            return;
        }
        cy.a().a(webView);
    }

    /**
     * Takes any object instead of a WebView, behind the same enable check and logging as attach.
     */
    public static void attachX5(Object webView) {
        if (!AnalyticsConfig.enable) {
            UMLog.mutlInfo(1, new String[]{"您已关闭使用统计功能"});
            UMRTLog.w("QtTrackRT", "--->>> 已关闭使用统计功能 attachX5");
            return;
        }
        cy.a().a(webView);
    }

    public static void detach() {
        cy.a().b();
    }

    public static void CALL(String s) {
        cy.a().a(s);
    }

    public static String env() {
        return cy.a().c();
    }

    /**
     * Returns the same literal as getSpmVersion.
     */
    public static String version() {
        return "1.6.2.PX";
    }

    public static void pageBegin(Context context, String pageName, String spm, Map<String, Object> properties) {
        cw.a().a(pageName, "", spm, properties);
    }

    public static void pageEnd(Context context) {
    }

    public static void pageEnd(Context context, String pageName) {
        cw.a().a(context, pageName);
    }

    public static Map<String, Object> getExeraArgs(Context context) {
        return cw.a().j();
    }

    public static void updateCurSpm(Context context, String spm) {
        cw.a().f(spm);
    }

    public static void setPageProperty(Context context, String pageName, Map<String, Object> properties) {
        cw.a().a(pageName, properties);
    }

    public static void updateNextPageProperties(Map<String, Object> properties) {
        cw.a().a(properties);
    }

    public static Map<String, Object> getPageProperties(String s) {
        return cw.a().g(s);
    }

    /**
     * T is fixed by the caller's expected type. A stored value of another type therefore fails
     * with ClassCastException at the call site.
     */
    public static <T> T getPageProperty(String s, String s1, PropertyType propertyType) {
        return cw.a().a(s, s1, propertyType);
    }

    public static String getSpmPre() {
        return cw.a().b();
    }

    public static String getSpmUrl() {
        return cw.a().c();
    }

    public static String getSpmCnt() {
        return cw.a().d();
    }

    public static String getUrlRef() {
        return cw.a().e();
    }

    public static String getUrlCnt() {
        return cw.a().f();
    }

    public static String getPageRef() {
        return cw.a().g();
    }

    public static String getPageCnt() {
        return cw.a().h();
    }

    public static void offerPageUrl(Context context, String url) {
        cw.a().d(url);
    }

    public static Map<String, Object> getPageUrls(Context context) {
        return cw.a().l();
    }

    public static void offerEkvUrl(Context context, String url) {
        cw.a().e(url);
    }

    public static Map<String, Object> getEkvUrls(Context context) {
        return cw.a().k();
    }

    /**
     * 获取Spm版本号
     */
    public static String getSpmVersion() {
        return "1.6.2.PX";
    }

    /**
     * Passed through by getPageProperty to the delegate. The two static fields above alias its
     * constants.
     */
    public enum PropertyType {
        CustomProperties,
        TransProperties;

    }

}
