/*
 * Holds the values Gson decodes from one JSON object into public fields, with no logic except a
 * debugging toString. Each field is bound to the key in its @SerializedName annotation. Where
 * there is no annotation, the key is the field name itself under Gson's default naming policy.
 * Almost every value is kept as a String, so numbers stay in the text form the server sent, and
 * any arithmetic, comparison or formatting is left to whoever reads the object. The only exception
 * is operId, an Object that takes whatever JSON type arrives. Most fields fall into parallel
 * families that share key suffixes under the Retail, Vip, GZ, RetailVip and Xdd prefixes.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.google.gson.annotations.SerializedName;
import com.garsavel.kmshopandroid.takeaway.bean.resp.BaseResp;

/**
 * Because this class extends BaseResp, Gson also fills any fields that superclass declares from
 * the same JSON object, since Gson walks the class hierarchy during reflection. None of those
 * inherited fields appear in the toString below. No field has an initializer, so any key missing
 * from the response leaves its field null rather than empty or zero.
 */
public class DayReportBean extends BaseResp {


    /**
     * Bound to the key RowId. The value stays text even when the server sends a number, because
     * Gson's String handling returns a JSON number's literal text: 42 becomes "42" and 42.0
     * becomes "42.0".
     */
    @SerializedName("RowId")
    public String rowId;
    /**
     * This field has no annotation, so the JSON key is the field name ysSum itself, with its
     * lower-case first letter. Renaming this field therefore changes which key is read, unlike the
     * annotated fields, whose Java names can change freely.
     */
    public String ysSum;
    /**
     * Also unannotated, so it is read from the key ysSumNotVirtual exactly as spelled. Gson
     * matches keys case-sensitively, so a key sent as YsSumNotVirtual would leave this field null.
     */
    public String ysSumNotVirtual;
    /**
     * Unannotated, like the two fields above. The XRMB in this name is the same text as the suffix
     * of retailXRMB, but nothing in this class computes this value from that field or any other.
     * Each value is taken as sent.
     */
    public String ysSumNoXRMB;
    /**
     * Read on its own. The class does not check this value against the Retail family or any other
     * field, so totals that disagree with their parts pass through unchanged.
     */
    @SerializedName("PosSaleSum")
    public String posSaleSum;
    /**
     * The VipSum and GZSum keys share their prefixes with the Vip and GZ families further down,
     * but only in name. No sum is formed from those fields here.
     */
    @SerializedName("VipSum")
    public String vipSum;
    /**
     * The Java name keeps the key's capital Z after a lower-cased first letter. The same pattern
     * holds for every gZ field below, so search for gZ rather than gz when tracing uses.
     */
    @SerializedName("GZSum")
    public String gZSum;
    /**
     * Kept as a string, so callers that match branches compare text. For example, "01" and "1"
     * stay different values, and no numeric normalising happens here.
     */
    @SerializedName("BranchId")
    public String branchId;
    /**
     * The date stays exactly as received. This class does no date parsing, format checking or
     * time-zone handling, so a malformed value is stored as it is and only fails wherever a reader
     * parses it.
     */
    @SerializedName("OperDate")
    public String operDate;
    /**
     * This is the only field typed Object, so with Gson's default object handling it takes the
     * JSON type that arrives. A JSON 1001 becomes the Double 1001.0, a string "1001" stays a
     * String, and an object becomes a map. Callers must check the type before casting. The
     * toString output also differs: operId=1001.0 in the first case, operId=1001 in the second.
     */
    @SerializedName("OperId")
    public Object operId;
    /**
     * Held as raw text, like operDate. Nothing here checks that beginDutyTime comes before
     * endDutyTime, or rejects one of them being missing while the other is present.
     */
    @SerializedName("BeginDutyTime")
    public String beginDutyTime;
    /**
     * May be null even when beginDutyTime is set, because each field is filled only when its own
     * key is present in the JSON.
     */
    @SerializedName("EndDutyTime")
    public String endDutyTime;
    /**
     * The Retail family starts here. Each key is Retail plus a suffix, and each field is filled on
     * its own, so a suffix the server omits leaves only that one field null. The same suffix list
     * is repeated, in the same order, by the RetailVip family further down.
     */
    @SerializedName("Retail2RMB")
    public String retail2RMB;
    @SerializedName("Retail4RMB")
    public String retail4RMB;
    @SerializedName("RetailARMB")
    public String retailARMB;
    @SerializedName("RetailA1RMB")
    public String retailA1RMB;
    @SerializedName("RetailA2RMB")
    public String retailA2RMB;
    @SerializedName("RetailBRMB")
    public String retailBRMB;
    @SerializedName("RetailCRMB")
    public String retailCRMB;
    @SerializedName("RetailERMB")
    public String retailERMB;
    @SerializedName("RetailEZRMB")
    public String retailEZRMB;
    /**
     * These two suffixes end differently from the RMB ones around them, but they are still plain
     * String fields. No different treatment for them exists in this class.
     */
    @SerializedName("RetailAHKD")
    public String retailAHKD;
    @SerializedName("RetailAUSD")
    public String retailAUSD;
    @SerializedName("RetailHRMB")
    public String retailHRMB;
    @SerializedName("RetailIRMB")
    public String retailIRMB;
    @SerializedName("RetailJRMB")
    public String retailJRMB;
    @SerializedName("RetailKRMB")
    public String retailKRMB;
    @SerializedName("RetailLRMB")
    public String retailLRMB;
    @SerializedName("RetailNRMB")
    public String retailNRMB;
    @SerializedName("RetailORMB")
    public String retailORMB;
    /**
     * O and OL are separate keys, as are S and SL, and X and XW. Gson matches whole key strings,
     * so a value under one of them never fills the other.
     */
    @SerializedName("RetailOLRMB")
    public String retailOLRMB;
    @SerializedName("RetailPRMB")
    public String retailPRMB;
    @SerializedName("RetailRRMB")
    public String retailRRMB;
    @SerializedName("RetailSRMB")
    public String retailSRMB;
    @SerializedName("RetailSLRMB")
    public String retailSLRMB;
    @SerializedName("RetailTRMB")
    public String retailTRMB;
    @SerializedName("RetailT1RMB")
    public String retailT1RMB;
    @SerializedName("RetailT2RMB")
    public String retailT2RMB;
    @SerializedName("RetailT4RMB")
    public String retailT4RMB;
    @SerializedName("RetailT5RMB")
    public String retailT5RMB;
    @SerializedName("RetailURMB")
    public String retailURMB;
    @SerializedName("RetailVRMB")
    public String retailVRMB;
    @SerializedName("RetailWRMB")
    public String retailWRMB;
    @SerializedName("RetailWSRMB")
    public String retailWSRMB;
    /**
     * The X-prefixed suffixes that follow, X1 through XW, match one for one the fifteen Xdd keys
     * near the end of the class. Those keys use the same letters but end in F instead of RMB.
     */
    @SerializedName("RetailXRMB")
    public String retailXRMB;
    @SerializedName("RetailX1RMB")
    public String retailX1RMB;
    @SerializedName("RetailX2RMB")
    public String retailX2RMB;
    @SerializedName("RetailX3RMB")
    public String retailX3RMB;
    @SerializedName("RetailX4RMB")
    public String retailX4RMB;
    @SerializedName("RetailX8RMB")
    public String retailX8RMB;
    @SerializedName("RetailX9RMB")
    public String retailX9RMB;
    @SerializedName("RetailXARMB")
    public String retailXARMB;
    @SerializedName("RetailXBRMB")
    public String retailXBRMB;
    @SerializedName("RetailXCRMB")
    public String retailXCRMB;
    @SerializedName("RetailXFRMB")
    public String retailXFRMB;
    @SerializedName("RetailXNRMB")
    public String retailXNRMB;
    @SerializedName("RetailXORMB")
    public String retailXORMB;
    @SerializedName("RetailXSRMB")
    public String retailXSRMB;
    @SerializedName("RetailXVRMB")
    public String retailXVRMB;
    @SerializedName("RetailXWRMB")
    public String retailXWRMB;
    @SerializedName("RetailYRMB")
    public String retailYRMB;
    @SerializedName("RetailYARMB")
    public String retailYARMB;
    @SerializedName("RetailYHRMB")
    public String retailYHRMB;
    @SerializedName("RetailYJRMB")
    public String retailYJRMB;
    @SerializedName("RetailYNRMB")
    public String retailYNRMB;
    @SerializedName("RetailYWRMB")
    public String retailYWRMB;
    @SerializedName("RetailYXRMB")
    public String retailYXRMB;
    @SerializedName("RetailYZRMB")
    public String retailYZRMB;
    @SerializedName("RetailZRMB")
    public String retailZRMB;
    @SerializedName("RetailZSRMB")
    public String retailZSRMB;
    /**
     * The Vip family starts here. Compared with Retail, it has no E, N, S, T, U, V, W, X or Y
     * suffix, so code that walks the Retail suffix list by name would find no Vip field for those
     * entries.
     */
    @SerializedName("Vip2RMB")
    public String vip2RMB;
    @SerializedName("Vip4RMB")
    public String vip4RMB;
    @SerializedName("VipARMB")
    public String vipARMB;
    @SerializedName("VipA1RMB")
    public String vipA1RMB;
    @SerializedName("VipA2RMB")
    public String vipA2RMB;
    @SerializedName("VipBRMB")
    public String vipBRMB;
    @SerializedName("VipCRMB")
    public String vipCRMB;
    /**
     * Vip carries EZ without a plain E. Retail, GZ and RetailVip carry both, so vipERMB does not
     * exist to pair with retailERMB.
     */
    @SerializedName("VipEZRMB")
    public String vipEZRMB;
    /**
     * Vip keeps the AHKD and AUSD pair that the GZ family lacks.
     */
    @SerializedName("VipAHKD")
    public String vipAHKD;
    @SerializedName("VipAUSD")
    public String vipAUSD;
    @SerializedName("VipHRMB")
    public String vipHRMB;
    @SerializedName("VipIRMB")
    public String vipIRMB;
    @SerializedName("VipJRMB")
    public String vipJRMB;
    @SerializedName("VipKRMB")
    public String vipKRMB;
    @SerializedName("VipLRMB")
    public String vipLRMB;
    @SerializedName("VipORMB")
    public String vipORMB;
    @SerializedName("VipOLRMB")
    public String vipOLRMB;
    @SerializedName("VipPRMB")
    public String vipPRMB;
    @SerializedName("VipRRMB")
    public String vipRRMB;
    /**
     * As with EZ, Vip has SL but no S, so there is no Vip counterpart to retailSRMB.
     */
    @SerializedName("VipSLRMB")
    public String vipSLRMB;
    @SerializedName("VipT1RMB")
    public String vipT1RMB;
    @SerializedName("VipT2RMB")
    public String vipT2RMB;
    @SerializedName("VipT4RMB")
    public String vipT4RMB;
    @SerializedName("VipT5RMB")
    public String vipT5RMB;
    @SerializedName("VipWSRMB")
    public String vipWSRMB;
    @SerializedName("VipX1RMB")
    public String vipX1RMB;
    @SerializedName("VipX2RMB")
    public String vipX2RMB;
    @SerializedName("VipX3RMB")
    public String vipX3RMB;
    @SerializedName("VipX4RMB")
    public String vipX4RMB;
    @SerializedName("VipX8RMB")
    public String vipX8RMB;
    @SerializedName("VipX9RMB")
    public String vipX9RMB;
    @SerializedName("VipXARMB")
    public String vipXARMB;
    @SerializedName("VipXBRMB")
    public String vipXBRMB;
    @SerializedName("VipXCRMB")
    public String vipXCRMB;
    @SerializedName("VipXFRMB")
    public String vipXFRMB;
    @SerializedName("VipXNRMB")
    public String vipXNRMB;
    @SerializedName("VipXORMB")
    public String vipXORMB;
    @SerializedName("VipXSRMB")
    public String vipXSRMB;
    @SerializedName("VipXVRMB")
    public String vipXVRMB;
    @SerializedName("VipXWRMB")
    public String vipXWRMB;
    @SerializedName("VipYARMB")
    public String vipYARMB;
    @SerializedName("VipYHRMB")
    public String vipYHRMB;
    @SerializedName("VipYJRMB")
    public String vipYJRMB;
    @SerializedName("VipYNRMB")
    public String vipYNRMB;
    @SerializedName("VipYWRMB")
    public String vipYWRMB;
    @SerializedName("VipYXRMB")
    public String vipYXRMB;
    @SerializedName("VipYZRMB")
    public String vipYZRMB;
    @SerializedName("VipZRMB")
    public String vipZRMB;
    @SerializedName("VipZSRMB")
    public String vipZSRMB;
    /**
     * This field is unannotated, so it is read from the key returnAmt with a lower-case r, unlike
     * the capitalised keys around it. A server sending ReturnAmt would leave this field null.
     */
    public String returnAmt;
    /**
     * The same rule applies: the key is returnCountAmt exactly as spelled here, and renaming the
     * field changes the key.
     */
    public String returnCountAmt;
    /**
     * The GZ family starts here. It keeps E and EZ like Retail, but it has no AHKD, AUSD, N, S, T,
     * U, V, W, X or Y suffix. Its suffix list is therefore not the same as the Vip list either.
     */
    @SerializedName("GZ2RMB")
    public String gZ2RMB;
    @SerializedName("GZ4RMB")
    public String gZ4RMB;
    @SerializedName("GZARMB")
    public String gZARMB;
    @SerializedName("GZA1RMB")
    public String gZA1RMB;
    @SerializedName("GZA2RMB")
    public String gZA2RMB;
    @SerializedName("GZBRMB")
    public String gZBRMB;
    @SerializedName("GZCRMB")
    public String gZCRMB;
    /**
     * GZ has a plain E suffix, which the Vip family does not.
     */
    @SerializedName("GZERMB")
    public String gZERMB;
    @SerializedName("GZEZRMB")
    public String gZEZRMB;
    @SerializedName("GZHRMB")
    public String gZHRMB;
    @SerializedName("GZIRMB")
    public String gZIRMB;
    @SerializedName("GZJRMB")
    public String gZJRMB;
    @SerializedName("GZKRMB")
    public String gZKRMB;
    @SerializedName("GZLRMB")
    public String gZLRMB;
    @SerializedName("GZORMB")
    public String gZORMB;
    @SerializedName("GZOLRMB")
    public String gZOLRMB;
    @SerializedName("GZPRMB")
    public String gZPRMB;
    @SerializedName("GZRRMB")
    public String gZRRMB;
    /**
     * As in the Vip family, SL is present here without a plain S.
     */
    @SerializedName("GZSLRMB")
    public String gZSLRMB;
    @SerializedName("GZT1RMB")
    public String gZT1RMB;
    @SerializedName("GZT2RMB")
    public String gZT2RMB;
    @SerializedName("GZT4RMB")
    public String gZT4RMB;
    @SerializedName("GZT5RMB")
    public String gZT5RMB;
    @SerializedName("GZWSRMB")
    public String gZWSRMB;
    @SerializedName("GZX1RMB")
    public String gZX1RMB;
    @SerializedName("GZX2RMB")
    public String gZX2RMB;
    @SerializedName("GZX3RMB")
    public String gZX3RMB;
    @SerializedName("GZX4RMB")
    public String gZX4RMB;
    @SerializedName("GZX8RMB")
    public String gZX8RMB;
    @SerializedName("GZX9RMB")
    public String gZX9RMB;
    @SerializedName("GZXARMB")
    public String gZXARMB;
    @SerializedName("GZXBRMB")
    public String gZXBRMB;
    @SerializedName("GZXCRMB")
    public String gZXCRMB;
    @SerializedName("GZXFRMB")
    public String gZXFRMB;
    @SerializedName("GZXNRMB")
    public String gZXNRMB;
    @SerializedName("GZXORMB")
    public String gZXORMB;
    @SerializedName("GZXSRMB")
    public String gZXSRMB;
    @SerializedName("GZXVRMB")
    public String gZXVRMB;
    @SerializedName("GZXWRMB")
    public String gZXWRMB;
    @SerializedName("GZYARMB")
    public String gZYARMB;
    @SerializedName("GZYHRMB")
    public String gZYHRMB;
    @SerializedName("GZYJRMB")
    public String gZYJRMB;
    @SerializedName("GZYNRMB")
    public String gZYNRMB;
    @SerializedName("GZYWRMB")
    public String gZYWRMB;
    @SerializedName("GZYXRMB")
    public String gZYXRMB;
    @SerializedName("GZYZRMB")
    public String gZYZRMB;
    @SerializedName("GZZRMB")
    public String gZZRMB;
    @SerializedName("GZZSRMB")
    public String gZZSRMB;
    /**
     * The RetailVip family uses exactly the Retail suffix list, in the same order. The two blocks,
     * and their toString lines, can be compared line for line when a suffix is added or removed.
     */
    @SerializedName("RetailVip2RMB")
    public String retailVip2RMB;
    @SerializedName("RetailVip4RMB")
    public String retailVip4RMB;
    @SerializedName("RetailVipARMB")
    public String retailVipARMB;
    @SerializedName("RetailVipA1RMB")
    public String retailVipA1RMB;
    @SerializedName("RetailVipA2RMB")
    public String retailVipA2RMB;
    @SerializedName("RetailVipBRMB")
    public String retailVipBRMB;
    @SerializedName("RetailVipCRMB")
    public String retailVipCRMB;
    @SerializedName("RetailVipERMB")
    public String retailVipERMB;
    @SerializedName("RetailVipEZRMB")
    public String retailVipEZRMB;
    @SerializedName("RetailVipAHKD")
    public String retailVipAHKD;
    @SerializedName("RetailVipAUSD")
    public String retailVipAUSD;
    @SerializedName("RetailVipHRMB")
    public String retailVipHRMB;
    @SerializedName("RetailVipIRMB")
    public String retailVipIRMB;
    @SerializedName("RetailVipJRMB")
    public String retailVipJRMB;
    @SerializedName("RetailVipKRMB")
    public String retailVipKRMB;
    @SerializedName("RetailVipLRMB")
    public String retailVipLRMB;
    @SerializedName("RetailVipNRMB")
    public String retailVipNRMB;
    @SerializedName("RetailVipORMB")
    public String retailVipORMB;
    @SerializedName("RetailVipOLRMB")
    public String retailVipOLRMB;
    @SerializedName("RetailVipPRMB")
    public String retailVipPRMB;
    @SerializedName("RetailVipRRMB")
    public String retailVipRRMB;
    @SerializedName("RetailVipSRMB")
    public String retailVipSRMB;
    @SerializedName("RetailVipSLRMB")
    public String retailVipSLRMB;
    @SerializedName("RetailVipTRMB")
    public String retailVipTRMB;
    @SerializedName("RetailVipT1RMB")
    public String retailVipT1RMB;
    @SerializedName("RetailVipT2RMB")
    public String retailVipT2RMB;
    @SerializedName("RetailVipT4RMB")
    public String retailVipT4RMB;
    @SerializedName("RetailVipT5RMB")
    public String retailVipT5RMB;
    @SerializedName("RetailVipURMB")
    public String retailVipURMB;
    @SerializedName("RetailVipVRMB")
    public String retailVipVRMB;
    @SerializedName("RetailVipWRMB")
    public String retailVipWRMB;
    @SerializedName("RetailVipWSRMB")
    public String retailVipWSRMB;
    @SerializedName("RetailVipXRMB")
    public String retailVipXRMB;
    @SerializedName("RetailVipX1RMB")
    public String retailVipX1RMB;
    @SerializedName("RetailVipX2RMB")
    public String retailVipX2RMB;
    @SerializedName("RetailVipX3RMB")
    public String retailVipX3RMB;
    @SerializedName("RetailVipX4RMB")
    public String retailVipX4RMB;
    @SerializedName("RetailVipX8RMB")
    public String retailVipX8RMB;
    @SerializedName("RetailVipX9RMB")
    public String retailVipX9RMB;
    @SerializedName("RetailVipXARMB")
    public String retailVipXARMB;
    @SerializedName("RetailVipXBRMB")
    public String retailVipXBRMB;
    @SerializedName("RetailVipXCRMB")
    public String retailVipXCRMB;
    @SerializedName("RetailVipXFRMB")
    public String retailVipXFRMB;
    @SerializedName("RetailVipXNRMB")
    public String retailVipXNRMB;
    @SerializedName("RetailVipXORMB")
    public String retailVipXORMB;
    @SerializedName("RetailVipXSRMB")
    public String retailVipXSRMB;
    @SerializedName("RetailVipXVRMB")
    public String retailVipXVRMB;
    @SerializedName("RetailVipXWRMB")
    public String retailVipXWRMB;
    @SerializedName("RetailVipYRMB")
    public String retailVipYRMB;
    @SerializedName("RetailVipYARMB")
    public String retailVipYARMB;
    @SerializedName("RetailVipYHRMB")
    public String retailVipYHRMB;
    @SerializedName("RetailVipYJRMB")
    public String retailVipYJRMB;
    @SerializedName("RetailVipYNRMB")
    public String retailVipYNRMB;
    @SerializedName("RetailVipYWRMB")
    public String retailVipYWRMB;
    @SerializedName("RetailVipYXRMB")
    public String retailVipYXRMB;
    @SerializedName("RetailVipYZRMB")
    public String retailVipYZRMB;
    @SerializedName("RetailVipZRMB")
    public String retailVipZRMB;
    @SerializedName("RetailVipZSRMB")
    public String retailVipZSRMB;
    /**
     * These fifteen Xdd keys end in F, and their middle letters are the X1 to XW suffixes that
     * every other family carries. They are still independent fields, and none is derived from its
     * RMB-ending counterpart.
     */
    @SerializedName("XddX1F")
    public String xddX1F;
    @SerializedName("XddX2F")
    public String xddX2F;
    @SerializedName("XddX3F")
    public String xddX3F;
    @SerializedName("XddX4F")
    public String xddX4F;
    @SerializedName("XddX8F")
    public String xddX8F;
    @SerializedName("XddX9F")
    public String xddX9F;
    @SerializedName("XddXAF")
    public String xddXAF;
    @SerializedName("XddXBF")
    public String xddXBF;
    @SerializedName("XddXCF")
    public String xddXCF;
    @SerializedName("XddXFF")
    public String xddXFF;
    @SerializedName("XddXNF")
    public String xddXNF;
    @SerializedName("XddXOF")
    public String xddXOF;
    @SerializedName("XddXSF")
    public String xddXSF;
    @SerializedName("XddXVF")
    public String xddXVF;
    @SerializedName("XddXWF")
    public String xddXWF;
    /**
     * Held apart from the families. No field in this class is derived from this value or feeds
     * into it.
     */
    @SerializedName("NonBusinessAmt")
    public String nonBusinessAmt;
    /**
     * A count, yet still a String, so readers must parse it themselves. A JSON 3 arrives as "3"
     * and 3.0 as "3.0", and a plain integer parse would reject the second.
     */
    @SerializedName("SalesCount")
    public String salesCount;
    /**
     * Each branch descriptor arrives under its own key, so a response can carry a name without an
     * id, or the reverse.
     */
    @SerializedName("BranchName")
    public String branchName;
    /**
     * The id and the name come from separate keys, and nothing here keeps them consistent with
     * each other or with branchId.
     */
    @SerializedName("BranchRegionId")
    public String branchRegionId;
    @SerializedName("BranchRegionName")
    public String branchRegionName;
    /**
     * These BranchCls keys follow the same separate id-and-name pattern as the region pair above.
     */
    @SerializedName("BranchClsId")
    public String branchClsId;
    @SerializedName("BranchClsName")
    public String branchClsName;
    /**
     * Unannotated, so the key is zsAmt in this exact lower-case spelling.
     */
    public String zsAmt;
    /**
     * This key and the next use upper case with an underscore, unlike every other key here. The
     * Java names mirror that spelling, but only the annotation strings bind the keys, so the
     * fields can be renamed while the strings must stay as they are.
     */
    @SerializedName("JDDJ_AUTH")
    public String jDDJ_AUTH;
    @SerializedName("MEITUAN_PAY")
    public String mEITUAN_PAY;
    /**
     * These are standalone Retail-prefixed keys that sit outside the suffix family above. They are
     * declared after the branch fields and are printed near the end of toString.
     */
    @SerializedName("RetailDiscountAmt")
    public String retailDiscountAmt;
    /**
     * Gson matches key strings exactly, so the doubled word Retail in this key must stay spelled
     * as the server sends it.
     */
    @SerializedName("RetailRetailCount")
    public String retailRetailCount;
    /**
     * This is the last annotated field. The status field below is read by its own name, not by
     * annotation.
     */
    @SerializedName("RetailReturnCount")
    public String retailReturnCount;

