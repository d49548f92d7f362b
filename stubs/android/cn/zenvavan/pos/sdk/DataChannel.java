/*
 * Stand-in for the WUI POS SDK interface of the same name (not on Maven Central),
 * with what DataChannelImp uses: release(), the data listener that the caller sets, and the two
 * nested callback types.
 */
package cn.zenvavan.pos.sdk;

public interface DataChannel extends Destroyable {

    void setDataListener(DataListener listener);

    interface DataListener {
        void onData(String data);
    }

    interface ResultCallback {
        void onSuccess(String info);

        void onFailure(String info);
    }
}
