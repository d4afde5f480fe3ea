package app.countdown.dialog.time;

import app.internal.util.asset.StringDecoder2;

public class TimeFormatter {
    // Splits a number of seconds into hours, minutes and seconds
    public static String formatTime(int totalSeconds) {
        int seconds = totalSeconds % 3600;
        int hours = 0;
        int minutes;
        if (totalSeconds >= 3600) {
            hours = totalSeconds / 3600;
            if (seconds != 0) {
                if (seconds >= 60) {
                    minutes = seconds / 60;
                    seconds %= 60;
                } else {
                    minutes = 0;
                }
            } else {
                seconds = 0;
                minutes = 0;
            }
        } else {
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60;
        }
        return hours + StringDecoder2.decode(new byte[]{}, 173) + minutes + StringDecoder2.decode(new byte[]{}, 103) + seconds + StringDecoder2.decode(new byte[]{}, 239);
    }
}
