/*
 * Turns encoded literals back into text for the plugin's other classes. An empty argument is
 * looked up by its integer key in a properties resource that is read once. Any other argument is
 * XORed char by char against a mix of the key, the caller's class and method name hashes, and the
 * hashes captured when this class initialized. Each result is then cached under a hash of the
 * encoded chars.
 */
package torretra.kubig25.uskywars.controller;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Decodes encoded string literals. An empty encoded text stands for the text stored for its key;
 * any other is decoded with a key derived from this class's name and from the calling class and method names.
 */
@SuppressWarnings("unchecked")
public class StringDecoder {

    /**
     * Maps computeKey hashes to decoded text, so a later decode of the same encoded chars returns
     * at once without reading the stack.
     */
    private static HashMap cache = new HashMap<>();

    /**
     * Null until stored() first runs, then it holds every parsed KEY=TEXT pair.
     */
    private static HashMap<Integer, String> strings;

    /**
     * Hashes of the class and method names in the stack frame at index 1 while the class
     * initializes; decode mixes them into positions 1 to 5 of each 8-char cycle.
     */
    private static int classHash;

    private static int methodHash;

    static {
        StackTraceElement element = Thread.currentThread().getStackTrace()[1];
        classHash = element.getClassName().hashCode();
        methodHash = element.getMethodName().hashCode();
    }

    // Hash of the encoded characters, used as the cache key
    private static int computeKey(char[] chars) {
        // Starts at 1 and XORs in a value mixed from each char, so the order of the chars affects
        // the result.
        int key = 1, index = 0;
        while(index < chars.length) {
            char c = chars[index];
            // For c = 'A' (0x41): low = 0x41, high = 0xff and flipped = 0xbe.
            int low = c & 0xff;
            int high = c | 0xff;
            int flipped = c ^ 0xff;
            int mixA = low << 4 | high >>> 4;
            int mixB = flipped << 3 | mixA >>> 6;
            int mixC = low & (mixA << 2 | low >>> 2);
            int mixD = flipped | (mixC >> 4 | high << 2);
            int mixE = high ^ (mixB >>> 4 | mixD << 6);
            // Java's + binds tighter than ^, so mixA + mixE is summed before it is XORed into the
            // rest.
            key ^= mixC ^ mixE ^ mixD ^ mixA + mixE ^ (mixC >>> 5 | mixD << 2);
            index++;
        }
        return key;
    }

    /**
     * Returns null when the hash has no entry, which decode treats as a miss.
     */
    private static String getCached(int key) {
        return (String) cache.get(key);
    }

    private static void putCached(String s, int key) {
        cache.put(key, s);
    }

    // The text stored for a key in /strings.properties (KEY=TEXT, UTF-8), read once
    private static synchronized String stored(int key) {
        // Lazy load under the class lock, so concurrent first callers read the file only once.
        if (strings == null) {
            strings = new HashMap<>();
            try (InputStream in = StringDecoder.class.getResourceAsStream("/strings.properties")) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                for (String line; (line = reader.readLine()) != null; ) {
                    // Skips lines with no '=', with '=' first, or starting with '#'. The key is
                    // trimmed and parsed as an Integer, and the text after the first '=' is kept
                    // untrimmed, so "12=a=b" stores "a=b" under 12.
                    int eq = line.indexOf('=');
                    if (eq > 0 && !line.startsWith("#")) strings.put(Integer.valueOf(line.substring(0, eq).trim()), line.substring(eq + 1));
                }
            } catch (IOException e) {
                // Rethrown unchecked so that callers of decode need no throws clause.
                throw new UncheckedIOException(e);
            }
        }
        // Null for a key that the file does not list.
        return strings.get(key);
    }

    public static String decode(Object encoded, int key) {
        // The argument is cast to String, so any other type throws ClassCastException.
        if (((String) encoded).isEmpty()) {
            return stored(key);
        }
        char[] chars = ((String) encoded).toCharArray();
        int computed = computeKey(chars);
        String cached = getCached(computed);
        if(cached != null) {
            return cached;
        }
        // Index 0 is getStackTrace and 1 is decode, so index 2 is the method that called decode.
        StackTraceElement[] array = Thread.currentThread().getStackTrace();
        int callerClassHash = array[2].getClassName().hashCode();
        int callerMethodHash = array[2].getMethodName().hashCode();
        int index = 0;
        StringBuilder builder = new StringBuilder();

        while(index < chars.length) {
            // Each position picks a pair of values by index mod 8; index 9, for example, uses case
            // 1. The char cast keeps the low 16 bits of the XOR.
            switch(index % 8) {
                case 0:
                    builder.append( (char) (key ^ callerClassHash ^ chars[index]));
                    break;
                case 1:
                    builder.append( (char) (callerMethodHash ^ methodHash ^ chars[index]));
                    break;
                case 2:
                    builder.append( (char) (callerClassHash ^ classHash ^ chars[index]));
                    break;
                case 3:
                    builder.append( (char) (methodHash ^ key ^ chars[index]));
                    break;
                case 4:
                    builder.append( (char) (classHash ^ callerMethodHash ^ chars[index]));
                    break;
                case 5:
                    builder.append( (char) (methodHash ^ callerClassHash ^ chars[index]));
                    break;
                case 6:
                    builder.append( (char) (callerClassHash ^ callerMethodHash ^ chars[index]));
                    break;
                case 7:
                    builder.append( (char) (callerMethodHash ^ key ^ chars[index]));
                    break;
            }
            index++;
        }
        String newString = builder.toString();
        putCached(newString, computed);
        return newString;
    }

}
