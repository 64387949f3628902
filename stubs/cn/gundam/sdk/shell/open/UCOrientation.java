package cn.gundam.sdk.shell.open;

/**
 * Stand-in for the UC game SDK's (aligames) screen orientation setting, which is not served anywhere.
 */
public enum UCOrientation {
    LANDSCAPE, PORTRAIT
}
