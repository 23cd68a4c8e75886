/*
 * Holds process-wide state: the display properties, the license parameters, manager and verified
 * content, the active language and its shared resource bundle, per-round match time, the ath,
 * club, nat and cat objects, and the wintypes map. Each constructor first registers itself as the
 * static instance returned by getInstance, then runs its init steps in a fixed order, because
 * later steps read earlier results back through getInstance. Language setup runs last; it swaps
 * the static resource bundle and sets the option-pane button labels in UIManager. Match time is a
 * map of per-round values that is summed on request.
 */
package org.belrerio.setppkabaddi.anzeige.beans;

import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseManager;
import de.schlichtherle.license.LicenseParam;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.prefs.Preferences;

import javax.swing.UIManager;

import org.belrerio.setppkabaddi.anzeige.AnzeigeControlPanel;
import org.belrerio.setppkabaddi.anzeige.matchtime.MatchtimeHelper;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppkabaddi.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppkabaddi.anzeige.utils.LicenseHelper;
import org.belrerio.setppkabaddi.anzeige.utils.Passwort;

public class AnzeigeMaster {

    /**
     * The one shared reference, assigned at the start of either constructor so the init steps can
     * reach it; each later construction overwrites it, and it is null until the first one.
     */
    private static AnzeigeMaster anzmaster;
    /**
     * Starts as an empty Properties; the embedded constructor replaces it with the caller's object
     * and never reads the properties file.
     */
    private Properties anzeigeprops = new Properties();
    private LicenseParam licenceParam;
    private LicenseManager licenseManager;
    private LicenseContent licenseContent;
    public static final String SUBJECT = "SET POINT PANEL KABADDI";
    /**
     * Static and set to the english bundle at class load, so a bundle exists before any language
     * is chosen; all instances share it.
     */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle("languages.english_ppgeneric");
    /**
     * Stays empty until setLanguage accepts a non-empty value; actualizeResourceBundle compares
     * this exact string.
     */
    private String language = "";
    /**
     * Keyed by round; storing a round again replaces its value, and getMatchtime adds up all
     * values.
     */
    private HashMap<Integer, Integer> matchtime = new HashMap<Integer, Integer>();
    private Object ath1, ath2, club1, club2, nat1, nat2, cat;
    /**
     * Fallback that getLicenseContent returns when the verified licenseContent is null.
     */
    private LicenseContent templicensecontent;
    /**
     * The TreeMap keeps ids in ascending order, and getWintypeID and getWintypeText depend on that
     * order to turn a list position into an id.
     */
    private TreeMap<Integer, String> wintypes = new TreeMap<>();
    private int lastwintypeselected = -1;
    private boolean isembedded = false;
    private boolean isGoldenScore = false;
    private boolean is5raid = false;
    
    private AnzeigeControlPanel acp;

    /**
     * Standalone path: properties come from the file. initLicenseManager reads licenceParam
     * through getInstance, so anzmaster must be assigned before it runs and initLicenseParam must
     * run first. initLicenseContent then needs the manager.
     */
    public AnzeigeMaster(boolean isembedded) {
        AnzeigeMaster.anzmaster = this;
        this.isembedded = isembedded;
        AnzeigeMaster.anzmaster.loadProps();
        AnzeigeMaster.anzmaster.initLicenseParam();
        AnzeigeMaster.anzmaster.initLicenseManager();
        AnzeigeMaster.anzmaster.initLicenseContent();
        AnzeigeMaster.anzmaster.checkLicense();
        AnzeigeMaster.anzmaster.initLanguage();
    }

    //used for embedding
    public AnzeigeMaster(Properties anzeigeprops, LicenseContent templicensecontent) {
        // Embedded path: the caller supplies the properties, and templicensecontent is stored
        // before initLicenseContent runs. If verification fails, getLicenseContent then returns
        // this supplied content instead of null.
        AnzeigeMaster.anzmaster = this;
        this.isembedded = true;
        this.templicensecontent = templicensecontent;
        AnzeigeMaster.anzmaster.setAnzeigeprops(anzeigeprops);
        AnzeigeMaster.anzmaster.initLicenseParam();
        AnzeigeMaster.anzmaster.initLicenseManager();
        AnzeigeMaster.anzmaster.initLicenseContent();
        AnzeigeMaster.anzmaster.checkLicense();
        AnzeigeMaster.anzmaster.initLanguage();
    }

