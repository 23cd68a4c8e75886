package org.belrerio.setppkabaddi.anzeige.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.belrerio.setppkabaddi.anzeige.AnzeigeController;
import org.belrerio.setppkabaddi.anzeige.constants.MainConstants;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppkabaddi.anzeige.sound.AePlayWave;

/**
 * Undecorated always-on-top countdown window with a header over an "m:ss" time. Mode 7 is the
 * bigger break/timer clock, mode 8 a side's time-out clock. As a Runnable it counts down from the
 * current value; a later run continues where the last stop left off.
 */
public class SimpleClockComponent extends JFrame implements Runnable {

	private static final long serialVersionUID = -4520947366316470231L;

	private int mode = 7;

	private volatile boolean running;
	// the thread that currently owns the count, so an older loop ends after a quick restart
	private volatile Thread worker;
	// sleep 100 ms between clock ticks
	long sleepMillis = 100;

	private int presetSeconds = 0;
	private volatile long remainingMillis = 0;
	private int warnSeconds = 0;
	private String header = "";

	private AnzeigeController controller;
	private boolean logging;
	private Color color;

	private Color backColor = MainConstants.BACK_COLOR;
	private Color nameColor = MainConstants.NAME_COLOR;
	private Color timeColor = MainConstants.TIME_COLOR;

	private JPanel panel;
	private JLabel headerLabel;
	private JLabel timeLabel;

	public SimpleClockComponent(int mode, AnzeigeController acontrol, boolean logging, Color color) {
		this.mode = mode;
		this.controller = acontrol;
		this.logging = logging;
		this.color = color;

		setUndecorated(true);
		// callers centre the window with getWidth/getHeight right after construction
		if (mode == 8) {
			setSize(440, 260);
		} else {
			setSize(520, 300);
		}
		checkBackground();
		setBackground(backColor);

		initComponent();
		showTime();

		// shown by its SimpleClockPanel, so a clock whose time does not parse never appears
		setAlwaysOnTop(true);
	}

	private void checkBackground() {
		String background = AnzeigePropertiesHelper.getBackground();
		// anything but "black" is the white scheme, a missing value stays black
		if (background != null && !background.equals("black")) {
			backColor = MainConstants.BACK_COLOR_WHITE;
			nameColor = MainConstants.NAME_COLOR_WHITE;
			timeColor = MainConstants.TIME_COLOR_WHITE;
		} else {
			backColor = MainConstants.BACK_COLOR;
			nameColor = MainConstants.NAME_COLOR;
			timeColor = MainConstants.TIME_COLOR;
		}
	}

	private void initComponent() {
		// main panel
		panel = new JPanel(new BorderLayout());
		panel.setOpaque(true);
		panel.setBackground(backColor);

		headerLabel = new JLabel(header);
		headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
		headerLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_LEADER_BIG[mode]);
		// the side colour marks a side's clock, otherwise the neutral name colour
		headerLabel.setForeground(color != null ? color : nameColor);
		panel.add(headerLabel, BorderLayout.NORTH);

		timeLabel = new JLabel("0:00");
		timeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		timeLabel.setVerticalAlignment(SwingConstants.CENTER);
		timeLabel.setFont(new Font("Dialog", Font.BOLD, MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode] * 20));
		timeLabel.setForeground(timeColor);
		panel.add(timeLabel, BorderLayout.CENTER);

		// add panels
		getContentPane().setBackground(backColor);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);
	}

	public void setTime(int seconds) {
		// Sets both the preset and the current value, so reset returns to this value.
		presetSeconds = seconds;
		remainingMillis = presetSeconds * 1000L;
		showTime();
	}

	public void setWarn(int seconds) {
		// 0 or less means no warning
		warnSeconds = seconds;
	}

	public void setHeader(String text) {
		header = text != null ? text : "";
		SwingUtilities.invokeLater(() -> headerLabel.setText(header));
	}

	public void reset() {
		remainingMillis = presetSeconds * 1000L;
		showTime();
	}

	public void run() {
		Thread me = Thread.currentThread();
		worker = me;
		running = true;

		// Real elapsed time is measured with nanoTime around each sleep, so oversleeping or an
		// early wake still subtracts the true amount. The clamp at 0 ends the loop.
		while (running && worker == me && remainingMillis > 0) {
			long systemtime = System.nanoTime();
			try {
				Thread.sleep(sleepMillis);
			} catch (InterruptedException ex) {
			}
			long systemtimenew = System.nanoTime();

			if (running && worker == me) {
				// decrement timer
				long lastMillis = remainingMillis;
				long newMillis = lastMillis - (systemtimenew - systemtime) / 1000000L;
				if (newMillis < 0) {
					newMillis = 0;
				}
				remainingMillis = newMillis;
				showTime();

				// fires once, when the warn second is passed
				long warnMillis = warnSeconds * 1000L;
				if (warnSeconds > 0 && lastMillis > warnMillis && newMillis <= warnMillis) {
					fireWarn();
				}
			}
		}

		// only the owning loop clears the flag, a newer run keeps counting
		if (worker == me) {
			running = false;
		}
		showTime();
	}

	private void fireWarn() {
		if (logging && controller != null) {
			String name = header.trim().equals("") ? "TIMER" : header.trim();
			controller.notifyListeners(88, name + " " + warnSeconds + " s left");
		}
		// warn tone, if one is set
		String warnsound = AnzeigePropertiesHelper.getWarnsound();
		if (warnsound != null && !warnsound.trim().equals("")) {
			new AePlayWave(warnsound.trim()).start();
		}
	}

	public void stopClock() {
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	private void showTime() {
		// whole seconds rounded up, so 0:00 is shown only when no time is left
		long millis = remainingMillis;
		long seconds = (millis + 999L) / 1000L;
		final String text = String.format("%d:%02d", seconds / 60, seconds % 60);
		SwingUtilities.invokeLater(() -> timeLabel.setText(text));
	}
}
