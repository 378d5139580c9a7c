package model;

import android.graphics.drawable.Drawable;

/**
 * An installed app in the filter list.
 */
public class AppInfo {
    public String label;
    public String packageName;
    public Drawable icon;
    public boolean selected;
}
