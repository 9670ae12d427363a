package com.evnomex.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start: runs the launcher under Robolectric outside of surefire (README: mvn -q test-compile exec:exec@start). */
public class StartApp {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : r.getFailures()) {
            System.out.println(f.getTestHeader() + ": " + f.getTrace());
        }
        System.out.println("StartApp: " + (r.wasSuccessful() ? "OK" : "FAILED"));
        // Robolectric leaves a non-daemon main thread running: exit explicitly
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
