/*
 * Computes powers by repeated multiplication; an exponent of 0 or below returns 1.
 */
package math;

/**
 * Integer arithmetic of the schedule bit masks.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /**
     * base raised to exponent, in int; pow(2, j) is the bit mask of bit j.
     */
    public static int pow(int base, int exponent) {
        int result = 1;
        for (int i = 0; i < exponent; i++) {
            // Example: pow(2, 3) multiplies 1 by 2 three times and returns 8.
            result *= base;
        }
        return result;
    }
}
