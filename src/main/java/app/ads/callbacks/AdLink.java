package app.ads.callbacks;

/**
 * A store link: a full "http" URL or a package name.
 */
public final class AdLink {
    public String url;
}
