/*
 * Runs the startup screen: it loads the saved language pair, has a CopyFile thread prepare the
 * database, and asks for a language pair when none is valid or on first start. It then checks
 * voice files, offers to download any that are absent, and finally opens SentenceTabMain.
 * Background callbacks for the database check, download status and decompression post message
 * codes to mHandler, which turns them into dialog changes on the UI thread; several numbers, such
 * as FILE_CHECK_FINISH and 1012, serve as both message code and dialog id. Shared state is the
 * static DTO settings, the LANGUAGE, FIRST and PURVERSION preference files, and the
 * neededDownloadFiles list, which checkVoiceFiles fills and the download dialogs read. For the
 * lite version it also queries billing prices for two SKUs and stores them in DTO.
 */
package com.ralnelia.translator.l10.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tsgoogle.inappbilling.util.IabHelper;
import com.tsgoogle.inappbilling.util.IabResult;
import com.tsgoogle.inappbilling.util.Inventory;
import com.tsgoogle.inappbilling.util.SkuDetails;
import com.ralnelia.rightnow.ara.main.R;
import com.ralnelia.translator.l10.main.dialog.FileDownload;
import com.ralnelia.translator.l10.main.dialog.LanguageSelectDialog;
import com.ralnelia.translator.l10.main.dialog.ProgressDialog;
import com.ralnelia.translator.l10.main.file.DatabaseCheckListener;
import com.ralnelia.translator.l10.main.file.FileSystem;
import com.ralnelia.translator.l10.main.net.FileDownloadStatusListener;
import com.ralnelia.translator.l10.main.util.CopyFile;
import com.ralnelia.translator.l10.main.util.LanguageChangedListener;
import com.ralnelia.translator.l10.main.voice.VoiceFile;
import com.ralnelia.updateapi.UpdateAPI;
import com.ralnelia.updateapi.VersionInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class SettingConfigue extends Activity implements DatabaseCheckListener, LanguageChangedListener, FileDownloadStatusListener
{
	/**
	 * Billing helper, created in onCreate only for the lite version and released in onDestroy;
	 * otherwise it stays null.
	 */
	private IabHelper mHelper;
	/**
	 * Names of voice files that checkVoiceFiles found absent; dialogs 1006 and 1007 read them
	 * through getNeededDownloadFiles. The list is only appended to here, so names from one check
	 * remain for later checks.
	 */
	private ArrayList<String> neededDownloadFiles;

	/**
	 * Filled by loadAppTitleText before onCreate puts it on the intro text view.
	 */
	private String appTitleText;

	
	public static String [] mEUROP_PACKAGEVoiceFiles;
	// 동남아
	public static String [] mSOUTH_EAST_ASIA_PACKAGEVoiceFiles;
	public static String [] mFAR_EAST_ASIA_PACKAGEVoiceFiles;
	public static String [] mTWO_LANGUAGE_PACKAGEVoiceFiles;



	/**
	 * Indexed by the DTO language codes, 1 Korean through 14 Russian, the same numbering the title
	 * switches use. Index 0 is null, so code 0 (no language chosen) maps to no file. moveNextPage
	 * and onLanguageChanged index it directly, so codes must stay within 0 to 14.
	 */
	public static final String [] mLangVoiceFiles = { null,
			"korean.trvoice",
			"english.trvoice",
			"japanese.trvoice",
			"chinese.trvoice",
			"french.trvoice",
			"germany.trvoice",
			"spanish.trvoice",
			"thai.trvoice",
			"vietnamese.trvoice",
			"indonesian.trvoice",
			"arabic.trvoice",
			"italian.trvoice",
			"portugues.trvoice",
			"russian.trvoice"
	};


	/**
	 * Sizes in bytes, paired by index with mLangVoiceFiles and again 0 at index 0; it holds 11
	 * entries, for indexes 0 to 10.
	 */
	public static final int [] mLangVoiceFilesSize = { 0,
			8666524,
			9811376,
			10544984,
			9459214 ,
			7946520 ,
			9296666 ,
			9187388 ,
			7058834  ,
			7624318 ,
			9259330
	};

	/**
	 * Names the same array object as mLangVoiceFiles, not a copy, so both show the same 15
	 * entries.
	 */
	public static final String [] mFULL_PACKAGEVoiceFiles = mLangVoiceFiles;



	/**
	 * FILE_DOWN_TITLE is the flag onCreateDialog passes to getDownloadTitle when building the
	 * download dialog.
	 */
	public static final int FILE_DOWN_TITLE = 1;
	public static final int PLAY_ALL_TITLE = 2;
	public static final int LANGUAGE_SET_TITLE = 3;

	/** 파일 확인 완료 메세지 */
	public static final int FILE_CHECK_FINISH = 0x11;
	/** 파일 다운로드 완료 */
	public static final int FILE_DOWN_FINISH = 0x12;
	
	/** 설치 상태 나타내는 텍스트 */
	public static String PROGRESS_STATE;


	/**
	 * Created while the activity is constructed on the main thread, so it runs on that thread's
	 * looper. The CopyFile thread and the download callbacks send codes here so that dialogs are
	 * only touched on the UI thread.
	 */
	public Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				// Database ready: remove the preparing dialog, then choose between language
				// selection and the voice file check.
				case FILE_CHECK_FINISH :

					removeDialog(FILE_CHECK_FINISH);
					moveNextPage();

					break;
				// A finished download shows the preparing dialog again; the main screen is opened
				// later on message 1017.
				case FILE_DOWN_FINISH :
					showDialog(FILE_CHECK_FINISH);
					break;
				// Sent from onStatusChange for kind 3: download dialog 1007 is replaced by notice
				// 1012, whose button opens the main screen.
				case 1012:
					removeDialog(1007);
					showDialog(1012);
					break;
				// Download failed: notice 1014 closes the activity when confirmed.
				case 1014:
					showDialog(1014);
					break;
				// Sent by onDecompressComplete; leads to the main screen.
				case 1017 :
					removeDialog(1017);
					moveMainPage();
					break;
				default :
					break;
			}

		}
	};

	/**
	 * Stores the price strings of the first two SKUs in DTO and skips any SKU the inventory has no
	 * details for; a failed query leaves the stored prices as they were.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
	{
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory)
		{
			if (result.isFailure())
			{
				Log.d("mwww", "isFailure()!!");
				return;
			}

			SkuDetails detailInfo = inventory.getSkuDetails(InAppBilingService.mSKUID[0]);
			SkuDetails detailInfo2 = inventory.getSkuDetails(InAppBilingService.mSKUID[1]);
			if (detailInfo != null)
			{
				DTO.setInappPrice100(detailInfo.getPrice());
				Log.d("mwww", "detailInfo.getPrice() : " + detailInfo.getPrice());
			}
			if (detailInfo2 != null)
			{
				DTO.setInappPrice30Discount(detailInfo2.getPrice());
				Log.d("mwww", "detailInfo2.getPrice() : " + detailInfo2.getPrice());
			}
		}
	};


/**
 * Sets the title string. Code 2 and any unlisted code fall through to the English title.
 */
