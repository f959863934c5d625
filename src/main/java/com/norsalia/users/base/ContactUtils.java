/*
 * Holds app-wide values as static members of one class: integer result codes and page flags,
 * string status codes, storage directory paths, link and shop type codes, a long list of string
 * identifiers, and helpers that build web addresses. The non-final fields USERKEY, NICKNAME,
 * SERVICE_TEL and baseLocation are shared, process-wide state that any caller can overwrite.
 * getWebViewWapUrl and getShareUrl read USERKEY each time they run, so the key they embed is
 * whatever was last assigned. The other helpers only join fixed base addresses with their
 * arguments. ROOT_DIR and the directories built from it are computed once, when the class first
 * loads.
 */
package com.norsalia.users.base;

import android.os.Environment;

import com.amap.api.location.AMapLocation;

/**
 * All members are static, so callers reach every value through the class itself and share one copy
 * of the mutable fields.
 */
public class ContactUtils {

	/**
	 * Starts as "0", the same text as SUCCESS_CODE, until code assigns a real key. URLs already
	 * built keep the key that was current when they were made; later assignments affect only URLs
	 * built afterwards.
	 */
	public static String USERKEY = "0";
	public static String NICKNAME = "";
	public static String SERVICE_TEL = "";
	/**
	 * Stays null until some code assigns a location, so readers must handle null.
	 */
	public static AMapLocation baseLocation;

	//请求代码错误码
	public static final int ON_SUCCESS = 10000;
	/**
	 * ON_SUCCESS and ON_FAIL are ints, while the interface status codes below are Strings, so the
	 * two groups cannot be compared with each other directly.
	 */
	public static final int ON_FAIL = 10001;

	//接口调用内部状态返回码
	public static final String INTERFACE_SUCCESS = "0";	//接口调用成功返回
	public static final String SUCCESS_CODE = "0";
	/**
	 * Compared as text, so "0002" and "2" are different codes; the leading zeros must match
	 * exactly.
	 */
	public static final String W_ORDER_NOFOUND = "0002"; //接口调用成功，查询订单信息，但是由于订单号不存在
	public static final String SHOP_CLOSE_CODE = "1003";	//商家停业状态的返回码

	/** 返回界面返回码 */
	public static final int REGISTER_FRAGMENT_CLICK_FLAG = 1;	//从注册和找回密码发送验证码返回
	public static final int PHONE_CHECK_COMMIT_FLAG = 2;	//从验证手机到提交手机号码返回
	public static final int PHONE_CHECK_BACK_FLAG = 3;	//从注册和设置密码返回
	public static final int SET_PASSWORD_FINISH_FLAG = 4;	//从注册和设置密码返回,这个状态是设置密码页面点击完成跳转到登陆页面
	public static final int UPDATE_PASSWORD_FINISH_FLAG = 5;	//从注册和设置密码返回这个状态是从我的界面点击了设置密码返回到设置界面
	/**
	 * The return flags and result codes 1–9, 16 and 17 are all distinct, so one switch can tell
	 * any of them apart.
	 */
	public static final int BIND_FINISH_FLAG = 17;

	/** 授权后跳转登录页 才用于区分（跳转用的） */
	public static final int LOGIN_RESULT = 6;
	/** 选择收货地址界面跳转页面 */
	public static final int CHOOSE_ADDRESS_RESULT = 7;
	/** 修改收货地址界面跳转页面 */
	public static final int MODIFY_ADDRESS_RESULT = 8;
	/** 地图选点界面跳转页面 */
	public static final int CHOOSE_MAP_ADDRESS_RESULT = 9;
	/** 地图搜索界面跳转页面 */
	public static final int SEARCH_MAP_ADDRESS_RESULT = 16;

	/*外卖搜索历史数据库名称*/
	public static final String WAIMAI_SEARCH_HISTORY_DBNAME = "waimai_search_history";
	/*团购搜索历史数据库名称*/
	public static final String TUANGOU_SEARCH_HISTORY_DBNAME = "tuangou_search_history";

