/*
 * Holds a map from names to string-to-string maps; the no-argument constructor leaves it null.
 */
package app.ads.callbacks;

import java.util.HashMap;
import java.util.Map;

public final class ParamsContainer {
    public Map<String, Map<String, String>> params;

    public ParamsContainer() {
    }

    /**
     * The raw HashMap is assigned without checking, so its entries must already be string keys
     * mapped to string maps.
     */
    public ParamsContainer(HashMap params) {
        this.params = params;
    }
}
