/*
 * Shows a block of text that folds to six lines when the text would run longer, with a toggle
 * label that switches between expanded and collapsed. Inflation adds the content and toggle
 * children. setText estimates the line count by measuring the text with a Paint against the width
 * given through setTextViewWidthPx, and stores the resulting state in a map keyed by position. A
 * click anywhere on the layout flips the stored state between collapsed and expanded, updates max
 * lines and the label, and notifies the listener. The whole view stays GONE until it receives
 * non-empty text.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

  /**
   * Line limit used both to decide whether text overflows and as the max lines while collapsed;
   * text measured at exactly six lines counts as not overflowing.
   */
  private static final int MAX_COLLAPSED_LINES = 6;// 默认最多显示六行

  /**
   * Cached per-position states: NOT_OVERFLOW shows no toggle, COLLAPSED shows the expand label and
   * EXPANDED shows the collapse label. A missing or null entry means the state must be measured
   * again.
   */
  private final int STATE_NOT_OVERFLOW = 1;
  private final int STATE_COLLAPSED = 2;
  private final int STATE_EXPANDED = 3;
  private FirstLabelTextView tv_expandable_content;
  private TextView tv_expand_or_collapse;
  private String mCollapsedString;
  private String mExpandString;

  private Drawable labelDrawable;
  /**
   * Width in pixels used for line counting; setText relies on it being set first, because the
   * count does not read the laid-out width.
   */
  private float textViewWidthPx;

  /**
   * Maps a position to its state; setCollapsedStatus can replace it so the caller holds the same
   * map.
   */
  private Map<Integer, Integer> mCollapsedStatus = new HashMap<Integer, Integer>();
  /**
   * Key of the entry that the last setText used and that onClick reads and updates.
   */
  private int position;
  /** When true, the cached state of the position is cleared on every setText. */
  private boolean forceRefresh = true;
  private float labelMargin;
  private ExpandStatusChangedListener expandStatusChangedListener;

  public ExpandableTextView(Context context) {
    this(context, null);
  }

  public ExpandableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  /**
   * A horizontal value throws; init passes VERTICAL through this override.
   */
  @Override
  public void setOrientation(int orientation) {
    if (LinearLayout.HORIZONTAL == orientation) {
      throw new IllegalArgumentException(
          "ExpandableTextView only supports Vertical Orientation.");
    }
    super.setOrientation(orientation);
  }

  /**
   * Stores the given map itself, so states written here stay visible to the caller that passed it.
   */
  public void setCollapsedStatus(HashMap<Integer, Integer> mCollapsedStatus) {
    this.mCollapsedStatus = mCollapsedStatus;
  }

  public void setTextViewWidthPx(float textViewWidthPx) {
    this.textViewWidthPx = textViewWidthPx;
  }

  /**
   * Forwards to the content child, so it only works after inflation has created that child.
   */
  public void setTextLineSpace(float textSpaceSize, float mutil) {
    tv_expandable_content.setLineSpacing(textSpaceSize, mutil);
  }

  /**
   * Sets whether the cached expand state is recomputed on every setText.
   *
   * @param forceRefresh true to recompute the state each time the text is set
   */
  public void setForceRefresh(boolean forceRefresh) {
    this.forceRefresh = forceRefresh;
  }

  public void setExpandStatusChangedListener(
      ExpandStatusChangedListener expandStatusChangedListener) {
    this.expandStatusChangedListener = expandStatusChangedListener;
  }

  /**
   * Reads the optional label drawable and margin from XML attributes before the children exist;
   * findViews applies them later. The view starts GONE so it takes no space until setText gets
   * non-empty text.
   */
  private void init(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs,
        R.styleable.ExpandableTextView);
    labelDrawable = typedArray.getDrawable(
        R.styleable.ExpandableTextView_label_first_drawable);
    labelMargin = typedArray.getDimension(
        R.styleable.ExpandableTextView_label_first_margin, 0F);
    typedArray.recycle();

    setOrientation(LinearLayout.VERTICAL);
    setVisibility(GONE);
    // Mirrors each setVisibility call to VdsAgent; the same pair repeats at every visibility
    // change in this class.
    VdsAgent.onSetViewVisibility(this, GONE);
    // The expand label is shown while collapsed, and the collapse label while expanded.
    mExpandString = "展开";
    mCollapsedString = "收起";
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    findViews();
  }

  private void findViews() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    // Inflates the child layout directly into this LinearLayout, which is why findViewById on this
    // view finds the content and toggle views.
    inflater.inflate(R.layout.include_expandable_textview, this);
    tv_expandable_content = (FirstLabelTextView) findViewById(R.id.txt_text);
    tv_expand_or_collapse = (TextView) findViewById(R.id.txt_expand);
    // The listener is set on the whole layout, so a tap on the text as well as on the label
    // toggles.
    this.setOnClickListener(this);
    if (labelDrawable != null) {
      tv_expandable_content.setDrawable(labelDrawable);
    }
    // A zero margin, the attribute default, leaves the label child's own margin untouched.
    if (labelMargin != 0) {
      tv_expandable_content.setMarginEndValue((int) labelMargin);
    }

  }

  /**
   * Sets the label shown before the content.
   */
  public void setContentFirstLabel(String string) {
    this.tv_expandable_content.setLabelText(string);
  }


  /**
   * Sets the end margin of the first label.
   */
  public void setFirstLabelMarginEnd(int spaceInt) {
    this.tv_expandable_content.setMarginEndValue(spaceInt);
  }

  /**
   * Sets the content text.
   */
  public void setText(String text) {
    // Always uses key 0 in the state map.
    setText(text, 0);
  }

  /**
   * Sets the text color from a color resource id, like R.color.a_color.
   *
   * @param color id
   * @see ContextCompat#getColor(Context, int)
   */
  public void setTextColor(int color){
    // Returns quietly when called before inflation has created the content child; the argument is
    // a resource id resolved through the context.
    if (tv_expandable_content == null) {
      return;
    }
    tv_expandable_content.setTextColor(ContextCompat.getColor(getContext(), color));
  }

  /**
   * @param position key under which the expand state is cached
   */
  private void setText(String text, int position) {
    // With forceRefresh on, which is the default, the cached entry is wiped so the overflow check
    // runs again for this text. With it off, a stored state for the position is reused and the
    // text is not measured.
    if (forceRefresh) {
      mCollapsedStatus.put(position, null);
    }
    this.position = position;
    // A null here means either that no entry exists or that the entry was wiped above.
    Integer status = mCollapsedStatus.get(position);
    if (status == null) {

      // If the text is longer than the allowed lines, show the toggle and
      // collapse it; otherwise hide the toggle.
      //区分展开折叠
      if (getLineCount(text) > MAX_COLLAPSED_LINES) {
        // Example: text measuring 8 lines exceeds 6, so the content is capped at 6 lines, the
        // expand label appears and the state becomes COLLAPSED; text measuring 6 lines takes the
        // else branch.
        tv_expandable_content.setMaxLines(MAX_COLLAPSED_LINES);
        tv_expand_or_collapse.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(tv_expand_or_collapse,VISIBLE);
        tv_expand_or_collapse.setText(mExpandString);
        mCollapsedStatus.put(position, STATE_COLLAPSED);
      } else {
        tv_expandable_content.setMaxLines(Integer.MAX_VALUE);
        tv_expand_or_collapse.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(tv_expand_or_collapse,GONE);
        mCollapsedStatus.put(position, STATE_NOT_OVERFLOW);
      }
    } else {
      // Restores a stored state without measuring. For example, an EXPANDED entry keeps the text
      // unlimited and shows the collapse label.
      switch (status) {
        case STATE_NOT_OVERFLOW:
          tv_expandable_content.setMaxLines(Integer.MAX_VALUE);
          tv_expand_or_collapse.setVisibility(GONE);
          VdsAgent.onSetViewVisibility(tv_expand_or_collapse,GONE);
          break;
        case STATE_COLLAPSED:
          tv_expandable_content.setMaxLines(MAX_COLLAPSED_LINES);
          tv_expand_or_collapse.setVisibility(VISIBLE);
          VdsAgent.onSetViewVisibility(tv_expand_or_collapse,VISIBLE);
          tv_expand_or_collapse.setText(mExpandString);
          break;

        case STATE_EXPANDED:
          tv_expandable_content.setMaxLines(Integer.MAX_VALUE);
          tv_expand_or_collapse.setVisibility(VISIBLE);
          VdsAgent.onSetViewVisibility(tv_expand_or_collapse,VISIBLE);
          tv_expand_or_collapse.setText(mCollapsedString);
          break;
      }
    }
    tv_expandable_content.setText(text);
    // Empty or null text hides the whole view; any other text makes it visible.
    int visibility = TextUtils.isEmpty(text) ? GONE : VISIBLE;
    setVisibility(visibility);
    VdsAgent.onSetViewVisibility(this,visibility);
  }

  /**
   * Toggle expand & collapse.
   */
  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    // Reads the state that setText stored for the current position; the value is unboxed to int,
    // so setText must have run first.
    int status = mCollapsedStatus.get(position);
    // Only COLLAPSED and EXPANDED toggle, and NOT_OVERFLOW text ignores taps. The listener
    // receives true after expanding and false after collapsing.
    if (status == STATE_COLLAPSED) {
      tv_expandable_content.setMaxLines(Integer.MAX_VALUE);
      mCollapsedStatus.put(position, STATE_EXPANDED);
      tv_expand_or_collapse.setText(mCollapsedString);
      if (expandStatusChangedListener != null) {
        expandStatusChangedListener.onChanged(true);
      }
    } else if (status == STATE_EXPANDED) {
      tv_expandable_content.setMaxLines(MAX_COLLAPSED_LINES);
      mCollapsedStatus.put(position, STATE_COLLAPSED);
      tv_expand_or_collapse.setText(mExpandString);
      if (expandStatusChangedListener != null) {
        expandStatusChangedListener.onChanged(false);
      }
    }
  }


  /**
   * Get line count.
   *
   * @return 行数
   */
  private int getLineCount(String text) {
    // Builds a fresh Paint with the content child's text size and typeface, so the measurement
    // follows how that text is sized.
    Paint textPaint = new Paint();
    textPaint.setTextSize(tv_expandable_content.getTextSize());
    textPaint.setTypeface(tv_expandable_content.getTypeface());
    // The count is the number of pieces the splitter returns for the width set through
    // setTextViewWidthPx.
    List<String> splitWordsIntoStringsThatFit = splitWordsIntoStringsThatFit(
        text, textViewWidthPx, textPaint);
    return splitWordsIntoStringsThatFit.size();
  }

  /**
   * 算出最终的行数
   */
  private List<String> splitWordsIntoStringsThatFit(String text, float width,
      Paint paint) {
    // Splits on newlines, cuts any line at least as wide as the width into pieces, and groups the
    // pieces through processFitChunk. Leftover chunks are added one entry each at the end, so
    // short lines each count as one line. Example: three newline-separated lines of 30px each with
    // width 100 never flush, and the final addAll yields 3.
    List<String> output = new ArrayList<String>();
    ArrayList<String> chunksOfWords = new ArrayList<String>();
    // Null text gives no pieces and a count of 0; empty text splits into one empty line.
    String[] splitText = text == null ? new String[0] : text.split("\n");
    for (String singleLineText : splitText) {
      float lineToBeMeasuredWidth = paint.measureText(singleLineText);
      // A line narrower than the width goes straight to grouping; one equal to or wider than it is
      // cut first.
      if (lineToBeMeasuredWidth < width) {
        processFitChunk(width, paint, output, chunksOfWords, singleLineText);
      } else {
        List<String> splitIntoStringsThatFit = splitIntoStringsThatFit(
            singleLineText, width, paint);
        for (String singleLine : splitIntoStringsThatFit) {
          processFitChunk(width, paint, output, chunksOfWords, singleLine);
        }
      }
    }
    if (!chunksOfWords.isEmpty())
      output.addAll(chunksOfWords);
    return output;
  }

  /**
   * Cuts a single line character by character into pieces that fit the width.
   */
  private List<String> splitIntoStringsThatFit(String text, float width,
      Paint paint) {
    // Empty text, or text that already fits, is returned whole as a one-item list.
    if (TextUtils.isEmpty(text) || paint.measureText(text) <= width) {
      return Arrays.asList(text);
    }
    ArrayList<String> strings = new ArrayList<String>();
    int startIndex = 0;
    // Grows the piece one character at a time. Once the measured piece reaches the width, the
    // piece without its last character is emitted and the next piece starts at that character.
    // Example with 10px characters and width 25: "abcdef" emits "ab" at i=3, "cd" at i=5, and the
    // final "ef" when i reaches the length.
    for (int i = 1; i <= (text.length()); i++) {
      float measureText = paint.measureText(text.substring(startIndex, i));
      if (measureText >= width) {
        strings.add(text.substring(startIndex, i - 1));
        startIndex = i - 1;
      }
      // The remainder is emitted once the loop reaches the end of the text.
      if (i == text.length()) {
        strings.add(text.substring(startIndex, i));
      }
    }
    return strings;
  }

  /**
   * Adds the new piece to the pending chunks and measures them joined with spaces. If that reaches
   * the width, the pending chunks without the new piece become one output line and the new piece
   * starts the next group. Example with width 25: pending "ab" plus "cd" measures about 45px, so
   * "ab" is flushed and "cd" stays pending.
   */
  private void processFitChunk(float width, Paint paint,
      List<String> stringsThatFit, ArrayList<String> chunksOfWordsThatFit,
      String newChunkOfWords) {
    chunksOfWordsThatFit.add(newChunkOfWords);
    float sumOfWordsLength = paint.measureText(TextUtils.join(" ",
        chunksOfWordsThatFit));
    if (sumOfWordsLength >= width) {
      chunksOfWordsThatFit.remove(chunksOfWordsThatFit.size() - 1);
      stringsThatFit.add(TextUtils.join(" ", chunksOfWordsThatFit));
      chunksOfWordsThatFit.clear();
      chunksOfWordsThatFit.add(newChunkOfWords);
    }
  }

  /**
   * Notified from onClick with true after expanding and false after collapsing.
   */
  public interface ExpandStatusChangedListener {
    void onChanged(boolean isExpand);
  }
}
