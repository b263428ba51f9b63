/*
 * Key names for user permission flags, user role, login state, deposit limit quota and type, and
 * registration time, plus the SP_NAME value.
 */
package utils.constant;

public class SPConstant {

	public static final String CAN_OPERATE = "canOperate";
	public static final String CAN_SPEAK = "canSpeak";
	public static final String IS_AGENT = "isAgent";
	/**
	 * The key is spelled canCommont; readers and writers must use this exact string.
	 */
	public static final String CAN_COMMONT = "canCommont";
	public static final String CAN_PRAISE = "canPraise";
	public static final String CAN_PUBLISH = "canPublish";

	/** 用户角色 */
	public static final String USER_ROLE = "user_role";

	/**
	 * Use the value exactly as spelled; any code matching on it must use the same string.
	 */
	public static final String SP_NAME = "reqeust_args";
	public static final String IS_LOGIN = "isLogin";
	/** 押金限制额度 */
	public final static String DEPOSIT_LIMIT_QUOTA = "depositLimitQuota";
	/** 押金限制类型 */
	public final static String DEPOSIT_LIMIT_TYPE = "depositLimitType";

	public static final String USER_REGISTER_TIME = "userRegisterTime";

}
