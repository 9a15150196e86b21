package resources;

/**
 * Holds an Android resource ID that must stay equal to the generated value.
 */
public final class IconResources {
  public static final int ICON_ID;

  static {
    ICON_ID = 2131361821;
  }
}
