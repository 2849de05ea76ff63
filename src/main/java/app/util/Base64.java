/*
 * Builds the standard Base64 alphabet and a reverse lookup table once, when the class loads.
 */
package app.util;

public class Base64 {

    public static char[] ALPHABET;
    public static byte[] DECODE_TABLE;

    static {
        char A = 'A';
        char a = 'a';
        char z = 'z';

        ALPHABET = new char[64];
        int index = 0;
        char c = A;
        while (c <= 'Z') ALPHABET[index++] = c++;
        c = a;
        while (c <= z) ALPHABET[index++] = c++;
        c = '0';
        while (c <= '9') ALPHABET[index++] = c++;
        ALPHABET[index++] = '+';
        ALPHABET[index++] = '/';

        // The reverse table covers character codes 0 to 127, and codes outside the alphabet map to
        // -1; for example, 'A' maps to 0 and '/' to 63.
        DECODE_TABLE = new byte[128];
        for (int i = 0; i < DECODE_TABLE.length; i++) DECODE_TABLE[i] = -1;
        for (int i = 0; i < 64; i++) DECODE_TABLE[ALPHABET[i]] = (byte) i;
    }
}
