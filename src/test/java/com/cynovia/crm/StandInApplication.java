package com.cynovia.crm;

import com.cynovia.crm.common.ShellApplication;

import config.ApiConfig;
import stubs.StandInServer;

/** The app as the start command and the tests run it: the stand-in server is up and every host
 *  the app calls points at it before ShellApplication starts. */
public class StandInApplication extends ShellApplication {
    @Override
    public void onCreate() {
        ApiConfig.hostOverride = StandInServer.start();
        super.onCreate();
    }
}
