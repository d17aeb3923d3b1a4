package com.google.firebase.appcheck.playintegrity;

/**
 * Stand-in for the Play Integrity provider factory of Firebase App Check (needs Google Play on
 * the device): a plain singleton token.
 */
public class PlayIntegrityAppCheckProviderFactory {
    private static final PlayIntegrityAppCheckProviderFactory instance = new PlayIntegrityAppCheckProviderFactory();

    public static PlayIntegrityAppCheckProviderFactory getInstance() {
        return instance;
    }
}
