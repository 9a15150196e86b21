package resources;

import com.solnofen.vone.R;

/**
 * Holds the launcher icon's Android resource ID.
 */
public final class IconResources {
  public static final int ICON_ID = R.mipmap.ic_launcher;
}
