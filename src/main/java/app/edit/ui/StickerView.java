/*
 * Positions one bitmap with a single Matrix that drawing and hit-testing both read. corners() maps
 * the bitmap's corners through it, giving onDraw the outline and onTouchEvent the handles and
 * centre. A touch down picks a mode, and each later move changes the matrix by that mode until up
 * or cancel. The bitmap must be set before place or corners is called.
 */
package app.edit.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap over the photo. In edit mode it draws a border with a delete handle (top left)
 * and a resize/rotate handle (bottom right); a touch on the bitmap drags it.
 */
public class StickerView extends View {

    /**
     * Raised from onTouchEvent: onDeleteClick from the top-left handle, and onEdit then onTop from
     * a press on the bitmap.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView sticker);

        void onTop(StickerView sticker);
    }

    public static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_RESIZE = 2;

    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
    /**
     * Set by place so that later size changes keep the user's position instead of recentring.
     */
    public boolean placed;
    public boolean inEdit;
    public OperationListener operationListener;
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float handleRadius;
    public int mode = MODE_NONE;
    /**
     * Previous finger position, or distance and angle from the centre; each move updates them so
     * it applies only the change since the last event.
     */
    public float lastX, lastY, lastDistance, lastAngle;

    public StickerView(Context context) {
        super(context);
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** Centres the bitmap, scaled down to at most half the view's smaller side. */
    public void place(int w, int h) {
        // Example: a 600x400 bitmap in a 1000x800 view gives 400/600 = 0.667, drawn 400x267 at
        // about (300, 267); a 100x50 bitmap gives 4, capped at 1.
        float scale = Math.min(1f, Math.min(w, h) / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2f, (h - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Here a bitmap is placed only on a size change; one set after layout keeps its current
        // matrix until place is called or the size changes.
        if (bitmap != null && !placed) {
            place(w, h);
        }
    }

    /** The bitmap's corners on the view: top left, top right, bottom right, bottom left. */
    public float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] p = corners();
            // The modulo wraps the last edge back to the top-left corner.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], borderPaint);
            }
            float r = handleRadius;
            handlePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(p[0], p[1], r, handlePaint);
            canvas.drawCircle(p[4], p[5], r, handlePaint);
            // Red draws the delete cross and the resize ring; the fill style above and the white
            // below reset the shared paint for the next draw.
            handlePaint.setColor(Color.RED);
            canvas.drawLine(p[0] - r / 2, p[1] - r / 2, p[0] + r / 2, p[1] + r / 2, handlePaint);
            canvas.drawLine(p[0] - r / 2, p[1] + r / 2, p[0] + r / 2, p[1] - r / 2, handlePaint);
            handlePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(p[4], p[5], r / 2, handlePaint);
            handlePaint.setColor(Color.WHITE);
        }
    }

    public boolean onHandle(float[] p, int i, float x, float y) {
        // Touches count within 1.5 times the drawn radius.
        return Math.hypot(x - p[i], y - p[i + 1]) <= handleRadius * 1.5f;
    }

    public boolean onBitmap(float x, float y) {
        // The inverse matrix maps the touch into bitmap coordinates, so the rectangle test stays
        // exact after rotation and scaling.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        float[] p = corners();
        // Midpoint of the diagonal corners; affine maps keep midpoints, so this is the bitmap's
        // centre whatever the rotation or scale.
        float centerX = (p[0] + p[4]) / 2, centerY = (p[1] + p[5]) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Delete wins over resize, and both over the body; handles only count in edit
                // mode.
                if (inEdit && onHandle(p, 0, x, y)) {
                    mode = MODE_NONE;
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                } else if (inEdit && onHandle(p, 4, x, y)) {
                    mode = MODE_RESIZE;
                    lastDistance = (float) Math.hypot(x - centerX, y - centerY);
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                } else if (onBitmap(x, y)) {
                    mode = MODE_DRAG;
                    lastX = x;
                    lastY = y;
                    if (operationListener != null) {
                        operationListener.onEdit(this);
                        operationListener.onTop(this);
                    }
                } else {
                    // Returning false on this down lets views underneath take the gesture; this
                    // view then gets no more events from it.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == MODE_RESIZE) {
                    float distance = (float) Math.hypot(x - centerX, y - centerY);
                    float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                    // Example: the finger going from 100 to 150 px off centre scales by 1.5, and
                    // from 0 to 30 degrees rotates 30, both about the centre; a zero start
                    // distance skips scaling instead of dividing by zero.
                    if (lastDistance > 0) {
                        matrix.postScale(distance / lastDistance, distance / lastDistance, centerX, centerY);
                    }
                    matrix.postRotate(angle - lastAngle, centerX, centerY);
                    lastDistance = distance;
                    lastAngle = angle;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        return true;
    }
}
