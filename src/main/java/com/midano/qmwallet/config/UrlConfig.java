/*
 * Collects the addresses the app talks to in three forms: final relative endpoint paths with no
 * host, absolute external links, and non-final static fields. The non-final fields start out null
 * and are set when a UrlConfig is constructed with a Context. The constructor writes every result
 * into statics, so the instance itself carries no state. Code that reads URI, PHOTO_URI or the
 * other non-final fields must run after that construction. Z_OR_W is a four-slot format template.
 */
package com.midano.qmwallet.config;

import android.content.Context;
import android.text.TextUtils;

import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.SharedPreferencesUtil;

/**
 * url配置
 */
public class UrlConfig
{
    /**
     * Replaced on every construction from the string resource named "URI", so the latest Context's
     * resources win.
     */
    public static  String URI;      //正式服地址
    /**
     * Comes from the "FileUrl" shared-preference entry rather than from resources, and is only
     * loaded while it is still null or empty.
     */
    public static  String PHOTO_URI;      //图片地址
    /**
     * Read from the "PurchasingMachine" string resource in the constructor.
     */
    public static  String PurchasingMachine;      //地址
    public static  String TYyljy;      //地址

    /**
     * Paths here and below have no host and no leading slash. Several names share one string:
     * UpImag and UpImagZg are both "files", getBanner, getAllUrl and QiaoMeiShijie_url are all
     * "resource", and HomePay_url equals MineJiaoYiFeiLu_url. Editing one constant leaves its
     * twins on the old path.
     */
    public static final String UpImag = "files";     //上传文件统一入口
    public static final String UpAllImag = "car/saveaccessory"; //车商上传
    public static final String UpImagZg = "files";     //上传文件统一入口
    public static final String getBanner = "resource"; //banner
    public static final String share = "shared"; //分享
    public static final String carList = "car"; //车列表
    public static final String checkVersion = "system";//检查更新
    public static final String getBankInfo = "bankbase/bank";//获取支行信息
    public static final String getInfoSign = "sms";//获取消息标志
    public static final String getAllUrl = "resource";//获取全部url
    public static final String rainRecord = "rain/raingrowthrecord";//彩虹雨成长值记录查询
    public static final String sendFriend = "shared";//分享
    public static final String Apply = "car/addcarapplication";//汽车申请资料
    public static final String manager = "member";
    public static final String applyRecord = "car";//汽车申请记录
    public static final String Agend = "member/recommembersbyagentid";//升级
    public static final String getManager = "qmguanjia/supportmemberlevel";//管家等级
    public static final String getManagerBill = "merchantqm/transaction";//管家账单
    public static final String HomePay_url = "merchantqm/pass"; //首页收支明细
    public static final String HomeQiaoMeiUser_url = "recommend/merchant"; //首页消费商信息
    public static final String MineJiaoYiFeiLu_url = "merchantqm/pass";//个人交易费率明细
    public static final String QiaoMeiShijie_url = "resource";//资源接口
    public static final String MineYinHangCardAdd_url = "bankbase/card/bind";//添加银行卡
    public static final String YinHangKaGuanLi = "bankbase/card";//银行卡管理
    public static final String myBill = "merchantqm/transaction";//我的账单
    public static final String LoginUrl = "merchantqm/account/login";//登录

    /**
     * The address endpoints share the "merchantqm/address" base, with add, modify, delete and
     * setdefault as suffixes.
     */
    public static final String JwxfAdress = "merchantqm/address"; //地址列表
    public static final String JwxfAddAdress = "merchantqm/address/add"; //添加地址
    public static final String JwxfEditAdress = "merchantqm/address/modify"; //修改地址
    public static final String JwxfDeleteAdress = "merchantqm/address/delete"; //删除地址
    public static final String JwxfDefaultAdress = "merchantqm/address/setdefault"; //设置默认地址


    //信贷超市
    public static final String ZHAOSHANG_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=1&uid=YOUR_PARTNER_UID";
    public static final String MINGSHENG_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=3&uid=YOUR_PARTNER_UID";
    public static final String JIAOTONG_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=4&uid=YOUR_PARTNER_UID";
    public static final String PUFA_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=6&uid=YOUR_PARTNER_UID";
    public static final String PINGAN_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=8&uid=YOUR_PARTNER_UID";
    public static final String ZHONGXIN_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=7&uid=YOUR_PARTNER_UID";
    public static final String GUANGDA_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=10&uid=YOUR_PARTNER_UID";
    public static final String HUAXIA_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=11&uid=YOUR_PARTNER_UID";
    public static final String XINGYE_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=1ffe764adcd24aa0b250e41f20ff9787&uid=YOUR_PARTNER_UID";
    public static final String SHANGHAI_XYK = "http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=e3c9270094f64be79f5dd4e32e5f01c8&uid=YOUR_PARTNER_UID";
    /**
     * These two carry a bank_id path segment instead of an id query parameter.
     */
    public static final String GUANGZHOU_XYK = "https://credit.haodai.com/Mobile/creditlist/bank_id/26/showhead/1/showfilter/0/ref/YOUR_REF_ID";
    public static final String ZHESHANG_XYK = "https://credit.haodai.com/Mobile/creditlist/bank_id/56/showhead/1/showfilter/0/ref/YOUR_REF_ID";
    /**
     * The g parameter is a percent-encoded relative path with its own query. %2F, %3F, %3D and %26
     * decode to /, ?, = and &, so the inner query ends with an empty s value.
     */
    public static final String FEIDAI_DK = "http://yinding.lianyujf.com/agree.html?g=%2Floan%2Fapply.html%3Fl%3D5%26s%3D";
    public static final String PUFA_DK = "http://yinding.lianyujf.com/agree.html?g=%2Floan%2Fapply.html%3Fl%3D11%26s%3D";
    public static final String PINGAN_DK = "http://yinding.lianyujf.com/agree.html?g=%2Fpgan%2Fidai.html%3Fl%3D8%26s%3D";
    public static final String YUDIAN_GUIZE = "http://www.lumora.example/lumorawallet/yudian/yudianRule.html";
    public static final String XINDAICHAOSHI = "http://juhexinyong.com/custom/YOUR_CHANNEL/index/?st=p1&sc=YOUR_SOURCE_CODE";
    /**
     * Non-final fields filled by the constructor. Each resource name matches the field name except
     * ylms, which reads "ylmsurl".
     */
    public static  String about;
    public static  String help;
    public static  String ylms ;
    public static  String applyCardUrl ;
    public static  String yudianRule ;
    public static  String xindaiMart ;
    public static  String Safeunderwriting;
    public static  String ExchangeUrl;



