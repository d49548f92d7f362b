/*
 * Stand-in for the packet builder of the Sunmi dual-screen SDK (sunmi.ds; not on Maven Central),
 * with the calls SunmiDoubleScreenUtils makes: a command JSON of a data model and its data, a
 * packet that shows a text (JSON) on the sub screen and a packet that removes a folder there.
 * The packets go to the stand-in DSKernel, which never connects and reports each send as failed.
 */
package sunmi.ds.data;

import org.json.JSONException;
import org.json.JSONObject;

import sunmi.ds.callback.ISendCallback;

public class UPacketFactory {
    private static final String TEXT = "TEXT";
    private static final String REMOVE_FOLDERS = "REMOVE_FOLDERS";

    public static String createJson(String dataModel, String data) {
        JSONObject json = new JSONObject();
        try {
            json.put("dataModel", dataModel);
            json.put("data", data);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }

    public static DataPacket buildShowText(String recPackName, String text, ISendCallback callback) {
        return new DataPacket(recPackName, createJson(TEXT, text), callback);
    }

    public static DataPacket remove_folders(String recPackName, String path, ISendCallback callback) {
        return new DataPacket(recPackName, createJson(REMOVE_FOLDERS, path), callback);
    }
}
