/*
 * Starts the game's launcher Activity under Robolectric and optionally replays a script of bridge
 * calls against it, printing what each call returns and what the app did. After the first report,
 * run starts two local servers once, reads the calls file line by line, substitutes the game
 * server's address, splits each line into words and hands the first word and the rest to call,
 * which picks a public static GameActivity method by reflection. A report follows every line,
 * whether the call succeeded or failed. The report fields toasts and lastDialog persist across
 * reports, so each toast or dialog is printed only when it is new.
 */
package com.ralvoza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.device.identity.DeviceInfo;
import com.gameserver.GameServerStandIn;
import com.realnameserver.RealNameServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: launches the launcher Activity in its host, makes the script's bridge calls listed
 * in the file named by -Dcalls (one a line: the static method's name, then its arguments; "quote" a String with
 * spaces; $SERVER is the address of the game's server stand-in, started on loopback; the real-name server's stand-in
 * is the debug settings' host), and prints what the app sends back to the script, the Activities it starts and what
 * it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    @Test
    public void run() throws Exception {
        String calls = System.getProperty("calls");
        // Started before the calls file is checked, so that a run without -Dcalls still prints
        // what the launch produced.
        Robolectric.buildActivity(GameActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        report();
        if (calls == null) {
            System.out.println("no -Dcalls=<file> given: started only");
            return;
        }
        // One game-server address is shared by every line that uses $SERVER.
        String server = GameServerStandIn.start().url();
        DeviceInfo.setHost(RealNameServerStandIn.start().url()); // as the debug panel saves the host
        for (String line : Files.readAllLines(Paths.get(calls))) {
            // The address is substituted before splitting, so it may also appear inside a quoted
            // argument.
            List<String> words = split(line.replace("$SERVER", server));
            // Blank lines and lines whose first word starts with # are skipped without a report.
            if (words.isEmpty() || words.get(0).startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                Object result = call(words.get(0), words.subList(1, words.size()));
                if (result != null) {
                    System.out.println("returns: " + result);
                }
            } catch (Exception e) {
                // An exception thrown inside the invoked method arrives wrapped, so its cause is
                // printed; a lookup failure has no cause and is printed itself.
                System.out.println("failed: " + (e.getCause() != null ? e.getCause() : e));
            }
            report();
        }
    }

    // Among the overloads with this many bridge-typed parameters, takes the one whose numbers fit best.
    private static Object call(String name, List<String> args) throws Exception {
        Method best = null;
        Object[] bestValues = null;
        int bestScore = -1;
        // getMethods lists only public methods, so a non-public bridge method can never be called
        // from a script.
        for (Method method : GameActivity.class.getMethods()) {
            if (!method.getName().equals(name) || !Modifier.isStatic(method.getModifiers())
                    || method.getParameterCount() != args.size()) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            int score = 0;
            // Each numeric or boolean parameter adds 1 to the score. For example, foo with the
            // argument "5" scores 1 for foo(int) and 0 for foo(String), so foo(int) wins, while
            // "abc" fails the int parse and leaves only foo(String).
            try {
                for (int i = 0; i < types.length; i++) {
                    values[i] = convert(types[i], args.get(i));
                    score += types[i] == String.class ? 0 : 1;
                }
            } catch (IllegalArgumentException e) {
                continue;
            }
            // Strictly greater, so among overloads with equal scores the first one getMethods
            // returns is kept.
            if (score > bestScore) {
                best = method;
                bestValues = values;
                bestScore = score;
            }
        }
        if (best == null) {
            throw new NoSuchMethodException(name + " with " + args.size() + " arguments");
        }
        // The receiver is null because only static methods get this far.
        return best.invoke(null, bestValues);
    }

    /**
     * Converts one word to a parameter type, throwing IllegalArgumentException for any value or
     * type it cannot take, which call treats as a mismatch.
     */
    private static Object convert(Class<?> type, String value) {
        if (type == int.class) {
            return Integer.parseInt(value);
        } else if (type == long.class) {
            return Long.parseLong(value);
        } else if (type == float.class) {
            return Float.parseFloat(value);
        } else if (type == double.class) {
            return Double.parseDouble(value);
        } else if (type == boolean.class) {
            // Only the exact words true and false are accepted, because Boolean.parseBoolean would
            // turn any other text into false.
            if (!value.equals("true") && !value.equals("false")) {
                throw new IllegalArgumentException(value);
            }
            return Boolean.parseBoolean(value);
        } else if (type != String.class) {
            throw new IllegalArgumentException(type.getName());
        }
        return value;
    }

    /**
     * Splits on whitespace outside quotes; a closing quote ends its word even when the word is
     * empty. For example, setNodeInfo "node 3" gives [setNodeInfo, node 3].
     */
    private static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = null;
        boolean quoted = false;
        for (char c : line.trim().toCharArray()) {
            if (c == '"') {
                if (quoted) {
                    words.add(word.toString());
                    word = null;
                } else {
                    word = new StringBuilder();
                }
                quoted = !quoted;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (word != null) {
                    words.add(word.toString());
                    word = null;
                }
            } else {
                if (word == null) {
                    word = new StringBuilder();
                }
                word.append(c);
            }
        }
        if (word != null) {
            words.add(word.toString());
        }
        return words;
    }

    /**
     * The number of toasts already reported, compared against the running total so that only a
     * newer toast is printed.
     */
    private static int toasts;
    /**
     * The dialog already reported, so the same newest dialog is not printed again.
     */
    private static Dialog lastDialog;

    // Lets the app's own threads answer (sign-in and pay answer from the SDK's threads), then reports.
    private static void report() throws InterruptedException {
        // Ten rounds of idling plus 100 ms, about 1 s in all, which gives replies from other
        // threads time to reach the main looper.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        // Drains every Intent started since the last report, not just the newest.
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            System.out.println("starts: " + started);
        }
        // When several toasts appeared since the last report, only the newest one's text is
        // printed.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog) {
            lastDialog = dialog;
            System.out.println("dialog: " + dialog.getClass().getName() + (dialog.isShowing() ? " (showing)" : ""));
        }
    }
}
