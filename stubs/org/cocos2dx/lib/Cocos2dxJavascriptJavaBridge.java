/* Stand-in for the Cocos2d-x script bridge: keeps and prints each script text the app sends to the game. */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public final class Cocos2dxJavascriptJavaBridge {
    private static final List<String> EVALUATED = new ArrayList<>();

    private Cocos2dxJavascriptJavaBridge() {
    }

    public static synchronized int evalString(String value) {
        EVALUATED.add(value);
        System.out.println("evalString: " + value);
        return 0;
    }

    /** The script texts sent so far, oldest first. */
    public static synchronized List<String> evaluated() {
        return new ArrayList<>(EVALUATED);
    }

    public static synchronized void clear() {
        EVALUATED.clear();
    }
}
