/*
 * Persists the app's settings and session state in one private SharedPreferences file, reached
 * through a lazily created shared instance. Each value sits under a constant key, often with a
 * suffix appended: the stored user id for per-user selections, or caller-supplied ids for
 * per-category, per-exam, per-live and per-chapter entries. Objects such as user info are turned
 * into JSON with Gson before storing and parsed back on reads, giving null when absent. Storage
 * paths are built from a saved or external-storage root plus the app folder and user id, creating
 * directories on demand. Setters write with commit, so they block until written and return whether
 * it succeeded.
 */
package cn.dalmevia.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.annotation.NonNull;

import cn.jiajixin.nuwa.Hack;

import com.google.gson.Gson;
import com.draremex.android.draremex.domain.UserDetailInfo;
import com.draremex.android.draremex.domain.UserInfo;

import java.io.File;

public class SPUtils {
	private static final String SP_NAME = "draremex_accounting_life_sp_name";
	private static final String IS_FIRST_IN_COURSE = "IS_FIRST_IN_COURSE";
	private static final String IS_FIRST_IN_EXAM = "IS_FIRST_IN_EXAM";
	private static final String IS_FIRST_IN_LIVE = "IS_FIRST_IN_LIVE";
	private static final String IS_FIRST_IN_ME = "IS_FIRST_IN_ME";
	private static final String KEY_IS_FIRST = "key_is_first";
	private static final String KEY_IS_FIRST_LB = "KEY_IS_FIRST_LB";
	private static final String KEY_EXAM_CATEGORY_INDEX = "KEY_EXAM_CATEGORY_INDEX";
	private static final String KEY_DOWNLOAD_CATEGORY_INDEX = "KEY_DOWNLOAD_CATEGORY_INDEX";
	private static final String KEY_USER_ID = "KEY_USER_ID";
	private static final String KEY_USERS = "KEY_USERS";
	private static final String KEY_USER_NAME = "KEY_USER_NAME";
	private static final String KEY_CATEGORY_NAME = "KEY_CATEGORY_NAME";
	private static final String KEY_CATEGORY_ID = "KEY_CATEGORY_ID";
	private static final String KEY_CATEGORY_INDEX = "KEY_CATEGORY_INDEX";
	private static final String KEY_COURSE_CATEGORY_INDEX = "KEY_COURSE_CATEGORY_INDEX";
	private static final String KEY_ROOT_PATH = "key_root_path";
	private static final String KEY_ROOT_PATH_DOWNLOAD = "KEY_ROOT_PATH_DOWNLOAD";
	private static final String KEY_MODEL_SELECT_INDEX = "KEY_MODEL_SELECT_INDEX";
	private static final String APP_PATH = "/draremex3/";
	private static final String KEY_EXAM_UPDATE_DATE = "KEY_EXAM_UPDATE_DATE";
	private static final String KEY_PUSH = "KEY_PUSH";
	private static final String KEY_ALERT_LIVE = "KEY_ALERT_LIVE";
	private static final String KEY_ALERT_STUDY = "KEY_ALERT_STUDY";
	private static final String KEY_USER_INFO = "KEY_USER_INFO";
	private static final String KEY_CLASS = "KEY_CLASS";
	private static final String KEY_EXTERNAL_CARD = "KEY_EXTERNAL_CARD";
	private static final String DB_PATH = "/db/";
	private static final String DB_NAME = "/db.dat";
	private static final String KEY_EXAM_DOWNLOAD = "KEY_EXAM_DOWNLOAD";
	private static final String KEY_ALARM_TIME = "KEY_ALARM_TIME";
	private static final String KEY_ALARM_MINUTE = "KEY_ALARM_MINUTE";
	private static final String KEY_ALARM_HOUR = "KEY_ALARM_HOUR";
	private static final String KEY_STAGE_SELECT_INDEX = "KEY_STAGE_SELECT_INDEX";
	private static final String KEY_SEND_LOG = "KEY_SEND_LOG";
	private static final String KEY_SHOW_LAST_RECORD = "KEY_SHOW_LAST_RECORD";
	private static final String KEY_COURSE_SELECT_INDEX = "KEY_COURSE_SELECT_INDEX";
	private static final String KEY_QQ = "KEY_QQ";
	private static final String KEY_ZX_URL = "KEY_ZX_URL";
	private static final String KEY_YEAR_INDEX = "KEY_YEAR_INDEX";
	private static final String KEY_YEAR = "KEY_YEAR";
	private static final String KEY_SKIN = "KEY_SKIN";
	private static final String KEY_FONT_SIZE = "KEY_FONT_SIZE";
	private static final String KEY_EXAM_HISTORY_SUBJECT_ID = "KEY_EXAM_HISTORY_SUBJECT_ID";

