/*
 * Draws rounded, colored underline bars under chosen character ranges of a TextView and reports
 * taps on them. Callers register ranges with addUnderLine, each carrying an opaque tag. onDraw
 * uses the text Layout to turn each range into per-character rectangles, merges them through
 * RectAppender, and paints them over the already drawn text. When a callback is set, an internal
 * touch listener maps touch points to text offsets and tracks the pressed range in mPressedRange
 * for highlighting. On ACTION_UP it passes that range's tag to the callback, and any text change
 * discards all ranges.
 */
package com.ralnelia.translator.l10.main.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class TSTextView extends TextView
{
	// callback
	public interface Callback
	{
		/**
		 * Called on ACTION_UP with the tag given to addUnderLine for the pressed range; that tag
		 * may be null.
		 */
		void onTSTextViewUnderlineClick(TSTextView tsTextView, Object parameter);
	}
	
	// underline color
	private static final int COLOR_UNDERLINE_NORMAL = 0;
	private static final int COLOR_UNDERLINE_PRESSED = 1;
	private static final int COLOR_UNDERLINE_PRESSED_BG = 2;
	
	public TSTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * A non-null callback installs the internal touch listener only once, while null removes it,
	 * so underlines stop reacting to touch. It goes through super.setOnTouchListener because this
	 * class's own override discards every listener.
	 */
	public void setTSTextViewCallback(Callback callback)
	{
		mCallback = callback;
		
		if(callback != null)
		{
			if(mTouchListener == null)
			{
				mTouchListener = new TokenRangeTouchListener(this);
				super.setOnTouchListener(mTouchListener);
			}
		}
		else
		{
			if(mTouchListener != null)
			{
				super.setOnTouchListener(null);
				mTouchListener = null;
			}
		}
	}
	
	/**
	 * 외부에서 설정하는 터치 리스너는 무시한다. 밑줄 클릭 처리용 리스너만 내부에서 설정한다.
	 */
	@Override
	public void setOnTouchListener(OnTouchListener onTouchListener)
	{
		// do nothing
	}
	
	/**
	 * prepareColor runs first so the slot not set here keeps its default rather than indexing a
	 * null array.
	 */
	public void setUnderLineColor(int colorNormal, int colorPressed)
	{
		prepareColor();
		
		mColors[COLOR_UNDERLINE_NORMAL] = colorNormal;
		mColors[COLOR_UNDERLINE_PRESSED] = colorPressed;
	}
	
	public void setUnderLinePressedBg(int colorPressedBg)
	{
		prepareColor();
		
		mColors[COLOR_UNDERLINE_PRESSED_BG] = colorPressedBg;
	}
	
	/**
	 * Offsets are clamped to the current text: with 10 characters, (tag, -3, 15) is stored as
	 * 0..10, while (tag, 12, 15) clamps to 12..10 and is dropped. Ranges are half-open and may
	 * overlap, and the press state is cleared because a new range can change what a touch resolves
	 * to.
	 */
	public void addUnderLine(Object parameter, int iStart, int iEnd)
	{
		if(iStart >= iEnd)
			return;
		
		CharSequence sequence = getText();
		if(null == sequence)
			return;
		
		int iLength = sequence.length();
		if(iLength <= 0)
			return;
		
		if(iStart < 0)
			iStart = 0;
		if(iEnd > iLength)
			iEnd = iLength;
		if(iStart >= iEnd)
			return;
		
		TextTokenRange range = new TextTokenRange();
		range.nStart = iStart;
		range.nEnd = iEnd;
		range.Tag = parameter;
		
		mPressedRange = null;
		if(mUnderLineRanges == null)
			mUnderLineRanges = new ArrayList<TextTokenRange>();	// lazy loading
		
		mUnderLineRanges.add(range);
		
		postInvalidate();
	}
	
	/**
	 * Redraws only when at least one range was actually removed.
	 */
	public void resetUnderLine()
	{
		if(removeAllUnderline())
			postInvalidate();
	}
	
	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
	{
		// Stored offsets belong to the old text, so they are discarded before the new text is
		// handled.
		removeAllUnderline();	// text가 변경될 경우 다 제거한다.
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		// 밑줄 그려준다. (super에서 text를 그려준 상태)
		// Layout coordinates start inside the padding, where super drew the text.
		canvas.save();
		canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
		drawUnderLines(canvas);
		canvas.restore();
	}
	
	private void drawUnderLines(Canvas canvas)
	{
		if(mUnderLineRanges == null || mUnderLineRanges.isEmpty())
			return;
		
		for(TextTokenRange range : mUnderLineRanges)
		{
			// TextTokenRange does not override equals, so this is an identity check against the
			// pressed instance.
			drawOneUnderLine(canvas, range, range.equals(mPressedRange));
		}
	}
	
	/**
	 * Returns the first range in insertion order whose half-open span [nStart, nEnd) contains the
	 * offset, or null.
	 */
	private TextTokenRange getUnderLineRange(int iOffset)
	{
		if(mUnderLineRanges == null || mUnderLineRanges.isEmpty())
			return null;
		
		for(TextTokenRange range : mUnderLineRanges)
		{
			if(iOffset >= range.nStart && iOffset < range.nEnd)
				return range;
		}
		
		return null;
	}
	
	/**
	 * Builds a thin bar for each character at the bottom of its line, merges bars that share a
	 * line, then paints them with rounded outer ends. When the range is pressed, a background
	 * block the height of the first line is drawn behind each bar first.
	 */
	private void drawOneUnderLine(Canvas canvas, TextTokenRange range, boolean bPressed)
	{
		int iStart = range.nStart;
		int iEnd = range.nEnd;
		
		Layout layout = getLayout();
		if(null == layout)
			return;
		
		// prepare colors
		prepareColor();
		
		// get underline's ascent 
		int iLine = layout.getLineForOffset(iStart);
		int iAsc = Math.abs(layout.getLineAscent(iLine));
		final float FRACTION = 0.4f;
		// Bar thickness is 40% of the line ascent, truncated by the int compound assignment: an
		// ascent of -20 gives 20 * 0.4 = 8 pixels and a corner radius of 4.
		iAsc *= FRACTION;
		
		// append all rectangle for underline
		if(mRectAppender == null)
			mRectAppender = new RectAppender();	// lazy instance
		else
			mRectAppender.reset();
		
		Rect bounds = new Rect();
		
		// rect for background
		Rect bg = new Rect();
		this.getLineBounds(0, bg);
		range.mIsRTL = false;
		int bgHeight = bg.height();
		
		// Character i spans the horizontals of offsets i and i+1, so walking character by
		// character lets a wrapped range yield separate rectangles on each line.
		for(int i=iStart; i<iEnd; i++)
		{
			int iLine1 = layout.getLineForOffset(i);
			int iLine2 = layout.getLineForOffset(i + 1);
			int x1 = (int) layout.getPrimaryHorizontal(i);
			int x2 = (int) layout.getPrimaryHorizontal(i+1);
			layout.getLineBounds(iLine1, bounds);
			if(iLine1 == iLine2)
			{
				// 한줄인 경우
				if(x1 < x2)
					range.mIsRTL = true;
				
				mRectAppender.appendRect(x1, bounds.bottom-iAsc, x2, bounds.bottom);
			}
			else
			{
				// 아랍어 등 rtl 라인이 바뀌면 x2을 신뢰할 수 없어서 임의로 길이를 구해준다.
				String character = String.valueOf(getText().charAt(i));
				Paint p = getPaint();
				// The measured width of this single character replaces the x2 reported by the
				// layout, extended from x1 in the direction given by comparing x1 and x2.
				int iFakeWidth = (int)p.measureText(character);
				if(x1 < x2)
					x2 = x1 - iFakeWidth;
				else
					x2 = x1 + iFakeWidth;
				
				mRectAppender.appendRect(x1, bounds.bottom-iAsc, x2, bounds.bottom);
			}
			
			layout.getLineBounds(iLine, bounds);
		}
		
		if(mPaint == null)
			mPaint = new Paint();	// lazy instance
		
		// Half the bar thickness, so each rounded end forms a half circle.
		float fRadius = iAsc / 2f;
		int iColor;
		if(bPressed)
			iColor = mColors[COLOR_UNDERLINE_PRESSED];
		else
			iColor = mColors[COLOR_UNDERLINE_NORMAL];
		
		int iBackColor = mColors[COLOR_UNDERLINE_PRESSED_BG];
		
		mPaint.setColor(iColor);
		
		ArrayList<Rect> rects = mRectAppender.getRects();
		int iCount = rects.size();
		int iIndex = 0;
		
		for(Rect one : rects)
		{
			// RectF를 재사용
			if(mTmpRectF == null)
				mTmpRectF = new RectF(one.left, one.top, one.right, one.bottom);
			else
				mTmpRectF.set(one.left, one.top, one.right, one.bottom);
			
			if(bPressed)
			{
				// 현재 배경사각형 처리도 모든 버전에 사용.
				mPaint.setColor(iBackColor);
				canvas.drawRect(one.left, one.bottom-bgHeight, one.right, one.bottom, mPaint);
				mPaint.setColor(iColor);
			}
			
			// 중간지점 찾기
			int mx = (one.left + one.right) >> 1;
			
			// A lone rectangle is rounded at both ends, the first and last rectangles are rounded
			// on one half only, and middle rectangles are drawn square.
			if(iCount == 1)
			{
				// 하나짜리 
				canvas.drawRoundRect(mTmpRectF, fRadius, fRadius, mPaint);
			}
			else if(iIndex == 0 || iIndex == iCount - 1)
			{
				// 첫번째거나 마지막 사각형 : 한쪽만 라운딩 처리한다.
				canvas.save();
				
				// mIsRTL에 따라 라운딩할 쪽을 정한다.
				boolean bStart = range.mIsRTL ? (iIndex == 0) : (iIndex == iCount - 1);
				
				// 왼쪽과 오른쪽 라운딩 처리를 위해 clip을 걸어준다.
				if(bStart)
					canvas.clipRect(one.left, one.top, mx, one.bottom);
				else
					canvas.clipRect(mx, one.top, one.right, one.bottom);
				
				// 라운딩 처리한다.
				canvas.drawRoundRect(mTmpRectF, fRadius, fRadius, mPaint);
				
				// clip 제거
				canvas.restore();
				
				// 겹쳐져있는 사각형으로 라운딩된 부분과하나의 사각형을 만든다.
				if(bStart)
					canvas.drawRect(mx, one.top, one.right, one.bottom, mPaint);
				else
					canvas.drawRect(one.left, one.top, mx, one.bottom, mPaint);
			}
			else
			{
				// 중간 사각형 처리한다. : 첫번째, 마지막 제외한 나머지 사각형을 그린다.
				canvas.drawRect(one, mPaint);
			}
			
			iIndex++;
		}
	}
	
	/**
	 * Defaults apply only when the array is first created, so colors set earlier through the
	 * setters are never overwritten.
	 */
	private void prepareColor()
	{
		if(mColors == null)
		{
			mColors = new int[3];
			mColors[COLOR_UNDERLINE_NORMAL] = 0xa08080ff;
			mColors[COLOR_UNDERLINE_PRESSED] = 0xa0ff8080;
			mColors[COLOR_UNDERLINE_PRESSED_BG] = 0xa0808080;
		}
	}
	
	/**
	 * Returns true only if at least one range was removed, which lets callers skip an unneeded
	 * redraw.
	 */
	private boolean removeAllUnderline()
	{
		mPressedRange = null;
		
		if(mUnderLineRanges == null || mUnderLineRanges.isEmpty())
			return false;
		
		mUnderLineRanges.clear();
		
		return true;
	}
	
	// underline collector
	static class RectAppender
	{
		private ArrayList<Rect> mRects;
		
		public RectAppender()
		{
			reset();
		}
		
		public ArrayList<Rect> getRects()
		{
			return mRects;
		}
		
		public void reset()
		{
			// lazy
			if(mRects == null)
				mRects = new ArrayList<Rect>();
			else
				mRects.clear();
		}
		
		/**
		 * Reversed spans are swapped first. If an existing rect with the same top and bottom is
		 * [10,20] and the new span is [20,30], they share the edge at 20, so the stored rect grows
		 * to [10,30] instead of a second one being added.
		 */
		public void appendRect(int left, int top, int right, int bottom)
		{
			// normalize, 좌우가 역전되는 경우 바꿔준다.
			if(right < left)
			{
				int tmp = left;
				left = right;
				right = tmp;
			}
			
			boolean bAdded = false;
			for(Rect one : mRects)
			{
				if(one.top != top || one.bottom != bottom)
					continue;
				
				// overlapped?
				if(one.right >= left && one.left <= right)
				{
					one.left = Math.min(left, one.left);
					one.right = Math.max(right, one.right);
					bAdded = true;
				}
			}
			
			if(!bAdded)
			{
				Rect one = new Rect(left, top, right, bottom);
				mRects.add(one);
			}
		}
	}
	
	// touch listener
	static class TokenRangeTouchListener implements OnTouchListener
	{
		private TSTextView mView;
		
		public TokenRangeTouchListener(TSTextView view)
		{
			mView = view;
		}

		/**
		 * Returns true only when the event started, changed or ended a press; returning false lets
		 * the TextView's own touch handling process the event.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			boolean handled = false;
			
			if(mView.mUnderLineRanges == null || mView.mUnderLineRanges.isEmpty())
				return handled;
			
			Layout layout = mView.getLayout();
			if(null == layout)
				return handled;
			
			int x = (int)event.getX();
			int y = (int)event.getY();
			
			int iAction = event.getActionMasked();
			switch(iAction)
			{
				// Once a press exists, moving onto another range or off every range (pressed
				// becomes null) replaces it. A move while nothing is pressed is ignored, so
				// sliding onto a range cannot start a press.
				case MotionEvent.ACTION_MOVE:
					TextTokenRange pressed = getUnderLineRange(layout, x, y);
					if(mView.mPressedRange == null || mView.mPressedRange.equals(pressed))
						break;
					
					mView.mPressedRange = pressed;
					mView.postInvalidate();
					handled = true;
					
					break;
				// The press is cleared and a redraw posted before the callback runs, so the
				// callback sees no pressed range.
				case MotionEvent.ACTION_UP:
					if(mView.mPressedRange == null)
						break;
					
					TextTokenRange tokenRange = mView.mPressedRange;
					mView.mPressedRange = null;
					mView.postInvalidate();
					
					handled = true;
					
					if(mView.mCallback != null)
						mView.mCallback.onTSTextViewUnderlineClick(mView, tokenRange.Tag);
					
					break;
				case MotionEvent.ACTION_CANCEL:
					if(mView.mPressedRange == null)
						break;
					
					mView.mPressedRange = null;
					mView.postInvalidate();
					handled = true;
					
					break;
				case MotionEvent.ACTION_DOWN:
					// position to range index
					mView.mPressedRange = getUnderLineRange(layout, x, y);
					// A down outside every range leaves mPressedRange null and the event
					// unhandled.
					if(mView.mPressedRange == null)
						break;
					
					mView.postInvalidate();
					handled = true;
					
					break;
					
				default:
					break;
			}
			
			return handled;
		}
		
		/**
		 * Converts view coordinates to layout coordinates by subtracting the total padding and
		 * adding the scroll offset, then maps the line and horizontal position to a character
		 * offset.
		 */
		private TextTokenRange getUnderLineRange(Layout layout, int x, int y)
		{
			int iLine = layout.getLineForVertical(y - mView.getTotalPaddingTop() + mView.getScrollY());
			int offset = layout.getOffsetForHorizontal(iLine, x - mView.getTotalPaddingLeft() + mView.getScrollX());
			
			return mView.getUnderLineRange(offset);
		}
	}
	
	// for underlines
	static class TextTokenRange
	{
		public Object Tag;
		public int nStart;
		public int nEnd;
		/**
		 * Recomputed on every draw of the range, and it decides which end rectangle keeps rounded
		 * corners on its left half.
		 */
		public boolean mIsRTL;
	}
	
	private int[] mColors;
	private ArrayList<TextTokenRange> mUnderLineRanges;
	private TextTokenRange mPressedRange;	// 눌려진 underline
	
	// region for rect
	private Paint mPaint;
	/**
	 * Reused for every rectangle in a draw so no RectF is allocated per rectangle.
	 */
	private RectF mTmpRectF;	// not thread safe
	
	// user callback
	private Callback mCallback;
	
	// touch event
	private TokenRangeTouchListener mTouchListener;
	
	// rect appender
	private RectAppender mRectAppender;
}
