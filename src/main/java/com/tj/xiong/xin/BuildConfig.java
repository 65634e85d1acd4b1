package com.tj.xiong.xin;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