private void loadAppTitleText()
{
	// Codes follow the mLangVoiceFiles numbering, so 8 selects the Thai title and 14 the Russian
	// one.
	switch (DTO.getUser_lang())
	{
		case 1 :
			appTitleText = getString(R.string.info_title_kor);
			break;
		case 3 :
			appTitleText = getString(R.string.info_title_jap);
			break;
		case 4 :
			appTitleText = getString(R.string.info_title_chi);
			break;
		case 5 :
			appTitleText = getString(R.string.info_title_fra);
			break;
		case 6 :
			appTitleText = getString(R.string.info_title_deu);
			break;
		case 7 :
			appTitleText = getString(R.string.info_title_esp);
			break;
		case 8 :
			appTitleText = getString(R.string.info_title_tha);
			break;
		case 9 :
			appTitleText = getString(R.string.info_title_vnm);
			break;
		case 10 :
			appTitleText = getString(R.string.info_title_idn);
			break;
		case 11 :
			appTitleText = getString(R.string.info_title_ara);
			break;
		case 12 :
			appTitleText = getString(R.string.info_title_ita);
			break;
		case 13 :
			appTitleText = getString(R.string.info_title_por);
			break;
		case 14 :
			appTitleText = getString(R.string.info_title_rus);
			break;
			
		default :
			appTitleText = getString(R.string.info_title_eng);
			break;
	}
}

