/*
 * Holds the decoded fields of one identity document in three separate groups (mainland Chinese,
 * foreign, and Hong Kong/Macao/Taiwan), plus photo, fingerprint and extra data, and the unparsed
 * byte arrays they came from. A caller fills an instance through the setters, sends it between
 * Android components as a Parcel, and reads it back through the getters. The parcel constructor
 * and writeToParcel must handle the same values in the same order, because a Parcel is read by
 * position and not by name. The three toString methods each format one group of fields, so a
 * caller picks the one that matches the document it read.
 */
package com.alrilor.custom;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Both Parcelable and Serializable are implemented; the Parcelable path is the hand-written field
 * order below, while Java serialization writes every non-transient instance field by default, and
 * every field here is non-transient.
 */
public class IDCardRaw implements Parcelable, Serializable {
    /**
     * Only stored and passed through: it is the first value written to the Parcel, and none of the
     * three toString methods prints it.
     */
    private int type;

    //Chinese Identity document information
    private String name;
    /**
     * Like the other Chinese-document fields, kept as free text; no method here parses or checks
     * its format.
     */
    private String sex;
    private String nation;
    private String birthday;
    private String address;
    private String id;
    private String office;
    private String startTime;
    private String endTime;
    /**
     * Kept separate from birthday: nothing in this class derives the year, month and day parts
     * from birthday, so a caller must set all four. They are declared here but are parcelled last,
     * after the raw arrays.
     */
    private String birthday_year;
    private String birthday_month;
    private String birthday_day;

    //foreign document information
    private String foreign_name;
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

    //HongKong Macao Taiwan Document information
    private String hongkong_macao_taiwan_nameStr;
    private String hongkong_macao_taiwan_sexStr;
    private String hongkong_macao_taiwan_birth_dayStr;
    private String hongkong_macao_taiwan_addressStr;
    private String hongkong_macao_taiwan_idStr;
    private String hongkong_macao_taiwan_officeStr;
    private String hongkong_macao_taiwan_expire_start_dayStr;
    private String hongkong_macao_taiwan_expire_end_dayStr;
    private String hongkong_macao_taiwan_traffic_permit_numStr;
    private String hongkong_macao_taiwan_sign_issue_timeStr;
    private String hongkong_macao_taiwan_reserved1;
    private String hongkong_macao_taiwan_reserved2;
    private String hongkong_macao_taiwan_reserved3;

    //additional information
    private String photoDataHexStr;
    /**
     * Stored independently of photoDataHexStr; no method here converts between the hex string and
     * the bytes, so the two can disagree if only one is set.
     */
    private byte[] photoData;
    private byte[] fingerprintData;
    private String extraData;

    //raw data
    private byte[] textRawData;
    /**
     * Like the other raw arrays, only stored and parcelled; none of the toString methods prints
     * them.
     */
    private byte[] photoRawData;
    private byte[] fingerRawData;
    private byte[] extraRawData;

    /**
     * Every reference field starts as null and type starts as 0; the fields are filled later
     * through the setters.
     */
    public IDCardRaw() {

    }

