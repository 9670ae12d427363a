package com.evnomex.event.data;

/** One section of the localized texts: its name and its text. */
public class LocalizeModel {
    public String name;
    public String content;
}