private void moveMainPage()
{
	// Stores the installed and latest version info in DTO before the main screen starts, then
	// finishes so that Back does not return to this startup screen.
	VersionInfo curVer = UpdateAPI.getCurrentVersion(getApplicationContext());
	VersionInfo latestVer = UpdateAPI.getLatestVersion(getApplicationContext());
	DTO.setCurVer(curVer);
	DTO.setLatestVer(latestVer);
	
	Intent intent = new Intent(SettingConfigue.this, SentenceTabMain.class);
    startActivity(intent);
    finish();
}

@Override
public void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);

	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.intro);

	// The saved pair is loaded first, because loadAppTitleText and the dialogs below read
	// DTO.getUser_lang().
	initailizeLangs(this);

	AppStrings.getInstance(this);
	TSDialogManager.DialogStringManager.getInstance(this);
	// Progress dialog 1015 stays up until the delayed task in checkVoiceFiles removes it.
	showDialog(1015);

	DTO.setIsEventPlay(true);

	loadAppTitleText();
	LinearLayout main = (LinearLayout)findViewById(R.id.intro);
	TextView appTitle = (TextView) main.findViewById(R.id.intro_txt);
	appTitle.setText(appTitleText);

	neededDownloadFiles = new ArrayList<String>();

	// On API level 7 or below, list mode is turned off along with its enable flag.
	if (getPlatformApiLevel() <= 7)
	{
		DTO.setEnable_mode_list(false);
		DTO.setMode_List(false);
	}

	FileSystem.renameDirs();

	// Must run before the lite check below, because it may clear DTO's lite flag from the stored
	// purchase state.
	getPurchasedVersion(this);
	if (DTO.isIS_LITE_VERSION())
	{
		// Setup is asynchronous, so the nested listeners run later; a failed setup or query leaves
		// the DTO prices untouched.
		mHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
		mHelper.enableDebugLogging(false, "MWW");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
		{
			public void onIabSetupFinished(IabResult result)
			{
				if (!result.isSuccess())
				{
					return;
				}
				ArrayList<String> skuList = new ArrayList<String>();
				skuList.add(InAppBilingService.mSKUID[0]);
				skuList.add(InAppBilingService.mSKUID[1]);

				mHelper.queryInventoryAsync(true, skuList, new IabHelper.QueryInventoryFinishedListener()
				{

					@Override
					public void onQueryInventoryFinished(IabResult result, Inventory inventory)
					{
						if (result.isFailure())
						{
							return;
						}

						SkuDetails detailInfo = inventory.getSkuDetails(InAppBilingService.mSKUID[0]);
						SkuDetails detailInfo2 = inventory.getSkuDetails(InAppBilingService.mSKUID[1]);
						if (detailInfo != null)
						{
							DTO.setInappPrice100(detailInfo.getPrice());
						}
						if (detailInfo2 != null)
						{
							DTO.setInappPrice30Discount(detailInfo2.getPrice());
						}
					}
				});
			}
		});
	}

		// Starts the database work on its own thread; it reports through onDatabaseCheckeFinish,
		// which drives the rest of startup.
		new CopyFile(this, this).start();
	
	// Shows the preparing text while CopyFile runs; the handler removes this dialog on
	// FILE_CHECK_FINISH.
	showDialog(FILE_CHECK_FINISH);
}

@Override
protected void onDestroy()
{
	// Disposes of the billing helper only when onCreate created one.
	if (mHelper != null)
	{
		mHelper.dispose();
		mHelper = null;
	}
	super.onDestroy();
}

