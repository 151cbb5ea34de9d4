/*
 * Holds the supplier app's shared settings as static members of one class. These are backend
 * endpoint URLs, each built by joining a base path with a relative route; result codes for network
 * handlers; app identity and version strings; paging; and a JSON media type for request bodies.
 * Most endpoints are built from one private base string, so moving the backend means editing that
 * one value, while three routes use an older versioned base and one uses a separate bank base.
 * Several routes end in a slash, such as the settlement, purse, bank-account, payment-settle
 * detail and origin-warehouse plan, ratio, cancel and stock routes, so callers append an
 * identifier directly. The non-final statics (screen size, device token and id, push client id,
 * download URL, log host and login values, service phone) are plain shared fields with no
 * synchronization, so a reader sees whatever was last written. The handler result codes are -1, 0
 * through 4 and 6, and UPDATEREGIONS separately holds 5.
 */
package com.elvatro.supplier;

import okhttp3.MediaType;

/**
 * Only static members and no constructor logic, so the class is used through its name and never
 * needs an instance. Every final String here that is made from literals and other such constants
 * is a compile-time constant expression, including each NEW_HOST_PATH concatenation. Java inlines
 * those into the code that reads them, so after changing a base path every class that uses the
 * derived URLs must be recompiled as well, not just this one.
 */
public class ElvatroSetting {
    //为了屏幕适配而存储的手机的宽高（当前宽高与布局文件预览时的宽高不一致，需要转换）
    public static int SCREEN_WIDTH;
    /**
     * Both fields start at 0 until some code assigns them, so any width or height ratio taken
     * before then comes out as 0 or divides by zero. The comment above says they scale layouts
     * drawn at a preview size to the real screen, which only works once they hold the device's
     * measured size.
     */
    public static int SCREEN_HEIGHT;

    // **********************************************************
    //测试环境标识码
    public final static int isDebug=0;

//正式环境
    private final static String BANK_HOST_PATH = "https://snap.shop.example/";
    /**
     * Public and not final, so this log host can be replaced at runtime, and any reader after that
     * sees the new value.
     */
    static public String CCFCCBHOSTNAME = "app-logs.shop.example";
    /**
     * Mutable like the host above, so the host and the two login values can be swapped together
     * without a rebuild.
     */
    static public String CCFCCBLOGINNAME = "LOGIN_NAME_PLACEHOLDER";
    /**
     * Pairs with the login name above; both are read wherever this class is used for that host,
     * and nothing here checks them before use.
     */
    static public String CCFCCBLOGINPASSWORD = "LOGIN_PASSWORD_PLACEHOLDER";

    /**
     * Older versioned base that ends in a slash. Only three routes are built from it: image
     * upload, location trace and version check, near the end of the class. Changing it leaves
     * every NEW_HOST_PATH route untouched.
     */
    private static final String HOST_PATH_OLD = "https://api.shop.example/v0.2/";
    /**
     * Mutable public string, so a value fetched later can replace the default shown here for every
     * later reader.
     */
    static public String KeFuMobile = "00000000000";

    /**
     * Base for almost every endpoint below. It ends with a slash and each route is written with no
     * leading slash, so joining them gives exactly one separator, for example snap-admin/ plus
     * user/isV3Switch gives snap-admin/user/isV3Switch. Adding a leading slash to a route, or
     * removing the trailing one here, would give a double slash or fuse two segments.
     */
    private static final String NEW_HOST_PATH = "https://snap.shop.example/snap-admin/";

    // V3切换正式
    public static final String HOST_PATH_ISV3SWITCH = NEW_HOST_PATH + "user/isV3Switch";
    /**
     * Same base-plus-route pattern as the V3 switch above; the route asks for home-page icon
     * counts, as its name reads.
     */
    public static final String HOST_PATH_HOME_ICONCOUNT = NEW_HOST_PATH + "index/iconCount";
    // 配件首页
    public static final String HOST_PATH_HOME = NEW_HOST_PATH + "reconciliation/indexAmount";
    // 配件首页未销毁销售配件数和金额
    public static final String HOST_PATH_HOME_SALE = NEW_HOST_PATH + "reconciliation/indexAmount/saleParts";
    // 配件库存量接口
    public static final String HOST_PATH_STOCK = NEW_HOST_PATH + "reconciliation/repertory/info";
    // 配件当前账单
    public static final String HOST_PATH_CURRENT = NEW_HOST_PATH + "reconciliation/settlement/";
    // 配件sku账单明细
    public static final String HOST_PATH_SKUDETAIL = NEW_HOST_PATH + "reconciliation/skuDetail";
    // 登陆
    public static final String HOST_PATH_LOGIN = NEW_HOST_PATH + "snap/login";

