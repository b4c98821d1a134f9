package birthday;

/**
 * Told the birthday the user picked, as yyyy-MM-dd.
 */
public interface OnBirthdaySelectedListener {
    void onBirthdaySelected(String birthday);
}
