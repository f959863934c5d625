package com.norsalia.eg.client.common;

/**
 * The backend's addresses, its module and method names, and the URL builders.
 */
public class XFJYUtils {
	public static final String READ_URL = "http://eg.example/xfjy/read";
	public static final String WRITE_URL = "http://eg.example/xfjy/write";
	public static final String CART_URL = "http://eg.example/xfjy/cart";
	public static final String WEB_URL = "http://eg.example/xfjy/";

	/**
	 * With the system property norsalia.server set (e.g. http://127.0.0.1:8090), a request goes
	 * to that server with the same path; unset, to the address given.
	 */
	public static String server(String url) {
		String server = System.getProperty("norsalia.server");
		if (server == null || server.isEmpty()) {
			return url;
		}
		int path = url.indexOf('/', url.indexOf("//") + 2);
		return server + (path < 0 ? "" : url.substring(path));
	}

	// ---- system messages ----
	public static final String INTERFACE_SYSTEM_MSG_MODULAR = "sysmsg";
	public static final String INTERFACE_SYSTEM_LIST_MODULAR = "getSysMsgList";
	public static final String INTERFACE_QUERY_PUSH_INFO = "queryPushInfo";
	public static final String INTERFACE_ADD_NOT_READ_NEWS = "addNotReadNews";
	public static final String INTERFACE_UPDATE_NOT_READ_NEWS = "updateNotReadNews";

	// ---- shops and goods ----
	// Sent with CommonApplication.getInfo (isWrite for add/del); the params each takes follow it.
	// A list answers one <item> per row; a failure answers its resultcode and resultdesc.
	public static final String U_SHOP_MODULAY = "shop";
	public static final String U_GOODS_MODULAY = "goods";
	public static final String INTERFACE_GOODS_DETAIL_MODULAY = "goods";
	public static final String COMMENT_MODULAY = "comment";
	public static final String AREA_MODULAY = "area";
	public static final String INTERFACE_SHOP_DETAIL = "queryShopDetail"; // shopkey
	public static final String INTERFACE_SHOP_RECOMMENT_COLLECTION = "queryShopGoods"; // shopkey, isshow, from, to
	public static final String INTERFACE_SHOP_RECOMMENT = "queryRecommendGoods"; // shopkey, type
	public static final String INTERFACE_TOP_PICS = "queryTopPics"; // type (0 the shop's, 1 the goods'), shopkey, goodskey
	public static final String INTERFACE_SHOP_COLLECT_NUM = "queryShopCollectNum"; // shopkey: <count>
	public static final String INTERFACE_SHOP_SCORE = "queryShopScore"; // shopkey, goodskey ("" for the shop's)
	public static final String INTERFACE_SHOP_IS_COLLECT = "queryShopIsCollect"; // userkey, shopkey: 0 if collected
	public static final String INTERFACE_ADD_SHOP_COLLECT = "addShopCollect"; // userkey, twotypekey, shopkey, shopname, shoppic
	public static final String INTERFACE_DELETE_SHOP_COLLECT = "delShopCollect"; // userkey, shopkey
	public static final String INTERFACE_SHOP_LOGISTICS = "queryShopLogistics"; // shopkey: <resultdesc>
	public static final String INTERFACE_GOODS_DETAIL = "queryGoodsDetail"; // userkey, goodskey
	public static final String INTERFACE_GOOD_IS_COLLECT = "queryGoodIsCollect"; // userkey, goodskey: 0 if collected
	public static final String INTERFACE_ADD_GOOD_COLLECT = "addGoodsCollect"; // userkey, goodstype, goodskey, goodsname, price, goodspic
	public static final String INTERFACE_DELETE_GOOD_COLLECT = "delGoodsCollect"; // userkey, goodskey
	public static final String INTERFACE_GOODS_SCALE = "queryGoodsScale"; // goodskey: skukey, scalename of each sku
	public static final String INTERFACE_SKU_PROPERTY = "querySkuProperty"; // skukey
	public static final String INTERFACE_GOODS_PRICE = "queryGoodsPrice"; // goodskey, skukey, activitykey
	public static final String INTERFACE_GOODS_SALES = "querySales"; // goodskey: <sales>
	public static final String INTERFACE_CONSULT_COUNT = "queryConsultCount"; // goodskey: <count>
	public static final String INTERFACE_KINDLY = "queryKindly"; // type: <kindlysrc>
	public static final String INTERFACE_PEISONG = "queryPeisong"; // <peisong>
	public static final String INTERFACE_GOODS_LIMIT = "queryGoodsLimit"; // goodskey: <limitcount>, 100017 if none
	public static final String INTERFACE_LIKE_GOODS = "queryLikeGoods"; // goodstype, goodskey, userkey, num, type
	public static final String INTERFACE_IS_SUPPORT = "queryIsSupport"; // type, goodskey, areakey: 0 if delivered
	public static final String INTERFACE_AREA_LIST = "queryAreas"; // parentkey ("" for the towns): <area> areakey, areaname
	public static final String INTERFACE_APPRISE_LIST = "queryAppraiseList"; // shopkey, goodskey, from, to

	public static String getShareShopUrlNew(String shopKey) {
		return WEB_URL + "share/shop?shopkey=" + shopKey;
	}

	public static String getShareShopUrl(String shopKey, String subServiceTypeKey) {
		return WEB_URL + "share/shop?shopkey=" + shopKey + "&typekey=" + subServiceTypeKey;
	}

	public static String getShareGoodsUrl(String goodsKey, String goodsType, String skuKey, String activityKey) {
		return WEB_URL + "share/goods?goodskey=" + goodsKey + "&type=" + goodsType + "&skukey=" + skuKey
				+ "&activitykey=" + activityKey;
	}

	public static String getTuwenUrl(String goodsKey) {
		return server(WEB_URL + "goods/tuwen?goodskey=" + goodsKey);
	}

	public static String getCanshu(String goodsKey) {
		return server(WEB_URL + "goods/canshu?goodskey=" + goodsKey);
	}

	public static String getGuiGeUrl(String goodsKey) {
		return server(WEB_URL + "goods/guige?goodskey=" + goodsKey);
	}

	/** JSON {"commentnumber": n}. */
	public static String getCommentCountUrl(String goodsType, String goodsKey) {
		return WEB_URL + "comment/count?type=" + goodsType + "&goodskey=" + goodsKey;
	}

	/** JSON {"grade": n}, the appraisals rating the goods 4 or more. */
	public static String getGradeCountUrl(String goodsType, String goodsKey) {
		return WEB_URL + "comment/grade?type=" + goodsType + "&goodskey=" + goodsKey;
	}

	// ---- cart ----
	// Sent with CommonApplication.getCartInfo. Each takes userkey; queryCartCount answers <count>;
	// addCart takes goodskey, skukey, num; queryCartList answers the cart by shop; delCart takes cartcode.
	public static final String CART_MODULAY = "cart";
	public static final String INTERFACE_CART_COUNT = "queryCartCount";
	public static final String INTERFACE_ADD_CART = "addCart";
	public static final String INTERFACE_CART_LIST = "queryCartList";
	public static final String INTERFACE_DELETE_CART = "delCart";
}
