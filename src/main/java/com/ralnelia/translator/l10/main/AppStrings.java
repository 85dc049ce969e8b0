/*
 * Loads the app's user-visible texts into public static fields, choosing one resource set by the
 * user language id that DTO.getUser_lang() returns. getInstance first stores the given Context in
 * mContext and then calls loadStrings. loadStrings gets Resources from that Context and assigns
 * the fields for the chosen language. The returned AppStrings object holds no data of its own, so
 * callers read the static fields through the class. Every field is shared, static and non-final,
 * and a reload overwrites each field that the chosen branch assigns. Call getInstance before
 * reading any field, and call it again whenever the stored language id changes.
 */
package com.ralnelia.translator.l10.main;

import android.content.Context;
import android.content.res.Resources;

import com.ralnelia.rightnow.ara.main.R;

public class AppStrings {

	/**
	 * Public and non-final like every text field here, so other code can reassign it. The next
	 * load overwrites it again. Its resource name has no language suffix, so it gets the same text
	 * whatever the language id.
	 */
	public static String THICKER_TEXT;

	/**
	 * In every case LEFT_TITLE and APP_TITLE read the same title resource for that language. For
	 * id 6, for example, both get the text of R.string.title_deu.
	 */
	public static String LEFT_TITLE;
	/**
	 * Each of these single strings starts as null and gets a value only inside loadStrings. With
	 * id 2, for example, OK_STRING becomes the text of R.string.ok_eng and CANCEL_STRING the text
	 * of R.string.cancel_eng.
	 */
	public static String OK_STRING;
	public static String CANCEL_STRING;
	public static String RECENT_STRING;
	public static String BOOKMARK_STRING;
	public static String PLAY_ALL_INFO;
	public static String NO_RESULT;
	/**
	 * INFOMATION is spelled as it stands and reads the info_str resource of the chosen language.
	 * Anything that looks it up by name must use this exact spelling.
	 */
	public static String INFOMATION;
	public static String PLAY_ALL;
	public static String TTS_WARNING;
	public static String EMPTY_WARNING;
	public static String BOOKMARK_ADDED;
	public static String BOOKMARK_DELETED;
	/**
	 * BOOKMARK_FULL_WARNING reads the interest_warning resources rather than a bookmark-named one,
	 * and EMPTY_WARNING reads add_user_word_warning. These names matter when editing the strings
	 * files.
	 */
	public static String BOOKMARK_FULL_WARNING;
	public static String TRANSLATE_FAIL;
	public static String DELETE_STRING;
	public static String SELECT_DELETE_CONFIRM;
	public static String NO_DELETE_ITEM;
	public static String NO_SELECTED_ITEM;
	public static String ALL_DEL_CONFIRM;
	public static String SEARCH_LABEL;
	public static String SEARCH_ALERT;
	public static String APP_TITLE;
	/**
	 * Each language has two market warning resources, the second with a 2 after the suffix. For id
	 * 1 these are is_free_ver_kor and is_free_ver_kor2, which go into MARKET_WARINING and
	 * MARKET_WARINING2.
	 */
	public static String MARKET_WARINING;
	public static String MARKET_WARINING2;
	/**
	 * LANGUAGES and CATEGORY_NAMES come from per-language string arrays. Their lengths are
	 * whatever those resource arrays define, and nothing here checks that the lengths match from
	 * one language to another.
	 */
	public static String[] LANGUAGES;
	public static String[] CATEGORY_NAMES;
	/**
	 * Every case reads the same unsuffixed array R.array.lang_codes. After the first successful
	 * load, the content of this field therefore does not depend on the language id.
	 */
	public static String[] SEARCH_LANG_CODES;

	/**
	 * The three search-mode labels read choice_search, keyboard_s and voice_s resources with the
	 * language suffix, such as choice_search_fra for id 5.
	 */
	public static String CHOICE_SEARCH;
	public static String KEYBOARD_SEARCH;
	public static String VOICE_SEARCH;
	
	/**
	 * The menu arrays map to resource names that differ from the field names. MAIN_MENU_STRINGS
	 * reads sentence_main_menu, SEN_LIST_MENU_STRINGS reads main_menu2, DETAIL_MENU_STRINGS reads
	 * main_menu and INTER_RECEN_MENU_STRINGS reads inter_menu, each with the language suffix.
	 */
	public static String[] CATE_MENU_STRINGS;
	public static String[] MAIN_MENU_STRINGS;
	public static String[] SEN_LIST_MENU_STRINGS;
	public static String[] DETAIL_MENU_STRINGS;
	public static String[] INTER_RECEN_MENU_STRINGS;

	/**
	 * Result texts for in-app purchases. INAPP_SUCCESS reads str_success_inapp, INAPP_ALREADY
	 * reads str_success_already, and the two error fields read str_unexpected_inapp_err and
	 * str_unsupported_inapp_err.
	 */
	public static String INAPP_SUCCESS;
	public static String INAPP_ALREADY;
	public static String INAPP_ERROR_ERROR;
	public static String INAPP_ERROR_NOSUPPORT;
	
	/**
	 * These read no_tran_txt, do_input_txt, do_share_txt and saved_txt. SAVED_CLIP_BOARD is the
	 * field that takes saved_txt.
	 */
	public static String NO_TRAN_TEXT;
	public static String DO_INPUT_TRAN_TEXT;
	public static String DO_SHARE_TEXT;
	public static String SAVED_CLIP_BOARD;
	public static String WIDGET_TITLE;
	/**
	 * For ids 1 and 3 the code joins a literal prefix in front of the resource text for NOTIFI_ON
	 * and NOTIFI_OFF. For every other id the field holds the resource text alone.
	 */
	public static String NOTIFI_ON;
	public static String NOTIFI_OFF;
	
	/**
	 * PURSHADE_FAIL and TRANS_VALID_7 read the purshade_fail and trans_valid_7 resources, spelled
	 * the same way as the fields.
	 */
	public static String NETWORK_FAIL;
	public static String TRANS_VALID_7;
	public static String PURSHADE_FAIL;
	
	/**
	 * Only the context from the most recent getInstance call is kept. loadStrings reads resources
	 * through it.
	 */
	private static Context mContext;

	/**
	 * Built during class initialization, before any Context is known. Construction loads nothing,
	 * so all text fields stay null until the first getInstance call.
	 */
	private static AppStrings APPSTRINGS = new AppStrings();

	/**
	 * Every call reloads all strings. Calling it again after the user language changes is what
	 * switches the texts. It must run before any field is read, otherwise the fields are still
	 * null. The context must not be null, because loadStrings calls getResources on it straight
	 * away.
	 */
	public static AppStrings getInstance(Context context) {
		// Must be assigned before loadStrings runs, because loadStrings takes no parameters and
		// reaches the Context only through this static field. A later call with a different
		// Context decides which Resources the next load uses.
		mContext = context;
		// Loading runs synchronously on the calling thread. If a resource lookup throws, the
		// exception leaves getInstance and no instance is returned.
		loadStrings();
		// The same object is returned on every call. It has no instance fields, so any reference
		// to it serves equally well.
		return APPSTRINGS;
	}

	/**
	 * Private and empty, so APPSTRINGS is the only instance and creating it triggers no resource
	 * access.
	 */
	private AppStrings() {


	}

