// Stand-in for the UC game SDK: the screen orientation its pages use.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT, LANDSCAPE
}
