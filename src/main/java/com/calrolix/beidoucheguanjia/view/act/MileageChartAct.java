/*
 * Shows a per-car mileage chart for one date. initViews sets the title, runs the refresh icon
 * through toGrayscale for the right title button, draws an empty chart for today's date and stores
 * that date in the TimePickerPresenter. onRefresh opens the presenter's picker. The presenter
 * answers with showMileage, which turns the records into an ordered map for the chart and updates
 * the date text. openSettings removes the activity from app.
 */
package com.calrolix.beidoucheguanjia.view.act;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import com.calrolix.beidoucheguanjia.BaseAct;
import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.presenter.TimePickerPresenter;
import com.calrolix.beidoucheguanjia.view.MileageView;
import com.example.ZhongxingLib.entity.Mileage;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.achartengine.GraphicalView;

/**
 * 实际显示图表界面
 *
 */
public class MileageChartAct extends BaseAct implements MileageView{
    private TextView timeText;//图表统计时间
    private GraphicalView chartView;//图表
    private TimePickerPresenter mileagePresenter;

    //将位图的R、G、B通道各放大255倍(非零通道变为最亮)
    public final static Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width = bmpOriginal.getWidth();
        int height = bmpOriginal.getHeight();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);

        // With 255 on the diagonal, a channel of 3 becomes 765 and is clamped to 255, while 0
        // stays 0. The fourth row keeps alpha unchanged.
        float f = 255f;
        //图像处理矩阵,覆盖上面的饱和度设置
        cm.set(new float[]{
                f , 0   , 0   , 0, 0,//R
                0   , f , 0   , 0, 0,//G
                0   , 0   , f , 0, 0,//B
                0   , 0   , 0   , 1, 0
        });

        // 应用图像处理矩阵
        paint.setColorFilter(new ColorMatrixColorFilter(cm));

        //在画布上绘制原图
        c.drawBitmap(bmpOriginal, 0, 0, paint);

        return bmpGrayscale;
    }


    //将位图转化为背景
    public static Drawable toDrawable(Bitmap bitmap ,Context context) {
        return new BitmapDrawable(context.getResources(),bitmap);
    }

    @Override
    public void onRefresh(int type) {
        // 获取时间
        mileagePresenter.showPicker();
    }

    @Override
    public void showMileage(List<Mileage> datas, String date) {
        // LinkedHashMap keeps the records in their given order. A repeated full name overwrites
        // the earlier value but keeps its first position.
        LinkedHashMap<String, Double> hashMap = new LinkedHashMap<String, Double>();
        String[] key = new String[]{
                getString(R.string.str_mile)
        };


        // A point for the decimals in every locale, so the text parses back.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        for (Mileage mileage : datas) {
            // Rounds to two decimals. Example: 3.14159 gives "3.14", and 0.5 gives ".50", which
            // parses back to 0.5.
            String valueDay = df.format(mileage.getMil());
            hashMap.put(mileage.getFullname(), Double.parseDouble(valueDay));
        }

        timeText.setText(date);
        chartView.setValue(key, date, hashMap);
    }


    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        setContentLayout(R.layout.act_mileage_chart);
        // Registers this activity as the app's callback target.
        app.setCallback(this);

        mileagePresenter = new TimePickerPresenter(this, this);
    }


    @Override
    public void initViews() {
        getLeftTitleButton();
        setActTitle(getString(R.string.str_mile_total));

        //设置上标题栏右按钮背景
        Bitmap refresh = BitmapFactory.decodeResource(getResources(), R.drawable.ic_refreshime);
        Bitmap grayRefresh = toGrayscale(refresh);
        Drawable btnBackground = toDrawable(grayRefresh, this);
        getRightTitleButton().setBackgroundDrawable(btnBackground);
        chartView = (GraphicalView) findViewById(R.id.test);
        timeText = (TextView) findViewById(R.id.tv_chart_time);


        String[] key = new String[]{
                getString(R.string.str_mile)
        };

        LinkedHashMap<String, Double> hashMap = new LinkedHashMap<String, Double>();

        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence the +1. Numbers are not zero-padded.
        String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)+1) + "-" +
                calendar.get(Calendar.DAY_OF_MONTH);
        chartView.setValue(key, date, hashMap);
        timeText.setText(date);

        // Seeds the presenter with today's date, so the picker starts from the date the chart
        // shows.
        mileagePresenter.saveTime(date);
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void openSettings() {
        // Removes this activity through app instead of opening a settings screen.
        app.removeActivity(this);//移除当前Activity
    }
}
