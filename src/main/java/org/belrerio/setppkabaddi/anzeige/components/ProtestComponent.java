/*
 * Shows an undecorated, always-on-top frame with a fixed orange "VIDEO REVIEW" heading over a
 * status label in one team's colour, and counts elapsed seconds upward while run() executes on its
 * own thread. run() loops until stopClock() clears the volatile running flag, adds one second per
 * tick and pushes the value to an optional ITimer. With logging on, it reports start and stop to
 * the controller using codes chosen by colorMode. A fire*Event call records a result code and
 * shows an outcome icon; closeWindow(), also reached by closing the window, reports that code with
 * the seconds before disposing the frame.
 */
package org.belrerio.setppkabaddi.anzeige.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppkabaddi.anzeige.AnzeigeController;
import org.belrerio.setppkabaddi.anzeige.constants.MainConstants;
import org.belrerio.setppkabaddi.anzeige.interfaces.ITimer;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppkabaddi.anzeige.utils.License;
import org.belrerio.setppkabaddi.anzeige.version.Version;

public class ProtestComponent extends JFrame implements Runnable {

	private static final long serialVersionUID = 507942355983019028L;

	DecimalFormat decimalFormat = new DecimalFormat("0");

	/**
	 * Cleared by stopClock() from another thread and read by the run() loop, hence volatile; the
	 * loop notices the change after its current sleep.
	 */
	private volatile boolean running;
	// 1 sek
	long tickMillis = 1000;

	/**
	 * Value that reset() and setTime() return the counter to; seconds starts from it, which is 0
	 * at construction.
	 */
	private int presetSeconds = 0;
	private int seconds = presetSeconds;
		
	private ITimer timerLabel;
	private AnzeigeController controller;
	private boolean logging;
	/**
	 * 1 selects the AKA colour and the RED log codes 171/172; any other value selects the AO
	 * colour and codes 173/174.
	 */
	private int colorMode;

	private JPanel panel;
	private Color backColor = MainConstants.BACK_COLOR;
	private JLabel statusLabel;
	/**
	 * -1 means no decision yet; closeWindow() only notifies the controller once a fire*Event or
	 * setResult has stored a code of 0 or more.
	 */
	private int result = -1;
	
