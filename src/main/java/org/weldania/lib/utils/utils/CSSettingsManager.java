package org.weldania.lib.utils.utils;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import org.weldania.lib.utils.apis.CSHttpApis;
import org.weldania.lib.utils.pojo.CSProfile;
import org.weldania.lib.utils.pojo.Qy021Userinfo;

/**
 * Helper class for storing the user preferences in the application's
 * shared preferences file. Use getInstance() to access and modify the preferences.
 * 
 */
public class CSSettingsManager {

	/** Configuration, if we use a ipserver for the connection */
	private Boolean m_isIpServerEnabled;
	
	/** XMPP username (part before @) */
	private String m_username;
	
	private String m_visitorusername;
	
	/** XMPP password */
	private String m_password;
	
	/** The name displayed in our own messages and provided in vcards */
	private String m_nickname;
	
	/* Singleton make the extension of this class impossible, because
	 * it relays on the constructor beeing private.
	 */
	private static CSSettingsManager s_settingsManager = null;
	
	/** Applicatione context we are running in */
	private Context m_context;
	private SharedPreferences m_sharedPreferences;
	
	public Boolean m_showMenu = false;
	
	public String m_chatWinTitleString = "";
	
	public int m_initShowMessageCount = 5; //初始显示聊天记录数目
	
	private boolean m_isprofileget = false;	
	private boolean m_isqy021profileget = false;
	
	private CSSettingsManager(Context context) {
		m_context = context;
		// Mode 0 is MODE_PRIVATE. The file is named by CSConst.APP_NAME.
		m_sharedPreferences = m_context.getSharedPreferences(CSConst.APP_NAME, Context.MODE_PRIVATE);			
		// The listener sits in a field because SharedPreferences holds registered listeners
		// weakly. Any change, including one made through getEditor() directly, reloads the cached
		// fields.
		m_sharedPreferences.registerOnSharedPreferenceChangeListener(mChangeListener);
		// The cached fields are filled once here, so the getters work before any change event
		// fires.
		updatePreferenceValues();
	}
			
	/**
	 * Returns whether the application is running in server IP mode.
	 */
	public boolean isIpServerModeEnabled() {
		// Unboxes the cached flag. updatePreferenceValues sets it in the constructor, so it is
		// never null.
		return m_isIpServerEnabled;
	}
	
	/** Set the server IP mode flag to true or not */
	public void enableIPServerMode(boolean enableFlag) {
		// saveSetting returns the value it wrote, so the field and the file agree at once. The
		// listener then reloads it from the file.
		m_isIpServerEnabled = saveSetting("ipserverenabled", enableFlag);
	}

	/**
	 * Returns the domain for the app.
	 */
	public String getAppDomain() {				
		return isIpServerModeEnabled() ? CSConst.BASE_IP : CSConst.BASE_IP; 
	}
	
	/**
	 * Both names default to "", so with neither one saved the user counts as a visitor.
	 */
	public boolean isVisitor(){		
		if(getUsername().equals(getVisitorUsername()))
			return true;
		else
			return false;
	}
	/**
	 * Returns the user@domain used by the application.
	 */
	public String getAppAtDomain() {
		return "@" + getAppDomain();
	}
	
	/*
	 * 获取客服域名
	 */
	public String getAppWorkgroupDomain() {
		return "workgroup." + getAppDomain();
	}
	public String getAppAtWorkgroupDomain() {
		return "@" + getAppWorkgroupDomain();
	}
	public String getAppAtGroupchatDomain() {
		return "@conference." + getAppDomain();
	}
	public String getAppValidateDomain() {
		return "validate." + getAppDomain();
	}
	public String getAppFAQDomain() {
		return "faq." + getAppDomain();
	}
	public String getAppMenuDomain() {
		return "menu." + getAppDomain();
	}
	public String getAppTagDomain() {
		return "tag." + getAppDomain();
	}
	public String getAppRobotDomain() {
		return "robot." + getAppDomain();
	}
	public String getAppMUCDomain() {
		return "conference." +  getAppDomain();
	}
	public String getAppAtMUCDomain() {
		return "@" + getAppMUCDomain();
	}
	
	public String getVisitorUsername()
	{
		return m_visitorusername;
	}
	
