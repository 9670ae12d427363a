package com.evnomex.newfunction;

import android.content.Context;

/**
 * The more screen's switches. The notice switches decide which notice levels NoticeManager shows;
 * the switch listeners set and save them, load reads the saved values back.
 */
public class NewFunctionSettings {
	public static boolean howToPlayEnabled = true;
	public static boolean systemMessageEnabled = true;
	public static boolean bugletEnabled = true;

	/** Reads back what the switch listeners saved (each in a preferences file named as its key). */
	public static void load(Context context) {
		howToPlayEnabled = read(context, "howtoplayswitch", howToPlayEnabled);
		systemMessageEnabled = read(context, "systemmessageswitch", systemMessageEnabled);
		bugletEnabled = read(context, "playerbugletswitch", bugletEnabled);
	}

	private static boolean read(Context context, String name, boolean value) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(name, value);
	}
}