    /**
     * Unannotated, so it is read from the key status. It stays null when that key is absent, so
     * code that branches on it needs a null check before comparing.
     */
    public String status;


    /**
     * Built by hand, so a field added to this class appears in the output only after a matching
     * line is added here. Inherited fields never appear, and the order is fixed by this
     * expression, not by declaration order.
     */
    @Override
    public String toString() {
        // Each String value is wrapped in single quotes, so a null prints as 'null' and an empty
        // string as ''. operId alone is unquoted. With status null and rowId "7", the text begins
        // DayReportBean{status='null', rowId='7', followed by the other fields in their
        // declaration order, ending with retailReturnCount and a closing brace.
        return "DayReportBean{" +
                "status='" + status + '\'' +
                ", rowId='" + rowId + '\'' +
                ", ysSum='" + ysSum + '\'' +
                ", ysSumNotVirtual='" + ysSumNotVirtual + '\'' +
                ", ysSumNoXRMB='" + ysSumNoXRMB + '\'' +
                ", posSaleSum='" + posSaleSum + '\'' +
                ", vipSum='" + vipSum + '\'' +
                ", gZSum='" + gZSum + '\'' +
                ", branchId='" + branchId + '\'' +
                ", operDate='" + operDate + '\'' +
                ", operId=" + operId +
                ", beginDutyTime='" + beginDutyTime + '\'' +
                ", endDutyTime='" + endDutyTime + '\'' +
                ", retail2RMB='" + retail2RMB + '\'' +
                ", retail4RMB='" + retail4RMB + '\'' +
                ", retailARMB='" + retailARMB + '\'' +
                ", retailA1RMB='" + retailA1RMB + '\'' +
                ", retailA2RMB='" + retailA2RMB + '\'' +
                ", retailBRMB='" + retailBRMB + '\'' +
                ", retailCRMB='" + retailCRMB + '\'' +
                ", retailERMB='" + retailERMB + '\'' +
                ", retailEZRMB='" + retailEZRMB + '\'' +
                ", retailAHKD='" + retailAHKD + '\'' +
                ", retailAUSD='" + retailAUSD + '\'' +
                ", retailHRMB='" + retailHRMB + '\'' +
                ", retailIRMB='" + retailIRMB + '\'' +
                ", retailJRMB='" + retailJRMB + '\'' +
                ", retailKRMB='" + retailKRMB + '\'' +
                ", retailLRMB='" + retailLRMB + '\'' +
                ", retailNRMB='" + retailNRMB + '\'' +
                ", retailORMB='" + retailORMB + '\'' +
                ", retailOLRMB='" + retailOLRMB + '\'' +
                ", retailPRMB='" + retailPRMB + '\'' +
                ", retailRRMB='" + retailRRMB + '\'' +
                ", retailSRMB='" + retailSRMB + '\'' +
                ", retailSLRMB='" + retailSLRMB + '\'' +
                ", retailTRMB='" + retailTRMB + '\'' +
                ", retailT1RMB='" + retailT1RMB + '\'' +
                ", retailT2RMB='" + retailT2RMB + '\'' +
                ", retailT4RMB='" + retailT4RMB + '\'' +
                ", retailT5RMB='" + retailT5RMB + '\'' +
                ", retailURMB='" + retailURMB + '\'' +
                ", retailVRMB='" + retailVRMB + '\'' +
                ", retailWRMB='" + retailWRMB + '\'' +
                ", retailWSRMB='" + retailWSRMB + '\'' +
                ", retailXRMB='" + retailXRMB + '\'' +
                ", retailX1RMB='" + retailX1RMB + '\'' +
                ", retailX2RMB='" + retailX2RMB + '\'' +
                ", retailX3RMB='" + retailX3RMB + '\'' +
                ", retailX4RMB='" + retailX4RMB + '\'' +
                ", retailX8RMB='" + retailX8RMB + '\'' +
                ", retailX9RMB='" + retailX9RMB + '\'' +
                ", retailXARMB='" + retailXARMB + '\'' +
                ", retailXBRMB='" + retailXBRMB + '\'' +
                ", retailXCRMB='" + retailXCRMB + '\'' +
                ", retailXFRMB='" + retailXFRMB + '\'' +
                ", retailXNRMB='" + retailXNRMB + '\'' +
                ", retailXORMB='" + retailXORMB + '\'' +
                ", retailXSRMB='" + retailXSRMB + '\'' +
                ", retailXVRMB='" + retailXVRMB + '\'' +
                ", retailXWRMB='" + retailXWRMB + '\'' +
                ", retailYRMB='" + retailYRMB + '\'' +
                ", retailYARMB='" + retailYARMB + '\'' +
                ", retailYHRMB='" + retailYHRMB + '\'' +
                ", retailYJRMB='" + retailYJRMB + '\'' +
                ", retailYNRMB='" + retailYNRMB + '\'' +
                ", retailYWRMB='" + retailYWRMB + '\'' +
                ", retailYXRMB='" + retailYXRMB + '\'' +
                ", retailYZRMB='" + retailYZRMB + '\'' +
                ", retailZRMB='" + retailZRMB + '\'' +
                ", retailZSRMB='" + retailZSRMB + '\'' +
                ", vip2RMB='" + vip2RMB + '\'' +
                ", vip4RMB='" + vip4RMB + '\'' +
                ", vipARMB='" + vipARMB + '\'' +
                ", vipA1RMB='" + vipA1RMB + '\'' +
                ", vipA2RMB='" + vipA2RMB + '\'' +
                ", vipBRMB='" + vipBRMB + '\'' +
                ", vipCRMB='" + vipCRMB + '\'' +
                ", vipEZRMB='" + vipEZRMB + '\'' +
                ", vipAHKD='" + vipAHKD + '\'' +
                ", vipAUSD='" + vipAUSD + '\'' +
                ", vipHRMB='" + vipHRMB + '\'' +
                ", vipIRMB='" + vipIRMB + '\'' +
                ", vipJRMB='" + vipJRMB + '\'' +
                ", vipKRMB='" + vipKRMB + '\'' +
                ", vipLRMB='" + vipLRMB + '\'' +
                ", vipORMB='" + vipORMB + '\'' +
                ", vipOLRMB='" + vipOLRMB + '\'' +
                ", vipPRMB='" + vipPRMB + '\'' +
                ", vipRRMB='" + vipRRMB + '\'' +
                ", vipSLRMB='" + vipSLRMB + '\'' +
                ", vipT1RMB='" + vipT1RMB + '\'' +
                ", vipT2RMB='" + vipT2RMB + '\'' +
                ", vipT4RMB='" + vipT4RMB + '\'' +
                ", vipT5RMB='" + vipT5RMB + '\'' +
                ", vipWSRMB='" + vipWSRMB + '\'' +
                ", vipX1RMB='" + vipX1RMB + '\'' +
                ", vipX2RMB='" + vipX2RMB + '\'' +
                ", vipX3RMB='" + vipX3RMB + '\'' +
                ", vipX4RMB='" + vipX4RMB + '\'' +
                ", vipX8RMB='" + vipX8RMB + '\'' +
                ", vipX9RMB='" + vipX9RMB + '\'' +
                ", vipXARMB='" + vipXARMB + '\'' +
                ", vipXBRMB='" + vipXBRMB + '\'' +
                ", vipXCRMB='" + vipXCRMB + '\'' +
                ", vipXFRMB='" + vipXFRMB + '\'' +
                ", vipXNRMB='" + vipXNRMB + '\'' +
                ", vipXORMB='" + vipXORMB + '\'' +
                ", vipXSRMB='" + vipXSRMB + '\'' +
                ", vipXVRMB='" + vipXVRMB + '\'' +
                ", vipXWRMB='" + vipXWRMB + '\'' +
                ", vipYARMB='" + vipYARMB + '\'' +
                ", vipYHRMB='" + vipYHRMB + '\'' +
                ", vipYJRMB='" + vipYJRMB + '\'' +
                ", vipYNRMB='" + vipYNRMB + '\'' +
                ", vipYWRMB='" + vipYWRMB + '\'' +
                ", vipYXRMB='" + vipYXRMB + '\'' +
                ", vipYZRMB='" + vipYZRMB + '\'' +
                ", vipZRMB='" + vipZRMB + '\'' +
                ", vipZSRMB='" + vipZSRMB + '\'' +
                ", returnAmt='" + returnAmt + '\'' +
                ", returnCountAmt='" + returnCountAmt + '\'' +
                ", gZ2RMB='" + gZ2RMB + '\'' +
                ", gZ4RMB='" + gZ4RMB + '\'' +
                ", gZARMB='" + gZARMB + '\'' +
                ", gZA1RMB='" + gZA1RMB + '\'' +
                ", gZA2RMB='" + gZA2RMB + '\'' +
                ", gZBRMB='" + gZBRMB + '\'' +
                ", gZCRMB='" + gZCRMB + '\'' +
                ", gZERMB='" + gZERMB + '\'' +
                ", gZEZRMB='" + gZEZRMB + '\'' +
                ", gZHRMB='" + gZHRMB + '\'' +
                ", gZIRMB='" + gZIRMB + '\'' +
                ", gZJRMB='" + gZJRMB + '\'' +
                ", gZKRMB='" + gZKRMB + '\'' +
                ", gZLRMB='" + gZLRMB + '\'' +
                ", gZORMB='" + gZORMB + '\'' +
                ", gZOLRMB='" + gZOLRMB + '\'' +
                ", gZPRMB='" + gZPRMB + '\'' +
                ", gZRRMB='" + gZRRMB + '\'' +
                ", gZSLRMB='" + gZSLRMB + '\'' +
                ", gZT1RMB='" + gZT1RMB + '\'' +
                ", gZT2RMB='" + gZT2RMB + '\'' +
                ", gZT4RMB='" + gZT4RMB + '\'' +
                ", gZT5RMB='" + gZT5RMB + '\'' +
                ", gZWSRMB='" + gZWSRMB + '\'' +
                ", gZX1RMB='" + gZX1RMB + '\'' +
                ", gZX2RMB='" + gZX2RMB + '\'' +
                ", gZX3RMB='" + gZX3RMB + '\'' +
                ", gZX4RMB='" + gZX4RMB + '\'' +
                ", gZX8RMB='" + gZX8RMB + '\'' +
                ", gZX9RMB='" + gZX9RMB + '\'' +
                ", gZXARMB='" + gZXARMB + '\'' +
                ", gZXBRMB='" + gZXBRMB + '\'' +
                ", gZXCRMB='" + gZXCRMB + '\'' +
                ", gZXFRMB='" + gZXFRMB + '\'' +
                ", gZXNRMB='" + gZXNRMB + '\'' +
                ", gZXORMB='" + gZXORMB + '\'' +
                ", gZXSRMB='" + gZXSRMB + '\'' +
                ", gZXVRMB='" + gZXVRMB + '\'' +
                ", gZXWRMB='" + gZXWRMB + '\'' +
                ", gZYARMB='" + gZYARMB + '\'' +
                ", gZYHRMB='" + gZYHRMB + '\'' +
                ", gZYJRMB='" + gZYJRMB + '\'' +
                ", gZYNRMB='" + gZYNRMB + '\'' +
                ", gZYWRMB='" + gZYWRMB + '\'' +
                ", gZYXRMB='" + gZYXRMB + '\'' +
                ", gZYZRMB='" + gZYZRMB + '\'' +
                ", gZZRMB='" + gZZRMB + '\'' +
                ", gZZSRMB='" + gZZSRMB + '\'' +
                ", retailVip2RMB='" + retailVip2RMB + '\'' +
                ", retailVip4RMB='" + retailVip4RMB + '\'' +
                ", retailVipARMB='" + retailVipARMB + '\'' +
                ", retailVipA1RMB='" + retailVipA1RMB + '\'' +
                ", retailVipA2RMB='" + retailVipA2RMB + '\'' +
                ", retailVipBRMB='" + retailVipBRMB + '\'' +
                ", retailVipCRMB='" + retailVipCRMB + '\'' +
                ", retailVipERMB='" + retailVipERMB + '\'' +
                ", retailVipEZRMB='" + retailVipEZRMB + '\'' +
                ", retailVipAHKD='" + retailVipAHKD + '\'' +
                ", retailVipAUSD='" + retailVipAUSD + '\'' +
                ", retailVipHRMB='" + retailVipHRMB + '\'' +
                ", retailVipIRMB='" + retailVipIRMB + '\'' +
                ", retailVipJRMB='" + retailVipJRMB + '\'' +
                ", retailVipKRMB='" + retailVipKRMB + '\'' +
                ", retailVipLRMB='" + retailVipLRMB + '\'' +
                ", retailVipNRMB='" + retailVipNRMB + '\'' +
                ", retailVipORMB='" + retailVipORMB + '\'' +
                ", retailVipOLRMB='" + retailVipOLRMB + '\'' +
                ", retailVipPRMB='" + retailVipPRMB + '\'' +
                ", retailVipRRMB='" + retailVipRRMB + '\'' +
                ", retailVipSRMB='" + retailVipSRMB + '\'' +
                ", retailVipSLRMB='" + retailVipSLRMB + '\'' +
                ", retailVipTRMB='" + retailVipTRMB + '\'' +
                ", retailVipT1RMB='" + retailVipT1RMB + '\'' +
                ", retailVipT2RMB='" + retailVipT2RMB + '\'' +
                ", retailVipT4RMB='" + retailVipT4RMB + '\'' +
                ", retailVipT5RMB='" + retailVipT5RMB + '\'' +
                ", retailVipURMB='" + retailVipURMB + '\'' +
                ", retailVipVRMB='" + retailVipVRMB + '\'' +
                ", retailVipWRMB='" + retailVipWRMB + '\'' +
                ", retailVipWSRMB='" + retailVipWSRMB + '\'' +
                ", retailVipXRMB='" + retailVipXRMB + '\'' +
                ", retailVipX1RMB='" + retailVipX1RMB + '\'' +
                ", retailVipX2RMB='" + retailVipX2RMB + '\'' +
                ", retailVipX3RMB='" + retailVipX3RMB + '\'' +
                ", retailVipX4RMB='" + retailVipX4RMB + '\'' +
                ", retailVipX8RMB='" + retailVipX8RMB + '\'' +
                ", retailVipX9RMB='" + retailVipX9RMB + '\'' +
                ", retailVipXARMB='" + retailVipXARMB + '\'' +
                ", retailVipXBRMB='" + retailVipXBRMB + '\'' +
                ", retailVipXCRMB='" + retailVipXCRMB + '\'' +
                ", retailVipXFRMB='" + retailVipXFRMB + '\'' +
                ", retailVipXNRMB='" + retailVipXNRMB + '\'' +
                ", retailVipXORMB='" + retailVipXORMB + '\'' +
                ", retailVipXSRMB='" + retailVipXSRMB + '\'' +
                ", retailVipXVRMB='" + retailVipXVRMB + '\'' +
                ", retailVipXWRMB='" + retailVipXWRMB + '\'' +
                ", retailVipYRMB='" + retailVipYRMB + '\'' +
                ", retailVipYARMB='" + retailVipYARMB + '\'' +
                ", retailVipYHRMB='" + retailVipYHRMB + '\'' +
                ", retailVipYJRMB='" + retailVipYJRMB + '\'' +
                ", retailVipYNRMB='" + retailVipYNRMB + '\'' +
                ", retailVipYWRMB='" + retailVipYWRMB + '\'' +
                ", retailVipYXRMB='" + retailVipYXRMB + '\'' +
                ", retailVipYZRMB='" + retailVipYZRMB + '\'' +
                ", retailVipZRMB='" + retailVipZRMB + '\'' +
                ", retailVipZSRMB='" + retailVipZSRMB + '\'' +
                ", xddX1F='" + xddX1F + '\'' +
                ", xddX2F='" + xddX2F + '\'' +
                ", xddX3F='" + xddX3F + '\'' +
                ", xddX4F='" + xddX4F + '\'' +
                ", xddX8F='" + xddX8F + '\'' +
                ", xddX9F='" + xddX9F + '\'' +
                ", xddXAF='" + xddXAF + '\'' +
                ", xddXBF='" + xddXBF + '\'' +
                ", xddXCF='" + xddXCF + '\'' +
                ", xddXFF='" + xddXFF + '\'' +
                ", xddXNF='" + xddXNF + '\'' +
                ", xddXOF='" + xddXOF + '\'' +
                ", xddXSF='" + xddXSF + '\'' +
                ", xddXVF='" + xddXVF + '\'' +
                ", xddXWF='" + xddXWF + '\'' +
                ", nonBusinessAmt='" + nonBusinessAmt + '\'' +
                ", salesCount='" + salesCount + '\'' +
                ", branchName='" + branchName + '\'' +
                ", branchRegionId='" + branchRegionId + '\'' +
                ", branchRegionName='" + branchRegionName + '\'' +
                ", branchClsId='" + branchClsId + '\'' +
                ", branchClsName='" + branchClsName + '\'' +
                ", zsAmt='" + zsAmt + '\'' +
                ", jDDJ_AUTH='" + jDDJ_AUTH + '\'' +
                ", mEITUAN_PAY='" + mEITUAN_PAY + '\'' +
                ", retailDiscountAmt='" + retailDiscountAmt + '\'' +
                ", retailRetailCount='" + retailRetailCount + '\'' +
                ", retailReturnCount='" + retailReturnCount + '\'' +
                '}';
    }
}
