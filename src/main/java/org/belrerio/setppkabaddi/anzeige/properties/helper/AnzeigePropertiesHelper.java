/*
 * Exposes the display's settings as static string getters and setters over one properties object
 * owned by the AnzeigeMaster singleton. Each named accessor is bound to a fixed key, and
 * setAnzeigeProperty takes any key. Setters change only that in-memory object, and nothing is
 * persisted until saveAnzeigeProps runs. All values are strings: flags are "true"/"false" and
 * numbers are decimal text, so callers compare or parse them themselves. setDefaults rewrites a
 * subset of keys without saving them.
 */
package org.belrerio.setppkabaddi.anzeige.properties.helper;

import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;

public class AnzeigePropertiesHelper {
	/**
	 * Plain getters return getProperty's result unchanged, with no fallback. Only the
	 * ppwarnsound2, ppkabaddimode and ppautostartnextround getters substitute a value for a
	 * missing key.
	 */
	public static String getBackground() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("ppbackground");
	}
	
	public static String getPpfixedtext() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("ppfixedtext");
	}
	
	public static String getLanguage() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("language");
	}
	
	/**
	 * Persists the in-memory changes made by the setters; the menu handlers call it right after
	 * each setter.
	 */
	public static void saveAnzeigeProps() {
		AnzeigeMaster.getInstance().saveProps();
	}
	
	/**
	 * Delegates to AnzeigeMaster.loadProps; values read afterwards come from whatever that call
	 * puts into the shared properties.
	 */
	public static void loadAnzeigeProps() {
		AnzeigeMaster.getInstance().loadProps();;
	}
	
	/**
	 * Generic setter for any key, including keys with no named accessor. Like every other setter,
	 * it does not save.
	 */
	public static void setAnzeigeProperty(String prop, String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty(prop, text);
	}
	
	/**
	 * Each setter from here on writes one key in memory only; a later saveAnzeigeProps is needed
	 * to keep the value.
	 */
	public static void setBackground(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("ppbackground", text);
	}
	
	public static void setPpfixedtext(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("ppfixedtext", text);
	}
	
	public static void setLanguage(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("language", text);
	}
	

	/**
	 * Font size stored as decimal text, "20" in setDefaults; callers must parse it.
	 */
	public static String getFontsizenames() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("fontsizenames");
	}
	
	public static void setFontsizenames(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("fontsizenames", text);
	}

	
	public static String getHideoptions() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("hideoptions");
	}
	
	public static void setHideoptions(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("hideoptions", text);
	}

	
	public static String getWarnsound() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("warnsound");
	}
	
	public static void setWarnsound(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("warnsound", text);
	}

	
	public static String getSetppgenericversion() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("setppgenericversion");
	}
	
	public static void setSetppgenericversion(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("setppgenericversion", text);
	}

	
	public static String getPpcountrycodenoflag() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("ppcountrycodenoflag");
	}
	
	public static void setPpcountrycodenoflag(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("ppcountrycodenoflag", text);
	}

	public static String getMatchtime() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("matchtime");
	}
	
	public static void setMatchtime(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("matchtime", text);
	}

	
	public static String getWinnerpointoption() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("winnerpointoption");
	}
	
	public static void setWinnerpointoption(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("winnerpointoption", text);
	}
	
	public static String getPplogo() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("pplogo");
	}
	
	public static void setPplogo(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("pplogo", text);
	}
	
	/**
	 * Round count stored as decimal text; setDefaults writes "1".
	 */
	public static String getPpnumberofrounds() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("ppnumberofrounds");
	}
	
	public static void setPpnumberofrounds(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("ppnumberofrounds", text);
	}

	
	public static String getPpcountries() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("ppcountries");
	}
	
	public static void setPpcountries(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("ppcountries", text);
	}
	
	public static String getPpcountrycodes() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("ppcountrycodes");
	}
	
	public static void setPpcountrycodes(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("ppcountrycodes", text);
	}

	public static String getPpcoloridleothercolor() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("ppcoloridleothercolor");
	}
	
	public static void setPpcoloridleothercolor(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("ppcoloridleothercolor", text);
	}
	
	public static String getPpblinkonpoint() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("ppblinkonpoint");
	}
	
	public static void setPpblinkonpoint(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("ppblinkonpoint", text);
	}
	
	public static String getPpusesimpledesign() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("ppusesimpledesign");
	}
	
	public static void setPpusesimpledesign(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("ppusesimpledesign", text);
	}

	public static String getPpgenericcountallpoints() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("ppgenericcountallpoints");
	}
	
	public static void setPpgenericcountallpoints(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("ppgenericcountallpoints", text);
	}

	public static String getPpgenericsimpleclock() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("ppgenericsimpleclock");
	}
	
	public static void setPpgenericsimpleclock(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("ppgenericsimpleclock", text);
	}
	
	/**
	 * Stored as decimal text; setDefaults writes "0".
	 */
	public static String getPpgenericnumberofto() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("ppgenericnumberofto");
	}
	
	public static void setPpgenericnumberofto(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("ppgenericnumberofto", text);
	}
	
	public static String getSetppExtgraphicdeviceMainpointpanel() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("setpp.extgraphicdevice.mainpointpanel");
	}
	
	public static void setSetppExtgraphicdeviceMainpointpanel(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("setpp.extgraphicdevice.mainpointpanel", text);
	}
	
	public static String getSetppExtgraphicdeviceMainpointpanel2() {
		return AnzeigeMaster.getInstance().getAnzeigeprops()
				.getProperty("setpp.extgraphicdevice.mainpointpanel2");
	}
	
	public static void setSetppExtgraphicdeviceMainpointpanel2(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops()
		.setProperty("setpp.extgraphicdevice.mainpointpanel2", text);
	}
	
	/**
	 * Returns "" instead of null when the key is missing, so callers can use String methods on the
	 * result directly.
	 */
	public static String getPpwarnsound2() {
	    String ret = AnzeigeMaster.getInstance().getAnzeigeprops()
	        .getProperty("ppwarnsound2");
	    
	    if (ret == null) {
	    	return "";
	    } else {	    
	    	return ret;
	    }
	  }
	  
	  public static void setPpwarnsound2(String text) {
	    AnzeigeMaster.getInstance().getAnzeigeprops()
	        .setProperty("ppwarnsound2", text);
	  }
	  
	  	/**
	  	 * A missing key yields "1", so the menu's Standard Kabaddi item starts selected on a
	  	 * configuration that never stored a mode.
	  	 */
	  	public static String getPpkabaddimode() {
	  	    String ret = AnzeigeMaster.getInstance().getAnzeigeprops()
	  	        .getProperty("ppkabaddimode");
	  	    
			if (ret == null) {
		    	return "1";
		    } else {	    
		    	return ret;
		    }
	  	}
	  
		public static void setPpkabaddimode(String text) {
			AnzeigeMaster.getInstance().getAnzeigeprops()
				.setProperty("ppkabaddimode", text);
	  	}
		
		/**
		 * A missing key yields "". The menu's check only accepts "true", so automatic start begins
		 * unchecked.
		 */
		public static String getPpautostartnextround() {
	  	    String ret = AnzeigeMaster.getInstance().getAnzeigeprops()
	  	        .getProperty("ppautostartnextround");
	  	    
			if (ret == null) {
		    	return "";
		    } else {	    
		    	return ret;
		    }
		}
	  
		public static void setPpautostartnextround(String text) {
			AnzeigeMaster.getInstance().getAnzeigeprops()
				.setProperty("ppautostartnextround", text);
	  	}

	/**
	 * Resets the keys listed below in memory and does not save. ppwarnsound2, ppkabaddimode,
	 * ppautostartnextround and both setpp.extgraphicdevice keys are not touched, so their earlier
	 * values or their getters' fallbacks still apply.
	 */
	public static void setDefaults() {
		setBackground("black");
		setPpfixedtext("false");
		setLanguage("english");
		setFontsizenames("20");
		setHideoptions("false");
		setWarnsound("");
		setSetppgenericversion("");
		setPpcountrycodenoflag("false");
		setMatchtime("");
		setWinnerpointoption("1");
		setPplogo("");
		setPpnumberofrounds("1");
		// Color-idle and blink-on-point default to on, while simple design and simple clock
		// default to off. These match the check boxes the menu builds from these keys.
		setPpcoloridleothercolor("true");
		setPpblinkonpoint("true");
		setPpusesimpledesign("false");
		setPpgenericcountallpoints("false");
		setPpgenericsimpleclock("false");
		setPpgenericnumberofto("0");
	}
}
