/*
 * Orders ServerItem objects alphabetically by name with case-sensitive compareTo. Other types
 * throw ClassCastException.
 */
package app.ui;

import java.util.Comparator;

import model.ServerItem;

public final class ServerNameComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        ServerItem a = (ServerItem) o1;
        ServerItem b = (ServerItem) o2;

        return a.name.compareTo(b.name);
    }
}
