/*
 * Runs a sentence search on a background thread and hands the results to a listener as a list
 * adapter. run queries DatabaseHelper with the keyword. The Handler, built with the engine, then
 * wraps the cursor in a SentenceAdapter and calls onSearchCompleted with this engine's search
 * number. SentenceAdapter builds each row from the word parts of both languages, underlines the
 * substituted words and records per-row IndexData. A click passes that IndexData to
 * SentenceDetail, opened in the tab that hosts the current screen. An empty keyword only shows a
 * toast.
 */
package com.ralnelia.translator.l10.main.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnelia.rightnow.ara.main.R;
import com.ralnelia.translator.l10.main.DTO;
import com.ralnelia.translator.l10.main.SearchMain;
import com.ralnelia.translator.l10.main.SentenceDetail;
import com.ralnelia.translator.l10.main.SentenceMain;
import com.ralnelia.translator.l10.main.TabHost_FirstTab;
import com.ralnelia.translator.l10.main.TabHost_SecondTab;
import com.ralnelia.translator.l10.main.TabHostGroup;
import com.ralnelia.translator.l10.main.database.DatabaseHelper;
import com.ralnelia.translator.l10.main.vo.IndexData;

import java.util.ArrayList;

public class SearchEngine extends Thread {
	/**
	 * Static counter shared by every instance and incremented by each constructor, so the third
	 * engine built gets search number 3.
	 */
	public static int mSearchNum=0 ;
	private DatabaseHelper db;
	private SearchCompleteListener mListener;
	private Cursor searchResults;
	private String mKeyword;
	private SentenceAdapter mAdapter;
	private Context mContext;
	private ArrayList<IndexData> indexData = new ArrayList<IndexData>();
	public int mCurrentSearchNum =0;
	
	public SearchEngine(Context context ,SearchCompleteListener listener, String keyWord) {
		db = new DatabaseHelper(context, DTO.getUser_lang(), DTO.getOther_lang(),false);
		// Loads the shared fonts once; bindView reads them for both text views.
		if(SentenceDetail.thaiFont == null) 
			SentenceDetail.getFont(context);
		mCurrentSearchNum = ++mSearchNum;
		mListener = listener;
		mKeyword = keyWord;
		mContext = context;
	}

	public static final int DB_SEARCH_COMPLETE = 1001;
	public static final int NO_SEARCH_KEYWORD = 1002;
	public static final int FINISH_TRANSLATE = 1003;
	public static final int FAIL_TRANSLATE = 1004;
	

	@Override
	public void run() {
		// An empty keyword skips the database and only posts NO_SEARCH_KEYWORD.
		if (mKeyword.length()==0) {
			mHandler.sendEmptyMessage(NO_SEARCH_KEYWORD);
		} else {
			db.openDataBase();
			searchResults = db.Search(mKeyword);
			db.close();
			mHandler.sendEmptyMessage(DB_SEARCH_COMPLETE);
		}
	}

	/**
	 * Created as a field during construction, so it handles messages on the thread that built the
	 * engine, and the adapter and toast work happen there rather than in run.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DB_SEARCH_COMPLETE:
				mAdapter = new SentenceAdapter(mContext, searchResults);
				
				if (mAdapter == null || mListener == null 
						|| mKeyword.length()==0 
						|| mKeyword == null) {
					mListener.onSearchCompleted(null,mCurrentSearchNum);
				} else {
					// The search number goes with the adapter so the listener can tell which
					// search these results belong to.
					mListener.onSearchCompleted(mAdapter,mCurrentSearchNum);
				}
				break;

			case NO_SEARCH_KEYWORD:
				TSToast.showToast(TSToast.NO_SEARCH_KEYWORD, mContext);
				break;
			}
		}
	};

	/**
	 * Changes the keyword for a later run and for the word choice in bindView, which passes
	 * mKeyword to getDetail and getKeywordIndex.
	 */
	public void setKeyword(String keyword) {
		mKeyword = keyword;
	}

	public SentenceAdapter getSentenceAdapter() {
		if(mAdapter != null) {
			return mAdapter;
		} else {
			return null;
		}
	}
	
	/**
	 * Removes every ASCII space (char 32), counting them first to size the new array, so "a b c"
	 * gives "abc". Other whitespace is kept, and a string that is exactly "." becomes empty.
	 */
	public String eleminateSpace(String str){
		
		if(str.equals(".")){
			str = "";
		}
		else{
		
		char[] charArr = str.toCharArray(); 
		char[] charArr2;
		
		int countSpace = 0;
		
		for(int i = 0; i < charArr.length; i++) { 
			if(charArr[i] == (char)32) {
				countSpace++;
			}
		}
		
		
		charArr2 = new char[charArr.length - countSpace];
		
		int newLength = 0;

		for(int i = 0; i < charArr.length; i++) { 
		    if(charArr[i] != (char)32)  {
		    	charArr2[newLength] = charArr[i];
		    	newLength++;
		    }
		}
		
		str = String.valueOf(charArr2);
		}
	    return str;
	}	