private boolean isValidate()
{
	int year = 2013;
	int month = 2;
	int day = 15;
	Calendar today = Calendar.getInstance();
	Calendar startDate = Calendar.getInstance();
	startDate.set(year, month, day);
	// Both times become day counts since the epoch through integer division by the milliseconds in
	// a day, and the +1 keeps the result positive through the start day itself. One day before the
	// start gives 2, the start day gives 1, and the day after gives 0, which returns false.
	long diff = startDate.getTimeInMillis() / (1000 * 60 * 60 * 24) - today.getTimeInMillis() / (1000 * 60 * 60 * 24) + 1;

	if (diff > 0)
	{
		Log.d("mw", "d-day : " + diff);
		return true;

	}
	else
	{
		return false;
	}
}

// 해당 버전 구매 상태를 저장한다.
public static void setPurchasedVersion(Context context, boolean isLiteVersion)
{
	// The value is committed synchronously, then mirrored into DTO so the running app sees it
	// without reading the preferences again.
	SharedPreferences perVersion = context.getSharedPreferences("PURVERSION", 0);
	SharedPreferences.Editor editPerVersion = perVersion.edit();
	editPerVersion.putBoolean("Purchased", isLiteVersion);
	editPerVersion.commit();

	DTO.setIS_LITE_VERSION(isLiteVersion);
}

// 해당 버전이 라이트 버전 인지 아닌지 구매 상태를 가져온다.
public static void getPurchasedVersion(Context context)
{
	SharedPreferences perVersion = context.getSharedPreferences("PURVERSION", 0);
	// A missing key reads as true. The stored value is applied only while DTO still marks the lite
	// version, so it can switch lite off but never on: DTO true with stored false gives false, and
	// DTO false stays false whatever is stored.
	boolean isPerVersion = perVersion.getBoolean("Purchased", true);

	if (DTO.isIS_LITE_VERSION())
		DTO.setIS_LITE_VERSION(isPerVersion);
}

private boolean getFirstStart()
{
	// True until setFirstStart has written false, including on a fresh install.
	return getApplicationContext().getSharedPreferences("FIRST", Context.MODE_PRIVATE).getBoolean("FirstStart", true);
}

public static void setFirstStart(Context c)
{
	SharedPreferences prefs = c.getSharedPreferences("FIRST", Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = prefs.edit();
	editor.putBoolean("FirstStart", false);
	editor.commit();
}

private int getPlatformApiLevel()
{
	// Build.VERSION.SDK is the API level as a string, such as "7", parsed to an int.
	return Integer.parseInt(Build.VERSION.SDK);
}

// 저장된 언어 설정을 불러온다.
public static void initailizeLangs(Context c)
{
	SharedPreferences iniLang = c.getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);

	// Missing keys read as 0, the no-language code, which moveNextPage sends to the language
	// dialog.
	int userLang = iniLang.getInt("user_lang", 0);
	int otherLang = iniLang.getInt("other_lang", 0);

	DTO.setUser_lang(userLang);

	DTO.setOther_lang(otherLang);
}

private void moveNextPage()
{
	// Codes 0 or above 14 have no voice file in mLangVoiceFiles, so language dialog 123 is shown
	// instead; it is also shown on first start. Otherwise, user 1 and other 2 pass korean.trvoice
	// and english.trvoice to checkVoiceFiles.
	if (DTO.getUser_lang() == 0 || DTO.getOther_lang() == 0 || DTO.getUser_lang() > 14 || DTO.getOther_lang() > 14) 
	{
		showDialog(123);
	}
	else
	{
		if (getFirstStart())
		{
			showDialog(123);
		}
		else
		{
			String[] needCheckFiles = new String[] { mLangVoiceFiles[DTO.getUser_lang()], mLangVoiceFiles[DTO.getOther_lang()] };
			checkVoiceFiles(needCheckFiles);
		}
	}
}

@Override
protected void onResume()
{
	super.onResume();
}

