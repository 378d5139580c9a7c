package model;

/**
 * One entry of the games grid. The name "AD" marks an ad row.
 */
public class ServerInfo {
    public String name;
    public String plays;
    public int image;

    public ServerInfo(String name, String plays, int image) {
        this.name = name;
        this.plays = plays;
        this.image = image;
    }
}
