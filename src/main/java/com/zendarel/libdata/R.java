package com.zendarel.libdata;

public final class R {
  private R() {
  }

  public static final class layout {
    public static final int libdata_activity_main = 0x7f0e00f2;

    private layout() {
    }
  }

  public static final class id {
    public static final int content = 0x7f0b00af;

    public static final int tv = 0x7f0b04a6;

    public static final int tv2 = 0x7f0b04a8;

    private id() {
    }
  }

  public static final class color {
    public static final int colorAccent = 0x7f060038;

    public static final int colorPrimaryDark = 0x7f060039;

    private color() {
    }
  }
}
