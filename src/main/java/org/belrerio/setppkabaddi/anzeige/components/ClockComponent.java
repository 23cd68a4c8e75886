/*
 * Counts match time down, or up in a simple-clock mode, on a worker thread and shows it on five
 * seven-segment digits plus a colon label. The constructor builds and registers the panel, and
 * from then on the controller's events call update to set, reset, nudge or stop the time. The
 * controller also runs the panel as a Runnable, whose run loop ticks every 100 ms and is ended by
 * stopClock. The ticking thread, the controller's event calls and a short-lived sync timer all
 * read and write remainingMillis. The controller's "last time" value is the shared record that run
 * starts from and that the sync timer reloads.
 */
package org.belrerio.setppkabaddi.anzeige.components;

import java.awt.Color;
import java.awt.Font;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppkabaddi.anzeige.AnzeigeController;
import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppkabaddi.anzeige.constants.MainConstants;
import org.belrerio.setppkabaddi.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppkabaddi.anzeige.matchtime.MatchtimeHelper;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;

public class ClockComponent extends JPanel implements Runnable, IAnzeigeEventListener{

	/**
	 * Index into the per-mode font and size arrays of MainConstants, and the listener group this
	 * panel joins.
	 */
	private int displayMode = 3;
	
	/**
	 * A single thread, so per-second notifications leave the tick loop without blocking it and
	 * still arrive in submit order.
	 */
	private ExecutorService notifyExecutor = Executors.newSingleThreadExecutor();
	
	private static final long serialVersionUID = -1295753154920288726L;

	DecimalFormat decimalFormat = new DecimalFormat("0");
	private volatile boolean running;
	
	long sleepMillis = 100;

	private Color textColor = MainConstants.TIME_COLOR;
	/**
	 * Value that reset returns to; setTime replaces it.
	 */
	private long matchTimeMillis = MatchtimeHelper.getMatchtime() * 1000;
	private long remainingMillis = matchTimeMillis;

	Segment7 minuteSegment;
	
	Segment7 tenMinuteSegment;
	
	Segment7 secondTensSegment;
	Segment7 secondOnesSegment;
	
	Segment7 tenthSegment;
	
	JLabel colonLabel;
	
	private AnzeigeController controller;

	private boolean logging;

	public ClockComponent(Color color, int mode, AnzeigeController controller, boolean logging) {
		// Fields must be set before checkBackground and initComponent, because the segments copy
		// textColor when they are built.
		displayMode = mode;
		this.controller = controller;
		this.logging = logging;
		checkBackground(true);
		this.setOpaque(true);
		this.setBackground(color);
		initComponent();
		registerPanel();
		this.setTimeValue();
		repaintClock();
		
	}
	
	/**
	 * Only picks textColor; setColor must follow for the change to reach the digits. The idle
	 * grays are used only when isidle is true and the idle-color property is "true".
	 */
	public void checkBackground(boolean isidle) {
		if (isidle&&AnzeigePropertiesHelper.getPpcoloridleothercolor().equals("true")) {
			applyIdleColor();
		} else {
			if (!AnzeigePropertiesHelper.getBackground().equals("black"))
				textColor=MainConstants.TIME_COLOR_WHITE;
			else
				textColor=MainConstants.TIME_COLOR;
		}
	}
	
	private void applyIdleColor() {
		if (!AnzeigePropertiesHelper.getBackground().equals("black"))
			textColor=Color.GRAY;
		else
			textColor=Color.LIGHT_GRAY;
			
	}
		
	public void setColor() {
		
		minuteSegment.setColornofocus(textColor);
		tenMinuteSegment.setColornofocus(textColor);
		secondTensSegment.setColornofocus(textColor);
		secondOnesSegment.setColornofocus(textColor);
		colonLabel.setForeground(textColor);
		tenthSegment.setColornofocus(textColor);
		
		
	}

	/**
	 * Registers this panel with the controller, which then calls update with events.
	 */
	@Override
	public void registerPanel() {
		controller.getListenersImp(displayMode).add(this);
		
	}
	