	public ProtestComponent(AnzeigeController acontrol, boolean logging, int colormode, int width, int height) {
		this.controller = acontrol;
		this.logging = logging;
		this.colorMode = colormode;
		// set title, size and icon
		setTitle(Version.getCopyright() + " (" + License.getLicense() + ")");
		setSize(width, height);
		setUndecorated(true);
		Image img = getToolkit().getImage("images/setlogo.png");
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try {
			// Blocks until the icon has loaded or failed, so setIconImage gets a finished image;
			// an interrupt is swallowed and the icon is set anyway.
			mt.waitForAll();
		} catch (InterruptedException ex) {
		}
		setIconImage(img);
		// Must run before initComponent(), because the panel takes its background from backColor.
		checkBackground();
		setBackground(backColor);

		initComponent();

		// add listener
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				// Stops the counting loop first, so the seconds sent by closeWindow() are at most
				// one tick ahead.
				stopClock();
				closeWindow();
			}
		});
		// automatically show frame
		setVisible(true);
		setAlwaysOnTop(true);
	}

	public void checkBackground() {

		// Any setting other than exactly "black" selects the white background.
		if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
			backColor = MainConstants.BACK_COLOR_WHITE;
		} else {
			backColor = MainConstants.BACK_COLOR;
		}
	}

	public void initComponent() {
		// main panel
		panel = new JPanel();
		panel.setOpaque(true);
		panel.setBackground(backColor);
	
		// Two equal rows: the heading on top and the status label below.
		panel.setLayout(new GridLayout(2, 1));
		JLabel ltext = new JLabel("VIDEO REVIEW");
		ltext.setHorizontalAlignment(SwingConstants.CENTER);
		ltext.setFont(new Font("Dialog", Font.BOLD, 130));
		ltext.setForeground(Color.WHITE);
		ltext.setBackground(new Color(255, 127, 0));
		ltext.setOpaque(true);
		panel.add(ltext);

		statusLabel = new JLabel("REQUESTED");
		statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		statusLabel.setFont(new Font("Dialog", Font.BOLD, 130));
		statusLabel.setForeground(Color.WHITE);
		// Leaves space between the outcome icon set by showImage() and the status text.
		statusLabel.setIconTextGap(50);


		if (this.colorMode == 1) {
			statusLabel.setBackground(MainConstants.AKA_COLOR);
		} else {
			statusLabel.setBackground(MainConstants.AO_COLOR);

		}

		statusLabel.setOpaque(true);
		panel.add(statusLabel);

		// add panels
		setLayout(new GridLayout(1, 1));
		add(panel);

	}

	/**
	 * Sets both the preset and the live count, so a later reset() returns to this value.
	 */
	public void setTime(int seconds) {
		presetSeconds = seconds;
		this.seconds = presetSeconds;

	}

	public void reset() {
		seconds = presetSeconds;
	}

	/**
	 * Meant to run on its own thread and returns only after stopClock(); counting continues from
	 * the current seconds value, not from the preset.
	 */
	public void run() {
		running = true;

		if (logging) {
			if (this.colorMode == 1) {
				controller.notifyListeners(171, "Protest TIMER RED: Start Timer -> "+this.seconds);	
			} else {
				controller.notifyListeners(173, "Protest TIMER BLUE: Start Timer -> "+this.seconds);	
				
			}
		}

		while (running) {

			try { // sleep until next clock tick
				// Counts ticks, not measured time, so an early wake from an interrupt still adds a
				// full second.
				Thread.sleep(tickMillis);
			} catch (InterruptedException ex) {
			}
			// increment timer
			if (running) {
				// Checked again after the sleep, so a stop during the sleep adds no extra second.
				seconds++;

				// update timer label
				if (timerLabel != null) {
					timerLabel.updateTimerLabel("" + seconds);
				}
			}

		}

		if (logging) {
			if (this.colorMode == 1) {
				controller.notifyListeners(172, "Protest TIMER RED: Stop Timer -> "+this.seconds);	
			} else {
				controller.notifyListeners(174, "Protest TIMER BLUE: Stop Timer -> "+this.seconds);	
			}
		}

	}

	public void stopClock() {
		running = false;
	}

	public void closeWindow() {
		if (result > -1) {
			controller.notifyListeners(result, "" + seconds);
		}

		this.setVisible(false);
		this.dispose();
	}

	public int getSecoundsact() {
		return seconds;
	}

	public void setSecoundsact(int seconds) {
		this.seconds = seconds;
	}

	public ITimer getTimerlabel() {
		return timerLabel;
	}

	public void setTimerlabel(ITimer timerlabel) {
		this.timerLabel = timerlabel;
	}

	/**
	 * Result codes are 175/176 for AKA and 177/178 for AO (positive/negative); the positive and
	 * negative images are shared by both sides.
	 */
	public void fireAkaPosEvent() {
		setResult(175);
		showImage("images/protest-pos.png");
	}

	public void fireAkaNegEvent() {
		setResult(176);
		showImage("images/protest-neg.png");
	}

	public void fireAoPosEvent() {
		setResult(177);
		showImage("images/protest-pos.png");
	}

	public void fireAoNegEvent() {
		setResult(178);
		showImage("images/protest-neg.png");
	}
	
	private void showImage(String imagePath) {
		BufferedImage img = null;
		try {
			img = ImageIO.read(new File(imagePath));

			// Scales to a square of half the label's current height, e.g. a 400-pixel label gives
			// a 200×200 icon; a read error clears any icon.
			Image dimg = img.getScaledInstance(this.statusLabel.getHeight() / 2, this.statusLabel.getHeight() / 2, Image.SCALE_FAST);
			statusLabel.setIcon(new ImageIcon(dimg));
		} catch (IOException e) {
			statusLabel.setIcon(null);
		}
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setValueText(String valuetext) {
		// The status text is always shown in upper case.
		this.statusLabel.setText(valuetext.toUpperCase());
	}

	public void setFullScreen() {
		this.setExtendedState(MAXIMIZED_BOTH);
	}
	
	public void setNormalSize() {
		this.setExtendedState(NORMAL);
	}
}