    // 配件获取店铺信息
    public static final String HOST_PATH_GETUSERINFO = NEW_HOST_PATH + "reconciliation/supplierInfo";
    // 配件调货接口(发货记录列表)
    public static final String HOST_PATH_GETSUPPLYLIST = NEW_HOST_PATH + "internal_get_purchasing_order_list";
    // 配件调货接口(调货单详情)
    public static final String HOST_PATH_GETSUPPLYDETAIL = NEW_HOST_PATH + "internal_get_purchasing_order_detail";

    // 跟换网点之前校验
    public static final String HOST_PATH_GETSUPPLYDETAILCheck = NEW_HOST_PATH + "subscribe/check";

    // 配件调货单发货接口
    public static final String HOST_PATH_SETPURCHASINGORDERDELIVERY = NEW_HOST_PATH + "internal_set_purchasing_order_delivery";
    // 配件调货单确认发货接口
    public static final String HOST_PATH_SETCONFRIMPURCHASINGORDERDELIVERY = NEW_HOST_PATH + "internal_confrim_purchasing_order_delivery";

    // 配件调货单发货记录接口
    public static final String HOST_PATH_HOSTORYCHANGEORDERDELIVERY = NEW_HOST_PATH + "internal_hostory_change_order_delivery";

    // 配件收货接口（调货收货记录）
    public static final String HOST_PATH_GETCONFRIMLIST = NEW_HOST_PATH + "internal_get_confrim_list";

    //配件调货单（调货列表，发货列表）
    public static final String HOST_PATH_GETCHANGEORDERLIST = NEW_HOST_PATH + "internal_get_change_order_list";
    //配件调货单单条信息
    public static final String HOST_PATH_GETCHANGEORDERDETAIL = NEW_HOST_PATH + "internal_change_order_item";
    //配件调货单编辑配件信息
    public static final String HOST_PATH_EDITCHANGEORDER = NEW_HOST_PATH + "internal_edit_change_order";
    // 配件调货单调货发货第二步页面需要信息
    public static final String HOST_PATH_CHANGEORDERSHIPPINGPAGE = NEW_HOST_PATH + "internal_change_order_shipping_page";
    // 调货单调货发货第二步保存
    public static final String HOST_PATH_SAVECHANGEORDER = NEW_HOST_PATH + "internal_save_change_order";

    //五期退货单列表接口
    public static final String HOST_PATH_GETRETURNLIST = NEW_HOST_PATH + "internal_get_return_order_list_now";
    //五期退货单详情接口
    public static final String HOST_PATH_GETRETURNDETAIL = NEW_HOST_PATH + "internal_get_return_order_detail_now";
    //签收退货单接口
    public static final String HOST_PATH_SIGNRETURNORDER = NEW_HOST_PATH + "internal_sign_return_order_now";

    //获取创建退货单明细接口
    public static final String HOST_PATH_CREATERETURNDETAIL = NEW_HOST_PATH + "internal_get_return_shop_list";
    //创建退货单接口
    public static final String HOST_PATH_CREATERETURN = NEW_HOST_PATH + "internal_set_return_order";


    // skuDetail
    public static final String HOST_PATH_SKUREPERTORYDETAIL = NEW_HOST_PATH + "repertory/sku/detail/dynamic";

    // 配件签收
    public static final String HOST_PATH_SETTLEFLOW = NEW_HOST_PATH + "reconciliation/settleFlow";
    //调用底层接口
    public static final String HOST_PATH_PAYABLEFLOW = NEW_HOST_PATH + "reconciliation/payableFlow";

