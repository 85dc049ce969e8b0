/*
 * Adapts a list of Sentence rows in one of two modes, picked by the layout id passed to the
 * constructor. With recent_delete, each row has a checkbox, and the ids of checked sentences are
 * kept in checkedIds so the checks survive view recycling. Check changes are forwarded to an
 * OnDeleteItemCheckedListener. With recentlist, a tap finds the sentence id stored in the row,
 * records its position in DTO and starts SentenceDetail inside the parent tab activity. Both modes
 * build the user-language line from token arrays and underline some segments.
 */
package com.ralnelia.translator.l10.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnelia.rightnow.ara.main.R;
import com.ralnelia.translator.l10.main.util.TSTextView;
import com.ralnelia.translator.l10.main.vo.Sentence;

import java.util.ArrayList;

public class RecenInterAdapter extends ArrayAdapter<Sentence> implements
		AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
	private ArrayList<Sentence> mItems;
	private Context mContext;
	private int textViewResourceId;
	/**
	 * Ids of checked sentences, with no duplicates; rows are matched by sentence id, not by list
	 * position.
	 */
	private ArrayList<Integer> checkedIds;
	private boolean isPhone = true;
	private boolean isXXHDPI = false;
	private OnDeleteItemCheckedListener mCheckListener;

	public RecenInterAdapter(Context context, int textViewResourceId,
			ArrayList<Sentence> items, OnDeleteItemCheckedListener listener) {
		super(context, textViewResourceId, items);
		this.mItems = items;
		this.textViewResourceId = textViewResourceId;
		this.mContext = context;
		this.mCheckListener = listener;

		checkedIds = new ArrayList<Integer>();

		int w = mContext.getResources().getDisplayMetrics().widthPixels;
		int h = mContext.getResources().getDisplayMetrics().heightPixels;

		int x = Math.min(w, h);
		int y = Math.max(w, h);

		// Integer division, so a short side of 1080 px at 480 dpi gives 2, which counts as a
		// phone; 1600 px at 213 dpi gives 7.
		int shortSideInches = x / mContext.getResources().getDisplayMetrics().densityDpi;

		if (shortSideInches <= 2) {
			isPhone = true;

			// On a phone, a screen of at least 1080 by 1920 turns on the fixed text sizes that
			// getView uses.
			if (x >= 1080 && y >= 1920) {
				isXXHDPI = true;
			} else {
				isXXHDPI = false;
			}
		} else {
			isPhone = false;
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		float ans_other_size_1;
		float norm_other_size_1;
		float ans_qa_size_1;
		float norm_qa_size_1;

		final Sentence listed_s;

		ans_other_size_1 = mContext.getResources().getDimension(
				R.dimen.answer_other_textsize);
		norm_other_size_1 = mContext.getResources().getDimension(
				R.dimen.normal_other_textsize);
		ans_qa_size_1 = mContext.getResources().getDimension(
				R.dimen.answer_user_textsize);
		norm_qa_size_1 = mContext.getResources().getDimension(
				R.dimen.normal_user_textsize);

		// On such screens the fixed values replace all four dimension resources.
		if (isXXHDPI) {
			ans_qa_size_1 = 17;
			norm_other_size_1 = 17;
			ans_other_size_1 = 15;
			norm_qa_size_1 = 22;
		}

		// The constructor's layout id chooses the row type; any other id falls through and returns
		// convertView unchanged.
		switch (textViewResourceId) {
		case R.layout.recent_delete:

			if (v == null) {
				LayoutInflater vi = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.recent_delete, null);
			}

			listed_s = mItems.get(position);
			if (listed_s != null) {
				TSTextView userTV = (TSTextView) v.findViewById(R.id.mytextview2);

				LinearLayout ll = (LinearLayout) v.findViewById(R.id.listLL3);
				ImageView iv = (ImageView) v.findViewById(R.id.img_reply);

				final CheckBox cb = (CheckBox) v
						.findViewById(R.id.delete_list_check);
				final TextView otherTV = (TextView) v
						.findViewById(R.id.RecentWordText2);

				if (DTO.getUser_lang() == 8) {
					userTV.setTypeface(SentenceDetail.thaiFont);
				} else {
					userTV.setTypeface(SentenceDetail.nomalFont);
				}

				if (DTO.getOther_lang() == 8) {
					otherTV.setTypeface(SentenceDetail.thaiFont);
				} else {
					otherTV.setTypeface(SentenceDetail.nomalFont);
				}

				if (cb != null) {
					// The hint carries the sentence id that onCheckedChanged parses back. It is
					// set before the listener is attached and the check is restored, so any
					// callback during the restore sees this row's id rather than a recycled row's.
					cb.setHint(Integer.toString(listed_s.getId()));
				}

				if (userTV != null) {
					String out_t = "";
					ArrayList<int[]> lines = new ArrayList<int[]>();

					// Each token array adds a space plus one string. Arrays of length 1 add
					// element 0; longer arrays add element 1. When element 0 is not "0", that
					// segment's start and end are saved for underlining. For example, after " a"
					// (length 2), a marked segment of length n records {2, 2+n}, leading space
					// included.
					for (int j = 0; j < listed_s.getUser_langs().size(); j++) {

						if (listed_s.getUser_langs().get(j).length <= 1) {
							out_t = out_t + " "
									+ listed_s.getUser_langs().get(j)[0];

						} else {
							if (!listed_s.getUser_langs().get(j)[0]
									.equals("0")) {
								String new_temp = " " + DTO.getEliminateBlank(listed_s.getUser_langs()
										.get(j)[1]);
								int[] line = { out_t.length(),
										out_t.length() + new_temp.length() };
								lines.add(line);
								out_t = out_t + new_temp;
							} else {
								out_t = out_t + " "
										+ listed_s.getUser_langs().get(j)[1];
							}
						}

						Paint p1 = new Paint();
						p1.setTextSize(24);
						float lenOfText = p1.measureText(out_t, 0,
								out_t.length());

						// The text is measured after each token at paint size 24. Once it is wider
						// than 294, the line goes single-line and the loop stops, so later tokens
						// are never appended. With no tokens, the text is empty and no text size
						// is set.
						if (lenOfText > 294) {
							if (listed_s.isQa()) {
								userTV.setTextSize(ans_qa_size_1);
							} else {
								userTV.setTextSize(norm_qa_size_1);
							}
							userTV.setSingleLine(true);
							break;
						} else {
							if (listed_s.isQa()) {
								userTV.setTextSize(ans_qa_size_1);
							} else {
								userTV.setTextSize(norm_qa_size_1);
							}
						}

					}

					userTV.setText(out_t);

					if (lines.size() > 0) {
						for (int k = 0; k < lines.size(); k++) {
							int[] pos = lines.get(k);

							userTV.addUnderLine(null, pos[0], pos[1]);
						}
					}

				}

				if (otherTV != null) {

					if (listed_s.isQa()) {
						otherTV.setTextSize(ans_other_size_1);
						otherTV.setTextColor(getContext().getResources().getColor(
								R.color.recent_Answer_text_s));
					} else {
						otherTV.setTextSize(norm_other_size_1);
						otherTV.setTextColor(getContext().getResources().getColor(
								R.color.recent_Normal_text_s));
					}
					otherTV.setText(listed_s.getOtherText());
				}

				// Attached before the checked state is restored. A restore that changes the state
				// therefore runs onCheckedChanged, which also notifies mCheckListener; checkedIds
				// itself never gains duplicates.
				cb.setOnCheckedChangeListener(this);

				boolean check = false;
				for (int i = 0; i < checkedIds.size(); i++) {
					if (checkedIds.get(i) == listed_s.getId()) {
						cb.setChecked(true);
						check = true;
						break;
					}
				}
				if (!check) {
					cb.setChecked(false);
				}

				// Answer rows hide the checkbox, so they cannot be selected for deletion, and show
				// the reply icon instead.
				if (listed_s.isQa()) {
					cb.setVisibility(View.GONE);
					v.setBackgroundDrawable(getContext().getResources()
							.getDrawable(R.drawable.bg_listitem_answer));
					iv.setVisibility(View.VISIBLE);
				} else {
					cb.setVisibility(View.VISIBLE);
					v.setBackgroundDrawable(getContext().getResources()
							.getDrawable(R.drawable.bg_listitem_normal));
					iv.setVisibility(View.GONE);
				}

				// A tap anywhere on a normal row toggles its checkbox, which runs onCheckedChanged
				// just like a direct tap.
				ll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!listed_s.isQa()) {
							cb.toggle();
						}
					}
				});
			}

			break;

		case R.layout.recentlist:

			// In this mode the parent must be a ListView. The adapter sets itself as its
			// item-click listener on every getView call.
			ListView lv = (ListView) parent;

			if (v == null) {
				LayoutInflater vi = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.recentlist, null);
			}

			listed_s = mItems.get(position);
			if (listed_s != null) {
				TSTextView userTV = (TSTextView) v.findViewById(R.id.mytextview2);

				LinearLayout ll = (LinearLayout) v.findViewById(R.id.Divider);
				ImageView iv = (ImageView) v.findViewById(R.id.img_reply);

				if (DTO.getUser_lang() == 8) {
					userTV.setTypeface(SentenceDetail.thaiFont);
				} else {
					userTV.setTypeface(SentenceDetail.nomalFont);
				}

				final TextView otherTV = (TextView) v
						.findViewById(R.id.RecentWordText2);
				final TextView idTV = (TextView) v
						.findViewById(R.id.RecentIdText);

				if (DTO.getOther_lang() == 8) {
					otherTV.setTypeface(SentenceDetail.thaiFont);
				} else {
					otherTV.setTypeface(SentenceDetail.nomalFont);
				}

				if (idTV != null) {
					// onItemClick reads this text back to find the tapped sentence.
					idTV.setText(Integer.toString(listed_s.getId()));
				}

				if (userTV != null) {
					String out_t = "";
					ArrayList<int[]> lines = new ArrayList<int[]>();

					for (int j = 0; j < listed_s.getUser_langs().size(); j++) {

						if (listed_s.getUser_langs().get(j).length <= 1) {
							out_t = out_t
									+ " "
									+ listed_s.getUser_langs().get(j)[0];

						} else {
							if (!listed_s.getUser_langs().get(j)[0]
									.equals("0")) {
								String new_temp = " "
										+ DTO.getEliminateBlank(listed_s
												.getUser_langs().get(j)[1]);
								int[] line = { out_t.length(),
										out_t.length() + new_temp.length() };
								lines.add(line);
								out_t = out_t + new_temp;
							} else {
								out_t = out_t + " "
										+ listed_s.getUser_langs().get(j)[1];
							}
						}

						Paint p1 = new Paint();
						p1.setTextSize(24);
						float lenOfText = p1.measureText(out_t, 0,
								out_t.length());

						if (lenOfText > 294) {
							if (listed_s.isQa()) {
								userTV.setTextSize(ans_qa_size_1);
							} else {
								userTV.setTextSize(norm_qa_size_1);
							}
							userTV.setSingleLine(true);
							break;
						} else {
							if (listed_s.isQa()) {
								userTV.setTextSize(ans_qa_size_1);
							} else {
								userTV.setTextSize(norm_qa_size_1);
							}
						}
					}

					userTV.setText(out_t);

					if (lines.size() > 0) {
						for (int k = 0; k < lines.size(); k++) {
							int[] pos = lines.get(k);

							userTV.addUnderLine(null, pos[0], pos[1]);
						}
					}

				}

				if (otherTV != null) {

					if (listed_s.isQa()) {
						otherTV.setTextSize(ans_other_size_1);
						otherTV.setTextColor(getContext().getResources().getColor(
								R.color.recent_Answer_text_s));
					} else {
						otherTV.setTextSize(norm_other_size_1);
						otherTV.setTextColor(getContext().getResources().getColor(
								R.color.recent_Normal_text_s));
					}
					otherTV.setText(listed_s.getOtherText());
				}

				if (listed_s.isQa()) {
					v.setBackgroundDrawable(getContext().getResources()
							.getDrawable(R.drawable.bg_listitem_answer));
					iv.setVisibility(View.VISIBLE);
				} else {
					v.setBackgroundDrawable(getContext().getResources()
							.getDrawable(R.drawable.bg_listitem_normal));
					iv.setVisibility(View.GONE);
				}
			}

			lv.setOnItemClickListener(this);

			break;
		}
		return v;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The listener is told before checkedIds changes, so at that moment it still sees the old
		// selection.
		if (mCheckListener != null) {
			mCheckListener.onDeleteItemChecked(buttonView, isChecked);
		}

		if (!isChecked) {
			for (int i = 0; i < checkedIds.size(); i++) {
				if (checkedIds.get(i) == Integer.parseInt(buttonView.getHint().toString())) {
					checkedIds.remove(i);
					break;
				}
			}
		} else {
			// Checking an id already in the list returns early, which keeps checkedIds free of
			// duplicates.
			for (int i = 0; i < checkedIds.size(); i++) {
				if (checkedIds.get(i) == Integer.parseInt(buttonView.getHint()
						.toString())) {
					return;
				}
			}

			checkedIds.add(Integer.parseInt(buttonView.getHint().toString()));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The delete layout handles row taps through the checkbox, so item clicks do nothing here.
		if (textViewResourceId == R.layout.recent_delete) {
			return;
		} else {
			// This expects the recentlist row to contain ll_2 holding RecentIdText.
			LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_2);
			TextView tv = (TextView) ll.findViewById(R.id.RecentIdText);

			int sentenceId = Integer.parseInt(tv.getText().toString());

			// If the id is not in DTO's id list, the stored position is left unchanged.
			for (int i = 0; i < DTO.getIdList().length; i++) {
				if (sentenceId == DTO.getIdList()[i]) {
					DTO.setIdListPosition(i);
					break;
				}
			}

			Intent intent = new Intent(mContext, SentenceDetail.class);

			// Only RecentList adds the "request" extra. Both context types record 1 or 2 in DTO,
			// and any other context leaves it as it was.
			if(mContext instanceof RecentList){
				intent.putExtra("request", 1);
				DTO.setDetailRequest(1);
			}else if(mContext instanceof BookMarkList){
				DTO.setDetailRequest(2);
			}
			
			intent.putExtra("com.ralnelia.translator.l10.main.sentenceId", sentenceId);

			// mContext is cast to Activity here and below, so this mode needs an Activity context.
			DTO.setActivity((Activity) mContext);
			
			// Any open detail screen is finished before the new one starts.
			if(DTO.getDetailActivity() != null){
				DTO.getDetailActivity().finish();
			}

			// The detail screen starts as a child of the parent tab host that matches the context
			// type. For any other context, nothing is started.
			if(mContext instanceof RecentList){				
				((TabHost_fourthTab) ((Activity) mContext).getParent())
				.startChildActivity("some id", intent);
			}else if(mContext instanceof BookMarkList){
				((TabHost_thirdTab) ((Activity) mContext).getParent())
				.startChildActivity("some id", intent);
			}
		}
	}

	/**
	 * Called for every checkbox change with the checkbox and its new state; the sentence id is in
	 * the checkbox's hint.
	 */
	public interface OnDeleteItemCheckedListener {
		void onDeleteItemChecked(CompoundButton buttonView, boolean isChecked);
	}
}
