/*
 * Shows a raid countdown, 30 seconds by default, as seconds and tenths on Segment7 digits, and
 * reacts to controller events as a registered listener for its mode. run() executes on a separate
 * thread and resumes from the time stored in the controller. It subtracts the measured elapsed
 * time every 100 ms and repaints. With logging on, it plays the start bell, sends a notification
 * at each whole-second change, another when crossing 11 seconds, and others at expiry and stop.
 * The remaining time is kept in remainingMillis, written by run(), update() and a delayed sync
 * task, and mirrored in the controller's raid last time.
 */
package org.belrerio.setppkabaddi.anzeige.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.belrerio.setppkabaddi.anzeige.AnzeigeController;
import org.belrerio.setppkabaddi.anzeige.constants.MainConstants;
import org.belrerio.setppkabaddi.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppkabaddi.anzeige.sound.AePlayWave;

public class RaidClockComponent extends JPanel implements Runnable, IAnzeigeEventListener {

	/**
	 * Indexes the MainConstants font and segment-factor arrays and selects which controller
	 * listener list this panel joins.
	 */
	private int mode = 3;
	/**
	 * A single worker thread, so per-second notifications leave the clock thread and still reach
	 * listeners in order.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	private static final long serialVersionUID = -1295753154920288726L;

	DecimalFormat decimalFormat = new DecimalFormat("0");

	/**
	 * Cleared by stopClock() from other threads, including event handling, and read by the run()
	 * loop.
	 */
	private volatile boolean running;
	// sleep 100 ms between clock ticks
	long sleepMillis = 100;

	private Color timeColor = MainConstants.RAID_TIME_COLOR;

	/**
	 * Default of 30 000 ms; the raid reset event also sets 30 000 directly.
	 */
	private long presetMillis = 1000*30;
	private long remainingMillis = presetMillis;

	Segment7 minuteSegment;
	Segment7 minuteTensSegment;
	Segment7 secondTensSegment;
	Segment7 secondSegment;
	Segment7 tenthSegment;
	JLabel colon;

	private AnzeigeController controller;
	private boolean logging;

	
	/**
	 * factorSec scales the digit fonts; factorMs scales the tenths digit, the border title and the
	 * border's top inset.
	 */
	private int factorSec = 20;
	private int factorMs = 10;
	/**
	 * Grows by one entry per raid start event, holding the list size before the add (0, 1, 2, …);
	 * event 44 empties it.
	 */
	private ArrayList<Integer> raids = new ArrayList<Integer>();
	
	public RaidClockComponent(Color color, int mode, AnzeigeController acontrol, boolean logging) {

		this.mode = mode;

		this.controller = acontrol;
		this.logging = logging;

		// Picks the idle colour before initComponent() builds the segments with it.
		checkBackground(true);
		this.setOpaque(true);
		this.setBackground(color);

		initComponent();
		registerPanel();
		setTimeValue();
		repaintClock();
	}

	public RaidClockComponent(Color color, int mode, AnzeigeController acontrol, boolean logging, int factor_sec, int factor_ms) {

		this.mode = mode;

		this.controller = acontrol;
		this.logging = logging;

		this.factorMs = factor_ms;
		this.factorSec = factor_sec;
		checkBackground(true);
		this.setOpaque(true);
		this.setBackground(color);

		initComponent();
		registerPanel();
		setTimeValue();
		repaintClock();
	}
	