protected Dialog onCreateDialog(int id)
{
	Log.d("SettingConfigure", "+++430 onCreateDialog");

	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	// Here FILE_CHECK_FINISH is a dialog id: a view-only dialog that shows PROGRESS_STATE.
	if (id == FILE_CHECK_FINISH)
	{
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View dialogLayout = inflater.inflate(R.layout.file_copy_progress, null);
		TextView progress_state = (TextView) dialogLayout.findViewById(R.id.progress_state);

		// Loads the shared fonts on first use. Thai (code 8) gets its own typeface and every other
		// code gets the normal one.
		if (SentenceDetail.thaiFont == null)
			SentenceDetail.getFont(this);

		if (DTO.getUser_lang() == 8)
		{
			progress_state.setTypeface(SentenceDetail.thaiFont);
		}
		else
		{
			progress_state.setTypeface(SentenceDetail.nomalFont);
		}

		// PROGRESS_STATE is static and is loaded only once, the first time this dialog is built.
		if (PROGRESS_STATE == null)
			loadProgressState(this);

		progress_state.setText(PROGRESS_STATE);

		builder.setView(dialogLayout);
		return builder.create();
	}
	else if (id == 1012)
	{
		return new TSDialogManager.NormalDialog(this).setFlag(1012).setMessage().setPositiveButton(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				moveMainPage();
			}
		}).create();
	}
	else if (id == 1014)
	{
		return new TSDialogManager.NormalDialog(this).setFlag(1014).setMessage().setPositiveButton(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		}).create();
	}
	else if (id == 123)
	{
		// The language dialog reports back through onLanguageChanged, which removes it.
		LanguageSelectDialog lsd = new LanguageSelectDialog(this);
		lsd.setOnLanguageChangedListener(this);
		return lsd.onCreateShowDialog();
	}
	else if (id == 1006)
	{
		// Asks whether to download the files from getNeededDownloadFiles. Yes goes to download
		// dialog 1007 when a network is up and to notice 1022 when none is; no goes straight to
		// the main screen without the files.
		return new TSDialogManager.NormalDialog(this, getNeededDownloadFiles()).setFlag(1006).setMessage().setPositiveButton(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				removeDialog(1006);
				if(checkNetwork()) {
					showDialog(1007);
				} else {
					showDialog(1022);
				}
			}
		}).setNegativeButton(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				removeDialog(1006);
				moveMainPage();
			}
		}).create();
	}
	else if (id == 1007)
	{
		final FileDownload fd = new FileDownload(this);
		// Back stops the download and closes the activity; returning false still passes the key to
		// the dialog's default handling.
		fd.setOnKeyListener(new DialogInterface.OnKeyListener(){

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				if(keyCode == KeyEvent.KEYCODE_BACK) {
					fd.stopDownload();
					finish();
				}
				return false;
			}
			
		});
		fd.setTitle(getDownloadTitle(this, FILE_DOWN_TITLE));
		// Passes this activity, which implements FileDownloadStatusListener, to the download view
		// together with the file names.
		fd.makeView(getNeededDownloadFiles(), this);
		return fd.create();
	}
	else if(id == 1022)
	{
		String alert_title = "Notice";
		// Korean (code 1) gets a Korean title; every other code uses the English one.
		if (DTO.getUser_lang() == 1)
			alert_title = "안내";

		AlertDialog networkFailDialog = new AlertDialog.Builder(this).create();
		networkFailDialog.setTitle(alert_title);
		networkFailDialog.setIcon(R.drawable.icon_02);
		networkFailDialog.setCancelable(false);
		networkFailDialog.setMessage(AppStrings.NETWORK_FAIL);
		networkFailDialog.setButton2(AppStrings.OK_STRING,
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						finish();
					}
				});
		// The dialog is shown here and null is returned, so the activity manages no dialog for id
		// 1022. Its button dismisses it and closes the activity.
		networkFailDialog.show();
		return null;
	}
	else if(id == 1015)
	{
		return new ProgressDialog(this).show(this, null, null);
	}
	
	return null;
}

protected boolean checkNetwork() {
	ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	NetworkInfo netInfoWifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	NetworkInfo netInfoMobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	boolean isAvailableWifi = false;
	boolean isConnectWifi = false;
	boolean isAvailableMobile = false;
	boolean isConnectMobile = false;
	if (netInfoWifi != null) {
		isAvailableWifi = netInfoWifi.isAvailable();
		isConnectWifi = netInfoWifi.isConnected();
	}
	if (netInfoMobile != null) {
		isAvailableMobile = netInfoMobile.isAvailable();
		isConnectMobile = netInfoMobile.isConnected();
	}
	// True only when Wi-Fi or mobile is both available and connected. Wi-Fi available but not
	// connected, with mobile connected, gives true; both without info (null) gives false.
	if((!isAvailableWifi||!isConnectWifi)&&(!isAvailableMobile||!isConnectMobile)) {
		return false;
	}
	else
	{
		return true;
	}
}

