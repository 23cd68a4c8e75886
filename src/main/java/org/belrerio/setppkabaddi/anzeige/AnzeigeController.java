package org.belrerio.setppkabaddi.anzeige;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.belrerio.setppkabaddi.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppkabaddi.anzeige.matchtime.MatchtimeHelper;

/**
 * Event bus between the control panel and the views. Listeners are kept per display mode in three
 * groups: the Imp lists (clocks) are told first, then the plain lists, then the Last lists (the
 * log). The lists may grow while clock threads notify, so they are copy-on-write.
 */
public class AnzeigeController {

	private Map<Integer, List<IAnzeigeEventListener>> listeners = new ConcurrentHashMap<Integer, List<IAnzeigeEventListener>>();

	private Map<Integer, List<IAnzeigeEventListener>> listenersImp = new ConcurrentHashMap<Integer, List<IAnzeigeEventListener>>();

	private Map<Integer, List<IAnzeigeEventListener>> listenersLast = new ConcurrentHashMap<Integer, List<IAnzeigeEventListener>>();

	/**
	 * Match clock in milliseconds, read by ClockComponent.run when it starts.
	 */
	private volatile long lasttime = MatchtimeHelper.getMatchtime() * 1000L;

	private volatile long raidlasttime = 30000;

	public List<IAnzeigeEventListener> getListeners(int mode) {
		return getList(listeners, mode);
	}

	public List<IAnzeigeEventListener> getListenersImp(int mode) {
		return getList(listenersImp, mode);
	}

	public List<IAnzeigeEventListener> getListenersLast(int mode) {
		return getList(listenersLast, mode);
	}

	private List<IAnzeigeEventListener> getList(Map<Integer, List<IAnzeigeEventListener>> lists, int mode) {
		return lists.computeIfAbsent(mode, m -> new CopyOnWriteArrayList<IAnzeigeEventListener>());
	}

	public Map<Integer, List<IAnzeigeEventListener>> getAllLists() {
		return listeners;
	}

	public Map<Integer, List<IAnzeigeEventListener>> getAllListsImp() {
		return listenersImp;
	}

	public void notifyListeners(int event, String message) {
		for (List<IAnzeigeEventListener> list : listenersImp.values()) {
			for (IAnzeigeEventListener listener : list) {
				listener.update(event, message);
			}
		}
		for (List<IAnzeigeEventListener> list : listeners.values()) {
			for (IAnzeigeEventListener listener : list) {
				listener.update(event, message);
			}
		}
		for (List<IAnzeigeEventListener> list : listenersLast.values()) {
			for (IAnzeigeEventListener listener : list) {
				listener.update(event, message);
			}
		}
	}

	/**
	 * Sends the event once, delay milliseconds from now, on a timer thread of its own.
	 */
	public void notifyListenersDelay(final int event, final String message, long delay) {
		Timer timer = new Timer("NotifyDelay");
		timer.schedule(new TimerTask() {
			public void run() {
				notifyListeners(event, message);
				timer.cancel();
			}
		}, delay);
	}

	public long getLasttime() {
		return lasttime;
	}

	public void setLasttime(long lasttime) {
		this.lasttime = lasttime;
	}

	public long getRaidLasttime() {
		return raidlasttime;
	}

	public void setRaidLasttime(long raidlasttime) {
		this.raidlasttime = raidlasttime;
	}
}