    // 配件导出结算账单代码
    public static final String HOST_PATH_PARTS_EXPOR_LIST = NEW_HOST_PATH + "parts/settlement/exportSettledList";
    // 配件导出未结算账单代码
    public static final String HOST_PATH_PARTS_NOT_EXPOR_LIST = NEW_HOST_PATH + "parts/settlement/exportUnsettledList";
    // 配件导出明细工单
    public static final String HOST_PATH_PARTS_EXPORT_DETAUL = NEW_HOST_PATH + "parts/settlement/exportSettledDetail";
    // 配件已结算账单明细
    public static final String HOST_PATH_PARTS_SETTLED_DETAIL_LIST = NEW_HOST_PATH + "parts/settlement/getSettledDetail";
    // 配件未结算账单列表
    public static final String HOST_PATH_PARTS_UN_SETTLED_LIST = NEW_HOST_PATH + "parts/settlement/getUnsettledList";
    // 配件查询已结算账单列表
    public static final String HOST_PATH_PARTS_SETTLED_LIST = NEW_HOST_PATH + "parts/settlement/getSettledList";
    // 售后配件结算管理  客户、业务
    public static final String HOST_PATH_PARTS_AFTER_SALES_SETTLE = NEW_HOST_PATH + "parts/settlement/afterSalesPartsSettle";
    // 售后配件行使用次数等
    public static final String HOST_PATH_PARTS_SETTLEMENT_PARTS = NEW_HOST_PATH + "parts/settlement/salesPartsSettlement";
    // 售后配件客户列表
    public static final String HOST_PATH_PARTS_CORP_LIST = NEW_HOST_PATH + "parts/settlement/getCorp";
    // 取消订阅使用
    public static final String HOST_PATH_SNAP_CANCEL = NEW_HOST_PATH + "snap/cancel";
    // 售后获取结算表中的支付供应商
    public static final String HOST_PATH_SETTLEMENT_GET = NEW_HOST_PATH + "parts/settlement/getSupplierCorp";

    //获取最新的app版本，主要用于区分android和ios的版本
    public static final String HOST_PATH_COMMON_VERSION = NEW_HOST_PATH + "common/version/checking";


