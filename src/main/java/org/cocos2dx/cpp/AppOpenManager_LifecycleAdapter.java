package org.cocos2dx.cpp;

import androidx.lifecycle.g_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.l_2;
import androidx.lifecycle.q_2;

public class AppOpenManager_LifecycleAdapter implements g_2 {
    final AppOpenManager mReceiver;

    AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        mReceiver = receiver;
    }

    /**
     * Ignores onAny calls and every event but ON_START. With a logger, onStart runs only if
     * logger.a("onStart", 1) returns true.
     */
    @Override
    public void callMethods(l_2 owner, h_2.b_2 event, boolean onAny, q_2 logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == h_2.b_2.ON_START) {
            if (!hasLogger || logger.a("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