	//广告位 类型
	public static final String LINK_TYPE_WAP = "1"; //跳转到wap
	/**
	 * These link type codes reuse the same digit strings as the SHOP_TYPE codes below; for example
	 * "1" is both LINK_TYPE_WAP and SHOP_TYPE_WAIMAI, so only context tells them apart.
	 */
	public static final String LINK_TYPE_URL = "2"; //跳转到某一url链接
	public static final String LINK_TYPE_WAIMAI_SHOP = "3"; //跳转到外卖某一商户
	public static final String LINK_TYPE_WAIMAI_TYPE = "4"; //跳转到外卖某一分类
	public static final String LINK_TYPE_GROUP_SHOP = "5"; //跳转到团购某一商户
	public static final String LINK_TYPE_GROUP_TYPE = "6"; //跳转到团购某一分类
	//主界面跳转类型
	public static final String SHOP_TYPE_WAIMAI = "1";
	/**
	 * SHOP_TYPE codes run "1" to "3", a subset of the link type values "1" to "6".
	 */
	public static final String SHOP_TYPE_TUANGOU = "2";
	public static final String SHOP_TYPE_MALL = "3";

	/* 缓存文件路径 */
	public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getPath()
			+ "/XTWL_CITY1/com.norsalia.eg.client.main/";
	/**
	 * Fixed when the class loads, because ROOT_DIR calls Environment.getExternalStorageDirectory()
	 * in a static initializer. Each directory ends in "/", so file names are appended directly.
	 * For example, TAB_IMG_DIR is <external>/XTWL_CITY1/com.norsalia.eg.client.main/FILES/TABIMG/.
	 */
	public static final String FILES_DIR = ROOT_DIR + "FILES/";
	public static final String TAB_IMG_DIR = FILES_DIR + "TABIMG/";

	//拼接地址
	public static String getWebViewWapUrl(String url) {
		// The StringBuilder constructor reads url's length, so a null url throws
		// NullPointerException here.
		StringBuilder urlBuffer = new StringBuilder(url);
		// The check finds "?" anywhere in the string. For example, "a/b" becomes
		// "a/b?appType=1&userKey=0", while "a/b?x=1" becomes "a/b?x=1&appType=1&userKey=0" when
		// USERKEY is "0".
		if (url.contains("?")) {
			urlBuffer.append("&");
		} else {
			urlBuffer.append("?");
		}
		// USERKEY is appended as is, without URL encoding; if it were null, StringBuilder would
		// write the text "null".
		urlBuffer.append("appType=1").append("&").append("userKey=").append(ContactUtils.USERKEY);
		return urlBuffer.toString();
	}
	/*私用部分拼接Url*/
	public static String getWaimaiShopWapUrl(String shopId) {
		// String concatenation turns a null shopId into the text "null", so the path ends in
		// "shop/null" instead of failing.
		return "https://m.citymall.example/takeout/shop/" + shopId;
	}

	/**
	 * getGroupShopUrl builds the same address from the same shopId.
	 */
	public static String getTuangouShopWapUrl(String shopId) {
		return "https://m.citymall.example/group/shop/"+shopId;
	}

