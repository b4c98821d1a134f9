/*
 * Returns a random int from 0 to max minus 1.
 */
package app.util;

public class RandomUtils {

    public static int randomInt(int max) {
        return (int) (Math.random() * max);
    }

}