	/**
	 * Each bound row appends an IndexData to the outer indexData list, and onItemClick looks the
	 * clicked id up there.
	 */
	public class SentenceAdapter extends CursorAdapter implements AdapterView.OnItemClickListener {
		private Context mContext;
		private ListView lv;
		public SentenceAdapter(Context context, Cursor c) {
			super(context, c, true);
			mContext = context;
		}
		public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
			arg1.findViewById(R.id.AtOnceListText1).setBackgroundDrawable(null);
			// The id is parsed from the text of the first child of ll_2, so that view must hold a
			// plain integer.
			int id = Integer.parseInt(((TextView)((LinearLayout)arg1.findViewById(R.id.ll_2)).getChildAt(0)).getText().toString());
			Intent i = new Intent(mContext,SentenceDetail.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setAction("GO_SEARCH");
			
			// The first IndexData with this id supplies the chosen word indexes for the detail
			// screen; none is attached if no row with that id was bound.
			for(IndexData tmp : indexData) {
				if(tmp.get_Id() == id) {
					i.putExtra("indexData", tmp);
					break;
				}
			}
			
			// If the id is not in DTO's id list, no list is kept: the detail builds the list of
			// the result's own sub-category.
			boolean inList = false;
			for(int j=0 ;j<DTO.getIdList().length ;j++){
				if(id==DTO.getIdList()[j]){
					DTO.setIdListPosition(j);
					inList = true;
					break;
				}
			}
			if (!inList) {
				DTO.setIdList(new int[0]);
			}
			i.putExtra("com.ralnelia.translator.l10.main.sentenceId", id);
			// The detail screen opens in the tab of the screen that searched.
			if(mContext instanceof SearchMain) {
				( (TabHost_SecondTab) ((Activity) mContext).getParent()).startChildActivity("some id", i);
			} else if(mContext instanceof SentenceMain) {
				( (TabHost_FirstTab) ((Activity) mContext).getParent()).startChildActivity("some id", i);
			} else if(mContext instanceof SentenceDetail) {
				( (TabHostGroup) ((Activity) mContext).getParent()).startChildActivity("some id", i);
			}
		}
		/**
		 * Column 1 feeds the user-language view and column 2 the other-language view; getDetail
		 * splits each into rows whose first cell is a type, 0 for fixed text and 1 to 4 for
		 * substitutable words.
		 */
		public void bindView(View v, Context context, Cursor cursor) {		
			ArrayList<String[]> other_arr = db.getDetail(cursor.getString(2), true,mKeyword);
			ArrayList<String[]> user_arr = db.getDetail(cursor.getString(1), true,mKeyword);
			TSTextView userTV = (TSTextView) v.findViewById(R.id.mytextview2);
			
			
			 TextView text01 = (TextView) v.findViewById(R.id.AtOnceListText01);
	           TextView text02 = (TextView) v.findViewById(R.id.AtOnceListText02);
	           TextView text03 = (TextView) v.findViewById(R.id.AtOnceListText03);
	           TextView text04 = (TextView) v.findViewById(R.id.AtOnceListText04);
	           TextView text05 = (TextView) v.findViewById(R.id.AtOnceListText05);
	           TextView text06 = (TextView) v.findViewById(R.id.AtOnceListText06);
	           TextView text07 = (TextView) v.findViewById(R.id.AtOnceListText07);	
	           // All seven extra views are hidden on every bind, and nothing in this method shows
	           // them again.
	           text01.setVisibility(View.GONE);
	           text02.setVisibility(View.GONE);
	           text03.setVisibility(View.GONE);
	           text04.setVisibility(View.GONE);
	           text05.setVisibility(View.GONE);
	           text06.setVisibility(View.GONE);
	           text07.setVisibility(View.GONE);	
			
			// A language code of 8 selects SentenceDetail.thaiFont, and any other code selects its
			// normal font.
			if(DTO.getUser_lang() == 8) {
				userTV.setTypeface(SentenceDetail.thaiFont); 
			} else {
				userTV.setTypeface(SentenceDetail.nomalFont);
			}		
			
			TextView  otherTV = (TextView) v.findViewById(R.id.AtOnceListText1);
			if(DTO.getOther_lang()==8) {
				otherTV.setTypeface(SentenceDetail.thaiFont);
			} else {
				otherTV.setTypeface(SentenceDetail.nomalFont);
			}
			
			TextView _id = (TextView) v.findViewById(R.id._idText);
			if(_id != null)
				_id.setText(Integer.toString(cursor.getInt(0)));
			IndexData id = new IndexData();
			id.set_Id(cursor.getInt(0));	
			
			if(userTV != null) {
				String t ;
				String tt = "";
				String[] tmp ;
				int changedWordIndex = 1;
				userTV.setUnderLinePressedBg(Color.TRANSPARENT);
				userTV.setUnderLineColor(0xA04B98DA, 0xA04B98DA);
				ArrayList<int[]> changecheck= new ArrayList<int[]>();  
				for(int i=0;i<user_arr.size();i++){
					t = ""; 
					tmp = user_arr.get(i);
					// A non-zero type marks a substitutable word: getKeywordIndex picks the cell
					// to show, given the other language's row of the same type, or null when there
					// is none.
					if(tmp.length > 1 && !tmp[0].equals("0")){
										boolean noMatch = true;
										String [] otherRow = null;
										for(int j=0;j<other_arr.size();j++){
											otherRow = other_arr.get(j);
											if(otherRow[0].equals(tmp[0])){
												noMatch = false;
												break;
											}											
										}
										// no matching word in the other language
										if(noMatch){
										     changedWordIndex = db.getKeywordIndex(tmp, null,mKeyword);
										}else{
											 changedWordIndex = db.getKeywordIndex(tmp, otherRow,mKeyword);
										}
										// The chosen index is stored per type so makeOther_text
										// shows the matching word in the other language; types
										// outside 1 to 4 are not recorded.
										int wordType = Integer.parseInt(tmp[0]);
										switch (wordType) {
										case 1:
											id.setChangeWord1_index(changedWordIndex);
											break;
										case 2:
											id.setChangeWord2_index(changedWordIndex);
											break;
										case 3:
											id.setChangeWord3_index(changedWordIndex);
											break;
										case 4:
											id.setChangeWord4_index(changedWordIndex);
											break;
										}
										t = tmp[changedWordIndex];
										t = " "+DTO.getEliminateBlank(t);
										changecheck.add(new int[] { tt.length(), tt.length()+t.length() });
					}
					else{
						// Fixed text uses its second cell when present, otherwise its only cell.
						t = tmp.length > 1 ? " "+ DTO.getEliminateBlank(tmp[1]) : " "+ DTO.getEliminateBlank(tmp[0]);
					}  				
			        tt += t;																				
						// Measured at text size 24 after each part; once past 294 pixels the view
						// goes single-line and the remaining parts are dropped, while the
						// underlines already collected stay.
						Paint paint = new Paint();
						paint.setTextSize(24);
						float w = paint.measureText(tt, 0, tt.length());
						if(w>294){
							userTV.setSingleLine(true);
							userTV.setVisibility(View.VISIBLE);
							break;
							}	
						userTV.setVisibility(View.VISIBLE);
				}
				userTV.setTextColor(mContext.getResources().getColor(R.color.recent_Normal_text));
				userTV.setText(tt);
				if(changecheck.size()>0){
					for(int i2=0;i2<changecheck.size();i2++){
						int [] range = changecheck.get(i2);
						userTV.addUnderLine(null, range[0], range[1]);
					}
				}
								
				// One entry is added per bind, so an id can appear several times, and onItemClick
				// takes the first match.
				indexData.add(id);
			}
			
			if(otherTV != null) {
				otherTV.setTextColor(mContext.getResources().getColor(R.color.recent_Normal_text_s));
				otherTV.setText(makeOther_text(other_arr,id));

			}
			final Resources res = mContext.getResources();
			final Drawable background = res.getDrawable(R.drawable.bg_listitem_normal);
	        // lv comes from newView, so binding relies on newView having run for this list; the
	        // click listener is set again on each bind.
	        v.setBackgroundDrawable(background);
			lv.setSelector(R.drawable.list_bg_selected);
			lv.setOnItemClickListener(this);
		}
		
