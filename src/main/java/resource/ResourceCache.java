package resource;

import java.util.HashMap;

/** Loaded resources by name, kept while the game runs. */
public class ResourceCache {
    private final HashMap<String, Object> items = new HashMap<String, Object>();

    public void put(String name, Object value) {
        items.put(name, value);
    }
}
