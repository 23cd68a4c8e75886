/*
 * Shows a running score on a seven-segment display and keeps it in step with controller events.
 * After the panel registers with the controller, update routes event codes to addPoint,
 * removePoint or reset. The points field accumulates a BigDecimal total, while scores keeps one
 * Score per recognised message so that a later event can take that exact amount back. Every change
 * passes through updatePoints, which pushes the total, truncated to two decimals, into segment.
 * Blinking runs either as a long loop through run, ended by stopBlink, or as a short SwingWorker
 * burst after each point when the property is on.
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

public class AKAComponent extends JPanel implements Runnable, IAnzeigeEventListener {

	private static final long serialVersionUID = -1295753154920288726L;

	private int mode = 3;

	private Color akaColor = MainConstants.AKA_COLOR;
	private Color backgroundColor;

	Segment7 segment;

	private BigDecimal points = BigDecimal.ZERO;

	/**
	 * This flag is written by stopBlink and read by the run loop, which may execute on another
	 * thread.
	 */
	private volatile boolean blinking;

	private long blinkDelay = 500;

	private AnzeigeController controller;

	private boolean logging;

	/**
	 * The flag is set once any added amount contains a dot or a comma, and only reset clears it.
	 * While it is set, getPoints and getPointsFormated use decimal formatting.
	 */
	private boolean hasComma = false;
	private JLabel commaLabel = new JLabel(",");

	private JLabel iconLabel = new JLabel("");
	private JLabel ltolLabel = new JLabel("");

	DecimalFormat shortFormat = new DecimalFormat("0.##");
	DecimalFormat fullFormat = new DecimalFormat("0.00");
	
	/**
	 * Each key is the formatted log time of an addPoint call, and update passes such a key back to
	 * remove exactly that entry.
	 */
	TreeMap<String, Score> scores = new TreeMap<String, Score>();

	public AKAComponent(Color colorb, int comboboxmode, AnzeigeController acontrol, boolean logging) {
		this.backgroundColor = colorb;
		this.mode = comboboxmode;
		this.controller = acontrol;
		this.logging = logging;

		this.segment = new Segment7(0, akaColor, akaColor, false, false, false, false, comboboxmode, 20);
		this.setOpaque(false);
		this.setBackground(backgroundColor);

		commaLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_LEADER_BIG[comboboxmode]);
		commaLabel.setForeground(akaColor);

		ltolLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_LEADER_BIG[comboboxmode]);
		ltolLabel.setForeground(akaColor);

		initComponent();
		registerPanel();

		// Outside the simple design and logging, the segment size factors are scaled by 1.3, and
		// the cast to int truncates the result.
		if (!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && logging == false) {
			segment.setFactor((int) (MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode] * 1.3), (int) (MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode] * 1.3));
			segment.setBackground(backgroundColor);
			segment.repaint();
		}
	}

	@Override
	public void registerPanel() {
		// This runs from the constructor, so the panel receives events for its mode as soon as it
		// is built.
		controller.getListeners(mode).add(this);
	}

	public void initComponent() {
		this.setLayout(new BorderLayout());
		JPanel pcenter = new JPanel();
		pcenter.setOpaque(false);
		pcenter.setBackground(backgroundColor);
		pcenter.add(iconLabel);

		pcenter.add(segment);

		JPanel psouth = new JPanel();
		psouth.setOpaque(false);
		psouth.setBackground(backgroundColor);
		psouth.add(ltolLabel);

		this.add(pcenter, BorderLayout.CENTER);
		this.add(psouth, BorderLayout.SOUTH);
		checkComma();
	}

	public void checkComma() {
		if (!hasComma) {
			commaLabel.setVisible(false);
		} else {
			commaLabel.setVisible(true);
		}
	}

	public void reset() {
		hasComma = false;
		points = BigDecimal.ZERO;
		scores.clear();
		updatePoints();
	}

	public void updatePoints() {
		// RoundingMode.DOWN cuts rather than rounds, so 1.239 shows as 1.23.
		segment.setValue(points.setScale(2, RoundingMode.DOWN));
		repaintAKA();
		checkComma();
	}

	public void setBlinkColor(Color color) {
		segment.setColornofocus(color);
	}

	public void repaintAKA() {
		segment.repaint();
	}

	public void addPoint(String message) {
		try {
			for(int i = 0; i < MainConstants.getScoreOptions().length; i++){
				if(message.indexOf(MainConstants.getScoreOptions()[i]) > -1){
					// The first score option found in the message sets the type. The amount is the
					// text before the first space, with a comma read as a dot. A message matching
					// no option still adds points below but leaves no Score, so it cannot be
					// removed later. An equal time key replaces the earlier entry.
					scores.put(DateUtils.getLogDateFormated(), new Score(new BigDecimal(message.substring(0, message.indexOf(" ")).replace(",", ".")), MainConstants.getScoreOptions()[i], AnzeigeMaster.getInstance().getAcp().getAnzeigeSmall().getMatchroundcomp().getRoundText()));
					break;
				}
			}
			
			// For example, "1,5 X" gives "1,5", sets hasComma and adds 1.5. A message with no
			// space makes substring throw, and the exception is swallowed, so points stay
			// unchanged while the display still refreshes and blinks.
			String points_str = message.substring(0, message.indexOf(" "));
			if (points_str.indexOf('.') > -1 || points_str.indexOf(",") > -1) {
				hasComma = true;
				points = points.add(new BigDecimal(points_str.replace(",", ".")));
			} else {
				points = points.add(new BigDecimal(points_str.replace(",", ".")));
			}
		} catch (Exception er) {
		}
		updatePoints();
		blinkOnPoint();
	}
	
	public void removePoint(String key){
		Score score = scores.get(key);
		scores.remove(key);
		
		// The key must be present: a missing key yields a null score and a NullPointerException,
		// which is why update checks containsKey first. The total is floored at zero.
		points = points.subtract(score.getPoints());
		if(points.compareTo(BigDecimal.ZERO) < 0){
			points = BigDecimal.ZERO;
		}
		updatePoints();
	}

	public int getPoints() {
		if (hasComma) {
			try {
				String pointstr = fullFormat.format(points.setScale(2, RoundingMode.DOWN)).replace(",", ".");
				return Integer.parseInt(pointstr);
			} catch (Exception er) {
			}
		}
		// intValue drops the fraction, so 3.75 gives 3.
		return points.intValue();
	}

	@Override
	public void run() {
		// The loop sets blinking itself, so a stopBlink call made before the thread starts is
		// overridden.
		blinking = true;

		int i = 0;
		while (blinking) {
			try {
				Thread.sleep(blinkDelay);
			} catch (InterruptedException e) {
			}
			if (blinking) {
				// Even ticks paint the digits in the background colour, which hides them, and odd
				// ticks restore them. A stop takes effect after at most one blinkDelay sleep.
				if (i % 2 == 0)
					setBlinkColor(backgroundColor);
				else
					setBlinkColor(akaColor);
				repaintAKA();
			}
			i++;
		}
		// After the loop ends, the digits are left visible whichever tick it stopped on.
		setBlinkColor(akaColor);
		repaintAKA();
	}

	public void stopBlink() {
		blinking = false;
	}

	@Override
	public void update(int event, String message) {
		if (event == 136) {
			addPoint(message);
			if (logging)
				controller.notifyListeners(49, message+" -> Total score: "+points);
		}
		
		if(event == 137){
			try{
				// The text before the first ';' is the scores key. The Score is fetched before
				// removal so the log message can still report its amount and type.
				String[] parts = message.split(";");
				if(scores.containsKey(parts[0])){
					Score score = scores.get(parts[0]);
					removePoint(parts[0]);
					if (logging)
						controller.notifyListeners(50, score.getPoints()+" "+score.getType()+" -> Total score: "+points);
				}
			}catch(Exception er){}
		}
		 
		if (event == 5) {
			reset();
			if (logging)
				controller.notifyListeners(53, "");
		}
		if (event == 143) {
			reset();
		}

		// Any running blink loop is stopped before the counters are zeroed, so the loop ends by
		// restoring the normal colour.
		if (event == 44) {
			stopBlink();
			reset();
		}
		
		if (event == 128) {
			stopBlink();
			reset();
		}
	}

	private void blinkOnPoint() {
		if (AnzeigePropertiesHelper.getPpblinkonpoint().equals("true")) {
			SwingWorker worker = new SwingWorker() {
				// This runs two hide/show cycles, each half lasting 300 ms, for about 1.2 s off
				// the event thread. The wait on the worker's own monitor serves only as a timed
				// pause.
				protected String blink() {
					int blinkcount = 2;
					for (int i = 0; i < blinkcount; i++) {
						setBlinkColor(backgroundColor);
						repaintAKA();

						synchronized (this) {
							try {
								this.wait(300);
							} catch (Exception e) {
							}
						}

						setBlinkColor(akaColor);
						repaintAKA();

						synchronized (this) {
							try {
								this.wait(300);
							} catch (Exception e) {
							}
						}
					}
					return "";
				}

				@Override
				protected void done() {
				}

				@Override
				protected Object doInBackground() throws Exception {
					return blink();
				}
			};
			worker.execute();
		}
	}

	public void setIcon(ImageIcon icon) {
		iconLabel.setIcon(icon);
	}

	public void setLtolText(String text) {
		ltolLabel.setText(text);
	}

	public boolean isHascomma() {
		return hasComma;
	}

	public String getPointsFormated() {
		String pointstr = points + "";
		if (hasComma) {
			try {
				// The "0.##" pattern drops trailing zeros, so 2.50 becomes "2.5", and the replace
				// turns a locale comma separator into a dot. Without a decimal amount, the plain
				// BigDecimal string is returned.
				pointstr = shortFormat.format(points.setScale(2, RoundingMode.DOWN)).replace(",", ".");
			} catch (Exception er) {
			}
		}
		return pointstr;
	}

	public TreeMap<String, Score> getScores() {
		return scores;
	}
	
	/**
	 * Counts the stored Score entries whose type equals the argument; iterating in descending
	 * order does not change the count.
	 */
	public int getScoresType(String type) {
		int scorestype = 0;
		for(String key : getScores().descendingKeySet()){
			if(getScores().get(key).getType().equals(type))
				scorestype++;
		}
		
		return scorestype;
	}
}