	public void setVisitorUsername(String value)
	{
		m_visitorusername = saveSetting("visitor_username", value);
	}
	
	/**
	 * Returns the XMPP username (part before @) which is used by the
	 * application.
	 */
	public String getUsername() {
		return m_username;
	}

	/**
	 * Set the XMPP username (part before @) which is used by the application.
	 */
	public void setUsername(String value) {
		// Both flags report false until profile data for the new user is stored. The per-user keys
		// below are prefixed with the username, so the old user's values no longer apply.
		m_isprofileget = false;
		m_isqy021profileget = false;
		m_username = saveSetting("username", value);
	}

	/**
	 * Returns the XMPP password used by the application.
	 */
	public String getPassword() {
		return m_password;
	}
	
	/**
	 * Set the XMPP password which is used by the application.
	 */
	public void setPassword(String value) {
		m_password = saveSetting("password", value);
	}
	
	public String getNickname() {
		// A missing or whitespace-only nickname falls back to the username.
		if (m_nickname == null || m_nickname.trim().length() == 0) {
			return m_username; // Return the username when either no name has been saved or it is empty
		}
		return m_nickname;
	}
	
	/**
	 * Set the nickname which is used to display self-messages:). 
	 */
	public void setNickname(String value) {
		m_nickname = saveSetting("nickname", value);
	}
	
	public String getAvatar() {
		// Per-user key, e.g. username "u1" reads "u1_avatar". Without a saved value the default
		// image URL on CSConst.BASE_IP is returned.
		return getString(getUsername() + "_avatar", "http://" + CSConst.BASE_IP + "/img/avatar-selected.png");
	}
	
	/**
	 * Set the user's avatar url. 
	 */
	public void setAvatar(String value) {
		saveSetting(getUsername() + "_avatar", value);
	}
	
	public int getId() {
		// Returns 0 when no id has been saved for this user.
		return getInt(getUsername() + "_id", 0);
	}
	
	public void setId(int id) {
		saveSetting(getUsername() + "_id", id);
	}
	
	/*
	 * 性别
	 */
	public int getSex() {
		return getInt(getUsername() + "_sex", 0);
	}
	
	public void setSex(int sex) {
		saveSetting(getUsername() + "_sex", sex);
	}
	
	/*
	 * 个性签名
	 */
	public String getSignature() {
		return getString(getUsername() + "_signature", "");
	}
	
	public void setSignature(String signature) {
		saveSetting(getUsername() + "_signature", signature);
	}
	
	public boolean isProfileGet(){
		return m_isprofileget;
	}
	
	/**
	 * A null profile is ignored and isProfileGet() keeps its old value. setNickname writes the
	 * global "nickname" key; every other field here is stored per user.
	 */
	public void setProfile(CSProfile profile){
		if (profile != null) {
			setId(profile.getId());
			setNickname(profile.getNickname());
			setAvatar(profile.getAvatar_url());
			setSex(profile.getSex());
			setSignature(profile.getSignature());
			m_isprofileget = true;
			CSLog.d("nickname:" + getNickname() + " avatar:" + getAvatar() 
			+ " sex:" + getSex() + " signature:" + getSignature());
		}
	}
	
	/**
	 * Built from stored values. A blank nickname is sent as the username, because getNickname
	 * falls back to it.
	 */
	public void updateProfile()
	{
		CSProfile profile = new CSProfile();
		profile.setId(getId());
		profile.setUsername(getUsername());
		profile.setNickname(getNickname());
		profile.setAvatar_url(getAvatar());
		profile.setSex(getSex());
		profile.setSignature(getSignature());
		CSHttpApis.updateProfile(profile);
	}
	
	/**
	 * qy021
	 */
	public boolean isQy021UserinfoSet()
	{
		return m_isqy021profileget;
	}
	
