/*
 * One entry of the config's more_apps array, built from app_id, app_name, app_packageName and
 * app_logo, with all fields fixed at construction.
 */
package app.ads.callbacks;

/**
 * One app of the config's more-apps lists.
 */
public final class AppInfo {
    public final String id;
    public final String name;
    public final String packageName;
    public final String logo;

    public AppInfo(String id, String name, String packageName, String logo) {
        this.id = id;
        this.name = name;
        this.packageName = packageName;
        this.logo = logo;
    }
}