	/**
	 * Picks one resource suffix for the current language id and assigns every field from resources
	 * with that suffix. Ids outside 1..14 reach the default branch, which assigns nothing. On a
	 * first load those fields stay null, except THICKER_TEXT. On a later load they keep the
	 * previous language's text.
	 */
	private static void loadStrings() {

		// Fetched once per load and reused for every lookup in the chosen case.
		Resources res  = mContext.getResources();
		// This lookup sits before the switch, so even a load that selects no case still sets this
		// field.
		THICKER_TEXT = res.getString(R.string.thicker_text);
		// DTO.getUser_lang() is read fresh on every load. A caller that changes the stored id and
		// then calls getInstance gets the new language, while calling again with the same id
		// reloads the same texts. Every case ends with break. Without one, control would fall into
		// the next case: id 1 would also run case 2 and leave the _eng texts in place.
		switch (DTO.getUser_lang()) {
		case 1:

			// Each getString throws Resources.NotFoundException when its id has no value. The load
			// then stops partway: fields assigned above keep the new language, and fields below
			// keep their previous values, or stay null on a first load.
			LEFT_TITLE = res.getString(R.string.title_kor);
			OK_STRING = res.getString(R.string.ok_kor);
			CANCEL_STRING = res.getString(R.string.cancel_kor);
			RECENT_STRING = res.getString(R.string.recently_kor);
			BOOKMARK_STRING = res.getString(R.string.bookmark_kor);
			PLAY_ALL_INFO = res.getString(R.string.play_all_info_kor);
			NO_RESULT = res.getString(R.string.no_search_result_kor);
			INFOMATION = res.getString(R.string.info_str_kor);
			PLAY_ALL = res.getString(R.string.play_all_kor);
			TTS_WARNING = res.getString(R.string.tts_play_warning_kor);
			EMPTY_WARNING = res.getString(R.string.add_user_word_warning_kor);
			BOOKMARK_ADDED = res.getString(R.string.insert_bookmark_kor);
			BOOKMARK_DELETED = res.getString(R.string.delete_bookmark_kor);
			BOOKMARK_FULL_WARNING = res.getString(R.string.interest_warning_kor);
			TRANSLATE_FAIL = res.getString(R.string.translate_fail_kor);
			DELETE_STRING = res.getString(R.string.delete_kor);
			SELECT_DELETE_CONFIRM = res.getString(R.string.select_del_confirm_kor);
			NO_DELETE_ITEM = res.getString(R.string.no_delete_item_kor);
			NO_SELECTED_ITEM = res.getString(R.string.no_selected_item_kor);
			ALL_DEL_CONFIRM = res.getString(R.string.all_del_confirm_kor);
			SEARCH_LABEL = res.getString(R.string.searchlabel_kor);
			// SEARCH_ALERT is assigned from the same resource id as SEARCH_LABEL on the line
			// above. The same pairing repeats in every case.
			SEARCH_ALERT = res.getString(R.string.searchlabel_kor);
			APP_TITLE = res.getString(R.string.title_kor);
			MARKET_WARINING = res.getString(R.string.is_free_ver_kor);
			MARKET_WARINING2 = res.getString(R.string.is_free_ver_kor2);
			// In this case the three search-mode labels come before the in-app texts, unlike the
			// other cases. The order has no effect, because no assignment reads another field.
			CHOICE_SEARCH = res.getString(R.string.choice_search_kor);
			KEYBOARD_SEARCH = res.getString(R.string.keyboard_s_kor);
			VOICE_SEARCH = res.getString(R.string.voice_s_kor);

			INAPP_ERROR_ERROR = res.getString(R.string.str_unexpected_inapp_err_kor);
			INAPP_ERROR_NOSUPPORT = res.getString(R.string.str_unsupported_inapp_err_kor);
			INAPP_SUCCESS = res.getString(R.string.str_success_inapp_kor);
			INAPP_ALREADY = res.getString(R.string.str_success_already_kor);

			NO_TRAN_TEXT = res.getString(R.string.no_tran_txt_kor);
			DO_INPUT_TRAN_TEXT = res.getString(R.string.do_input_txt_kor);
			DO_SHARE_TEXT = res.getString(R.string.do_share_txt_kor);
			SAVED_CLIP_BOARD =res.getString(R.string.saved_txt_kor);

			// getStringArray also throws Resources.NotFoundException for a missing array id, with
			// the same partial-load result as a missing string.
			LANGUAGES = res.getStringArray(R.array.language_kor);
			CATEGORY_NAMES = res.getStringArray(R.array.cate_kor);
			// The same unsuffixed lang_codes array as in every other case.
			SEARCH_LANG_CODES = res.getStringArray(R.array.lang_codes);
			CATE_MENU_STRINGS = res.getStringArray(R.array.cate_menu_kor);
			MAIN_MENU_STRINGS = res.getStringArray(R.array.sentence_main_menu_kor);
			SEN_LIST_MENU_STRINGS = res.getStringArray(R.array.main_menu2_kor);
			DETAIL_MENU_STRINGS = res.getStringArray(R.array.main_menu_kor);
			INTER_RECEN_MENU_STRINGS = res.getStringArray(R.array.inter_menu_kor);

			WIDGET_TITLE = res.getString(R.string.widget_title_kor);
			// For id 1 the prefix is followed by a space before the resource text. If noti_on_kor
			// held the text X, NOTIFI_ON would become the prefix, a space, then X.
			NOTIFI_ON = "알림 " +res.getString(R.string.noti_on_kor);
			NOTIFI_OFF = "알림 " +res.getString(R.string.noti_off_kor);
			
			
			// These last three texts are assigned in all fourteen cases. A new field needs a line
			// in each case. A case left without it keeps the previous language's text after a
			// switch, or null if that language is the first one loaded.
			NETWORK_FAIL = res.getString(R.string.network_fail_kor);
			TRANS_VALID_7= res.getString(R.string.trans_valid_7_kor);
			PURSHADE_FAIL= res.getString(R.string.purshade_fail_kor);
			// Ends case 1 so control does not fall into case 2 and overwrite everything with the
			// _eng texts.
			break;
		// Id 2 reads the _eng resources. MARKET_WARINING2, for example, comes from
		// is_free_ver_eng2.
		case 2:

			LEFT_TITLE = res.getString(R.string.title_eng);
			OK_STRING = res.getString(R.string.ok_eng);
			CANCEL_STRING = res.getString(R.string.cancel_eng);
			RECENT_STRING = res.getString(R.string.recently_eng);
			BOOKMARK_STRING = res.getString(R.string.bookmark_eng);
			PLAY_ALL_INFO = res.getString(R.string.play_all_info_eng);
			NO_RESULT = res.getString(R.string.no_search_result_eng);
			INFOMATION = res.getString(R.string.info_str_eng);
			PLAY_ALL = res.getString(R.string.play_all_eng);
			TTS_WARNING = res.getString(R.string.tts_play_warning_eng);
			EMPTY_WARNING = res.getString(R.string.add_user_word_warning_eng);
			BOOKMARK_ADDED = res.getString(R.string.insert_bookmark_eng);
			BOOKMARK_DELETED = res.getString(R.string.delete_bookmark_eng);
			BOOKMARK_FULL_WARNING = res.getString(R.string.interest_warning_eng);
			TRANSLATE_FAIL = res.getString(R.string.translate_fail_eng);
			DELETE_STRING = res.getString(R.string.delete_eng);
			SELECT_DELETE_CONFIRM = res.getString(R.string.select_del_confirm_eng);
			NO_DELETE_ITEM = res.getString(R.string.no_delete_item_eng);
			NO_SELECTED_ITEM = res.getString(R.string.no_selected_item_eng);
			ALL_DEL_CONFIRM = res.getString(R.string.all_del_confirm_eng);
			SEARCH_LABEL = res.getString(R.string.searchlabel_eng);
			SEARCH_ALERT = res.getString(R.string.searchlabel_eng);
			APP_TITLE = res.getString(R.string.title_eng);
			MARKET_WARINING = res.getString(R.string.is_free_ver_eng);
			MARKET_WARINING2 = res.getString(R.string.is_free_ver_eng2);
			
			INAPP_ERROR_ERROR = res.getString(R.string.str_unexpected_inapp_err_eng);
			INAPP_ERROR_NOSUPPORT = res.getString(R.string.str_unsupported_inapp_err_eng);
			INAPP_SUCCESS = res.getString(R.string.str_success_inapp_eng);
			INAPP_ALREADY = res.getString(R.string.str_success_already_eng);
			
			NO_TRAN_TEXT = res.getString(R.string.no_tran_txt_eng);
			DO_INPUT_TRAN_TEXT = res.getString(R.string.do_input_txt_eng);
			DO_SHARE_TEXT = res.getString(R.string.do_share_txt_eng);
			SAVED_CLIP_BOARD = res.getString(R.string.saved_txt_eng);
			LANGUAGES = res.getStringArray(R.array.language_eng);
			CATEGORY_NAMES = res.getStringArray(R.array.cate_eng);
			SEARCH_LANG_CODES = res.getStringArray(R.array.lang_codes);
			CHOICE_SEARCH = res.getString(R.string.choice_search_eng);
			KEYBOARD_SEARCH = res.getString(R.string.keyboard_s_eng);
			VOICE_SEARCH = res.getString(R.string.voice_s_eng);
			CATE_MENU_STRINGS = res.getStringArray(R.array.cate_menu_eng);
			MAIN_MENU_STRINGS = res.getStringArray(R.array.sentence_main_menu_eng);
			SEN_LIST_MENU_STRINGS = res.getStringArray(R.array.main_menu2_eng);
			DETAIL_MENU_STRINGS = res.getStringArray(R.array.main_menu_eng);
			INTER_RECEN_MENU_STRINGS = res.getStringArray(R.array.inter_menu_eng);

			WIDGET_TITLE = res.getString(R.string.widget_title_eng);
			// Unlike cases 1 and 3, the notification texts here are the resource strings with no
			// prefix.
			NOTIFI_ON = res.getString(R.string.noti_on_eng);
			NOTIFI_OFF = res.getString(R.string.noti_off_eng);
			
			NETWORK_FAIL = res.getString(R.string.network_fail_eng);
			TRANS_VALID_7= res.getString(R.string.trans_valid_7_eng);
			PURSHADE_FAIL= res.getString(R.string.purshade_fail_eng);
			break;
		// Id 3 reads the _jap resources. It is the second of the two cases that add a literal
		// prefix to the notification texts.
		case 3:

			LEFT_TITLE = res.getString(R.string.title_jap);
			OK_STRING = res.getString(R.string.ok_jap);
			CANCEL_STRING = res.getString(R.string.cancel_jap);
			RECENT_STRING = res.getString(R.string.recently_jap);
			BOOKMARK_STRING = res.getString(R.string.bookmark_jap);
			PLAY_ALL_INFO = res.getString(R.string.play_all_info_jap);
			NO_RESULT = res.getString(R.string.no_search_result_jap);
			INFOMATION = res.getString(R.string.info_str_jap);
			PLAY_ALL = res.getString(R.string.play_all_jap);
			TTS_WARNING = res.getString(R.string.tts_play_warning_jap);
			EMPTY_WARNING = res.getString(R.string.add_user_word_warning_jap);
			BOOKMARK_ADDED = res.getString(R.string.insert_bookmark_jap);
			BOOKMARK_DELETED = res.getString(R.string.delete_bookmark_jap);
			BOOKMARK_FULL_WARNING = res.getString(R.string.interest_warning_jap);
			TRANSLATE_FAIL = res.getString(R.string.translate_fail_jap);
			DELETE_STRING = res.getString(R.string.delete_jap);
			SELECT_DELETE_CONFIRM = res.getString(R.string.select_del_confirm_jap);
			NO_DELETE_ITEM = res.getString(R.string.no_delete_item_jap);
			NO_SELECTED_ITEM = res.getString(R.string.no_selected_item_jap);
			ALL_DEL_CONFIRM = res.getString(R.string.all_del_confirm_jap);
			SEARCH_LABEL = res.getString(R.string.searchlabel_jap);
			SEARCH_ALERT = res.getString(R.string.searchlabel_jap);
			APP_TITLE = res.getString(R.string.title_jap);
			MARKET_WARINING = res.getString(R.string.is_free_ver_jap);
			MARKET_WARINING2 = res.getString(R.string.is_free_ver_jap2);
			
			INAPP_ERROR_ERROR = res.getString(R.string.str_unexpected_inapp_err_jap);
			INAPP_ERROR_NOSUPPORT = res.getString(R.string.str_unsupported_inapp_err_jap);
			INAPP_SUCCESS = res.getString(R.string.str_success_inapp_jap);
			INAPP_ALREADY = res.getString(R.string.str_success_already_jap);
			
			
			NO_TRAN_TEXT = res.getString(R.string.no_tran_txt_jap);
			DO_INPUT_TRAN_TEXT = res.getString(R.string.do_input_txt_jap);
			DO_SHARE_TEXT = res.getString(R.string.do_share_txt_jap);
			SAVED_CLIP_BOARD = res.getString(R.string.saved_txt_jap);
			LANGUAGES = res.getStringArray(R.array.language_jap);
			CATEGORY_NAMES = res.getStringArray(R.array.cate_jap);
			SEARCH_LANG_CODES = res.getStringArray(R.array.lang_codes);
			CHOICE_SEARCH = res.getString(R.string.choice_search_jap);
			KEYBOARD_SEARCH = res.getString(R.string.keyboard_s_jap);
			VOICE_SEARCH = res.getString(R.string.voice_s_jap);
			CATE_MENU_STRINGS = res.getStringArray(R.array.cate_menu_jap);
			MAIN_MENU_STRINGS = res.getStringArray(R.array.sentence_main_menu_jap);
			SEN_LIST_MENU_STRINGS = res.getStringArray(R.array.main_menu2_jap);
			DETAIL_MENU_STRINGS = res.getStringArray(R.array.main_menu_jap);
			INTER_RECEN_MENU_STRINGS = res.getStringArray(R.array.inter_menu_jap);

			WIDGET_TITLE = res.getString(R.string.widget_title_jap);
			// The prefix here has no space after it, so the field is the prefix immediately
			// followed by the noti_on_jap or noti_off_jap text.
			NOTIFI_ON = "通知" +res.getString(R.string.noti_on_jap);
			NOTIFI_OFF = "通知" +res.getString(R.string.noti_off_jap);
			
			NETWORK_FAIL = res.getString(R.string.network_fail_jap);
			TRANS_VALID_7= res.getString(R.string.trans_valid_7_jap);
			PURSHADE_FAIL= res.getString(R.string.purshade_fail_jap);
			break;
			
		// Id 4 reads the _chi resources. It assigns the same fields as case 2 line for line, and
		// only the suffix differs.
		case 4:

			LEFT_TITLE = res.getString(R.string.title_chi);
			OK_STRING = res.getString(R.string.ok_chi);
			CANCEL_STRING = res.getString(R.string.cancel_chi);
			RECENT_STRING = res.getString(R.string.recently_chi);
			BOOKMARK_STRING = res.getString(R.string.bookmark_chi);
			PLAY_ALL_INFO = res.getString(R.string.play_all_info_chi);
			NO_RESULT = res.getString(R.string.no_search_result_chi);
			INFOMATION = res.getString(R.string.info_str_chi);
			PLAY_ALL = res.getString(R.string.play_all_chi);
			TTS_WARNING = res.getString(R.string.tts_play_warning_chi);
			EMPTY_WARNING = res.getString(R.string.add_user_word_warning_chi);
			BOOKMARK_ADDED = res.getString(R.string.insert_bookmark_chi);
			BOOKMARK_DELETED = res.getString(R.string.delete_bookmark_chi);
			BOOKMARK_FULL_WARNING = res.getString(R.string.interest_warning_chi);
			TRANSLATE_FAIL = res.getString(R.string.translate_fail_chi);
			DELETE_STRING = res.getString(R.string.delete_chi);
			SELECT_DELETE_CONFIRM = res.getString(R.string.select_del_confirm_chi);
			NO_DELETE_ITEM = res.getString(R.string.no_delete_item_chi);
			NO_SELECTED_ITEM = res.getString(R.string.no_selected_item_chi);
			ALL_DEL_CONFIRM = res.getString(R.string.all_del_confirm_chi);
			SEARCH_LABEL = res.getString(R.string.searchlabel_chi);
			SEARCH_ALERT = res.getString(R.string.searchlabel_chi);
			APP_TITLE = res.getString(R.string.title_chi);
			MARKET_WARINING = res.getString(R.string.is_free_ver_chi);
			// The second market warning for this language comes from is_free_ver_chi2.
			MARKET_WARINING2 = res.getString(R.string.is_free_ver_chi2);
			
			
			INAPP_ERROR_ERROR = res.getString(R.string.str_unexpected_inapp_err_chi);
			INAPP_ERROR_NOSUPPORT = res.getString(R.string.str_unsupported_inapp_err_chi);
			INAPP_SUCCESS = res.getString(R.string.str_success_inapp_chi);
			INAPP_ALREADY = res.getString(R.string.str_success_already_chi);
			
			NO_TRAN_TEXT = res.getString(R.string.no_tran_txt_chi);
			DO_INPUT_TRAN_TEXT = res.getString(R.string.do_input_txt_chi);
			DO_SHARE_TEXT = res.getString(R.string.do_share_txt_chi);
			SAVED_CLIP_BOARD = res.getString(R.string.saved_txt_chi);
			LANGUAGES = res.getStringArray(R.array.language_chi);
			CATEGORY_NAMES = res.getStringArray(R.array.cate_chi);
			SEARCH_LANG_CODES = res.getStringArray(R.array.lang_codes);
			CHOICE_SEARCH = res.getString(R.string.choice_search_chi);
			KEYBOARD_SEARCH = res.getString(R.string.keyboard_s_chi);
			VOICE_SEARCH = res.getString(R.string.voice_s_chi);
			CATE_MENU_STRINGS = res.getStringArray(R.array.cate_menu_chi);
			MAIN_MENU_STRINGS = res.getStringArray(R.array.sentence_main_menu_chi);
			SEN_LIST_MENU_STRINGS = res.getStringArray(R.array.main_menu2_chi);
			DETAIL_MENU_STRINGS = res.getStringArray(R.array.main_menu_chi);
			INTER_RECEN_MENU_STRINGS = res.getStringArray(R.array.inter_menu_chi);

			WIDGET_TITLE = res.getString(R.string.widget_title_chi);
			NOTIFI_ON = res.getString(R.string.noti_on_chi);
			NOTIFI_OFF = res.getString(R.string.noti_off_chi);
			
			NETWORK_FAIL = res.getString(R.string.network_fail_chi);
			TRANS_VALID_7= res.getString(R.string.trans_valid_7_chi);
			PURSHADE_FAIL= res.getString(R.string.purshade_fail_chi);
			break;
			
		// Id 5 reads the _fra resources, and the notification texts carry no prefix.
		case 5:

			LEFT_TITLE = res.getString(R.string.title_fra);
			OK_STRING = res.getString(R.string.ok_fra);
			CANCEL_STRING = res.getString(R.string.cancel_fra);
			RECENT_STRING = res.getString(R.string.recently_fra);
			BOOKMARK_STRING = res.getString(R.string.bookmark_fra);
			PLAY_ALL_INFO = res.getString(R.string.play_all_info_fra);
			NO_RESULT = res.getString(R.string.no_search_result_fra);
			INFOMATION = res.getString(R.string.info_str_fra);
			PLAY_ALL = res.getString(R.string.play_all_fra);
			TTS_WARNING = res.getString(R.string.tts_play_warning_fra);
			EMPTY_WARNING = res.getString(R.string.add_user_word_warning_fra);
			BOOKMARK_ADDED = res.getString(R.string.insert_bookmark_fra);
			BOOKMARK_DELETED = res.getString(R.string.delete_bookmark_fra);
			BOOKMARK_FULL_WARNING = res.getString(R.string.interest_warning_fra);
			TRANSLATE_FAIL = res.getString(R.string.translate_fail_fra);
			DELETE_STRING = res.getString(R.string.delete_fra);
			SELECT_DELETE_CONFIRM = res.getString(R.string.select_del_confirm_fra);
			NO_DELETE_ITEM = res.getString(R.string.no_delete_item_fra);
			NO_SELECTED_ITEM = res.getString(R.string.no_selected_item_fra);
			ALL_DEL_CONFIRM = res.getString(R.string.all_del_confirm_fra);
			// As in every case, SEARCH_LABEL and SEARCH_ALERT here both take searchlabel_fra.
			SEARCH_LABEL = res.getString(R.string.searchlabel_fra);
			SEARCH_ALERT = res.getString(R.string.searchlabel_fra);
			APP_TITLE = res.getString(R.string.title_fra);
			MARKET_WARINING = res.getString(R.string.is_free_ver_fra);
			MARKET_WARINING2 = res.getString(R.string.is_free_ver_fra2);
			
			INAPP_ERROR_ERROR = res.getString(R.string.str_unexpected_inapp_err_fra);
			INAPP_ERROR_NOSUPPORT = res.getString(R.string.str_unsupported_inapp_err_fra);
			INAPP_SUCCESS = res.getString(R.string.str_success_inapp_fra);
			INAPP_ALREADY = res.getString(R.string.str_success_already_fra);
			
			NO_TRAN_TEXT = res.getString(R.string.no_tran_txt_fra);
			DO_INPUT_TRAN_TEXT = res.getString(R.string.do_input_txt_fra);
			DO_SHARE_TEXT = res.getString(R.string.do_share_txt_fra);
			SAVED_CLIP_BOARD = res.getString(R.string.saved_txt_fra);
			LANGUAGES = res.getStringArray(R.array.language_fra);
			CATEGORY_NAMES = res.getStringArray(R.array.cate_fra);
			SEARCH_LANG_CODES = res.getStringArray(R.array.lang_codes);
			CHOICE_SEARCH = res.getString(R.string.choice_search_fra);
			KEYBOARD_SEARCH = res.getString(R.string.keyboard_s_fra);
			VOICE_SEARCH = res.getString(R.string.voice_s_fra);
			CATE_MENU_STRINGS = res.getStringArray(R.array.cate_menu_fra);
			MAIN_MENU_STRINGS = res.getStringArray(R.array.sentence_main_menu_fra);
			SEN_LIST_MENU_STRINGS = res.getStringArray(R.array.main_menu2_fra);
			DETAIL_MENU_STRINGS = res.getStringArray(R.array.main_menu_fra);
			INTER_RECEN_MENU_STRINGS = res.getStringArray(R.array.inter_menu_fra);

			WIDGET_TITLE = res.getString(R.string.widget_title_fra);
			NOTIFI_ON = res.getString(R.string.noti_on_fra);
			NOTIFI_OFF = res.getString(R.string.noti_off_fra);
			
			NETWORK_FAIL = res.getString(R.string.network_fail_fra);
			TRANS_VALID_7= res.getString(R.string.trans_valid_7_fra);
			PURSHADE_FAIL= res.getString(R.string.purshade_fail_fra);
			break;
		// Id 6 reads the _deu resources. A missing _deu id stops this load partway, and the fields
		// below that id keep their earlier values.
		case 6:

			LEFT_TITLE = res.getString(R.string.title_deu);
			OK_STRING = res.getString(R.string.ok_deu);
			CANCEL_STRING = res.getString(R.string.cancel_deu);
			RECENT_STRING = res.getString(R.string.recently_deu);
			BOOKMARK_STRING = res.getString(R.string.bookmark_deu);
			PLAY_ALL_INFO = res.getString(R.string.play_all_info_deu);
			NO_RESULT = res.getString(R.string.no_search_result_deu);
			INFOMATION = res.getString(R.string.info_str_deu);
			PLAY_ALL = res.getString(R.string.play_all_deu);
			TTS_WARNING = res.getString(R.string.tts_play_warning_deu);
			EMPTY_WARNING = res.getString(R.string.add_user_word_warning_deu);
			BOOKMARK_ADDED = res.getString(R.string.insert_bookmark_deu);
			BOOKMARK_DELETED = res.getString(R.string.delete_bookmark_deu);
			// BOOKMARK_FULL_WARNING takes interest_warning_deu, following the same
			// field-to-resource pairing as the other cases.
			BOOKMARK_FULL_WARNING = res.getString(R.string.interest_warning_deu);
			TRANSLATE_FAIL = res.getString(R.string.translate_fail_deu);
			DELETE_STRING = res.getString(R.string.delete_deu);
			SELECT_DELETE_CONFIRM = res.getString(R.string.select_del_confirm_deu);
			NO_DELETE_ITEM = res.getString(R.string.no_delete_item_deu);
			NO_SELECTED_ITEM = res.getString(R.string.no_selected_item_deu);
			ALL_DEL_CONFIRM = res.getString(R.string.all_del_confirm_deu);
			SEARCH_LABEL = res.getString(R.string.searchlabel_deu);
			SEARCH_ALERT = res.getString(R.string.searchlabel_deu);
			APP_TITLE = res.getString(R.string.title_deu);
			MARKET_WARINING = res.getString(R.string.is_free_ver_deu);
			MARKET_WARINING2 = res.getString(R.string.is_free_ver_deu2);
			
			INAPP_ERROR_ERROR = res.getString(R.string.str_unexpected_inapp_err_deu);
			INAPP_ERROR_NOSUPPORT = res.getString(R.string.str_unsupported_inapp_err_deu);
			INAPP_SUCCESS = res.getString(R.string.str_success_inapp_deu);
			INAPP_ALREADY = res.getString(R.string.str_success_already_deu);
			
			NO_TRAN_TEXT = res.getString(R.string.no_tran_txt_deu);
			DO_INPUT_TRAN_TEXT = res.getString(R.string.do_input_txt_deu);
			DO_SHARE_TEXT = res.getString(R.string.do_share_txt_deu);
			SAVED_CLIP_BOARD = res.getString(R.string.saved_txt_deu);
			LANGUAGES = res.getStringArray(R.array.language_deu);
			CATEGORY_NAMES = res.getStringArray(R.array.cate_deu);
			SEARCH_LANG_CODES = res.getStringArray(R.array.lang_codes);
			CHOICE_SEARCH = res.getString(R.string.choice_search_deu);
			KEYBOARD_SEARCH = res.getString(R.string.keyboard_s_deu);
			VOICE_SEARCH = res.getString(R.string.voice_s_deu);
			CATE_MENU_STRINGS = res.getStringArray(R.array.cate_menu_deu);
			MAIN_MENU_STRINGS = res.getStringArray(R.array.sentence_main_menu_deu);
			SEN_LIST_MENU_STRINGS = res.getStringArray(R.array.main_menu2_deu);
			DETAIL_MENU_STRINGS = res.getStringArray(R.array.main_menu_deu);
			INTER_RECEN_MENU_STRINGS = res.getStringArray(R.array.inter_menu_deu);

			WIDGET_TITLE = res.getString(R.string.widget_title_deu);
			NOTIFI_ON = res.getString(R.string.noti_on_deu);
			NOTIFI_OFF = res.getString(R.string.noti_off_deu);
			
			NETWORK_FAIL = res.getString(R.string.network_fail_deu);
			TRANS_VALID_7= res.getString(R.string.trans_valid_7_deu);
			PURSHADE_FAIL= res.getString(R.string.purshade_fail_deu);
			break;
			
		// Id 7 reads the _esp resources.
		case 7:

			LEFT_TITLE = res.getString(R.string.title_esp);
			OK_STRING = res.getString(R.string.ok_esp);
			CANCEL_STRING = res.getString(R.string.cancel_esp);
			RECENT_STRING = res.getString(R.string.recently_esp);
			BOOKMARK_STRING = res.getString(R.string.bookmark_esp);
			PLAY_ALL_INFO = res.getString(R.string.play_all_info_esp);
			NO_RESULT = res.getString(R.string.no_search_result_esp);
			INFOMATION = res.getString(R.string.info_str_esp);
			PLAY_ALL = res.getString(R.string.play_all_esp);
			TTS_WARNING = res.getString(R.string.tts_play_warning_esp);
			// EMPTY_WARNING reads add_user_word_warning_esp, not an empty-named resource.
			EMPTY_WARNING = res.getString(R.string.add_user_word_warning_esp);
			BOOKMARK_ADDED = res.getString(R.string.insert_bookmark_esp);
			BOOKMARK_DELETED = res.getString(R.string.delete_bookmark_esp);
			BOOKMARK_FULL_WARNING = res.getString(R.string.interest_warning_esp);
			TRANSLATE_FAIL = res.getString(R.string.translate_fail_esp);
			DELETE_STRING = res.getString(R.string.delete_esp);
			SELECT_DELETE_CONFIRM = res.getString(R.string.select_del_confirm_esp);
			NO_DELETE_ITEM = res.getString(R.string.no_delete_item_esp);
			NO_SELECTED_ITEM = res.getString(R.string.no_selected_item_esp);
			ALL_DEL_CONFIRM = res.getString(R.string.all_del_confirm_esp);
			SEARCH_LABEL = res.getString(R.string.searchlabel_esp);
			SEARCH_ALERT = res.getString(R.string.searchlabel_esp);
			APP_TITLE = res.getString(R.string.title_esp);
			MARKET_WARINING = res.getString(R.string.is_free_ver_esp);
			MARKET_WARINING2 = res.getString(R.string.is_free_ver_esp2);
			
			INAPP_ERROR_ERROR = res.getString(R.string.str_unexpected_inapp_err_esp);
			INAPP_ERROR_NOSUPPORT = res.getString(R.string.str_unsupported_inapp_err_esp);
			INAPP_SUCCESS = res.getString(R.string.str_success_inapp_esp);
			INAPP_ALREADY = res.getString(R.string.str_success_already_esp);
			
			NO_TRAN_TEXT = res.getString(R.string.no_tran_txt_esp);
			DO_INPUT_TRAN_TEXT = res.getString(R.string.do_input_txt_esp);
			DO_SHARE_TEXT = res.getString(R.string.do_share_txt_esp);
			SAVED_CLIP_BOARD = res.getString(R.string.saved_txt_esp);
			LANGUAGES = res.getStringArray(R.array.language_esp);
			CATEGORY_NAMES = res.getStringArray(R.array.cate_esp);
			SEARCH_LANG_CODES = res.getStringArray(R.array.lang_codes);
			CHOICE_SEARCH = res.getString(R.string.choice_search_esp);
			KEYBOARD_SEARCH = res.getString(R.string.keyboard_s_esp);
			VOICE_SEARCH = res.getString(R.string.voice_s_esp);
			CATE_MENU_STRINGS = res.getStringArray(R.array.cate_menu_esp);
			MAIN_MENU_STRINGS = res.getStringArray(R.array.sentence_main_menu_esp);
			SEN_LIST_MENU_STRINGS = res.getStringArray(R.array.main_menu2_esp);
			DETAIL_MENU_STRINGS = res.getStringArray(R.array.main_menu_esp);
			INTER_RECEN_MENU_STRINGS = res.getStringArray(R.array.inter_menu_esp);

			WIDGET_TITLE = res.getString(R.string.widget_title_esp);
			NOTIFI_ON = res.getString(R.string.noti_on_esp);
			NOTIFI_OFF = res.getString(R.string.noti_off_esp);
			
			NETWORK_FAIL = res.getString(R.string.network_fail_esp);
			TRANS_VALID_7= res.getString(R.string.trans_valid_7_esp);
			PURSHADE_FAIL= res.getString(R.string.purshade_fail_esp);
			break;
		// Id 8 reads the _tha resources.
		case 8:

			LEFT_TITLE = res.getString(R.string.title_tha);
			OK_STRING = res.getString(R.string.ok_tha);
			CANCEL_STRING = res.getString(R.string.cancel_tha);
			RECENT_STRING = res.getString(R.string.recently_tha);
			BOOKMARK_STRING = res.getString(R.string.bookmark_tha);
			PLAY_ALL_INFO = res.getString(R.string.play_all_info_tha);
			NO_RESULT = res.getString(R.string.no_search_result_tha);
			INFOMATION = res.getString(R.string.info_str_tha);
			PLAY_ALL = res.getString(R.string.play_all_tha);
			// TTS_WARNING takes tts_play_warning_tha.
			TTS_WARNING = res.getString(R.string.tts_play_warning_tha);
			EMPTY_WARNING = res.getString(R.string.add_user_word_warning_tha);
			BOOKMARK_ADDED = res.getString(R.string.insert_bookmark_tha);
			BOOKMARK_DELETED = res.getString(R.string.delete_bookmark_tha);
			BOOKMARK_FULL_WARNING = res.getString(R.string.interest_warning_tha);
			TRANSLATE_FAIL = res.getString(R.string.translate_fail_tha);
			DELETE_STRING = res.getString(R.string.delete_tha);
			SELECT_DELETE_CONFIRM = res.getString(R.string.select_del_confirm_tha);
			NO_DELETE_ITEM = res.getString(R.string.no_delete_item_tha);
			NO_SELECTED_ITEM = res.getString(R.string.no_selected_item_tha);
			ALL_DEL_CONFIRM = res.getString(R.string.all_del_confirm_tha);
			SEARCH_LABEL = res.getString(R.string.searchlabel_tha);
			SEARCH_ALERT = res.getString(R.string.searchlabel_tha);
			APP_TITLE = res.getString(R.string.title_tha);
			MARKET_WARINING = res.getString(R.string.is_free_ver_tha);
			MARKET_WARINING2 = res.getString(R.string.is_free_ver_tha2);
			
			INAPP_ERROR_ERROR = res.getString(R.string.str_unexpected_inapp_err_tha);
			INAPP_ERROR_NOSUPPORT = res.getString(R.string.str_unsupported_inapp_err_tha);
			INAPP_SUCCESS = res.getString(R.string.str_success_inapp_tha);
			INAPP_ALREADY = res.getString(R.string.str_success_already_tha);
			
			NO_TRAN_TEXT = res.getString(R.string.no_tran_txt_tha);
			DO_INPUT_TRAN_TEXT = res.getString(R.string.do_input_txt_tha);
			DO_SHARE_TEXT = res.getString(R.string.do_share_txt_tha);
			SAVED_CLIP_BOARD = res.getString(R.string.saved_txt_tha);
			LANGUAGES = res.getStringArray(R.array.language_tha);
			CATEGORY_NAMES = res.getStringArray(R.array.cate_tha);
			SEARCH_LANG_CODES = res.getStringArray(R.array.lang_codes);
			CHOICE_SEARCH = res.getString(R.string.choice_search_tha);
			KEYBOARD_SEARCH = res.getString(R.string.keyboard_s_tha);
			VOICE_SEARCH = res.getString(R.string.voice_s_tha);
			CATE_MENU_STRINGS = res.getStringArray(R.array.cate_menu_tha);
			MAIN_MENU_STRINGS = res.getStringArray(R.array.sentence_main_menu_tha);
			SEN_LIST_MENU_STRINGS = res.getStringArray(R.array.main_menu2_tha);
			DETAIL_MENU_STRINGS = res.getStringArray(R.array.main_menu_tha);
			INTER_RECEN_MENU_STRINGS = res.getStringArray(R.array.inter_menu_tha);

			WIDGET_TITLE = res.getString(R.string.widget_title_tha);
			NOTIFI_ON = res.getString(R.string.noti_on_tha);
			NOTIFI_OFF = res.getString(R.string.noti_off_tha);
			
			NETWORK_FAIL = res.getString(R.string.network_fail_tha);
			TRANS_VALID_7= res.getString(R.string.trans_valid_7_tha);
			PURSHADE_FAIL= res.getString(R.string.purshade_fail_tha);
			break;
		// Id 9 reads the _vnm resources.
		case 9:

			LEFT_TITLE = res.getString(R.string.title_vnm);
			OK_STRING = res.getString(R.string.ok_vnm);
			CANCEL_STRING = res.getString(R.string.cancel_vnm);
			RECENT_STRING = res.getString(R.string.recently_vnm);
			BOOKMARK_STRING = res.getString(R.string.bookmark_vnm);
			PLAY_ALL_INFO = res.getString(R.string.play_all_info_vnm);
			// NO_RESULT reads the no_search_result resource for this language.
			NO_RESULT = res.getString(R.string.no_search_result_vnm);
			INFOMATION = res.getString(R.string.info_str_vnm);
			PLAY_ALL = res.getString(R.string.play_all_vnm);
			TTS_WARNING = res.getString(R.string.tts_play_warning_vnm);
			EMPTY_WARNING = res.getString(R.string.add_user_word_warning_vnm);
			BOOKMARK_ADDED = res.getString(R.string.insert_bookmark_vnm);
			BOOKMARK_DELETED = res.getString(R.string.delete_bookmark_vnm);
			BOOKMARK_FULL_WARNING = res.getString(R.string.interest_warning_vnm);
			TRANSLATE_FAIL = res.getString(R.string.translate_fail_vnm);
			DELETE_STRING = res.getString(R.string.delete_vnm);
			SELECT_DELETE_CONFIRM = res.getString(R.string.select_del_confirm_vnm);
			NO_DELETE_ITEM = res.getString(R.string.no_delete_item_vnm);
			NO_SELECTED_ITEM = res.getString(R.string.no_selected_item_vnm);
			ALL_DEL_CONFIRM = res.getString(R.string.all_del_confirm_vnm);
			SEARCH_LABEL = res.getString(R.string.searchlabel_vnm);
			SEARCH_ALERT = res.getString(R.string.searchlabel_vnm);
			APP_TITLE = res.getString(R.string.title_vnm);
			MARKET_WARINING = res.getString(R.string.is_free_ver_vnm);
			MARKET_WARINING2 = res.getString(R.string.is_free_ver_vnm2);
			
			INAPP_ERROR_ERROR = res.getString(R.string.str_unexpected_inapp_err_vnm);
			INAPP_ERROR_NOSUPPORT = res.getString(R.string.str_unsupported_inapp_err_vnm);
			INAPP_SUCCESS = res.getString(R.string.str_success_inapp_vnm);
			INAPP_ALREADY = res.getString(R.string.str_success_already_vnm);
			
			NO_TRAN_TEXT = res.getString(R.string.no_tran_txt_vnm);
			DO_INPUT_TRAN_TEXT = res.getString(R.string.do_input_txt_vnm);
			DO_SHARE_TEXT = res.getString(R.string.do_share_txt_vnm);
			SAVED_CLIP_BOARD = res.getString(R.string.saved_txt_vnm);
			LANGUAGES = res.getStringArray(R.array.language_vnm);
			CATEGORY_NAMES = res.getStringArray(R.array.cate_vnm);
			SEARCH_LANG_CODES = res.getStringArray(R.array.lang_codes);
			CHOICE_SEARCH = res.getString(R.string.choice_search_vnm);
			KEYBOARD_SEARCH = res.getString(R.string.keyboard_s_vnm);
			VOICE_SEARCH = res.getString(R.string.voice_s_vnm);
			CATE_MENU_STRINGS = res.getStringArray(R.array.cate_menu_vnm);
			MAIN_MENU_STRINGS = res.getStringArray(R.array.sentence_main_menu_vnm);
			SEN_LIST_MENU_STRINGS = res.getStringArray(R.array.main_menu2_vnm);
			DETAIL_MENU_STRINGS = res.getStringArray(R.array.main_menu_vnm);
			INTER_RECEN_MENU_STRINGS = res.getStringArray(R.array.inter_menu_vnm);

			WIDGET_TITLE = res.getString(R.string.widget_title_vnm);
			NOTIFI_ON = res.getString(R.string.noti_on_vnm);
			NOTIFI_OFF = res.getString(R.string.noti_off_vnm);
			
			NETWORK_FAIL = res.getString(R.string.network_fail_vnm);
			TRANS_VALID_7= res.getString(R.string.trans_valid_7_vnm);
			PURSHADE_FAIL= res.getString(R.string.purshade_fail_vnm);
			break;
			
		// Id 10 reads the _idn resources.
		case 10:

			LEFT_TITLE = res.getString(R.string.title_idn);
			OK_STRING = res.getString(R.string.ok_idn);
			CANCEL_STRING = res.getString(R.string.cancel_idn);
			RECENT_STRING = res.getString(R.string.recently_idn);
			BOOKMARK_STRING = res.getString(R.string.bookmark_idn);
			PLAY_ALL_INFO = res.getString(R.string.play_all_info_idn);
			NO_RESULT = res.getString(R.string.no_search_result_idn);
			INFOMATION = res.getString(R.string.info_str_idn);
			PLAY_ALL = res.getString(R.string.play_all_idn);
			TTS_WARNING = res.getString(R.string.tts_play_warning_idn);
			EMPTY_WARNING = res.getString(R.string.add_user_word_warning_idn);
			BOOKMARK_ADDED = res.getString(R.string.insert_bookmark_idn);
			BOOKMARK_DELETED = res.getString(R.string.delete_bookmark_idn);
			BOOKMARK_FULL_WARNING = res.getString(R.string.interest_warning_idn);
			TRANSLATE_FAIL = res.getString(R.string.translate_fail_idn);
			DELETE_STRING = res.getString(R.string.delete_idn);
			SELECT_DELETE_CONFIRM = res.getString(R.string.select_del_confirm_idn);
			NO_DELETE_ITEM = res.getString(R.string.no_delete_item_idn);
			NO_SELECTED_ITEM = res.getString(R.string.no_selected_item_idn);
			ALL_DEL_CONFIRM = res.getString(R.string.all_del_confirm_idn);
			SEARCH_LABEL = res.getString(R.string.searchlabel_idn);
			SEARCH_ALERT = res.getString(R.string.searchlabel_idn);
			// APP_TITLE reads title_idn again, the same resource LEFT_TITLE received at the start
			// of this case.
			APP_TITLE = res.getString(R.string.title_idn);
			MARKET_WARINING = res.getString(R.string.is_free_ver_idn);
			MARKET_WARINING2 = res.getString(R.string.is_free_ver_idn2);
			
			INAPP_ERROR_ERROR = res.getString(R.string.str_unexpected_inapp_err_idn);
			INAPP_ERROR_NOSUPPORT = res.getString(R.string.str_unsupported_inapp_err_idn);
			INAPP_SUCCESS = res.getString(R.string.str_success_inapp_idn);
			INAPP_ALREADY = res.getString(R.string.str_success_already_idn);
			
			NO_TRAN_TEXT = res.getString(R.string.no_tran_txt_idn);
			DO_INPUT_TRAN_TEXT = res.getString(R.string.do_input_txt_idn);
			DO_SHARE_TEXT = res.getString(R.string.do_share_txt_idn);
			SAVED_CLIP_BOARD = res.getString(R.string.saved_txt_idn);
			LANGUAGES = res.getStringArray(R.array.language_idn);
			CATEGORY_NAMES = res.getStringArray(R.array.cate_idn);
			SEARCH_LANG_CODES = res.getStringArray(R.array.lang_codes);
			CHOICE_SEARCH = res.getString(R.string.choice_search_idn);
			KEYBOARD_SEARCH = res.getString(R.string.keyboard_s_idn);
			VOICE_SEARCH = res.getString(R.string.voice_s_idn);
			CATE_MENU_STRINGS = res.getStringArray(R.array.cate_menu_idn);
			MAIN_MENU_STRINGS = res.getStringArray(R.array.sentence_main_menu_idn);
			SEN_LIST_MENU_STRINGS = res.getStringArray(R.array.main_menu2_idn);
			DETAIL_MENU_STRINGS = res.getStringArray(R.array.main_menu_idn);
			INTER_RECEN_MENU_STRINGS = res.getStringArray(R.array.inter_menu_idn);

			WIDGET_TITLE = res.getString(R.string.widget_title_idn);
			NOTIFI_ON = res.getString(R.string.noti_on_idn);
			NOTIFI_OFF = res.getString(R.string.noti_off_idn);
			
			NETWORK_FAIL = res.getString(R.string.network_fail_idn);
			TRANS_VALID_7= res.getString(R.string.trans_valid_7_idn);
			PURSHADE_FAIL= res.getString(R.string.purshade_fail_idn);
			break;
			
		// Id 11 reads the _ara resources. Which way the text runs is not handled here; this case
		// only assigns strings.
		case 11:

			LEFT_TITLE = res.getString(R.string.title_ara);
			OK_STRING = res.getString(R.string.ok_ara);
			CANCEL_STRING = res.getString(R.string.cancel_ara);
			RECENT_STRING = res.getString(R.string.recently_ara);
			BOOKMARK_STRING = res.getString(R.string.bookmark_ara);
			PLAY_ALL_INFO = res.getString(R.string.play_all_info_ara);
			NO_RESULT = res.getString(R.string.no_search_result_ara);
			INFOMATION = res.getString(R.string.info_str_ara);
			PLAY_ALL = res.getString(R.string.play_all_ara);
			TTS_WARNING = res.getString(R.string.tts_play_warning_ara);
			EMPTY_WARNING = res.getString(R.string.add_user_word_warning_ara);
			BOOKMARK_ADDED = res.getString(R.string.insert_bookmark_ara);
			BOOKMARK_DELETED = res.getString(R.string.delete_bookmark_ara);
			BOOKMARK_FULL_WARNING = res.getString(R.string.interest_warning_ara);
			TRANSLATE_FAIL = res.getString(R.string.translate_fail_ara);
			DELETE_STRING = res.getString(R.string.delete_ara);
			SELECT_DELETE_CONFIRM = res.getString(R.string.select_del_confirm_ara);
			NO_DELETE_ITEM = res.getString(R.string.no_delete_item_ara);
			NO_SELECTED_ITEM = res.getString(R.string.no_selected_item_ara);
			ALL_DEL_CONFIRM = res.getString(R.string.all_del_confirm_ara);
			SEARCH_LABEL = res.getString(R.string.searchlabel_ara);
			SEARCH_ALERT = res.getString(R.string.searchlabel_ara);
			APP_TITLE = res.getString(R.string.title_ara);
			MARKET_WARINING = res.getString(R.string.is_free_ver_ara);
			MARKET_WARINING2 = res.getString(R.string.is_free_ver_ara2);
			
			INAPP_ERROR_ERROR = res.getString(R.string.str_unexpected_inapp_err_ara);
			INAPP_ERROR_NOSUPPORT = res.getString(R.string.str_unsupported_inapp_err_ara);
			INAPP_SUCCESS = res.getString(R.string.str_success_inapp_ara);
			INAPP_ALREADY = res.getString(R.string.str_success_already_ara);
			
			NO_TRAN_TEXT = res.getString(R.string.no_tran_txt_ara);
			DO_INPUT_TRAN_TEXT = res.getString(R.string.do_input_txt_ara);
			DO_SHARE_TEXT = res.getString(R.string.do_share_txt_ara);
			SAVED_CLIP_BOARD = res.getString(R.string.saved_txt_ara);
			// LANGUAGES comes from language_ara. Its length is set by that resource array alone.
			LANGUAGES = res.getStringArray(R.array.language_ara);
			CATEGORY_NAMES = res.getStringArray(R.array.cate_ara);
			SEARCH_LANG_CODES = res.getStringArray(R.array.lang_codes);
			CHOICE_SEARCH = res.getString(R.string.choice_search_ara);
			KEYBOARD_SEARCH = res.getString(R.string.keyboard_s_ara);
			VOICE_SEARCH = res.getString(R.string.voice_s_ara);
			CATE_MENU_STRINGS = res.getStringArray(R.array.cate_menu_ara);
			MAIN_MENU_STRINGS = res.getStringArray(R.array.sentence_main_menu_ara);
			SEN_LIST_MENU_STRINGS = res.getStringArray(R.array.main_menu2_ara);
			DETAIL_MENU_STRINGS = res.getStringArray(R.array.main_menu_ara);
			INTER_RECEN_MENU_STRINGS = res.getStringArray(R.array.inter_menu_ara);

			WIDGET_TITLE = res.getString(R.string.widget_title_ara);
			NOTIFI_ON = res.getString(R.string.noti_on_ara);
			NOTIFI_OFF = res.getString(R.string.noti_off_ara);
			
			NETWORK_FAIL = res.getString(R.string.network_fail_ara);
			TRANS_VALID_7= res.getString(R.string.trans_valid_7_ara);
			PURSHADE_FAIL= res.getString(R.string.purshade_fail_ara);
			break;
			
		// Id 12 reads the _ita resources.
		case 12:

			LEFT_TITLE = res.getString(R.string.title_ita);
			OK_STRING = res.getString(R.string.ok_ita);
			CANCEL_STRING = res.getString(R.string.cancel_ita);
			RECENT_STRING = res.getString(R.string.recently_ita);
			BOOKMARK_STRING = res.getString(R.string.bookmark_ita);
			PLAY_ALL_INFO = res.getString(R.string.play_all_info_ita);
			NO_RESULT = res.getString(R.string.no_search_result_ita);
			INFOMATION = res.getString(R.string.info_str_ita);
			PLAY_ALL = res.getString(R.string.play_all_ita);
			TTS_WARNING = res.getString(R.string.tts_play_warning_ita);
			EMPTY_WARNING = res.getString(R.string.add_user_word_warning_ita);
			BOOKMARK_ADDED = res.getString(R.string.insert_bookmark_ita);
			BOOKMARK_DELETED = res.getString(R.string.delete_bookmark_ita);
			BOOKMARK_FULL_WARNING = res.getString(R.string.interest_warning_ita);
			TRANSLATE_FAIL = res.getString(R.string.translate_fail_ita);
			DELETE_STRING = res.getString(R.string.delete_ita);
			SELECT_DELETE_CONFIRM = res.getString(R.string.select_del_confirm_ita);
			NO_DELETE_ITEM = res.getString(R.string.no_delete_item_ita);
			NO_SELECTED_ITEM = res.getString(R.string.no_selected_item_ita);
			ALL_DEL_CONFIRM = res.getString(R.string.all_del_confirm_ita);
			SEARCH_LABEL = res.getString(R.string.searchlabel_ita);
			SEARCH_ALERT = res.getString(R.string.searchlabel_ita);
			APP_TITLE = res.getString(R.string.title_ita);
			MARKET_WARINING = res.getString(R.string.is_free_ver_ita);
			MARKET_WARINING2 = res.getString(R.string.is_free_ver_ita2);
			
			INAPP_ERROR_ERROR = res.getString(R.string.str_unexpected_inapp_err_ita);
			INAPP_ERROR_NOSUPPORT = res.getString(R.string.str_unsupported_inapp_err_ita);
			INAPP_SUCCESS = res.getString(R.string.str_success_inapp_ita);
			INAPP_ALREADY = res.getString(R.string.str_success_already_ita);
			
			NO_TRAN_TEXT = res.getString(R.string.no_tran_txt_ita);
			DO_INPUT_TRAN_TEXT = res.getString(R.string.do_input_txt_ita);
			DO_SHARE_TEXT = res.getString(R.string.do_share_txt_ita);
			SAVED_CLIP_BOARD = res.getString(R.string.saved_txt_ita);
			LANGUAGES = res.getStringArray(R.array.language_ita);
			CATEGORY_NAMES = res.getStringArray(R.array.cate_ita);
			// SEARCH_LANG_CODES again reads the shared lang_codes array, as in every case.
			SEARCH_LANG_CODES = res.getStringArray(R.array.lang_codes);
			CHOICE_SEARCH = res.getString(R.string.choice_search_ita);
			KEYBOARD_SEARCH = res.getString(R.string.keyboard_s_ita);
			VOICE_SEARCH = res.getString(R.string.voice_s_ita);
			CATE_MENU_STRINGS = res.getStringArray(R.array.cate_menu_ita);
			MAIN_MENU_STRINGS = res.getStringArray(R.array.sentence_main_menu_ita);
			SEN_LIST_MENU_STRINGS = res.getStringArray(R.array.main_menu2_ita);
			DETAIL_MENU_STRINGS = res.getStringArray(R.array.main_menu_ita);
			INTER_RECEN_MENU_STRINGS = res.getStringArray(R.array.inter_menu_ita);

			WIDGET_TITLE = res.getString(R.string.widget_title_ita);
			NOTIFI_ON = res.getString(R.string.noti_on_ita);
			NOTIFI_OFF = res.getString(R.string.noti_off_ita);
			
			NETWORK_FAIL = res.getString(R.string.network_fail_ita);
			TRANS_VALID_7= res.getString(R.string.trans_valid_7_ita);
			PURSHADE_FAIL= res.getString(R.string.purshade_fail_ita);
			break;
			
		// Id 13 reads the _por resources.
		case 13:

			LEFT_TITLE = res.getString(R.string.title_por);
			OK_STRING = res.getString(R.string.ok_por);
			CANCEL_STRING = res.getString(R.string.cancel_por);
			RECENT_STRING = res.getString(R.string.recently_por);
			BOOKMARK_STRING = res.getString(R.string.bookmark_por);
			PLAY_ALL_INFO = res.getString(R.string.play_all_info_por);
			NO_RESULT = res.getString(R.string.no_search_result_por);
			INFOMATION = res.getString(R.string.info_str_por);
			PLAY_ALL = res.getString(R.string.play_all_por);
			TTS_WARNING = res.getString(R.string.tts_play_warning_por);
			EMPTY_WARNING = res.getString(R.string.add_user_word_warning_por);
			BOOKMARK_ADDED = res.getString(R.string.insert_bookmark_por);
			BOOKMARK_DELETED = res.getString(R.string.delete_bookmark_por);
			BOOKMARK_FULL_WARNING = res.getString(R.string.interest_warning_por);
			TRANSLATE_FAIL = res.getString(R.string.translate_fail_por);
			DELETE_STRING = res.getString(R.string.delete_por);
			SELECT_DELETE_CONFIRM = res.getString(R.string.select_del_confirm_por);
			NO_DELETE_ITEM = res.getString(R.string.no_delete_item_por);
			NO_SELECTED_ITEM = res.getString(R.string.no_selected_item_por);
			ALL_DEL_CONFIRM = res.getString(R.string.all_del_confirm_por);
			SEARCH_LABEL = res.getString(R.string.searchlabel_por);
			SEARCH_ALERT = res.getString(R.string.searchlabel_por);
			APP_TITLE = res.getString(R.string.title_por);
			MARKET_WARINING = res.getString(R.string.is_free_ver_por);
			MARKET_WARINING2 = res.getString(R.string.is_free_ver_por2);
			
			INAPP_ERROR_ERROR = res.getString(R.string.str_unexpected_inapp_err_por);
			INAPP_ERROR_NOSUPPORT = res.getString(R.string.str_unsupported_inapp_err_por);
			INAPP_SUCCESS = res.getString(R.string.str_success_inapp_por);
			INAPP_ALREADY = res.getString(R.string.str_success_already_por);
			
			NO_TRAN_TEXT = res.getString(R.string.no_tran_txt_por);
			DO_INPUT_TRAN_TEXT = res.getString(R.string.do_input_txt_por);
			DO_SHARE_TEXT = res.getString(R.string.do_share_txt_por);
			SAVED_CLIP_BOARD = res.getString(R.string.saved_txt_por);
			LANGUAGES = res.getStringArray(R.array.language_por);
			CATEGORY_NAMES = res.getStringArray(R.array.cate_por);
			SEARCH_LANG_CODES = res.getStringArray(R.array.lang_codes);
			CHOICE_SEARCH = res.getString(R.string.choice_search_por);
			KEYBOARD_SEARCH = res.getString(R.string.keyboard_s_por);
			VOICE_SEARCH = res.getString(R.string.voice_s_por);
			// The four menu arrays follow the same mapping as in every case: cate_menu,
			// sentence_main_menu, main_menu2 and main_menu, here with _por.
			CATE_MENU_STRINGS = res.getStringArray(R.array.cate_menu_por);
			MAIN_MENU_STRINGS = res.getStringArray(R.array.sentence_main_menu_por);
			SEN_LIST_MENU_STRINGS = res.getStringArray(R.array.main_menu2_por);
			DETAIL_MENU_STRINGS = res.getStringArray(R.array.main_menu_por);
			INTER_RECEN_MENU_STRINGS = res.getStringArray(R.array.inter_menu_por);

			WIDGET_TITLE = res.getString(R.string.widget_title_por);
			NOTIFI_ON = res.getString(R.string.noti_on_por);
			NOTIFI_OFF = res.getString(R.string.noti_off_por);
			
			NETWORK_FAIL = res.getString(R.string.network_fail_por);
			TRANS_VALID_7= res.getString(R.string.trans_valid_7_por);
			PURSHADE_FAIL= res.getString(R.string.purshade_fail_por);
			break;
			
		// Id 14 reads the _rus resources. It is the highest id handled, so an id of 15 or 0 goes
		// to the default branch.
		case 14:

			LEFT_TITLE = res.getString(R.string.title_rus);
			OK_STRING = res.getString(R.string.ok_rus);
			CANCEL_STRING = res.getString(R.string.cancel_rus);
			RECENT_STRING = res.getString(R.string.recently_rus);
			BOOKMARK_STRING = res.getString(R.string.bookmark_rus);
			PLAY_ALL_INFO = res.getString(R.string.play_all_info_rus);
			NO_RESULT = res.getString(R.string.no_search_result_rus);
			INFOMATION = res.getString(R.string.info_str_rus);
			PLAY_ALL = res.getString(R.string.play_all_rus);
			TTS_WARNING = res.getString(R.string.tts_play_warning_rus);
			EMPTY_WARNING = res.getString(R.string.add_user_word_warning_rus);
			BOOKMARK_ADDED = res.getString(R.string.insert_bookmark_rus);
			BOOKMARK_DELETED = res.getString(R.string.delete_bookmark_rus);
			BOOKMARK_FULL_WARNING = res.getString(R.string.interest_warning_rus);
			TRANSLATE_FAIL = res.getString(R.string.translate_fail_rus);
			DELETE_STRING = res.getString(R.string.delete_rus);
			SELECT_DELETE_CONFIRM = res.getString(R.string.select_del_confirm_rus);
			NO_DELETE_ITEM = res.getString(R.string.no_delete_item_rus);
			NO_SELECTED_ITEM = res.getString(R.string.no_selected_item_rus);
			ALL_DEL_CONFIRM = res.getString(R.string.all_del_confirm_rus);
			SEARCH_LABEL = res.getString(R.string.searchlabel_rus);
			SEARCH_ALERT = res.getString(R.string.searchlabel_rus);
			APP_TITLE = res.getString(R.string.title_rus);
			MARKET_WARINING = res.getString(R.string.is_free_ver_rus);
			MARKET_WARINING2 = res.getString(R.string.is_free_ver_rus2);
			
			INAPP_ERROR_ERROR = res.getString(R.string.str_unexpected_inapp_err_rus);
			INAPP_ERROR_NOSUPPORT = res.getString(R.string.str_unsupported_inapp_err_rus);
			INAPP_SUCCESS = res.getString(R.string.str_success_inapp_rus);
			INAPP_ALREADY = res.getString(R.string.str_success_already_rus);
			
			NO_TRAN_TEXT = res.getString(R.string.no_tran_txt_rus);
			DO_INPUT_TRAN_TEXT = res.getString(R.string.do_input_txt_rus);
			DO_SHARE_TEXT = res.getString(R.string.do_share_txt_rus);
			SAVED_CLIP_BOARD = res.getString(R.string.saved_txt_rus);
			LANGUAGES = res.getStringArray(R.array.language_rus);
			CATEGORY_NAMES = res.getStringArray(R.array.cate_rus);
			SEARCH_LANG_CODES = res.getStringArray(R.array.lang_codes);
			CHOICE_SEARCH = res.getString(R.string.choice_search_rus);
			KEYBOARD_SEARCH = res.getString(R.string.keyboard_s_rus);
			VOICE_SEARCH = res.getString(R.string.voice_s_rus);
			CATE_MENU_STRINGS = res.getStringArray(R.array.cate_menu_rus);
			MAIN_MENU_STRINGS = res.getStringArray(R.array.sentence_main_menu_rus);
			SEN_LIST_MENU_STRINGS = res.getStringArray(R.array.main_menu2_rus);
			DETAIL_MENU_STRINGS = res.getStringArray(R.array.main_menu_rus);
			INTER_RECEN_MENU_STRINGS = res.getStringArray(R.array.inter_menu_rus);

			WIDGET_TITLE = res.getString(R.string.widget_title_rus);
			NOTIFI_ON = res.getString(R.string.noti_on_rus);
			NOTIFI_OFF = res.getString(R.string.noti_off_rus);
			
			NETWORK_FAIL = res.getString(R.string.network_fail_rus);
			TRANS_VALID_7= res.getString(R.string.trans_valid_7_rus);
			PURSHADE_FAIL= res.getString(R.string.purshade_fail_rus);
			// Ends the last language case so control does not run into the default branch. That
			// branch does nothing, but any code added to it later would then also run for id 14.
			break;
		// Unknown ids leave every field except THICKER_TEXT unchanged.
		default:
			break;
		}


	}
}