    /**
     * More relative paths. checkCode and checkCodeCard both resolve to "message/check", and
     * getLatestMessage and getNewMessage both resolve to "sms/new".
     */
    public static final String register = "merchantqm/account/regist"; //注册
    public static final String checkCode = "message/check"; //验证验证码
    public static final String checkCodeCard = "message/check"; //银行卡
    public static final String getCode = "message";          //获取验证码
    public static final String getLatestMessage = "sms/new";    //获取最新消息
    public static final String getNewMessage = "sms/new";    //获取新消息
    public static final String managerDetail = "merchantqm/merchant"; //代理商详情通用
    public static final String getUserInfo = "merchantqm/merchant/merchantinfo"; //商家详情
    public static final String realCommit = "authentication/realname/perfectinformation"; //提交资料进行实名认证



    /**
     * getFenRunInfo and tiXianRecord are both "pay", and upgradeInfo repeats Agend's
     * "member/recommembersbyagentid".
     */
    public static final String tiXian = "pay/paymoney"; //提现
    public static final String getFenRunInfo = "pay"; //获取分润信息
    public static final String getMessage = "sms";  //信息列表
    public static final String getNoMessage = "sms/noread";  //未读信息列表
    public static final String upgradeInfo = "member/recommembersbyagentid"; //升级信息
    public static final String fenRunDetail = "recomprofit"; //盈利详情
    public static final String zhiHangInfo = "bankbase/bank"; //支行信息
    public static final String checkCard = "bankbase/card/checkbind"; //银行卡验证
    public static final String checkImags = "authentication/realname/uploadfiles"; //照片上传
    public static final String businessCommit = "merchantqm/merchant/application"; //入驻资质信息
    public static final String cancleCard = "bankbase/card/relieve"; //解绑
    public static final String changeHead = "merchantqm/merchant/setheadimage";        //设置头像
    public static final String changePsw = "merchantqm/account/modifypwd";        //修改密码
    public static final String rainCredit = "rain/rain";        //彩虹雨功能：获取彩虹雨成长值、每个月可兑换抵现卷最大额度


    public static final String nu2="j";
    public static final String jiPath="ji";
    public static final String MyBussiness = "businessinfo/business"; //我的商家
    public static final String tiXianRecord= "pay"; //提现记录

    /**
     * Resolves each value in two steps: MResource.getIdByName finds an id by type "string" and
     * name, then Resources.getString reads it. If an id matches no string resource, getString
     * throws Resources.NotFoundException and the fields after it keep their previous values.
     * Calling it again re-reads every resource-driven field, but not PHOTO_URI once it has a
     * value.
     */
    public UrlConfig (Context mContext){
        URI = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "URI"));
        // TextUtils.isEmpty is true for both null and "", so the preference is read on first use
        // or after the field was blanked. A later change to "FileUrl" is not picked up while the
        // field holds a value.
        if(TextUtils.isEmpty( PHOTO_URI )){
            PHOTO_URI = SharedPreferencesUtil.getShare(mContext, "FileUrl");
        }
        about= mContext.getResources().getString(MResource.getIdByName(mContext, "string", "about"));
        ylms= mContext.getResources().getString(MResource.getIdByName(mContext, "string", "ylmsurl"));
        help= mContext.getResources().getString(MResource.getIdByName(mContext, "string", "help"));
        yudianRule= mContext.getResources().getString(MResource.getIdByName(mContext, "string", "yudianRule"));
        xindaiMart= mContext.getResources().getString(MResource.getIdByName(mContext, "string", "xindaiMart"));
        applyCardUrl = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "applyCardUrl"));
        Safeunderwriting = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "Safeunderwriting"));
        ExchangeUrl = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "ExchangeUrl"));
        PurchasingMachine = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "PurchasingMachine"));
    }
    /**
     * Non-final template with four %s slots, filled in the order name, money, payurl, type. For
     * example, String.format(Z_OR_W, "A", "10", "u", "1") ends in
     * ?name=A&money=10&payurl=u&type=1. String.format inserts the values without URL encoding.
     */
    public static String Z_OR_W="http://wx.paygate.example/onlinepay/wxZfbPay.jsp?name=%s&money=%s&payurl=%s&type=%s";


}
