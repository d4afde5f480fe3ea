/*
 * Keeps one item's metadata twice, as public fields and as a string-keyed attribute map, so a
 * record can be built from separate values or from a map and printed as JSON. Both constructors
 * fill the fields, then call buildLabel, which derives label from priority, mode and type and
 * writes it into the map. setLabel replaces that label in both places. toString prints only the
 * map, so a field assigned directly, without a matching map entry, does not show in the output.
 */
package app.data.item;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;
import ads.manager.AdSlot;

public class ItemRecord {
    public String key;
    public int version = 0;
    public String author;
    public String title;
    public String description;
    public String type;
    public int priority;
    /**
     * Not a constructor argument: buildLabel derives it, or setLabel assigns it.
     */
    public String label;
    public int size;
    public int mode;
    public String code;
    /**
     * Stored as 1 or 0 rather than a boolean, and put into the map as an Integer.
     */
    public int enabled = 1;
    /**
     * The map constructor replaces this map with the caller's own map, so changes made later
     * through either reference are seen by both.
     */
    public Map<String, Object> attributes = new HashMap<>();

    public ItemRecord(String key, int version, String author, String title, String description, String type, int priority, int size, int mode, String code, boolean disabled) {
        this.key = key;
        this.version = version;
        this.author = author;
        this.title = title;
        this.description = description;
        this.type = type;
        this.priority = priority;
        this.size = size;
        this.mode = mode;
        this.code = code;
        // Inverts the argument: disabled false gives enabled 1, disabled true gives 0.
        this.enabled = !disabled ? 1 : 0;

        // Int fields are autoboxed to Integer when put into the map, which the map constructor
        // relies on when it casts them back.
        attributes.put(StringDecoder2.decode(new byte[]{}, 4), this.key);
        attributes.put(StringDecoder.decode(new byte[]{}, 132), this.version);
        attributes.put(StringDecoder2.decode(new byte[]{}, 175), this.author);
        attributes.put(StringDecoder2.decode(new byte[]{}, 140), this.title);
        attributes.put(StringDecoder2.decode(new byte[]{}, 48), this.description);
        attributes.put(StringDecoder2.decode(new byte[]{}, 144), this.type);
        attributes.put(StringDecoder.decode(new byte[]{}, 93), this.priority);
        attributes.put(StringDecoder.decode(new byte[]{}, 136), this.size);
        attributes.put(StringDecoder2.decode(new byte[]{}, 121), this.mode);
        attributes.put(StringDecoder2.decode(new byte[]{}, 154), this.code);
        attributes.put(StringDecoder2.decode(new byte[]{}, 114), this.enabled);

        // Runs last because it reads priority, mode and type, which must already be set.
        buildLabel();
    }

    public int getPriority() {
        return priority;
    }

