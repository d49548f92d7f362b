// Stand-in for com.communication.proxy.message.Protocol, the protobuf message classes of the
// payment plugin's UDP push channel (generated code of that plugin, not on Maven Central; used by
// com.jalsafen.pay.HeartService). Request and Response are written and read in the protobuf wire
// format, length-delimited as writeDelimitedTo/parseDelimitedFrom do: a varint length, then the
// string fields deviceInfo = 1, command = 2, sign = 3, message = 4 (numbered in the order the
// builder sets them; the plugin's .proto is not in the tree). Unknown fields are skipped.
package com.communication.proxy.message;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class Protocol {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private Protocol() {
    }

    public static final class Request {

        private final String deviceInfo;
        private final String command;
        private final String sign;
        private final String message;

        private Request(Builder builder) {
            this.deviceInfo = builder.deviceInfo;
            this.command = builder.command;
            this.sign = builder.sign;
            this.message = builder.message;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public void writeDelimitedTo(OutputStream out) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            writeString(body, 1, deviceInfo);
            writeString(body, 2, command);
            writeString(body, 3, sign);
            writeString(body, 4, message);
            writeVarint(out, body.size());
            body.writeTo(out);
        }

        public static final class Builder {

            private String deviceInfo = "";
            private String command = "";
            private String sign = "";
            private String message = "";

            public Builder setDeviceInfo(String value) {
                deviceInfo = checkNotNull(value);
                return this;
            }

            public Builder setCommand(String value) {
                command = checkNotNull(value);
                return this;
            }

            public Builder setSign(String value) {
                sign = checkNotNull(value);
                return this;
            }

            public Builder setMessage(String value) {
                message = checkNotNull(value);
                return this;
            }

            public Request build() {
                return new Request(this);
            }
        }
    }

    public static final class Response {

        private String message = "";

        /** The message field; "" when the response has none. */
        public String getMessage() {
            return message;
        }

        /** Reads one length-delimited Response; null when the stream is already at its end. */
        public static Response parseDelimitedFrom(InputStream in) throws IOException {
            int first = in.read();
            if (first == -1) {
                return null;
            }
            int length = (int) readVarint(in, first);
            byte[] body = readFully(in, length);
            Response response = new Response();
            int[] pos = {0};
            while (pos[0] < body.length) {
                long tag = readVarint(body, pos);
                int field = (int) (tag >>> 3);
                int wireType = (int) (tag & 7);
                if (wireType == 2) {
                    int size = (int) readVarint(body, pos);
                    if (size < 0 || pos[0] + size > body.length) {
                        throw new IOException("Truncated message");
                    }
                    if (field == 4) {
                        response.message = new String(body, pos[0], size, UTF_8);
                    }
                    pos[0] += size;
                } else if (wireType == 0) {
                    readVarint(body, pos);
                } else if (wireType == 1) {
                    pos[0] += 8;
                } else if (wireType == 5) {
                    pos[0] += 4;
                } else {
                    throw new IOException("Unsupported wire type " + wireType);
                }
            }
            return response;
        }
    }

    private static String checkNotNull(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    private static void writeString(ByteArrayOutputStream out, int field, String value)
            throws IOException {
        // As in protobuf 3, a field holding the default "" is not written.
        if (value.length() == 0) {
            return;
        }
        byte[] bytes = value.getBytes(UTF_8);
        writeVarint(out, (field << 3) | 2);
        writeVarint(out, bytes.length);
        out.write(bytes);
    }

    private static void writeVarint(OutputStream out, long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static long readVarint(InputStream in, int first) throws IOException {
        long result = 0;
        int shift = 0;
        int b = first;
        while (true) {
            if (b == -1) {
                throw new EOFException("Truncated message");
            }
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
            shift += 7;
            if (shift >= 64) {
                throw new IOException("Malformed varint");
            }
            b = in.read();
        }
    }

    private static long readVarint(byte[] data, int[] pos) throws IOException {
        long result = 0;
        int shift = 0;
        while (true) {
            if (pos[0] >= data.length) {
                throw new IOException("Truncated message");
            }
            int b = data[pos[0]++] & 0xFF;
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
            shift += 7;
            if (shift >= 64) {
                throw new IOException("Malformed varint");
            }
        }
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        if (length < 0) {
            throw new IOException("Negative length");
        }
        byte[] data = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(data, read, length - read);
            if (n == -1) {
                throw new EOFException("Truncated message");
            }
            read += n;
        }
        return data;
    }
}