	/**
	 * Shared instance created by the first getInstance call; every later call returns it, whatever
	 * context is passed.
	 */
	private static SPUtils mInstance;
	private static final String KEY_COLLECTION_EXAM_POS = "KEY_COLLECTION_EXAM_POS";
	private static final String KEY_COLLECTION_TRUE_EXAM_POS = "KEY_COLLECTION_TRUE_EXAM_POS";
	private static final String KEY_ERROR_EXAM_POS = "KEY_ERROR_EXAM_POS";
	private static final String KEY_TRUE_ERROR_EXAM_POS = "KEY_TRUE_ERROR_EXAM_POS";
	private static final String KEY_TIME = "KEY_TIME";
	private static final String KEY_APP_VERSION = "KEY_APP_VERSION";
	private static final String KEY_GOODS_ID = "KEY_GOODS_ID";
	private static final String LIVE_WATCH_POSITION = "LIVE_WATCH_POSITION";
	private static final String KEY_USER_DETAIL = "KEY_USER_DETAIL";
	private static final String KEY_IS_REG = "KEY_IS_REG";
	private static final String KEY_PATCH_VERSION = "KEY_PATCH_VERSION";
	/**
	 * Backing store opened from the application context under SP_NAME; every accessor reads or
	 * writes through it.
	 */
	private SharedPreferences sp;
	private String KEY_DEVICES_ID = "KEY_DEVICES_ID";
	private String KEY_SK = "KEY_SK";
	private Context context;
	private String KEY_LOGIN= "KEY_LOGIN";
	private String KEY_234_cache = "KEY_234_cache";

	public SPUtils(Context context) {
		this.context = context;
		sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// reference to the hot-patch Hack class
		Class<Hack> hackClass = Hack.class;
	}

