/*
 * Stand-in for the cash drawer class of the vendor's wtandroidjar SDK (not on Maven Central).
 * The drawer hangs on the printer's serial line, so openDrawer writes the ESC/POS drawer
 * pulse (ESC p) to the device file given to the constructor, the way ComIO.writeToFile
 * writes printer commands; no JNI is used. It returns false when the device cannot be written.
 */
package cn.jaltevex.wtandroidjar;

import java.io.FileOutputStream;
import java.io.IOException;

public class CashDrawer {
    private String devicePath;

    public CashDrawer(String devicePath) {
        this.devicePath = devicePath;
    }

    public boolean openDrawer() {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(devicePath);
            // ESC p m t1 t2: pulse on pin 2 (m = 0), 25 x 2 ms on, 250 x 2 ms off
            out.write(new byte[]{0x1B, 0x70, 0x00, 0x19, (byte) 0xFA});
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
