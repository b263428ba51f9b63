/*
 * String keys for HTTP request and response maps, method names sent as operation identifiers, and
 * relative endpoint paths for praise, comment and special-circle calls. Several keys, such as
 * isFollow and nearbyBuddies, appear under two constant names with identical values, so either
 * name matches the same field. SEAGUEST_SERVER and SEAGUEST_SHARE are built from
 * ProductConstant.HOST_URL when this class is initialized, and they are not final.
 */
package utils.constant;

/**
 * SEAGUEST_SERVER and SEAGUEST_SHARE are computed once at class initialization, so a later change
 * to ProductConstant.HOST_URL does not reach them unless they are reassigned as well.
 */
public class HttpConstant {
	/** http响应码标识 */
	public static final String RESPCODE = "respCode";
	/** http响应文本标识 */
	public static final String RESPDESC = "respDesc";
	/** session id */
	public static final String HK_SESSION_ID = "hkSessionId";
	/** 用户编号 */
	public static final String USERID = "userID";
	/** 昵称 */
	public static final String NICKNAME = "nickname";
	/** 个人说明 */
	public static final String PERSONALDES = "personalDes";
	/** 是否关注标识 */
	public static final String ISFOLLOW = "isFollow";
	/** userLevelCode */
	public static final String USERLEVEL = "userLevel";
	/** headPicPath */
	public static final String HEADPICPATH = "headPicPath";
	/** picPath */
	public static final String PICPATH = "picPath";
	/** 关注标识 */
	public static final String METHOD_IS_FOLLOW = "isFollow";
	/** 是否禁用标识 */
	public static final String METHOD_IS_DISABLED = "isDisabled";

	/** 取消关注标识 */
	public static final String METHOD_UNFOLLOW = "unfollow";
	/** 关注标识 */
	public static final String METHOD_FOLLOW = "follow";

	/** 附近的潜友(推荐好友) */
	public static final String METHOD_NEARBYBUDDIES = "nearbyBuddies";

	/** appShare */
	public static final String METHOD_APP_SHARE = "appShare";

	/** 潜水地点搜索接口 */
	public static final String METHOD_NEARBYDIVESITES = "nearbyDiveSites";

	public static final String METHOD_SEARCHBUDDIES = "searchBuddies";

	/** 推荐潜友 */
	public static final String METHOD_GETRECMDBUDDIES = "getRecmdBuddies";
	// 推荐潜友列表方法标识
	public static final String NEARBYBUDDIES = "nearbyBuddies";
	// 纬度标识
	public static final String LAT = "lat";
	// 经度标识
	public static final String LNG = "lng";
	// 距离标识
	public static final String DISTANCE = "distance";
	// 性别标识
	public static final String GENDER = "gender";
	// 页码
	public static final String PAGENUM = "pageNum";
	// 初始化标识
	public static final String INIT = "init";
	// 日志标识
	public static final String DIVELOGID = "diveLogID";
	/**
	 * serverUrl正式
	 */
	public static String SEAGUEST_SERVER = ProductConstant.HOST_URL  +"api/";
	
	/**
	 * serverUrl分享分享地址正式 */
	public static String SEAGUEST_SHARE = ProductConstant.HOST_URL +"share/";
/**
 * 分享页面获取最新的
 */
	public static final String SHAREWECHATNEWURL = "http://10.0.0.202:20086/yl-ydpm/l8share/index.html";

	// 点赞接口
	public static final String USER_PREAISE = "api/praiseDiveCircle";

	// 获取点赞用户信息列表
	public static final String GET_PREAISE_LIST = "api/getDiveCirclePraiseUsers";

	// 取消点赞接口
	public static final String USER_UN_PREAISE = "api/unPraiseDiveCircle";
	// 朋友圈评论的接口
	public static final String CIRCLE_COMMENT = "v2/diveCircleCmt";

	/**
	 * Like the praise paths that already carry api/, these special/ paths are relative to the host
	 * root; joining them to SEAGUEST_SERVER, which already ends in api/, would place them under a
	 * second api/ segment.
	 */
	public static final String GET_SPECIAL_CIRCLE_LIST = "special/getSpecialCircles";

	public static final String GET_HOT_CIRCLE_LIST = "special/getHotCircles";

	/**
	 * Unlike its neighbours, this path starts with a slash, so joining it to a base ending in a
	 * slash, such as HOST_URL, gives a double slash.
	 */
	public static final String GET_FUNNY_DETAIL = "/special/specialCircleDetail";

	/**
	 * 获取存储token
	 */
	public static final String GET_UPLOAD_TOKEN = "getUploadTokenAndBucket";

}
