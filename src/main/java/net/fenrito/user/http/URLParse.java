package net.fenrito.user.http;

public abstract class URLParse {

  /**
   * The base address of the app's server: the setting fenrito.api.url, else the fixed default.
   */
  public static String getUrlPath() {
    return System.getProperty("fenrito.api.url", "https://api.example");
  }
}
