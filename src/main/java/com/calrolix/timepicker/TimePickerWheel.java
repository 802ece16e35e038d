package com.calrolix.timepicker;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * A date and time picker over the DatePicker and TimePicker of a layout (ids datePicker and
 * timePicker, as in layout/timepicker).
 */
public class TimePickerWheel {
    /**
     * The screen height the picker is laid out for, in pixels.
     */
    public int screenHeight;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    /**
     * hasSelectTime shows the time picker beside the date.
     */
    public TimePickerWheel(View view, boolean hasSelectTime) {
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        timePicker = (TimePicker) view.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);
        timePicker.setVisibility(hasSelectTime ? View.VISIBLE : View.GONE);
    }

    /**
     * month is zero-based, as Calendar's.
     */
    public void setTime(int year, int month, int day, int hour, int minute) {
        datePicker.updateDate(year, month, day);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
    }

    /**
     * The picked time as yyyy-MM-dd HH:mm.
     */
    public String getTime() {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", datePicker.getYear(), datePicker.getMonth() + 1,
                datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute());
    }
}
