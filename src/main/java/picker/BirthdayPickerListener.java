package picker;

/** Receives the birthday picked in a BirthdayPicker, as "yyyy-MM-dd". */
public interface BirthdayPickerListener {
    void onBirthdaySelected(String selectedBirthday);
}
