// Stand-in for the Umeng analytics SDK (not served by any registry). Nothing is reported: events
// and page starts/ends are kept in memory, in order, and can be read back.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    private static final List<Event> events = new ArrayList<>();
    private static final List<String> pages = new ArrayList<>();

    public static class Event {
        public final String name;
        public final Map<String, String> values;

        Event(String name, Map<String, String> values) {
            this.name = name;
            this.values = values;
        }
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        synchronized (events) {
            events.add(new Event(eventId, new HashMap<>(values)));
        }
    }

    /**
     * Recorded events, oldest first.
     */
    public static List<Event> getEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    public static void onPageStart(String pageName) {
        synchronized (pages) {
            pages.add("start:" + pageName);
        }
    }

    public static void onPageEnd(String pageName) {
        synchronized (pages) {
            pages.add("end:" + pageName);
        }
    }

    /**
     * Page starts and ends in order, as "start:Name" and "end:Name".
     */
    public static List<String> getPages() {
        synchronized (pages) {
            return Collections.unmodifiableList(new ArrayList<>(pages));
        }
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /**
     * false: activities are not counted as pages; the app reports its pages itself.
     */
    public static void openActivityDurationTrack(boolean open) {
    }

    public static void onKillProcess(Context context) {
    }
}
