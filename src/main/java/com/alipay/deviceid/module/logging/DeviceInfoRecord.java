/*
 * Holds seven string fields of a device-info entry and renders them as one comma-separated log
 * line that starts with the current time.
 */
package com.alipay.deviceid.module.logging;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DeviceInfoRecord {
    private String name;
    private String value;
    private String source;
    private String version;
    private String token;
    private String extra;
    private String extraTwo;

    public DeviceInfoRecord(String name, String value, String source, String version, String token, String extra, String extraTwo) {
        this.name = name;
        this.value = value;
        this.source = source;
        this.version = version;
        this.token = token;
        this.extra = extra;
        this.extraTwo = extraTwo;
    }

    @Override
    public final String toString() {
        // The timestamp has millisecond precision and no separators, uses the default time zone,
        // and is taken on each toString call rather than at construction.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        StringBuffer sb = new StringBuffer(simpleDateFormat.format(Calendar.getInstance().getTime()));
        sb.append("," + name);
        sb.append("," + value);
        sb.append("," + source);
        sb.append("," + version);
        // Token, extra and extraTwo are cut to their first 20 characters, while shorter or empty
        // values pass through unchanged; a null name, value, source or version appears as the text
        // null through string concatenation.
        sb.append("," + ((StringUtil.isEmpty(this.token) || this.token.length() < 20) ? this.token : this.token.substring(0, 20)));
        sb.append("," + ((StringUtil.isEmpty(this.extra) || this.extra.length() < 20) ? this.extra : this.extra.substring(0, 20)));
        sb.append("," + ((StringUtil.isEmpty(this.extraTwo) || this.extraTwo.length() < 20) ? this.extraTwo : this.extraTwo.substring(0, 20)));
        return sb.toString();
    }
}
