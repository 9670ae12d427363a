package com.evnomex.event.data;

import com.evnomex.GmResConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

/** The localized texts file (Localize.txt): "[name]" lines open sections, the lines below are their text. */
public class LocalizeSections {
    /** The sections by name, read afresh from the resource folder. */
    public HashMap<String, LocalizeModel> getSection(boolean reload) {
        HashMap<String, LocalizeModel> sections = new HashMap<String, LocalizeModel>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                GmResConfig.getInstance().open("Localize.txt"), "UTF-8"))) {
            LocalizeModel model = null;
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String t = line.trim();
                if (t.startsWith("[") && t.endsWith("]")) {
                    model = new LocalizeModel();
                    model.content = "";
                    sections.put(t.substring(1, t.length() - 1), model);
                } else if (model != null) {
                    model.content = model.content.length() == 0 ? line : model.content + "\n" + line;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sections;
    }
}