private String[] getNeededDownloadFiles() {
	// Copies the list into a new array in the same order; an empty list gives an empty array.
	String[] fileArr = new String[neededDownloadFiles.size()];
	for(int i = 0 ; i < fileArr.length ; i++) {
		fileArr[i] = neededDownloadFiles.get(i);
	}
	return fileArr;
}

@Override
public void onDatabaseCheckeFinish(int result)
{
	// Result 1 means the database is ready and 2 a failed copy; any other value is ignored. The
	// ready case goes through mHandler because this runs on the CopyFile thread.
	if (result == 1)
	{
		mHandler.sendEmptyMessage(FILE_CHECK_FINISH);
	}
	else if (result == 2)
	{
		// 패키지 소스에 DB 파일을 강제로 복사하기 실패 했을때 처리
		// Called on the CopyFile thread: the toast is shown on the UI thread.
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				Toast.makeText(SettingConfigue.this, "db Check Fail!!", Toast.LENGTH_LONG).show();
			}
		});
	}
}

@Override
public void onLanguageChanged(boolean isChanged, int newUserLang, int newOtherLang)
{
	// Removed rather than dismissed, so the next showDialog(123) builds a fresh dialog through
	// onCreateDialog.
	removeDialog(123);
	if (isChanged)
	{
		// 선택한 언어를 저장한다.
		SharedPreferences iniLang = getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
		// Saved under the same LANGUAGE keys initailizeLangs reads, so the pair survives restarts.
		// DTO is also updated for this session, and AppStrings is reloaded for the new language.
		SharedPreferences.Editor iniLangEdit = iniLang.edit();
		iniLangEdit.putInt("user_lang", newUserLang);
		iniLangEdit.putInt("other_lang", newOtherLang);
		iniLangEdit.commit();

		DTO.setUser_lang(newUserLang);
		DTO.setOther_lang(newOtherLang);
		AppStrings.getInstance(this);
		
		// newUserLang and newOtherLang index mLangVoiceFiles directly, so both must be 0 to 14.
		String[] needCheckFiles = new String[] { mLangVoiceFiles[newUserLang], mLangVoiceFiles[newOtherLang] };
		checkVoiceFiles(needCheckFiles);
	}
	else
	{
		// Cancelling language selection closes the startup screen.
		finish();
	}
}

public void checkVoiceFiles(String[] voiceFileNames)
{
	for(int i = 0 ; i < voiceFileNames.length ; i++) {
		
			// Skips index 0 and null names, so in the two-element arrays from moveNextPage and
			// onLanguageChanged only the second (other-language) file is checked. For
			// {korean.trvoice, english.trvoice}, english.trvoice is added when that file is
			// absent.
			if (i != 0 && voiceFileNames[i] != null)
			{
				String filePath = VoiceFile.getVoiceFilePath(this, voiceFileNames[i]);
				if (!FileSystem.isFileExists(this, filePath))
				{
					neededDownloadFiles.add(voiceFileNames[i]);
				}
			}
	}
	
	// Any absent file leads to download prompt 1006; otherwise the main screen opens after a
	// one-second delay.
	if (neededDownloadFiles.size() != 0)
	{
		showDialog(1006);
	}
	else
	{
		VersionInfo curVer = UpdateAPI.getCurrentVersion(getApplicationContext());
		VersionInfo latestVer = UpdateAPI.getLatestVersion(getApplicationContext());
		DTO.setCurVer(curVer);
		DTO.setLatestVer(latestVer);
		 // Posted on mHandler, so it runs on the UI thread after 1000 ms, and it removes progress
		 // dialog 1015 from onCreate before leaving.
		 mHandler.postDelayed(new Runnable(){

	        @Override
	        public void run()
	        {
	        	removeDialog(1015);
				Intent intent = new Intent(SettingConfigue.this, SentenceTabMain.class);
		        startActivity(intent);
		        finish();
	        }
			
		}, 1000);

	}
}

