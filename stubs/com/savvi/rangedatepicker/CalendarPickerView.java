// Stand-in for com.savvi.rangedatepicker.CalendarPickerView (a range date picker view): a list of the
// months from min (inclusive) to max (exclusive), each a header in the month format over rows of day
// cells; a tap on a day selects it as the selection mode says (SINGLE replaces, MULTIPLE toggles,
// RANGE picks the two ends and selects the days between). Selected dates are midnights, sorted.
package com.savvi.rangedatepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CalendarPickerView extends ListView {

    public enum SelectionMode {
        SINGLE, MULTIPLE, RANGE
    }

    private final List<Calendar> months = new ArrayList<>();
    private final ArrayList<Date> selectedDates = new ArrayList<>();
    private final MonthAdapter adapter = new MonthAdapter();
    private Date minDate;
    private Date maxDate;
    private DateFormat monthFormat;
    private SelectionMode selectionMode = SelectionMode.SINGLE;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the library, which throws IllegalArgumentException when minDate is not before
     * maxDate, this stub does not check the bounds. When minDate is not before maxDate, the month
     * list is simply left empty.
     */
    public FluentInitializer init(Date minDate, Date maxDate, DateFormat monthFormat) {
        this.minDate = midnight(minDate);
        this.maxDate = midnight(maxDate);
        this.monthFormat = monthFormat;
        selectionMode = SelectionMode.SINGLE;
        selectedDates.clear();
        months.clear();
        Calendar month = calendarAt(this.minDate);
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (month.getTime().before(this.maxDate)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        setAdapter(adapter);
        return new FluentInitializer();
    }

    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            adapter.notifyDataSetChanged();
            return this;
        }

        /**
         * This stub accepts any number of dates in every mode, unlike the library, which throws
         * IllegalArgumentException for more than one date in SINGLE mode or more than two in RANGE
         * mode. Each date here goes through selectDate just as a tap would.
         */
        public FluentInitializer withSelectedDates(Collection<Date> dates) {
            for (Date date : dates) {
                selectDate(date);
            }
            return this;
        }
    }

    /** Selects the day as a tap on it does; false when the day is outside the range shown. */
    public boolean selectDate(Date date) {
        Date day = midnight(date);
        // For a day outside the range, this stub quietly returns false, while the library rejects
        // such a date with an IllegalArgumentException before checking whether it is selectable.
        if (day.before(minDate) || !day.before(maxDate)) {
            return false;
        }
        switch (selectionMode) {
            case SINGLE:
                selectedDates.clear();
                selectedDates.add(day);
                break;
            case MULTIPLE:
                if (!selectedDates.remove(day)) {
                    selectedDates.add(day);
                }
                break;
            case RANGE:
                if (selectedDates.size() != 1 || day.before(selectedDates.get(0))) {
                    selectedDates.clear();
                    selectedDates.add(day);
                } else {
                    Calendar next = calendarAt(selectedDates.get(0));
                    next.add(Calendar.DATE, 1);
                    while (!next.getTime().after(day)) {
                        selectedDates.add(next.getTime());
                        next.add(Calendar.DATE, 1);
                    }
                }
                break;
        }
        adapter.notifyDataSetChanged();
        return true;
    }

    public void scrollToDate(Date date) {
        Calendar day = calendarAt(date);
        for (int i = 0; i < months.size(); i++) {
            Calendar month = months.get(i);
            if (month.get(Calendar.YEAR) == day.get(Calendar.YEAR) && month.get(Calendar.MONTH) == day.get(Calendar.MONTH)) {
                setSelection(i);
                return;
            }
        }
    }

    public List<Date> getSelectedDates() {
        ArrayList<Date> dates = new ArrayList<>(selectedDates);
        Collections.sort(dates);
        return dates;
    }

    public Date getSelectedDate() {
        return selectedDates.isEmpty() ? null : selectedDates.get(0);
    }

    private static Calendar calendarAt(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    private static Date midnight(Date date) {
        Calendar cal = calendarAt(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            Calendar day = (Calendar) months.get(position).clone();
            LinearLayout monthView = new LinearLayout(context);
            monthView.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setText(monthFormat.format(day.getTime()));
            monthView.addView(title);

            int lead = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
            int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
            LinearLayout week = null;
            for (int i = 0; i < (lead + days + 6) / 7 * 7; i++) {
                if (i % 7 == 0) {
                    week = new LinearLayout(context);
                    monthView.addView(week);
                }
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 16, 0, 16);
                week.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                int dayOfMonth = i - lead + 1;
                if (dayOfMonth < 1 || dayOfMonth > days) {
                    continue;
                }
                day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                final Date date = day.getTime();
                cell.setText(String.valueOf(dayOfMonth));
                if (date.before(minDate) || !date.before(maxDate)) {
                    cell.setTextColor(Color.LTGRAY);
                } else {
                    if (selectedDates.contains(date)) {
                        cell.setBackgroundColor(Color.rgb(0x30, 0x3F, 0x9F));
                        cell.setTextColor(Color.WHITE);
                    }
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectDate(date);
                        }
                    });
                }
            }
            return monthView;
        }
    }
}
