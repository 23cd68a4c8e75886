/*
 * Shows one side's running score on a seven-segment display and keeps the score entries that make
 * up that total. The constructor builds the layout and registers the panel with the controller for
 * its display mode, after which update receives event codes. One code adds a score parsed from a
 * message, one removes an entry by key, and several reset everything. Each change goes through
 * updatePoints to redraw, and an added score may trigger a short flash. A longer blink runs when
 * the panel is started as a Runnable and lasts until stopBlink is called.
 */
package org.belrerio.setppkabaddi.anzeige.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.TreeMap;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import org.belrerio.setppkabaddi.anzeige.AnzeigeController;
import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppkabaddi.anzeige.beans.Score;
import org.belrerio.setppkabaddi.anzeige.constants.MainConstants;
import org.belrerio.setppkabaddi.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppkabaddi.anzeige.utils.DateUtils;

public class AOComponent extends JPanel implements Runnable, IAnzeigeEventListener {

    private static final long serialVersionUID = -1295753154920288726L;

    private int displayMode = 3;
    private Color aoColor = MainConstants.AO_COLOR;
    private Color bgColor;

    /**
     * Seven-segment display that shows the total truncated to two decimals.
     */
    Segment7 segment;

    /**
     * Running total; addPoint and removePoint change it and reset sets it back to zero.
     */
    private BigDecimal points = BigDecimal.ZERO;
    /**
     * Volatile because run loops on it on its own thread while stopBlink clears it from another.
     */
    private volatile boolean blinking;
    private long blinkDelay = 500;
    private AnzeigeController controller;

    private boolean logging;
    /**
     * Set once any added score carried a decimal separator; it switches getPoints and
     * getPointsFormated to the decimal formats and stays set until reset.
     */
    private boolean hasComma = false;

    private JLabel commaLabel = new JLabel(",");

    private JLabel iconLabel = new JLabel("");

    private JLabel ltolLabel = new JLabel("");
    
    DecimalFormat shortFormat = new DecimalFormat("0.##");
    DecimalFormat fixedFormat = new DecimalFormat("0.00");

    /**
     * Score entries keyed by the log timestamp at which they were added, kept in key order; event
     * 139 removes an entry by that key.
     */
    TreeMap<String, Score> scores = new TreeMap<>();

    public AOComponent(Color colorb, int mode, AnzeigeController acontrol, boolean logging) {
	bgColor = colorb;
	displayMode = mode;
	controller = acontrol;
	this.logging = logging;
	segment = new Segment7(0, aoColor, aoColor, false, false, false, false, mode, 20);

	this.commaLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_LEADER_BIG[mode]);
	this.commaLabel.setForeground(aoColor);

