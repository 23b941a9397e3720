/*
 * Holds the user's font zoom level as a process-wide singleton persisted with ObjectCache under
 * "fontzoom". getInstance loads it once using the application context and falls back to a fresh
 * level of 0. setZoomLevel saves immediately. Only zoomLevel is stored, since static fields are
 * not serialized.
 */
package mobi.ixtevan.watantv;

import android.content.Context;

import java.io.Serializable;

import mobi.ixtevan.watantv.utils.ObjectCache;

public class FontZoomSettings implements Serializable {
 
	private static FontZoomSettings instance;
	private static Context appContext; 
	private int zoomLevel = 0;

	public boolean isCustomZoom() {
		// A level of zero means no custom zoom.
		if (this.zoomLevel == 0) {
			this.reset();
			return false;
		}
		return true;
	}
 
	public void reset() {
		this.zoomLevel = 0;
	}

	/**
	 * @return the zoomLevel
	 */
	public int getZoomLevel() {
		return zoomLevel;
	}

	/**
	 * @param zoomLevel the zoomLevel to set
	 */
	public void setZoomLevel(final int zoomLevel) {
		this.zoomLevel = zoomLevel;	
		save();
	} 

	public boolean save() {
		// Relies on the appContext set by getInstance, so getInstance must have run first.
		return ObjectCache.save(appContext,	"fontzoom",	this);
	}

	public static FontZoomSettings getInstance(final Context context) {
		if (FontZoomSettings.instance == null) {
			FontZoomSettings.appContext = context.getApplicationContext();
			FontZoomSettings.instance = ObjectCache.load(
					FontZoomSettings.appContext, "fontzoom");
			 
		}
		if (FontZoomSettings.instance == null) {
			FontZoomSettings.instance = new FontZoomSettings();
		}
		return FontZoomSettings.instance;

	}

	public static FontZoomSettings getCachedInstance() {
		// Returns null until getInstance has run.
		return FontZoomSettings.instance;
	}

}
