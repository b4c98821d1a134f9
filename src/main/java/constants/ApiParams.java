package constants;

/**
 * Names of the password parameters of the sign-in API: the password, and the new password with
 * its repeat when one is reset.
 */
public class ApiParams {
    public static final String PARAM_PASSWORD = "password";
    public static final String PARAM_PASSWORD1 = "password1";
    public static final String PARAM_PASSWORD2 = "password2";
}
