/*
 * Turns a finger drag into an ordered list of cell indices and draws it. A down event clears the
 * old pattern and reports onPatternStart, each move appends a newly touched cell, and an up event
 * hands a copy of the list to onPatternDetected. Positions are recomputed from the padded view
 * size on every call, so nothing is cached between layouts. Callers give feedback through
 * showWrong and clearPattern, which both redraw.
 */
package com.weldetec.gold.ui.setting.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weldetec.gold.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码图案控件：3x3 的圆点，手指划过的圆点依次连成图案。
 * 图案为所经过圆点的序号（0-8，按行从左到右）。
 */
public class LockPatternView extends View {

    /**
     * 图案绘制的监听
     */
    public interface OnPatternListener {

        /** 开始绘制 */
        void onPatternStart();

        /** 手指抬起，图案绘制完成 */
        void onPatternDetected(List<Integer> pattern);
    }

    /**
     * Cell indices in the order drawn; the contains checks in onTouchEvent and addCell keep each
     * index at most once, so the list never holds more than nine entries.
     */
    private final List<Integer> pattern = new ArrayList<Integer>(9);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener onPatternListener;
    private boolean wrong;// 图案错误时以红色显示
    private float touchX = -1, touchY = -1;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 图案转为文本：依次写出圆点序号，如 "0124"
     */
    public static String patternToString(List<Integer> pattern) {
        // Indices are single digits, so the string has one character per cell and distinct
        // patterns give distinct strings.
        StringBuilder sb = new StringBuilder();
        for (Integer index : pattern) {
            sb.append(index);
        }
        return sb.toString();
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.onPatternListener = listener;
    }

    public List<Integer> getPattern() {
        // Returns a copy, so a listener can keep the list after the next touch clears this one.
        return new ArrayList<Integer>(pattern);
    }

    public void clearPattern() {
        pattern.clear();
        wrong = false;
        // Only touchX is reset, because onDraw tests touchX alone to decide whether to draw the
        // trailing line.
        touchX = -1;
        invalidate();
    }

    /**
     * 以错误的样式显示当前图案，直到下次开始绘制
     */
    public void showWrong() {
        wrong = true;
        invalidate();
    }

    private float cellSize() {
        // Side of one cell: the smaller padded dimension divided by three, keeping the grid
        // square; e.g. a 300x360 content area gives 100-pixel cells.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int index) {
        // Column is index % 3 and the + 0.5 reaches the cell's centre; e.g. index 5 is column 2,
        // so x is paddingLeft plus 2.5 cells.
        return getPaddingLeft() + cellSize() * (index % 3 + 0.5f);
    }

    private float centerY(int index) {
        // Row is index / 3; e.g. index 5 is row 1, so y is paddingTop plus 1.5 cells.
        return getPaddingTop() + cellSize() * (index / 3 + 0.5f);
    }

    /**
     * 触点所在的圆点序号，不在任何圆点上时为 -1
     */
    private int hitCell(float x, float y) {
        // A touch counts only within 35% of a cell's side from a dot's centre, so neighbouring hit
        // circles leave a gap of 30% of a cell, where a touch hits no dot.
        float radius = cellSize() * 0.35f;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    private void addCell(int index) {
        if (!pattern.isEmpty()) {
            // 跨过中间的圆点时（如 0 到 2），把中间的点也连上
            int last = pattern.get(pattern.size() - 1);
            // Two cells have a middle cell exactly when both the row sum and the column sum are
            // even; e.g. 0 and 8 give sums 2 and 2, so middle is 1*3+1 = 4, while 0 and 5 give a
            // row sum of 1 and nothing is inserted.
            int rowSum = index / 3 + last / 3;
            int colSum = index % 3 + last % 3;
            if (rowSum % 2 == 0 && colSum % 2 == 0) {
                int middle = rowSum / 2 * 3 + colSum / 2;
                // A middle cell already drawn is passed over, keeping each index at most once.
                if (!pattern.contains(middle)) {
                    pattern.add(middle);
                }
            }
        }
        pattern.add(index);
        announceForAccessibility(getContext().getString(R.string.lockscreen_access_pattern_cell_added));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so it neither records a pattern nor takes the touch.
        if (!isEnabled()) {
            return false;
        }
        int cell = hitCell(event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new down discards the previous pattern and its wrong state, so a red
                // pattern stays until the user starts again.
                clearPattern();
                announceForAccessibility(getContext().getString(R.string.lockscreen_access_pattern_start));
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                if (cell != -1) {
                    addCell(cell);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the cell under the current point is checked, so a fast drag can pass a dot
                // between two events; addCell fills that in only when it lies midway on a straight
                // line.
                if (cell != -1 && !pattern.contains(cell)) {
                    addCell(cell);
                }
                touchX = event.getX();
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Up removes the trailing line but keeps the pattern shown; the listener decides
                // whether to clear it or mark it wrong.
                touchX = -1;
                // If the finger never hit a dot, nothing is reported to the listener.
                if (pattern.isEmpty()) {
                    announceForAccessibility(getContext().getString(R.string.lockscreen_access_pattern_cleared));
                } else {
                    announceForAccessibility(getContext().getString(R.string.lockscreen_access_pattern_detected));
                    if (onPatternListener != null) {
                        onPatternListener.onPatternDetected(getPattern());
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                announceForAccessibility(getContext().getString(R.string.lockscreen_access_pattern_cleared));
                break;
            default:
                break;
        }
        // Every event on an enabled view returns true, so the view keeps getting the rest of the
        // gesture.
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Forces a square view from the smaller measured side, matching the square grid cellSize
        // lays out.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = cellSize();
        int color = wrong ? Color.RED : Color.rgb(0x33, 0x99, 0xff);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(size * 0.06f);
        // Joins consecutive cells; starting at 1 means a one-cell pattern draws no line.
        for (int i = 1; i < pattern.size(); i++) {
            canvas.drawLine(centerX(pattern.get(i - 1)), centerY(pattern.get(i - 1)),
                    centerX(pattern.get(i)), centerY(pattern.get(i)), linePaint);
        }
        if (!pattern.isEmpty() && touchX >= 0) {
            int last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            dotPaint.setColor(pattern.contains(i) ? color : Color.LTGRAY);
            // Dots in the pattern are drawn larger, with a radius of 15% of a cell instead of 10%,
            // and in the line colour.
            canvas.drawCircle(centerX(i), centerY(i), size * (pattern.contains(i) ? 0.15f : 0.1f), dotPaint);
        }
    }
}
