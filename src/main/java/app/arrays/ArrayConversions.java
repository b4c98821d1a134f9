/*
 * Converts between byte arrays and short or int arrays in one, two and three dimensions, and
 * compares short arrays element by element. Narrowing to byte keeps only the low eight bits of
 * each value. Widening masks with 0xFF, so each byte comes back as an unsigned value from 0 to
 * 255. A short array that holds only values 0 to 255 therefore survives a round trip unchanged,
 * and each method returns a newly allocated array.
 */
package app.arrays;

public class ArrayConversions {

    public static byte[] toByteArray(short[] array1D) {
        final byte[] outputData = new byte[array1D.length];

        for (int col = 0; col < array1D.length; col++) {
            // The cast keeps only the low eight bits, so 200 becomes -56 and 300 becomes 44.
            outputData[col] = (byte) array1D[col];
        }

        return outputData;
    }

    public static short[] toShortArray(byte[] array1D) {
        final short[] outputData = new short[array1D.length];

        for (int col = 0; col < array1D.length; col++) {
            // Masking with 0xFF reads the byte as unsigned, so a stored -56 comes back as 200.
            outputData[col] = (short) (0xFF & array1D[col]);
        }

        return outputData;
    }

    public static byte[][] toByteMatrix(short[][] array2D) {
        // Every row is sized and walked by the length of row 0, so the input needs at least one
        // row, and each row must be as long as the first.
        final byte[][] outputData = new byte[array2D.length][array2D[0].length];

        for (int row = 0; row < array2D.length; row++) {
            for (int col = 0; col < array2D[0].length; col++) {
                outputData[row][col] = (byte) array2D[row][col];
            }
        }

        return outputData;
    }

    public static short[][] toShortMatrix(byte[][] array2D) {
        final short[][] outputData = new short[array2D.length][array2D[0].length];

        for (int row = 0; row < array2D.length; row++) {
            for (int col = 0; col < array2D[0].length; col++) {
                outputData[row][col] = (short) (0xFF & array2D[row][col]);
            }
        }

        return outputData;
    }

    public static byte[][][] toByteCube(short[][][] array3D) {
        // Sizes come from the first plane and its first row, so each level must be non-empty and
        // every plane and row must match those lengths.
        final byte[][][] outputData = new byte[array3D.length][array3D[0].length][array3D[0][0].length];

        for (int depth = 0; depth < array3D.length; depth++) {
            for (int row = 0; row < array3D[0].length; row++) {
                for (int col = 0; col < array3D[0][0].length; col++) {
                    outputData[depth][row][col] = (byte) array3D[depth][row][col];
                }
            }
        }

        return outputData;
    }

    public static short[][][] toShortCube(byte[][][] array3D) {
        final short[][][] outputData = new short[array3D.length][array3D[0].length][array3D[0][0].length];

        for (int depth = 0; depth < array3D.length; depth++) {
            for (int row = 0; row < array3D[0].length; row++) {
                for (int col = 0; col < array3D[0][0].length; col++) {
                    outputData[depth][row][col] = (short) (0xFF & array3D[depth][row][col]);
                }
            }
        }

        return outputData;
    }

    public static int[] toIntArray(byte[] array1D) {
        final int[] outputData = new int[array1D.length];
        for (int i = 0; i < array1D.length; i++) {
            // Uses the same unsigned widening as toShortArray, giving int values from 0 to 255.
            outputData[i] = 0xFF & array1D[i];
        }

        return outputData;
    }

    public static byte[] toByteArrayFromInts(int[] input) {
        final byte[] outputData = new byte[input.length];

        for (int col = 0; col < input.length; col++) {
            // Only the low eight bits of each int survive, so 256 becomes 0 and 255 becomes -1.
            outputData[col] = (byte) input[col];
        }

        return outputData;
    }

    public static boolean equalsArray(short[] array1, short[] array2) {
        if (array1.length != array2.length) {
            return false;
        }
        boolean areEqual = true;
        // Every pair is compared, with no early exit, and the result is true only if all of them
        // match; arrays of different length return false before any element is read.
        for (int row = array1.length - 1; row >= 0; row--) {
            areEqual &= (array1[row] == array2[row]);
        }

        return areEqual;
    }

    public static boolean equalsMatrix(short[][] array1, short[][] array2) {
        if (array1.length != array2.length) {
            return false;
        }

        boolean areEqual = true;

        for (int depth = array1.length - 1; depth >= 0; depth--) {
            // Each row goes through equalsArray, so one row pair of unequal length makes the whole
            // result false.
            areEqual &= equalsArray(array1[depth], array2[depth]);
        }

        return areEqual;
    }

    public static boolean equalsCube(short[][][] array1, short[][][] array2) {
        if (array1.length != array2.length) {
            return false;
        }

        boolean areEqual = true;

        for (int depth = array1.length - 1; depth >= 0; depth--) {
            areEqual &= equalsMatrix(array1[depth], array2[depth]);
        }

        return areEqual;
    }
}
