package com.garvalio.jfe.and;

import android.app.Application;
import android.content.Context;

import com.android.splus.sdk.apiinterface.PayManager;
import com.lormetra.sdkAgent.Agent;

/**
 * The application named in the manifest. The Agent implementation is created from the base
 * context first, so the "Agent" meta-data is honoured before applicationAttachBaseContext would
 * load the default class. PayManager.init_application reads linkconfig.xml, which the splash and
 * PayManager.onCreate need.
 */
public class GameApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Agent.singleton().createAgentInApplication(base);
        Agent.singleton().applicationAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PayManager.getInstance().init_application(this);
        Agent.singleton().applicationOnCreate(this);
    }
}
