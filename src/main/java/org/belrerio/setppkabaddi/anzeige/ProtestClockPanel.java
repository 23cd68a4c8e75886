/*
 * Control window for one side's video review, working a ProtestComponent. The constructor makes
 * this window the component's timer-label receiver, so the seconds counted on another thread reach
 * ltimer through invokeLater. The two result buttons fire the side's positive or negative event
 * and set the component's result text. Closing, by button or window X, stops the component's
 * clock, closes its window and disposes this frame. setFullScreen and setNormalSize pass straight
 * to the component.
 */
package org.belrerio.setppkabaddi.anzeige;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.belrerio.setppkabaddi.anzeige.components.ProtestComponent;
import org.belrerio.setppkabaddi.anzeige.constants.MainConstants;
import org.belrerio.setppkabaddi.anzeige.interfaces.ITimer;
import org.belrerio.setppkabaddi.anzeige.ressource.AnzeigeResource;

/**
 * Control window for one side's video review: shows the elapsed seconds, sets the result and
 * closes the review window.
 */
public class ProtestClockPanel extends JFrame implements ITimer {

	private static final long serialVersionUID = -2395104710935508213L;

	/**
	 * Owned by the caller; this window only drives it and stops and closes it on close.
	 */
	private ProtestComponent protestclock;
	// 1 = HOME, 2 = GUEST
	private int side;

	/**
	 * Shows "0 s" until the first timer update.
	 */
	private JLabel ltimer = new JLabel("0 s");
	private JButton bsuccessful = new JButton("Successful");
	private JButton bunsuccessful = new JButton("Unsuccessful");
	private JButton bclose = new JButton(AnzeigeResource.getResourceString("general.close"));

	public ProtestClockPanel(ProtestComponent protestclock, int side) {
		this.protestclock = protestclock;
		this.side = side;
		// receive the running seconds
		protestclock.setTimerlabel(this);

		// Only 1 counts as HOME; any other side value gives GUEST's title and colour.
		setTitle(side == 1 ? "VIDEO REVIEW HOME" : "VIDEO REVIEW GUEST");
		setIconImage(getToolkit().getImage("images/setlogo.png"));
		// The fixed height is what the position shift below is based on.
		setSize(420, 160);

		initComponent();

		// The frame does nothing by itself on close, so the X must go through closePanel and never
		// skips stopping the clock.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// add listener
		this.addWindowListener(new WindowAdapter() {
			// the window X does the same as the close button
			public void windowClosing(WindowEvent event) {
				closePanel();
			}
		});

		// centred on the screen, HOME above and GUEST below the middle
		setLocationRelativeTo(null);
		// With a height of 160, shift is 90: HOME sits 90 pixels above centre and GUEST 90 below,
		// 180 apart, so both 160-pixel windows fit without overlap.
		int shift = getHeight() / 2 + 10;
		setLocation(getLocation().x, getLocation().y + (side == 1 ? -shift : shift));
		setAlwaysOnTop(true);
		// automatically show frame
		setVisible(true);
	}

	private void initComponent() {
		Color color = side == 1 ? MainConstants.AKA_COLOR : MainConstants.AO_COLOR;

		JPanel panel = new JPanel(new BorderLayout(0, 6));
		panel.setBorder(BorderFactory.createEmptyBorder(8, 12, 8, 12));
		panel.setBackground(color);

		ltimer.setHorizontalAlignment(SwingConstants.CENTER);
		ltimer.setFont(new Font("Dialog", Font.BOLD, 36));
		ltimer.setForeground(Color.WHITE);
		panel.add(ltimer, BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 8, 0));
		buttons.setBackground(color);
		buttons.add(bsuccessful);
		buttons.add(bunsuccessful);
		buttons.add(bclose);
		panel.add(buttons, BorderLayout.SOUTH);

		// Each press fires the event again; the window stays open until closed.
		bsuccessful.addActionListener(e -> {
			if (side == 1) {
				protestclock.fireAkaPosEvent();
			} else {
				protestclock.fireAoPosEvent();
			}
			// The result text is set after the event is fired.
			protestclock.setValueText("SUCCESSFUL");
		});
		bunsuccessful.addActionListener(e -> {
			if (side == 1) {
				protestclock.fireAkaNegEvent();
			} else {
				protestclock.fireAoNegEvent();
			}
			protestclock.setValueText("UNSUCCESSFUL");
		});
		bclose.addActionListener(e -> closePanel());

		getContentPane().setBackground(color);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);
	}

	private void closePanel() {
		// closeWindow sends the chosen result with the elapsed seconds
		protestclock.stopClock();
		// Stopping first means the elapsed seconds no longer change when closeWindow reads them.
		protestclock.closeWindow();
		this.setVisible(false);
		this.dispose();
	}

	@Override
	public void updateTimerLabel(String text) {
		// called from the counting thread
		SwingUtilities.invokeLater(() -> ltimer.setText(text + " s"));
	}

	public void setFullScreen() {
		protestclock.setFullScreen();
	}

	public void setNormalSize() {
		protestclock.setNormalSize();
	}
}
