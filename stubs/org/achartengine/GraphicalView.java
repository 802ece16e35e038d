package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for AChartEngine's chart view (stubs/, not the real library): a bar chart with one bar
 * per entry, its height in proportion to the largest value. Its content description reads the
 * title and the entries.
 */
public class GraphicalView extends View {
    private final Paint paint = new Paint();
    private LinkedHashMap<String, Double> values = new LinkedHashMap<String, Double>();

    public GraphicalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        paint.setTextSize(24);
    }

    /**
     * keys name the series (one here), title heads the chart, values go from bar name to value.
     */
    public void setValue(String[] keys, String title, LinkedHashMap<String, Double> values) {
        this.values = values;
        StringBuilder text = new StringBuilder(title).append(' ').append(keys[0]);
        for (Map.Entry<String, Double> entry : values.entrySet()) {
            text.append(", ").append(entry.getKey()).append(' ').append(entry.getValue());
        }
        setContentDescription(text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        double max = 0;
        for (double value : values.values()) {
            max = Math.max(max, value);
        }
        float width = getWidth() / (float) Math.max(1, values.size());
        float bottom = getHeight() - 30;
        int i = 0;
        for (Map.Entry<String, Double> entry : values.entrySet()) {
            float top = max == 0 ? bottom : (float) (bottom - bottom * entry.getValue() / max);
            canvas.drawRect(i * width + width / 4, top, i * width + width * 3 / 4, bottom, paint);
            canvas.drawText(entry.getKey(), i * width + width / 4, getHeight() - 4, paint);
            i++;
        }
    }
}
