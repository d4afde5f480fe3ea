/*
 * Reads an XML text from the app's private files or, failing that, from its assets, and turns it
 * into two in-memory lookups. Item elements become XmlItem records with id, level, name, value and
 * ratio. Other elements that carry text become name-to-text pairs in the attributes map. parseXml
 * fills the public items, attributes and xml fields, and the find methods only search what was
 * already parsed, so they return nothing useful until parseXml has run.
 */
package app.pay.order;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class XmlConfig {

    /**
     * Fields start as empty strings and a zero ratio, so any child that is missing from an item
     * element leaves its field at that default.
     */
    public static class XmlItem {
        public int level;
        public int id;
        public String name = "";
        public String value = "";
        public float ratio = 0.0f;

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return this.level;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        /**
         * Builds a single line that puts fixed label text from packageTag around id, level, name,
         * value and ratio, in that order.
         */
        public String describe() {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.packageTag(new byte[0], 37));
            sb.append(this.id);
            sb.append(StringDecoder.packageTag(new byte[0], 26));
            sb.append(this.level);
            sb.append(StringDecoder2.packageTag(new byte[0], 246));
            sb.append(this.name);
            sb.append(StringDecoder.packageTag(new byte[0], 231));
            sb.append(this.value);
            sb.append(StringDecoder2.packageTag(new byte[0], 148));
            sb.append(this.ratio);
            sb.append(StringDecoder.packageTag(new byte[0], 149));
            return sb.toString();
        }
    }

    public String getXml() {
        return this.xml;
    }

    /**
     * Starts with an empty map and list, and xml stays null until parseXml reads a file.
     */
    public XmlConfig() {
        this.attributes = new HashMap<>();
        this.items = new ArrayList<>();
        this.xml = null;
    }

    /**
     * Adds to the existing items and attributes rather than replacing them, so a second call adds
     * to what the first call collected. Any exception is logged and stops parsing, but the entries
     * gathered before the failure are kept.
     */
    public void parseXml(Context context, String assetName) {
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            String content = readText(context, assetName);
            if (content != null) {
                this.xml = content;
                xmlParser.setInput(new StringReader(content));
                int eventType = xmlParser.getEventType();
                // The event codes are the XmlPullParser constants: 1 is END_DOCUMENT, 2 is
                // START_TAG, 3 is END_TAG and 4 is TEXT.
                while (eventType != 1) {
                    if (eventType == 2) {
                        String elementName = xmlParser.getName();
                        // The parser moves past the start tag here, so the branches below test the
                        // event that follows it, such as its text.
                        eventType = xmlParser.next();
                        // Container element: the event after it is handled on the next pass
                        if (!StringDecoder2.packageTag(new byte[0], 200).equals(elementName)) {
                            if (StringDecoder.packageTag(new byte[0], 138).equals(elementName)) {
                                // Item element: collect its child values until the item end tag
                                XmlItem item = null;
                                while (eventType != 1) {
                                    if (eventType == 2) {
                                        String childName = xmlParser.getName();
                                        // A child counts only when text comes directly after its
                                        // start tag; other content is skipped.
                                        if (xmlParser.next() == 4) {
                                            String rawText = xmlParser.getText();
                                            if (rawText != null) {
                                                String text = rawText.trim();
                                                // The item is created only on the first child that
                                                // has text, so an item element with no text children
                                                // is never added to the list.
                                                if (item == null) {
                                                    item = new XmlItem();
                                                }
                                                if (StringDecoder.packageTag(new byte[0], 122).equals(childName)) {
                                                    // Text is trimmed first, so " 7 " becomes "7" and
                                                    // sets id 7. Text that is not a number makes
                                                    // parseInt throw, which ends the whole parse in the
                                                    // catch below.
                                                    item.setId(Integer.parseInt(text));
                                                } else if (StringDecoder2.packageTag(new byte[0], 45).equals(childName)) {
                                                    item.setLevel(Integer.parseInt(text));
                                                } else if (StringDecoder2.packageTag(new byte[0], 127).equals(childName)) {
                                                    item.setName(text);
                                                } else if (StringDecoder.packageTag(new byte[0], 189).equals(childName)) {
                                                    item.setValue(text);
                                                } else if (StringDecoder2.packageTag(new byte[0], 70).equals(childName)) {
                                                    item.setRatio(Float.parseFloat(text));
                                                }
                                            }
                                        }
                                    } else if (eventType == 3 && StringDecoder2.packageTag(new byte[0], 163).equals(xmlParser.getName())) {
                                        // An item is stored only when its end tag is reached, so
                                        // an item that is cut off by the end of the document is
                                        // dropped.
                                        if (item != null) {
                                            this.items.add(item);
                                        }
                                        break;
                                    }
                                    // After a child's text has been read, this moves the parser
                                    // onto that child's end tag, which matches neither branch and
                                    // is skipped on the next pass.
                                    eventType = xmlParser.next();
                                }
                            } else if (eventType == 4) {
                                // Text directly inside any element that is neither the container
                                // nor an item is stored under the element's name. If a name
                                // repeats, the later text replaces the earlier one. The TEXT event
                                // that is still current is consumed by the outer else branch.
                                String attributeText = xmlParser.getText();
                                if (attributeText != null) {
                                    this.attributes.put(elementName, attributeText.trim());
                                }
                            }
                        }
                    } else {
                        eventType = xmlParser.next();
                    }
                }
            }
        } catch (Exception e) {
            String exceptionStr = e.toString();
            Log.e(StringDecoder2.packageTag(new byte[0], 70), exceptionStr);
        }
    }

    /**
     * Looks for the app's private file first and only falls back to the asset with the same name
     * if opening or reading that file fails. It returns null when both fail, and parseXml then
     * does nothing. The bytes are decoded with the platform's default charset.
     */
    public final String readText(Context context, String fileName) {
        try {
            FileInputStream fis = context.openFileInput(fileName);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
            return new String(buffer);
        } catch (IOException e) {
            try {
                InputStream is = context.getAssets().open(fileName);
                byte[] assetBuffer = new byte[is.available()];
                is.read(assetBuffer);
                is.close();
                return new String(assetBuffer);
            } catch (IOException e1) {
                e1.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Returns the first match in document order, or null if no item has that id.
     */
    public XmlItem findItemById(int id) {
        for (XmlItem item : this.items) {
            if (item != null && item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns null, not an empty list, when nothing matches, so callers must check for null before
     * using the result.
     */
    public List<XmlItem> findItemsById(int id) {
        List<XmlItem> list = null;
        Iterator<XmlItem> it = this.items.iterator();
        while (it.hasNext()) {
            XmlItem item = it.next();
            if (item != null && item.getId() == id) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Both id and level must match, and the first such item in document order is returned.
     */
    public XmlItem findItemByIdAndLevel(int id, int level) {
        for (XmlItem item : this.items) {
            if (item != null && item.getId() == id && item.getLevel() == level) {
                return item;
            }
        }
        return null;
    }

    /**
     * Maps element names to their trimmed text; items holds records in the order they appeared in
     * the document; xml holds the raw text from the last successful read.
     */
    public HashMap<String, String> attributes;
    public List<XmlItem> items;
    public String xml;
}
