package app.ui;

import java.util.Comparator;

import model.ServerItem;

/**
 * Orders servers by strength, weakest first. compareTo avoids the overflow that subtracting two ints
 * could cause.
 */
public final class ServerPingComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        ServerItem a = (ServerItem) o1;
        ServerItem b = (ServerItem) o2;

        return Integer.valueOf(a.strength).compareTo(b.strength);
    }
}
