/*
 * Plain alarm record holding time, name, tone, flags and a seven-slot day mask.
 */
package com.norsadex;

import android.net.Uri;

public class Alarm
{
	public boolean enabled;
	public boolean weekly;
	public int hour;
	public int minute;
	public String name;
	public long id = -1;
	public Uri tone;

	/**
	 * Indexed 0 to 6; any other index throws.
	 */
	private boolean[] days = new boolean[7];
	
	public void setDay(int day, boolean set)
	{
		days[day] = set;
	}
	
	public boolean isDay(int day)
	{
		return days[day];
	}
}