    /**
     * Rebuilds an instance by reading the Parcel in the exact order writeToParcel wrote it: one
     * int, then 39 strings and 6 byte arrays, 46 values in all. If a field is added to or moved in
     * only one of the two methods, every later read picks up the wrong value without any error.
     */
    protected IDCardRaw(Parcel in) {
        // type comes first because writeToParcel writes it first.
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
        // The 12 foreign-document strings follow the 9 mainland strings, in the same order
        // writeToParcel uses.
        foreign_name = in.readString();
        foreign_sex = in.readString();
        foreign_id =  in.readString();
        foreign_citizenship =  in.readString();
        foreign_chinese_name =  in.readString();
        foreign_expire_start_day =  in.readString();
        foreign_expire_end_day =  in.readString();
        foreign_birth_day =  in.readString();
        foreign_version_number =  in.readString();
        foreign_department_code =  in.readString();
        foreign_type_sign = in.readString();
        foreign_reserved = in.readString();
        // The 13 Hong Kong/Macao/Taiwan strings come next; the blank line before the id read does
        // not change the order.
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
        hongkong_macao_taiwan_reserved1 = in.readString();
        hongkong_macao_taiwan_reserved2 = in.readString();
        hongkong_macao_taiwan_reserved3 = in.readString();

        photoDataHexStr = in.readString();
        // createByteArray reads a length and then that many bytes; a null array written by
        // writeByteArray comes back as null, not as an empty array.
        photoData = in.createByteArray();
        fingerprintData = in.createByteArray();
        extraData = in.readString();

        // The four raw arrays are read in the order text, photo, fingerprint, extra, matching the
        // write side.
        textRawData = in.createByteArray();
        photoRawData = in.createByteArray();
        fingerRawData = in.createByteArray();
        extraRawData = in.createByteArray();

        // The birthday parts come last here because writeToParcel writes them last, even though
        // they are declared among the mainland fields.
        birthday_year = in.readString();
        birthday_month = in.readString();
        birthday_day = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel, only ints, strings and
     * byte arrays.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field as a positional sequence; flags is ignored. Any change here needs the
     * same change in the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first so the constructor can read it first.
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

        // The foreign group is written in declaration order: name, sex, id, citizenship, Chinese
        // name, expiry start, expiry end, birth day, version number, department code, type sign,
        // reserved.
        dest.writeString(foreign_name);
        dest.writeString(foreign_sex);
        dest.writeString(foreign_id);
        dest.writeString(foreign_citizenship);
        dest.writeString( foreign_chinese_name);
        dest.writeString( foreign_expire_start_day);
        dest.writeString( foreign_expire_end_day);
        dest.writeString( foreign_birth_day);
        dest.writeString( foreign_version_number);
        dest.writeString( foreign_department_code);
        dest.writeString( foreign_type_sign);
        dest.writeString( foreign_reserved);

        // The Hong Kong/Macao/Taiwan group is written in declaration order, ending with the three
        // reserved strings.
        dest.writeString( hongkong_macao_taiwan_nameStr);
        dest.writeString( hongkong_macao_taiwan_sexStr);
        dest.writeString( hongkong_macao_taiwan_birth_dayStr);
        dest.writeString( hongkong_macao_taiwan_addressStr);
        dest.writeString( hongkong_macao_taiwan_idStr);
        dest.writeString( hongkong_macao_taiwan_officeStr);
        dest.writeString( hongkong_macao_taiwan_expire_start_dayStr);
        dest.writeString( hongkong_macao_taiwan_expire_end_dayStr);
        dest.writeString( hongkong_macao_taiwan_traffic_permit_numStr);
        dest.writeString( hongkong_macao_taiwan_sign_issue_timeStr);
        dest.writeString( hongkong_macao_taiwan_reserved1);
        dest.writeString( hongkong_macao_taiwan_reserved2);
        dest.writeString( hongkong_macao_taiwan_reserved3);

        dest.writeString(photoDataHexStr);
        // writeByteArray accepts null, so fields that were never set can still be parcelled.
        dest.writeByteArray(photoData);
        dest.writeByteArray(fingerprintData);
        dest.writeString(extraData);
        //raw data
        dest.writeByteArray(textRawData);
        dest.writeByteArray(photoRawData);
        dest.writeByteArray(fingerRawData);
        dest.writeByteArray(extraRawData);

        // Written after the raw arrays, not beside birthday, so the tail of the Parcel stays the
        // three birthday parts.
        dest.writeString(birthday_year);
        dest.writeString(birthday_month);
        dest.writeString(birthday_day);
    }



    /**
     * Android finds this public static final field by its name when unparcelling; createFromParcel
     * hands the Parcel to the protected constructor.
     */
    public static final Creator<IDCardRaw> CREATOR = new Creator<IDCardRaw>() {
        @Override
        public IDCardRaw createFromParcel(Parcel in) {
            return new IDCardRaw(in);
        }

        // The framework calls this when it unparcels an array of IDCardRaw; its slots start out
        // null.
        @Override
        public IDCardRaw[] newArray(int size) {
            return new IDCardRaw[size];
        }
    };