	public void setQy021Userinfo(Qy021Userinfo userinfo){
		if (userinfo != null) {
			// The flag is set only when the data block is present; otherwise nothing is written.
			if(userinfo.getData() != null)
			{
				setRole(userinfo.getData().getRole());
				setLevel(userinfo.getData().getLevel());
				setIntro(userinfo.getData().getIntro());
				setAgent(userinfo.getData().getAgent());
				setPartner(userinfo.getData().getPartner());
				setBelongto(userinfo.getData().getBelongto());
				
				m_isqy021profileget = true;
				CSLog.d("role:" + getRole() + " level:" + getLevel() 
				+ " intro:" + getIntro() + " gent:" + getAgent() + " partner:" + getPartner() + " belongto:" + getBelongto());
			}
		}
	}
	
	/*
	 * 007号职位
	 */
	public String getRole()
	{
		return getString(getUsername() + "_role", "");
	}
	
	public void setRole(String role)
	{
		saveSetting(getUsername() + "_role", role);
	}
	
	/*
	 * level等级
	 */
	public String getLevel()
	{
		// Level is stored under the "_vip" suffix and defaults to "1". Renaming the key would hide
		// values already saved.
		return getString(getUsername() + "_vip", "1");
	}
	
	public void setLevel(String level)
	{
		saveSetting(getUsername() + "_vip", level);
	}	

	/*
	 * 007号简介
	 */
	public String getIntro()
	{
		return getString(getUsername() + "_intro", "");
	}

	public void setIntro(String intro)
	{
		saveSetting(getUsername() + "_intro", intro);
	}

	/*
	 * 审核人
	 */
	public String getAgent()
	{
		return getString(getUsername() + "_agent", "");
	}

	public void setAgent(String agent)
	{
		saveSetting(getUsername() + "_agent", agent);
	}
	
	/*
	 * 合伙期限
	 */
	public String getPartner()
	{
		return getString(getUsername() + "_partner", "");
	}

	public void setPartner(String partner)
	{
		saveSetting(getUsername() + "_partner", partner);
	}
	
	/*
	 * belongto
	 */
	public String getBelongto()
	{
		return getString(getUsername() + "_belongto", "");
	}

	public void setBelongto(String belongto)
	{
		saveSetting(getUsername() + "_belongto", belongto);
	}
	
	public void setIsKeFu(Boolean flag)
	{
		// This flag is global, not prefixed with the username.
		saveSetting("iskefu", flag);
	}
	
	public Boolean getIsKeFu()
	{
		return getBoolean("iskefu", false);
	}
	
	public String getChatSessionId(String workgroupName)
	{
		// Keyed per workgroup, not per user. Until a session id is saved, each call returns a
		// fresh timestamp, so two unsaved reads can differ.
		return getString(workgroupName + "_sessionid", CSTimeUtils.getDefaultSessionId());
	}
	
	public void setChatSessionId(String workgroupName, String sessionId)
	{
		saveSetting(workgroupName + "_sessionid", sessionId);
	}
	
	public Boolean getIfShowNotification(String workgroupName)
	{
		return getBoolean(workgroupName + "_ifshownotification", true);
	}
	
	public void setIfShowNotification(String workgroupName, Boolean show)
	{
		saveSetting(workgroupName + "_ifshownotification", show);
	}	
	
    public Boolean getPlaySendVoice()
    {
    	// Key suffix "_placesendvoice" is what stored data uses. Changing the spelling would reset
    	// the setting to false.
    	return getBoolean(getUsername() + "_placesendvoice", false);
    }
    
    public void setPlaySendVoice(Boolean flag)
    {
    	saveSetting(getUsername() + "_placesendvoice", flag);
    }
    
    public Boolean getPlayReceiveVoice()
    {
    	return getBoolean(getUsername() + "_playreceivevoice", true);
    }
    
    public void setPlayReceiveVoice(Boolean flag)
    {
    	saveSetting(getUsername() + "_playreceivevoice", flag);
    }

    public Boolean getVibrateReceiveMsg()
    {
    	return getBoolean(getUsername() + "_vibratereceivemsg", true);
    }
    
    public void setVibrateReceiveMsg(Boolean flag)
    {
    	saveSetting(getUsername() + "_vibratereceivemsg", flag);
    }    
    
    public Boolean getFriendValidate()
    {
    	return getBoolean(getUsername() + "_validatefriend", true);
    }
    
    public void setFriendValidate(Boolean flag)
    {
    	saveSetting(getUsername() + "_validatefriend", flag);
    }       
    	
