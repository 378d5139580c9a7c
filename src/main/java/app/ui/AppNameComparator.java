/*
 * Orders AppInfo items by label using case-sensitive String.compareTo. Any non-AppInfo argument
 * throws ClassCastException.
 */
package app.ui;

import java.util.Comparator;

import model.AppInfo;

    public final class AppNameComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            AppInfo a = (AppInfo) o1;
            AppInfo b = (AppInfo) o2;
            return a.label.compareTo(b.label);
        }
    }
