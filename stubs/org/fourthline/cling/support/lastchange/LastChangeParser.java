package org.fourthline.cling.support.lastchange;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; not served on Maven Central).
 * No network discovery runs here, so no renderer is ever found; LastChangeParser reads the
 * state variables (&lt;Name val="..."/&gt; inside InstanceID) of a LastChange XML text.
 */
public abstract class LastChangeParser {

    public List<EventedValue> parse(String xml) throws Exception {
        List<EventedValue> values = new ArrayList<>();
        if (xml == null || xml.length() == 0) {
            return values;
        }
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        int depth = 0;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                depth++;
                if (depth == 3) {
                    values.add(new EventedValue(parser.getName(), parser.getAttributeValue(null, "val")));
                }
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
        return values;
    }
}
