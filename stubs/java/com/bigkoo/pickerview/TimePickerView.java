// Stand-in for Android-PickerView (not served by any registry): a bottom dialog built from the
// app's layout, whose WheelViews (ids year, month, day, hour, min, second, looked up by name since
// this library has no R of its own) pick a date within the given range.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.lib.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};

    private final Dialog dialog;
    private final View contentView;
    private final WheelView[] wheels = new WheelView[WHEEL_IDS.length];
    private final OnTimeSelectListener timeSelectListener;
    private final Calendar startDate;
    private final Calendar endDate;

    private TimePickerView(Builder builder) {
        Context context = builder.context;
        timeSelectListener = builder.timeSelectListener;
        startDate = builder.startDate;
        endDate = builder.endDate;
        contentView = LayoutInflater.from(context).inflate(builder.layoutRes, null);
        builder.customListener.customLayout(contentView);
        for (int i = 0; i < WHEEL_IDS.length; i++) {
            int id = context.getResources().getIdentifier(WHEEL_IDS[i], "id", context.getPackageName());
            wheels[i] = contentView.findViewById(id);
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            String label = builder.labels[i];
            wheels[i].setFormatter(value -> value + label);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheels[i].setTextSize(builder.contentSize * context.getResources().getDisplayMetrics().scaledDensity);
            }
            wheels[i].setOnValueChangedListener((picker, oldValue, newValue) -> updateRanges());
        }
        setRange(0, startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR));
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        Calendar date = builder.date;
        wheels[0].setValue(date.get(Calendar.YEAR));
        updateRanges();
        wheels[1].setValue(date.get(Calendar.MONTH) + 1);
        updateRanges();
        wheels[2].setValue(date.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(date.get(Calendar.MINUTE));
        wheels[5].setValue(date.get(Calendar.SECOND));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Hands the date on the wheels (hidden wheels count as 0) to the select listener.
     */
    public void returnData() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                valueIfShown(3), valueIfShown(4), valueIfShown(5));
        timeSelectListener.onTimeSelect(picked.getTime(), contentView);
    }

    private int valueIfShown(int index) {
        return wheels[index].getVisibility() == View.VISIBLE ? wheels[index].getValue() : 0;
    }

    /**
     * Keeps the month and day wheels inside the range and the chosen month's length.
     */
    private void updateRanges() {
        int year = wheels[0].getValue();
        boolean firstYear = year == startDate.get(Calendar.YEAR);
        boolean lastYear = year == endDate.get(Calendar.YEAR);
        setRange(1, firstYear ? startDate.get(Calendar.MONTH) + 1 : 1, lastYear ? endDate.get(Calendar.MONTH) + 1 : 12);
        int month = wheels[1].getValue();
        Calendar monthStart = Calendar.getInstance();
        monthStart.clear();
        monthStart.set(year, month - 1, 1);
        setRange(2, firstYear && month == startDate.get(Calendar.MONTH) + 1 ? startDate.get(Calendar.DAY_OF_MONTH) : 1,
                lastYear && month == endDate.get(Calendar.MONTH) + 1 ? endDate.get(Calendar.DAY_OF_MONTH)
                        : monthStart.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * NumberPicker clamps its value to the new bounds; the minimum is lowered first so that the
     * bounds never cross on the way.
     */
    private void setRange(int index, int min, int max) {
        wheels[index].setMinValue(Math.min(min, wheels[index].getMinValue()));
        wheels[index].setMaxValue(max);
        wheels[index].setMinValue(min);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public interface CustomListener {
        void customLayout(View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean outSideCancelable = true;
        private String[] labels = {"", "", "", "", "", ""};
        private Calendar startDate;
        private Calendar endDate;
        private Calendar date = Calendar.getInstance();
        private int contentSize = 18;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        /**
         * The layout must hold WheelViews with the ids year, month, day, hour, min and second;
         * customListener gets the inflated view to wire its own buttons.
         */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        /**
         * Text shown after the numbers of each wheel, in year, month, day, hour, minute, second order.
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * Not applied: NumberPicker draws its own dividers.
         */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        /**
         * Not applied: NumberPicker draws its own dividers.
         */
        public Builder setDividerType(WheelView.DividerType dividerType) {
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * Wheel text size in sp (applied from Android 10, where NumberPicker takes a text size).
         */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /**
         * Which of the year, month, day, hour, minute and second wheels are shown.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
