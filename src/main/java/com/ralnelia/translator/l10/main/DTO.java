package com.ralnelia.translator.l10.main;

import android.app.Activity;
import android.content.Context;

import com.ralnelia.updateapi.VersionInfo;
import com.ralnelia.translator.l10.main.vo.Sentence;
import com.ralnelia.translator.l10.main.widget.TodaySentenceWidget;

import java.util.ArrayList;

/**
 * Static state shared by the screens: the language pair (codes 1 to 14, 0 = not chosen), the id
 * list the detail screen walks, the screens to close again, versions, the widget provider and
 * flags. Nothing here is saved; the language pair is kept in the "LANGUAGE" preferences.
 */
public class DTO
{
	private static final String RIGHTNOW_PACKAGE_PREFIX = "com.ralnelia.rightnow.";

	private static int user_lang = 0;
	private static int other_lang = 0;

	/**
	 * Never null: callers read its length directly.
	 */
	private static int[] idList = new int[0];
	private static int idListPosition = 0;

	/**
	 * 0 none, 1 detail opened from the recent list, 2 from the bookmark list.
	 */
	private static int detailRequest = 0;
	private static Activity activity;
	private static Activity detailActivity;
	private static Activity lastActivity;
	public static ArrayList<Activity> currentActivitis = new ArrayList<Activity>();

	private static VersionInfo curVer;
	private static VersionInfo latestVer;
	private static TodaySentenceWidget provider;

	private static boolean recentChanged = false;
	private static boolean bookMarkChanged = false;
	private static ArrayList<Sentence> recen_data;
	private static int list_position = 0;

	/**
	 * A build is lite until the purchase check says otherwise.
	 */
	private static boolean IS_LITE_VERSION = true;
	private static String inappPrice100;
	private static String inappPrice30Discount;
	private static boolean isEventPlay = false;
	private static boolean enable_mode_list = false;
	private static boolean mode_List = false;

	public static int getUser_lang() {
		return user_lang;
	}

	public static void setUser_lang(int lang) {
		user_lang = lang;
	}

	public static int getOther_lang() {
		return other_lang;
	}

	public static void setOther_lang(int lang) {
		other_lang = lang;
	}

	/**
	 * Strips the blanks around a word: " ." gives ".".
	 */
	public static String getEliminateBlank(String word) {
		return word.trim();
	}

	public static int[] getIdList() {
		return idList;
	}

	public static void setIdList(int[] ids) {
		idList = ids;
	}

	public static int getIdListPosition() {
		return idListPosition;
	}

	public static void setIdListPosition(int position) {
		idListPosition = position;
	}

	/**
	 * The edition part of the package name: "com.ralnelia.rightnow.ara.main" gives "ara", the
	 * 14-language edition gives "l14".
	 */
	public static String getRightNowPackageName(Context context) {
		String edition = context.getPackageName().substring(RIGHTNOW_PACKAGE_PREFIX.length());
		return edition.substring(0, edition.indexOf(".main"));
	}

	public static VersionInfo getCurVer() {
		return curVer;
	}

	public static void setCurVer(VersionInfo ver) {
		curVer = ver;
	}

	public static VersionInfo getLatestVer() {
		return latestVer;
	}

	public static void setLatestVer(VersionInfo ver) {
		latestVer = ver;
	}

	/**
	 * The widget provider registered by its last update, or null.
	 */
	public static TodaySentenceWidget getProvider() {
		return provider;
	}

	public static void setProvider(TodaySentenceWidget widget) {
		provider = widget;
	}

	public static Activity getActivity() {
		return activity;
	}

	public static void setActivity(Activity a) {
		activity = a;
	}

	public static Activity getDetailActivity() {
		return detailActivity;
	}

	public static void setDetailActivity(Activity a) {
		detailActivity = a;
	}

	public static void setLastActivity(Activity a) {
		lastActivity = a;
	}

	public static int getDetailRequest() {
		return detailRequest;
	}

	public static void setDetailRequest(int request) {
		detailRequest = request;
	}

	public static boolean isRecentChanged() {
		return recentChanged;
	}

	public static void setRecentChanged(boolean changed) {
		recentChanged = changed;
	}

	public static boolean isBookMarkChanged() {
		return bookMarkChanged;
	}

	public static void setBookMarkChanged(boolean changed) {
		bookMarkChanged = changed;
	}

	public static ArrayList<Sentence> getRecen_data() {
		return recen_data;
	}

	public static void setRecen_data(ArrayList<Sentence> data) {
		recen_data = data;
	}

	public static void setList_position(int position) {
		list_position = position;
	}

	public static boolean isIS_LITE_VERSION() {
		return IS_LITE_VERSION;
	}

	public static void setIS_LITE_VERSION(boolean lite) {
		IS_LITE_VERSION = lite;
	}

	public static void setInappPrice100(String price) {
		inappPrice100 = price;
	}

	public static void setInappPrice30Discount(String price) {
		inappPrice30Discount = price;
	}

	public static void setIsEventPlay(boolean play) {
		isEventPlay = play;
	}

	public static void setEnable_mode_list(boolean enable) {
		enable_mode_list = enable;
	}

	public static void setMode_List(boolean mode) {
		mode_List = mode;
	}
}
