package com.zenridor.slowboats;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

import stubs.MixinHost;

/** Applies the mixins before any test loads Boat or Player. */
public class MixinHostSession implements LauncherSessionListener {

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        MixinHost.start();
    }
}
