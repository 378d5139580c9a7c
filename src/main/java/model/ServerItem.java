package model;

/**
 * One VPN server as listed and saved under "country". strength runs from 0 to 4.
 */
public class ServerItem {
    public String name;
    public String code;
    public String region;
    public int flag;
    public int strength;
}
