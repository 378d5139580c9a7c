package app.ui;

import java.util.ArrayList;

import model.ServerInfo;

public final class ServerListHelper {

    /**
     * Wraps name, plays and image in a ServerInfo and appends it. Duplicates are not checked.
     */
    public static void addItem(String name, String plays, int image, ArrayList<ServerInfo> list) {
        ServerInfo serverInfo = new ServerInfo(name, plays, image);
        list.add(serverInfo);
    }
}