    //配件钱包
    public static final String PATH_PURSE = NEW_HOST_PATH + "reconciliation/myPurse/";
    /**
     * Purse summary route; unlike PATH_PURSE just above, it has no trailing slash, so it is used
     * as-is rather than with an appended id.
     */
    public static final String PATH_PURSENEW = NEW_HOST_PATH+"reconciliation/purse/info";
    /**
     * Purse detail lookup; built from the same base, so it moves with NEW_HOST_PATH.
     */
    public static final String PATH_PURSEDetails = NEW_HOST_PATH+"reconciliation/purse/detail";
    /**
     * The only route built from BANK_HOST_PATH. That base has the same host as NEW_HOST_PATH but
     * lacks the snap-admin segment, so this bank-account route resolves from the host root and
     * does not follow changes to NEW_HOST_PATH.
     */
    public static final String PATH_PURSEBank = BANK_HOST_PATH+"infinity-yggdrasil/bank/account/enable";
    /**
     * Withdrawal route under the reconciliation prefix; it is separate from PATH_PURSE_WITHDRAW
     * and HOST_PATH_PROCUREWITHDRAW further down, which use other routes.
     */
    public static final String PATH_WITHDRAW = NEW_HOST_PATH+"reconciliation/corp/withdraw";
    //冻结金额和记录
    public static final String PATH_FROZEN = NEW_HOST_PATH+"freeze/supplier/statistics";
    /**
     * Frozen-amount record list; it shares the freeze/corp/record prefix with the detail route on
     * the next line.
     */
    public static final String PATH_FROZENLIST = NEW_HOST_PATH+"freeze/corp/record";
    /**
     * Extends the record route above with a detail segment, so moving the record route's prefix
     * means changing both strings.
     */
    public static final String PATH_FROZENDetail = NEW_HOST_PATH+"freeze/corp/record/detail";
    // 获取余额详情列表
    public static final String PATH_PURSE_BLANCE_INFO = NEW_HOST_PATH + "list/corp/purse/balance/info";
    // 获取客户正闲置列表
    public static final String PATH_PURSE_CORP_LIST = NEW_HOST_PATH + "supplier/corp/list";
    // 获取清账户申请激活情况
    public static final String PATH_PURSE_CLEAR_ACTIVE = NEW_HOST_PATH + "corp/clear-account/judge";
    // 获取客户结算帐户资金详情
    public static final String PATH_PURSE_CORP_PURSE_DETAIL=NEW_HOST_PATH+"list/corp/purse/detail";
    // 申请提现请求 uuid
    public static final String PATH_PURSE_APPLY_WITHDRAW=NEW_HOST_PATH+"acquire/apply/withdraw/uuid";
    //获取清账户提现明细
    public final static String PATH_PURSE_CORP=NEW_HOST_PATH+"acquire/corp/purse/info";
    // 提交提现信息
    public static final String PATH_PURSE_WITHDRAW=NEW_HOST_PATH+"apply/withdraw";
    // 客户结算帐户资金列表（可提现）
    public static final String PATH_PURSE_AVAILABLE_PURSE=NEW_HOST_PATH+"list/corp/available/purse/info";
    // 查询交易类型
    public static final String PATH_PURSE_TEADE_TAPE=NEW_HOST_PATH+"list/purse/trade-type";
    //提现通道
    public static final String PATH_PURSE_PURSE_CHANNEL=NEW_HOST_PATH+"list/lianLian/purse/channel";
    //提现流水
    public static final String PATH_PURSE_FUN_FLOW=NEW_HOST_PATH+"list/lianLian/fund/flow/settleNo";
    //确认提现授权码调用
    public static final String PATH_PURSE_CONFIRM_WITHDRAW=NEW_HOST_PATH+"confirm/withdraw";
    //重新发送打款请求调用
    public static final String PATH_PURSE_CONFIRM_VERIFY_CODE=NEW_HOST_PATH+"resend/withdraw/verify/code";
    //获取实际到账金额
    public static final String PATH_PURSE_APPLY_ACTUAL_AMOUNT=NEW_HOST_PATH+"acquire/clear-account/withdraw/actual-amount";



    //获取客户全部清账状态
    public static final String PATH_CORP_CLEAR_ACCOYNT=NEW_HOST_PATH+"corp/clear-account/all-info";
    //获取提现页面的H5配置
    public static final String PATH_CORP_CONFIG_H5=NEW_HOST_PATH+"corp/clear-account/config/common-h5";
    //获取清账户申请记录
    public static final String PATH_CORP_CLEAR_APPLY_RECORD=NEW_HOST_PATH+"corp/exterior/clear-account/apply-record";
    //获取供应商冻结金额信息
    public static final String PATH_CORP_AMOUNT=NEW_HOST_PATH+"freeze/supplier/corp-amount";
    //获取客户冻结明细
    public static final String PATH_CORP_DETAIL=NEW_HOST_PATH+"freeze/corp-detail";
    //获取客户已解冻明细
    public static final String PATH_FREED_CORP_DETAIL=NEW_HOST_PATH+"freed/corp-detail";
    //获取供应商可使用银行收款卡片列表
    public static final String PATH_BANK_ACCOUNT=NEW_HOST_PATH+"bank-account/";
    //获取全部交易记录
    public static final String PATH_TRANSACTIONS=NEW_HOST_PATH+"reconciliation/transaction/detail";






    //账单明细接口
    public static final String HOST_PATH_SETTLEFLOWDETAILS = NEW_HOST_PATH + "reconciliation/settleFlow/details";
    //获取可以开票的订单列表
    public final static String HOST_PATH_UNINVOICES = NEW_HOST_PATH + "invoice/un-invoices";
    //获取结算类型 30天 2月
    public static final String HOST_PATH_SETTLETYPE = NEW_HOST_PATH + "reconciliation/settle/product-settle-type";
    //开票接口
    public static final String HOST_PATH_CONFIRMINVOICES = NEW_HOST_PATH + "invoice/invoice";
    //导出账单所属期
    public static final String HOST_PATH_EXPORTBATCH = NEW_HOST_PATH + "settle/detail/exportBatch";
    //导出账单
    public static final String HOST_PATH_EXPORTBATCH_list =  NEW_HOST_PATH + "settle/List/exportBatch";
    //发票列表
    public static final String HOST_PATH_INVOICERECORD = NEW_HOST_PATH + "invoice/invoice-record";
    //发票详情
    public static final String HOST_PATH_INVOICEITEMS = NEW_HOST_PATH + "invoice/items";