	/**
	 * Lazily creates the shared instance; the context given on the first call is the one kept, and
	 * later arguments are ignored.
	 */
	public static SPUtils getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SPUtils(context);
		}
		return mInstance;
	}

	/**
	 * Per-feature first-run flag: the key is KEY_IS_FIRST plus type, so type "exam" reads
	 * "key_is_firstexam". Unset means true, so it stays true until setFirst is called with the
	 * same type.
	 */
	public boolean isFirst(String type) {

		return sp.getBoolean(KEY_IS_FIRST + type, true);
	}

	/**
	 * Marks the type as seen by storing false; nothing in this class writes true back under this
	 * key, so the flag only goes one way here.
	 */
	public boolean setFirst(String type) {


		return sp.edit().putBoolean(KEY_IS_FIRST + type, false).commit();
	}

	public boolean isFirstShowLB(){
		return sp.getBoolean(KEY_IS_FIRST_LB, true);
	}
	public boolean setFirstShowLB(){
		return sp.edit().putBoolean(KEY_IS_FIRST_LB, false).commit();
	}
	public String getDeviceId() {
		return sp.getString(KEY_DEVICES_ID, null);
	}

	public boolean setDeviceId(String deviceId) {
		return sp.edit().putString(KEY_DEVICES_ID, deviceId).commit();
	}



	public String getSK() {

		// Falls back to the literal "sk" when no value has been stored.
		return sp.getString(KEY_SK, "sk");
	}

	public boolean setSK(String sk) {
		return sp.edit().putString(KEY_SK, sk).commit();
	}


	/**
	 * Stores the user as Gson JSON under KEY_USER_INFO; getUser parses it back into a new object.
	 */
	public boolean setUser(UserInfo.DataEntity user) {
		Gson gson = new Gson();
		String json = gson.toJson(user);
		return sp.edit().putString(KEY_USER_INFO, json).commit();
	}

	/**
	 * Returns null when nothing was ever stored; otherwise Gson rebuilds a new DataEntity from the
	 * JSON.
	 */
	public UserInfo.DataEntity getUser() {
		String info = sp.getString(KEY_USER_INFO, null);
		if (info != null) {
			return new Gson().fromJson(info, UserInfo.DataEntity.class);
		}
		return null;
	}


	public boolean setLogin(boolean login) {
		return sp.edit().putBoolean(KEY_LOGIN, login).commit();
	}

	public boolean isLogin() {
		return sp.getBoolean(KEY_LOGIN, false);
	}


	/**
	 * Selection indexes in this group are kept per user: the key gets getUid() appended, so uid 42
	 * uses "KEY_EXAM_CATEGORY_INDEX42" and, before setUid is called, "KEY_EXAM_CATEGORY_INDEX-1".
	 * Call setUid first or the index lands in the slot for -1.
	 */
	public boolean setExamCategoryIndex(int index) {
		return sp.edit().putInt(KEY_EXAM_CATEGORY_INDEX + getUid(), index).commit();
	}

	/**
	 * Defaults to 0 when no index was saved for the current uid.
	 */
	public int getExamCategoryIndex() {
		return sp.getInt(KEY_EXAM_CATEGORY_INDEX + getUid(), 0);
	}

	public boolean setDownloadCategoryIndex(int index) {
		return sp.edit().putInt(KEY_DOWNLOAD_CATEGORY_INDEX + getUid(), index).commit();
	}

	public int getDownloadCategoryIndex() {
		return sp.getInt(KEY_DOWNLOAD_CATEGORY_INDEX + getUid(), 0);
	}


	public boolean setSubjectIndex(int index) {
		return sp.edit().putInt(KEY_COURSE_SELECT_INDEX + getUid(), index).commit();
	}

	public int getSubjectIndex() {
		return sp.getInt(KEY_COURSE_SELECT_INDEX + getUid(), 0);
	}

	/**
	 * Reads KEY_COURSE_CATEGORY_INDEX plus the uid, the same slot that setGoodsIndex writes.
	 */
	public int getGoodsIndex() {
		return sp.getInt(KEY_COURSE_CATEGORY_INDEX + getUid(), 0);
	}

	public boolean setGoodsIndex(int index) {
		return sp.edit().putInt(KEY_COURSE_CATEGORY_INDEX + getUid(), index).commit();
	}
	public int getStageIndex() {
		return sp.getInt(KEY_STAGE_SELECT_INDEX + getUid(), 0);
	}

	public boolean setStageIndex(int index) {
		return sp.edit().putInt(KEY_STAGE_SELECT_INDEX + getUid(), index).commit();
	}

	public int getModelIndex() {
		return sp.getInt(KEY_MODEL_SELECT_INDEX + getUid(), 0);
	}

	public boolean setModelIndex(int index) {
		return sp.edit().putInt(KEY_MODEL_SELECT_INDEX + getUid(), index).commit();
	}

	public boolean saveCategoryId(int categoryId) {
		return sp.edit().putInt(KEY_CATEGORY_ID, categoryId).commit();
	}

	/**
	 * Unset id is -1. When the user is not logged in and nothing is stored it returns 9 instead; a
	 * logged-in user with nothing stored still gets -1. A stored id is returned as is, whatever
	 * the login state.
	 */
	public int getCategoryId() {
		int id = sp.getInt(KEY_CATEGORY_ID, -1);
		if (!isLogin() && id ==-1) {
			return 9;
		}
		return id;
	}

	public boolean saveCategoryIndex(int index) {
		return sp.edit().putInt(KEY_CATEGORY_INDEX, index).commit();
	}

	/**
	 * Unlike the per-user indexes this one is global and defaults to -1 rather than 0.
	 */
	public int getCategoryIndex() {
		return sp.getInt(KEY_CATEGORY_INDEX,-1);
	}

	/**
	 * Writes the name and the combined credentials in two separate commits, and only the second
	 * commit's result is returned. The pair is joined with "|&", so "u1" and "abc" become
	 * "u1|&abc".
	 */
	public boolean saveUserInfo(String  uname,String pwd) {
		sp.edit().putString(KEY_USER_NAME, uname).commit();
		return sp.edit().putString(KEY_USERS, uname + "|&" + pwd).commit();
	}

	public String getUsername() {
		return sp.getString(KEY_USER_NAME, null);
	}

	/**
	 * Reads KEY_USER_NAME, the same entry as getUsername, so both return the name saved by
	 * saveUserInfo.
	 */
	public String getNickname() {
		return sp.getString(KEY_USER_NAME, null);
	}

	/**
	 * Splits on the escaped regex "\\|&" to undo saveUserInfo: "u1|&abc" gives {"u1", "abc"}.
	 * Java's split drops trailing empty strings, so an empty password yields a one-element array;
	 * null is returned when nothing was saved.
	 */
	public String[] getUserInfo() {
		String userInfo = sp.getString(KEY_USERS, null);
		if (userInfo == null) {
			return null;
		}
		return userInfo.split("\\|&");
	}

	public boolean setUid(int uid) {
		return sp.edit().putInt(KEY_USER_ID, uid).commit();
	}

	/**
	 * -1 means no uid saved; that value then shows up in per-user keys and in the directory names
	 * built below.
	 */
	public int getUid() {
		return sp.getInt(KEY_USER_ID, -1);
	}


	/**
	 * Decides whether category data needs refreshing. A modified of 0 always means yes; otherwise
	 * it compares with the time last saved by setUpdate for that category, default 0. With 1000
	 * stored, 1500 gives true and 1000 gives false.
	 */
	public boolean isUpdate(int categoryId, long modified) {
		if(modified==0){
			return true;
		}
		long lastModified = sp.getLong(KEY_EXAM_UPDATE_DATE + categoryId, 0);
		if (modified > lastModified) {
			return true;
		}
		return false;
	}

	public boolean setUpdate(int categoryId, long modified) {
		return sp.edit().putLong(KEY_EXAM_UPDATE_DATE + categoryId, modified).commit();
	}

	public boolean isPush() {
		return sp.getBoolean(KEY_PUSH, true);
	}

	public boolean setPush(boolean isPush) {
		return sp.edit().putBoolean(KEY_PUSH, isPush).commit();
	}
	public boolean isAlertStudy(){
		return sp.getBoolean(KEY_ALERT_STUDY,false);
	}
	public boolean setAlertStudy(boolean alert){
		return sp.edit().putBoolean(KEY_ALERT_STUDY,alert).commit();
	}

	public boolean is234g(){
		return sp.getBoolean(KEY_234_cache,false);
	}
	public boolean set234g(boolean is){
		return sp.edit().putBoolean(KEY_234_cache,is).commit();
	}
	public boolean isExternalCard() {
		return sp.getBoolean(KEY_EXTERNAL_CARD, true);
	}

	public boolean setExternalCard(boolean external) {
		return sp.edit().putBoolean(KEY_EXTERNAL_CARD, external).commit();
	}

	/**
	 * Builds the database file path under the user's root, creating the db folder first. With root
	 * "/sdcard" and uid 7 the folder is "/sdcard/draremex3/7/db" and the result
	 * "/sdcard/draremex3/7/db/db.dat"; getAbsolutePath drops the trailing slash from DB_PATH, so
	 * DB_NAME's leading slash does not double up.
	 */
	public String getDBPath() {
		String rootPath = getUserRootPath();
		String file = rootPath + DB_PATH;

		File fileDir = new File(file);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		return fileDir.getAbsolutePath() + DB_NAME;
	}

	@NonNull
	public String getUserRootPath() {
		// Root comes from KEY_ROOT_PATH or, when unset, the external storage directory, followed
		// by APP_PATH and the uid, e.g. "/sdcard" + "/draremex3/" + 7.
		String rootPath = getRootPath() + APP_PATH+ getUid();

		File file = new File(rootPath);
		// mkdirs creates every missing folder in the chain, not just the last one.
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getAbsolutePath();
	}
	@NonNull
	public String getDownloadRootPath() {
		// Same layout as getUserRootPath but starting from the download root, which
		// setUserDownloadRootPath can change.
		String rootPath = getUserDownloadRootPath() + APP_PATH+ getUid();

		File file = new File(rootPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getAbsolutePath();
	}


	private String getRootPath() {
		// The default is computed on each call from the external storage directory, so it is used
		// whenever no path has been saved.
		return sp.getString(KEY_ROOT_PATH, Environment.getExternalStorageDirectory().getAbsolutePath());
	}

	public String getUserDownloadRootPath() {
		return sp.getString(KEY_ROOT_PATH_DOWNLOAD, Environment.getExternalStorageDirectory().getAbsolutePath());
	}

	public boolean setUserDownloadRootPath(String path) {
		return sp.edit().putString(KEY_ROOT_PATH_DOWNLOAD, path).commit();
	}

	/**
	 * The key is used exactly as the caller gives it, with no prefix, so it shares one namespace
	 * with every constant key in this class.
	 */
	public void removeDownloadLivePath(String key) {
		sp.edit().remove(key).commit();
	}
	public void setDownloadLivePath(String key, String path) {
		sp.edit().putString(key, path).commit();
	}
	/**
	 * Returns null when no path is stored for the key; the key and result are logged either way.
	 */
	public String getDownloadLivePath(String key) {
		String path = sp.getString(key, null);
		MyLog.d("getDownloadLivePath:{},{}",key,path);
		return path;
	}
	public void setGoodsId(int goodsId) {

	}

	public void setSubjectId(int subjectId) {

	}


	/**
	 * Generic JSON slot keyed by the class's simple name only, so a Foo object goes to
	 * "KEY_CLASSFoo"; getClass reads it back given the same Class.
	 */
	public <TT> boolean saveClass(TT cls,Class<TT> clazz) {
		Gson gson = new Gson();
		String json = gson.toJson(cls);
		return sp.edit().putString(KEY_CLASS + clazz.getSimpleName(), json).commit();
	}

	public boolean setUserDetailInfo(UserDetailInfo.DataEntity user) {
		Gson gson = new Gson();
		String json = gson.toJson(user);
		return sp.edit().putString(KEY_USER_DETAIL, json).commit();
	}

	public UserDetailInfo.DataEntity getUserDetailInfo() {
		String info = sp.getString(KEY_USER_DETAIL, null);
		if (info != null) {
			return new Gson().fromJson(info, UserDetailInfo.DataEntity.class);
		}
		return null;
	}

	/**
	 * Returns null if nothing was saved under that simple name; otherwise Gson builds a new
	 * instance of clazz.
	 */
	public <TT> TT getClass(Class<TT> clazz) {
		String info = sp.getString(KEY_CLASS + clazz.getSimpleName(), null);
		if (info != null) {
			return new Gson().fromJson(info, clazz);
		}
		return null;
	}

	/**
	 * Per-exam flag keyed as KEY_EXAM_DOWNLOAD plus the id; unset means true, and setUpdateExam
	 * stores false for that id.
	 */
	public boolean isUpdateExam(int examId) {
		return sp.getBoolean(KEY_EXAM_DOWNLOAD + examId, true);
	}

	public boolean setUpdateExam(int examId) {
		return sp.edit().putBoolean(KEY_EXAM_DOWNLOAD + examId, false).commit();
	}

	public boolean saveCategoryName(String categoryName) {
		return sp.edit().putString(KEY_CATEGORY_NAME, categoryName).commit();

	}

	/**
	 * Uses the stored category id, not the name, to choose the fallback: logged out with no id
	 * returns a fixed built-in name, matching getCategoryId's 9 case; otherwise the saved name or
	 * null.
	 */
	public String getCategoryName() {
		int id = sp.getInt(KEY_CATEGORY_ID, -1);
		if (!isLogin() && id ==-1) {
			return "一级建造师";
		}
		return 	sp.getString(KEY_CATEGORY_NAME, null);

	}

	public boolean setShowLog(boolean show) {
		return sp.edit().putBoolean(KEY_SEND_LOG, show).commit();
	}
	public boolean isShowSendLog() {
		return sp.getBoolean(KEY_SEND_LOG, false);
	}

	/**
	 * These first-visit flags take their value from the caller, unlike setFirst, and their getters
	 * below default to true.
	 */
	public void setIsFirstInCourse(boolean type){
		sp.edit().putBoolean(IS_FIRST_IN_COURSE,type).commit();
	}
	public void setIsFirstInExam(boolean type){
		sp.edit().putBoolean(IS_FIRST_IN_EXAM,type).commit();
	}
	public void setIsFirstInLive(boolean type){
		sp.edit().putBoolean(IS_FIRST_IN_LIVE,type).commit();
	}
	public void setIsFirstInMe(boolean type){
		sp.edit().putBoolean(IS_FIRST_IN_ME,type).commit();
	}

	public void setShowLastRecord(boolean show){
		sp.edit().putBoolean(KEY_SHOW_LAST_RECORD,show).commit();
	}

	public boolean isShowLastRecord(){
		return sp.getBoolean(KEY_SHOW_LAST_RECORD,false);
	}

	public boolean getIsFirstInCourse(){
		return sp.getBoolean(IS_FIRST_IN_COURSE,true);
	}
	public boolean getIsFirstInExam(){
		return sp.getBoolean(IS_FIRST_IN_EXAM,true);
	}
	public boolean getIsFirstInLive(){
		return sp.getBoolean(IS_FIRST_IN_LIVE,true);
	}
	public boolean getIsFirstInMe(){
		return sp.getBoolean(IS_FIRST_IN_ME,true);
	}

	/**
	 * Reminder flag per live id, false until set.
	 */
	public boolean isAlertLive(String liveId) {
		return sp.getBoolean(KEY_ALERT_LIVE+liveId, false);
	}

	public boolean setAlertLive(boolean alert,String liveId) {
		return sp.edit().putBoolean(KEY_ALERT_LIVE+liveId, alert).commit();
	}

	/**
	 * Alarm time, hour and minute are separate entries; the hour and minute getters return -1 when
	 * unset.
	 */
	public void setAlarmTime(long date) {
		sp.edit().putLong(KEY_ALARM_TIME, date).commit();
	}
	public void setAlarmhours(int hours) {
		sp.edit().putInt(KEY_ALARM_HOUR, hours).commit();
	}
	public void setAlarmMinute(int minute) {
		sp.edit().putInt(KEY_ALARM_MINUTE, minute).commit();
	}
	public int getAlarmhours() {
		return sp.getInt(KEY_ALARM_HOUR, -1);
	}

	public int getAlarmMinute() {
		return sp.getInt(KEY_ALARM_MINUTE, -1);
	}

	/**
	 * Reads KEY_PATCH_VERSION, while getPatchVersion further down reads KEY_APP_VERSION; the two
	 * are separate values.
	 */
	public int getCurrentPathVersion() {
		return sp.getInt(KEY_PATCH_VERSION,0);
	}

	public boolean setCurrentPathVersion(int version) {
		return sp.edit().putInt(KEY_PATCH_VERSION,version).commit();
	}

	public boolean setQQ(String qq) {
		return sp.edit().putString(KEY_QQ, qq).commit();
	}
	/**
	 * Falls back to a built-in default when none is stored.
	 */
	public String getQQ() {
		return sp.getString(KEY_QQ, "800000000");
	}

	public boolean setZXUrl(String zxUrl) {
		return sp.edit().putString(KEY_ZX_URL, zxUrl).commit();
	}
	/**
	 * Falls back to a built-in default address when none has been saved via setZXUrl.
	 */
	public String getZXUrl() {
		return sp.getString(KEY_ZX_URL, "http://downt.ntalker.com/t2d/chat.php?siteid=YOUR_SITE_ID&settingid=YOUR_SETTING_ID&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx");

	}

	public boolean setYearIndex(int index) {
		return sp.edit().putInt(KEY_YEAR_INDEX, index).commit();
	}
	public int getYearIndex() {
		return sp.getInt(KEY_YEAR_INDEX, 0);
	}

	public boolean setYear(String year) {
		return sp.edit().putString(KEY_YEAR, year).commit();
	}
	public String getYear() {
		return sp.getString(KEY_YEAR, null);
	}

	public boolean setDefaultSkin(boolean defaultSkin) {
		return sp.edit().putBoolean(KEY_SKIN, defaultSkin).commit();
	}


	public boolean isDefaultSkin() {
		return sp.getBoolean(KEY_SKIN, true);
	}

	/**
	 * Stored as free text; "small" is returned when nothing is saved.
	 */
	public String getFontSize() {
		return sp.getString(KEY_FONT_SIZE, "small");
	}
	public boolean setFontSize(String fontSize) {
		return sp.edit().putString(KEY_FONT_SIZE, fontSize).commit();
	}


	public boolean setExamHistySubjectId(int subjectId) {
		return sp.edit().putInt(KEY_EXAM_HISTORY_SUBJECT_ID, subjectId).commit();
	}

	public int getExamHistySubjectId() {
		return sp.getInt(KEY_EXAM_HISTORY_SUBJECT_ID, 0);
	}

	/**
	 * Position keys append the four ids as decimal text after the prefix with no separator: ids 3,
	 * 12, 4, 7 give "KEY_ERROR_EXAM_POS31247". The default position is 0.
	 */
	public int getBroswerChapterErrorExamPos(int categoryId, int subjectId, int chapterId, int sectionId) {
		return sp.getInt(KEY_ERROR_EXAM_POS+categoryId+subjectId+chapterId+sectionId, 0);
	}

	public boolean setBroswerChapterErrorExamPos(int categoryId, int subjectId, int chapterId, int sectionId, int pos) {
		return sp.edit().putInt(KEY_ERROR_EXAM_POS+categoryId+subjectId+chapterId+sectionId, pos).commit();
	}

	/**
	 * Same key scheme under KEY_TRUE_ERROR_EXAM_POS, stored apart from the entries above.
	 */
	public int getBroswerTrueErrorExamPos(int categoryId, int subjectId, int chapterId, int sectionId) {
		return sp.getInt(KEY_TRUE_ERROR_EXAM_POS+categoryId+subjectId+chapterId+sectionId, 0);
	}

	public boolean setBroswerTrueErrorExamPos(int categoryId, int subjectId, int chapterId, int sectionId, int pos) {
		return sp.edit().putInt(KEY_TRUE_ERROR_EXAM_POS+categoryId+subjectId+chapterId+sectionId, pos).commit();
	}

	/**
	 * Collection positions use the same four-id key scheme under their own prefixes, here and in
	 * the true-exam pair below.
	 */
	public int getBroswerCollectionExamPos(int categoryId, int subjectId, int chapterId, int sectionId) {
		return sp.getInt(KEY_COLLECTION_EXAM_POS+categoryId+subjectId+chapterId+sectionId, 0);
	}

	public boolean setBroswerCollectionExamPos(int categoryId, int subjectId, int chapterId, int sectionId, int pos) {
		return sp.edit().putInt(KEY_COLLECTION_EXAM_POS+categoryId+subjectId+chapterId+sectionId, pos).commit();
	}

	public int getBroswerCollectionTrueExamPos(int categoryId, int subjectId, int chapterId, int sectionId) {
		return sp.getInt(KEY_COLLECTION_TRUE_EXAM_POS+categoryId+subjectId+chapterId+sectionId, 0);
	}

	public boolean setBroswerCollectionTrueExamPos(int categoryId, int subjectId, int chapterId, int sectionId, int pos) {
		return sp.edit().putInt(KEY_COLLECTION_TRUE_EXAM_POS+categoryId+subjectId+chapterId+sectionId, pos).commit();
	}

	/**
	 * Same four-id key under KEY_TIME; -1 means no time recorded.
	 */
	public long getDoChatperExamTime(int categoryId, int subjectId, int chapterId, int sectionId) {
		return sp.getLong(KEY_TIME+categoryId+subjectId+chapterId+sectionId, -1);
	}

	public boolean setDoChatperExamTime(int categoryId, int subjectId, int chapterId, int sectionId, long time) {
		return sp.edit().putLong(KEY_TIME+categoryId+subjectId+chapterId+sectionId, time).commit();
	}

	public boolean setPatchVersion(int versionCode) {
		return sp.edit().putInt(KEY_APP_VERSION, versionCode).commit();
	}

	public int getPatchVersion() {
		return sp.getInt(KEY_APP_VERSION, 0);
	}

	/**
	 * Position per live id, 0 when nothing has been saved for it.
	 */
	public int getWatchLivePosition(String liveId) {
		return sp.getInt(LIVE_WATCH_POSITION + liveId, 0);
	}
	public boolean setWatchLivePosition(String liveId, int pos) {
		return sp.edit().putInt(LIVE_WATCH_POSITION + liveId, pos).commit();
	}
	public boolean setCurrentGoodsId(int id){
		return sp.edit().putInt(KEY_GOODS_ID,id).commit();
	}
	/**
	 * Global goods id, 0 when unset; unlike the indexes above, it is not tied to the uid.
	 */
	public int getCurrentGoodsId(){
		return sp.getInt(KEY_GOODS_ID,0);
	}
	/**
	 * Defaults to false until setReg stores a value.
	 */
	public boolean isReg() {
		return sp.getBoolean(KEY_IS_REG, false);
	}
	public boolean setReg(boolean isReg){
		return sp.edit().putBoolean(KEY_IS_REG, isReg).commit();
	}
}
