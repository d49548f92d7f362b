/*
 * Holds the data read from one card and carries it between Android components. The fields fall
 * into groups: a base set, a set with the foreign_ prefix, a set with the hongkong_macao_taiwan_
 * prefix, photo and fingerprint data, and an extra string. An int type is kept beside them, but
 * nothing in this class reads it. Callers fill an empty instance through the setters, then pass it
 * on as a Parcelable or through Java serialization. The Parcel constructor and writeToParcel must
 * list every field in the same order.
 */
package com.alrilor.entitys;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Two transport paths are supported. The Parcelable path moves only the fields that writeToParcel
 * lists, in that order. Serializable uses default Java serialization, so every non-transient field
 * is included, whether or not writeToParcel lists it.
 */
public class IDCard implements Parcelable, Serializable {





    /**
     * 姓名
     */
    private String name;
    /**
     * 性别
     */
    private String sex;

    /**
     * 民族
     */
    private String nation;

    /**
     * 出生日期
     */
    private String birthday;

    /**
     * 地址
     */
    private String address;

    /**
     * 公民身份证号
     */
    private String id;

    /**
     * 签发机关
     */
    private String office;

    /**
     * 有效期起始日期
     */
    private String startTime;

    /**
     * 有效期终止日期
     */
    private String endTime;
    /**
     * 照片数据字符串
     */
    private String photoDataHexStr;
    /**
     * 照片解码后的的字节数组
     */
    private byte[] photoData;
    /**
     * 指纹数据
     */
    private byte[] fingerprintData;

    /**
     * 其他数据
     */
    private String extraData;

    /**
     * Reads values back in exactly the order writeToParcel wrote them: type, 9 base strings, 12
     * foreign strings, 10 permit strings, the hex photo string, two byte arrays, then extraData.
     * Parcel keeps no field names, so a read moved or dropped here shifts every later value into
     * the wrong field.
     */
    protected IDCard(Parcel in) {
        // Read first because writeToParcel writes type before any string; reading a string here
        // would consume the int's bytes instead.
        type = in.readInt();
        name = in.readString();
        sex = in.readString();
        nation = in.readString();
        birthday = in.readString();
        address = in.readString();
        id = in.readString();
        office = in.readString();
        startTime = in.readString();
        endTime = in.readString();

        // This block of 12 must match the write order at the foreign section of writeToParcel,
        // field for field.
        foreign_name = in.readString();
        foreign_sex = in.readString();
        foreign_id = in.readString();
        foreign_citizenship = in.readString();
        foreign_chinese_name = in.readString();
        foreign_expire_start_day = in.readString();
        foreign_expire_end_day = in.readString();
        foreign_birth_day = in.readString();
        foreign_version_number = in.readString();
        foreign_department_code = in.readString();
        foreign_type_sign = in.readString();
        foreign_reserved = in.readString();


        // This block of 10 matches the permit section of writeToParcel in the same order.
        hongkong_macao_taiwan_nameStr = in.readString();
        hongkong_macao_taiwan_sexStr = in.readString();
        hongkong_macao_taiwan_birth_dayStr = in.readString();
        hongkong_macao_taiwan_addressStr = in.readString();
        hongkong_macao_taiwan_idStr = in.readString();
        hongkong_macao_taiwan_officeStr = in.readString();
        hongkong_macao_taiwan_expire_start_dayStr = in.readString();
        hongkong_macao_taiwan_expire_end_dayStr = in.readString();
        hongkong_macao_taiwan_traffic_permit_numStr = in.readString();
        hongkong_macao_taiwan_sign_issue_timeStr = in.readString();


        photoDataHexStr = in.readString();
        // If the writer passed null to writeByteArray, Parcel records that, and createByteArray
        // returns null here rather than an empty array.
        photoData = in.createByteArray();
        fingerprintData = in.createByteArray();
        extraData = in.readString();
    }

    /**
     * Android looks this field up by the exact name CREATOR when it rebuilds a Parcelable, so it
     * must stay public, static and named this way. newArray only allocates an array of nulls for
     * typed-array unparcelling.
     */
    public static final Creator<IDCard> CREATOR = new Creator<IDCard>() {
        @Override
        public IDCard createFromParcel(Parcel in) {
            return new IDCard(in);
        }

        @Override
        public IDCard[] newArray(int size) {
            return new IDCard[size];
        }
    };

