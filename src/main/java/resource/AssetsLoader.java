/*
 * Opens files from the app's assets through the AssetManager it is given.
 */
package resource;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/** Opens files packed in the app's assets. */
public class AssetsLoader {
    private final AssetManager assets;

    public AssetsLoader(AssetManager assets) {
        this.assets = assets;
    }

    /**
     * The path is relative to the assets root; a missing file throws IOException.
     */
    public InputStream open(String path) throws IOException {
        return assets.open(path);
    }
}