    /**
     * Separate from the invoice/items route above, so invoice detail and invoice lines are fetched
     * by different routes.
     */
    public static final String HOST_PATH_INVOICEDETAIL = NEW_HOST_PATH + "invoice/invoice-detail";

    //获取供应商对账记录
    public static final String HOST_PATH_GETSUPPLIERRECORD = NEW_HOST_PATH + "check/getSupplierRecord";
    //导出供应商对账记录
    public static final String HOST_PATH_GETEXPORTSUPPLIERRECORD = NEW_HOST_PATH + "check/exportSupplierRecord";
    //可以完成率
    public static final String HOST_PATH_GETPREDICTIONS = NEW_HOST_PATH + "predictions";
    //查询供应商报表
    public static final String HOST_PATH_GETSALESREPORT = NEW_HOST_PATH + "sales/report";
    //发送供应商注册验证码
    public static final String HOST_PATH_SENDPASSWORDCODE = NEW_HOST_PATH + "snap/sendPasswordCode";
    //重置供应商密码
    public static final String HOST_PATH_PUTRESETPASSWORD = NEW_HOST_PATH + "snap/resetPassword";
    //提现密保手机发送短信验证码
    public static final String HOST_PATH_SENDWITHDRAWCODE = NEW_HOST_PATH + "snap/sendWithDrawCode";
    //提现密保手机
    public static final String HOST_PATH_SUPPLIERPHONE = NEW_HOST_PATH + "reconciliation/supplierPhone";
    //配件app渠道（供应商、客户、项目）
    public final static String HOST_PATH_SNAPCHANNEL = NEW_HOST_PATH + "snap/channel";




    //G7结算单列表
    public static final String HOST_PATH_PAYMENTSETTLES = NEW_HOST_PATH + "procure/paymentSettles";
    //G7结算单
    public static final String HOST_PATH_PAYMENTSETTLESDETAIL = NEW_HOST_PATH + "procure/paymentSettles/detail/";
    //G7结算对账下的详情列表
    public static final String HOST_PATH_PAYMENTSETTLESDETAILSLIST = NEW_HOST_PATH + "procure/paymentSettles/details/";