	/**
	 * shopId comes first and couponId second, joined by "/"; swapping the arguments yields a
	 * different path without any error.
	 */
	public static String getCouponDetailWapUrl(String shopId,String couponId){
		return "https://m.citymall.example/group/coupon/" + shopId + "/" + couponId;
	}
	/**
	 * Same shape as the coupon address, with shopId then mealId.
	 */
	public static String getMealDetailWapUrl(String shopId,String mealId){
		return "https://m.citymall.example/group/setmeal/" + shopId + "/" + mealId;
	}
	/**
	 * The fixed addresses from here on already carry appType=1 but no userKey. Only
	 * getWebViewWapUrl and getShareUrl add the key.
	 */
	public static String getProtocolWapUrl(){
		return "https://m.citymall.example/protocol?appType=1";
	}
	public static String getSmsHelpUrl(){
		return "https://m.citymall.example/codehelp?appType=1";
	}
	/**
	 * The invite code and the current USERKEY are joined by a comma in the last path segment. For
	 * example, invitecode "ab12" with USERKEY "0" ends the path in "invitepage/ab12,0".
	 */
	public static String getShareUrl(String invitecode){
		return "https://m.citymall.example/user/invitepage/"+invitecode+","+ContactUtils.USERKEY;
	}
	public static String getShopJoinUrl(){
		return "https://m.citymall.example/user/queryshopenter?appType=1";
	}
	/**
	 * Returns exactly what getTuangouShopWapUrl returns for the same shopId.
	 */
	public static String getGroupShopUrl(String shopId){
		return "https://m.citymall.example/group/shop/"+shopId;
	}
	public static String getLevelUrl(){
		return "https://m.citymall.example/forum/levelinfo?appType=1";
	}
	public static String getJifenUrl(){
		return "https://m.citymall.example/user/queryintegralquestion?appType=1";
	}

	//登录模块
	public static final String LOGIN_MODULAR = "login";
	//发送验证码
	public static final String SEND_CODE = "sendSms";
	//用户注册
	public static final String USER_REGISTER = "addUserAccount";
	//查询验证码
	public static final String CHECK_CODE = "queryCodeByAccount";
	//手机号用户登录
	public static final String USER_APP_LOGIN = "userAppLogin";
	//第三方登录
	public static final String THIRD_LOGIN = "ThirdLogin";
	//请求广告接口
	public static final String BASE_ADVERTISE = "baseAdvertise";
	//更新广告点击
	public static final String UPDATE_ADVERTISECLICK = "updateAdvertiseClick";
	//查询搜索热词
	public static final String HOT_WORDS = "hotWords";
	/**
	 * Its value differs from HOT_WORDS, so the two names are not interchangeable.
	 */
	public static final String QUERY_HOT_WORDS_LIST = "queryHotWordsList";
	//判断输入用户名是否存在
	public static final String QUERY_USER_EXIST = "queryUserExist";
	//取消订单
	public static final String CANCEL_ORDER = "cancelOrder";
	//忘记密码接口
	public static final String LOOK_BACK_PASSWORD = "updateUserPassword";

	//查询邀请配置
	public static final String SHARE_INFO = "queryInvitationconfig";

	//查询分享节点的模板
	public static final String QUERY_SHARE_SLOGAN = "queryShareSlogan";

	//点击分享接口
	public static final String COLLECT_OR_SHARE = "updateClickOrSharing";



