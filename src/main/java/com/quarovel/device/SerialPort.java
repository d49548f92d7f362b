package com.quarovel.device;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 串口读写类
 */
public abstract class SerialPort {

    // flow-control flags
    public final static int FLOWCONTROL_NONE         = 0;
    /**
     * Flow-control values are bit flags and may be OR-ed together. FLOWCONTROL_RTSCTS is IN | OUT,
     * which is 3.
     */
    public final static int FLOWCONTROL_RTSCTS_IN    = (1 << 0);
    public final static int FLOWCONTROL_RTSCTS_OUT   = (1 << 1);
    public final static int FLOWCONTROL_RTSCTS       = FLOWCONTROL_RTSCTS_IN  | FLOWCONTROL_RTSCTS_OUT;
    public final static int FLOWCONTROL_XONXOFF_IN   = (1 << 2);
    public final static int FLOWCONTROL_XONXOFF_OUT  = (1 << 3);
    public final static int FLOWCONTROL_XONXOFF      = FLOWCONTROL_XONXOFF_IN | FLOWCONTROL_XONXOFF_OUT;

    // stopbits flags
    public final static int STOPBITS_1                  = 1;
    /**
     * Stop-bit codes are plain values, not bit flags. The code for 1.5 stop bits is 3.
     */
    public final static int STOPBITS_2                  = 2;
    public final static int STOPBITS_1_5                = 3;

    // parity flags
    public final static int PARITY_NONE                 =  0;   // none parity
    public final static int PARITY_ODD                  =  1;   // odd parity
    public final static int PARITY_EVEN                 =  2;   // even parity

    // data-bits flags
    public final static int DATABITS_5                     = 5; //data-bits,5
    public final static int DATABITS_6                     = 6; //data-bits,6
    public final static int DATABITS_7                     = 7; //data-bits,7
    public final static int DATABITS_8                     = 8; //data-bits,8

    /**
     * 打开串口设备并设置参数
     * @param cfg 配置信息
     * @param blockingIo 阻塞读写与否
     * @return 成功返回SerialPort对象，否则抛出异常
     * @throws Throwable
     *
     */
    public static SerialPort open(SerialPortConfiguration cfg, boolean blockingIo) throws Throwable {
        // The port is opened first and then configured. If setParam throws, the port is closed
        // before rethrowing, so a failed open never leaves the device held.
        SerialPort sp = open(cfg.port, blockingIo);
        try {
            sp.setParam(cfg.baudrate, cfg.databits, cfg.parity, cfg.stopbits, cfg.flowControl);
        } catch (Throwable t) {
            sp.close();
            throw t;
        }
        return sp;
    }

    /**
     * 打开串口设备
     * @param port 端口
     * @return 成功返回SerialPort对象，否则抛出异常
     * @throws Throwable
     */
    public static SerialPort open(String port) throws Throwable {
        // Defaults to blocking reads and writes, and leaves the port parameters as the device has
        // them.
        return open(port, true);
    }

    /**
     * 打开串口设备
     * @param port 端口
     * @param blockingIo 阻塞读写与否
     * @return 成功返回SerialPort对象，否则抛出异常
     * @throws Throwable
     */
    public static SerialPort open(String port, boolean blockingIo) throws Throwable {
        // The instance comes from the SDK implementation. The device is opened only after
        // construction, and openDev errors propagate without a close call.
        SerialPort sp = (SerialPort) SDK.getInstance().newInstance(SerialPort.class.getName());
        sp.openDev(port, blockingIo);
        return sp;
    }

    /**
     * 关闭串口
     */
    public abstract void close();

    /**
     * 获取当前串口
     * @return 端口字符串
     */
    public abstract String getPort();

    /**
     * 获取接收缓存数据长度
     * @return 返回缓存数据的字节长度
     * @throws IOException
     */
    public abstract int getReceiveLength() throws IOException;

    /**
     * 获取流程控制
     * @return 与FLOWCONTROL_ 开头的常量定义值一致
     */
    public abstract int getFlowControl();

    /**
     * 获取停止位
     * @return 与STOPBITS_ 开头的常量定义值一致
     */
    public abstract int getStopBits();

    /**
     * 获取奇偶校验位
     * @return 与PARITY_ 开头的常量定义值一致
     */
    public abstract int getParity();

    /**
     * 获取数据位
     * @return 与DATABITS_ 开头的常量定义值一致
     */
    public abstract int getDataBits();

    /**
     * 获取串口读取流
     * @return 返回InputStream流对象
     * @throws IOException
     */
    public abstract InputStream getInputStream() throws IOException;

    /**
     * 获取串口输出流
     * @return 返回OutputStream流对象
     * @throws IOException
     */
    public abstract OutputStream getOutputStream() throws IOException;

    /**
     * 向串口写入字节数据
     * @param buf 字节数据
     * @throws IOException
     */
    public abstract void write(byte[] buf) throws IOException;

    /**
     * 读取串口字节数组
     * @param recvbuf 返回接收到的字节数据
     * @return 返回实际接收的字节数
     * @throws IOException
     */
    public abstract int read(byte[] recvbuf) throws IOException;

    /**
     * 清空串口输入输出缓存
     * @throws IOException
     */
    public abstract void clearIoBuffer() throws IOException;

    /**
     * 打开串口
     * @param port 端口
     * @param isBlocking 是否阻塞
     * @throws IOException
     */
    protected abstract void openDev(String port, boolean isBlocking) throws IOException;

    /**
     * 设置串口参数
     * @param baudrate 波特率
     * @param databits 数据位
     * @param parity 奇偶校验位
     * @param stopbits 停止位
     * @param flowControl 流程控制
     * @throws IOException
     */
    public abstract void setParam(int baudrate, int databits, int parity, int stopbits, int flowControl)
            throws IOException;
}
