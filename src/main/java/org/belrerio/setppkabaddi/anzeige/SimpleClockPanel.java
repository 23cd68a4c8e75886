package org.belrerio.setppkabaddi.anzeige;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import org.belrerio.setppkabaddi.anzeige.components.SimpleClockComponent;
import org.belrerio.setppkabaddi.anzeige.ressource.AnzeigeResource;

/**
 * Small control window for one SimpleClockComponent: a start/stop toggle and a close button that
 * also closes the clock window.
 */
public class SimpleClockPanel extends JFrame {

	private static final long serialVersionUID = 3071642937726913458L;

	private SimpleClockComponent clock;

	private JButton bstartstop = new JButton(AnzeigeResource.getResourceString("general.start"));
	private JButton bclose = new JButton(AnzeigeResource.getResourceString("general.close"));

	// keeps the toggle text in step with the clock, which also stops on its own at 0
	private Timer refreshTimer;

	public SimpleClockPanel(SimpleClockComponent clock, AnzeigeControlPanel acp, String side, Color color, int yOffset) {
		this.clock = clock;

		String title = ("Timer " + (side != null ? side : "")).trim();
		setTitle(title);
		setIconImage(getToolkit().getImage("images/setlogo.png"));

		initComponent(title, color);

		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// add listener
		this.addWindowListener(new WindowAdapter() {
			// the window X does the same as the close button
			public void windowClosing(WindowEvent event) {
				stopClock();
				closeClock();
			}
		});

		refreshTimer = new Timer(250, e -> updateButtonText());
		refreshTimer.start();

		pack();
		// centred on the screen or on the control panel, then moved by yOffset
		setLocationRelativeTo(acp);
		setLocation(getLocation().x, getLocation().y + yOffset);
		setAlwaysOnTop(true);
		// automatically show frame, and the clock it controls
		clock.setVisible(true);
		setVisible(true);
	}

	private void initComponent(String title, Color color) {
		JPanel panel = new JPanel(new BorderLayout(0, 6));
		panel.setBorder(BorderFactory.createEmptyBorder(8, 12, 8, 12));

		JLabel ltitle = new JLabel(title);
		ltitle.setHorizontalAlignment(SwingConstants.CENTER);
		panel.add(ltitle, BorderLayout.NORTH);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 8, 0));
		buttons.add(bstartstop);
		buttons.add(bclose);
		panel.add(buttons, BorderLayout.CENTER);

		bstartstop.addActionListener(e -> toggleClock());
		bclose.addActionListener(e -> {
			stopClock();
			closeClock();
		});

		// side colour as background when given
		if (color != null) {
			panel.setBackground(color);
			buttons.setBackground(color);
			getContentPane().setBackground(color);
			ltitle.setForeground(Color.WHITE);
		}
		buttons.setOpaque(color != null);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);
		updateButtonText();
	}

	private void toggleClock() {
		if (clock.isRunning()) {
			clock.stopClock();
			bstartstop.setText(AnzeigeResource.getResourceString("general.start"));
		} else {
			new Thread(clock, "SimpleClock").start();
			bstartstop.setText(AnzeigeResource.getResourceString("general.stop"));
		}
	}

	private void updateButtonText() {
		String text = AnzeigeResource.getResourceString(clock.isRunning() ? "general.stop" : "general.start");
		if (!text.equals(bstartstop.getText())) {
			bstartstop.setText(text);
		}
	}

	public void stopClock() {
		clock.stopClock();
	}

	public void closeClock() {
		if (refreshTimer != null) {
			refreshTimer.stop();
		}
		clock.setVisible(false);
		clock.dispose();
		this.setVisible(false);
		this.dispose();
	}
}