	this.ltolLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_LEADER_BIG[mode]);
	this.ltolLabel.setForeground(aoColor);

	setOpaque(false);
	this.setBackground(bgColor);
	initComponent();
	registerPanel();

	// logging
	if (!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && !logging) {
	    // Both segment factors are scaled by 1.3 and the cast truncates, so a factor of 10 becomes
	    // 13 and 7 becomes 9.
	    this.segment.setFactor((int) (MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode] * 1.3), (int) (MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode] * 1.3));
	    this.segment.setBackground(this.bgColor);
	    this.segment.repaint();
	}

    }

    @Override
    public void registerPanel() {
	// Without this registration the controller would not deliver events to update.
	controller.getListeners(displayMode).add(this);
    }

    public void initComponent() {
	setLayout(new BorderLayout());

	JPanel pcenter = new JPanel();
	pcenter.setOpaque(false);
	pcenter.setBackground(this.bgColor);
	pcenter.add(this.iconLabel);
	pcenter.add(this.segment);

	JPanel psouth = new JPanel();
	psouth.setOpaque(false);
	psouth.setBackground(this.bgColor);
	psouth.add(this.ltolLabel);

	add(pcenter, BorderLayout.CENTER);
	add(psouth, BorderLayout.SOUTH);
	checkComma();
    }

    public void checkComma() {
	if (!hasComma) {
	    this.commaLabel.setVisible(false);
	} else {
	    this.commaLabel.setVisible(true);
	}
    }

    public void reset() {
	this.hasComma = false;
	this.points = BigDecimal.ZERO;
	this.scores.clear();
	updatePoints();
    }

    public void updatePoints() {
	// Truncates rather than rounds, so 1.257 shows as 1.25.
	segment.setValue(this.points.setScale(2, RoundingMode.DOWN));
	repaintao();
	checkComma();
    }

    public void setBlinkColor(Color color) {
	segment.setColornofocus(color);
    }

    public void repaintao() {
	segment.repaint();
    }

    public void addPoint() {
	// add 1
	this.points = this.points.add(BigDecimal.ONE);
	updatePoints();
	blinkOnPoint();
    }

    public void addPoint(String message) {
	try {
	    for (int i = 0; i < MainConstants.getScoreOptions().length; i++) {
		if (message.indexOf(MainConstants.getScoreOptions()[i]) > -1) {
		    // Only messages containing one of the score options are recorded as entries. The
		    // leading number up to the first space, with a comma read as a point, becomes the
		    // entry's points, and the round text is taken from the small display. An entry with an
		    // equal key replaces the earlier one.
		    this.scores.put(DateUtils.getLogDateFormated(), new Score(new BigDecimal(message.substring(0, message.indexOf(" ")).replace(",", ".")), MainConstants.getScoreOptions()[i],
			    AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getRoundText()));
		    break;
		}
	    }

	    // For a message like "1,5 x" this yields "1,5", which sets hasComma and adds 1.5 to the
	    // total; a message without a space makes substring throw and leaves the total unchanged.
	    String points_str = message.substring(0, message.indexOf(" "));
	    if (points_str.indexOf('.') > -1 || points_str.indexOf(",") > -1) {
		// with comma or point
		this.hasComma = true;
		this.points = this.points.add(new BigDecimal(points_str.replace(",", ".")));
	    } else {
		// without comma
		this.points = this.points.add(new BigDecimal(points_str.replace(",", ".")));
	    }
	} catch (Exception e) {
	}
	// Runs even when parsing failed, so a malformed message still redraws and may flash.
	updatePoints();
	blinkOnPoint();
    }

    public void removePoint(String key) {
	Score score = this.scores.get(key);
	this.scores.remove(key);

	// Subtracts the entry's stored points, and the result is clamped at zero below, so removing 2
	// from a total of 1.5 leaves 0.
	this.points = this.points.subtract(score.getPoints());

	// never below zero
	if (this.points.compareTo(BigDecimal.ZERO) < 0) {
	    this.points = BigDecimal.ZERO;
	}
	updatePoints();
    }

    public int getPoints() {
	String pointstr;
	if (this.hasComma) {
	    try {
		// With a decimal total such as 1.5 the string is "1.50", which parseInt rejects; the catch
		// then falls through to intValue and returns 1.
		pointstr = fixedFormat.format(this.points.setScale(2, RoundingMode.DOWN)).replace(",", ".");
		return Integer.parseInt(pointstr);
	    } catch (Exception e) {
	    }
	}
	return this.points.intValue();
    }

    @Override
    public void run() {
	this.blinking = true;
	int step = 0;
	// Toggles between background and score colour every blinkDelay milliseconds, so the digits
	// vanish on even steps and reappear on odd ones.
	while (this.blinking) {
	    try {
		Thread.sleep(this.blinkDelay);
	    } catch (InterruptedException e) {
	    }
	    // Re-checked after sleeping so that a stopBlink during the wait causes no further toggle.
	    if (this.blinking) {
		if (step % 2 == 0) {
		    setBlinkColor(this.bgColor);
		} else {
		    setBlinkColor(aoColor);
		}
		repaintao();
	    }
	    step++;
	}
	// Leaves the digits in the score colour whatever step the loop stopped on.
	setBlinkColor(aoColor);
	repaintao();
    }

    /**
     * stop blinking
     */
    public void stopBlink() {
	this.blinking = false;
    }

    @Override
    public void update(int event, String message) {
	// Event 138 adds a score from the message and, on the logging display, reports the new total
	// as event 51.
	if (event == 138) {
	    addPoint(message);
	    if (logging) {
		this.controller.notifyListeners(51, message + " -> Total score: " + points);
	    }
	}
	if (event == 139) {
	    // The part before the first semicolon is the score key; keys not in the map are ignored.
	    String[] parts = message.split(";");
	    if (this.scores.containsKey(parts[0])) {
		Score score = this.scores.get(parts[0]);
		removePoint(parts[0]);
		if (logging) {
		    this.controller.notifyListeners(52, score.getPoints() + " " + score.getType() + " -> Total score: " + points);
		}
	    }
	}
	if (event == 8) {
	    reset();
	    if (logging) {
		this.controller.notifyListeners(54, "");
	    }
	}
	if (event == 144) {
	    reset();
	}
	if (event == 44) {
	    stopBlink();
	    reset();
	}

	if (event == 128) {
	    stopBlink();
	    reset();
	}
    }

    /**
     * blink on point wait for 300ms
     */
    private void blinkOnPoint() {
	if (AnzeigePropertiesHelper.getPpblinkonpoint().equals("true")) {
	    new SwingWorker<String, Void>() {
		@Override
		protected String doInBackground() throws Exception {
		    return blinkTask();
		}

		protected String blinkTask() {
		    // Two hide and show cycles of 300 ms each, about 1.2 seconds in all, run on the worker
		    // thread so the caller is not held up.
		    int blinkcount = 2;
		    int index = 0;
		    while (index < blinkcount) {
			setBlinkColor(bgColor);
			repaintao();
			// wait needs the monitor of the object it is called on, here the worker itself.
			synchronized (this) {
			    try {
				this.wait(300);
			    } catch (Exception e) {
			    }
			}
			setBlinkColor(aoColor);
			repaintao();
			synchronized (this) {
			    try {
				this.wait(300);
			    } catch (Exception e) {
			    }
			    index++;
			}
		    }
		    return "";
		}

		@Override
		protected void done() {
		}
	    }.execute();
	}
    }

    public void setIcon(ImageIcon icon) {
	this.iconLabel.setIcon(icon);
    }

    public void setLtolText(String text) {
	this.ltolLabel.setText(text);
    }

    public boolean isHascomma() {
	return hasComma;
    }

    public String getPointsFormated() {
	// Without a decimal value the plain BigDecimal text is used, for example "3".
	String pointstr = "" + this.points;
	if (this.hasComma) {
	    try {
		// The "0.##" pattern drops trailing zeros, so 1.50 becomes "1.5" and 2.00 becomes "2"; a
		// locale comma is turned into a point.
		pointstr = shortFormat.format(this.points.setScale(2, RoundingMode.DOWN)).replace(",", ".");
	    } catch (Exception e) {
	    }
	}
	return pointstr;
    }

    public TreeMap<String, Score> getScores() {
	return scores;
    }

    public int getScoresType(String type) {
	int scorestype = 0;
	// Counts the entries whose type equals the given one; the order of iteration does not change
	// the count.
	for (String key : getScores().descendingKeySet()) {
	    if (getScores().get(key).getType().equals(type)) {
		scorestype++;
	    }
	}
	return scorestype;
    }

}
