package birthday;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker for the user's birthday. It starts on the birthday given (yyyy-MM-dd) or, without
 * one, on the date eighteen years back; no date after today can be picked.
 */
public class BirthdayPickerDialog {

    private static final String FORMAT = "yyyy-MM-dd";

    private final Activity activity;
    private final OnBirthdaySelectedListener listener;
    private final Calendar selected = Calendar.getInstance();

    public BirthdayPickerDialog(Activity activity, String birthday, OnBirthdaySelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
        selected.add(Calendar.YEAR, -18);
        if (!TextUtils.isEmpty(birthday)) {
            try {
                selected.setTime(new SimpleDateFormat(FORMAT, Locale.US).parse(birthday));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The date the picker is on, as yyyy-MM-dd.
     */
    public String getBirthday() {
        return new SimpleDateFormat(FORMAT, Locale.US).format(selected.getTime());
    }

    public void showPicker() {
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            selected.set(year, month, dayOfMonth);
            listener.onBirthdaySelected(getBirthday());
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }
}