    /**
     * Leaves every String and array null and type at 0, so getters return null until the matching
     * setter is called. This is the constructor callers use before filling fields one by one.
     */
    public IDCard() {

    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only content this flag set
     * describes.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExtraData() {
        return extraData;
    }

    /**
     * Returns the stored array itself, so writes to the returned bytes change this object's data
     * and what it later parcels.
     */
    public byte[] getFingerprintData() {
        return fingerprintData;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getOffice() {
        return office;
    }

    /**
     * Same sharing as the fingerprint getter: the caller gets the live array, not a copy.
     */
    public byte[] getPhotoData() {
        return photoData;
    }

    /**
     * The hex string and photoData are stored independently. Setting one never updates the other,
     * so the two can disagree unless the caller sets both.
     */
    public String getPhotoDataHexStr() {
        return photoDataHexStr;
    }

    public String getSex() {
        return sex;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    /**
     * Keeps the caller's array reference. Later changes the caller makes to that array show up
     * here.
     */
    public void setFingerprintData(byte[] fingerprintData) {
        this.fingerprintData = fingerprintData;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    /**
     * Stores the reference as given; null is allowed and survives a parcel round trip as null.
     */
    public void setPhotoData(byte[] photoData) {
        this.photoData = photoData;
    }

    public void setPhotoDataHexStr(String photoDataHexStr) {
        this.photoDataHexStr = photoDataHexStr;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * 卡类型
     */
    private int type;

    /**
     * Returns 0 unless setType was called or a Parcel supplied a value. No check ties this value
     * to which field group is filled.
     */
    public int getType() {
        return type;
    }

    /**
     * Any int is accepted; no range is enforced here.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 外国人永久居留证
     */
    private String foreign_name;
    /**
     * These foreign fields are plain strings with no format checks. Each is parcelled in
     * declaration order, except that foreign_birth_day comes after the two expire fields.
     */
    private String foreign_sex;
    private String foreign_id;
    private String foreign_citizenship;
    private String foreign_chinese_name;
    private String foreign_expire_start_day;
    private String foreign_expire_end_day;
    private String foreign_birth_day;
    private String foreign_version_number;
    private String foreign_department_code;
    private String foreign_type_sign;
    private String foreign_reserved;

    /*港澳通行证*/
    /**
     * 姓名
     */
    private String hongkong_macao_taiwan_nameStr;
    /**
     * 性别
     */
    private String hongkong_macao_taiwan_sexStr;
    /**
     * 出生日期
     */
    private String hongkong_macao_taiwan_birth_dayStr;
    /**
     * 住址
     */
    private String hongkong_macao_taiwan_addressStr;
    /**
     * 身份证号码
     */
    private String hongkong_macao_taiwan_idStr;

    /**
     * 签发机关
     */
    private String hongkong_macao_taiwan_officeStr;
    /**
     * 有效开始期限
     */
    private String hongkong_macao_taiwan_expire_start_dayStr;
    /**
     * 有效结束期限
     */

    private String hongkong_macao_taiwan_expire_end_dayStr;
    /**
     * 通行证号码
     */

    private String hongkong_macao_taiwan_traffic_permit_numStr;
    /**
     * 签发次数
     */
    private String hongkong_macao_taiwan_sign_issue_timeStr;

    /**
     * Foreign-group getters return null when the group was never set, for example when a
     * base-group card was filled.
     */
    public String getForeign_birth_day() {
        return foreign_birth_day;
    }

    public String getForeign_chinese_name() {
        return foreign_chinese_name;
    }

    public String getForeign_citizenship() {
        return foreign_citizenship;
    }

    public String getForeign_department_code() {
        return foreign_department_code;
    }

    public String getForeign_expire_end_day() {
        return foreign_expire_end_day;
    }

    public String getForeign_expire_start_day() {
        return foreign_expire_start_day;
    }

    public String getForeign_id() {
        return foreign_id;
    }

    public String getForeign_name() {
        return foreign_name;
    }

    public String getForeign_reserved() {
        return foreign_reserved;
    }

    public String getForeign_sex() {
        return foreign_sex;
    }

    public String getForeign_type_sign() {
        return foreign_type_sign;
    }

    public String getForeign_version_number() {
        return foreign_version_number;
    }

    /**
     * Foreign-group setters store the value as given, including null or empty strings.
     */
    public void setForeign_birth_day(String foreign_birth_day) {
        this.foreign_birth_day = foreign_birth_day;
    }

    public void setForeign_chinese_name(String foreign_chinese_name) {
        this.foreign_chinese_name = foreign_chinese_name;
    }

    public void setForeign_citizenship(String foreign_citizenship) {
        this.foreign_citizenship = foreign_citizenship;
    }

    public void setForeign_department_code(String foreign_department_code) {
        this.foreign_department_code = foreign_department_code;
    }

    public void setForeign_expire_end_day(String foreign_expire_end_day) {
        this.foreign_expire_end_day = foreign_expire_end_day;
    }

    public void setForeign_expire_start_day(String foreign_expire_start_day) {
        this.foreign_expire_start_day = foreign_expire_start_day;
    }

    public void setForeign_id(String foreign_id) {
        this.foreign_id = foreign_id;
    }

    public void setForeign_name(String foreign_name) {
        this.foreign_name = foreign_name;
    }

    public void setForeign_reserved(String foreign_reserved) {
        this.foreign_reserved = foreign_reserved;
    }

    public void setForeign_sex(String foreign_sex) {
        this.foreign_sex = foreign_sex;
    }

    public void setForeign_type_sign(String foreign_type_sign) {
        this.foreign_type_sign = foreign_type_sign;
    }

    public void setForeign_version_number(String foreign_version_number) {
        this.foreign_version_number = foreign_version_number;
    }



    /**
     * Permit-group getters return null unless the matching setter ran or a Parcel supplied the
     * field.
     */
    public String getHongkong_macao_taiwan_addressStr() {
        return hongkong_macao_taiwan_addressStr;
    }

    public String getHongkong_macao_taiwan_birth_dayStr() {
        return hongkong_macao_taiwan_birth_dayStr;
    }

    public String getHongkong_macao_taiwan_expire_end_dayStr() {
        return hongkong_macao_taiwan_expire_end_dayStr;
    }

    public String getHongkong_macao_taiwan_expire_start_dayStr() {
        return hongkong_macao_taiwan_expire_start_dayStr;
    }

    public String getHongkong_macao_taiwan_idStr() {
        return hongkong_macao_taiwan_idStr;
    }

    public String getHongkong_macao_taiwan_nameStr() {
        return hongkong_macao_taiwan_nameStr;
    }

    public String getHongkong_macao_taiwan_officeStr() {
        return hongkong_macao_taiwan_officeStr;
    }

    public String getHongkong_macao_taiwan_sexStr() {
        return hongkong_macao_taiwan_sexStr;
    }

    public String getHongkong_macao_taiwan_sign_issue_timeStr() {
        return hongkong_macao_taiwan_sign_issue_timeStr;
    }

    public String getHongkong_macao_taiwan_traffic_permit_numStr() {
        return hongkong_macao_taiwan_traffic_permit_numStr;
    }

    /**
     * Permit-group setters do no validation. The value is carried unchanged through both
     * parcelling and serialization.
     */
    public void setHongkong_macao_taiwan_addressStr(String hongkong_macao_taiwan_addressStr) {
        this.hongkong_macao_taiwan_addressStr = hongkong_macao_taiwan_addressStr;
    }

    public void setHongkong_macao_taiwan_birth_dayStr(String hongkong_macao_taiwan_birth_dayStr) {
        this.hongkong_macao_taiwan_birth_dayStr = hongkong_macao_taiwan_birth_dayStr;
    }

    public void setHongkong_macao_taiwan_expire_end_dayStr(String hongkong_macao_taiwan_expire_end_dayStr) {
        this.hongkong_macao_taiwan_expire_end_dayStr = hongkong_macao_taiwan_expire_end_dayStr;
    }

    public void setHongkong_macao_taiwan_expire_start_dayStr(String hongkong_macao_taiwan_expire_start_dayStr) {
        this.hongkong_macao_taiwan_expire_start_dayStr = hongkong_macao_taiwan_expire_start_dayStr;
    }

    public void setHongkong_macao_taiwan_idStr(String hongkong_macao_taiwan_idStr) {
        this.hongkong_macao_taiwan_idStr = hongkong_macao_taiwan_idStr;
    }

    public void setHongkong_macao_taiwan_nameStr(String hongkong_macao_taiwan_nameStr) {
        this.hongkong_macao_taiwan_nameStr = hongkong_macao_taiwan_nameStr;
    }

    public void setHongkong_macao_taiwan_officeStr(String hongkong_macao_taiwan_officeStr) {
        this.hongkong_macao_taiwan_officeStr = hongkong_macao_taiwan_officeStr;
    }

    public void setHongkong_macao_taiwan_sexStr(String hongkong_macao_taiwan_sexStr) {
        this.hongkong_macao_taiwan_sexStr = hongkong_macao_taiwan_sexStr;
    }

    public void setHongkong_macao_taiwan_sign_issue_timeStr(String hongkong_macao_taiwan_sign_issue_timeStr) {
        this.hongkong_macao_taiwan_sign_issue_timeStr = hongkong_macao_taiwan_sign_issue_timeStr;
    }

    public void setHongkong_macao_taiwan_traffic_permit_numStr(String hongkong_macao_taiwan_traffic_permit_numStr) {
        this.hongkong_macao_taiwan_traffic_permit_numStr = hongkong_macao_taiwan_traffic_permit_numStr;
    }

    /**
     * Prints only the base fields, the photo and fingerprint data, and extraData. type and the
     * foreign and permit groups do not appear, so a card filled only through those groups shows
     * mostly null. Arrays.toString prints each byte as a signed decimal: bytes 0x1F and 0xA0 print
     * as "[31, -96]", and a null array prints "null".
     */
    @Override
    public String toString() {
        return "IDCard{" +
                "name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", nation='" + nation + '\'' +
                ", birthday='" + birthday + '\'' +
                ", address='" + address + '\'' +
                ", id='" + id + '\'' +
                ", office='" + office + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", photoDataHexStr='" + photoDataHexStr + '\'' +
                ", photoData=" + Arrays.toString(photoData) +
                ", fingerprintData=" + Arrays.toString(fingerprintData) +
                ", extraData='" + extraData + '\'' +
                '}';
    }


    /**
     * Writes the fields in a fixed sequence that the Parcel constructor reads back one for one.
     * flags is not consulted. A field added to the class is dropped from parcelling unless it is
     * added here and in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type goes first as an int; every later value is a string or byte array, so this position
        // must stay paired with the first read.
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(nation);
        dest.writeString(birthday);
        dest.writeString(address);
        dest.writeString(id);
        dest.writeString(office);
        dest.writeString(startTime);
        dest.writeString(endTime);
        // The foreign block follows the base strings. Its order here (name, sex, id, citizenship
        // and so on) is the order the constructor expects.
        dest.writeString(foreign_name);
        dest.writeString(foreign_sex);
        dest.writeString(foreign_id);
        dest.writeString(foreign_citizenship);
        dest.writeString(foreign_chinese_name);
        dest.writeString(foreign_expire_start_day);
        dest.writeString(foreign_expire_end_day);
        dest.writeString(foreign_birth_day);
        dest.writeString(foreign_version_number);
        dest.writeString(foreign_department_code);
        dest.writeString(foreign_type_sign);
        dest.writeString(foreign_reserved);

        // The permit block of 10 strings comes after the foreign block and before the photo data.
        dest.writeString(hongkong_macao_taiwan_nameStr);
        dest.writeString(hongkong_macao_taiwan_sexStr);
        dest.writeString(hongkong_macao_taiwan_birth_dayStr);
        dest.writeString(hongkong_macao_taiwan_addressStr);
        dest.writeString(hongkong_macao_taiwan_idStr);
        dest.writeString(hongkong_macao_taiwan_officeStr);
        dest.writeString(hongkong_macao_taiwan_expire_start_dayStr);
        dest.writeString(hongkong_macao_taiwan_expire_end_dayStr);
        dest.writeString(hongkong_macao_taiwan_traffic_permit_numStr);
        dest.writeString(hongkong_macao_taiwan_sign_issue_timeStr);

        // The hex photo string is written before the raw photo bytes; the two are separate entries
        // and are never derived from each other.
        dest.writeString(photoDataHexStr);
        // writeByteArray accepts null and records it, so a missing photo or fingerprint array
        // comes back as null instead of failing.
        dest.writeByteArray(photoData);
        dest.writeByteArray(fingerprintData);
        // extraData is the last entry. Anything appended after it must also be read after
        // extraData in the constructor.
        dest.writeString(extraData);
    }
}