    /**
     * Returns the most recently constructed instance, or null if none has been built.
     */
    public static AnzeigeMaster getInstance() {
        return anzmaster;
    }

    public LicenseContent getTemplicensecontent() {
        return templicensecontent;
    }

    public void setTemplicensecontent(LicenseContent templicensecontent) {
        this.templicensecontent = templicensecontent;
    }

    public Properties getAnzeigeprops() {
        return anzeigeprops;
    }

    /**
     * A null or empty language from AnzeigePropertiesHelper leaves the current language and bundle
     * unchanged, because setLanguage ignores such values.
     */
    public void initLanguage() {
        setLanguage(AnzeigePropertiesHelper.getLanguage());
    }

    public void setAnzeigeprops(Properties anzeigeprops) {
        this.anzeigeprops = anzeigeprops;
    }

    /**
     * Reads from the relative path props/set.properties, resolved against the working directory.
     * Any failure, such as a missing file, is printed and followed by
     * AnzeigePropertiesHelper.setDefaults() instead of being thrown.
     */
    public void loadProps() {
        try (FileInputStream fis = new FileInputStream("props/set.properties")) {
            anzeigeprops.load(fis);
        } catch (Exception e) {
            e.printStackTrace();
            AnzeigePropertiesHelper.setDefaults();
        }
    }

