/*
 * Stand-in for android_serialport_api.SerialPortFinder, the classic Android serial port
 * finder (plain Java in the original too): lists the /dev nodes of every tty driver that
 * /proc/tty/drivers marks as "serial". Also used for the copy the app expected as
 * org.evlanex.serial.utils.SerialPortFinder.
 */
package android_serialport_api;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Vector;

public class SerialPortFinder {

    private Vector<String[]> readDrivers() throws IOException {
        Vector<String[]> drivers = new Vector<String[]>();
        LineNumberReader r = new LineNumberReader(new FileReader("/proc/tty/drivers"));
        try {
            String l;
            while ((l = r.readLine()) != null) {
                // the driver name fills the first 0x15 columns
                String driverName = l.substring(0, Math.min(0x15, l.length())).trim();
                String[] w = l.split(" +");
                if ((w.length >= 5) && (w[w.length - 1].equals("serial"))) {
                    drivers.add(new String[]{driverName, w[w.length - 4]});
                }
            }
        } finally {
            r.close();
        }
        return drivers;
    }

    private Vector<File> devicesOf(String deviceRoot) {
        Vector<File> devices = new Vector<File>();
        File[] files = new File("/dev").listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getAbsolutePath().startsWith(deviceRoot)) {
                    devices.add(file);
                }
            }
        }
        return devices;
    }

    public String[] getAllDevices() {
        Vector<String> devices = new Vector<String>();
        try {
            for (String[] driver : readDrivers()) {
                for (File device : devicesOf(driver[1])) {
                    devices.add(String.format("%s (%s)", device.getName(), driver[0]));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return devices.toArray(new String[devices.size()]);
    }

    public String[] getAllDevicesPath() {
        Vector<String> devices = new Vector<String>();
        try {
            for (String[] driver : readDrivers()) {
                for (File device : devicesOf(driver[1])) {
                    devices.add(device.getAbsolutePath());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return devices.toArray(new String[devices.size()]);
    }
}