		/**
		 * Concatenates the other-language rows, taking cell 1 for type 0 and the index stored in
		 * IndexData for types 1 to 4. A single-cell row replaces everything gathered so far
		 * instead of appending to it.
		 */
		private String makeOther_text(ArrayList<String[]> arr,IndexData id) {
			String s = "";
			for(String[] tmp : arr) {
				if(tmp.length > 1) {
				switch(Integer.parseInt(tmp[0])) {
					case 0: {
						s += tmp[1];
						break;
					}
					case 1: {
						s += tmp[id.getChangeWord1_index()];
						break;
					}
					case 2: {
						s += tmp[id.getChangeWord2_index()];
						break;
					}
					case 3: {
						s += tmp[id.getChangeWord3_index()];
						break;
					}
					case 4: {
						s += tmp[id.getChangeWord4_index()];
						break;
					}
					}
				}
				else {
					s = tmp[0];
				}
			}
			return s;
		}

		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View v = inflater.inflate(R.layout.mainlist, parent, false);
			// Keeps the parent ListView so bindView can set its selector and click listener.
			lv= (ListView)parent;
			return v;
		}
	}

	/**
	 * searchNum receives the engine's mCurrentSearchNum, and adapter is null when the keyword is
	 * empty at the time the message is handled.
	 */
	public static interface SearchCompleteListener {
		public void onSearchCompleted(SentenceAdapter adapter, int searchNum);
	}
}