	//查询拼团退款详情
	public static final String QUERY_GROUP_REFUND_DETAIL = "queryRefundDetail";
	//申请拼团退款
	public static final String APPLY_GROUP_REFUND = "applyGroupRefund";
	//显示退款流程
	public static final String QUERY_REFUND_DETAIL = "queryRefundDetail";
	//会员中心显示评论列表
	public static final String QUERY_MY_COMMENTS = "appMyComments";
	//查询商家信息
	public static final String QUERY_SHOP_INFO = "queryShopInfo";
	//读取退款原因
	public static final String READ_REFUND_REASON = "readRefundReason";
	//查询原因列表
	public static final String QUERY_REASON_LIST = "queryReasonList";
	//查询团购首页
	public static final String QUERY_GROUP_APP = "queryGroupBuyHomeApp";
	//查询团购主页面商家
	public static final String QUERY_GROUP_HOME_SELECT_BUSINESS = "queryGroupBuySelectBusiness";
	//团购商家列表
	public static final String QUERY_GROUP_SHOP_LIST = "queryGroupBuySelectBusiness";
	//查询商品列表
	public static final String US_QUERY_GOODS_LIST = "us_queryGoodsList";
	//按搜索内容查询团购
	public static final String QUERY_GROUP_MAIN = "queryTgBySearchValue";
	//查询收藏
	public static final String QUERY_MY_COLLECTS = "queryAppIsCollect";
	//查询我的信息
	public static final String QUERY_MY_INFO = "queryUserInfoByUserKey";
	/** 查询最后一次使用的地址 */
	public static final String QUERY_LAST_ADDRESS = "queryLastAddress";
	//查询推荐商家
	public static final String QUERY_RECOMMEND_SHOP_LIST = "queryRecommendShopList";
	//举报原因列表
	public static final String REPORT_LIST = "reportReasonList";
	//查询回复列表
	public static final String BBS_REPLY_LIST = "queryReplyList";
	//查询说说列表
	public static final String BBS_SAY_LIST = "querySayList";
	//查询说说消息列表
	public static final String BBS_MESSAGE_LIST = "querySayMessageList";
	//按ID查询消息
	public static final String APP_QUERY_MESSAGE_BY_ID = "appQueryMessageById";
	//删除说说
	public static final String DELETE_SAY = "delSay";
	//删除点赞
	public static final String DELETE_BBS_ZAN = "delReply";
	//点赞
	public static final String ADD_BBS_ZAN = "addSayReply";
	//发布说说
	public static final String ADD_BBS_SAY = "addSquareSay";
	//说说详情
	public static final String QUERY_SAY_DETAIL = "querySayDetail";
	//用户详情
	public static final String BBS_DETAIL = "queryUserDetail";
	//举报
	public static final String ADD_BBS_REPORT = "addSayReport";
	//团购商品模块
	public static final String GROUP_GOOD_MODULAR = "rtgoods";
	//查询团购详情
	public static final String GROUP_GOOD_DETAIL = "queryUserTGoods";

	//团购商户模块
	public static final String GROUP_SHOP_MODULAR = "rtShop";
	//查询团购商户详情
	public static final String GROUP_SHOP_DETAIL = "queryTShopDetails";
	//团购搜索提示列表
	public static final String HINT_GROUP_SHOP_LIST = "tSearchList";
	//申请退款
	public static final String APPLY_REFUND = "applyRefund";

	/** 收货地址菜单 */
	public static final String ADDRESS_MODULAR = "address";
	/**
	 * Belongs with ADDRESS_MODULAR above. The list query and the three change operations below use
	 * separate values.
	 */
	public static final String QUERY_ADDRESS_LIST = "queryAddressList";
	/** 地址增删改操作 */
	public static final String UPDATE_ADDRESS = "updateAddress";
	public static final String ADD_ADDRESS = "addAddress";
	public static final String DELETE_ADDRESS = "delAddress";

	//主页面接口方法
	public static final String HOME_MODULAY = "home";
	/**
	 * Its value differs from QUERY_HOME_APP, "queryHomeApp", declared further down.
	 */
	public static final String HOME_QUERY = "homeQuery";

	//查询我的邀请码
	public static final String SHARE_CODE = "queryInviteCode";
	//查询意见反馈类型列表
	public static final String FEED_BACK_LIST = "queryTypeList";
	//添加订单售后信息
	public static final String ADD_ORDER_AFTER = "addOrderAfter";
	//查询订单助手
	public static final String ORDER_HELP_LIST = "qOrderAssistant";
	//外卖下单
	public static final String NEW_ORDER_BY_WM = "newOrderByWm";
	//查询外卖订单详情
	public static final String APP_ORDER_DETAIL = "appOrderDetail";
	//订单模块
	public static final String APP_ORDER_MOUDLAY = "apporder";
	//查询订单列表
	public static final String APP_ORDER_LIST = "appOrderList";
	//查询订单跟踪
	public static final String APP_ORDER_TRACK = "appOrderTrack";

	//注册模块
	public static final String REGISTER_MODULAR = "register";
	/**
	 * Unlike the registration module above it, this one has no comment; it pairs by name with
	 * CHECK_VERSION_UPDATE near the end.
	 */
	public static final String VERSION_MODULAR = "version";
	//短信模块
	public static final String SEND_CODE_MOUDLAR = "sms";