	/**
	 * Only the idle state with the "other colour" property set to "true" uses grey shades; every
	 * other path sets RAID_TIME_COLOR.
	 */
	public void checkBackground(boolean isidle) {

		if (isidle) {
			if (AnzeigePropertiesHelper.getPpcoloridleothercolor().equals("true")) {
				applyIdleColor();
			}else {
				if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
					this.timeColor = MainConstants.RAID_TIME_COLOR;
				} else {
					this.timeColor = MainConstants.RAID_TIME_COLOR;
				}
			}
		} else {
			if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
				this.timeColor = MainConstants.RAID_TIME_COLOR;
			} else {
				this.timeColor = MainConstants.RAID_TIME_COLOR;
			}
		}
		
	}

	private void applyIdleColor() {
		if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
			// Gray on the white background and light gray on black.
			this.timeColor = Color.GRAY;
		} else {
			this.timeColor = Color.LIGHT_GRAY;
		}		
	}

	/**
	 * Segments here are never focused, so setting the no-focus colour changes the visible digit
	 * colour at once.
	 */
	public void setColor() {
		
		this.minuteSegment.setColornofocus(timeColor);
		this.minuteTensSegment.setColornofocus(timeColor);
		this.secondTensSegment.setColornofocus(timeColor);
		this.secondSegment.setColornofocus(timeColor);
		this.colon.setForeground(timeColor);
		this.tenthSegment.setColornofocus(timeColor);

	}
	
	/**
	 * Joins the controller's listener list for this mode, which is how update() receives raid and
	 * clock events.
	 */
	public void registerPanel() {
		// add listener
		this.controller.getListenersImp(this.mode).add(this);
	}

	public void initComponent() {
		minuteSegment = new Segment7(0, this.timeColor, this.timeColor, false, false, false, false, mode, factorSec);
		minuteTensSegment = new Segment7(0, this.timeColor, this.timeColor, false, false, false, false, mode, factorSec);
		secondTensSegment = new Segment7(0, this.timeColor, this.timeColor, false, false, false, false, mode, factorSec);
		secondSegment = new Segment7(0, this.timeColor, this.timeColor, false, false, false, false, mode, factorSec);
		tenthSegment = new Segment7(0, this.timeColor, this.timeColor, false, false, false, false, mode, factorSec);
		tenthSegment.setAddstr(".");

		colon = new JLabel(":");
		colon.setHorizontalAlignment(SwingConstants.CENTER);
		colon.setVerticalAlignment(SwingConstants.CENTER);
		colon.setFont(MainConstants.DISPLAY_FONT_AKAAO_TEXT[mode]);
		colon.setForeground(this.timeColor);
		// Only the seconds tens, seconds ones and tenths are added to the panel; setTimeValue()
		// still updates the minute segments.
		add(secondTensSegment);
		add(secondSegment);
		add(tenthSegment);

		// Uses factorMs instead of factorSec, so with the defaults (10 against 20) the tenths
		// digit is half the size of the seconds digits.
		tenthSegment.getLtime().setFont(new Font("Dialog", Font.BOLD, MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode] * factorMs));
		tenthSegment.getLtime().setVerticalAlignment(SwingConstants.BOTTOM);
		secondTensSegment.getLtime().setVerticalAlignment(SwingConstants.BOTTOM);
		secondSegment.getLtime().setVerticalAlignment(SwingConstants.BOTTOM);

		// titled border with a reduced top inset
		TitledBorder tb = new TitledBorder("RAID TIMER") {

            @Override
            public Insets getBorderInsets(Component c, Insets insets) {
                super.getBorderInsets(c, insets);
                // Replaces only the top inset, e.g. 5 pixels with factorMs 10, so the digits sit
                // closer to the title; the other insets come from the superclass.
                insets.top = factorMs/2;
                return insets;
            }
        };
		
		tb.setTitleFont(new Font("Dialog", Font.BOLD, MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode] * factorMs/2));
		tb.setTitleJustification(TitledBorder.CENTER);
		tb.setTitlePosition(TitledBorder.TOP);
		tb.setTitleColor(Color.LIGHT_GRAY);
        setBorder(tb);

	}

	public void setTime(long millis) {
		this.presetMillis = millis;
		this.remainingMillis = presetMillis;
		// Also stored in the controller, because run() starts from the controller's value rather
		// than from this field.
		controller.setRaidLasttime(this.remainingMillis);
	}

	public void reset() {
		this.remainingMillis = presetMillis;
		setTimeValue();
		repaintClock();
	}

	AePlayWave sound;

	public void run() {
		running = true;
		// Resumes from the time saved by the last stop or setTime(), so pausing and restarting
		// continues the same raid.
		remainingMillis = this.controller.getRaidLasttime();
		checkBackground(false);
		setColor();
		repaintClock();
		// if start is clicked with full time ->raid started -> bell sound
		if (remainingMillis == presetMillis) {
			if (logging) {
				if (logging) {
					if (sound != null) {
						// Stops any bell still playing before a new one starts, so sounds never
						// overlap.
						sound.setStop(true);
					}
					try {
						sound = new AePlayWave("sounds/kabaddi-20sec-audio.wav");
						sound.start();
					} catch (Exception pex) {
						pex.printStackTrace();
					}
				}
			}

		}

		while (running && remainingMillis > 0) {
			// Subtracts the measured sleep rather than sleepMillis, so oversleeping does not slow
			// the clock, e.g. a sleep that really took 103 ms removes 103 ms.
			long systemtime = System.nanoTime();
			try {
				Thread.sleep(sleepMillis);

			} catch (InterruptedException ex) {
			}
			long systemtimenew = System.nanoTime();

			if (running) {
				// decrement timer
				long previousMillis = remainingMillis;

				remainingMillis -= (systemtimenew - systemtime) / 1000000L;
				// Clamped at zero so the display never goes negative and the loop ends.
				if (remainingMillis < 0) {
					remainingMillis = 0;
				}
				// update timer label
				setTimeValue();
				repaintClock();
				// if a second is over set seconds


				if ((previousMillis / 1000L != remainingMillis / 1000L)) {
					if (logging) {
						executor.submit(() -> {
							controller.notifyListeners(214,
									"" + getSecoundsact());
						});
					}
				}
				// Fires once, on the step that crosses below 11 s, e.g. 11 020 → 10 918 ms,
				// stopping the bell and sending 217.
				if (previousMillis >= 11000L && remainingMillis < 11000L) {
					if (logging) {
						if (sound != null) {
							sound.setStop(true);
						}
						controller.notifyListeners(217,
								"" + getSecoundsact());
					}
				}
			}

		}
		if (sound != null) {
			sound.setStop(true);
		}

		if (logging) {
			// Saved so the next run() resumes here and the delayed sync shows this value.
			controller.setRaidLasttime(remainingMillis);
		}

		// Code 219 is sent only when the time ran out, not on a manual stop; 218 follows in both
		// cases.
		if (remainingMillis == 0 && logging) {
			controller.notifyListeners(219,
					"" + remainingMillis / 1000);
		}

		if (logging) {
			controller.notifyListeners(218, "" + getSecoundsact());
		}
		// Half a second later, the display is redrawn from the controller's stored time in the
		// idle colour.
		syncTimeDelayed();
		checkBackground(true);
		setColor();
		repaintClock();
	}

	public void stopClock() {
		running = false;
	}

	public void setTimeValue() {
		// check values
		int secondcount = (int) (remainingMillis/1000L);
		// Example: 25 340 ms gives secondcount 25, secondTens 2, secondOnes 5 and tenths 3.
		int tenMinutes = (secondcount / 600) % 10;
		// Total minutes, not taken modulo 60; only tenMinutes wraps with % 10.
		int minutes = secondcount / 60;
		int secondTens = (secondcount - (minutes * 60)) / 10;
		int secondOnes = (secondcount - (minutes * 60) - secondTens * 10);
		// Leftover milliseconds as tenths, e.g. 25 340 - 25 000 = 340, giving 3.
		int tenths = (int)((remainingMillis - secondcount*1000) / 100L);
		minuteTensSegment.setValue(tenMinutes);
		minuteSegment.setValue(minutes);
		secondTensSegment.setValue(secondTens);
		secondSegment.setValue(secondOnes);
		tenthSegment.setValue(tenths);

	}

	public void repaintClock() {
		minuteTensSegment.repaint();
		minuteSegment.repaint();
		secondTensSegment.repaint();
		secondSegment.repaint();
		tenthSegment.repaint();

	}

	/**
	 * Rounds up to whole seconds: 24 001 ms gives 25, 24 000 gives 24 and 0 gives 0.
	 */
	public int getSecoundsact() {

		if (remainingMillis % 1000L == 0) {
			return (int) remainingMillis / 1000;
		} else {
			return (int) (remainingMillis / 1000L + 1L);
		}

	}

	@Override
	public void update(int event, String message) {

		// start an raid
		if (event == 205) {
			// add to raid arraylist
			getRaids().add(raids.size());
			if (logging) {
				controller.notifyListeners(208,
						"RAID TIMER Seconds left:" + getSecoundsact());
			}
		}

		// raid ended
		if (event == 206) {
			if (logging) {
				controller.notifyListeners(209,
						"RAID TIMER Seconds left:" + getSecoundsact());
			}
		}

		// reset an raid
		if (event == 207) {
			// Always 30 s regardless of the preset; setTime() also updates the controller's stored
			// time, and reset() redraws.
			remainingMillis = 30000;
			this.setTime(remainingMillis);
			this.reset();
			if (logging) {
				controller.notifyListeners(210,
						"Seconds left:" + getSecoundsact());
			}
		}
		// Zeit startklar
		if (event == 44) {
			// Event 44 also empties the raid list; event 140 keeps it.
			this.stopClock();
			this.reset();
			raids.clear();
		}

		// end cycle
		if (event == 140) {
			this.stopClock();
			this.reset();
		}
	}
	
	public boolean isRunningTrue() {
		return this.running;
	}

	public long getSecoundsactNormal() {
		return remainingMillis;
	}

	/**
	 * Minutes taken modulo 60 without padding, e.g. 95 000 ms gives "1:35".
	 */
	public String getFormatedDateStringShort() {
		long min = TimeUnit.MILLISECONDS.toMinutes(getSecoundsactNormal()) % 60;
		long sec = TimeUnit.MILLISECONDS.toSeconds(getSecoundsactNormal()) % 60;
		return String.format("%01d:%02d", min, sec);
	}
	
	/**
	 * Adds tenths, e.g. 25 340 ms gives "0:25.3"; under ten minutes the minute has no leading
	 * zero.
	 */
	public String getFormatedDateStringShortLong() {
		long min = TimeUnit.MILLISECONDS.toMinutes(getSecoundsactNormal()) % 60;
		long sec = TimeUnit.MILLISECONDS.toSeconds(getSecoundsactNormal()) % 60;
		int secondcount = (int)(remainingMillis/1000L);
		
		int tenths = (int)((remainingMillis - secondcount*1000) / 100L);
		String toRet = String.format("%02d:%02d.%01d", min, sec, tenths);
		if(min < 10) {
			toRet = String.format("%01d:%02d.%01d", min, sec, tenths);
		}
		
		return toRet;
	}
	
	/**
	 * Takes whole seconds, e.g. 75 gives "1:15"; seconds*1000 is computed in int arithmetic.
	 */
	public static String getFormatedDateStringShort(int seconds) {
		long min = TimeUnit.MILLISECONDS.toMinutes(seconds*1000) % 60;
		long sec = TimeUnit.MILLISECONDS.toSeconds(seconds*1000) % 60;
		return String.format("%01d:%02d", min, sec);
	}
	
	
	/**
	 * Same as above but with a two-digit minute, e.g. 75 gives "01:15".
	 */
	public static String getFormatedDateStringShortMMSS(int seconds) {
		long min = TimeUnit.MILLISECONDS.toMinutes(seconds*1000) % 60;
		long sec = TimeUnit.MILLISECONDS.toSeconds(seconds*1000) % 60;
		return String.format("%02d:%02d", min, sec);
	}

	
	public void syncTimeDelayed() {
		// Each call starts a new timer thread for its single delayed task, which ends it.
		Timer timer = new Timer("Timer");
		TimerTask task = new TimerTask() {

			public void run() {
				// sync the displayed time once the clock has stopped
				if(!isRunningTrue()) {
					RaidClockComponent.this.remainingMillis = controller.getRaidLasttime();
					RaidClockComponent.this.setTimeValue();
					checkBackground(true);
					RaidClockComponent.this.setColor();
					RaidClockComponent.this.repaintClock();
					System.out.println("Raid Clock synced " + remainingMillis + " -> "+getFormatedDateStringShortLong());
				}
				timer.cancel();

			}

		};

		long delay = 500L;
		timer.schedule(task, delay);
	}

	public ArrayList<Integer> getRaids() {
		return raids;
	}

	public void setRaids(ArrayList<Integer> raids) {
		this.raids = raids;
	}

}