    //交易列表未开发票
    public static final String HOST_PATH_PROCUREUNINVOICES = NEW_HOST_PATH + "procure/un-invoices";
    //交易对账--发货列表
    public static final String HOST_PATH_DELIVERYPURCHASELIST = NEW_HOST_PATH + "delivery/purchase-list";
    //交易列表以开票发票记录
    public static final String HOST_PATH_PROCUREINVOICERECORD = NEW_HOST_PATH + "procure/invoice-record";
    //交易发票明细
    public static final String HOST_PATH_PROCUREITEMS = NEW_HOST_PATH + "procure/items";
    //交易变更单列表
    public static final String HOST_PATH_CHANGELIST = NEW_HOST_PATH + "change/change-list";
    //交易发货明细详情列表
    public static final String HOST_PATH_PURCHASEDETAIL = NEW_HOST_PATH + "delivery/purchase-detail";
    //交易变更明细详情列表
    public static final String HOST_PATH_CHANGEDETAIL = NEW_HOST_PATH + "change/change-detail";
    //交易发货明细导出
    public static final String HOST_PATH_DELIVERYEXPORT = NEW_HOST_PATH + "delivery/export";
    //交易变更单明细导出
    public static final String HOST_PATH_CHANGEEXPORT = NEW_HOST_PATH + "change/export";
    //G7首页
    public static final String HOST_PATH_INDEXPROCURE = NEW_HOST_PATH + "index/procure";
    //上传
    public static final String HOST_PATH_STORAGEUPLOAD =  NEW_HOST_PATH + "storage/upload";
    //申请开票邮箱
    public static final String HOST_PATH_PROCUREEMAIL = NEW_HOST_PATH + "procure/email";
    //开票汇总（导出与开票前确认）
    public static final String HOST_PATH_PROCUREEMAIL_NEW = NEW_HOST_PATH + "procure/email-new";
    //交易开发票
    public static final String HOST_PATH_PROCUREINVOICE = NEW_HOST_PATH + "procure/invoice";
    //交易发票导出（发送至邮箱）
    public static final String HOST_PATH_PROCUREINVOICEEXPORT = NEW_HOST_PATH + "procure/invoice-export";
    //交易合并开票
    public static final String HOST_PATH_PROCUREMERGEINVOICE = NEW_HOST_PATH + "procure/merge-invoice";
    //交易发票详情
    public final static String HOST_PATH_PROCUREINVOICEDETAIL = NEW_HOST_PATH + "procure/invoice-detail";
    /**
     * Shares the procure/paymentSettles prefix with the list, detail and details routes above. The
     * detail routes end in a slash to take an id, but this count route does not, so callers use it
     * as-is.
     */
    public static final String HOST_PATH_PAYMENTSETTLESLISTINGCOUNT =  NEW_HOST_PATH + "procure/paymentSettles/listIngCount";
    //交易发票数量
    public final static String HOST_PATH_INVOICEQUANTITY = NEW_HOST_PATH + "procure/size";
    //调货基础信息
    public final static String HOST_PATH_SUPPLIERBASEINFO = NEW_HOST_PATH + "procure/supplierBaseInfo";
    //通联银行账户
    public final static String HOST_PATH_BANKACCOUNT = NEW_HOST_PATH + "procure/bank-account";
    //调货钱包
    public final static String HOST_PATH_SUPPLIERPURSE = NEW_HOST_PATH + "procure/supplier-purse";
    //调货钱包流水
    public final static String HOST_PATH_PURSEDETAILS = NEW_HOST_PATH + "procure/purse-details";
    //提现
    public  final static String HOST_PATH_PROCUREWITHDRAW = NEW_HOST_PATH + "procure/withdraw";

    //PO单
    public final static String HOST_PATH_GETPO =  NEW_HOST_PATH + "procure/purchase/purchase-info";
    //来自ZF预结算
    public final static String HOST_PATH_PRESETTLE =  NEW_HOST_PATH + "pre-settle";
    //规则请求
    public final static String HOST_PATH_PREPAIDRULE =  NEW_HOST_PATH + "pre-settle/prepaid-rule";
    //规则对应的sku请求
    public final static String HOST_PATH_PREPAIDRULELIST =  NEW_HOST_PATH + "pre-settle/prepaid-rule-skus";
    //获取渠道ID
    public final static String HOST_PATH_SUPPLIERCHANNEL = NEW_HOST_PATH + "common/supplier/channel/mobile";


    // E4 上传图片的地方
    public static final String HOST_PATH_UPLOADIMG = HOST_PATH_OLD + "upload/uploadImg";
    // 高德上传经纬度的地方
    public static final String HOST_PATH_GETLOCATION = HOST_PATH_OLD + "user/userTrace";
    // 检测版本更新
    public static final String HOST_PATH_VERSION = HOST_PATH_OLD + "sp_ver";
    /**
     * Used twice in APK_DOWNLOAD_STRING, once as the folder and once as the file name, so that
     * string ends at the bare name with no extension.
     */
    public static final String APPNAME = "ruigusupplier";
    // app apk下载地址 正式
    public static final String APK_DOWNLOAD_STRING = "http://supplier.shop.example/apk/" + APPNAME + "/" + APPNAME;
    /**
     * Spells the app name out literally instead of using APPNAME, so renaming APPNAME leaves this
     * URL unchanged. It is not final, so it can be reassigned at runtime, while
     * APK_DOWNLOAD_STRING cannot.
     */
    public static String APK_DOWNLOAD_URL = "http://supplier.shop.example/apk/ruigusupplier/ruigusupplier.apk";