    /**
     * Overwrites the same relative file with all current properties; a failed write is only
     * printed, so the caller is not told.
     */
    public void saveProps() {
        try (FileOutputStream fos = new FileOutputStream("props/set.properties")) {
            anzeigeprops.store(fos, "set main properties");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLicenseParam() {
        licenceParam = new LicenseParam() {

            private final KeyStoreParam keyStoreParam = new KeyStoreParam() {

                @Override
                public String getAlias() {
                    return Passwort.deobfuscate("1y1k9zhv0ozf2u4r9pdr5wd86p8t0cyu0kh83l45");
                }

                @Override
                public String getStorePwd() {
                    return Passwort.deobfuscate("1yr84hzj1iir4arf6qs68llv4md8");
                }

                @Override
                public String getKeyPwd() {
                    return null;
                }

                @Override
                public InputStream getStream() throws IOException {
                    final String resourceName = "/keystore/publicSETCerts.store";
                    // The leading slash makes the lookup start at the classpath root. A missing
                    // resource is turned into FileNotFoundException so the license library gets an
                    // I/O error instead of a null stream.
                    final InputStream in
                            = this.getClass().getResourceAsStream(resourceName);
                    if (in == null) {
                        throw new FileNotFoundException(resourceName);
                    }
                    return in;
                }
            };
            private CipherParam cipherParam = new CipherParam() {

                @Override
                public String getKeyPwd() {
                    return Passwort.deobfuscate("1x536ppv0t2n34o98a0h7qka0r9b");
                }
            };

            @Override
            public String getSubject() {
                return SUBJECT;
            }

            @Override
            public Preferences getPreferences() {
                return Preferences.userRoot().node("/set/pointpanelkabaddi");
            }

            @Override
            public KeyStoreParam getKeyStoreParam() {
                return keyStoreParam;
            }

            @Override
            public CipherParam getCipherParam() {
                return cipherParam;
            }
        };
    }

    /**
     * Replaces any earlier manager with one built from the current licenceParam;
     * initLicenseContent calls it again after deleting a license so that verification starts
     * fresh.
     */
    private void initLicenseManager() {
        this.licenseManager = new LicenseManager(AnzeigeMaster.getInstance().getLicenceParam());
    }

    public void initLicenseContent() {
        try {
            licenseContent = AnzeigeMaster.getInstance().getLicenseManager().verify();
            if (AnzeigeMaster.getInstance().getLicenseContent() != null && LicenseHelper.LBL.containsKey(Passwort.obfuscate(AnzeigeMaster.getInstance().getLicenseContent().getHolder().toString().substring(AnzeigeMaster.getInstance().getLicenseContent().getHolder().toString().indexOf("=") + 1)))) {
                LicenseHelper.deleteLicense();
                AnzeigeMaster.getInstance().initLicenseManager();
                licenseContent = AnzeigeMaster.getInstance().getLicenseManager().verify();
            }
        } catch (Exception e) {
            licenseContent = null;
        }
    }

    public void checkLicense() {
        if (AnzeigeMaster.getInstance().getLicenseContent() == null) {
        }
    }

    /**
     * @return the licenceParam
     */
    public LicenseParam getLicenceParam() {
        return licenceParam;
    }

    /**
     * @param licenceParam the licenceParam to set
     */
    public void setLicenceParam(LicenseParam licenceParam) {
        this.licenceParam = licenceParam;
    }

    /**
     * @return the licenseManager
     */
    public LicenseManager getLicenseManager() {
        return licenseManager;
    }

    /**
     * @param licenseManager the licenseManager to set
     */
    public void setLicenseManager(LicenseManager licenseManager) {
        this.licenseManager = licenseManager;
    }

    /**
     * @return the licenseContent
     */
    public LicenseContent getLicenseContent() {
        // The verified content takes priority; templicensecontent is returned only when it is
        // null, and null is returned when both are null.
        if (this.licenseContent == null && this.templicensecontent != null) {
            return this.templicensecontent;
        }
        return licenseContent;
    }

    /**
     * @param licenseContent the licenseContent to set
     */
    public void setLicenseContent(LicenseContent licenseContent) {
        this.licenseContent = licenseContent;
    }

    /**
     * @return the language
     */
    public String getLanguage() {
        return language;
    }

    /**
     * @param language the language to set
     */
    public void setLanguage(String language) {
        // The bundle is switched first, then the four option-pane button labels are set from
        // resource strings, so option panes created afterwards show the new labels. A null or
        // empty argument changes nothing.
        if (language != null && !language.equals("")) {
            this.language = language;
            actualizeResourceBundle();

            UIManager.put("OptionPane.cancelButtonText", AnzeigeResource.getResourceString("logon.button.cancel"));
            UIManager.put("OptionPane.noButtonText", AnzeigeResource.getResourceString("general.no"));
            UIManager.put("OptionPane.okButtonText", AnzeigeResource.getResourceString("general.ok"));
            UIManager.put("OptionPane.yesButtonText", AnzeigeResource.getResourceString("general.yes"));

        }
    }

    /**
     * @return the resourceBundle
     */
    public ResourceBundle getResourceBundle() {
        // The field starts non-null, so a rebuild happens only after setResourceBundle(null). An
        // unmatched language leaves it null, and a MissingResourceException during the rebuild
        // also yields null.
        try {
            if (resourceBundle == null) {
                actualizeResourceBundle();
            }
        } catch (MissingResourceException x) {
            resourceBundle = null;
        }
        return resourceBundle;

    }

    /**
     * @param resourceBundle the resourceBundle to set
     */
    public void setResourceBundle(ResourceBundle resourceBundle) {
        // Writes the static field, so the change applies to every caller whichever instance is
        // used.
        AnzeigeMaster.resourceBundle = resourceBundle;
    }

    //
    //  Select the resource bundle for the selected language
    //
    private void actualizeResourceBundle() {

        // The language tests are independent ifs rather than else-if. A language that matches
        // none, including the empty string, leaves the current bundle in place. A missing bundle
        // makes getBundle throw MissingResourceException to the caller.
        if (AnzeigeMaster.getInstance().getLanguage().equals("deutsch")) {
            AnzeigeMaster.resourceBundle = ResourceBundle.getBundle("languages.deutsch_ppgeneric");
        }
        if (AnzeigeMaster.getInstance().getLanguage().equals("english")) {
            AnzeigeMaster.resourceBundle = ResourceBundle.getBundle("languages.english_ppgeneric");
        }
        if (AnzeigeMaster.getInstance().getLanguage().equals("czech")) {
            AnzeigeMaster.resourceBundle = ResourceBundle.getBundle("languages.czech_ppgeneric");
        }
        if (AnzeigeMaster.getInstance().getLanguage().equals("francais")) {
            AnzeigeMaster.resourceBundle = ResourceBundle.getBundle("languages.francais_ppgeneric");
        }
        if (AnzeigeMaster.getInstance().getLanguage().equals("francais")) {
            AnzeigeMaster.resourceBundle = ResourceBundle.getBundle("languages.francais_ppgeneric");
        }
        if (AnzeigeMaster.getInstance().getLanguage().equals("turkce")) {
            AnzeigeMaster.resourceBundle = ResourceBundle.getBundle("languages.turkce_ppgeneric");
        }
        if (AnzeigeMaster.getInstance().getLanguage().equals("magyar")) {
            AnzeigeMaster.resourceBundle = ResourceBundle.getBundle("languages.magyar_ppgeneric");
        }
        if (AnzeigeMaster.getInstance().getLanguage().equals("italiano")) {
            AnzeigeMaster.resourceBundle = ResourceBundle.getBundle("languages.italiano_ppgeneric");
        }
        if (AnzeigeMaster.getInstance().getLanguage().equals("russian")) {
            AnzeigeMaster.resourceBundle = ResourceBundle.getBundle("languages.russian_ppgeneric");
        }
        if (AnzeigeMaster.getInstance().getLanguage().equals("nederlandse")) {
            AnzeigeMaster.resourceBundle = ResourceBundle.getBundle("languages.nederlandse_ppgeneric");
        }
        // Languages are compared as exact strings in their own scripts, so a stored value such as
        // "中文" must match character for character to select the chinese bundle.
        if (AnzeigeMaster.getInstance().getLanguage().equals("中文")) {
            AnzeigeMaster.resourceBundle = ResourceBundle.getBundle("languages.chinese_ppgeneric");
        }
        if (AnzeigeMaster.getInstance().getLanguage().equals("ελληνικά")) {
            AnzeigeMaster.resourceBundle = ResourceBundle.getBundle("languages.greek_ppgeneric");
        }
        if (AnzeigeMaster.getInstance().getLanguage().equals("espanol")) {
            AnzeigeMaster.resourceBundle = ResourceBundle.getBundle("languages.espanol_ppgeneric");
        }
        if (AnzeigeMaster.getInstance().getLanguage().equals("dansk")) {
            AnzeigeMaster.resourceBundle = ResourceBundle.getBundle("languages.danish_ppgeneric");
        }

        // From here on the bundle base names end in _pp rather than _ppgeneric.
        if (AnzeigeMaster.getInstance().getLanguage().equals("português")) {
            AnzeigeMaster.resourceBundle = ResourceBundle.getBundle("languages.portuguese_pp");
        }

        if (AnzeigeMaster.getInstance().getLanguage().equals("cрпски")) {
            AnzeigeMaster.resourceBundle = ResourceBundle.getBundle("languages.serbian_pp");
        }

        if (AnzeigeMaster.getInstance().getLanguage().equals("فارسی")) {
            AnzeigeMaster.resourceBundle = ResourceBundle.getBundle("languages.persian_pp");
        }

        if (AnzeigeMaster.getInstance().getLanguage().equals("عربى")) {
            AnzeigeMaster.resourceBundle = ResourceBundle.getBundle("languages.arabic_pp");
        }

        if (AnzeigeMaster.getInstance().getLanguage().equals("română")) {
            AnzeigeMaster.resourceBundle = ResourceBundle.getBundle("languages.romana_pp");
        }

    }

    /**
     * After this, getMatchtime returns 0 until rounds are stored again.
     */
    public void resetMatchtime() {
        this.matchtime.clear();
    }

    /**
     * Stores MatchtimeHelper.getMatchtime() minus the given seconds. For example, 600 and 120
     * store 480 for that round, and calling again for the same round replaces the value instead of
     * adding to it.
     */
    public void setMatchtimeRound(int round, int seconds) {
        this.matchtime.put(round, MatchtimeHelper.getMatchtime() - seconds);
    }

    /**
     * Sums the values of all rounds in any order. For example, round 1 → 480 and round 2 → 300
     * give 780; an empty map gives 0.
     */
    public int getMatchtime() {

        int totalmatchtime = 0;

        Iterator<Integer> it = this.matchtime.keySet().iterator();
        while (it.hasNext()) {
            int round = it.next();
            totalmatchtime += this.matchtime.get(round);
        }

        return totalmatchtime;
    }

    /**
     * @return the ath1
     */
    public Object getAth1() {
        return ath1;
    }

    /**
     * @param ath1 the ath1 to set
     */
    public void setAth1(Object ath1) {
        this.ath1 = ath1;
    }

    /**
     * @return the ath2
     */
    public Object getAth2() {
        return ath2;
    }

    /**
     * @param ath2 the ath2 to set
     */
    public void setAth2(Object ath2) {
        this.ath2 = ath2;
    }

    /**
     * @return the club1
     */
    public Object getClub1() {
        return club1;
    }

    /**
     * @param club1 the club1 to set
     */
    public void setClub1(Object club1) {
        this.club1 = club1;
    }

    /**
     * @return the club2
     */
    public Object getClub2() {
        return club2;
    }

    /**
     * @param club2 the club2 to set
     */
    public void setClub2(Object club2) {
        this.club2 = club2;
    }

    /**
     * @return the nat1
     */
    public Object getNat1() {
        return nat1;
    }

    /**
     * @param nat1 the nat1 to set
     */
    public void setNat1(Object nat1) {
        this.nat1 = nat1;
    }

    /**
     * @return the nat2
     */
    public Object getNat2() {
        return nat2;
    }

    /**
     * @param nat2 the nat2 to set
     */
    public void setNat2(Object nat2) {
        this.nat2 = nat2;
    }

    /**
     * @return the cat
     */
    public Object getCat() {
        return cat;
    }

    /**
     * @param cat the cat to set
     */
    public void setCat(Object cat) {
        this.cat = cat;
    }

    /**
     * Replaces the map reference, so later reset, set and sum calls act on the caller's map; a
     * null map would make those calls throw NullPointerException.
     */
    public void setMatchtime(HashMap<Integer, Integer> matchtime) {
        this.matchtime = matchtime;
    }

    /**
     * @return the wintypes
     */
    public TreeMap<Integer, String> getWintypes() {
        return wintypes;
    }

    /**
     * @param wintypes the wintypes to set
     */
    public void setWintypes(TreeMap<Integer, String> wintypes) {
        this.wintypes = wintypes;
    }

    /**
     * Walks the ids in ascending order and returns the one at the zero-based position. For
     * example, ids {3, 7, 9} with index 1 return 7. A negative or too-large index returns -1.
     */
    public int getWintypeID(int index) {
        Iterator<Integer> it = getWintypes().keySet().iterator();

        int count = 0;

        while (it.hasNext()) {

            int id = it.next();

            if (count == index) {
                return id;
            }
            count++;
        }

        return -1;
    }

    /**
     * Uses the same positional walk as getWintypeID but returns the mapped text; an index out of
     * range returns "".
     */
    public String getWintypeText(int index) {
        Iterator<Integer> it = getWintypes().keySet().iterator();

        int count = 0;

        while (it.hasNext()) {

            int id = it.next();

            if (count == index) {
                return getWintypes().get(id);
            }
            count++;
        }

        return "";
    }

    /**
     * True when wintypes holds at least one entry.
     */
    public boolean hasWinTypes() {

        if (getWintypes().size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * @return the lastwintypeselected
     */
    public int getLastwintypeselected() {
        return lastwintypeselected;
    }

    /**
     * @param lastwintypeselected the lastwintypeselected to set
     */
    public void setLastwintypeselected(int lastwintypeselected) {
        // Only stored here; -1 remains until a caller sets a value.
        this.lastwintypeselected = lastwintypeselected;
    }

    /**
     * @return the isembedded
     */
    public boolean isIsembedded() {
        return isembedded;
    }

    /**
     * @param isembedded the isembedded to set
     */
    public void setIsembedded(boolean isembedded) {
        this.isembedded = isembedded;
    }

    public boolean isGoldenScore() {
        return isGoldenScore;
    }

    /**
     * @param isGoldenScore the isGoldenScore to set
     */
    public void setGoldenScore(boolean isGoldenScore) {
        this.isGoldenScore = isGoldenScore;
    }
    
    /**
     * @return the is5raid
     */
    public boolean isIs5raid() {
        return is5raid;
    }

    /**
     * @param is5raid the is5raid to set
     */
    public void setIs5raid(boolean is5raid) {
        this.is5raid = is5raid;
    }

    /**
     * @return the acp
     */
    public AnzeigeControlPanel getAcp() {
        return acp;
    }

    /**
     * @param acp the acp to set
     */
    public void setAcp(AnzeigeControlPanel acp) {
        this.acp = acp;
    }

}
