/*
 * Stand-in for android_serialport_api.SerialPort, the classic Android serial port class
 * (its JNI part cannot run here). Like the classic class it needs a readable and writable
 * device node and hands out one file descriptor as an input and an output stream; it opens
 * the node as a plain file (read/write, no truncation), so the line speed and flags cannot
 * be set, and a test can feed it a file or a pipe.
 * Also used for the copies the app expected as org.evlanex.serial.utils.SerialPort and
 * com.synerel.SerialPort.
 */
package android_serialport_api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class SerialPort {
    private RandomAccessFile mFile;
    private FileInputStream mFileInputStream;
    private FileOutputStream mFileOutputStream;

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        if (!device.canRead() || !device.canWrite()) {
            throw new SecurityException();
        }
        mFile = new RandomAccessFile(device, "rw");
        mFileInputStream = new FileInputStream(mFile.getFD());
        mFileOutputStream = new FileOutputStream(mFile.getFD());
    }

    public InputStream getInputStream() {
        return mFileInputStream;
    }

    public OutputStream getOutputStream() {
        return mFileOutputStream;
    }

    public void close() {
        try {
            mFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
