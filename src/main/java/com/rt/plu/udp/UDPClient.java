/*
 * Wraps one DatagramSocket that exchanges frames with a scale over UDP, by default sending to the
 * broadcast address on port 5001. connect must be called first: it binds a random local port, sets
 * a one-second receive timeout and tests the link with a login frame followed by a two-step
 * logout. sendDataSync is the request/reply call used for each frame exchange here; it sends,
 * waits for one datagram through readDatas and resends after a timeout. The other send methods do
 * not wait for a reply. All send methods write the shared sendPacket field, and closeAll releases
 * the socket.
 */
package com.rt.plu.udp;

import android.os.Handler;
import android.util.Log;

import com.rt.plu.utils.DateTimeUtils;
import com.rt.plu.utils.FuncUtils;
import com.rt.plu.utils.TonyUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Random;

public class UDPClient {
    /**
     * Replaced by most send methods; only sendSync reuses an existing packet.
     */
    DatagramPacket sendPacket;
    int udpDesPort = 5001;// 默认服务器端口
    private int localPort = 11597;// 本地端口  11597
    String hostDesIp = "255.255.255.255";// 默认服务器ip
    DatagramSocket socket = null;
    /**
     * Set to false by closeAll or setUdpLife and read back by isUdpLife; nothing else in this
     * class checks it.
     */
    private boolean udpLife = true;
    /**
     * One buffer used by every readDatas call, so an array returned earlier is overwritten by the
     * next receive.
     */
    private byte[] receiveBuffer = new byte[259];
    private Handler handler = null;
    private DatagramPacket receivePacket;