	/**
	 * GOTO_PAY and PRE_PAY hold different values, so each must be chosen explicitly.
	 */
	public static final String GOTO_PAY = "gotoPay";
	//预支付
	public static final String PRE_PAY = "prePay";

	//消息中心
	public static final String MESSAGE_CENTER = "messageCenter";
	//消息中心未读消息数
	public static final String Q_USER_NEW_MESSAGE = "qUserNewMessage";

	/**
	 * Differs from APP_QUERY_MESSAGE_BY_ID, which fetches by id rather than as a list.
	 */
	public static final String APP_QUERY_MESSAGE_LIST = "queryAppMessageList";

	public static final String MESSAGE_MOUDLAY = "message";

	/**
	 * Its value differs from WUSER_ACCOUNT ("wuseraccount") declared later by a single leading
	 * letter.
	 */
	public static final String USER_CENTER_MODULAR = "useraccount";

	//增加意见反馈
	public static final String ADD_FEED_BACK = "addFeedBack";

	public static final String GET_FIRSTTWO_EVALUATE_ORDER = "getFirstTwoEvaluateOrder";
	//更新评价查看状态
	public static final String UPDATE_APPRISE_STATUS = "updateIsLookByUserKey";

	//配送时间段模块
	public static final String SEND_TIME_MODULAR = "sendtime";
	//新增团购订单
	public static final String COMMIT_GROUP_ORDER = "groupNewOrder";

	//修改后重新计算
	public static final String CALCULATE_AFTER_CHANGE = "calculateAfterChange";
	//获取团购商家列表
	public static final String GROUP_SHOP_LIST = "queryTShopListByType";
	//获取团购评论列表
	public static final String GROUP_SHOP_APPRISE_LIST = "queryAppCommectsList";

	/**
	 * Its value differs from GROUP_SHOP_APPRISE_LIST, "queryAppCommectsList", although both
	 * concern comments.
	 */
	public static final String COMMENT_LIST = "queryShopCommectList";
	//催单
	public static final String REMINDER_ORDER = "reminderOredr";
	//查询拼团订单详情
	public static final String GROUP_ORDER_DETAIL = "groupOrderDetail";
	//拼团订单列表
	public static final String GROUP_ORDER_LIST = "groupOrderList";
	//拼团订单条目
	public static final String GROUP_ORDER_COUNT = "groupOrderCount";
	//查询首页精选商家
	public static final String QUERY_HOME_SELECT_BUSINESS = "queryHomeSelectBusiness";
	//查询外卖首页
	public static final String QUERY_TAKE_AWAY_HOMME_APP = "queryTakeAwayHomeApp";
	//查询用户收藏
	public static final String QUERY_USER_COLLECTION = "queryUserCollection";
	//主页面
	public static final String QUERY_HOME_APP = "queryHomeApp";

	/**
	 * Shares a naming theme with SEND_TIME_MODULAR but is a separate value.
	 */
	public static final String QUERY_SEND_TIME_LIST = "querySendTimeList";

	public static final String QUERY_APP_SHOP_LIST = "queryAppShopList";

	public static final String CHECK_GROUP_CODE = "checkCouponCode";

	/**
	 * DEL_ORDER and DEL_GROUP_ORDER are distinct values for ordinary and group orders.
	 */
	public static final String DEL_ORDER = "delOrder";

	//团购参数
	public static final String COLLECT_MOUDLAR = "collect";
	/**
	 * Holds the same text as COMMENT_MOUDLAR, so comparing strings cannot tell the two fields
	 * apart.
	 */
	public static final String COMMECT_MOUDLAY = "commect";