    public String getKey() {
        return key;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getAuthor() {
        return author;
    }

    // For priority 0 the label depends on the mode and is wrapped with a type-specific prefix and suffix
    public void buildLabel() {
        // Only priority 0 assigns a label here; for any other priority the field keeps its current
        // value, which is null right after construction, and that value is still put into the map
        // below.
        if (priority == 0) {
            // MODE_DEFAULT picks one base text; every other mode value picks the second one.
            label = mode == AdSlot.MODE_DEFAULT ? StringDecoder.decode(new byte[]{}, 31) : StringDecoder.decode(new byte[]{}, 42);
            // When priority is 0, type must not be null, or this equals call throws
            // NullPointerException. The first of the eleven matching types wraps the base text in
            // its own prefix and suffix, and a type matching none keeps the base text bare.
            if (type.equals(StringDecoder.decode(new byte[]{}, 216))) {
                label = StringDecoder2.decode(new byte[]{}, 71) + label + StringDecoder2.decode(new byte[]{}, 178);
            } else if (type.equals(StringDecoder.decode(new byte[]{}, 90))) {
                label = StringDecoder2.decode(new byte[]{}, 30) + label + StringDecoder.decode(new byte[]{}, 26);
            } else if (type.equals(StringDecoder.decode(new byte[]{}, 98))) {
                label = StringDecoder.decode(new byte[]{}, 111) + label + StringDecoder.decode(new byte[]{}, 75);
            } else if (type.equals(StringDecoder.decode(new byte[]{}, 227))) {
                label = StringDecoder.decode(new byte[]{}, 79) + label + StringDecoder2.decode(new byte[]{}, 102);
            } else if (type.equals(StringDecoder2.decode(new byte[]{}, 143))) {
                label = StringDecoder.decode(new byte[]{}, 1) + label + StringDecoder2.decode(new byte[]{}, 147);
            } else if (type.equals(StringDecoder2.decode(new byte[]{}, 87))) {
                label = StringDecoder.decode(new byte[]{}, 222) + label + StringDecoder2.decode(new byte[]{}, 188);
            } else if (type.equals(StringDecoder2.decode(new byte[]{}, 65))) {
                label = StringDecoder.decode(new byte[]{}, 67) + label + StringDecoder.decode(new byte[]{}, 33);
            } else if (type.equals(StringDecoder.decode(new byte[]{}, 4))) {
                label = StringDecoder.decode(new byte[]{}, 246) + label + StringDecoder2.decode(new byte[]{}, 160);
            } else if (type.equals(StringDecoder2.decode(new byte[]{}, 231))) {
                label = StringDecoder2.decode(new byte[]{}, 50) + label + StringDecoder.decode(new byte[]{}, 226);
            } else if (type.equals(StringDecoder2.decode(new byte[]{}, 183))) {
                label = StringDecoder.decode(new byte[]{}, 182) + label + StringDecoder2.decode(new byte[]{}, 42);
            } else if (type.equals(StringDecoder2.decode(new byte[]{}, 133))) {
                label = StringDecoder.decode(new byte[]{}, 61) + label + StringDecoder2.decode(new byte[]{}, 179);
            }
        }

        // Same map key as setLabel uses, so the last writer of the two wins.
        attributes.put(StringDecoder.decode(new byte[]{}, 87), label);
    }

    public String getDescription() {
        return description;
    }

    /**
     * A later buildLabel call overwrites this value whenever priority is 0.
     */
    public void setLabel(String label) {
        this.label = label;
        attributes.put(StringDecoder.decode(new byte[]{}, 87), label);
    }

    public int getVersion() {
        return version;
    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads each field back from the map by key. A missing int entry makes the unboxing cast throw
     * NullPointerException, and a value of the wrong type throws ClassCastException.
     */
    public ItemRecord(Map<String, Object> attributes) {
        this.attributes = attributes;

        key = (String) attributes.get(StringDecoder2.decode(new byte[]{}, 46));
        version = (int) this.attributes.get(StringDecoder2.decode(new byte[]{}, 12));
        // A second name for the same map, not a copy.
        Map<String, Object> attributes2 = this.attributes;
        author = (String) attributes2.get(StringDecoder2.decode(new byte[]{}, 221));
        title = (String) attributes2.get(StringDecoder.decode(new byte[]{}, 25));
        description = (String) attributes2.get(StringDecoder.decode(new byte[]{}, 231));
        type = (String) attributes2.get(StringDecoder.decode(new byte[]{}, 97));
        priority = (int) attributes2.get(StringDecoder.decode(new byte[]{}, 6));
        size = (int) attributes2.get(StringDecoder.decode(new byte[]{}, 52));
        mode = (int) attributes2.get(StringDecoder.decode(new byte[]{}, 137));
        code = (String) attributes2.get(StringDecoder2.decode(new byte[]{}, 175));
        enabled = (int) attributes2.get(StringDecoder.decode(new byte[]{}, 216));

        // Recomputes label from the values just read and writes it into the caller's map.
        buildLabel();
    }

    @Override
    public String toString() {
        // The JSON holds only the map's entries, so it reflects the fields only as far as they
        // were mirrored into it.
        return new JSONObject(attributes).toString();
    }
}
