/*
 * Mutable holder for one event: name, content, data, category, type, priority and time, set
 * through setters and read back through getters. isValid holds the only logic and checks that
 * three of the text fields are present.
 */
package com.xiaomi.onetrack.event;

import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger;

import app.internal.util.asset.StringDecoder2;

public class EventRecord {
    private static final String TAG = null;
    /**
     * Codes for the type field; a new record starts as TYPE_DEFAULT.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;
    /**
     * Category, content and data start as empty strings, while name starts as null. isValid treats
     * null and empty alike, so a new record is invalid until name, content and data are all set.
     */
    private String category = "";
    private String content = "";
    private String data = "";
    private String name;
    private int priority = 0;
    private long time;
    private int type = 0;

    public String getCategory() {
        return this.category;
    }

    public int getType() {
        return this.type;
    }

    public String getName() {
        return this.name;
    }

    public long getTime() {
        return this.time;
    }

    public String getContent() {
        return this.content;
    }

    public String getData() {
        return this.data;
    }

    public int getPriority() {
        return this.priority;
    }

    /**
     * Category, type, priority and time play no part in the check. TextUtils.isEmpty is true for
     * null and for "", so name "a", content "b" and data "" gives false.
     */
    public boolean isValid() {
        try {
            if (!TextUtils.isEmpty(this.name) && !TextUtils.isEmpty(this.content)) {
                if (!TextUtils.isEmpty(this.data)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.info(StringDecoder2.decode(new byte[0], 220), StringDecoder2.decode(new byte[0], 83) + e.getMessage());
        }
        return false;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