    // $("#deviceToken").val(),deviceType:$("#deviceType").val(),
    public static String DEVICE;
    // $("#deviceId").val(),osType:$("#osType").val(),
    public static String DEVICEID;
    // 执行更新、实时图标和信号图表的更新频率
    public static final int UPDATEREGIONS = 5;
    // 请求成功
    public static final int HANDLE_NET_SUCCESS = 0;
    // 用户错误
    public static final int HANDLE_NET_USERERROR = 1;
    // 后台服务异常 server error
    public static final int HANDLE_NET_SERVICEERROR = 2;
    // 获取调货单失败等
    public static final int GET_UNDATAINFO_ERROR = 3;
    // 获取店铺信息成功
    public static final int HANDLE_NET_GETSTORESUCCESS = 4;
    // 网络链接错误 fail
    public static final int HANDLE_NET_FAIL = -1;
    // 上传图片
    public static final int HANDLE_NET_UPLOADIMGSUCCESS = 6;

    // 系统类型
    public final static String OS = "1";
    // 广播渠道
    public final static String WALLETCHANGERECEIVER = "com.elvatro.supplier.activity.wallet.WalletLoadingActivity";
    // 推送 clientid
    public static String getTuiClientid;
    /**
     * Fixed string kept as a compile-time constant, so classes that read it hold their own inlined
     * copy, as with the URLs.
     */
    public static final String RGID = "sp_android";

    /**
     * Stored as text. Ordering it against another version needs each dotted part parsed as a
     * number, because plain string comparison puts "3.28" after "3.100".
     */
    public static final String VERSIONCODE = "3.28";
    // 图片域名
    public static final String IMAGE_PATH = "http://image.shop.example";

    /**
     * Final int constant, so its value is inlined wherever it is read. It is far outside the small
     * handler codes above, so the two cannot collide.
     */
    public static final int PAGEFLAG = 28888;
    // 启动隐私服务
    public static final String PRIVACYAGREEMENT = "https://html.shop.example/locationjump/privacypolicy_rzb.html";
    /**
     * Page size kept as a String rather than an int, holding ten items per page; any arithmetic on
     * it first needs Integer.parseInt.
     */
    public final static String pagesize = "10";


    //实时时间 仅限当天
    public static final String HOST_PATH_REALTIMECHART = NEW_HOST_PATH+"sell/live-time/main";
    //仪表盘
    public static final String HOST_PATH_REALTIMEPICCHART = NEW_HOST_PATH+"sell/live-time/brand";
    //历史运营数据 SKU列表
    public static final String HOST_PATH_HISTORYSKU_List = NEW_HOST_PATH+"snap/sku-data";
    //历史趋势图
    public static final String HOST_PATH_HISTORY_BartChart = NEW_HOST_PATH+"snap/user-deal-data";
    //历史地图数据
    public static final String HOST_PATH_HISTORYCity_List = NEW_HOST_PATH+"snap/province-data";
    //配件品牌销售数量对应的饼图
    public static final String HOST_PATH_HISTORYPieChart = NEW_HOST_PATH+"snap/brand-data";
    //获取历史运营的4个数据 去缓存
    public static final String HOST_PATH_HISTORYMainData = NEW_HOST_PATH+"snap/main-data";
    //历史运营数据查询--折线图数据 按照 天、周、月 分别处理数据。。
    public static final String HOST_PATH_HISTORYLineData = NEW_HOST_PATH+"snap/partition-detail-data";
    //历史运营数据 导出 SKU列表
    public static final String HOST_PATH_HISTORYOutPutEmail = NEW_HOST_PATH+"snap/export-sku-data";
    //预约车型
    public static final String HOST_PATH_TimeAppointmentCarType = NEW_HOST_PATH+"car/searchAllCarInfoEnable";
    //订阅时间
    public static final String HOST_PATH_TimeAppointmentTime = NEW_HOST_PATH+"warehouse/searchWarehouseSubscribeInfo";
    //订阅容量是否充足
    public static final String HOST_PATH_TimeAppointmentCheck = NEW_HOST_PATH+"subscribe/checkWarehouseCapacityPlenty";
    //提前预约
    public static final String HOST_PATH_TimeAppointmentAdvanceDelivery = NEW_HOST_PATH+"subscribe/subscribeWarehouseCapacity";
    //公告
    public static final String HOST_PATH_Notice = NEW_HOST_PATH+"notice";
    //公告Title
    public static final String HOST_PATH_NoticeTitle = NEW_HOST_PATH+"notice/group/unRead/count";
    //公告是否 已读过
    public static final String HOST_PATH_MessageIsRead = NEW_HOST_PATH+"notice/read";
    //绑定司机请求
    public static final String HOST_PATH_BindingDriver = NEW_HOST_PATH+"common/supplier/device/binding";
    //注销司机
    public static final String HOST_PATH_UnBindingDriver = NEW_HOST_PATH+"common/supplier/device/unbinding";

