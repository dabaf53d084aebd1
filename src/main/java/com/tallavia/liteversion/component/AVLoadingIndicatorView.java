/*
 * Custom view that draws an animated loading indicator. Each constructor reads the indicator type
 * and color from XML attributes, builds a filled, anti-aliased Paint and creates an Indicator
 * bound to this view. The view measures to 45dp square by default, and the animation starts once,
 * on the first layout. After that, the indicator's animators invalidate the view, and onDraw hands
 * the canvas and the shared paint to the indicator.
 */
package com.tallavia.liteversion.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.tallavia.liteversion.R;

public class AVLoadingIndicatorView extends View {

    int indicatorType;
    int color;
    Paint paint;
    Indicator indicator;
    /**
     * Prevents the animators from restarting, since onLayout can run many times.
     */
    private boolean animationStarted;

    public AVLoadingIndicatorView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // This four-argument View constructor exists only on API 21 and above.
        initAttributes(attrs, defStyleAttr);
    }

    /**
     * The indicator attribute gives the type and indicator_color the color, defaulting to
     * azure_radiance_50. The TypedArray is recycled before the paint is set up.
     */
    private void initAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AVLoadingIndicatorView);
        indicatorType = a.getInt(R.styleable.AVLoadingIndicatorView_indicator, 0);

        color = a.getColor(R.styleable.AVLoadingIndicatorView_indicator_color, getResources().getColor(R.color.azure_radiance_50));
        a.recycle();

        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        initIndicator();
    }

    /**
     * Type 18, like any other, selects PulseIndicator. The indicator is then bound to this view so it
     * can read its size and request redraws.
     */
    private void initIndicator() {
        // The type is 0 when the attribute is absent. 0, 18 and every other value all produce a
        // PulseIndicator.
        switch (indicatorType) {
            case 18:
            default:
                indicator = new PulseIndicator();
                break;
        }
        indicator.setView(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        // The default size is 45dp in pixels; for example, at density 2.0 that is 90 px.
        int width = dpToPx(45);
        int height = dpToPx(45);
        int

                finalWidth = measureDimension(width, widthMeasureSpec),
                finalHeight = measureDimension(height, heightMeasureSpec);
        setMeasuredDimension(finalWidth, finalHeight);
    }

    /**
     * EXACTLY uses the parent's size as given, AT_MOST takes the smaller of the default and the
     * limit, and UNSPECIFIED keeps the default. With a 90 px default, AT_MOST 60 gives 60 and
     * EXACTLY 200 gives 200.
     */
    private int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int
                specMode = MeasureSpec.getMode(measureSpec),
                specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) result = specSize;
        else if (specMode == MeasureSpec.AT_MOST) result = Math.min(defaultSize, specSize);

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndicator(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Animators start only on the first layout; later layouts leave them running.
        if (!animationStarted) {
            animationStarted = true;
            startAnimation();
        }

    }

    /**
     * All drawing is handed to the indicator, which uses the paint built from the attributes.
     */
    void drawIndicator(Canvas canvas) {
        indicator.draw(canvas, paint);
    }

    void startAnimation() {
        indicator.start();
    }

    /**
     * Multiplies by the display density and drops the fraction: 45dp at density 1.5 gives 67 px.
     */
    private int dpToPx(int dp) {
        return (int) (getContext().getResources().getDisplayMetrics().density * dp);
    }

}
