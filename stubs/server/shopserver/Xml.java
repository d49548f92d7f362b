/*
 * Stand-in for the shop's web server (test support): the XML form of the same interface
 * (APPWCFService.svc/GetAPPXML, body {"RequestXML": "<Request><Func>..</Func>..</Request>", "key"}).
 * The request elements become the members of the request object (repeated "row" elements a
 * list) and the answer is written as <Result><status/><msg/><table><row>..</row></table></Result>,
 * the root ResponseXmlBean and TableBean read.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class Xml {

    private Xml() {
    }

    static JsonObject request(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setExpandEntityReferences(false);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element root = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement();
        return (JsonObject) toJson(root);
    }

    static JsonElement toJson(Element e) {
        JsonObject o = new JsonObject();
        NodeList kids = e.getChildNodes();
        boolean hasElements = false;
        for (int i = 0; i < kids.getLength(); i++) {
            Node n = kids.item(i);
            if (n instanceof Element) {
                hasElements = true;
                Element k = (Element) n;
                JsonElement v = toJson(k);
                String name = k.getTagName();
                if ("row".equals(name)) {
                    JsonArray a = o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
                    a.add(v);
                    o.add(name, a);
                } else {
                    o.add(name, v);
                }
            }
        }
        if (!hasElements) {
            return J.v(e.getTextContent());
        }
        return o;
    }

    static String answer(JsonObject a) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><Result>");
        for (Map.Entry<String, JsonElement> e : a.entrySet()) {
            write(sb, e.getKey(), e.getValue());
        }
        return sb.append("</Result>").toString();
    }

    static void write(StringBuilder sb, String name, JsonElement v) {
        if (v == null || v.isJsonNull()) {
            sb.append('<').append(name).append("/>");
        } else if (v.isJsonArray()) {
            for (JsonElement x : v.getAsJsonArray()) {
                write(sb, name, x);
            }
        } else if (v.isJsonObject()) {
            sb.append('<').append(name).append('>');
            for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) {
                write(sb, e.getKey(), e.getValue());
            }
            sb.append("</").append(name).append('>');
        } else {
            sb.append('<').append(name).append('>').append(escape(v.getAsString())).append("</").append(name).append('>');
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
