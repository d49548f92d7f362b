/*
 * Holds an order-cancellation message bound by Gson: a top-level type string wraps a MessageBean
 * with order identifiers, an amount and a PrintBean of receipt sections. Most sections bind fixed
 * label-like keys through @SerializedName, so the incoming keys must match those strings exactly,
 * including interior spaces and full-width colons. RemarkBean and TitleBean are read by their own
 * deserializers instead, and both use PrintBean.firstValue to take the value of whatever key their
 * object carries. Any section or field missing from the payload is left null, or 0 for numbers.
 */
package com.garsavel.kmshopandroid.takeaway.bean.resp;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.Map;

public class OrderItemCancelResp {

    private MessageBean message;
    /**
     * Kept as a raw string; no code here checks which values it can take.
     */
    private String type;

    public MessageBean getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class MessageBean {

        /**
         * Held as a double, so a missing key leaves 0.0, and fractional amounts are stored in
         * binary floating point rather than as exact decimals.
         */
        private double amount;
        private String ext_order_id;
        private String method;
        private String msg;
        private PrintBean print;
        /**
         * Left at 0 when the key is absent, so a real store id of 0 cannot be told apart from a
         * missing one.
         */
        private int storeId;
        private String time;
        private String wmCode;

        public double getAmount() {
            return amount;
        }

        public String getExt_order_id() {
            return ext_order_id;
        }

        public String getMethod() {
            return method;
        }

        public String getMsg() {
            return msg;
        }

        public PrintBean getPrint() {
            return print;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getTime() {
            return time;
        }

        public String getWmCode() {
            return wmCode;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setExt_order_id(String ext_order_id) {
            this.ext_order_id = ext_order_id;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPrint(PrintBean print) {
            this.print = print;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setWmCode(String wmCode) {
            this.wmCode = wmCode;
        }

        /**
         * Each receipt section maps to its own nested JSON object. A section the payload omits
         * stays null, so callers must check before using it.
         */
        public static class PrintBean {

            private ContentBean content;
            private DetailBean detail;
            private OtherBean other;
            private RemarkBean remark;
            private TitleBean title;

            public ContentBean getContent() {
                return content;
            }

            public DetailBean getDetail() {
                return detail;
            }

            public OtherBean getOther() {
                return other;
            }

            public RemarkBean getRemark() {
                return remark;
            }

            public TitleBean getTitle() {
                return title;
            }

            public void setContent(ContentBean content) {
                this.content = content;
            }

            public void setDetail(DetailBean detail) {
                this.detail = detail;
            }

            public void setOther(OtherBean other) {
                this.other = other;
            }

            public void setRemark(RemarkBean remark) {
                this.remark = remark;
            }

            public void setTitle(TitleBean title) {
                this.title = title;
            }

            /**
             * Returns the value of the first key in a JSON object and ignores the key's name. It
             * returns null for a null element, a non-object element, an empty object, or a JSON
             * null value. JsonObject keeps document order, so {"a":"x","b":"y"} gives "x", and
             * {"k":6} gives "6" through getAsString. A nested object or array in that first slot
             * makes getAsString throw.
             */
            private static String firstValue(JsonElement json) {
                if (json == null || !json.isJsonObject()) {
                    return null;
                }
                // The loop always returns on its first pass. It is only a way to reach the first
                // entry without knowing its key.
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    return entry.getValue().isJsonNull() ? null : entry.getValue().getAsString();
                }
                return null;
            }

            /**
             * The three keys are label text with embedded spaces and a full-width colon. The
             * payload must match them character for character, or the fields stay null.
             */
            public static class ContentBean {
                @SerializedName("手 机 号：")
                private String contentFirst;
                @SerializedName("客户姓名：")
                private String contentSecond;
                @SerializedName("订 单 号：")
                private String contentThird;

                public String getContentFirst() {
                    return contentFirst;
                }

                public String getContentSecond() {
                    return contentSecond;
                }

                public String getContentThird() {
                    return contentThird;
                }

                public void setContentFirst(String contentFirst) {
                    this.contentFirst = contentFirst;
                }

                public void setContentSecond(String contentSecond) {
                    this.contentSecond = contentSecond;
                }

                public void setContentThird(String contentThird) {
                    this.contentThird = contentThird;
                }
            }

            public static class DetailBean {
                /**
                 * The keys are the literal strings "001" and "002", not numbers. Gson drops any
                 * other keys in the detail object.
                 */
                @SerializedName("001")
                private String detailFirst;
                @SerializedName("002")
                private String detailSecond;

                public String getDetailFirst() {
                    return detailFirst;
                }

                public String getDetailSecond() {
                    return detailSecond;
                }

                public void setDetailFirst(String detailFirst) {
                    this.detailFirst = detailFirst;
                }

                public void setDetailSecond(String detailSecond) {
                    this.detailSecond = detailSecond;
                }
            }

            public static class OtherBean {
                /**
                 * Both keys include interior spaces that count in the match. Any difference in
                 * spacing in the payload leaves these fields null.
                 */
                @SerializedName("配 送 费：")
                private String otherFirst;
                @SerializedName("总    价：")
                private String otherSecond;

                public String getOtherFirst() {
                    return otherFirst;
                }

                public String getOtherSecond() {
                    return otherSecond;
                }

                public void setOtherFirst(String otherFirst) {
                    this.otherFirst = otherFirst;
                }

                public void setOtherSecond(String otherSecond) {
                    this.otherSecond = otherSecond;
                }
            }

            /**
             * The key itself is the remark text and names the order number, so remarkText is read
             * from whichever key the remark object carries.
             */
            @JsonAdapter(RemarkBean.Deserializer.class)
            public static class RemarkBean {
                private static class Deserializer implements JsonDeserializer<RemarkBean> {
                    @Override
                    public RemarkBean deserialize(JsonElement json, Type typeOfT,
                            JsonDeserializationContext context) {
                        RemarkBean bean = new RemarkBean();
                        // If the remark object has several keys, only the first value is kept and
                        // the others are discarded.
                        bean.setRemarkText(firstValue(json));
                        return bean;
                    }
                }

                /**
                 * Reading ignores this key, because the deserializer takes the first value
                 * whatever its name.
                 */
                @SerializedName("美团#6 订单已经取消，请勿做餐！")
                private String remarkText;

                public String getRemarkText() {
                    return remarkText;
                }

                public void setRemarkText(String remarkText) {
                    this.remarkText = remarkText;
                }
            }

            /**
             * Like RemarkBean, titleText is read from whichever key the title object carries.
             */
            @JsonAdapter(TitleBean.Deserializer.class)
            public static class TitleBean {
                /**
                 * Works like RemarkBean's deserializer: the first value in the title object
                 * becomes titleText, and its key is never compared with anything.
                 */
                private static class Deserializer implements JsonDeserializer<TitleBean> {
                    @Override
                    public TitleBean deserialize(JsonElement json, Type typeOfT,
                            JsonDeserializationContext context) {
                        TitleBean bean = new TitleBean();
                        bean.setTitleText(firstValue(json));
                        return bean;
                    }
                }

                /**
                 * As with the remark key, this name plays no part when a TitleBean is read.
                 */
                @SerializedName("美团#6 取消通知")
                private String titleText;

                public String getTitleText() {
                    return titleText;
                }

                public void setTitleText(String titleText) {
                    this.titleText = titleText;
                }
            }
        }
    }
}
