package app.ui;

import java.util.ArrayList;

import model.ServerInfo;

public final class ServerListHelper {

    /**
     * Wraps name, item and position in a ServerInfo and appends it. Duplicates are not checked.
     */
    public static void addItem(String name, String item, int pos, ArrayList list) {
        ServerInfo itemList = new ServerInfo(name, item, pos);
        list.add(itemList);
    }
}
