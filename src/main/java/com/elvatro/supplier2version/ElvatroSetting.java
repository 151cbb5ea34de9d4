/*
 * Holds app-wide constants and a few mutable static values: server endpoint URLs, handler result
 * codes, app identity strings, the version string checked at startup, and slots for device and
 * screen data. There are no methods; other classes read these fields directly. The non-final
 * fields can be reassigned at runtime, so every reader sees whichever value was written last.
 */
package com.elvatro.supplier2version;

public class ElvatroSetting {
    /**
     * This is the download location without the ".apk" extension; APK_DOWNLOAD_URL starts out as
     * this plus ".apk", but being non-final it can be replaced at runtime while this prefix
     * cannot.
     */
    public static final String APK_DOWNLOAD_STRING = "http://supplier.shop.example/apk/shopsupplier/shopsupplier";
    public static String APK_DOWNLOAD_URL = "http://supplier.shop.example/apk/shopsupplier/shopsupplier.apk";
    public static final String APPNAME = "shopsupplier";
    /**
     * These host and login values are non-final, so code can replace them at runtime, and readers
     * get the latest assignment.
     */
    public static String CCFCCBHOSTNAME = "203.0.113.10";
    public static String CCFCCBLOGINNAME = "ftpuser";
    public static String CCFCCBLOGINPASSWORD = "<PASSWORD>";
    /**
     * Both start as null and stay null until something assigns them, so readers must handle null.
     */
    public static String DEVICE;
    public static String DEVICEID;

    /**
     * These message codes share one integer space: -1, 0, 1, 2, 3, 4, 5 and 6 are each used once
     * here (UPDATEREGIONS takes 5), so a new code needs an unused value to keep handler cases
     * distinct.
     */
    public static final int GET_UNDATAINFO_ERROR = 3;
    public static final int HANDLE_NET_FAIL = -1;
    public static final int HANDLE_NET_GETSTORESUCCESS = 4;
    public static final int HANDLE_NET_SERVICEERROR = 2;
    public static final int HANDLE_NET_SUCCESS = 0;
    public static final int HANDLE_NET_UPLOADIMGSUCCESS = 6;
    public static final int HANDLE_NET_USERERROR = 1;
    /**
     * The endpoints sit under two bases: the rbox snap host, and the versioned API root that
     * HOST_PATH_OLD names. The ones ending in a slash are prefixes that need a segment appended.
     */
    public static final String HOST_PATH = "https://rbox.shop.example/snap/";
    public static final String HOST_PATH_CHANGEORDERSHIPPINGPAGE = "https://api.shop.example/v0.2/factory_entry/change_order_shipping_page";
    public static final String HOST_PATH_COMPLETESETTLEMENT = "https://rbox.shop.example/snap/reconciliation/settlement/finish";
    public static final String HOST_PATH_CREATERETURN = "https://api.shop.example/v0.2/factory_entry/set_return_order";
    public static final String HOST_PATH_CREATERETURNDETAIL = "https://api.shop.example/v0.2/factory_entry/get_return_shop_list";
    public static final String HOST_PATH_CURRENT = "https://rbox.shop.example/snap/reconciliation/settlement/";
    public static final String HOST_PATH_DETALISKU = "https://rbox.shop.example/snap/reconciliation/detail/sku";
    public static final String HOST_PATH_EDITCHANGEORDER = "https://api.shop.example/v0.2/factory_entry/edit_change_order";
    public static final String HOST_PATH_GETCHANGEORDERDETAIL = "https://api.shop.example/v0.2/factory_entry/change_order_item";
    public static final String HOST_PATH_GETCHANGEORDERLIST = "https://api.shop.example/v0.2/factory_entry/get_change_order_list";
    public static final String HOST_PATH_GETCONFRIMLIST = "https://api.shop.example/v0.2/factory_entry/get_confrim_list";
    public static final String HOST_PATH_GETLOCATION = "https://api.shop.example/v0.2/user/userTrace";
    public static final String HOST_PATH_GETRETURNDETAIL = "https://api.shop.example/v0.2/factory_entry/get_return_order_detail_now";
    public static final String HOST_PATH_GETRETURNLIST = "https://api.shop.example/v0.2/factory_entry/get_return_order_list_now";
    public static final String HOST_PATH_GETSUPPLYDETAIL = "https://api.shop.example/v0.2/factory_entry/get_purchasing_order_detail";
    public static final String HOST_PATH_GETSUPPLYLIST = "https://api.shop.example/v0.2/factory_entry/get_purchasing_order_list";
    public static final String HOST_PATH_GETUSERINFO = "https://api.shop.example/v0.2/factory_entry/get_user_info";
    public static final String HOST_PATH_HISTORICAL = "https://rbox.shop.example/snap/reconciliation/unSettlement/";
    public static final String HOST_PATH_HOME = "https://rbox.shop.example/snap/index/amount/";
    public static final String HOST_PATH_HOSTORYCHANGEORDERDELIVERY = "https://api.shop.example/v0.2/factory_entry/hostory_change_order_delivery";
    public static final String HOST_PATH_LOGIN = "https://api.shop.example/v0.2/factory_entry/login";
    public static final String HOST_PATH_OLD = "https://api.shop.example/v0.2/";
    public static final String HOST_PATH_RECONCILIATIONEXPORT = "https://rbox.shop.example/snap/reconciliation/export/";
    public static final String HOST_PATH_SAVECHANGEORDER = "https://api.shop.example/v0.2/factory_entry/save_change_order";
    public static final String HOST_PATH_SETCONFRIMPURCHASINGORDERDELIVERY = "https://api.shop.example/v0.2/factory_entry/confrim_purchasing_order_delivery";
    public static final String HOST_PATH_SETPURCHASINGORDERDELIVERY = "https://api.shop.example/v0.2/factory_entry/set_purchasing_order_delivery";
    public static final String HOST_PATH_SETTLEMENTHISTORY = "https://rbox.shop.example/snap/reconciliation/settlementHistory/";
    public static final String HOST_PATH_SIGNRETURNORDER = "https://api.shop.example/v0.2/factory_entry/sign_return_order_now";
    public static final String HOST_PATH_STOCK = "https://rbox.shop.example/snap/repertory/info";
    public static final String HOST_PATH_UPLOADIMG = "https://api.shop.example/v0.2/upload/uploadImg";
    public static final String HOST_PATH_VERSION = "https://api.shop.example/v0.2/sp_ver";
    /**
     * There is no trailing slash, so a relative image path joined to this needs its own leading
     * slash.
     */
    public static final String IMAGE_PATH = "http://image.shop.example";
    /**
     * OS, RGID and pagesize are held as strings, so pagesize "10" must be parsed before any
     * numeric use.
     */
    public static final String OS = "1";
    public static final String PRIVACYAGREEMENT = "https://html.shop.example/locationjump/privacypolicy_rzb.html";
    public static final String RGID = "sp_android";
    /**
     * Both start at 0 until assigned, so code that divides by them must check for zero first.
     */
    public static int SCREEN_HEIGHT = 0;
    public static int SCREEN_WIDTH = 0;
    public static final int UPDATEREGIONS = 5;
    /**
     * GuideActivity parses this with Double.valueOf and compares it to the stored value, so it
     * must stay a plain decimal. Ordering follows numeric value: 3.3 counts as newer than 3.28,
     * while 3.100 parses to 3.1 and counts as older.
     */
    public static final String VERSIONCODE = "3.28";
    public static final String pagesize = "10";
}