@Override
public void onFileDownFinish(boolean isSuccess, int size)
{
	// Routed through mHandler so the dialog change happens on the UI thread; failure shows notice
	// 1014, which closes the activity.
	if (isSuccess)
	{
		mHandler.sendEmptyMessage(FILE_DOWN_FINISH);
	}
	else
	{
		mHandler.sendEmptyMessage(1014);
	}
}

@Override
public void checkNeededFileDownload(boolean isNeeded, ArrayList<String> neededFiles)
{
}

@Override
public void onStatusChange(int kind, int max, int present)
{
	// Only kind 3 is acted on; max and present are not read here.
	if (kind == 3)
	{
		mHandler.sendEmptyMessage(1012);
	}
}

public static String getDownloadTitle(Context c, int flag)
{
	String ret = null;

	Resources res = c.getResources();

	// Uses the same code table as loadAppTitleText. Codes without a case, including 0 and 2, give
	// the English title, and so does code 8.
	switch (DTO.getUser_lang())
	{
		case 1 :
			ret = res.getString(R.string.down_progress_title_kor);
			break;
		case 3 :
			ret = res.getString(R.string.down_progress_title_jap);
			break;
		case 4 :
			ret = res.getString(R.string.down_progress_title_chi);
			break;
		case 5 :
			ret = res.getString(R.string.down_progress_title_fra);
			break;
		case 6 :
			ret = res.getString(R.string.down_progress_title_deu);
			break;
		case 7 :
			ret = res.getString(R.string.down_progress_title_esp);
			break;
		case 8 :
			ret = res.getString(R.string.down_progress_title_eng);
			break;
		case 9 :
			ret = res.getString(R.string.down_progress_title_vnm);
			break;
		case 10 :
			ret = res.getString(R.string.down_progress_title_idn);
			break;
			
			
			
		case 11 :
			ret = res.getString(R.string.down_progress_title_ara);
			break;
		case 12 :
			ret = res.getString(R.string.down_progress_title_ita);
			break;
		case 13 :
			ret = res.getString(R.string.down_progress_title_por);
			break;
		case 14 :
			ret = res.getString(R.string.down_progress_title_rus);
			break;
			
			
			
			
		default :
			ret = res.getString(R.string.down_progress_title_eng);
			break;
	}

	return ret;
}

@Override
public void onDecompressComplete(int type, boolean result)
{
	// type and result are not checked: every call sends 1017, which opens the main screen.
	mHandler.sendEmptyMessage(1017);
}

/** 언어에 따라 설치 상태 텍스트를 설정한다. */
public static void loadProgressState(Context context)
{
	Resources res = context.getResources();

	// When no language is saved yet, setLocale first derives one from the system locale.
	if (DTO.getUser_lang() == 0)
		setLocale(context);

	// Codes 1 to 14 each select a string; any other code, such as a 0 left by setLocale, leaves
	// PROGRESS_STATE unchanged.
	switch (DTO.getUser_lang())
	{
		case 1 :
			PROGRESS_STATE = res.getString(R.string.prepare_db_kor);
			break;
		case 3 :
			PROGRESS_STATE = res.getString(R.string.prepare_db_jap);
			break;
		case 4 :
			PROGRESS_STATE = res.getString(R.string.prepare_db_chi);
			break;
		case 5 :
			PROGRESS_STATE = res.getString(R.string.prepare_db_fra);
			break;
		case 6 :
			PROGRESS_STATE = res.getString(R.string.prepare_db_deu);
			break;
		case 7 :
			PROGRESS_STATE = res.getString(R.string.prepare_db_esp);
			break;
		case 8 :
			PROGRESS_STATE = res.getString(R.string.prepare_db_tha);
			break;
		case 9 :
			PROGRESS_STATE = res.getString(R.string.prepare_db_vnm);
			break;
		case 10 :
			PROGRESS_STATE = res.getString(R.string.prepare_db_idn);
			break;
			
			
			
		case 11 :
			PROGRESS_STATE = res.getString(R.string.prepare_db_ara);
			break;
		case 12 :
			PROGRESS_STATE = res.getString(R.string.prepare_db_ita);
			break;
		case 13 :
			PROGRESS_STATE = res.getString(R.string.prepare_db_por);
			break;
		case 14 :
			PROGRESS_STATE = res.getString(R.string.prepare_db_rus);
			break;
			
			
			
		case 2 :
			PROGRESS_STATE = res.getString(R.string.prepare_db_eng);
			break;
	}

}

