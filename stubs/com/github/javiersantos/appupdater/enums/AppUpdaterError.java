// Stand-in for AppUpdater's AppUpdaterError (not served here).
package com.github.javiersantos.appupdater.enums;

public enum AppUpdaterError {
    UPDATE_VARIES_BY_DEVICE
}