	/** 意见反馈模块 */
	public static final String FEED_BACK_MODULAR = "feedback";
	/** 订单模块 */
	public static final String ORDER_MOUDLAY = "order";
	/**
	 * PAY_MOUDLAY, ORDER_MOUDLAY and ORDER_AFTER_MOUDLAY are three distinct values, despite the
	 * shared spelling pattern.
	 */
	public static final String PAY_MOUDLAY = "pay";
	public static final String ORDER_AFTER_MOUDLAY = "orderafter";

	//商品模块
	public static final String GOODS_MODULAR = "goods";
	public static final String CHECK_ORDER = "checkOrder";
	public static final String ADD_COMMENT = "addComment";
	/**
	 * ADD_COMMENT and ADD_T_COMMENT differ only by "T", so a typo here silently selects the other
	 * operation.
	 */
	public static final String ADD_T_COMMENT = "addTComment";

	public static final String ADD_SHOP_COLLECT = "addShopCollect";

	/**
	 * Paired with ADD_SHOP_COLLECT; the values differ only in their "del" and "add" prefixes.
	 */
	public static final String DELETE_SHOP_COLLECT = "delShopCollect";
	public static final String READ_SHOP_MODULAR = "readShop";
	/**
	 * Has the same value as READ_SHOP_MODULAR, so the two can be used interchangeably wherever
	 * only the text matters.
	 */
	public static final String READ_SHOP = "readShop";
	/**
	 * The read and write shop values differ only in their "read" and "write" prefixes, like
	 * BBS_MOUDLAY and ADD_BBS_MOUDLAY below.
	 */
	public static final String WRITE_MODULAR = "writeShop";

	//获取订单详情坐标
	public static final String GET_ORDER_DETAIL_COORDINATE = "getOrderDetailCoordinate";


	/**
	 * Differs from USER_CENTER_MODULAR only by its leading "w".
	 */
	public static final String WUSER_ACCOUNT = "wuseraccount";

	public static final String MY_JIFEN = "queryMyIntegral";

	/**
	 * Its value keeps the mixed-case spelling "rIntegral"; string comparison is case-sensitive.
	 */
	public static final String JIFEN_MODULAR = "rIntegral";
	public static final String JIFEN_DETAIL = "queryIntegralDetail";

	public static final String GROUP_ORDER_MODULAY = "grouporder";

	/**
	 * Its value differs from GROUP_ORDER_DETAIL ("groupOrderDetail"), so the two cannot stand in
	 * for each other.
	 */
	public static final String GROUP_ORDER = "queryGroupOrderInfo";
	//关闭新用户预下单订单
	public static final String CLOSE_PRE_NEW_USER_ORDER = "closePreNewUserOrder";
	//关闭订单
	public static final String CLOSE_ORDER = "closeOrder";

	//删除团购订单
	public static final String DEL_GROUP_ORDER = "delGroupOrder";
	public static final String AFFIRM_REFUSE = "affirmRefuse";

	/**
	 * Despite the name, it holds "readSquareSay", the read counterpart of ADD_BBS_MOUDLAY's
	 * "writeSquareSay".
	 */
	public static final String BBS_MOUDLAY = "readSquareSay";
	/**
	 * Repeats the value of COMMECT_MOUDLAY declared earlier.
	 */
	public static final String COMMENT_MOUDLAR = "commect";

	public static final String ADD_BBS_MOUDLAY = "writeSquareSay";

	/**
	 * Differs from GROUP_GOOD_DETAIL, "queryUserTGoods", which is another goods detail value.
	 */
	public static final String QUERY_GOODS_DETAIL = "queryGoodsDetail";

	/*检测版本更新*/
	public static final String CHECK_VERSION_UPDATE = "checkVersionUpdate";

	/**
	 * Its value differs from QUERY_MY_INFO, "queryUserInfoByUserKey", so the two are not
	 * interchangeable.
	 */
	public static final String QUERY_USER_INFO = "queryUserInfo";
	/**
	 * Sits beside QUERY_USER_INFO as its update counterpart, and has a separate value.
	 */
	public static final String UPDATE_ACCOUNT_BY_USERKEY = "updateAccountByUserKey";


}