public static void setLocale(Context context)
{

	// Sets codes only while no user language is set.
	if (DTO.getUser_lang() == 0)
	{
		Locale systemLocale = context.getResources().getConfiguration().locale;
		String sysLang = systemLocale.toString();

		String defaultPackageName = DTO.getRightNowPackageName(context);
		// Takes the first two characters of the locale string, so "en_US" gives "en".
		String sysLangCode = sysLang.substring(0, 2);
		// The system language becomes the user language unless it is the package's own language,
		// which is kept for the other side. System ko_KR with package eng gives user 1 and other
		// 2, while en_US with package eng leaves user 0.
		if (sysLangCode.equals("ja") && !defaultPackageName.equals("jap"))
			DTO.setUser_lang(3);
		else if (sysLangCode.equals("ko") && !defaultPackageName.equals("kor"))
			DTO.setUser_lang(1);
		else if (sysLangCode.equals("zh") && !defaultPackageName.equals("chi"))
			DTO.setUser_lang(4);
		else if (sysLangCode.equals("de") && !defaultPackageName.equals("deu"))
			DTO.setUser_lang(6);
		else if (sysLangCode.equals("es") && !defaultPackageName.equals("esp"))
			DTO.setUser_lang(7);
		else if (sysLangCode.equals("fr") && !defaultPackageName.equals("fra"))
			DTO.setUser_lang(5);
		else if (sysLangCode.equals("id") && !defaultPackageName.equals("idn"))
			DTO.setUser_lang(10);
		else if (sysLangCode.equals("th") && !defaultPackageName.equals("tha"))
			DTO.setUser_lang(8);
		else if (sysLangCode.equals("vi") && !defaultPackageName.equals("vnm"))
			DTO.setUser_lang(9);
		else if (sysLangCode.equals("ar") && !defaultPackageName.equals("ara"))
			DTO.setUser_lang(11);
		else if (sysLangCode.equals("it") && !defaultPackageName.equals("ita"))
			DTO.setUser_lang(12);
		else if (sysLangCode.equals("pt") && !defaultPackageName.equals("por"))
			DTO.setUser_lang(13);
		else if (sysLangCode.equals("ru") && !defaultPackageName.equals("rus"))
			DTO.setUser_lang(14);
		else if (sysLangCode.equals("en") && !defaultPackageName.equals("eng"))
			DTO.setUser_lang(2);
		else
			DTO.setUser_lang(0);

		// The package name sets the other language, using the same codes; an unknown name gives 0.
		if (defaultPackageName.equals("kor"))
			DTO.setOther_lang(1);
		else if (defaultPackageName.equals("eng"))
			DTO.setOther_lang(2);
		else if (defaultPackageName.equals("jap"))
			DTO.setOther_lang(3);
		else if (defaultPackageName.equals("chi"))
			DTO.setOther_lang(4);
		else if (defaultPackageName.equals("fra"))
			DTO.setOther_lang(5);
		else if (defaultPackageName.equals("deu"))
			DTO.setOther_lang(6);
		else if (defaultPackageName.equals("esp"))
			DTO.setOther_lang(7);
		else if (defaultPackageName.equals("tha"))
			DTO.setOther_lang(8);
		else if (defaultPackageName.equals("vnm"))
			DTO.setOther_lang(9);
		else if (defaultPackageName.equals("idn"))
			DTO.setOther_lang(10);
		else if (defaultPackageName.equals("ara"))
			DTO.setOther_lang(11);
		else if (defaultPackageName.equals("ita"))
			DTO.setOther_lang(12);
		else if (defaultPackageName.equals("por"))
			DTO.setOther_lang(13);
		else if (defaultPackageName.equals("rus"))
			DTO.setOther_lang(14);
		else
			DTO.setOther_lang(0);
	}
}
}
