package org.belrerio.setppkabaddi.anzeige;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppkabaddi.anzeige.components.LogComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the program as AnzeigeControlPanel.main joins it, in the test working folder with the
 * shipped settings, and drives it through its own buttons. Modal dialogs are answered from a
 * background thread.
 */
abstract class PanelTestBase {

	protected AnzeigeControlPanel acp;

	@BeforeEach
	void shippedSettings() throws Exception {
		new File("log").mkdirs();
		new File("props").mkdirs();
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream(System.getProperty("repo.props"))) {
			props.load(in);
		}
		// Whatever answers on this machine's update port stays out of the tests.
		props.setProperty("setpp.updateurl", "");
		props.setProperty("setpp.blacklisturl", "");
		try (FileOutputStream out = new FileOutputStream("props/set.properties")) {
			props.store(out, null);
		}
	}

	@AfterEach
	void closeWindows() throws Exception {
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	protected AnzeigeControlPanel start() throws Exception {
		onEdt(() -> {
			new AnzeigeMaster(false);
			acp = new AnzeigeControlPanel(false, -1);
		});
		// The licence check renames both sides right after the start.
		waitFor(() -> acp.getAnzeigeMain().getAkastr().equals("NO VALID LICENSE"));
		return acp;
	}

	static void onEdt(Runnable runnable) throws Exception {
		SwingUtilities.invokeAndWait(runnable);
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object object, String name) {
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(object);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	/**
	 * Clicks the control panel's button with this field name.
	 */
	void click(String name) throws Exception {
		AbstractButton button = field(acp, name);
		onEdt(button::doClick);
	}

	static void clickOnEdt(AbstractButton button) throws Exception {
		onEdt(button::doClick);
	}

	/**
	 * Clicks the button with this text in the next modal dialog that shows one.
	 */
	static void answer(String text) {
		inModalDialog(dialog -> {
			AbstractButton button = find(dialog, AbstractButton.class, text);
			if (button != null) {
				SwingUtilities.invokeLater(button::doClick);
			}
			return button != null;
		});
	}

	/**
	 * Picks this file in the next file chooser.
	 */
	static void choose(File file) {
		inModalDialog(dialog -> {
			JFileChooser chooser = find(dialog, JFileChooser.class, null);
			if (chooser != null) {
				SwingUtilities.invokeLater(() -> {
					chooser.setSelectedFile(file);
					chooser.approveSelection();
				});
			}
			return chooser != null;
		});
	}

	interface DialogAction {
		boolean act(JDialog dialog);
	}

	static void inModalDialog(DialogAction action) {
		Thread thread = new Thread(() -> {
			long end = System.currentTimeMillis() + 15000;
			while (System.currentTimeMillis() < end) {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && ((JDialog) window).isModal() && window.isShowing() && action.act((JDialog) window)) {
						return;
					}
				}
				pause(50);
			}
		}, "DialogAnswer");
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * The first component of this type in the tree, with this text when text is not null.
	 */
	static <T extends Component> T find(Container container, Class<T> type, String text) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && (text == null || text.equals(text(component)))) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				T found = find((Container) component, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static String text(Component component) {
		if (component instanceof AbstractButton) {
			return ((AbstractButton) component).getText();
		}
		if (component instanceof javax.swing.JLabel) {
			return ((javax.swing.JLabel) component).getText();
		}
		return null;
	}

	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			pause(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * The control panel's menu item with this text.
	 */
	JMenuItem menuItem(String text) {
		JMenuBar menubar = acp.getMainmenu();
		for (int i = 0; i < menubar.getMenuCount(); i++) {
			JMenu menu = menubar.getMenu(i);
			for (int j = 0; menu != null && j < menu.getItemCount(); j++) {
				if (menu.getItem(j) != null && text.equals(menu.getItem(j).getText())) {
					return menu.getItem(j);
				}
			}
		}
		return null;
	}

	/**
	 * The showing window of this type, null when there is none.
	 */
	static <T extends Window> T window(Class<T> type) {
		for (Window window : Window.getWindows()) {
			if (type.isInstance(window) && window.isShowing()) {
				return type.cast(window);
			}
		}
		return null;
	}

	/**
	 * The control panel's log area.
	 */
	String log() {
		LogComponent logcomp = field(acp, "logcomp");
		JTextArea area = field(logcomp, "logArea");
		return area.getText();
	}
}
