/* Stand-in for the hot-patch loader's provider interface: source name, version, info map and string preferences. */
package com.xiaomi.gamecenter.sdk.robust;

import java.util.HashMap;

public interface c {
    String a();

    String b();

    HashMap<String, String> c();

    String d();

    String b(String key);

    void a(String key);

    void a(String key, String value);
}
