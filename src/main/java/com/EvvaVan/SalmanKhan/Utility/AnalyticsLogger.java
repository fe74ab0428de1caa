package com.EvvaVan.SalmanKhan.Utility;

/**
 * Hook for analytics events; currently does nothing
 */
public class AnalyticsLogger {

    /**
     * Does nothing
     *
     * @param event name of the event
     * @param value value of the event
     */
    public static void logEvent(String event, String value) {
    }
}
