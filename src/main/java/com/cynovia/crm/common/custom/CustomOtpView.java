/*
 * An edit text that paints its own content: the constructor reads box size and count from the
 * layout, removes the stock look and caps the text length. Every text change then flows through
 * notifyCodeChanged to the listeners and a redraw. onMeasure sizes the view from the box grid,
 * onSelectionChanged pins the selection, and onDraw paints one background and one centred glyph
 * per box.
 */
package com.cynovia.crm.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import app.resources.StyleableIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * OTP / PIN entry: an edit text drawn as itemCount boxes (6 unless the layout sets itemCount), one
 * character per box. Each box is drawn with the item background (android:itemBackground or
 * setItemBackground, e.g. the red error background); the box of the next character is drawn in the
 * selected state while the view has focus. Input is limited to itemCount characters and the cursor
 * always stays at the end. Listeners set through setOtpCompletionListener: the TextChangeCallback
 * form hears every change with the whole code, the function form gets the code once it is
 * complete (itemCount characters).
 */
public class CustomOtpView extends AppCompatEditText {
    private static final int DEFAULT_COUNT = 6;

    private int itemCount = DEFAULT_COUNT;
    /**
     * Box width, height and gap in pixels; the constructor starts them from 48dp, 48dp and 8dp and
     * lets layout attributes replace them.
     */
    private int itemWidth;
    private int itemHeight;
    private int itemSpacing;
    private Drawable itemBackground;

    /**
     * The two listeners are set by separate setOtpCompletionListener overloads, so both can be
     * active at once.
     */
    private app.textwatch.TextChangeCallback textChangedListener;
    private Function1<? super String, Unit> completionListener;

    private final Rect itemRect = new Rect();
    private final Rect textBounds = new Rect();

    public CustomOtpView(Context context) {
        this(context, null);
    }

    public CustomOtpView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomOtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts dp to pixels: at density 2.0 a box is 96 px wide and the gap is 16 px.
        float density = getResources().getDisplayMetrics().density;
        itemWidth = (int) (48 * density);
        itemHeight = (int) (48 * density);
        itemSpacing = (int) (8 * density);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.OtpView, defStyleAttr, 0);
            try {
                itemCount = a.getInt(StyleableIds.OtpView_itemCount, DEFAULT_COUNT);
                itemWidth = a.getDimensionPixelSize(StyleableIds.OtpView_itemWidth, itemWidth);
                itemHeight = a.getDimensionPixelSize(StyleableIds.OtpView_itemHeight, itemHeight);
                itemSpacing = a.getDimensionPixelSize(StyleableIds.OtpView_itemSpacing, itemSpacing);
                itemBackground = a.getDrawable(StyleableIds.OtpView_android_itemBackground);
            } finally {
                // Recycled in finally so the TypedArray is returned even when reading an attribute
                // throws.
                a.recycle();
            }
        }
        // A count of zero would make the length filter reject all input and give onMeasure a
        // negative gap.
        if (itemCount <= 0) {
            itemCount = DEFAULT_COUNT;
        }
        // The stock background and cursor are removed because onDraw paints the boxes and marks
        // the position by the selected box.
        setBackground(null);
        setCursorVisible(false);
        setMaxLines(1);
        // Typed or pasted text beyond itemCount characters is cut off, so the completion check in
        // notifyCodeChanged is met exactly when the last box fills.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "inputType") == null) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                notifyCodeChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The change listener sees every edit, deletions included. The completion listener runs only
     * when the length equals itemCount. invalidate then repaints the boxes.
     */
    private void notifyCodeChanged(CharSequence code) {
        if (textChangedListener != null) {
            textChangedListener.onTextChanged(code);
        }
        if (completionListener != null && code != null && code.length() == itemCount) {
            completionListener.invoke(code.toString());
        }
        invalidate();
    }

    /**
     * Each overload replaces only its own listener; passing null removes it.
     */
    public void setOtpCompletionListener(app.textwatch.TextChangeCallback listener) {
        this.textChangedListener = listener;
    }

    public void setOtpCompletionListener(Function1<? super String, Unit> listener) {
        this.completionListener = listener;
    }

    /** The drawable of every box, e.g. the error background after a wrong code. */
    public void setItemBackground(Drawable drawable) {
        this.itemBackground = drawable;
        invalidate();
    }

    /** Same as setItemBackground. */
    public void setItemDrawable(Drawable drawable) {
        setItemBackground(drawable);
    }

    public int getItemCount() {
        return itemCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Six 96 px boxes with 16 px gaps need 6 * 96 + 5 * 16 = 656 px plus padding, which the
        // parent's spec may cap.
        int width = itemCount * itemWidth + (itemCount - 1) * itemSpacing + getPaddingLeft() + getPaddingRight();
        int height = itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable text = getText();
        // Any selection away from the end is collapsed to it; the call back from setSelection is
        // already at the end, so it stops there.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Editable text = getText();
        int length = text != null ? text.length() : 0;
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.setTextSize(getTextSize() > 0 ? getTextSize() : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        int left = getPaddingLeft() + getScrollX();
        int top = getPaddingTop();
        for (int i = 0; i < itemCount; i++) {
            // With 96 px boxes and 16 px gaps, box 2 starts 224 px in.
            int x = left + i * (itemWidth + itemSpacing);
            itemRect.set(x, top, x + itemWidth, top + itemHeight);
            if (itemBackground != null) {
                // The selected box is the next one to fill, clamped to the last: with 6 boxes and
                // 6 characters, box 5 stays selected. Other filled boxes get state_checked and
                // empty boxes get no state.
                boolean selected = isFocused() && i == Math.min(length, itemCount - 1);
                itemBackground.setState(selected
                        ? new int[]{android.R.attr.state_selected, android.R.attr.state_focused}
                        : (i < length ? new int[]{android.R.attr.state_checked} : new int[0]));
                itemBackground.setBounds(itemRect);
                itemBackground.draw(canvas);
            }
            if (i < length) {
                String ch = String.valueOf(text.charAt(i));
                paint.getTextBounds(ch, 0, 1, textBounds);
                // drawText positions text by its baseline, and the bounds are measured from it, so
                // subtracting their centre from the box centre centres the visible glyph.
                float cx = itemRect.exactCenterX() - textBounds.exactCenterX();
                float cy = itemRect.exactCenterY() - textBounds.exactCenterY();
                canvas.drawText(ch, cx, cy, paint);
            }
        }
    }
}
