package com.app.ui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = stringDecrypt("",42);
  public static final int VERSION_CODE = 3000;
  public static final String APPLICATION_ID = stringDecrypt("",42);
  public static final String BUILD_TYPE = stringDecrypt("",42) ;
  // Decodes an obfuscated string constant.
  public static String stringDecrypt(String input, int key) {
    try {
      int length =  input.length() / 2;
      final char[] chars = input.toCharArray();
      final byte[] bytes = new byte[length];
      int index = 0;
      while (index < length) {
        bytes[index] = (byte) (("".indexOf(chars[index * 2]) << 4) | "".indexOf(chars[index * 2 + 1]));
        index++;
      }
      final byte mask = (byte) (key ^ 89);
      bytes[0] ^= 8;
      for (int i = 1; i < length; i++) {
        bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ mask);
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
