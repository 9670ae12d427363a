package com.evnomex.event.data;

import com.evnomex.GmResConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

/** The localized texts file (Localize.txt): "[name]" lines open sections, the lines below are their text. */
public class LocalizeSections {
    private HashMap<String, LocalizeModel> sections;

    /** The sections by name, read again from the resource folder when reload is set. */
    public HashMap<String, LocalizeModel> getSection(boolean reload) {
        if (sections == null || reload) {
            sections = new HashMap<String, LocalizeModel>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    GmResConfig.getInstance().open("Localize.txt"), "UTF-8"))) {
                LocalizeModel model = null;
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    if (line.startsWith("[") && line.trim().endsWith("]")) {
                        model = new LocalizeModel();
                        model.name = line.trim().substring(1, line.trim().length() - 1);
                        model.content = "";
                        sections.put(model.name, model);
                    } else if (model != null) {
                        model.content = model.content.length() == 0 ? line : model.content + "\n" + line;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sections;
    }
}
