package com.evnomex.event.data;

/** One section of the localized texts: its text. */
public class LocalizeModel {
    public String content;
}
