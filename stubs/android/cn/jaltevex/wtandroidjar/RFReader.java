/*
 * Stand-in for the RF card reader class of the vendor's wtandroidjar SDK (not on Maven
 * Central). No reader can be reached here, so no card is ever found: readCardNumber answers
 * -1 and readCardUserInfo null, the "no card" answers MainActivity handles.
 */
package cn.jaltevex.wtandroidjar;

public class RFReader {

    public static class CardUserInfo {
        public String userName;
    }

    public long readCardNumber() {
        return -1;
    }

    public CardUserInfo readCardUserInfo() {
        return null;
    }
}