	/**
	 * Created on first call with that call's context. Later context arguments are ignored.
	 */
	public static CSSettingsManager getInstance(Context context) {
		if (s_settingsManager == null) {
			s_settingsManager = new CSSettingsManager(context);	
		}
		return s_settingsManager;
	}
	
	private SharedPreferences.OnSharedPreferenceChangeListener mChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			updatePreferenceValues();
		}
		
	};
	
	/** 
	 * Updates all preference values to the current values.
	 */
	private void updatePreferenceValues() {
		// Missing keys give "", so these cached strings start non-null.
		m_username = getString("username", "");
		m_password = getString("password", "");
		m_nickname = getString("nickname", "");
		m_isIpServerEnabled = getBoolean("ipserverenabled", false);

		m_visitorusername = getString("visitor_username", "");
	}
	
	/****************************************************************************************************************************
	 * 
	 *      Update and get preference of the shareprerence setting
	 *      
	 ***************************************************************************************************************************/
	/** Shared Preference file editor */
	public SharedPreferences.Editor getEditor() {
		// Each call returns a new editor; changes on it take effect only after commit() or
		// apply().
		return m_sharedPreferences.edit();
	}
	
	/** saves boolean to the SharedPreferences settings */
	public Boolean saveSetting(String key, Boolean value) {
		// commit() writes synchronously on the calling thread before the backup notice. The change
		// listener then reloads the cached fields.
		getEditor().putBoolean(key, value).commit();   
		OnPreferencesUpdated(key);
		return value;
	}
	
	/** saves String to the SharedPreferences settings */
	public String saveSetting(String key, String value) {
		getEditor().putString(key, value).commit();
		OnPreferencesUpdated(key);
		return value;
	}
	
	/** saves int to the SharedPreferences settings */
	public Integer saveSetting(String key, Integer value) {
		getEditor().putInt(key, value).commit();
		OnPreferencesUpdated(key);
		return value;
	}
	
	/** saves float to the SharedPreferences settings */
	public Float saveSetting(String key, Float value)
	{
		getEditor().putFloat(key, value).commit();
		OnPreferencesUpdated(key);
		return value;
	}
	
	public boolean SharedPreferencesContains(String key) {
		return m_sharedPreferences.contains(key);
	}
	
	/**
	 * Notifies the Android backup manager (API-8 and higher) that the
	 * SharedPreferences have changed.
	 * @param key
	 */
	public void OnPreferencesUpdated(String key) {
		// BackupManager exists only from API 8.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			BackupManager bm = new BackupManager(m_context);
			bm.dataChanged();
		}
	}
	
	
	/**
	 * A key stored under another type throws ClassCastException; the default is returned instead.
	 */
	public String getString(String key, String defaultValue) {
		try {
			return m_sharedPreferences.getString(key, defaultValue);
		} catch (ClassCastException e) {
			CSLog.d("Failed to retrive setting " + key);
			return defaultValue;
		}
	}
	
	/** Gets an integer preference for key. If the value is missing the defaultValue is returned. Note: if the value can 
	 * not be casted the value is silently discarded
	 */
	public int getInt(String key, int defaultValue) {
		try {			
			return m_sharedPreferences.getInt(key, defaultValue);
		} catch (ClassCastException e) {
			CSLog.d("Failed to retrive setting " + key);
			return defaultValue;
		}
	}
	
	/** Gets a boolean preference for key. If the value is missing the defaultValue is returned. Note: if the value can 
	 * not be casted the value is silently discarded
	 */
	public boolean getBoolean(String key, boolean defaultValue) {
		try {
			return m_sharedPreferences.getBoolean(key, defaultValue);
		} catch (ClassCastException e) {
			CSLog.d("Failed to retrive setting " + key);
			return defaultValue;
		}
	}
	
	/** Gets a float preference for key. If the value is missing the defaultValue is returned. Note: if the value can 
	 * not be casted the value is silently discarded
	 */
	public float getFloat(String key, float defaultVaule)
	{
		try
		{
			return m_sharedPreferences.getFloat(key, defaultVaule);
		}
		catch (ClassCastException e) 
		{
			CSLog.d("Failed to retrive setting " + key);
			return defaultVaule;
		}
	}
}
