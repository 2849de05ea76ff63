// Stand-in for AppUpdater's UpdateFrom (not served here).
package com.github.javiersantos.appupdater.enums;

public enum UpdateFrom {
    GOOGLE_PLAY
}