    /**
     * 读取网络返回的数据
     */
    public byte[] readDatas() {
        // Returns the receive buffer after one datagram arrives, or null when the receive times
        // out or fails.
        byte[] ret = new byte[0];
        receivePacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);
        try {
            // Blocks for at most the current socket timeout: 1000 ms from connect on the first
            // call, and 1500 ms after that.
            socket.receive(receivePacket);
            // This timeout applies only to later receives, not to the one that has just finished.
            socket.setSoTimeout(1500);
            // getData returns the whole 259-byte buffer, not only the bytes received, so any bytes
            // past the reply length are left over from earlier datagrams.
            ret = receivePacket.getData();
        } catch (IOException e) {
            Log.e("Fuuu", "readDatas:Timeout");
            e.printStackTrace();
            return null;
        }
        return ret;
    }

    public UDPClient() {

    }

    /**
     * Lays out a 261-byte frame: the command byte, two bytes from the sequence value, a payload
     * starting at offset 3, and a two-byte checksum at offsets 259 and 260.
     */
    private byte[] buildFrame(byte no, int seq, byte[] data) {
        byte[] frame = new byte[261];
        frame[0] = no;
        byte[] seqLow = FuncUtils.intToLowByteArray(seq);
        frame[1] = seqLow[0];
        frame[2] = seqLow[1];
        // The payload can be at most 256 bytes; offsets 3 to 258 are the only space for it.
        for (int n = 0; n < data.length; n++) {
            frame[n + 3] = data[n];
        }
        int sum = 0;
        // Adds offsets 0 to 258 as signed bytes, so any unused zero bytes add nothing; for an
        // empty payload the sum is just the command byte plus the two sequence bytes.
        for (int n = 0; n <= 258; n++) {
            sum = sum + frame[n];
        }
        byte[] checksum = FuncUtils.intToLowByteArray(sum);
        frame[259] = checksum[0];
        frame[260] = checksum[1];

        return frame;
    }

    public void closeAll() {
        try {
            sendPacket = null;
        } catch (Exception e) {

            e.printStackTrace();
        }
        try {
            // If socket is already null, the NullPointerException is caught here, and udpLife is
            // still set to false.
            socket.close();
            socket = null;
        } catch (Exception e) {

            e.printStackTrace();
        }
        udpLife = false;
    }

    /**
     * Opens the socket and performs a login/logout handshake with the scale. Returns whether the
     * login reply started with 0x02; the socket stays open on that path even if the logout fails.
     */
    public boolean connect() {

        try {
            Random random = new Random();
            // nextInt(55535) returns 0 to 55534, so the local port falls between 10000 and 65534.
            int randomNumber = random.nextInt(55535) + 10000;
            localPort = randomNumber;
            socket = new DatagramSocket(localPort);
            Log.e("Fuuu", "Local port:" + localPort);
            socket.setSoTimeout(1000);

            // A successful login is followed at once by a logout, so connect only tests that the
            // scale answers.
            boolean hasScale = connectScale();
            if (hasScale) {
                disConnectScale();
            }
            return hasScale;
        } catch (SocketException e) {
            Log.i("udpClient", "scaleLink-建立接收数据报失败");
            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }
        // Reached only after an exception, so connect returns false and leaves the socket null.
        socket = null;
        return socket != null ? true : false;
    }

    /**
     * 同步发送数据
     */
    public synchronized boolean sendSync(byte[] bytes) {
        // Sends without waiting for a reply and returns whether the send call succeeded.
        InetAddress ine = null;
        try {
            ine = InetAddress.getByName(hostDesIp);
        } catch (UnknownHostException e) {
            Log.i("udpClient", "scaleLink未找到服务器");
            e.printStackTrace();
        }
        // setData replaces only the bytes, so a reused packet keeps the address and port it was
        // created with.
        if (sendPacket == null) {
            sendPacket = new DatagramPacket(bytes, bytes.length, ine,
                    udpDesPort);
        } else {
            sendPacket.setData(bytes);
        }
        try {
            socket.send(sendPacket);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("udpClient", "UDP:scaleLink发送失败" + e.toString());
        } catch (Exception e) {

            e.printStackTrace();
            Log.e("udpClient", "UDP:scaleLink发送失败" + e.toString());
        }
        return false;
    }

    /**
     * 同步发送数据
     */
    public synchronized byte[] sendDataSync(byte[] bytes) {
        // The method is synchronized so that only one request/reply exchange runs at a time on
        // this client.
        InetAddress ine = null;
        try {
            ine = InetAddress.getByName(hostDesIp);
        } catch (UnknownHostException e) {
            Log.i("udpClient", "scaleLink未找到服务器");
            e.printStackTrace();
        }
        sendPacket = new DatagramPacket(bytes, bytes.length, ine, udpDesPort);
        int retry = 0;
        byte[] data = new byte[0];
        // The loop runs while retry is 0 to 6, so up to seven sends are made before the method
        // gives up.
        int maxTry = 6;
        while (retry <= maxTry) {
            try {
                String tryTips = "Send-";
                if (retry > 0) {
                    tryTips = "Send again-" + retry;
                }
                Log.e("Fuuu", tryTips + FuncUtils.ByteArrToHex(bytes));
                socket.send(sendPacket);
                data = readDatas();
                if (data == null) {
                    retry++;
                } else {
                    Log.e("Fuuu", "Recv-" + FuncUtils.ByteArrToHex(data));
                    break;
                }
            } catch (IOException e) {
                e.printStackTrace();
                // An exception, such as a null socket, returns an empty array at once without any
                // retry.
                data = new byte[]{};
                Log.e("udpClient", "UDP:scaleLink发送失败" + e.toString());
                return data;
            } catch (Exception e) {

                e.printStackTrace();
                data = new byte[]{};
                Log.e("udpClient", "UDP:scaleLink发送失败" + e.toString());
                return data;
            }
        }
        // After seven timeouts data is still the null from readDatas, which is why callers check
        // for both null and an empty array.
        return data;
    }

    /**
     * 以字节流数据包方式发送数据
     */
    public String send(String msg) {
        InetAddress ine = null;
        try {
            ine = InetAddress.getByName(hostDesIp);
        } catch (UnknownHostException e) {
            Log.i("udpClient", "scaleLink未找到服务器");
            e.printStackTrace();
        }
        // getBytes uses the platform default charset, and the method returns msg whether or not
        // the send succeeds.
        sendPacket = new DatagramPacket(msg.getBytes(), msg.getBytes().length,
                ine, udpDesPort);
        try {
            socket.send(sendPacket);
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("udpClient", "scaleLink发送失败");
        }
        return msg;
    }

    public void sendBytes(byte[] bytes) {
        InetAddress ine = null;
        try {
            ine = InetAddress.getByName(hostDesIp);
        } catch (UnknownHostException e) {
            Log.i("udpClient", "scaleLink未找到服务器");
            e.printStackTrace();
        }
        sendPacket = new DatagramPacket(bytes, bytes.length, ine, udpDesPort);
        try {
            socket.send(sendPacket);
            Log.e("Fuuu", FuncUtils.ByteArrToHex(bytes));
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("udpClient", "scaleLink发送失败");
        }
    }

    /**
     * Returns at once; the send runs on a new thread, and that thread also overwrites the shared
     * sendPacket field.
     */
    public void sendAsync(final byte[] bytes) {
        new Thread(new Runnable() {
            InetAddress ine;

            @Override
            public void run() {
                try {
                    ine = InetAddress.getByName(hostDesIp);
                } catch (UnknownHostException e) {
                    Log.i("udpClient", "scaleLink未找到服务器");
                    e.printStackTrace();
                }
                sendPacket = new DatagramPacket(bytes, bytes.length, ine, udpDesPort);
                try {
                    Log.e("Fuuu", FuncUtils.ByteArrToHex(bytes));
                    socket.send(sendPacket);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("udpClient", "scaleLink发送失败");
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }).start();
    }

    public boolean isUdpLife() {
        if (this.udpLife) {
            return true;
        }
        return false;
    }

    public void setUdpLife(boolean flag) {
        this.udpLife = flag;
    }

    public int getLocalPort() {
        return localPort;
    }

    public void setLocalPort(int localPort) {
        this.localPort = localPort;
    }

    public String getHostDesIp() {
        return hostDesIp;
    }

    public void setHostDesIp(String hostDesIp) {
        this.hostDesIp = hostDesIp;
    }

    public int getUdpDesPort() {
        return udpDesPort;
    }

    public void setUdpDesPort(int desPort) {
        this.udpDesPort = desPort;
    }

    public boolean connectScale() {
        byte[] frame = new byte[261];
        frame[0] = (byte) 0x0E;
        frame[1] = (byte) 0x01;
        frame[2] = (byte) 0x00;
        // The fixed user number is converted to BCD, and those bytes are written in reverse order
        // into offsets 3 to 6.
        byte[] byteUserId = TonyUtils.BinToBcd(1234, 8);
        frame[3] = byteUserId[3];
        frame[4] = byteUserId[2];
        frame[5] = byteUserId[1];
        frame[6] = byteUserId[0];
        // The BCD date-time is copied from offset 7 onward.
        byte[] date = DateTimeUtils.getDateTimeBCD();
        for (int n = 0; n < date.length; n++) {
            frame[n + 7] = date[n];
        }
        frame[13] = (byte) 0x00;
        int sum = 0;
        // Uses the same checksum rule as buildFrame, over offsets 0 to 258.
        for (int n = 0; n <= 258; n++) {
            sum = sum + frame[n];
        }
        byte[] checksum = FuncUtils.intToLowByteArray(sum);
        frame[259] = checksum[0];
        frame[260] = checksum[1];

        boolean success = false;
        byte[] data = sendDataSync(frame);
        if (data != null && data.length > 0) {
            if (data[0] == 0x02) {
                success = true;
            }
        }
        return success;

    }

    /**
     * Logs out in two steps. The second step runs only if the reply to the first starts with 0x0E
     * 0x03 0x00 and is more than three bytes long.
     */
    public boolean disConnectScale() {
        boolean ret = true;
        byte[] data = sendDataSync(buildFrame((byte) 0x0E, 0x03, new byte[]{}));
        if (data == null || data.length <= 3 ||
                data[0] != (byte) 0x0E || data[1] != (byte) 0x03 || data[2] != (byte) 0x00) {
            ret = false;
        }

        if (ret) {
            // The user number's BCD bytes are reversed, in the same order that connectScale uses.
            byte[] baOpUser = new byte[4];
            byte[] bcdOpUser = TonyUtils.BinToBcd(1234, 8);
            baOpUser[0] = bcdOpUser[3];
            baOpUser[1] = bcdOpUser[2];
            baOpUser[2] = bcdOpUser[1];
            baOpUser[3] = bcdOpUser[0];
            data = sendDataSync(buildFrame((byte) 0x0E, 0x02, baOpUser));
            // The logout counts as successful only if this second reply starts with 0x02.
            if (data == null || data.length <= 0 ||
                    data[0] != (byte) 0x02) {
                ret = false;
            }
        }

        return ret;

    }
}
