package com.evnomex;

import android.content.Context;
import android.util.Log;

import com.evnomex.data.table.VersionTable;
import com.evnomex.event.data.LocalizeSections;
import com.evnomex.model.PathUtil;
import com.evnomex.platform.platformLogo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import engine.AppHolder;

/**
 * The game resource package (gmres): packed in the assets, or downloaded into the local gmres
 * folder (useLocal, resDir then absolute). Holds its version table and localized texts.
 */
public class GmResConfig {
    public static String resDir = "gmres";
    public static boolean useLocal = false;
    public static boolean versionChecked = false;
    private static final GmResConfig instance = new GmResConfig();
    private final VersionTable versionTable = new VersionTable();
    private final LocalizeSections sections = new LocalizeSections();

    public static GmResConfig getInstance() {
        return instance;
    }

    /** Reads the version table from the current resource folder. */
    public GmResConfig load() {
        getVersionTable(true);
        return this;
    }

    /** Opens a file of the current resource folder. */
    public InputStream open(String name) throws IOException {
        if (useLocal) {
            return new FileInputStream(resDir + "/" + name);
        }
        return AppHolder.assetsLoader.open(resDir + "/" + name);
    }

    /** Versioncfg.csv of the current resource folder, read afresh. */
    public VersionTable getVersionTable(boolean reload) {
        try {
            versionTable.load(open("Versioncfg.csv"));
        } catch (IOException e) {
            Log.e("gmres", "Versioncfg.csv: " + e);
        }
        return versionTable;
    }

    public LocalizeSections getSections() {
        return sections;
    }

    /**
     * Downloads the resource package (a zip) from url in the background and unpacks it into the
     * local gmres folder, which is then used; posts 8195 to the launch screen when done.
     */
    public void updateResources(Context context, final String url) {
        new Thread("gmres-update") {
            public void run() {
                String dir = PathUtil.getBasePath() + "gmres";
                try (ZipInputStream in = new ZipInputStream(new URL(url).openStream())) {
                    for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                        File f = new File(dir, e.getName());
                        f.getParentFile().mkdirs();
                        Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    useLocal = true;
                    resDir = dir;
                } catch (IOException e) {
                    Log.e("gmres", "resource update failed: " + e);
                }
                if (platformLogo.instance != null) {
                    platformLogo.instance.postMessage(8195, 0, 0, null);
                }
            }
        }.start();
    }
}