    /**
     * Returns whatever setType stored, or 0 on a new instance; this class does not give the value
     * any meaning.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhotoDataHexStr() {
        return photoDataHexStr;
    }

    public void setPhotoDataHexStr(String photoDataHexStr) {
        this.photoDataHexStr = photoDataHexStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the stored array itself, not a copy, so changes the caller makes to it also change
     * this object.
     */
    public byte[] getPhotoData() {
        return photoData;
    }

    /**
     * Stores the caller's array reference without copying; a later change to that array by the
     * caller shows up here and in anything parcelled afterwards.
     */
    public void setPhotoData(byte[] photoData) {
        this.photoData = photoData;
    }

    public byte[] getFingerprintData() {
        return fingerprintData;
    }

    public void setFingerprintData(byte[] fingerprintData) {
        this.fingerprintData = fingerprintData;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    /**
     * Like the other raw-data getters, returns the stored array itself; null if it was never set
     * or if it was parcelled while null.
     */
    public byte[] getTextRawData() {
        return textRawData;
    }

    public void setTextRawData(byte[] textRawData) {
        this.textRawData = textRawData;
    }

    public byte[] getPhotoRawData() {
        return photoRawData;
    }

    public void setPhotoRawData(byte[] photoRawData) {
        this.photoRawData = photoRawData;
    }

    public byte[] getFingerRawData() {
        return fingerRawData;
    }

    public void setFingerRawData(byte[] fingerRawData) {
        this.fingerRawData = fingerRawData;
    }

    public byte[] getExtraRawData() {
        return extraRawData;
    }

    public void setExtraRawData(byte[] extraRawData) {
        this.extraRawData = extraRawData;
    }

    /**
     * Holds only what setBirthday_year stored; it does not change when setBirthday is called.
     */
    public String getBirthday_year() {
        return birthday_year;
    }

    public void setBirthday_year(String birthday_year) {
        this.birthday_year = birthday_year;
    }

    public String getBirthday_month() {
        return birthday_month;
    }

    public void setBirthday_month(String birthday_month) {
        this.birthday_month = birthday_month;
    }

    public String getBirthday_day() {
        return birthday_day;
    }

    public void setBirthday_day(String birthday_day) {
        this.birthday_day = birthday_day;
    }

    //Foreign
    public String getForeign_name() {
        // The foreign-document accessors only store and return the values; toStringForeign is the
        // only method here that reads them together.
        return foreign_name;
    }
    public void setForeign_name(String foreign_name) {
        this.foreign_name = foreign_name;
    }

    public String getForeign_sex() {
        return foreign_sex;
    }
    public void setForeign_sex(String foreign_sex) {
        this.foreign_sex = foreign_sex;
    }

    public String getForeign_id() {
        return foreign_id;
    }
    public void setForeign_id(String foreign_id) {
        this.foreign_id = foreign_id;
    }

    public String getForeign_citizenship() {
        return foreign_citizenship;
    }
    public void setForeign_citizenship(String foreign_citizenship) {
        this.foreign_citizenship = foreign_citizenship;
    }

    public String getForeign_chinese_name() {
        return foreign_chinese_name;
    }
    public void setForeign_chinese_name(String foreign_chinese_name) {
        this.foreign_chinese_name = foreign_chinese_name;
    }

    public String getForeign_expire_start_day() {
        return foreign_expire_start_day;
    }
    public void setForeign_expire_start_day(String foreign_expire_start_day) {
        this.foreign_expire_start_day = foreign_expire_start_day;
    }

    public String getForeign_expire_end_day() {
        return foreign_expire_end_day;
    }
    public void setForeign_expire_end_day(String foreign_expire_end_day) {
        this.foreign_expire_end_day = foreign_expire_end_day;
    }

    public String getForeign_birth_day() {
        return foreign_birth_day;
    }
    public void setForeign_birth_day(String foreign_birth_day) {
        this.foreign_birth_day = foreign_birth_day;
    }


    public String getForeign_version_number() {
        return foreign_version_number;
    }
    public void setForeign_version_number(String foreign_version_number) {
        this.foreign_version_number = foreign_version_number;
    }

    public String getForeign_department_code() {
        return foreign_department_code;
    }
    public void setForeign_department_code(String foreign_department_code) {
        this.foreign_department_code = foreign_department_code;
    }

    public String getForeign_type_sign() {
        return foreign_type_sign;
    }
    public void setForeign_type_sign(String foreign_type_sign) {
        this.foreign_type_sign = foreign_type_sign;
    }

    /**
     * The reserved field is carried through the Parcel and printed by toStringForeign, but nothing
     * else here reads it.
     */
    public String getForeign_reserved() {
        return foreign_reserved;
    }

    public void setForeign_reserved(String foreign_reserved) {
        this.foreign_reserved = foreign_reserved;
    }

    /**
     * .港澳台证件基本信息
     * ---------------- Hongkong_Macao_Taiwan IDCARD ----------------
     */
    public String getHongkong_macao_taiwan_nameStr() {
        return hongkong_macao_taiwan_nameStr;
    }
    /**
     * The parameter name is short, but the value goes only into the Hong Kong/Macao/Taiwan field,
     * never into the mainland name field; the other setters in this group work the same way.
     */
    public void setHongkong_macao_taiwan_nameStr(String name) {
        this.hongkong_macao_taiwan_nameStr = name;
    }

    public String getHongkong_macao_taiwan_sexStr() {
        return hongkong_macao_taiwan_sexStr;
    }
    public void setHongkong_macao_taiwan_sexStr(String sex) {
        this.hongkong_macao_taiwan_sexStr = sex;
    }

    public String getHongkong_macao_taiwan_birth_dayStr() {
        return hongkong_macao_taiwan_birth_dayStr;
    }
    public void setHongkong_macao_taiwan_birth_dayStr(String birth_day) {
        this.hongkong_macao_taiwan_birth_dayStr = birth_day;
    }

    public String getHongkong_macao_taiwan_addressStr() {
        return hongkong_macao_taiwan_addressStr;
    }
    public void setHongkong_macao_taiwan_addressStr(String address) {
        this.hongkong_macao_taiwan_addressStr = address;
    }

    public String getHongkong_macao_taiwan_idStr() {
        return hongkong_macao_taiwan_idStr;
    }
    public void setHongkong_macao_taiwan_idStr(String id) {
        this.hongkong_macao_taiwan_idStr = id;
    }

    public String getHongkong_macao_taiwan_officeStr() {
        return hongkong_macao_taiwan_officeStr;
    }

    public void setHongkong_macao_taiwan_officeStr(String office) {
        this.hongkong_macao_taiwan_officeStr = office;
    }

    public String getHongkong_macao_taiwan_expire_start_dayStr() {
        return hongkong_macao_taiwan_expire_start_dayStr;
    }

    public void setHongkong_macao_taiwan_expire_start_dayStr(String expire_start_day) {
        this.hongkong_macao_taiwan_expire_start_dayStr = expire_start_day;
    }

    public String getHongkong_macao_taiwan_expire_end_dayStr() {
        return hongkong_macao_taiwan_expire_end_dayStr;
    }

    public void setHongkong_macao_taiwan_expire_end_dayStr(String expire_end_day) {
        this.hongkong_macao_taiwan_expire_end_dayStr = expire_end_day;
    }

    /**
     * Printed as passNumber by toStringHMT.
     */
    public String getHongkong_macao_taiwan_traffic_permit_numStr() {
        return hongkong_macao_taiwan_traffic_permit_numStr;
    }

    public void setHongkong_macao_taiwan_traffic_permit_numStr(String num) {
        this.hongkong_macao_taiwan_traffic_permit_numStr = num;
    }

    /**
     * Printed as passCount by toStringHMT.
     */
    public String getHongkong_macao_taiwan_sign_issue_timeStr() {
        return hongkong_macao_taiwan_sign_issue_timeStr;
    }

    public void setHongkong_macao_taiwan_sign_issue_timeStr(String sign_issue_time) {
        this.hongkong_macao_taiwan_sign_issue_timeStr = sign_issue_time;
    }

    public String getHongkong_macao_taiwan_reserved1() {
        return hongkong_macao_taiwan_reserved1;
    }

    public void setHongkong_macao_taiwan_reserved1(String reserved1) {
        this.hongkong_macao_taiwan_reserved1 = reserved1;
    }

    public String getHongkong_macao_taiwan_reserved2() {
        return hongkong_macao_taiwan_reserved2;
    }

    public void setHongkong_macao_taiwan_reserved2(String reserved2) {
        this.hongkong_macao_taiwan_reserved2 = reserved2;
    }

    public String getHongkong_macao_taiwan_reserved3() {
        return hongkong_macao_taiwan_reserved3;
    }

    public void setHongkong_macao_taiwan_reserved3(String reserved3) {
        this.hongkong_macao_taiwan_reserved3 = reserved3;
    }



    /**
     * Formats only the mainland group plus the photo hex string, the photo and fingerprint bytes,
     * and extraData; it leaves out type, the birthday parts and all raw arrays. A null string
     * prints as the text null inside quotes, for example name='null'. Arrays.toString prints
     * signed decimal bytes, so {0x01, (byte) 0xFF} becomes [1, -1], and a null array prints as
     * null.
     */
    public String toStringChina() {
        return "IDCardChina{" +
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
     * Prints only the twelve foreign fields. Sex and id are labelled without their prefix, so the
     * output shows sex= and id= even though the values come from the foreign fields.
     */
    public String toStringForeign() {
        return "IDCardForeign{" +
                "Foreign_name='" +  foreign_name + '\'' +
                ", sex='" + foreign_sex + '\'' +
                ", id='" + foreign_id + '\'' +
                ", Foreign_citizenship='" + foreign_citizenship + '\'' +
                ", Foreign_chinese_name='" + foreign_chinese_name + '\'' +
                ", Foreign_expire_start_day='" + foreign_expire_start_day + '\'' +
                ", Foreign_expire_end_day='" + foreign_expire_end_day + '\'' +
                ", Foreign_birth_day='" + foreign_birth_day + '\'' +
                ", Foreign_version_number='" + foreign_version_number + '\'' +
                ", Foreign_department_code='" + foreign_department_code + '\'' +
                ", Foreign_type_sign='" + foreign_type_sign + '\'' +
                ", Foreign_reserved='" + foreign_reserved + '\'' +
                '}';
    }

    /**
     * Prints only the thirteen Hong Kong/Macao/Taiwan fields under shorter labels: the office
     * field shows as department, the expiry days as startTime and endTime, the permit number as
     * passNumber and the issue-time field as passCount.
     */
    public String toStringHMT() {
        return "IDCardHMT{" +
                "name'" + hongkong_macao_taiwan_nameStr + '\'' +
                ", sex='" + hongkong_macao_taiwan_sexStr + '\'' +
                ", birthday=" + hongkong_macao_taiwan_birth_dayStr + '\'' +
                ", address='" + hongkong_macao_taiwan_addressStr + '\'' +
                ", id='" + hongkong_macao_taiwan_idStr + '\'' +
                ", department='" + hongkong_macao_taiwan_officeStr + '\'' +
                ", startTime='" + hongkong_macao_taiwan_expire_start_dayStr + '\'' +
                ", endTime='" + hongkong_macao_taiwan_expire_end_dayStr + '\'' +
                ", passNumber='" + hongkong_macao_taiwan_traffic_permit_numStr + '\'' +
                ", passCount='" + hongkong_macao_taiwan_sign_issue_timeStr + '\'' +
                ", reserve1='" + hongkong_macao_taiwan_reserved1 + '\'' +
                ", reserve2='" + hongkong_macao_taiwan_reserved2 + '\'' +
                ", reserve3='" + hongkong_macao_taiwan_reserved3 + '\'' +
                '}';
    }


}