	public void initComponent() {
		minuteSegment = new Segment7(0, textColor, textColor, false, false, false, false, displayMode,20);
		tenMinuteSegment = new Segment7(0, textColor, textColor, false, false, false, false, displayMode,20);
		secondTensSegment = new Segment7(0, textColor, textColor, false, false, false, false, displayMode,20);
		secondOnesSegment = new Segment7(0, textColor, textColor, false, false, false, false, displayMode,20);
		
		tenthSegment = new Segment7(0, textColor, textColor, false, false, false, false, displayMode,20);
		tenthSegment.setAddstr(".");
		
		colonLabel = new JLabel(":");
		colonLabel.setHorizontalAlignment(JLabel.CENTER);
		colonLabel.setVerticalAlignment(JLabel.CENTER);
		colonLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_TEXT[displayMode]);
		colonLabel.setForeground(textColor);

		// the ten-minute segment is not added to the panel
		this.add(minuteSegment);
		this.add(colonLabel);
		this.add(secondTensSegment);		
		this.add(secondOnesSegment);
				//tenth seconds
				this.add(tenthSegment);
				tenthSegment.getLtime().setFont(new Font("Dialog", Font.BOLD, 10*MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[displayMode]));
				tenthSegment.getLtime().setVerticalAlignment(JLabel.BOTTOM);
		
		
	}
	
	/**
	 * Makes the value both the reset target and the controller's last time, so a following run
	 * starts from it; it does not redraw, which is why callers follow it with reset.
	 */
	public void setTime(long millisec) {
		matchTimeMillis = millisec;
		remainingMillis = matchTimeMillis;
		controller.setLasttime(remainingMillis);
	
	}
	
	public void reset() {
		remainingMillis = matchTimeMillis;
		this.setTimeValue();
		repaintClock();
		
	}

	@Override
	public void run() {

		// Start time comes from the controller, not this panel, so events that changed it while
		// stopped take effect.
		running = true;
		//check for lasttime
		remainingMillis = controller.getLasttime();
		checkBackground(false);
		this.setColor();
		repaintClock();
		// The start message is sent only when logging and only if the clock has not yet moved from
		// full match time.
		if (remainingMillis == matchTimeMillis&&logging) {
			if (logging)
			controller.notifyListeners(42, getSecoundsact() + " Start match");
		}
		
		if (AnzeigePropertiesHelper.getPpgenericsimpleclock().equals("true")||
				AnzeigeMaster.getInstance().isGoldenScore()||
				AnzeigeMaster.getInstance().isIs5raid()) {
		// Simple-clock, golden-score and five-raid modes: the loop ends only through stopClock,
		// with no stop at zero.
		while (running) {
			long systemtimeOld = System.nanoTime();
			
			try {
				Thread.sleep(sleepMillis);
			} catch (InterruptedException ie) {
			}
			long systemtimeNew = System.nanoTime();
			// A stop that arrives during the sleep skips this last update.
			if (running) {
				
				long previousMillis = remainingMillis;
				// old minus new: the elapsed time is added in this mode
								remainingMillis -= (systemtimeOld - systemtimeNew) / 1000000L;
				if (remainingMillis < 0)
				remainingMillis = 0L;
				
				//repaint
				setTimeValue();
				repaintClock();
				//notify once per full second
				if (previousMillis/1000L!=remainingMillis/1000L) {
					if (logging)
					notifyExecutor.submit(() -> {
			
					controller.notifyListeners(145, "" + getSecoundsact());
					});

				
					
				}
				
				
			}

		}
		
		} else {
			// Normal countdown ends on its own when the time reaches zero.
			while (running&&remainingMillis>0) {
			long systemtimeOld = System.nanoTime();
			
			try {
				Thread.sleep(sleepMillis);
			} catch (InterruptedException ie) {
			}
			long systemtimeNew = System.nanoTime();
			if (running) {
				
				long previousMillis = remainingMillis;
				//decrease remaining time
								remainingMillis -= (systemtimeNew - systemtimeOld) / 1000000L;
				if (remainingMillis < 0)
				remainingMillis = 0L;
				
				//repaint
				setTimeValue();
				repaintClock();
				//notify once per full second
				if (previousMillis/1000L!=remainingMillis/1000L) {
					
		if (logging)
				notifyExecutor.submit(() -> {
			
					controller.notifyListeners(145, "" + getSecoundsact());
					});
		
		if (logging)
			System.out.println(""+ getSecoundsact());
				
				
				}
				
				
			}

		}
			
			
			
			
		}
		
		
		if (logging)
		controller.setLasttime(remainingMillis);
		// The end-of-time events are sent only at exactly zero and only when logging.
		if (remainingMillis==0&&logging) {
			controller.notifyListeners(43, "" + remainingMillis/1000L);
			controller.notifyListeners(89, "");
			controller.notifyListeners(45, "" + remainingMillis/1000L);
			controller.notifyListenersDelay(238, "", 1000);
		}
		// Later reloads the controller's time and applies the idle colors once the loop has ended.
		syncTimeDelayed();
		checkBackground(true);
		this.setColor();
		repaintClock();
	}

	/**
	 * Only clears the flag; the run loop notices after its current sleep, within about 100 ms.
	 */
	public void stopClock() {
		running = false;
	}

	/**
	 * 125300 ms gives secondcount 125, min 2, tens 0, ones 5, tenth 3, shown as 2:05.3. minutes is
	 * not limited to one digit.
	 */
	public void setTimeValue() {
		int secondcount = (int) (remainingMillis / 1000);
		int tenMinutes = secondcount / 600 % 10;
		int minutes = secondcount / 60;
		int secondTens = (secondcount - (minutes * 60)) / 10;
		int secondOnes = secondcount - (minutes * 60) - (secondTens * 10);
		int tenths = (int) ((remainingMillis - (secondcount * 1000)) / 100);
		tenMinuteSegment.setValue(tenMinutes);
		minuteSegment.setValue(minutes);
		secondTensSegment.setValue(secondTens);
		secondOnesSegment.setValue(secondOnes);
		tenthSegment.setValue(tenths);
	}
	
	public void repaintClock() {
		tenMinuteSegment.repaint();
		minuteSegment.repaint();
		secondTensSegment.repaint();
		secondOnesSegment.repaint();
		tenthSegment.repaint();
	}
	
	/**
	 * Rounds up to whole seconds: 125300 ms gives 126 and 125000 ms gives 125, so a partly elapsed
	 * second still counts.
	 */
	public int getSecoundsact() {
		if (remainingMillis%1000==0) {
			return (int) remainingMillis/1000;
		}else {
			return (int) (remainingMillis/1000 + 1L);
		}
	}

	@Override
	public void update(int event, String message) {
		
		// Events 0 and 1 only report the time, and only when logging.
		if (event==0 && logging)
		controller.notifyListeners(46, "Seconds left:" + getSecoundsact());
		if (event==1&&logging)
		controller.notifyListeners(47, "Seconds left:" + getSecoundsact());
		if (event == 2) {
			
			try {
				// Message is seconds as a decimal; "90.5" becomes 905 tenths and then 90500 ms,
				// and any finer part is dropped by intValue.
				BigDecimal dec = new BigDecimal(message).multiply(BigDecimal.TEN);
				remainingMillis = dec.intValue()*100;
			}catch(Exception e) {
				e.printStackTrace();
				// A message that does not parse falls back to 1200000 ms, i.e. 20 minutes.
				remainingMillis = 1200000L;
			}
			this.setTime(remainingMillis);
			reset();
			if (logging)
			controller.notifyListeners(48, "Seconds left:" + getSecoundsact());
		}
		if (event == 44) {
			stopClock();
			reset();
		}
		
		if (event == 111) {
			this.setTime(300000);
			reset();
		}
		
		//add 1 sec
		if (event == 182) {
			// Applied straight to the shown time and the controller's last time, so it works
			// whether the clock is running or stopped.
			remainingMillis += 1000;
			controller.setLasttime(remainingMillis);
			this.setTimeValue();
			repaintClock();
			if (logging)
			controller.notifyListeners(184, " ADD 1 SECOND -> Seconds left:" + getSecoundsact());
		}
		
		//remove 1 sec, never below 0
		if (event == 183) {
			remainingMillis = Math.max(0L, remainingMillis - 1000);
			controller.setLasttime(remainingMillis);
			this.setTimeValue();
			repaintClock();
			if (logging)
			controller.notifyListeners(185, " REMOVE 1 SECOND -> Seconds left:" + getSecoundsact());
		}
		
		if (event == 140) {
			int round = 0;
			
			try {
				// A non-numeric message leaves round at 0, so the configured match time is used.
				round = Integer.parseInt(message);
			} catch (NumberFormatException nfe) {
				//do nothing
			}
			// Rounds above 2 get 300000 ms (five minutes); rounds 1 and 2 get the configured match
			// time.
			if (round>2) {	
			this.setTime(300000);
			} else {
				this.setTime(MatchtimeHelper.getMatchtime()*1000);
			}
			reset();
		}

	}

	public boolean isRunningTrue() {
		return running;
	}

	public long getSecoundsactNormal() {
	return remainingMillis;
	}
	
	public String getFormatedDateStringShort() {
		// Minutes wrap at 60: 3725000 ms is 62 minutes 5 seconds and shows as 2:05.
		long min = TimeUnit.MILLISECONDS.toMinutes(this.getSecoundsactNormal())%60L;
		long sec = TimeUnit.MILLISECONDS.toSeconds(this.getSecoundsactNormal())%60L;
		return String.format("%01d:%02d", min, sec);
	}
	
	public String getFormatedDateStringShortLong() {
		long min = TimeUnit.MILLISECONDS.toMinutes(this.getSecoundsactNormal())%60L;
		long sec = TimeUnit.MILLISECONDS.toSeconds(this.getSecoundsactNormal())%60L;
		int secondcount = (int) (remainingMillis / 1000);
		int tenths = (int) ((remainingMillis - (secondcount * 1000)) / 100);
		// 125300 ms gives "2:05.3"; two minute digits are kept only from 10 minutes up, e.g.
		// "12:05.3".
		String toRet = String.format("%02d:%02d.%01d", min, sec, tenths);
		if (min<10) {
		toRet = String.format("%01d:%02d.%01d", min, sec, tenths);
		}
		return toRet;
	}

	/**
	 * Takes whole seconds, e.g. 65 gives "1:05"; the MMSS variant below pads to "01:05".
	 */
	public static String getFormatedDateStringShort(int seconds) {
		long min = TimeUnit.MILLISECONDS.toMinutes(seconds*1000)%60L;
		long sec = TimeUnit.MILLISECONDS.toSeconds(seconds*1000)%60L;
		return String.format("%01d:%02d", min, sec);
	}
	
	public static String getFormatedDateStringShortMMSS(int seconds) {
		long min = TimeUnit.MILLISECONDS.toMinutes(seconds*1000)%60L;
		long sec = TimeUnit.MILLISECONDS.toSeconds(seconds*1000)%60L;
		return String.format("%02d:%02d", min, sec);
	}
	
	  public void syncTimeDelayed() {

		// The task runs on the timer's own thread, not the ticking thread, and ends that thread.
		Timer timer = new Timer("Timer");
		TimerTask task =  new TimerTask() {

			// Skipped if a new run has started in the 500 ms since scheduling, so it never
			// overwrites a live count.
			public void run() {
				if (!isRunningTrue()) {
					remainingMillis = controller.getLasttime();
					setTimeValue();
					checkBackground(true);
					setColor();
					repaintClock();
					System.out.println("Clock synced " + remainingMillis + " -> "
							+ getFormatedDateStringShortLong());
		
				}
				timer.cancel();
			}
	
		};
		long delay = 500L;
		timer.schedule(task, delay);
	
	}

}
