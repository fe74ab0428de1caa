/*
 * Constructs a ServiceRequest from two strings on an AsyncTask worker thread. Any exception is
 * printed and swallowed, and the task returns null, so callers get no result or error back.
 */
package com.EvvaVan.SalmanKhan.CustomClass;

import android.os.AsyncTask;

public class BackgroundCallTask extends AsyncTask<Void, Void, Void> {

    String firstValue;
    String secondValue;

    public BackgroundCallTask(String firstValue, String secondValue) {

        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            new ServiceRequest(firstValue, secondValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
