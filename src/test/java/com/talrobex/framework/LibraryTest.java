/*
 * Robolectric tests for the framework library. They cover file logging (entry order, caller frame,
 * level filtering, pruning of old files), log time formatting on many threads at once, warn with
 * only an exception, the Wi-Fi MAC lookup, and CircularImageView drawing from layout attributes.
 * File tests write under logDir and read their entries back through entries, which polls until
 * enough appear. The After method resets Logger's static state so that file logging and filters do
 * not leak from one test into the next.
 */
package com.talrobex.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.View;

import com.talrobex.framework.utils.log.LogFileProvider;
import com.talrobex.framework.utils.log.LogFormatter;
import com.talrobex.framework.utils.log.LogFilter;
import com.talrobex.framework.utils.log.Logger;
import com.talrobex.framework.utils.wifi.WifiUtils;
import com.talrobex.framework.view.CircularImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * The directory the file tests read back; aSixthLogFilePrunesTheOldest fills it with its own
     * files.
     */
    final File logDir = new File(Environment.getExternalStorageDirectory(), "superboost/log");

    @After
    public void fileLoggingOff() {
        // Set back by reflection, since the calls in these tests only ever turn file logging on.
        ReflectionHelpers.setStaticField(Logger.class, "fileEnabled", false);
        Logger.setFileProvider(null);
        Logger.clearFilters();
    }

    /**
     * The first line of each entry in the log files, once `count` entries have been written.
     */
    private List<String> entries(int count) throws Exception {
        List<String> entries = new ArrayList<String>();
        // Up to 100 passes of 50 ms, about 5 seconds. Each pass rereads every file from scratch,
        // so the list holds what is on disk right now, and it comes back short if the entries
        // never appear.
        for (int i = 0; i < 100 && entries.size() < count; i++) {
            Thread.sleep(50);
            entries.clear();
            for (File file : logDir.listFiles()) {
                for (String line : Files.readAllLines(file.toPath())) {
                    // Only lines that open with a level letter and a tab start an entry, so
                    // continuation lines such as a stack trace are not counted.
                    if (line.matches("[DIWE]\t.*")) {
                        entries.add(line);
                    }
                }
            }
        }
        return entries;
    }

    @Test
    public void fileEntriesKeepTheirOrderAndTheCallersFrame() throws Exception {
        Logger.enableFile();
        // The three log calls sit on the three source lines right after this one, so entry i must
        // name line + 1 + i.
        int line = new Throwable().getStackTrace()[0].getLineNumber();
        Logger.debug("first");
        Logger.debug("second");
        Logger.error("third", new IllegalStateException("broken"));

        List<String> entries = entries(3);
        assertEquals(1, logDir.list().length);
        assertEquals(3, entries.size());
        String[] expected = {"first", "second", "third"};
        for (int i = 0; i < 3; i++) {
            String[] fields = entries.get(i).split("\t");
            // Fields are tab-separated: 0 is the level letter, 4 the caller's file, and 5 the
            // method and line in brackets followed by the message.
            assertEquals(i < 2 ? "D" : "E", fields[0]);
            assertEquals("LibraryTest.java", fields[4]);
            assertEquals("[fileEntriesKeepTheirOrderAndTheCallersFrame:" + (line + 1 + i) + "]" + expected[i], fields[5]);
        }
    }

    @Test
    public void entriesFormattedOnSeveralThreadsKeepTheirOwnTime() throws Exception {
        final LogFormatter formatter = new LogFormatter.DefaultLogFormatter();
        final List<String> wrong = Collections.synchronizedList(new ArrayList<String>());
        final long end = System.currentTimeMillis() + 2000;
        Thread[] threads = new Thread[16];
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each thread parses with its own SimpleDateFormat, which is not safe to share
                    // between threads, so only the formatter under test is shared.
                    SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
                    // Every thread stops after 2 seconds, or as soon as any thread has found a bad
                    // entry.
                    while (System.currentTimeMillis() < end && wrong.isEmpty()) {
                        long before = System.currentTimeMillis();
                        try {
                            String time = formatter.format(Logger.LogLevel.INFO, "Tag", "entry", null).split("\t")[1];
                            long millis = parser.parse(time).getTime();
                            // The parsed time must fall between the moments just before and just
                            // after formatting; a formatter that mixed up times across threads
                            // would show here.
                            if (millis < before || millis > System.currentTimeMillis()) {
                                wrong.add(time + " logged at " + before);
                            }
                        } catch (Exception e) {
                            wrong.add(e.toString());
                        }
                    }
                }
            });
            threads[i].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        // Comparing with an empty list makes a failure print every bad entry found.
        assertEquals(Collections.emptyList(), wrong);
    }

    @Test
    public void levelFilterLeavesOutLowerLevels() throws Exception {
        Logger.enableFile();
        Logger.addFilter(new LogFilter.LevelFilter(Logger.LogLevel.INFO));
        Logger.debug("dropped");
        Logger.info("Tag", "kept");
        List<String> entries = entries(1);
        assertEquals(1, entries.size());
        // This assertion is three source lines below the info call, so subtracting 3 from its own
        // line gives the line of Logger.info; the dropped debug entry must not be counted.
        assertTrue(entries.get(0).endsWith("\tTag\t[levelFilterLeavesOutLowerLevels:" + (new Throwable().getStackTrace()[0].getLineNumber() - 3) + "]kept"));
    }

    @Test
    public void aSixthLogFilePrunesTheOldest() throws Exception {
        logDir.mkdirs();
        for (int day = 1; day <= 5; day++) {
            // The names carry the date, so name order matches age and day 1 is the oldest.
            new File(logDir, "superboost-2020-01-0" + day + "-00-00-00.log").createNewFile();
        }
        // Asking for a path while five files already exist must drop the oldest and leave five in
        // all.
        new LogFileProvider.RotatingLogFileProvider().getLogFilePath();
        List<String> left = Arrays.asList(logDir.list());
        assertEquals(5, left.size());
        assertFalse(left.contains("superboost-2020-01-01-00-00-00.log"));
        assertTrue(left.contains("superboost-2020-01-02-00-00-00.log"));
    }

    @Test
    public void warnWithAnExceptionAloneLogsJustTheException() {
        IllegalStateException e = new IllegalStateException("broken");
        Logger.warn(e);
        // The last item Robolectric captured is the warn entry: its tag is the caller's file name
        // and its message is null.
        ShadowLog.LogItem item = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
        assertNull(item.msg);
        assertSame(e, item.throwable);
        assertEquals("LibraryTest.java", item.tag);
    }

    @Test
    public void macAddressComesFromTheWifiService() {
        Context context = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The MAC is set on a shadow WifiInfo that becomes the Wi-Fi service's connection info, so
        // the assertion checks that WifiUtils reads it from there.
        shadowOf(info).setMacAddress("aa:bb:cc:dd:ee:ff");
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        assertEquals("aa:bb:cc:dd:ee:ff", WifiUtils.getMacAddress());
    }

    /**
     * NATIVE graphics mode makes the canvas draw real pixels that can be read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void circularImageViewDrawsItsRadiusAndFillColorFromLayoutAttributes() {
        Context context = Robolectric.setupActivity(android.app.Activity.class);
        CircularImageView view = new CircularImageView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.radius, "10dp").addAttribute(R.attr.fillColor, "#ff0000").build());
        // A 10dp radius means a 20dp view: at density 1 that is 20 px, with the centre pixel at
        // (10, 10).
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(size, view.getMeasuredWidth());
        view.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(size / 2, size / 2));
        // The corner lies outside the circle, so it stays transparent.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
    }
}
