/*
 * Stand-in for the code page tables of the vendor's wtandroidjar SDK (not on Maven Central),
 * used by JaltevexPrinter.printEncodedText. cp866Table is built from the JDK's IBM866 charset.
 * The two Vietnamese tables belong to the printer's own code pages (ESC t 0x5d/0x5e and
 * 0x1a/0x1b), which are not known here, so they are empty and such characters fall back to
 * their default encoding, as the printer code already does for any character outside a table.
 */
package cn.jaltevex.wtandroidjar;

import java.nio.charset.Charset;
import java.util.HashMap;

public class CharsetTables {
    public static final HashMap<String, Byte> primaryTable = new HashMap<String, Byte>();
    public static final HashMap<String, Byte> secondaryTable = new HashMap<String, Byte>();
    public static final HashMap<String, Byte> cp866Table = new HashMap<String, Byte>();

    static {
        Charset cp866 = Charset.forName("IBM866");
        for (int b = 0x80; b <= 0xFF; b++) {
            String s = new String(new byte[]{(byte) b}, cp866);
            cp866Table.put(s, (byte) b);
        }
    }
}