    //******************H5START******************
    //现货仓库
    //设置安全库存
    public static final String HOST_PATH_InventoryAmount = NEW_HOST_PATH+"origin-warehouse/inventory-amount";
    //现货仓库
    //查询条件
    public static final String HOST_PATH_QueryCondition = NEW_HOST_PATH+"origin-warehouse/query-condition";

    //历史sku库存查询
    public static final String HOST_PATH_InventoryProductQuery = NEW_HOST_PATH+"origin-warehouse/inventory-product-query";

    //历史记录
    public static final String HOST_PATH_HistoryPlanRecord = NEW_HOST_PATH+"origin-warehouse/history-plan-record";

    //产品被计划记录
    public static final String HOST_PATH_InventoryProduct = NEW_HOST_PATH+"origin-warehouse/inventory-product";

    //产品 修改sku 金额 与 比例
    public static final String HOST_PATH_InventorySKURatio = NEW_HOST_PATH+"origin-warehouse/recalculate-inventory-sku-ratio/";
    //产品 修改sku 金额 与 比例
    public static final String HOST_PATH_InventorySKUAmount = NEW_HOST_PATH+"origin-warehouse/recalculate-inventory-amount/";
    //取消计划
    public static final String HOST_PATH_CancelPlant = NEW_HOST_PATH+"origin-warehouse/cancel-plan/";
    //确认计划SKU
    public static final String HOST_PATH_ConfirmPlanSku = NEW_HOST_PATH+"origin-warehouse/confirm-plan-sku";
    //查询计划详情
    public static final String HOST_PATH_PlanDetail = NEW_HOST_PATH+"origin-warehouse/plan-detail";

    //计划发货
    public static final String HOST_PATH_PlanToDeliver = NEW_HOST_PATH+"origin-warehouse/plan-to-deliver";

    //通过SN 来 取消计划
    public static final String HOST_PATH_CancelPlantBySN = NEW_HOST_PATH+"origin-warehouse/cancel-plan-by-sn/";

    //根据计划号获取计划状态
    public static final String PATH_ORIGIN_PLAN = NEW_HOST_PATH+"origin-warehouse/plan/";

    //现货仓库现货单确认入库
    public static final String HOST_PATH_ConfirmInStock = NEW_HOST_PATH+"origin-warehouse/confirm-in-stock/";

    //现货仓库现货单确认出库
    public static final String HOST_PATH_ConfirmOutStock = NEW_HOST_PATH+"origin-warehouse/confirm-out-stock/";

    //上传合格证
    public static final String HOST_PATH_Certificate = NEW_HOST_PATH+"origin-warehouse/certificate";

    // 配件库存动态接口
    public static final String HOST_PATH_infoDynamic = NEW_HOST_PATH+"repertory/info/dynamic";

    //首页菜单栏数据
    public static final String HOST_PATH_HomeMenu = NEW_HOST_PATH+"snap/menu";
    //就快到了
    public static final String HOST_PATH_ArriveOrder = NEW_HOST_PATH+"subscribe/searchFutureArriveOrder";
    //计划列表分享
    public static final String HOST_PATH_plan_list_share = NEW_HOST_PATH+"origin-warehouse/plan-list-share";


    //******************H5END******************

    //******************************************



    public static final String HOST_PATH_plan_list = NEW_HOST_PATH+"origin-warehouse/plan-list";

    /**
     * Unlike the string constants, this is not a compile-time constant. MediaType.parse runs once
     * when the class initializes, and every request body tagged with it is marked as JSON encoded
     * in UTF-8.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

}
