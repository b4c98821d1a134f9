package picker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date dialog for the birthday ("yyyy-MM-dd"). It opens on the given birthday, or on today when
 * that can't be read, and days after today can't be picked.
 */
public class BirthdayPicker {
    private final Context context;
    private final BirthdayPickerListener listener;
    private final Calendar selected = Calendar.getInstance();
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public BirthdayPicker(Context context, String birthday, BirthdayPickerListener listener) {
        this.context = context;
        this.listener = listener;
        if (birthday != null) {
            try {
                selected.setTime(format.parse(birthday));
            } catch (ParseException e) {
                // An unreadable birthday leaves today selected.
            }
        }
    }

    public String getSelectedText() {
        return format.format(selected.getTime());
    }

    public void showDialog() {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                selected.set(year, month, dayOfMonth);
                if (listener != null) {
                    listener.onBirthdaySelected(getSelectedText());
                }
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }
}
